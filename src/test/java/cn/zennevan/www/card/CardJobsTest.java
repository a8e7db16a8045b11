/*
 * Robolectric tests for the business card screens, run against a local backend seeded with card
 * JSON and with the path of a temp image file written at start-up. Each test opens a screen
 * through an explicit intent, waits for the seeded data to appear, and acts on it. Most then check
 * the newest request body for a path through lastRequest, alongside finishing, toasts and launched
 * intents. The backend and the image path are static and shared by all tests. Each test starts
 * signed in. The photo tests depend on the seeded photo order, p1 then p2, being served again
 * after every save.
 */
package cn.zennevan.www.card;

import static cn.zennevan.www.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.mvp.model.MyCardMultiItem;
import cn.zennevan.www.mvp.ui.activity.*;
import cn.zennevan.www.mvp.ui.adapter.MyCardAdapter;

/** My business card, reached from 我的. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
    /**
     * Shared by every test. lastRequest reads its newest match, so a test sees its own save only
     * after making one; before that it would see an earlier test's.
     */
    private static BackendStandIn backend;

    /** Waits until the screen shows the text; on failure says what it shows and what was asked. */
    private static void shows(android.app.Activity activity, String text) {
        boolean ok = waitFor(() -> texts(activity).contains(text), 5000);
        try {
            assertTrue(text + " not in " + texts(activity) + " after " + backend.requests(), ok);
        } catch (java.io.IOException e) {
            // requests() throws a checked IOException, rethrown here as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * Path of the image file made in startBackend. It is served as the poster's img, used as the
     * cut path of picked media in o04 and as a file Uri in o07.
     */
    private static String png;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Writes the embedded Base64 bytes to a temp .png, so there is a real local file for the
        // image paths.
        File file = File.createTempFile("card", ".png");
        Files.write(file.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        png = file.getPath();
        // Key is the request path and value the body. basicInfo lists photos p1 then p2, the order
        // the album tests expect after each reload. Its voice path files/voice.wav is what o05
        // waits to see requested. showStyleEdit offers templates with ids 1 and 2.
        // Upload/uploadFile returns up.png and Upload/uploadAudio returns up.mp4; the saves are
        // checked for these paths.
        backend = backend("{"
                + "\"Card/showStyle\": {\"status\":1,\"type\":1,\"data\":{\"percent\":75,\"better_than_str\":\"超过了60%的用户\","
                + "\"name\":\"李明\",\"position\":\"销售经理\",\"phone\":\"13800000000\",\"email\":\"li@example.com\",\"wx\":\"liming\","
                + "\"zan_list\":[],\"invistor_num\":\"3\",\"zan_num\":\"2\",\"voice\":\"\",\"introduction\":\"\",\"tags\":[],"
                + "\"goods_list\":[],\"colleague_list\":[],\"video\":\"\",\"photos\":[]}}"
                + ",\"Card/basicInfo\": {\"status\":1,\"data\":{\"pic\":\"http://127.0.0.1/a.png\",\"name\":\"李明\",\"phone\":\"13800000000\",\"wx\":\"liming\","
                + "\"position\":\"销售经理\",\"email\":\"li@example.com\",\"province\":\"广东\",\"address\":\"科技路1号\",\"sex\":\"1\","
                + "\"guide\":\"您好，这是我的名片\",\"pre_guide\":\"默认引导语\",\"tags\":[],\"introduction\":\"十年销售经验\",\"voice\":\"files/voice.wav\","
                + "\"photos\":[\"http://img/p1.png\",\"http://img/p2.png\"]}},"
                + "\"Card/setBaseInfo\": {\"status\":1,\"info\":\"保存成功\"}"
                + ",\"Card/colleague\": {\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"id\":\"11\",\"name\":\"王芳\",\"company_name\":\"示例科技\",\"recommend\":0}]},"
                + "\"Card/setColleague\": {\"status\":1,\"info\":\"设置成功\"}"
                + ",\"Card/showStyleEdit\": {\"status\":1,\"card\":[{\"id\":\"1\",\"type\":1,\"is_bg\":0},{\"id\":\"2\",\"type\":2,\"is_bg\":0}],"
                + "\"data\":{\"name\":\"李明\",\"position\":\"销售经理\",\"phone\":\"13800000000\",\"company_name\":\"示例科技\",\"address\":\"科技路1号\"}},"
                + "\"Card/showStyleDone\": {\"status\":1,\"info\":\"ok\"},"
                + "\"Adget/poster\": {\"status\":1,\"img\":\"" + png + "\",\"data\":{\"userName\":\"gh_card\",\"path\":\"pages/card?uid=42\"}},"
                + "\"Upload/uploadFile\": {\"status\":1,\"code\":0,\"path\":\"http://img/up.png\",\"file\":\"http://img/up.png\"},"
                + "\"Upload/uploadAudio\": {\"status\":1,\"info\":\"上传成功\",\"path\":\"http://img/up.mp4\"},"
                + "\"Card/label\": {\"status\":1,\"data\":[{\"name\":\"性格\",\"lab\":[{\"name\":\"诚信\"},{\"name\":\"专业\"}]}]},"
                + "\"Login/createCompany\": {\"status\":1,\"uid\":\"42\",\"info\":\"ok\"}"
                + "}");
    }

    /**
     * Runs once after the last test.
     */
    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /** Signed in, and without the loading dialog an earlier test's screen left in the app's static (a new process has none). */
    @Before
    public void signIn() throws Exception {
        signedIn(true);
    }

    /**
     * An explicit intent with no extras, made on the application context.
     */
    private static Intent open(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void o01SeeMyCardWithCompletenessAndSections() {
        MyCardNewActivity activity = start(MyCardNewActivity.class, open(MyCardNewActivity.class));
        // The completeness text is built from percent 75.
        shows(activity, "75%");
        List<String> shown = texts(activity);
        // "3人来访" is built from invistor_num "3".
        assertTrue(shown.toString(), shown.contains("李明") && shown.contains("13800000000") && shown.contains("3人来访"));
        ((RecyclerView) activity.findViewById(R.id.myRecyclerView)).scrollToPosition(2);
        shows(activity, "添加你的简介，让潜在客户了解您");
    }

    /**
     * Walks the log from newest to oldest and returns the first entry containing the path. It
     * returns "" when there is none, and callers test that with isEmpty; o02 waits until
     * Adget/poster stops being empty.
     */
    private static String lastRequest(String path) {
        try {
            List<String> log = backend.requests();
            for (int i = log.size() - 1; i >= 0; i--) if (log.get(i).contains(path)) return log.get(i);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return "";
    }

    @Test
    public void o03EditBasicInfoAndSave() throws Exception {
        EssentialInfoActivity activity = start(EssentialInfoActivity.class, open(EssentialInfoActivity.class));
        TextView position = activity.findViewById(R.id.EssentialInfoActivityposition);
        // Waits for basicInfo to fill the position field before editing, or the load would
        // overwrite the edit.
        assertTrue(waitFor(() -> "销售经理".equals(position.getText().toString()), 4000));
        position.setText("销售总监");
        activity.findViewById(R.id.btnSure).performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        // The save body must carry the edited position.
        assertTrue(lastRequest("Card/setBaseInfo").contains("销售总监"));
        // The card has no WeChat QR code yet: it is sent empty, not as the text "null".
        assertTrue(lastRequest("Card/setBaseInfo").contains("\"wx_ewm\": \"\""));
        // The save posts a sticky BaseEvent, which stays readable after the screen has finished.
        assertEquals("MYFragment_REFRESH", EventBus.getDefault().getStickyEvent(BaseEvent.class).getAction());
    }

    @Test
    public void o03bSaveBasicInfoAsAWoman() throws Exception {
        EssentialInfoActivity activity = start(EssentialInfoActivity.class, open(EssentialInfoActivity.class));
        TextView position = activity.findViewById(R.id.EssentialInfoActivityposition);
        assertTrue(waitFor(() -> "销售经理".equals(position.getText().toString()), 4000));
        // The seed's sex is "1". Tapping man and then woman leaves woman selected, which the save
        // must send as "2".
        activity.findViewById(R.id.radioMan).performClick();
        activity.findViewById(R.id.radioWoman).performClick();
        activity.findViewById(R.id.btnSure).performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        String saved = lastRequest("Card/setBaseInfo");
        assertTrue(saved, saved.contains("\"sex\": \"2\""));
    }

    @Test
    public void o08ChangeTheCardTemplate() {
        // The type extra is 0.
        CardShowStyleEditActivity activity = start(CardShowStyleEditActivity.class, open(CardShowStyleEditActivity.class).putExtra("type", 0));
        shows(activity, "李明");
        RecyclerView templates = activity.findViewById(R.id.recyclerView1);
        // Position 1 has a bound holder only after scrolling and layout, hence the wait.
        templates.scrollToPosition(1);
        assertTrue(waitFor(() -> templates.findViewHolderForAdapterPosition(1) != null, 2000));
        // Picks the second template, whose id in the showStyleEdit card list is "2".
        templates.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.textRight).performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        // The chosen template is sent as ssid "2".
        assertTrue(lastRequest("Card/showStyleDone").contains("\"ssid\": \"2\""));
        assertEquals(EditCardStyleEndActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void o09SetTheShareGuideText() throws Exception {
        ShareCardSetActivity activity = start(ShareCardSetActivity.class, open(ShareCardSetActivity.class));
        EditText guide = activity.findViewById(R.id.ShareCardSetActivityGuideEt);
        // The guide field is filled from the guide of basicInfo, not from its pre_guide.
        assertTrue(waitFor(() -> "您好，这是我的名片".equals(guide.getText().toString()), 4000));
        guide.setText("");
        activity.findViewById(R.id.ShareCardSetActivitySave).performClick();
        // Saving an empty guide is refused, and the screen stays open. This is checked at once,
        // without waiting.
        assertTrue(!activity.isFinishing());
        guide.setText("欢迎来电");
        // The preview text follows the field as it changes.
        assertEquals("欢迎来电", ((TextView) activity.findViewById(R.id.ShareCardSetActivityGuideTv)).getText().toString());
        activity.findViewById(R.id.ShareCardSetActivitySave).performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        assertTrue(lastRequest("Card/setBaseInfo").contains("欢迎来电"));
    }

    @Test
    public void o10RecommendAColleague() {
        CardColleagueActivity activity = start(CardColleagueActivity.class, open(CardColleagueActivity.class));
        // The only colleague in the seed has recommend 0, so the row offers to recommend.
        shows(activity, "王芳");
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRecommend).performClick();
        // After setColleague answers, the button offers to cancel instead.
        shows(activity, "取消推荐");
        // The request carries the colleague's id "11".
        assertTrue(lastRequest("Card/setColleague").contains("\"11\""));
    }

    /** Hands the screen what the picture picker returns for the file (request 188). */
    private static void pick(Activity activity, LocalMedia media) {
        // Answers the intent most recently started for result with RESULT_OK and the one media
        // entry. It must follow the click that opened the picker, since before that no such intent
        // is pending.
        Shadows.shadowOf(activity).receiveResult(Shadows.shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text, the root
     * included. It returns null when none matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void confirm() {
        // Clicks the positive button of the latest dialog, which must be a MaterialDialog or the
        // cast fails.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    }

    @Test
    public void o02PreviewInTheMiniProgramAsFarAsWeChatGoes() {
        MyCardNewActivity activity = start(MyCardNewActivity.class, open(MyCardNewActivity.class));
        // Waits for the preview label, so the card has loaded before the preview is asked for.
        shows(activity, "名片预览");
        activity.findViewById(R.id.textRight).performClick();
        // The preview first requests Adget/poster, whose seed holds the img path and a userName
        // and path pair.
        assertTrue(waitFor(() -> !lastRequest("Adget/poster").isEmpty(), 4000));
        idle();
        // After the looper has run, the card screen is still open.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void o04UploadMyWeChatQrCode() throws Exception {
        EssentialWXCodeActivity activity = start(EssentialWXCodeActivity.class, open(EssentialWXCodeActivity.class));
        View add = activity.findViewById(R.id.addIvBt2);
        // addIvBt2 becomes visible only after the card info has loaded, hence the wait.
        assertTrue(waitFor(() -> add.getVisibility() == View.VISIBLE, 4000));
        add.performClick();
        LocalMedia media = new LocalMedia();
        // The cut path is the picked file's path, here the written png.
        media.setCutPath(png);
        pick(activity, media);
        // Uploading and then saving finish the screen; up to six seconds are allowed.
        assertTrue(waitFor(activity::isFinishing, 6000));
        assertEquals("保存成功", toast());
        // The saved info holds the path Upload/uploadFile returned.
        assertTrue(lastRequest("Card/setBaseInfo").contains("http://img/up.png"));
        // The upload body names the .png file.
        assertTrue(lastRequest("Upload/uploadFile").contains(".png"));
    }

    @Test
    public void o05RecordVoiceChooseTagsAndSave() {
        // Recording needs the RECORD_AUDIO grant; without it the start button would not record.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each read sleeps 50 ms and then reports up to 1600 bytes, so recording time runs on with
        // real time. An interrupt makes the read return 0 bytes.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return 0;
                }
                return Math.min(size, 1600);
            }
        });
        PersonSetActivity activity = start(PersonSetActivity.class, open(PersonSetActivity.class));
        EditText intro = activity.findViewById(R.id.PersonSetActivityIntroduction);
        assertTrue(waitFor(() -> "十年销售经验".equals(intro.getText().toString()), 4000));
        // The screen fetches the existing voice from the seed's voice path.
        assertTrue(waitFor(() -> !lastRequest("files/voice.wav").isEmpty(), 4000));
        // With a voice on the card, the button offers to record again.
        shows(activity, "重录");
        activity.findViewById(R.id.personSetActivityRecordRightTopBt).performClick();
        // The first tap starts recording. The timer must reach two seconds of the one-minute limit
        // before the second tap stops it.
        shows(activity, "00:02/01:00");
        activity.findViewById(R.id.personSetActivityRecordRightTopBt).performClick();
        // Stopping uploads the recording through Upload/uploadAudio.
        assertTrue(waitFor(() -> !lastRequest("Upload/uploadAudio").isEmpty(), 4000));
        shows(activity, "重录");

        activity.findViewById(R.id.textAdd).performClick();
        // textAdd starts the tag chooser for result. Its intent is read here, then used both to
        // open the chooser and to route its answer back.
        Intent toTags = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        CardChooseTagActivity tags = start(CardChooseTagActivity.class, toTags);
        // Waits for a tag from the Card/label seed.
        shows(tags, "专业");
        // The tag text is found inside the chooser list and tapped.
        withText(tags.findViewById(R.id.CardChooseTagActivityRv), "专业").performClick();
        tags.findViewById(R.id.textRight).performClick();
        assertTrue(waitFor(tags::isFinishing, 4000));
        // Passes the chooser's result code and intent back to the person screen by hand.
        Shadows.shadowOf(activity).receiveResult(toTags, Shadows.shadowOf(tags).getResultCode(), Shadows.shadowOf(tags).getResultIntent());
        shows(activity, "专业");

        activity.findViewById(R.id.activity_person_set_save).performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        String saved = lastRequest("Card/setBaseInfo");
        // The save must hold the chosen tag, the uploaded voice path and the loaded introduction.
        assertTrue(saved, saved.contains("专业") && saved.contains("http://img/up.mp4") && saved.contains("十年销售经验"));
    }

    /** Clicks the add button of the card section row whose placeholder type is given (10..14). */
    private static void addToSection(MyCardNewActivity activity, int type) {
        // Searches the adapter data for the first row of the given type, starting after the
        // headers.
        RecyclerView list = activity.findViewById(R.id.myRecyclerView);
        MyCardAdapter adapter = (MyCardAdapter) list.getAdapter();
        // Adapter positions include the headers, while data indexes do not, so each lookup
        // subtracts the header count. For example, with one header and the type-13 row at data
        // index 2, the loop stops at position 3.
        int position = adapter.getHeaderLayoutCount();
        while (((MyCardMultiItem) adapter.getData().get(position - adapter.getHeaderLayoutCount())).getTitleTypeBean().getType() != type) position++;
        // Scrolls first, so the holder at that position is bound before its add button is clicked.
        list.scrollToPosition(position);
        int at = position;
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(at) != null, 2000));
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.btnAdd).performClick();
    }

    @Test
    public void o06UploadMyCardVideo() throws Exception {
        MyCardNewActivity card = start(MyCardNewActivity.class, open(MyCardNewActivity.class));
        shows(card, "75%");
        // Type 13 is the row whose add button opens UploadVideoActivity.
        addToSection(card, 13);
        Intent next = nextStarted();
        assertEquals(UploadVideoActivity.class.getName(), next.getComponent().getClassName());
        UploadVideoActivity activity = start(UploadVideoActivity.class, next);
        View choose = activity.findViewById(R.id.UploadVideoActivityupImage);
        // Waits until the choose view is shown on screen, not merely present.
        assertTrue(waitFor(choose::isShown, 4000));
        choose.performClick();
        File video = File.createTempFile("intro", ".mp4");
        // Registers a 4x4 frame at time 0 for the temp video's path, so reading a frame from the
        // file returns a bitmap.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        LocalMedia media = new LocalMedia();
        // Video media is given as a real path, not a cut path.
        media.setRealPath(video.getPath());
        pick(activity, media);
        assertTrue(waitFor(activity::isFinishing, 8000));
        String saved = lastRequest("Card/setBaseInfo");
        // The save must hold both upload answers: up.mp4 from Upload/uploadAudio and up.png from
        // Upload/uploadFile.
        assertTrue(saved, saved.contains("http://img/up.mp4") && saved.contains("http://img/up.png"));
        Intent play = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player screen opened next is titled 视频.
        assertEquals("视频", start(VideoPlayActivity.class, play).getTitle().toString());
    }

    @Test
    public void o07ManageTheAlbumAddDeleteAndOrder() throws Exception {
        ShowDisplayActivity activity = start(ShowDisplayActivity.class, open(ShowDisplayActivity.class));
        // The count label reflects the two seeded photos.
        shows(activity, "2张图片");
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null, 2000));

        // Tapping the first image opens a preview dialog showing 1 of 2, which is dismissed before
        // going on.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1/2"));
        ShadowDialog.getLatestDialog().dismiss();

        // tvTip is tapped before the drag. The move then goes straight through the adapter's drag
        // callback, from holder 0 onto holder 1.
        activity.findViewById(R.id.tvTip).performClick();
        assertTrue(waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null, 2000));
        activity.getMAdapter().onItemDragMoving(grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
        activity.findViewById(R.id.tvSure).performClick();
        // Photos are sent joined with "--" after each url, so after the swap the body reads p2
        // then p1.
        assertTrue(waitFor(() -> lastRequest("Card/setBaseInfo").contains("http://img/p2.png--http://img/p1.png--"), 4000));
        // the save reloads the card (the seed's order again), which resets the grid: manage only after that
        assertTrue(waitFor(() -> "http://img/p1.png".equals(activity.getMAdapter().getData().get(0).getPic()), 4000));

        // Manage mode shows a choose mark on each photo.
        activity.findViewById(R.id.tvManage).performClick();
        assertTrue(waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null, 2000));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivChoose).performClick();
        // The delete button counts the chosen photos.
        shows(activity, "删除（1）");
        activity.findViewById(R.id.tvDelete).performClick();
        // Delete asks for confirmation in a MaterialDialog, confirmed through its positive button.
        confirm();
        // The save after deleting keeps p2 and drops p1.
        assertTrue(waitFor(() -> { String r = lastRequest("Card/setBaseInfo"); return r.contains("p2.png") && !r.contains("p1.png"); }, 4000));

        // Back out of manage mode before adding a picture.
        shows(activity, "管理");
        activity.findViewById(R.id.ivAddPic).performClick();
        // Lets the add tap start its chooser before the chooser's intent is read.
        idle();
        // Answers the chooser with a file Uri of the written png.
        Shadows.shadowOf(activity).receiveResult(Shadows.shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(png))));
        // The upload's up.png comes first, followed by p1 and p2 in the seeded order, since the
        // reload after the delete brought p1 back.
        assertTrue(waitFor(() -> lastRequest("Card/setBaseInfo").contains("http://img/up.png--http://img/p1.png--http://img/p2.png--"), 6000));
        assertEquals("保存成功", toast());
    }

    @Test
    public void u06OldCardScreensOpenDirectly() {
        // The old card screen shows its section labels without any request being awaited.
        assertTrue(texts(start(MyCardActivity.class, open(MyCardActivity.class))).containsAll(List.of("基本信息", "推荐同事名片")));
        assertTrue(!start(EditCardActivity.class, open(EditCardActivity.class)).isFinishing());
        RecyclerView cards = start(MyBusinessCardActivity.class, open(MyBusinessCardActivity.class)).findViewById(R.id.recycler_view);
        // The old card list has four items.
        assertEquals(4, cards.getAdapter().getItemCount());
        EditText intro = start(PersonSetActivity2.class, open(PersonSetActivity2.class)).findViewById(R.id.PersonSetActivityIntroduction);
        assertTrue(waitFor(() -> "十年销售经验".equals(intro.getText().toString()), 4000));
        MyupdesActivity updes = start(MyupdesActivity.class, open(MyupdesActivity.class));
        // The screen opens without sending any request to My/updes.
        assertTrue(!updes.isFinishing() && lastRequest("My/updes").isEmpty());

        // The name and picture come in as extras, and the company and location are typed in.
        CreatingCardsActivity create = start(CreatingCardsActivity.class,
                open(CreatingCardsActivity.class).putExtra("userNameKey", "李明").putExtra("userImageKey", "http://img/h.png"));
        ((EditText) create.findViewById(R.id.editCompany)).setText("示例科技");
        ((TextView) create.findViewById(R.id.textLocation)).setText("深圳");
        create.findViewById(R.id.btnNext).performClick();
        assertTrue(waitFor(create::isFinishing, 4000));
        String company = lastRequest("Login/createCompany");
        // The Login/createCompany request must carry the company, the location and the passed-in
        // name.
        assertTrue(company, company.contains("示例科技") && company.contains("深圳") && company.contains("李明"));

        // Consent is cleared first, so the agree tap changes IS_AGREE from 0 to 1.
        SPUtils.getInstance().put("IS_AGREE", 0);
        AuthorizationActivity consent = start(AuthorizationActivity.class, open(AuthorizationActivity.class));
        consent.findViewById(R.id.agree).performClick();
        assertTrue(waitFor(consent::isFinishing, 2000));
        // Agreeing finishes the screen with result code 274.
        assertEquals(274, Shadows.shadowOf(consent).getResultCode());
        assertEquals(1, SPUtils.getInstance().getInt("IS_AGREE"));
    }

    @Test
    public void u06bOldIntroScreenSavesTheCardsPhotos() {
        PersonSetActivity2 activity = start(PersonSetActivity2.class, open(PersonSetActivity2.class));
        EditText intro = activity.findViewById(R.id.PersonSetActivityIntroduction);
        assertTrue(waitFor(() -> "十年销售经验".equals(intro.getText().toString()), 4000));
        // Saving with no edits still sends the loaded photos, in the seeded order and joined with
        // "--".
        activity.findViewById(R.id.activity_person_set_save).performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        String saved = lastRequest("Card/setBaseInfo");
        assertTrue(saved, saved.contains("http://img/p1.png--http://img/p2.png--"));
    }

    @Test
    public void u07OldPosterScreensLoadThePoster() {
        AdgetposterActivity poster = start(AdgetposterActivity.class, open(AdgetposterActivity.class));
        // The poster screen loads its bitmap from the img path of the Adget/poster seed, the local
        // png, within six seconds.
        assertTrue(waitFor(() -> poster.getRealaySaveBitMap() != null, 6000));
        MyAdgetposterActivity mine = start(MyAdgetposterActivity.class, open(MyAdgetposterActivity.class));
        View save = mine.findViewById(R.id.AdgetposterActivityShareWeiXin);
        // Clicks save on each poll until the toast starts with 保存成功.
        assertTrue(waitFor(() -> { save.performClick(); return toast().startsWith("保存成功"); }, 6000));
        // The toast text after the 保存成功 prefix is a file path, and that file must exist.
        assertTrue(new File(toast().substring("保存成功".length())).exists());
        assertTrue(!lastRequest("Adget/poster").isEmpty());
    }
}
