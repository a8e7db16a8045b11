/*
 * Walks the company, notice and settings jobs reached from the 我的 tab against one backend object,
 * started once for the class with a fixed JSON reply per API path. Most tests sign in and start
 * the activity under test directly. They then act on views, dialogs or list rows and check started
 * intents, toasts, screen texts or the logged requests. myTab and manualOpensFromMyTab instead go
 * through MainActivity, whose controller an @After step tears down. Small helpers find views by
 * exact text, lay out lists so rows exist, and open the activity that an intent names.
 */
package cn.zennevan.www.settings;

import static cn.zennevan.www.JobTestSupport.nextStarted;
import static cn.zennevan.www.JobTestSupport.signedIn;
import static cn.zennevan.www.JobTestSupport.start;
import static cn.zennevan.www.JobTestSupport.texts;
import static cn.zennevan.www.JobTestSupport.toast;
import static cn.zennevan.www.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.JobTestSupport;
import cn.zennevan.www.R;
import cn.zennevan.www.mvp.ui.activity.AboutUsActivity;
import cn.zennevan.www.mvp.ui.activity.BrandVideoActivity;
import cn.zennevan.www.mvp.ui.activity.DepartmentApplyActivity;
import cn.zennevan.www.mvp.ui.activity.DepartmentaddEmployeeActivity;
import cn.zennevan.www.mvp.ui.activity.MainActivity;
import cn.zennevan.www.mvp.ui.activity.MessageSetActivity;
import cn.zennevan.www.mvp.ui.activity.MyCompanyActivity;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.SetUpActivity;
import cn.zennevan.www.mvp.ui.activity.SystemNoticeActivity;
import cn.zennevan.www.mvp.ui.activity.UserfeedbackActivity;

