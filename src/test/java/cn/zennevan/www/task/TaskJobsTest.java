/*
 * Robolectric tests drive real task, marketing-activity and voucher screens against one canned
 * HTTP backend that is set up once for the class. Each test starts a screen, waits for text or for
 * a logged request, taps views, and then checks request bodies, toasts and started intents. Every
 * test shares the backend's request log, so the helpers search the whole log, and the paging tests
 * count matching requests instead of assuming a fresh start. Before each test the user is signed
 * in as boss and leftover started intents are drained; after each test all screens are closed.
 */
package cn.zennevan.www.task;

import static cn.zennevan.www.JobTestSupport.backend;
import static cn.zennevan.www.JobTestSupport.idle;
import static cn.zennevan.www.JobTestSupport.nextStarted;
import static cn.zennevan.www.JobTestSupport.signedIn;
import static cn.zennevan.www.form.FormWebJobsTest.start;
import static cn.zennevan.www.JobTestSupport.waitFor;
import static cn.zennevan.www.form.FormWebJobsTest.row;
import static cn.zennevan.www.JobTestSupport.toast;
import static cn.zennevan.www.form.FormWebJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.JobTestSupport;
import cn.zennevan.www.R;
import cn.zennevan.www.form.FormWebJobsTest;
import cn.zennevan.www.mvp.model.ScanCodeModel;
import cn.zennevan.www.mvp.ui.activity.ArticleActivity;
import cn.zennevan.www.mvp.ui.activity.MyCaptureActivity;
import cn.zennevan.www.mvp.ui.activity.MySendInfoActivity;
import cn.zennevan.www.mvp.ui.activity.PublishTasksActivity;
import cn.zennevan.www.mvp.ui.activity.TaskActivity;
import cn.zennevan.www.mvp.ui.activity.TaskInfoActivity;
import cn.zennevan.www.mvp.ui.activity.TaskReceiverActivity;
import cn.zennevan.www.mvp.ui.activity.TokerEventActivity;
import cn.zennevan.www.mvp.ui.activity.TuokeVerificationActivity;
import cn.zennevan.www.mvp.ui.activity.VerificationRecordActivity;
import cn.zennevan.www.mvp.ui.activity.VerificationSuccessActivity;
import cn.zennevan.www.mvp.ui.fragment.VerificationFragment;

