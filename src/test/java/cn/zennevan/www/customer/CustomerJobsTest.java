/*
 * Drives the customer screens under Robolectric against a backend that answers each request path
 * with the JSON reply set up in up(). Each test opens a screen, either through MainActivity's
 * customer tab or a screen's own static starter plus nextStarted(), then waits for text from those
 * replies to appear. It then clicks, types or feeds back activity results, and asserts on toasts,
 * started intents and the backend's request log. The backend is shared by every test and is opened
 * once before them and closed once after them. The host Context is rebuilt before each test.
 */
package cn.zennevan.www.customer;

import static cn.zennevan.www.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.mvp.ui.activity.AddFollowUpActivity;
import cn.zennevan.www.mvp.ui.activity.AddLabelsActivity;
import cn.zennevan.www.mvp.ui.activity.AppointmentFormActivity;
import cn.zennevan.www.mvp.ui.activity.CustomerDetailsActivity;
import cn.zennevan.www.mvp.ui.activity.GodReadInfoEditActivity;
import cn.zennevan.www.mvp.ui.activity.MainActivity;
import cn.zennevan.www.mvp.ui.activity.ReadlogActivity;

/** Customer jobs, from MainActivity's second tab and the customer screens. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    /**
     * Shared by every test in the class, so its request log is read through requests() and matched
     * with contains() rather than by position; c02 compares counts taken before and after a step.
     */
    private static BackendStandIn backend;
    /**
     * A plain Activity rebuilt before each test, used only as the Context for building intents and
     * calling the screens' static starters.
     */
    private Context app;

    @BeforeClass
    public static void up() throws Exception {
        // Keys are request paths and values are the replies served for them, so each test's
        // expected text is read from here: God/index gives the one-row list for c01, God/read
        // gives the six card fields for c02, and God/info gives the profile header.
        backend = backend("{\"God/index\":{\"status\":1,\"count_des\":\"共1位客户\",\"bottom_des\":\"到底了\",\"sort\":[{\"n\":\"最新\",\"v\":\"new\",\"act\":1}],"
                + "\"fillter\":[],\"page\":{\"pageSize\":10},\"data\":[{\"id\":\"9\",\"nickName\":\"张三\",\"des\":\"销售经理\",\"mobile\":\"137\",\"im_id\":\"im9\",\"tags\":[],\"tagsCount\":0}]},"
                + "\"God/info\":{\"status\":1,\"nickName\":\"张三\",\"des\":\"销售经理\",\"des_handover\":\"由李四移交\",\"mobile\":\"137\",\"im_id\":\"im9\",\"look\":0,"
                + "\"page\":{\"pageSize\":10},\"data\":[]},"
                + "\"God/followBefore\":{\"status\":1,\"nickName\":\"张三\",\"headImg\":\"\",\"divContent\":[\"已电话沟通\"]},\"God/followSubmit\":{\"status\":1},"
                + "\"God/tagBefore\":{\"status\":1,\"data\":[{\"name\":\"意向\",\"titleColor\":-16711936,\"selectBgColor\":-16711936,\"unselectTvColor\":-7829368,"
                + "\"unselectBgColor\":-1,\"subdata\":[{\"name\":\"高意向\",\"act\":0,\"id\":\"t1\"}]}]},\"God/tagClick\":{\"status\":1,\"data\":[]},"
                + "\"Appointment/formInfo\":{\"status\":1,\"data\":{\"verification_status\":0,\"type\":1,\"type_text\":\"商品预约\",\"goods_name\":\"体验课\","
                + "\"verificationCode\":\"A123\",\"phone\":\"137\",\"avatar\":\"\",\"nickName\":\"张三\",\"appointment_time\":\"周五10点\",\"create_time\":\"周一\","
                + "\"name\":\"张三\",\"remark\":\"带孩子\"}},\"Appointment/check\":{\"status\":1},"
                + "\"Job/readlog\":{\"status\":1,\"counts\":[\"1\",\"2\",\"3\"],\"page\":{\"pageSize\":10},"
                + "\"data\":[{\"id\":\"9\",\"nickName\":\"王五\",\"create_time\":\"今天\",\"des\":\"阅读了30秒\",\"area\":\"杭州\"}]},"
                + "\"God/ai\":{\"status\":1,\"ai_interest\":[50,30,20],\"ai_7day\":[{\"title\":\"周一\",\"v\":2}],\"ai_hd\":[{\"title\":\"浏览次数\",\"v\":12}],\"ai_myhd\":[]},"
                + "\"Radar/info\":{\"status\":1,\"ai_interest\":[50,30,20],\"ai_7day\":[{\"title\":\"周一\",\"v\":2}],\"ai_hd\":[{\"title\":\"浏览次数\",\"v\":12}],\"ai_myhd\":[],\"data\":[],\"page\":{\"pageSize\":10}},"
                + "\"Radar/source\":{\"status\":1,\"page\":{\"pageSize\":10},\"data\":[]},"
                + "\"God/form_data\":{\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"title\":\"报名表\",\"des\":\"已提交\",\"url\":\"https://f.example/1\"}]},"
                + "\"Appointment/form_data\":{\"status\":1,\"page\":{\"pageSize\":10},\"data\":[]},\"God/tags\":{\"status\":1,\"data\":[]},\"God/order\":{\"status\":1,\"data\":[],\"page\":{\"pageSize\":10}},"
                + "\"God/editBefore\":{\"status\":1,\"name\":\"张三\",\"nickName\":\"zhangsan\",\"sex\":1,\"mobile\":\"137\",\"company\":\"某某公司\"},\"God/editSubmit\":{\"status\":1},"
                + "\"God/smsBefore\":{\"status\":1,\"divContent\":[\"您好，我是小张\"]},"
                + "\"Upload/uploadFile\":{\"status\":1,\"code\":0,\"path\":\"https://img.example/card.jpg\"},\"God/editVirtualSubmit\":{\"status\":1},"
                + "\"God/read\":{\"status\":1,\"businessCardInfos\":[{\"name\":\"姓名\",\"value\":\"赵六\"},{\"name\":\"职位\",\"value\":\"店长\"},"
                + "{\"name\":\"电话\",\"value\":\"136\"},{\"name\":\"邮箱\",\"value\":\"z@six.cn\"},{\"name\":\"公司\",\"value\":\"六六公司\"},{\"name\":\"地址\",\"value\":\"西湖路1号\"}]}}");
    }

    @AfterClass
    public static void down() {
        // Runs once after all tests, so the backend serves every test in between.
        backend.close();
    }

    @Before
    public void host() throws Exception {
        signedIn(true);
        // setup() takes the Activity through its start-up lifecycle, so it can be used as a
        // Context to launch other screens.
        app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    @Test
    public void c01CustomerListShowsCustomersAndSearchesByKeyword() throws Exception {
        // The "address" extra of 1 opens MainActivity on its customer tab, whose fragment is then
        // found by the tag "客户".
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("address", 1));
        // The tab fragment is added asynchronously, so the test waits up to 3 s for it before
        // reading its view.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("客户") != null, 3000));
        Fragment list = main.getSupportFragmentManager().findFragmentByTag("客户");
        // The three texts are the list's nickName and des and the reply's count_des, so they
        // appear only after God/index has been answered and bound.
        assertTrue(waitFor(() -> texts(list.getView()).containsAll(Arrays.asList("张三", "销售经理", "共1位客户")), 5000));
        ((EditText) list.getView().findViewById(R.id.inputTv)).setText("张");
        // Typing into the search field must lead to a request whose logged body carries the
        // keyword; the expected text includes the space after the colon, matching how the request
        // log writes JSON bodies.
        assertTrue(waitFor(() -> requests().contains("\"keyword\": \"张\""), 4000));
    }

    @Test
    public void c02ScannedCardFillsTheFormAndSavesTheCustomer() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("address", 1));
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("客户") != null, 3000));
        // Tapping the card-photo entry starts the picture picker for a result, which the next
        // lines answer instead of a user.
        main.getSupportFragmentManager().findFragmentByTag("客户").getView().findViewById(R.id.paiCardLL).performClick();
        LocalMedia card = new LocalMedia();
        // The cut path points at a real temp file, so the app's upload step has a file to read.
        card.setCutPath(java.io.File.createTempFile("card", ".jpg").getPath());
        // The started intent is answered with RESULT_OK and a one-item picker result, as the
        // picker would return after cropping.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Arrays.asList(card))));
        // On failure, check prints the last toast and the request log, which shows whether the
        // upload or God/read was reached.
        check(waitFor(() -> "解析完成".equals(toast()), 5000), "c02 " + toast() + requests());
        // The card flow may start other screens before the edit form, so started intents are
        // drained until the one naming GodReadInfoEditActivity is found.
        Intent next = nextStarted();
        while (!GodReadInfoEditActivity.class.getName().equals(next.getComponent().getClassName())) next = nextStarted();
        GodReadInfoEditActivity form = start(GodReadInfoEditActivity.class, next);
        // Each expected value is a businessCardInfos entry from the God/read reply, so the form
        // must have copied all six fields.
        check(texts(form).containsAll(Arrays.asList("赵六", "店长", "136", "z@six.cn", "六六公司", "西湖路1号")), "c02 " + texts(form));
        // The name field is found by its hint rather than by an id.
        EditText name = nameField(form.viewDataBinding.getRoot());
        // An empty name must be refused with a toast, and no submit request is sent at this point.
        name.setText("");
        form.findViewById(R.id.btnSure).performClick();
        assertEquals("请输入姓名", toast());
        name.setText("赵六六");
        // Splitting on "God/index" gives one more piece than there are occurrences. For example,
        // one earlier list load gives 2 pieces. The -1 limit keeps a trailing empty piece, so an
        // occurrence at the end of the log still counts.
        long lists = requests().split("God/index", -1).length;
        form.findViewById(R.id.btnSure).performClick();
        // The form finishes only after God/editVirtualSubmit succeeds, so this waits on the save
        // round trip.
        assertTrue(waitFor(form::isFinishing, 4000));
        assertTrue(requests().contains("God/editVirtualSubmit") && requests().contains("赵六六") && requests().contains("西湖路1号"));
        // A larger count means the customer list asked for God/index again after the save, so the
        // list reloads.
        assertTrue(waitFor(() -> requests().split("God/index", -1).length > lists, 4000));
    }

    @Test
    public void c03CustomerProfileShowsHeaderAndSevenTabs() throws Exception {
        // The static starter only fires the intent; nextStarted() takes it and start() builds the
        // screen from it.
        CustomerDetailsActivity.startCustomerDetailsActivity(app, "9");
        CustomerDetailsActivity screen = start(CustomerDetailsActivity.class, nextStarted());
        // The header texts are nickName, des and des_handover from the God/info reply.
        assertTrue(waitFor(() -> texts(screen).containsAll(Arrays.asList("张三", "销售经理", "由李四移交")), 4000));
        assertTrue(texts(screen).containsAll(Arrays.asList("轨迹", "跟进", "标签", "AI分析", "订单", "表单", "预约")));
    }

    /**
     * Opens customer 9's profile and switches its ViewPager to the given tab index. idle() lets
     * the newly selected tab's fragment run its load before the caller checks text.
     */
    private static CustomerDetailsActivity profileAt(Context from, int tab) {
        CustomerDetailsActivity.startCustomerDetailsActivity(from, "9");
        CustomerDetailsActivity screen = start(CustomerDetailsActivity.class, nextStarted());
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(tab);
        idle();
        return screen;
    }

    @Test
    public void c04SmsTemplateOpensTheMessagingApp() throws Exception {
        CustomerDetailsActivity screen = profileAt(app, 0);
        assertTrue(waitFor(() -> texts(screen).contains("张三"), 4000));
        // The message icon opens a dialog whose send-message entry then opens the template dialog
        // read next.
        screen.findViewById(R.id.viewMessage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sendMessageTv).performClick();
        android.app.Dialog templates = ShadowDialog.getLatestDialog();
        RecyclerView list = templates.findViewById(R.id.dialog_bottom_send_message_chooseRv);
        // The result is not asserted here; if the adapter never arrives, the view-holder wait
        // below fails with the dialog's texts.
        waitFor(() -> list.getAdapter() != null, 4000);
        // The dialog's list is measured and laid out by hand at 480×800 so that position 0 gets a
        // bound view holder that can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        check(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 4000), "c04 " + texts(templates.getWindow().getDecorView()));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sms = nextStarted();
        // The number comes from God/info's mobile, and the body is the first divContent entry of
        // God/smsBefore.
        assertEquals("smsto:137", sms.getDataString());
        assertEquals("您好，我是小张", sms.getStringExtra("sms_body"));
    }

    @Test
    public void c08AiAnalysisTabShowsTheStatGrid() throws Exception {
        CustomerDetailsActivity screen = profileAt(app, 3);
        // "浏览次数" and 12 are the title and value of the single ai_hd entry.
        assertTrue(waitFor(() -> texts(screen).containsAll(Arrays.asList("浏览次数", "12")), 4000));
        // The AI tab's data must come from Radar/info, even though God/ai is also served with the
        // same statistics.
        check(requests().contains("Radar/info"), "c08 " + requests());
    }

    @Test
    public void c09FormTabListsSubmissionsAndOpensOne() throws Exception {
        CustomerDetailsActivity screen = profileAt(app, 5);
        check(waitFor(() -> texts(screen).contains("报名表"), 4000), "c09 " + texts(screen));
        // The tab's fragment is picked by simple class name from the screen's fragments; get()
        // throws if none matches.
        Fragment forms = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("ShelfFormFragment")).findFirst().get();
        RecyclerView list = forms.getView().findViewById(R.id.mRecyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the first submission opens a screen with that row's url from the God/form_data
        // reply.
        assertEquals("https://f.example/1", nextStarted().getStringExtra("url"));
    }

    @Test
    public void c05AddFollowUpSubmitsTheTextAndRejectsAnEmptyOne() throws Exception {
        AddFollowUpActivity.startAddFollowUpActivity(app, "9");
        AddFollowUpActivity screen = start(AddFollowUpActivity.class, nextStarted());
        check(waitFor(() -> texts(screen).contains("张三"), 4000), "c05 " + texts(screen) + requests());
        // Submitting before any text is typed must show the empty-text toast and leave the screen
        // open.
        screen.findViewById(R.id.addFollowUpActivityUpBt).performClick();
        assertEquals("跟进语不能为空", toast());
        ((EditText) screen.findViewById(R.id.addFollowUpActivityEdit)).setText("约了下周见面");
        screen.findViewById(R.id.addFollowUpActivityUpBt).performClick();
        // The screen finishes only after God/followSubmit answers, and the success toast is
        // checked after that.
        assertTrue(waitFor(screen::isFinishing, 4000));
        assertEquals("添加跟进成功", toast());
        assertTrue(requests().contains("约了下周见面"));
    }

    @Test
    public void c06TagCustomerFromTheTagGrid() throws Exception {
        AddLabelsActivity.startAddLabelsActivity(app, "9");
        AddLabelsActivity screen = start(AddLabelsActivity.class, nextStarted());
        assertTrue(waitFor(() -> texts(screen).containsAll(Arrays.asList("意向", "高意向")), 4000));
        GridView grid = screen.findViewById(R.id.gridLabels);
        // Position 0 is the "高意向" cell, whose id t1 must appear in the God/tagClick request.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        check(waitFor(() -> "设置成功！".equals(toast()), 4000), "c06 " + toast() + texts(screen));
        assertTrue(requests().contains("God/tagClick") && requests().contains("\"t1\""));
    }

    @Test
    public void c07EditProfileSubmitsTheForm() throws Exception {
        cn.zennevan.www.mvp.ui.activity.EditorialMaterialsActivity.startEditorialMaterialsActivity(app, "9", false);
        cn.zennevan.www.mvp.ui.activity.EditorialMaterialsActivity screen = start(cn.zennevan.www.mvp.ui.activity.EditorialMaterialsActivity.class, nextStarted());
        EditText company = screen.findViewById(R.id.editCompany);
        // The company field is filled from God/editBefore asynchronously, so the edit is made only
        // after that value shows.
        check(waitFor(() -> "某某公司".equals(company.getText().toString()), 4000), "c07 " + texts(screen));
        company.setText("新公司");
        screen.findViewById(R.id.btnSure).performClick();
        check(waitFor(screen::isFinishing, 4000), "c07 " + toast());
        assertEquals("编辑成功", toast());
        assertTrue(requests().contains("God/editSubmit") && requests().contains("新公司"));
    }

    @Test
    public void c10AppointmentIsVerified() throws Exception {
        // The Appointment/formInfo reply does not depend on the id, so any id gives the same form.
        AppointmentFormActivity.Companion.startAppointmentFormActivity(app, "5");
        AppointmentFormActivity screen = start(AppointmentFormActivity.class, nextStarted());
        check(waitFor(() -> texts(screen).containsAll(Arrays.asList("A123", "周五10点", "体验课", "带孩子")), 4000), "c10 " + texts(screen));
        screen.findViewById(R.id.btnSure).performClick();
        // The verification request is sent from the confirm dialog's negative action button, which
        // is reached through the MaterialDialog extension.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.NEGATIVE).performClick();
        assertTrue(waitFor(() -> "核销成功".equals(toast()), 4000));
        assertTrue(requests().contains("Appointment/check"));
    }

    @Test
    public void c11ReadLogListsReadersAndOpensTheArticle() throws Exception {
        // The expected reader row texts come from the single Job/readlog data entry.
        ReadlogActivity.Companion.startReadlogActivity(app, "55", "", "文章详情", "https://a.example/1");
        ReadlogActivity screen = start(ReadlogActivity.class, nextStarted());
        check(waitFor(() -> texts(screen).containsAll(Arrays.asList("王五", "阅读了30秒", "杭州")), 4000), "c11 " + texts(screen));
        assertTrue(requests().contains("Job/readlog"));
    }

    /**
     * Returns the whole request log as one string for contains() and split() checks. The
     * IOException is rethrown unchecked so the lambdas passed to waitFor can call this.
     */
    private String requests() {
        try {
            return backend.requests().toString();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints the extra info with a "FAILINFO" prefix before the assertion fails, so the test
     * output shows the state that led to the failure.
     */
    static void check(boolean ok, Object info) {
        if (!ok) System.out.println("FAILINFO " + info);
        assertTrue(ok);
    }

    /** The form's name field (the one whose hint asks for the name). */
    private static EditText nameField(View view) {
        // Depth-first search that returns the first EditText whose hint equals "请输入姓名".
        // contentEquals is used because the hint is a CharSequence.
        if (view instanceof EditText && ((EditText) view).getHint() != null && "请输入姓名".contentEquals(((EditText) view).getHint())) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = nameField(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null means no matching field was found under this view; the caller uses the result
        // without a null check.
        return null;
    }
}
