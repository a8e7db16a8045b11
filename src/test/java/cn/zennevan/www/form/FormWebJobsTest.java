/*
 * Tests the form library, received forms, bookings, the form picker, brochures and the in-app web
 * page under Robolectric, against a backend that returns the reply set for each request path.
 * ActivityForm/index holds a list of replies that are served in turn across the whole class.
 * Screens opened through this class's start() are recorded and torn down after every test, because
 * EventBus outlives a test. Picked records BaseEvents while it is registered. withText, row and
 * shown find views by their text, logged polls the request log, and hook and answer stand in for
 * the web page by calling the app's WebViewClient and script callbacks.
 */
package cn.zennevan.www.form;

import static cn.zennevan.www.JobTestSupport.backend;
import static cn.zennevan.www.JobTestSupport.idle;
import static cn.zennevan.www.JobTestSupport.nextStarted;
import static cn.zennevan.www.JobTestSupport.signedIn;
import static cn.zennevan.www.JobTestSupport.texts;
import static cn.zennevan.www.JobTestSupport.toast;
import static cn.zennevan.www.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.mvp.ui.activity.AppointmentFormActivity;
import cn.zennevan.www.mvp.ui.activity.DepartmentaddEmployeeActivity;
import cn.zennevan.www.mvp.ui.activity.BrochureIndexListActivity;
import cn.zennevan.www.mvp.ui.activity.ChooseFormActivity;
import cn.zennevan.www.mvp.ui.activity.CustomerDetailsActivity;
import cn.zennevan.www.mvp.ui.activity.FormMainActivity;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.PublishTasksActivity;

/** Form library, received forms, bookings, form picker, brochures and the in-app H5 page. */
@RunWith(RobolectricTestRunner.class)
public class FormWebJobsTest {
    /**
     * Shared by all tests, so the ActivityForm/index replies and the request log carry over
     * between tests, which k04 takes into account.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Common head of a paged list reply. Callers append a data array and close the brace,
        // which keeps pageSize at 10 for every list.
        String list = "\"page\":{\"pageSize\":10},\"status\":1,\"data\":";
        // ActivityForm/index maps to an array of replies rather than one object, while every other
        // path has a single reply.
        backend = backend("{"
                + "\"ActivityForm/index\":" + formPages(list) + ","
                + "\"Activity/getShareUrl\":{\"status\":1,\"share\":{\"shareImg\":\"\",\"shareUrl\":\"https://h5.example/s/5\"}},"
                + "\"ActivityForm/receive\":{" + list + "[{\"title\":\"张三的报名\",\"h5_url\":\"https://h5.example/r/1\","
                + "\"tab_des\":\"营销\",\"des\":\"1项\"}]},"
                + "\"ActivityForm/appointment\":{" + list + "[{\"id\":\"9\",\"name\":\"李四\",\"phone\":\"13800000000\","
                + "\"create_time_text\":\"今天\",\"read_text\":\"未读\",\"is_read\":0,\"avatar\":\"\"}]},"
                + "\"Appointment/formInfo\":{\"status\":1,\"data\":{\"verification_status\":0,\"type\":1,\"type_text\":\"到店预约\","
                + "\"goods_name\":\"洗车\",\"verificationCode\":\"V123\",\"phone\":\"13800000000\",\"avatar\":\"\",\"nickName\":\"李四\",\"appointment_time\":\"明天10点\",\"create_time\":\"今天\",\"name\":\"李四\",\"remark\":\"\"}},"
                + "\"Appointment/check\":{\"status\":1},"
                + "\"Brochure/indexList\":{\"data_pool_url\":\"https://h5.example/pool\"," + list + "[{\"brochure_id\":\"7\","
                + "\"title\":\"公司宣传册\",\"introduction\":\"简介\",\"share_text\":\"\",\"share_avatar\":[],\"is_task\":0,\"is_share\":1}]},"
                + "\"Adget/getshareurl\":{\"status\":1,\"share\":{\"shareTitle\":\"文章\",\"shareDes\":\"d\",\"shareUrl\":\"https://h5.example/s/a8\",\"shareImg\":\"\"}},"
                + "\"Upload/uploadFile\":{\"status\":1,\"code\":0,\"path\":\"http://img.example/p.jpg\"},"
                + "\"Brochure/getShareUrl\":{\"status\":1,\"data\":{\"shareImg\":\"\",\"shareUrl\":\"https://h5.example/b/7\","
                + "\"shareTitle\":\"宣传册\",\"shareDes\":\"d\"}}"
                + "}");
    }

    /**
     * ActivityForm/index served in turn: eight full pages of 报名表, a failed page, one 预约表, then 报名表 alone.
     * The form library (k01 to k03) may take some of the full pages first, or the last page after k04.
     */
    private static String formPages(String list) {
        // One form entry with id 5 and is_task 1. The share request in k01 is expected to carry
        // this id, and the task button it uses is shown for this row.
        String form = "{\"id\":\"5\",\"title\":\"报名表\",\"describe\":\"秋季报名\",\"des\":\"3人提交\","
                + "\"h5_url\":\"https://h5.example/form/5\",\"is_task\":1}";
        // A full page has 10 entries, equal to pageSize, so each full page makes the list offer a
        // next page.
        String full = "{" + list + "[" + String.join(",", Collections.nCopies(10, form)) + "]}";
        // Serving order: replies 1 to 8 are full pages, reply 9 has status 0, reply 10 holds one
        // "预约表" entry, and reply 11 holds one "报名表". k04 counts on reply 9 being the failure.
        return "[" + String.join(",", Collections.nCopies(8, full)) + ",{\"status\":0,\"info\":\"稍后再试\"},"
                + "{" + list + "[" + form.replace("报名表", "预约表") + "]},{" + list + "[" + form + "]}]";
    }