/** Company, notices and settings, reached from 我的. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Page fragment spliced into list replies; pageSize 10 is more than any list here holds.
     */
    private static final String PAGE = "\"page\": {\"pageSize\": 10}";
    private static BackendStandIn backend;
    /**
     * JUnit makes a new instance per test, so this is null in every test that does not call myTab.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Department/apply's id "9" and Settings/representType's id "3" are the values that the
        // refuse and feedback tests look for in the requests.
        backend = JobTestSupport.backend("{"
                + "\"My/index\": {\"status\": 1, \"is_v\": 1, \"go_v\": 0, \"nickName\": \"张三\", \"company_name\": \"华刻科技\","
                + " \"counts\": [1, 2, 3], \"app_admin\": \"0\", \"open_partner\": \"0\", \"is_scan\": \"0\"},"
                + "\"My/company\": {\"status\": 1, \"count\": \"2\", \"app_admin\": \"1\", \"des\": [{\"name\": \"华刻科技\"}], " + PAGE + ","
                + " \"data\": [{\"name\": \"李四\", \"position\": \"销售\", \"url_title\": \"李四\", \"url\": \"https://h5.example/staff/4\"}]},"
                + "\"Pub/share\": {\"status\": 1, \"invite_share\": {\"shareTitle\": \"加入华刻\", \"shareUrl\": \"https://h5.example/join\", \"sms\": \"来吧\", \"shareImg\": \"\"}},"
                + "\"Department/apply\": {\"status\": 1, " + PAGE + ", \"data\": [{\"id\": \"9\", \"str1\": \"王五\", \"mobile\": \"13800000000\", \"str2\": \"客服\", \"info\": \"申请加入\", \"str3\": \"扫码\"}]},"
                + "\"Department/refuse\": {\"status\": 1},"
                + "\"Department/addEmployee\": {\"status\": 1, \"data\": {\"switch\": {\"n\": \"AI雷达\", \"d\": \"\", \"v\": 1, \"sub_data\": {\"n\": \"BOSS雷达\", \"d\": \"\", \"v\": 0}}}},"
                + "\"Department/modifyEmployee\": {\"status\": 1, \"data\": {\"name\": \"赵六\", \"phone\": \"13900000000\", \"we_phone\": \"13900000000\","
                + " \"depart\": \"销售部\", \"position\": \"经理\", \"switch\": {\"n\": \"AI雷达\", \"d\": \"\", \"v\": 1, \"sub_data\": {\"n\": \"BOSS雷达\", \"d\": \"\", \"v\": 1}}}},"
                + "\"My/notice\": {\"status\": 1, \"data\": [{\"url_title\": \"系统升级通知\", \"url\": \"https://h5.example/notice/1\"}]},"
                + "\"Setting/pushSettingsList\": {\"status\": 1, \"type\": [{\"n\": \"客户访问\", \"intro\": \"有客户访问时提醒\", \"act\": 1}, {\"n\": \"新线索\", \"intro\": \"\", \"act\": 0}]},"
                + "\"Settings/pushSettings\": {\"status\": 1},"
                + "\"Settings/representType\": {\"status\": 1, \"data\": [{\"id\": \"3\", \"name\": \"功能建议\"}]},"
                + "\"Settings/represent\": {\"status\": 1}"
                + "}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @After
    public void closeMain() {
        // Pauses, stops and destroys the MainActivity that myTab built, so it does not carry into
        // the next test.
        if (main != null) main.pause().stop().destroy();
    }

    private View myTab() {
        signedIn(true);
        // The "address" extra 4 is passed in the launch intent. The test then waits for the
        // fragment tagged "我的".
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("address", 4)).setup();
        assertTrue(waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("我的") != null, 5000));
        View my = main.get().getSupportFragmentManager().findFragmentByTag("我的").getView();
        // "华刻科技" shows only once the My/index reply is bound.
        assertTrue(waitFor(() -> texts(my).contains("华刻科技"), 5000));
        // Drains intents started during launch, so a test's next nextStarted() returns the one its
        // own click caused.
        while (nextStarted() != null) { }
        return my;
    }

    private static <T extends Activity> T open(Intent intent) {
        // The cast is unchecked: T is whatever class the intent's component names.
        @SuppressWarnings("unchecked") Class<T> cls = (Class<T>) classOf(intent);
        return start(cls, intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An intent naming a class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Depth-first, with the root checked before its children in child order. Only a TextView whose
     * whole text equals the argument matches. Returns null if none does.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean clickText(View root, String text) {
        View view = find(root, text);
        // False when no view matches, or when performClick reports that no click listener ran.
        return view != null && view.performClick();
    }

    private static View firstRow(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Measuring and laying out at 480×800 creates row views even when nothing drew the list.
        // Returns null if the list is empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    private boolean requested(String path) throws IOException {
        // Matches a request holding the path right before a closing quote, with or without the
        // "app1909/v210810/" prefix.
        return backend.requests().stream().anyMatch(r -> r.contains("\"" + "app1909/v210810/" + path + "\"") || r.contains(path + "\""));
    }

    @Test
    public void companyDirectoryOpensFromMyTabAndListsStaff() throws Exception {
        myTab().findViewById(R.id.viewCompany).performClick();
        Intent company = nextStarted();
        assertEquals(MyCompanyActivity.class.getName(), company.getComponent().getClassName());
        Activity activity = open(company);
        assertTrue(waitFor(() -> texts(activity).contains("李四"), 4000));
        // "2" is the staff count from My/company's count field.
        assertTrue(texts(activity).contains("2"));
        firstRow(activity).performClick();
        // Tapping a staff row must pass that row's url on to the next screen.
        assertEquals("https://h5.example/staff/4", nextStarted().getStringExtra("url"));
    }

    @Test
    public void inviteOpensTheShareDialog() throws Exception {
        signedIn(true);
        Activity activity = start(MyCompanyActivity.class, intent(MyCompanyActivity.class).putExtra("title", "华刻科技"));
        activity.findViewById(R.id.textRight).performClick();
        // The share dialog counts as open once the latest dialog is showing and holds viewWX.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.viewWX) != null, 4000));
        assertTrue(requested("Pub/share"));
    }

    @Test
    public void joinApplicationApproveOpensTheEmployeeForm() throws Exception {
        signedIn(true);
        Activity activity = start(DepartmentApplyActivity.class, intent(DepartmentApplyActivity.class));
        assertTrue(waitFor(() -> texts(activity).contains("王五"), 4000));
        // btnTask approves the request. The employee form must receive the applicant's name under
        // "NAME".
        firstRow(activity).findViewById(R.id.btnTask).performClick();
        Intent form = nextStarted();
        assertEquals("王五", form.getStringExtra("NAME"));
        Activity employee = open(form);
        // The form loads Department/addEmployee, whose switch title "AI雷达" shows next to the
        // prefilled name.
        assertTrue(waitFor(() -> texts(employee).contains("AI雷达"), 4000));
        assertTrue(texts(employee).contains("王五"));
    }

    @Test
    public void joinApplicationRefuseSendsItsIdAndReloadsTheList() throws Exception {
        signedIn(true);
        Activity activity = start(DepartmentApplyActivity.class, intent(DepartmentApplyActivity.class));
        assertTrue(waitFor(() -> texts(activity).contains("王五"), 4000));
        // Counts list loads before the refusal, so a reload afterwards shows as a rise, for
        // example from 1 to 2.
        long loads = logged("Department/apply\"");
        firstRow(activity).findViewById(R.id.btnChatTxt).performClick();
        assertTrue(waitFor(() -> logged("Department/apply\"") > loads, 4000));
        // The refusal request must carry the applicant's id "9".
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("Department/refuse\"") && r.contains("\"9\"")));
    }

    private long logged(String text) {
        try {
            return backend.requests().stream().filter(r -> r.contains(text)).count();
        } catch (IOException e) {
            // A failed log read counts as 0, so a waitFor on it keeps waiting until it times out.
            return 0;
        }
    }

    @Test
    public void editingAnEmployeeSavesWithModifyEmployee() throws Exception {
        signedIn(true);
        // With edit mode on and id "7", the screen loads Department/modifyEmployee instead of
        // starting an empty form.
        Activity activity = start(DepartmentaddEmployeeActivity.class, intent(DepartmentaddEmployeeActivity.class)
                .putExtra("id", "7").putExtra("isEditmodifyEmployee_key", true));
        assertTrue(waitFor(() -> texts(activity).contains("赵六") && texts(activity).contains("销售部"), 4000));
        // textRight saves. Success shows "修改完成" and finishes the activity.
        activity.findViewById(R.id.textRight).performClick();
        assertTrue(waitFor(() -> "修改完成".equals(toast()), 4000));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void systemNoticesListAndOpenTheirPage() throws Exception {
        signedIn(true);
        Activity activity = start(SystemNoticeActivity.class, intent(SystemNoticeActivity.class));
        assertTrue(waitFor(() -> texts(activity).contains("系统升级通知"), 4000));
        // Tapping the notice row must pass its url on to the next screen.
        firstRow(activity).performClick();
        assertEquals("https://h5.example/notice/1", nextStarted().getStringExtra("url"));
    }

    @Test
    public void pushSettingsShowTypesAndSendEveryRowOnAToggle() throws Exception {
        signedIn(true);
        Activity activity = start(MessageSetActivity.class, intent(MessageSetActivity.class));
        assertTrue(waitFor(() -> texts(activity).contains("客户访问"), 4000));
        // The first row, "客户访问", starts with act 1. Turning it off must send a state for every
        // row: ["0", "0"], the first now off and the second already off.
        firstRow(activity).findViewById(R.id.switch5).performClick();
        assertTrue(waitFor(() -> {
            try {
                return backend.requests().stream().anyMatch(r -> r.contains("Settings/pushSettings") && r.contains("[\"0\", \"0\"]"));
            } catch (IOException e) {
                return false;
            }
        }, 4000));
        android.widget.Switch push = activity.findViewById(R.id.switch4);
        boolean was = push.isChecked();
        push.performClick();
        // The test expects the push switch to return to its earlier state after the click.
        assertEquals("the push stand-in refuses, so the switch goes back", was, push.isChecked());
    }

    @Test
    public void clearingTheCacheAsksThenShowsZero() {
        signedIn(true);
        Activity activity = start(SetUpActivity.class, intent(SetUpActivity.class));
        // Sets the application theme before the dialog is built, so its button colours come from
        // that theme.
        RuntimeEnvironment.getApplication().setTheme(R.style.AppTheme); // the manifest's application theme, as on a device
        activity.findViewById(R.id.viewClear).performClick();
        JobTestSupport.idle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String word : new String[] {"取消", "确定"}) {
            int color = ((TextView) find(root, word)).getCurrentTextColor();
            // Both buttons need a contrast ratio of at least 3 against white.
            assertTrue(word + " reads on the white dialog", androidx.core.graphics.ColorUtils.calculateContrast(color, 0xFFFFFFFF) >= 3);
        }
        assertTrue(clickText(root, "确定"));
        JobTestSupport.idle();
        // After confirming, the cache size label must read "0k".
        assertEquals("0k", ((TextView) activity.findViewById(R.id.textCache)).getText().toString());
    }

    @Test
    public void versionNotesAboutUsAndBrandVideo() {
        signedIn(true);
        Activity setUp = start(SetUpActivity.class, intent(SetUpActivity.class));
        setUp.findViewById(R.id.viewUpdate).performClick();
        // The update entry starts a page titled "版本更新说明".
        assertEquals("版本更新说明", nextStarted().getStringExtra("title"));
        setUp.findViewById(R.id.aboutUsLL).performClick();
        Activity about = open(nextStarted());
        about.findViewById(R.id.brandVideoRL).performClick();
        Intent video = nextStarted();
        assertEquals(BrandVideoActivity.class.getName(), video.getComponent().getClassName());
        // Starting BrandVideoActivity only has to succeed without throwing.
        open(video);
    }

    @Test
    public void feedbackNeedsPhoneThenSendsTheChosenType() throws Exception {
        signedIn(true);
        Activity activity = start(UserfeedbackActivity.class, intent(UserfeedbackActivity.class));
        // Posting with no phone entered must be rejected with the phone toast before anything is
        // sent.
        activity.findViewById(R.id.activity_userfeedback_post).performClick();
        assertTrue(waitFor(() -> "请输入正确的手机号码".equals(toast()), 2000));
        activity.findViewById(R.id.activity_userfeedback_request_typeLL).performClick();
        // Retried inside waitFor until the type dialog exists and "功能建议" in it takes a click.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "功能建议"), 4000));
        ((EditText) activity.findViewById(R.id.activity_userfeedback_input_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.activity_userfeedback_input_query)).setText("希望增加导出");
        activity.findViewById(R.id.activity_userfeedback_post).performClick();
        assertTrue(waitFor(() -> "提交反馈成功".equals(toast()), 4000));
        // The sent feedback must hold the query text and the chosen type's id "3".
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("Settings/represent\"") && r.contains("希望增加导出") && r.contains("\"3\"")));
    }

    @Test
    public void manualOpensFromMyTab() {
        View manual = find(myTab(), "使用手册");
        View cell = manual;
        while (!(cell.getParent() instanceof GridView)) cell = (View) cell.getParent();
        GridView services = (GridView) cell.getParent();
        // Goes through the GridView's item-click listener; the label's own click would not do
        // that.
        services.performItemClick(cell, services.getPositionForView(cell), 0);
        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("使用手册", web.getStringExtra("title"));
        Activity page = open(web);
        assertTrue(texts(page).contains("使用手册"));
    }
}