/** Publishing and carrying out tasks; marketing activities, voucher scan and records. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    /**
     * Shared by every test. Its request log keeps growing across tests, so request() takes the
     * latest match and the paging tests work from request counts.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Spliced into each paged reply to give status 1 and a page size of 10. The paging tests
        // serve ten-item lists against this size and then expect a page 2 request.
        String page = "\"status\":1,\"page\":{\"pageSize\":10},";
        // Keys are request paths. Task/my and Activity/verification map to JSON arrays built by
        // the helpers below, one entry for each successive request. Other fields here, such as the
        // single option in adContentDes, urgentDes and aimsDes, are the values m01 later expects
        // to find in Task/addSubmit.
        backend = backend("{"
                + "\"Task/addBefore\":{\"status\":1,\"adContentDes\":[{\"n\":\"文章\",\"v\":\"1\",\"jump\":\"aritcle_adget\"}],"
                + "\"aimsDes\":[{\"is_show\":1,\"v\":\"read\",\"num\":\"2\",\"n\":\"阅读\"}],"
                + "\"urgentDes\":[{\"pickerViewText\":\"2小时\",\"v\":\"2\"}],\"tips_time\":[{\"pickerViewText\":\"提前1小时\",\"v\":\"1\"}]},"
                + "\"Staff/home\":{\"status\":1,\"tab\":[{\"name\":\"全部\",\"id\":\"0\"}],"
                + "\"data\":[{\"id\":\"11\",\"name\":\"王五\",\"img\":\"\",\"position\":\"销售\"}]},"
                + "\"Task/addSubmit\":{\"status\":1,\"info\":\"ok\"},"
                + "\"Adget/index\":{" + page + "\"tab\":[{\"id\":1,\"name\":\"推荐\"}],\"cate\":[],\"sort\":[],"
                + "\"data\":[{\"id\":\"a1\",\"title\":\"文章一\",\"des\":\"摘要\",\"create_time\":\"2026-12-01\"}]},"
                + "\"Task/sendInfo\":{\"status\":1,\"state\":20,\"state_des\":\"进行中\",\"is_urgent\":0,\"title\":\"推广秋季报名\","
                + "\"time_des\":\"剩1天\",\"des\":[{\"n\":\"任务内容\",\"v\":\"转发文章\",\"imgs\":[],\"img\":\"\"}],"
                + "\"countdown_percent\":\"50\",\"countdown_name\":\"剩1天\",\"type\":[{\"n\":\"全部\",\"v\":\"\"}],\"content_type\":\"0\","
                + "\"data\":[{\"name\":\"王五\",\"depart\":\"销售部\",\"position\":\"销售\",\"des1\":\"阅读2\",\"des2\":\"转发1\",\"img\":\"\"}]},"
                + "\"Task/sendDone\":{\"status\":1},"
                + "\"Task/myRelease\":{" + page + "\"data\":[{\"id\":\"31\",\"title\":\"推广秋季报名\",\"time_des\":\"今天\","
                + "\"state_des\":\"进行中\",\"imgs_num\":\"1\",\"imgs\":[],\"is_urgent\":0,\"state\":20,\"num_tab\":[]}]},"
                + "\"Task/my\":" + myPages(page) + ","
                + "\"Task/myInfo\":{\"status\":1,\"state\":10,\"state_des\":\"待完成\",\"title\":\"转发文章\",\"time_des\":\"今天截止\","
                + "\"des\":[{\"n\":\"阅读\",\"v\":\"0/2\"}],\"is_countdown\":0,\"is_taskinfo\":0,\"content_type\":\"1\","
                + "\"obj\":{\"title\":\"秋季新品\",\"img\":\"\",\"url\":\"https://h5.example/a/8\",\"item_id\":8}},"
                + "\"Tuoke/index\":{" + page + "\"result\":{\"activityTypeBeanList\":[],\"listBeanList\":[{\"id\":\"61\","
                + "\"title\":\"秋季拼团\",\"desc\":\"满减\",\"clickNum\":3,\"repostNum\":1,\"buyNum\":0,\"on\":1,\"status\":2,"
                + "\"statusText\":\"进行中\",\"leftTime\":3600,\"leftTimeText\":\"\",\"totalMoney\":\"0\",\"activityType\":1,"
                + "\"url\":\"https://h5.example/tk/61\"}]}},"
                + "\"Activity/enableOrDisable\":{\"status\":1,\"info\":\"已关闭\"},"
                + "\"Pub/scanCode\":{\"status\":1,\"data\":{\"is_partner\":\"0\",\"ratio\":0,\"verification_code\":\"T-88\","
                + "\"name\":\"赵六\",\"title\":\"秋季拼团\",\"price\":\"9.9\",\"create_time\":\"\",\"end_time\":\"\","
                + "\"verification_status\":0,\"avatar\":\"\",\"new_list\":[{\"k\":\"手机\",\"v\":\"139\"}]}},"
                + "\"Activity/confirmVerification\":{\"status\":1},"
                + "\"Activity/verification\":" + verificationPages(page)
                + "}");
    }

    /** Activity/verification served in turn: ten records for each tab's first page and the search, a failed page, one record. */
    private static String verificationPages(String page) {
        // One record. The last reply reuses it with the nickname swapped, so the record served
        // after the failure can be told apart on screen.
        String record = "{\"nickname\":\"钱七\",\"verification_code\":\"C-1\",\"end_time\":\"\",\"tell\":\"137\",\"avatar\":\"\"}";
        // Ten records, one full page at the pageSize of 10.
        String full = "{" + page + "\"list\":[" + String.join(",", java.util.Collections.nCopies(10, record)) + "]}";
        // Four full replies, then status 0, then a one-record page. n03 waits for exactly four
        // requests from the tab loads and the search, so the first page 2 request gets the failure
        // and its retry gets the single record.
        return "[" + String.join(",", java.util.Collections.nCopies(4, full)) + ",{\"status\":0,\"info\":\"稍后再试\"},"
                + "{" + page + "\"list\":[" + record.replace("钱七", "孙八") + "]}]";
    }

    /**
     * Task/my served in turn: eight full pages of 转发文章 (with the type tabs), a failed page, then one 转发海报.
     * m01 and m02 (the received tab of PublishTasksActivity) may take some of the full pages first.
     */
    private static String myPages(String page) {
        // Shared prefix. Its type tab "紧急任务" is the text m02 and m03 wait for, and the open data
        // array is closed by each caller.
        String head = "{" + page + "\"doing_count\":\"1\",\"type\":[{\"n\":\"紧急任务\",\"v\":\"1\"}],\"data\":[";
        // Task id 41 is what m03 expects in the TaskInfoActivity intent.
        String task = "{\"id\":\"41\",\"title\":\"转发文章\",\"time_des\":\"今天截止\",\"state_des\":\"待完成\",\"is_urgent\":1,"
                + "\"des\":[{\"n\":\"阅读\",\"v\":\"0/2\"}],\"state\":10,\"percent\":0,\"percent_des\":\"0%\"}";
        // Ten copies of the task make one full page.
        String full = head + String.join(",", java.util.Collections.nCopies(10, task)) + "]}";
        // After eight full pages, the ninth reply fails and the tenth holds one task renamed to
        // "转发海报". m03 pages until it has nine requests, so its footer retry gets this tenth reply.
        return "[" + String.join(",", java.util.Collections.nCopies(8, full)) + ",{\"status\":0,\"info\":\"稍后再试\"},"
                + head + task.replace("转发文章", "转发海报") + "]}]";
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once, after every test in the class.
        backend.close();
    }


    @After
    public void closeAll() {
        // Teardown goes through a fresh FormWebJobsTest, because screens here are started with
        // that class's start helper.
        new FormWebJobsTest().closeAll();
    }

    @Before
    public void signIn() throws Exception {
        // The boss flag is stored before any screen starts so that screens reading it see the boss
        // user. The loop then empties queued started intents, so that nextStarted() in the test
        // returns only intents the test itself caused.
        signedIn(true);
        SPUtils.getInstance().put("isBoss", 1);
        while (nextStarted() != null) ;
    }

    static View shown(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Waits up to 8 seconds. On failure the message lists every visible text, the last toast
        // and the full request log.
        assertTrue(text + " in " + JobTestSupport.texts(root) + toast() + requests(), waitFor(() -> withText(root, text) != null, 8000));
        // Looks the view up again, because the wait only yields a boolean.
        return withText(root, text);
    }

    static String requests() {
        try {
            // Used only inside failure messages. A failure while reading the log is returned as
            // text, so building a message never throws.
            return backend.requests().toString();
        } catch (Exception e) {
            return e.toString();
        }
    }

    static boolean logged(String path, String field) {
        return logged(path, field, 5000);
    }

    static boolean logged(String path, String field, long millis) {
        // Matches any logged request that contains both strings. An empty field matches any
        // request to the path, as request() uses. A read failure counts as "not yet" and the wait
        // goes on.
        return waitFor(() -> {
            try {
                return backend.requests().stream().anyMatch(r -> r.contains(path) && r.contains(field));
            } catch (Exception e) {
                return false;
            }
        }, millis);
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The latest request to the path, once it is logged. */
    static String request(String path) {
        // This assertion guarantees at least one match, which is why the open-ended backward loop
        // below always returns before the index passes 0.
        assertTrue(path + " in " + requests(), logged(path, ""));
        try {
            List<String> all = backend.requests();
            // Searches from the end, so after two Task/addSubmit calls the second is returned.
            for (int i = all.size() - 1; ; i--) if (all.get(i).contains(path)) return all.get(i);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps 确定 on the option picker, the last one shown over the activity's content. */
    static void confirmPicker(Activity activity) {
        // Gathers every visible "确定" text in depth-first order. The last one gathered is taken as
        // the topmost picker's button.
        List<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), "确定", found);
        assertTrue("picker shown", !found.isEmpty());
        found.get(found.size() - 1).performClick();
    }

    private static void collect(View view, String text, List<View> out) {
        // Prunes invisible subtrees, so buttons of hidden pickers are never collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // contentEquals compares the shown CharSequence exactly, with no trimming.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, out);
        }
    }

    @Test
    public void m01PublishAnUrgentArticleTaskToAStaffMember() throws Exception {
        PublishTasksActivity publish = start(PublishTasksActivity.class, intent(PublishTasksActivity.class));
        // "每月" showing means the form has loaded from Task/addBefore.
        shown(publish, "每月");
        // Submitting before a receiver is chosen must stop with the receiver toast.
        publish.findViewById(R.id.replay).performClick();
        assertTrue(waitFor(() -> "请选择接收人".equals(toast()), 3000));

        publish.findViewById(R.id.imageReceiver).performClick();
        TaskReceiverActivity receivers = start(TaskReceiverActivity.class, nextStarted());
        // The only staff row, id 11, which later appears in the submit body.
        row(shown(receivers, "王五")).performClick();
        receivers.findViewById(R.id.btnSure).performClick();
        assertTrue(receivers.isFinishing());
        // Lets the receiver result reach the publish screen before the next tap.
        idle();

        publish.findViewById(R.id.viewIsContents).performClick();
        idle();
        publish.findViewById(R.id.viewPublishContent).performClick();
        // The content picker has one option, with v "1". Confirming it leads to the article
        // chooser, and the submit later carries content_type 1.
        confirmPicker(publish);
        ArticleActivity articles = start(ArticleActivity.class, nextStarted());
        row(shown(articles, "文章一")).findViewById(R.id.imageChoose).performClick();
        articles.findViewById(R.id.btnSure).performClick();
        // The chosen article id a1 is sent back as content_id.
        shown(publish, "文章一");

        publish.findViewById(R.id.viewTime).performClick();
        // The urgency picker's only option is "2小时" with v "2", sent as urgent 2.
        confirmPicker(publish);
        shown(publish, "2小时");
        ((EditText) publish.findViewById(R.id.editDetails)).setText("请转发秋季报名");
        // The expected fields trace back to the replies: "11" from Staff/home, read from aimsDes,
        // a1 from Adget/index and the typed details.
        publish.findViewById(R.id.replay).performClick();
        String submit = request("Task/addSubmit");
        for (String field : new String[]{"\"11\"", "请转发秋季报名", "\"content_type\": \"1\"", "\"content_id\": \"a1\"",
                "\"aims_type\": \"read\"", "\"task_type\": \"1\"", "\"urgent\": \"2\""}) {
            assertTrue(field + " in " + submit, submit.contains(field));
        }
        assertTrue(waitFor(() -> "发布成功".equals(toast()), 5000));
        // After publishing, the pager has moved to its second page.
        assertEquals(1, ((ViewPager) publish.findViewById(R.id.mViewPager)).getCurrentItem());

        // The next task is not sent to the last one's receivers: they are picked again.
        long sent = backend.requests().stream().filter(r -> r.contains("Task/addSubmit")).count();
        ((ViewPager) publish.findViewById(R.id.mViewPager)).setCurrentItem(0);
        ((EditText) publish.findViewById(R.id.editDetails)).setText("请转发冬季报名");
        // The Task/addSubmit count was taken just before this tap. If no new submit is logged, the
        // earlier receiver choice was not reused.
        publish.findViewById(R.id.replay).performClick();
        assertTrue(toast(), waitFor(() -> "请选择接收人".equals(toast()), 3000));
        // Idles before the recount, so a submit already queued would show up in the log.
        idle();
        assertEquals(requests(), sent, backend.requests().stream().filter(r -> r.contains("Task/addSubmit")).count());
    }

    @Test
    public void m02PublishedAndReceivedTabsLoad() {
        PublishTasksActivity publish = start(PublishTasksActivity.class, intent(PublishTasksActivity.class));
        // Opening the published tab must send a paged Task/myRelease request.
        shown(publish, "我发布的").performClick();
        assertTrue(logged("Task/myRelease", "page"));
        row(shown(publish, "推广秋季报名")).performClick();
        Intent sent = nextStarted();
        // The row's id 31 comes from the Task/myRelease reply and is passed on as the "id" extra.
        assertEquals(MySendInfoActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("31", sent.getStringExtra("id"));
        shown(publish, "我收到的").performClick();
        // The received tab shows the type tab from a Task/my reply, taking one reply from that
        // sequence.
        shown(publish, "紧急任务");
    }

    @Test
    public void u13TrackASentTaskAndTerminateIt() {
        MySendInfoActivity info = start(MySendInfoActivity.class, intent(MySendInfoActivity.class).putExtra("id", "31").putExtra("type", ""));
        // The id extra must reach the Task/sendInfo request.
        assertTrue(logged("Task/sendInfo", "31"));
        shown(info, "推广秋季报名");
        shown(info, "王五");
        shown(info, "终止任务").performClick();
        String done = request("Task/sendDone");
        // Terminating sends both the task id and "stop" in one Task/sendDone request.
        assertTrue(done, done.contains("31") && done.contains("stop"));
        assertTrue(waitFor(() -> "终止任务完成".equals(toast()), 5000));
        // After the success toast the screen closes itself.
        assertTrue(info.isFinishing());
    }

    @Test
    public void m03MyReceivedTasksByType() {
        TaskActivity tasks = start(TaskActivity.class, intent(TaskActivity.class));
        // The type tab comes from the shared head of each Task/my reply.
        shown(tasks, "紧急任务");
        row(shown(tasks, "转发文章")).performClick();
        Intent info = nextStarted();
        assertEquals(TaskInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("41", info.getStringExtra("id"));

        // A failed next page is asked for again when its footer is tapped, not skipped. Other cases may
        // have taken some of the full pages, so page on until the failed one (the 9th reply) is served.
        androidx.recyclerview.widget.RecyclerView list = tasks.findViewById(R.id.recyclerView);
        // Each round records the request count and the footer position (the last adapter item),
        // then scrolls there. It waits until a new Task/my request is logged and the footer is
        // bound. The rounds stop once nine requests exist, whatever m01 or m02 took earlier.
        while (myRequests().size() < 9) {
            int asked = myRequests().size(), footer = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(footer);
            assertTrue(requests(), waitFor(() -> myRequests().size() > asked && list.findViewHolderForAdapterPosition(footer) != null, 5000));
            idle();
        }
        // The footer now belongs to the failed ninth reply, and tapping it sends the tenth
        // request.
        int footer = list.getAdapter().getItemCount() - 1;
        list.findViewHolderForAdapterPosition(footer).itemView.performClick();
        shown(tasks, "转发海报");
        // The failed request was for a later page, not a reload of page 1.
        assertTrue(myRequests().get(8), !myRequests().get(8).contains("\"page\": \"1\""));
        // The retry is byte-for-byte the same request, so the failed page was not skipped.
        assertEquals("the same page again", myRequests().get(8), myRequests().get(9));
    }

    private static List<String> myRequests() {
        try {
            // The closing quote keeps only Task/my itself. For example, Task/myRelease and
            // Task/myInfo are left out, because the text after "Task/my" in their entries is not a
            // quote.
            return backend.requests().stream().filter(r -> r.contains("Task/my\"")).collect(java.util.stream.Collectors.toList());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void m04OpenATaskAndItsArticle() {
        // Type "1" matches the reply's content_type "1", which shows the linked article block.
        Intent intent = intent(TaskInfoActivity.class).putExtra("id", "41").putExtra("type", "1");
        TaskInfoActivity info = start(TaskInfoActivity.class, intent);
        shown(info, "待完成");
        shown(info, "秋季新品");
        info.findViewById(R.id.viewArticle).performClick();
        Intent web = nextStarted();
        // The url comes from obj.url. The numeric item_id 8 arrives as the string extra "8".
        assertEquals("https://h5.example/a/8", web.getStringExtra("url"));
        assertEquals("8", web.getStringExtra("Web_aid"));
    }

    @Test
    public void n01MyActivitiesSwitchOffAndOpen() {
        TokerEventActivity events = start(TokerEventActivity.class, intent(TokerEventActivity.class));
        View card = row(shown(events, "秋季拼团"));
        // Toggling the card's switch sends Task id 61 to Activity/enableOrDisable. The reply's
        // info text is then shown as the toast.
        card.findViewById(R.id.mSwitch).performClick();
        assertTrue(logged("Activity/enableOrDisable", "61"));
        assertTrue(waitFor(() -> "已关闭".equals(toast()), 5000));
        row(shown(events, "秋季拼团")).performClick();
        // Tapping the card opens the activity's url from the Tuoke/index reply.
        assertEquals("https://h5.example/tk/61", nextStarted().getStringExtra("url"));
    }

    @Test
    public void n02ScanAVoucherAndVerifyIt() {
        // Camera permission is granted before the scan tap, so the capture screen is started for a
        // result.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TokerEventActivity events = start(TokerEventActivity.class, intent(TokerEventActivity.class));
        events.findViewById(R.id.ivRight).performClick();
        ShadowActivity shadow = Shadows.shadowOf(events);
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals(MyCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadow.getNextStartedActivity(); // the same start, also kept in the plain started list

        // A successful scan result with code T-88 is handed back as the capture screen's result.
        Intent result = new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, "T-88");
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, result);
        // The scanned code must reach Pub/scanCode.
        assertTrue(logged("Pub/scanCode", "T-88"));
        assertTrue(waitFor(() -> shadow.peekNextStartedActivity() != null, 5000));
        // The verification screen gets the intent made from the Pub/scanCode reply, including its
        // name.
        TuokeVerificationActivity verify = start(TuokeVerificationActivity.class, shadow.getNextStartedActivity());
        shown(verify, "赵六");
        shown(verify, "确定核销").performClick();
        // Confirming sends the same code to Activity/confirmVerification, and success opens
        // VerificationSuccessActivity.
        assertTrue(logged("Activity/confirmVerification", "T-88"));
        ShadowActivity verifyShadow = Shadows.shadowOf(verify);
        assertTrue(waitFor(() -> verifyShadow.peekNextStartedActivity() != null, 5000));
        assertEquals(VerificationSuccessActivity.class.getName(), verifyShadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void n02bPartnerAmountTypedFromAPoint() {
        // The detail is built in code and passed straight in as the "detail" extra, with partner
        // flag "1" and ratio 10, so no scan or request is needed.
        ScanCodeModel.DataBean detail = new ScanCodeModel.DataBean();
        detail.setIs_partner("1");
        detail.setRatio(10);
        detail.setVerification_code("T-89");
        detail.setName("孙八");
        detail.setNew_list(new java.util.ArrayList<>());
        TuokeVerificationActivity verify = start(TuokeVerificationActivity.class,
                intent(TuokeVerificationActivity.class).putExtra("detail", detail));
        shown(verify, "确定核销").performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText amount = popup.findViewById(R.id.edit1);
        // The amount is typed as a bare point and then a 5. With ratio 10, an amount of ".5" must
        // show ".05" in the second field.
        amount.setText(".");
        amount.append("5");
        assertEquals(".05", ((EditText) popup.findViewById(R.id.edit2)).getText().toString());
    }

    @Test
    public void n03VerificationRecordsAndSearch() {
        VerificationRecordActivity records = start(VerificationRecordActivity.class, intent(VerificationRecordActivity.class));
        shown(records, "钱七");
        EditText search = records.findViewById(R.id.searchEt);
        search.setText("钱");
        // The search is sent through the keyboard's search action, and the request must carry the
        // typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(logged("Activity/verification", "钱"));

        // A failed next page is asked for again when its row is tapped, not skipped.
        assertTrue(requests(), waitFor(() -> verificationRequests().size() == 4, 5000));
        // By now the four full replies are used up by the tab loads and the search. The next
        // Activity/verification request gets the failure.
        idle();
        // Several VerificationFragment tabs exist, so the one visible to the user is picked to
        // find the list on screen.
        VerificationFragment shownTab = (VerificationFragment) records.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VerificationFragment && ((VerificationFragment) f).isVisibleToUser()).findFirst().get();
        androidx.recyclerview.widget.RecyclerView list = shownTab.getView().findViewById(R.id.rv);
        // Position 10 is just past the ten records. Bringing it on screen sends the fifth request,
        // for page 2, which fails.
        list.scrollToPosition(10);
        assertTrue(requests(), waitFor(() -> verificationRequests().size() == 5 && list.findViewHolderForAdapterPosition(10) != null, 5000));
        assertTrue(verificationRequests().get(4).contains("\"page\": \"2\""));
        idle();
        // Tapping the row at position 10 asks for page 2 again. That sixth request gets the
        // single-record reply.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        shown(records, "孙八");
        assertTrue(verificationRequests().get(5).contains("\"page\": \"2\""));
    }

    private static List<String> verificationRequests() {
        try {
            // Counts requests from every tab and from the search together, since all of them take
            // from the same reply sequence.
            return backend.requests().stream().filter(r -> r.contains("Activity/verification")).collect(java.util.stream.Collectors.toList());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