    /**
     * Keeps only ActivityForm/index requests, in log order, so their count equals the number of
     * replies already served from formPages.
     */
    private static List<String> formRequests() {
        try {
            return backend.requests().stream().filter(r -> r.contains("ActivityForm/index")).collect(java.util.stream.Collectors.toList());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void signIn() throws Exception {
        // The loop after sign-in drains intents left over from earlier tests, so each
        // nextStarted() in a test returns an intent that test caused.
        signedIn(true);
        while (nextStarted() != null) ;
    }

    /**
     * Controllers of the screens opened through start() in the current test, ended and cleared by
     * closeAll().
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen as JobTestSupport.start does and remembers it, so closeAll() can end it. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs the screen through create, start and resume. idle() then runs the
        // main-looper tasks posted during start-up before the screen is returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Ends the screens a test opened: they unregister from EventBus, which outlives each test. */
    @After
    public void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                // Each screen is taken through pause, stop and destroy. A RuntimeException from
                // one is ignored so the remaining screens are still ended and the list is cleared.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        opened.clear();
    }

    /** The view showing exactly this text under root, or null. */
    public static View withText(View root, String text) {
        // Views that are not VISIBLE, and everything under them, are skipped, so text on a hidden
        // tab or view is never matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The whole text must equal the string, so a longer label that only contains it does not
        // match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (RecyclerView child) holding the view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The view is now the direct child of the RecyclerView. If no ancestor is a RecyclerView,
        // the walk reaches a parent that is not a View and the cast throws.
        return view;
    }

    static View shown(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Waits up to 8 s. On failure, the message lists the window's texts, the last toast and
        // the request log.
        assertTrue(text + " in " + texts(root) + toast() + backend.requests(), waitFor(() -> withText(root, text) != null, 8000));
        // waitFor only returns a boolean, so the view is looked up again once it is known to be
        // present.
        return withText(root, text);
    }

    boolean logged(String path, String field) throws Exception {
        // Polls for up to 5 s for any logged request containing both strings. A failure to read
        // the log counts as not yet logged.
        return waitFor(() -> {
            try {
                return backend.requests().stream().anyMatch(r -> r.contains(path) && r.contains(field));
            } catch (Exception e) {
                return false;
            }
        }, 5000);
    }

    @Test
    public void k01FormLibraryListsPreviewsSharesAndPushesAsTask() throws Exception {
        FormMainActivity activity = start(FormMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), FormMainActivity.class));
        // The library tab lists the ActivityForm/index entries. Which full page is served here
        // depends on how many earlier tests have already taken one.
        View formRow = row(shown(activity, "报名表"));
        formRow.performClick();
        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/form/5", web.getStringExtra("url"));

