/*
 * Drives the messaging screens under Robolectric against one BackendStandIn that is filled with
 * canned JSON replies in startBackend and closed in stopBackend. Each test signs in first and then
 * builds the screen it needs. messageTab hosts the message fragment in a bare FragmentActivity.
 * openChat starts the chat screen from that tab and waits until the convert button shows, which
 * means the Im/godinfo lookup has been handled. Tests click views, read the intents the screens
 * start, and check both what is shown and which requests reached the backend.
 */
package cn.zennevan.www.message;

import static cn.zennevan.www.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.mvp.ui.activity.ChatActivity;
import cn.zennevan.www.mvp.ui.activity.EditorialMaterialsActivity;
import cn.zennevan.www.mvp.ui.activity.GoodsListChooseActivity;
import cn.zennevan.www.mvp.ui.activity.SpeechEditActivity;
import cn.zennevan.www.mvp.ui.activity.SpeechMgtActivity;
import cn.zennevan.www.mvp.ui.activity.WelcomeLanguageSetActivity;
import cn.zennevan.www.mvp.ui.fragment.MessageFragment;

/** Messages, chat, phrases, goods cards, speech library, welcome message. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * One server answers every test in the class, and its request log is where assertions look for
     * the parameters that were sent.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Keys are request path fragments mapped to canned replies. Goods/get maps to a JSON
        // array, so successive calls get successive elements, as goodsPages describes.
        backend = backend("{"
                + "\"Verbal_trick/lists\": {\"status\":1,\"data\":[{\"name\":\"开场\",\"subData\":[{\"id\":\"1\",\"content\":\"您好\"}]},"
                + "{\"name\":\"我的话术\",\"subData\":[{\"id\":\"7\",\"content\":\"我的一句\"}]}]},"
                + "\"Verbal_trick/add\": {\"status\":1},"
                + "\"Verbal_trick/welcome\": {\"status\":1,\"data\":{\"id\":\"5\",\"status\":1,\"content\":\"欢迎光临\",\"defa\":\"默认欢迎语\"}},"
                + "\"Verbal_trick/edit\": {\"status\":1},"
                + "\"Im/godinfo\": {\"status\":1,\"id\":\"g1\",\"is_god\":0,\"nickName\":\"小王\",\"mobile\":\"13800000001\"},"
                + "\"Radar/doneGod\": {\"status\":1},"
                + "\"Goods/get\": " + goodsPages()
                + "}");
    }

    /** Goods/get in turn: a full first page, a failed page, then one more row. */
    private static String goodsPages() {
        // Every page reports a pageSize of 10. The first page holds exactly that many rows, which
        // is why d04 expects a page 2 request once the list reaches position 10.
        String head = "{\"status\":1,\"cate\":[],\"sort\":[],\"page\":{\"pageSize\":10},\"data\":[";
        String goods = "{\"id\":\"g7\",\"title\":\"保温杯\",\"price\":\"59\",\"img_des\":\"热销\",\"des\":[]}";
        // Builds a three-element array: ten copies of row g7, then a status 0 reply, then a page
        // holding only row g8. The replace calls change just the id and the title of the same row
        // template.
        return "[" + head + String.join(",", java.util.Collections.nCopies(10, goods)) + "]},{\"status\":0,\"info\":\"稍后再试\"},"
                + head + goods.replace("g7", "g8").replace("保温杯", "紫砂茶壶") + "]}]";
    }

    private static java.util.List<String> goodsRequests() {
        try {
            // Keeps only Goods/get lines, in logged order. An IOException from reading the log
            // becomes an AssertionError, so this can be called inside waitFor lambdas without a
            // throws clause.
            return backend.requests().stream().filter(r -> r.contains("Goods/get")).collect(java.util.stream.Collectors.toList());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void signIn() {
        // Runs before each test, so every screen starts with a signed-in user.
        signedIn(true);
    }

    private static Activity host() {
        // setup() takes the activity through create, start and resume, so it can host fragments
        // and start other activities at once.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static FragmentActivity messageTab() {
        FragmentActivity activity = (FragmentActivity) host();
        // commitNow attaches the fragment synchronously, and idle then runs the work it posted
        // before the caller asserts.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MessageFragment.newInstance()).commitNow();
        idle();
        return activity;
    }

    private static ChatActivity openChat() {
        ChatInfo info = new ChatInfo();
        info.setId("u9");
        info.setChatName("小王");
        // The start goes through the tab's activity. nextStarted therefore returns the chat
        // intent, and start builds it into a real ChatActivity.
        ChatActivity.startChatActivity(messageTab(), info);
        ChatActivity chat = start(ChatActivity.class, nextStarted());
        // Waits up to 3000 ms for the convert button, which the Im/godinfo reply (is_god 0) is
        // expected to reveal. Callers therefore begin with the partner already loaded.
        assertTrue(waitFor(() -> chat.findViewById(R.id.ChatActivityAddGod).getVisibility() == View.VISIBLE, 3000));
        return chat;
    }

    @Test
    public void d01ConversationListLogsInShowsEmptyViewAndResetsUnread() {
        // Seeds an app id and an unread count of 3 under the same key, so the check below can show
        // that opening the tab set the count to 0.
        SPUtils.getInstance().put("TUIKitAppid", 1400);
        ProjectSPUtils.setChatNumber("1400", 3);
        FragmentActivity activity = messageTab();
        assertTrue(texts(activity).contains("暂无数据"));
        assertEquals(0, ProjectSPUtils.getChatNumber("1400").getNumber());
        ((EditText) activity.findViewById(R.id.inputTv)).setText("张");
        // The empty view is still shown after a filter is typed into the search box.
        assertTrue(texts(activity).contains("暂无数据"));
    }

    @Test
    public void d02ChatShowsConvertForANonCustomer() throws Exception {
        ChatActivity chat = openChat();
        // For a non-customer the editor button stays hidden while the convert button shows.
        assertEquals(View.GONE, chat.findViewById(R.id.ChatActivityEditor).getVisibility());
        assertTrue(backend.requests().toString().contains("Im/godinfo"));
    }

    @Test
    public void d03PhrasePickerPutsThePhraseIntoTheInput() {
        ChatActivity chat = openChat();
        idle();
        ChatLayout layout = chat.findViewById(R.id.mChatLayout);
        // Bottom actions are found by their label text, because findText walks the whole chat
        // layout.
        View phrases = findText(layout, chat.getString(R.string.chat_bottom_ic_speech_storehouse));
        phrases.performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet fills from Verbal_trick/lists asynchronously, so the first group's name
        // appearing means the left list has loaded.
        assertTrue(waitFor(() -> texts(sheet.getWindow().getDecorView()).contains("开场"), 2000));
        RecyclerView left = sheet.findViewById(R.id.dialog_choose_industry_layout_rv_left);
        // Picking the first group fills the right list with its phrases, and idle lets that list
        // bind before a row is read.
        left.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        RecyclerView right = sheet.findViewById(R.id.dialog_choose_industry_layout_rv_right);
        right.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing a phrase puts its content into the input box and closes the sheet.
        assertEquals("您好", layout.getInputLayout().getInputText().getText().toString());
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void d04GoodsActionSendsAGoodsCard() {
        ChatActivity chat = openChat();
        ChatLayout layout = chat.findViewById(R.id.mChatLayout);
        findText(layout, chat.getString(R.string.chat_bottom_ic_shopping)).performClick();
        Intent pick = nextStarted();
        // The intent is checked before start turns it into the picker activity.
        assertEquals(GoodsListChooseActivity.class.getName(), pick.getComponent().getClassName());
        GoodsListChooseActivity goods = start(GoodsListChooseActivity.class, pick);
        RecyclerView list = goods.findViewById(R.id.mRecyclerView);
        assertTrue(waitFor(() -> texts(goods).contains("保温杯"), 3000));

        // A failed second page is asked for again when its footer is tapped, not skipped.
        list.scrollToPosition(10);
        // Position 10 is the footer after the ten first-page rows. Reaching it asks for page 2,
        // which the second canned reply fails, so the wait needs two Goods/get requests and a
        // bound footer.
        assertTrue(goodsRequests().toString(), waitFor(() -> goodsRequests().size() == 2 && list.findViewHolderForAdapterPosition(10) != null, 4000));
        // Request bodies are matched as the log prints them, with a space after each colon.
        assertTrue(goodsRequests().get(1).contains("\"page\": \"2\""));
        idle();
        // Tapping the failed footer asks for page 2 again, and the third reply adds row g8.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertTrue(texts(goods).toString(), waitFor(() -> texts(goods).contains("紫砂茶壶"), 4000));
        assertTrue(goodsRequests().get(2).contains("\"page\": \"2\""));
        // Scrolls back to the top so the first row is bound and its choose box can be clicked.
        list.scrollToPosition(0);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 2000));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageChoose).performClick();
        goods.findViewById(R.id.btnSure).performClick();
        assertTrue(goods.isFinishing());
        try {
            idle();
        } catch (ClassCastException noNativeIm) {
            // The chat list now has room on screen and draws the new goods card; without the IM
            // SDK's native library the message's element is no TIMCustomElem, so drawing it fails.
        }
        // The item count is checked after the catch, so it holds whether or not drawing the card
        // threw.
        assertEquals(1, layout.getMessageLayout().getAdapter().getItemCount());
    }

    @Test
    public void d05CallCopyConvertAndEditThePartner() {
        ChatActivity chat = openChat();
        chat.findViewById(R.id.ChatActivityAddChat).performClick();
        // The copy button reports its result by toast.
        assertEquals("复制成功", toast());
        chat.findViewById(R.id.ChatActivityTel).performClick();
        // nextStarted is polled because the dial intent may come late. The wait ends on an
        // ACTION_DIAL for the mobile number from the Im/godinfo reply.
        assertTrue(waitFor(() -> {
            Intent i = nextStarted();
            return i != null && Intent.ACTION_DIAL.equals(i.getAction()) && "tel:13800000001".equals(i.getDataString());
        }, 3000));
        chat.findViewById(R.id.ChatActivityAddGod).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog's positive button sends the convert request (Radar/doneGod). The
        // screen then swaps the convert button for the editor button.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertTrue(waitFor(() -> chat.findViewById(R.id.ChatActivityEditor).getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.GONE, chat.findViewById(R.id.ChatActivityAddGod).getVisibility());
        chat.findViewById(R.id.ChatActivityEditor).performClick();
        Intent edit = nextStarted();
        assertEquals(EditorialMaterialsActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the partner id g1 from the Im/godinfo reply, not the chat id u9.
        assertEquals("g1", edit.getStringExtra("id"));
    }

    @Test
    public void d06SpeechLibraryListsCopiesAndAddsPhrases() throws Exception {
        SpeechMgtActivity.Companion.startSpeechMgtActivity(host());
        SpeechMgtActivity mgt = start(SpeechMgtActivity.class, nextStarted());
        // Waiting on the second group's name means the whole Verbal_trick/lists reply has been
        // shown.
        assertTrue(waitFor(() -> texts(mgt).contains("我的话术"), 3000));
        assertTrue(texts(mgt).contains("您好"));
        RecyclerView left = mgt.findViewById(R.id.SpeechMgtActivityLeft);
        // Position 1 is the second group, whose only phrase has id 7.
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        RecyclerView right = mgt.findViewById(R.id.SpeechMgtActivityRight);
        // Tapping a phrase both copies it, reported by toast, and opens the editor with that
        // phrase's id.
        right.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("复制成功", toast());
        Intent edit = nextStarted();
        assertEquals("7", edit.getStringExtra("SpeechEditActivity_ID"));

        // Add mode is chosen by the action extra alone, and no phrase id is passed.
        SpeechEditActivity add = start(SpeechEditActivity.class,
                new Intent().putExtra("SpeechEditActivity_ACTION", "SpeechEditActivity_ADD"));
        // With the input still empty, the add is refused by a toast and the screen stays open.
        add.findViewById(R.id.SpeechEditActivityAdd).performClick();
        assertEquals("输入为空", toast());
        ((EditText) add.findViewById(R.id.SpeechEditActivityEdit)).setText("新话术");
        add.findViewById(R.id.SpeechEditActivityAdd).performClick();
        // After Verbal_trick/add returns status 1 the screen finishes. The typed text must then
        // appear in the logged request.
        assertTrue(waitFor(add::isFinishing, 3000));
        assertEquals("添加成功", toast());
        assertTrue(backend.requests().toString().contains("新话术"));
    }

    @Test
    public void d07WelcomeMessageLoadsRestoresAndSaves() throws Exception {
        WelcomeLanguageSetActivity.Companion.startWelcomeLanguageSetActivity(host());
        WelcomeLanguageSetActivity a = start(WelcomeLanguageSetActivity.class, nextStarted());
        EditText et = a.findViewById(R.id.WelcomeLanguageSetActivityEt);
        // The loaded text and the switch state both come from the Verbal_trick/welcome reply.
        assertTrue(waitFor(() -> "欢迎光临".equals(et.getText().toString()), 3000));
        assertTrue(((Switch) a.findViewById(R.id.switch3)).isChecked());
        // Restore replaces the text with the reply's defa value. The counter then reads 5/500
        // because that value is five characters long.
        a.findViewById(R.id.textReduction).performClick();
        assertEquals("默认欢迎语", et.getText().toString());
        assertTrue(texts(a).contains("5/500"));
        // Saving sends the restored default text, and the screen finishes once the reply succeeds.
        a.findViewById(R.id.WelcomeLanguageSetActivityUpBt).performClick();
        assertTrue(waitFor(a::isFinishing, 3000));
        assertEquals("设置成功", toast());
        assertTrue(backend.requests().toString().contains("默认欢迎语"));
    }

    private static View findText(View root, String text) {
        // Depth-first search in child order that returns the first TextView whose text exactly
        // matches. contentEquals compares against the CharSequence, so styled text matches too. It
        // returns null when nothing matches.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The latest toast's text (ToastUtils draws its own view), after the main looper ran. */
    static String toast() {
        // Runs due main-looper tasks first, so a toast posted by a click is shown before
        // JobTestSupport.toast reads it.
        idleBriefly();
        return cn.zennevan.www.JobTestSupport.toast();
    }

    private static void idleBriefly() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