        // The share button asks Activity/getShareUrl for this form, and the reply opens the share
        // dialog with the WX row visible and the sms row gone.
        formRow.findViewById(R.id.shareTv).performClick();
        assertTrue(logged("Activity/getShareUrl", "5"));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, share.findViewById(R.id.viewWX).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.sms).getVisibility());

        // The subscriber is registered only around the click, so only events posted during it are
        // recorded.
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        formRow.findViewById(R.id.jianrenwuTv).performClick();
        EventBus.getDefault().unregister(picked);
        assertEquals(PublishTasksActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The task button posts a BaseEvent with action "POST_FORM_TASK" and then opens the
        // publish-task screen.
        assertEquals("POST_FORM_TASK", picked.events.get(0).getAction());
    }

    @Test
    public void k02ReceivedFormsListAndOpenTheDetail() throws Exception {
        FormMainActivity activity = start(FormMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), FormMainActivity.class));
        // The tab is chosen by its title text. Its list comes from ActivityForm/receive, and the
        // row opens that entry's h5_url.
        shown(activity, "营销表单").performClick();
        row(shown(activity, "张三的报名")).performClick();
        assertEquals("https://h5.example/r/1", nextStarted().getStringExtra("url"));
    }

    @Test
    public void k03BookingsListThenDetailAndVerify() throws Exception {
        FormMainActivity activity = start(FormMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), FormMainActivity.class));
        shown(activity, "预约表单").performClick();
        row(shown(activity, "李四")).performClick();
        Intent detail = nextStarted();
        // The bookings row passes its id under "appointmentform_id", and the detail screen reads
        // the same extra.
        assertEquals("9", detail.getStringExtra("appointmentform_id"));

        AppointmentFormActivity form = start(AppointmentFormActivity.class, detail);
        shown(form, "V123");
        shown(form, "洗车");
        form.findViewById(R.id.btnSure).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A confirmation dialog is handled only if one is showing, by tapping its "确定" view, so
        // the test passes whether or not the screen asks first.
        if (confirm != null && confirm.isShowing()) {
            View ok = withText(confirm.getWindow().getDecorView(), "确定");
            if (ok != null) ok.performClick();
        }
        // The check request must carry the id 9 taken from the intent.
        assertTrue(logged("Appointment/check", "\"appointmentform_id\": \"9\""));
        // After a successful check, btnSure2 becomes visible. The toast is read only after that.
        assertTrue(waitFor(() -> form.findViewById(R.id.btnSure2).getVisibility() == View.VISIBLE, 5000));
        assertEquals("核销成功", toast());
    }

    /**
     * Records every BaseEvent posted while it is registered, in posting order; tests read the
     * first one.
     */
    public static class Picked {
        final List<BaseEvent> events = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent event) {
            events.add(event);
        }
    }

    @Test
    public void k04ChooseAFormPostsItForTheTask() throws Exception {
        Picked picked = new Picked();
        // Registered for the whole test and unregistered in finally, so a failed assertion does
        // not leave it subscribed for later tests.
        EventBus.getDefault().register(picked);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseFormActivity.class);
            ChooseFormActivity activity = start(ChooseFormActivity.class, intent);
            shown(activity, "报名表");

            // A failed next page is asked for again when its footer is tapped, not skipped. Other cases may
            // have taken some of the full pages, so page on until the failed one (the 9th reply) is served.
            RecyclerView list = activity.findViewById(R.id.mRecyclerView);
            // Each pass scrolls to the last item (the footer) so the list asks for its next page,
            // then waits until one more ActivityForm/index request is logged and the footer is
            // bound. For example, if earlier tests made 3 requests, this screen makes the 4th and
            // five more passes reach the 9th, which gets the failed reply.
            while (formRequests().size() < 9) {
                int asked = formRequests().size(), footer = list.getAdapter().getItemCount() - 1;
                list.scrollToPosition(footer);
                assertTrue(formRequests().toString(), waitFor(() -> formRequests().size() > asked && list.findViewHolderForAdapterPosition(footer) != null, 5000));
                idle();
            }
            // Tapping the footer of the failed page must ask for that page again, and the 10th
            // reply then brings "预约表".
            list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
            shown(activity, "预约表");
            // The failed request is for a later page, not the first one.
            assertTrue(formRequests().get(8), !formRequests().get(8).contains("\"page\": \"1\""));
            // The retry sends exactly the same request as the failed one, so the page was asked
            // for again rather than skipped.
            assertEquals("the same page again", formRequests().get(8), formRequests().get(9));

            View formRow = row(shown(activity, "报名表"));
            // Choosing a row switches the confirm button's text to "选好了". Tapping it posts
            // "POST_FORM_TASK" and finishes the picker.
            formRow.findViewById(R.id.imageChoose).performClick();
            TextView sure = activity.findViewById(R.id.btnSure);
            assertEquals("选好了", sure.getText().toString());
            sure.performClick();
            assertEquals("POST_FORM_TASK", picked.events.get(0).getAction());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }

    @Test
    public void k05BrochureShareAndDataPool() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrochureIndexListActivity.class);
        BrochureIndexListActivity activity = start(BrochureIndexListActivity.class, intent);
        // Sharing a brochure asks Brochure/getShareUrl with its brochure_id of 7 before the dialog
        // shows.
        row(shown(activity, "公司宣传册")).findViewById(R.id.btnShare).performClick();
        assertTrue(logged("Brochure/getShareUrl", "7"));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));

        // The right title button opens a web screen with the title "数据池" and the data_pool_url
        // from Brochure/indexList.
        activity.findViewById(R.id.tvRight).performClick();
        Intent pool = nextStarted();
        assertEquals("数据池", pool.getStringExtra("title"));
        assertEquals("https://h5.example/pool", pool.getStringExtra("url"));
    }

    /** The page navigates to a hook URL; the system WebView under the TBS one hands it to the app's client. */
    static boolean hook(WebView web, String url) {
        // The TBS WebView's getView() is the system WebView it wraps. Its shadow exposes the
        // client the app set, and the return value tells whether that client handled the URL.
        android.webkit.WebView page = (android.webkit.WebView) web.getView();
        return Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
    }

    /** The page answers the script the app evaluated last; returns that script. */
    static String answer(WebView web, String json) {
        // The app's last evaluated script and its callback are taken from the shadow. The callback
        // is fed the JSON as the page's reply, and the script is returned so the test can check
        // which page function was asked for.
        ShadowWebView page = Shadows.shadowOf((android.webkit.WebView) web.getView());
        String asked = page.getLastEvaluatedJavascript();
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(json);
        return asked;
    }

    /** Waits for the ShareDialog (WeChat row shown, not tapped), then closes it. */
    static boolean shareShownAndClosed() {
        // Requires the viewWX row so that only the share dialog counts. The isShowing check,
        // together with dismissing the dialog, makes each later wait require a newly shown dialog.
        boolean shown = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.viewWX) != null;
        }, 5000);
        if (shown) ShadowDialog.getLatestDialog().dismiss();
        return shown;
    }

    @Test
    public void k06WebPageHooksShareCreateTaskAndEditStaff() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
                .putExtra("title", "文章详情").putExtra("url", "https://h5.example/a/8").putExtra("Web_aid", "8");
        MyWebViewActivity page = start(MyWebViewActivity.class, intent);
        WebView web = page.findViewById(R.id.mWebView);
        // The getShare fragment makes the app call getPara() on the page. The aid it answers with,
        // a8, must then appear in the Adget/getshareurl request.
        assertTrue(hook(web, "https://h5.example/app?from=card#getShare"));
        assertEquals("javascript:getPara()", answer(web, "{\"aid\":\"a8\",\"is_show\":1,\"article_ids\":[\"3\"],\"goods_ids\":[],\"forms_ids\":[]}"));
        assertTrue(logged("Adget/getshareurl", "a8"));
        assertTrue(shareShownAndClosed());

        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        // The createTask hook posts an "ArticleData" event, opens the publish-task screen and
        // finishes the page.
        hook(web, "https://h5.example/app?from=card#createTask");
        EventBus.getDefault().unregister(picked);
        assertEquals(PublishTasksActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("ArticleData", picked.events.get(0).getAction());
        assertTrue(page.isFinishing());

        // A page opened with isadmin=1 shows the right icon. Tapping it opens the employee editor
        // with the id 5 taken from the URL's query.
        Intent staff = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
                .putExtra("title", "人事").putExtra("url", "https://vue.example/personnel?isadmin=1&id=5");
        start(MyWebViewActivity.class, staff).findViewById(R.id.my_webview_activity_right_iv).performClick();
        Intent edit = nextStarted();
        assertEquals(DepartmentaddEmployeeActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("5", edit.getStringExtra("id"));
    }

    @Test
    public void k06HookBranchesFormShareBrochureCustomerUploadAndReleaseOk() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
                .putExtra("title", "表单").putExtra("url", "https://h5.example/form/6").putExtra("id", "6");
        MyWebViewActivity page = start(MyWebViewActivity.class, intent);
        WebView web = page.findViewById(R.id.mWebView);
        // getFormidShare makes the app ask the page for getFormid(), and the answered formid is
        // sent to Activity/getShareUrl.
        assertTrue(hook(web, "https://h5.example/app?x=1#getFormidShare"));
        assertEquals("javascript:getFormid()", answer(web, "{\"formid\":\"f6\"}"));
        assertTrue(logged("Activity/getShareUrl", "f6"));
        assertTrue(shareShownAndClosed());

        // A brochure getShare path is handled without a script round trip, because brochure_id is
        // read from the query.
        assertTrue(hook(web, "https://vue.example/brochure/getShare?brochure_id=17"));
        assertTrue(logged("Brochure/getShareUrl", "17"));
        assertTrue(shareShownAndClosed());

        // A form detail URL with isGod=0 makes the app ask the page for a uid. The answered uid
        // opens the customer profile with that id.
        assertTrue(hook(web, "https://h5.example/form/detail?uid=77&isGod=0"));
        answer(web, "{\"uid\":\"77\"}");
        Intent customer = nextStarted();
        assertEquals(CustomerDetailsActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals("77", customer.getStringExtra("id"));

        // uploadImg starts the picture picker for a result. The test answers it with a three-byte
        // temp file set as the compressed path.
        assertTrue(hook(web, "https://h5.example/app?x=1#uploadImg"));
        ShadowActivity shadow = Shadows.shadowOf(page);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getPath());
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload request must name the picked file, which shows the compressed path was the
        // one uploaded.
        assertTrue(logged("Upload/uploadFile", picked.getName()));
        ShadowWebView system = Shadows.shadowOf((android.webkit.WebView) web.getView());
        // String.valueOf avoids a null before any script runs. The wait ends when the app hands
        // the page getImage(...).
        assertTrue(waitFor(() -> String.valueOf(system.getLastEvaluatedJavascript()).startsWith("javascript:getImage("), 8000));
        // The script carries the path from the Upload/uploadFile reply in URL-encoded form.
        assertTrue(system.getLastEvaluatedJavascript().contains(URLEncoder.encode("https://img.example/p.jpg", "UTF-8")));

        hook(web, "https://h5.example/app?x=1#releaseOk");
        // releaseOk sets the result code to MyWebViewActivity.finishSuccess and finishes the page.
        assertEquals(MyWebViewActivity.finishSuccess, shadow.getResultCode());
        assertTrue(page.isFinishing());
    }
}
