/*
 * Runs the live-streaming screens under Robolectric against one local backend that is seeded once
 * for the class with canned JSON replies keyed by API path. Each test starts an activity directly
 * or from the intent the previous screen started. It then clicks through views, dialogs and
 * popups, and checks the texts on screen, toasts, the next started intent and the raw request
 * lines the backend recorded. Screens that read their input from elsewhere get it from intent
 * extras or from EventBus sticky events posted before they start. The backend and its request log
 * are shared by every test, while sign-in is reset before each one.
 */
package cn.zennevan.www.live;

import static cn.zennevan.www.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static cn.zennevan.www.form.FormWebJobsTest.withText;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.mvp.model.entity.StaffHome;
import cn.zennevan.www.mvp.model.entity.TuoKeModel;
import cn.zennevan.www.mvp.ui.activity.BuildLiveActivity;
import cn.zennevan.www.mvp.ui.activity.LiveAnblActivity;
import cn.zennevan.www.mvp.ui.activity.LiveDescActivity;
import cn.zennevan.www.app.net.response.LiveRoom_closeLiveResponse;
import cn.zennevan.www.app.net.response.LiveRoom_roomInfoResponse;
import cn.zennevan.www.mvp.ui.activity.LiveDataDescActivity;
import cn.zennevan.www.mvp.ui.activity.LiveEndActivity;
import cn.zennevan.www.mvp.ui.activity.LiveEndActivityBean;
import cn.zennevan.www.mvp.ui.activity.LiveIndexActivity;
import cn.zennevan.www.mvp.ui.activity.LiveJuBaoImageActivity;
import cn.zennevan.www.mvp.ui.activity.LiveTipOffActivity;
import cn.zennevan.www.mvp.ui.activity.LiveZhuBoEndActivity;
import cn.zennevan.www.mvp.ui.activity.MyTCAudienceActivity;
import cn.zennevan.www.mvp.ui.activity.MyTCCameraAnchorActivity;
import cn.zennevan.www.mvp.ui.activity.MyTCPlaybackActivity;
import cn.zennevan.www.mvp.ui.activity.invitationPageListActivity;

/** The live screens reached from the workbench tile, and the live screens nothing opens, started directly. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * Created in startBackend and closed in stopBackend; shows and requested read its request log,
     * the first for failure messages and the second for assertions.
     */
    private static BackendStandIn backend;

    /** Waits until the screen shows the text; on failure says what it shows and what was asked. */
    private static void shows(Activity activity, String text) {
        // The result is kept rather than asserted at once, so the failure message can carry the
        // texts on screen at that moment and the backend's request log.
        boolean ok = waitFor(() -> texts(activity).contains(text), 5000);
        try {
            // requests() throws the checked IOException, so it is wrapped in an AssertionError and
            // shows needs no throws clause.
            assertTrue(text + " not in " + texts(activity) + " after " + backend.requests(), ok);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = backend("{"
                + "\"Live/shareUrl\": {\"status\":1,\"data\":{\"shareImg\":\"\",\"shareUrl\":\"https://h5.example/live/7\",\"shareTitle\":\"新品发布会\",\"shareDes\":\"回放\"}},"
                + "\"Live/allList\": {\"status\":1,\"cate\":[{\"id\":\"0\",\"name\":\"全部\",\"act\":1}],\"page\":{\"pageSize\":10},"
                + "\"data\":[{\"live_id\":\"7\",\"status\":0,\"title\":\"新品发布会\",\"name\":\"王主播\",\"time_text\":\"12-20 19:00\",\"tag\":\"新品\"}]}"
                + ",\"Live/myList\": {\"status\":1,\"cate\":[],\"page\":{\"pageSize\":10},"
                + "\"data\":[{\"live_id\":\"8\",\"status\":0,\"title\":\"我的周年庆直播\",\"time_text\":\"12-25 20:00\",\"browse_num\":\"40\",\"appointment_num\":\"6\"}]},"
                + "\"Live/introduce\": {\"status\":1,\"anchor_info\":{\"id\":\"9\",\"name\":\"王主播\"},\"data\":{\"live_title\":\"新品发布会\",\"title\":\"新品发布会\",\"desc\":\"新品首发\","
                + "\"cover_img\":\"http://127.0.0.1/old.jpg\",\"start_time\":1766000000,\"is_now\":\"0\",\"insert_type\":0,\"is_me\":\"1\",\"record_status\":\"3\",\"record_reservetime\":\"3600\","
                + "\"live_type\":\"1\",\"time_status\":\"1\",\"label_list\":[\"新品\"],\"anchor_list\":[],\"good_list\":[],\"form_list\":[],\"activity_list\":[]}}"
                + ",\"Upload/uploadFile\": {\"status\":1,\"code\":0,\"path\":\"http://127.0.0.1/cover.jpg\"},"
                + "\"Live/addLive\": {\"status\":1,\"info\":\"ok\"},\"Live/editLive\": {\"status\":1,\"info\":\"ok\"}"
                + ",\"LiveRoom/roomInfo\": {\"status\":1,\"is_playback\":\"1\",\"live_play_url\":\"http://127.0.0.1/replay.mp4\",\"zan_num\":\"12\",\"live_id\":\"7\","
                + "\"live_no\":\"1007\",\"goods_count\":\"1\",\"insert_type\":1,\"anchor_info\":{\"id\":\"9\",\"name\":\"王主播\",\"hot_num\":\"88\"},"
                + "\"anchor_current_goods\":{\"goods_id\":\"3\",\"title\":\"保温杯\",\"price\":\"39.00\"}}"
                + ",\"Live/zan\": {\"status\":1},\"Live/goodsUpList\": {\"status\":1,\"data\":[{\"title\":\"保温杯\",\"price\":\"39.00\"}]}"
                + ",\"Live/tipOffType\": {\"status\":1,\"data\":[{\"type_id\":\"2\",\"type_text\":\"虚假宣传\"}]},\"Live/tipOff\": {\"status\":1,\"info\":\"ok\"}"
                + ",\"Live/getUserList\": {\"status\":1,\"list\":[{\"uid\":\"5\",\"nickname\":\"小红\"}],\"new_in\":[{\"uid\":\"5\",\"nickname\":\"小红\"}]}"
                + ",\"Live/dataDetail\": {\"status\":1,\"live_info\":{\"title\":\"双十二专场\",\"time_text\":\"12-12\",\"anchor_name\":\"王主播\",\"tag\":\"新品\"},"
                + "\"live_count\":{\"browse_num\":100,\"conversion_rate\":\"9%\"},\"order_count\":{\"sale_num\":\"9\"},\"invitation_list\":[{\"name\":\"李四\",\"invitation_num\":\"3\"}]}"
                + ",\"Live/invitationPageList\": {\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"name\":\"李四\",\"position\":\"销售\",\"invitation_num\":\"3\"}]}"
                + ",\"Live/reportData\": {\"status\":1,\"page\":{\"pageSize\":10},\"total_count\":{\"time_text\":\"近30天\",\"total_open\":\"5\",\"total_watch\":\"321\",\"total_sale\":\"18\"},"
                + "\"data\":[{\"title\":\"双十二专场\",\"name\":\"王主播\",\"time_text\":\"12-12\",\"browse_num\":\"100\",\"watch_num\":\"80\",\"sale_num\":\"9\",\"jump_url\":\"http://127.0.0.1/r\"}]}"
                + ",\"Live/anbl\": {\"status\":1,\"page\":{\"pageSize\":10},\"tab\":[{\"type\":\"1\",\"name\":\"预约人数\",\"people_num\":\"5\"},"
                + "{\"type\":\"2\",\"name\":\"浏览人数\",\"people_num\":\"12\"}],\"data\":[{\"nickname\":\"小红\"}]}"
                + "}");
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once, after every test in the class.
        backend.close();
    }

    /** Signed in, and without the loading dialog an earlier test's screen left in the app's static (a new process has none). */
    @Before
    public void signIn() throws Exception {
        signedIn(true);
    }

    private static LiveIndexActivity liveIndex() {
        // Each call builds a fresh index whose ViewPager shows all lives on page 0, the user's own
        // lives on page 1 and live data on page 2, as l04 and l08 rely on.
        return start(LiveIndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveIndexActivity.class));
    }

    @Test
    public void l01BrowseAllLivesAndOpenOne() {
        LiveIndexActivity activity = liveIndex();
        shows(activity, "新品发布会");
        assertTrue(texts(activity).contains("王主播"));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The list fills only after the allList reply. findViewHolderForAdapterPosition stays null
        // until the row is laid out, so the click waits for it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started activities without launching them, so the intent is read
        // back and its target class compared.
        Intent next = nextStarted();
        assertEquals(LiveDescActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void l02CreateALiveFromTheAllLivesPage() throws Exception {
        LiveIndexActivity index = liveIndex();
        // The add button starts the build screen, and its recorded intent is passed to
        // filledNewLive to start it by hand.
        index.findViewById(R.id.addLiveIv).performClick();
        BuildLiveActivity activity = filledNewLive(nextStarted(), "周末特卖");
        activity.findViewById(R.id.queryBt).performClick();
        // Saving finishes the build screen once the addLive reply arrives, so finishing is the
        // sign that the save went through.
        assertTrue(waitFor(activity::isFinishing, 4000));
        String add = requested("Live/addLive");
        // The request must carry the typed title, the cover URL from the upload reply and host id
        // "9" from the sticky host event in filledNewLive.
        assertTrue(add, add.contains("周末特卖") && add.contains("http://127.0.0.1/cover.jpg") && add.contains("\"9\""));
        // After saving, the index is expected to have moved to page 1, the user's own lives.
        assertEquals(1, ((ViewPager) index.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** A new live with host, cover, title and description filled in, not yet saved. */
    private static BuildLiveActivity filledNewLive(Intent intent, String title) throws Exception {
        BuildLiveActivity activity = start(BuildLiveActivity.class, intent);
        StaffHome.DataBean host = new StaffHome.DataBean();
        host.setId("9");
        host.setName("王主播");
        // Posting sticky makes the event reach the screen whether it subscribes to EventBus before
        // or after this post.
        EventBus.getDefault().postSticky(new BaseEvent("receiverBeans", host));
        activity.findViewById(R.id.choosePicLL).performClick();
        // The picture picker is started for a result, and its intent is needed to hand the result
        // back.
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        LocalMedia cover = new LocalMedia();
        // A real temporary file gives the picked media a cut path. Upload/uploadFile then answers
        // with the cover URL.
        cover.setCutPath(File.createTempFile("cover", ".jpg").getPath());
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(cover))));
        ((EditText) activity.findViewById(R.id.liveTitleTv)).setText(title);
        ((EditText) activity.findViewById(R.id.liveDescTv)).setText("限时优惠");
        // The method returns only after the upload reply has set the image URL, so a later save
        // includes the cover.
        assertTrue(waitFor(() -> "http://127.0.0.1/cover.jpg".equals(activity.getIamgeUrl()), 4000));
        return activity;
    }

    /** The scheduled tab is picked and its time picker left without a pick: the live is not sent with start time 0. */
    @Test
    public void l09ScheduledLiveWithoutAStartTime() throws Exception {
        BuildLiveActivity activity = filledNewLive(new Intent(RuntimeEnvironment.getApplication(), BuildLiveActivity.class), "晚间专场");
        ((ViewGroup) activity.findViewById(R.id.liveTimeSwitch)).getChildAt(1).performClick();
        // Child 1 of liveTimeSwitch is the scheduled tab. With no time picked, saving is refused
        // with a toast.
        activity.findViewById(R.id.queryBt).performClick();
        // idle lets the toast be posted before it is read.
        idle();
        assertEquals("请选择开始时间", toast());
        // No request line contains this test's title, so no add request was sent.
        assertNull(requested("晚间专场"));
    }

    /** Activities are inserted, then the insert type is set back to none: the live is saved without them. */
    @Test
    public void l10InsertNoneAfterPickingActivities() throws Exception {
        BuildLiveActivity activity = filledNewLive(new Intent(RuntimeEnvironment.getApplication(), BuildLiveActivity.class), "清仓专场");
        // chooseLL opens a dialog of insert types, and the 活动 item is clicked in that dialog's
        // view tree.
        activity.findViewById(R.id.chooseLL).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "活动").performClick();
        TuoKeModel.Result.ListBean picked = new TuoKeModel.Result.ListBean();
        picked.setId("31");
        // The picked activity, id 31, arrives as a non-sticky POST_TK_TASK event, so only the
        // screen already subscribed receives it.
        EventBus.getDefault().post(new BaseEvent("POST_TK_TASK", new ArrayList<>(Arrays.asList(picked))));
        activity.findViewById(R.id.chooseLL).performClick();
        // The dialog is reopened and 无 chosen, resetting the insert type after activities were
        // picked.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无").performClick();
        activity.findViewById(R.id.queryBt).performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        String add = requested("清仓专场");
        // The match is on the logged request text with its spacing: insert_type "0" and an empty
        // activity_ids.
        assertTrue(add, add.contains("\"insert_type\": \"0\"") && add.contains("\"activity_ids\": \"\""));
    }

    /**
     * Returns the first logged request line that contains the key, or null when none does. Callers
     * key on an API path, or on a title only their own test uses.
     */
    private static String requested(String path) {
        try {
            // Wrapped as in shows, so callers and lambdas need no throws clause.
            for (String line : backend.requests()) if (line.contains(path)) return line;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    @Test
    public void l04MyLivesTab() {
        LiveIndexActivity activity = liveIndex();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 loads Live/myList, whose one live is titled 我的周年庆直播.
        shows(activity, "我的周年庆直播");
        // appointment_num "6" from that reply is expected beside the 预约数 label.
        assertTrue(texts(activity).contains("预约数") && texts(activity).contains("6"));
    }

    @Test
    public void l05LiveDetails() {
        LiveDescActivity activity = start(LiveDescActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveDescActivity.class).putExtra("id", "7"));
        // The test expects the seeded live_type "1" to show as 直播类型:直播.
        shows(activity, "直播类型:直播");
        // It also expects time_status "1" to show as 时间状态:未开始, together with the 直播未开始 notice.
        assertTrue(texts(activity).toString(), texts(activity).contains("时间状态:未开始") && texts(activity).contains("直播未开始"));
    }

    @Test
    public void l06ReservationAndViewCounts() {
        LiveAnblActivity activity = start(LiveAnblActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveAnblActivity.class).putExtra("id", "7"));
        shows(activity, "小红");
        // Each tab label joins name and people_num; 预约人数 with 5 becomes 预约人数(5).
        shows(activity, "预约人数(5)");
        assertTrue(texts(activity).contains("浏览人数(12)"));
    }

    @Test
    public void l08LiveDataTab() {
        LiveIndexActivity activity = liveIndex();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 loads Live/reportData, whose one row is titled 双十二专场.
        shows(activity, "双十二专场");
        // total_watch "321" and time_text 近30天 come from that reply's total_count.
        assertTrue(texts(activity).contains("321") && texts(activity).contains("近30天"));
    }

    @Test
    public void l03EditAScheduledLive() {
        LiveDescActivity desc = start(LiveDescActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveDescActivity.class).putExtra("id", "7"));
        shows(desc, "直播类型:直播");
        // The main looper is advanced 2 seconds so the details countdown has run before the edit
        // starts.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the countdown runs
        // changeTv opens the build screen for live 7 in edit mode, and its recorded intent is
        // started by hand.
        desc.findViewById(R.id.changeTv).performClick();
        BuildLiveActivity activity = start(BuildLiveActivity.class, nextStarted());
        EditText title = activity.findViewById(R.id.liveTitleTv);
        // The title field is filled asynchronously from the introduce reply, so the test waits
        // before overwriting it.
        assertTrue(waitFor(() -> "新品发布会".equals(title.getText().toString()), 4000));
        title.setText("新品发布会(改)");
        activity.findViewById(R.id.queryBt).performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        String edit = requested("Live/editLive");
        // No new picture was picked, so the edit is expected to keep live id 7, host id 9 and the
        // old cover old.jpg.
        assertTrue(edit, edit.contains("新品发布会(改)") && edit.contains("\"7\"") && edit.contains("\"9\"") && edit.contains("old.jpg"));
        assertEquals("修改直播成功", toast());

        // The details reload and count down from the new reply, once: the shown time only goes down.
        TextView countdown = desc.findViewById(R.id.delayTimeTv);
        // The details reload after the edit, and record_reservetime 3600 seconds shows as
        // 01:00:00.
        assertTrue(countdown.getText().toString(), waitFor(() -> "01:00:00".equals(countdown.getText().toString()), 4000));
        // last starts at the 3600 seconds shown by 01:00:00.
        int last = 3600;
        // Thirty steps of 100 ms advance the clock by 3 seconds in total.
        for (int i = 0; i < 30; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            String[] shown = countdown.getText().toString().split(":");
            // Each reading is turned back into seconds; for example, 00:59:58 gives 0*3600 + 59*60
            // + 58 = 3598.
            int left = Integer.parseInt(shown[0]) * 3600 + Integer.parseInt(shown[1]) * 60 + Integer.parseInt(shown[2]);
            // A reading above the previous one fails here, which is how a count that jumps back up
            // is caught.
            assertTrue(left + " after " + last, left <= last);
            last = left;
        }
    }

    /** LiteAV is a stand-in here (its served classes fail JVM verification), so the replay shows the room and plays nothing; like, goods sheet, report. */
    @Test
    public void l07WatchAReplayLikeSeeGoodsAndReport() throws Exception {
        LiveDescActivity desc = start(LiveDescActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveDescActivity.class).putExtra("id", "7"));
        desc.findViewById(R.id.seeBackPlayBt).performClick();
        // The one-element array lets the lambda keep the intent it found, because a captured local
        // must be effectively final.
        Intent[] next = {null};
        // The replay screen is started only after the button's handling completes, so the intent
        // is polled instead of read once.
        assertTrue(waitFor(() -> (next[0] = nextStarted()) != null, 4000));
        MyTCPlaybackActivity replay = start(MyTCPlaybackActivity.class, next[0]);
        // The test expects live_no "1007" from roomInfo to appear as ID:1007, along with the
        // anchor name.
        assertTrue(texts(replay).toString(), texts(replay).contains("ID:1007") && texts(replay).contains("王主播"));
        replay.findViewById(R.id.likeBt).performClick();
        // The like button sends Live/zan, and the test waits for that request to be logged.
        assertTrue(waitFor(() -> requested("Live/zan") != null, 4000));
        replay.findViewById(R.id.shareBt).performClick();
        // The share dialog is recognised by its viewWX view. It is dismissed so that
        // getLatestDialog later returns the report confirmation instead.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.viewWX) != null, 4000));
        ShadowDialog.getLatestDialog().dismiss();
        replay.findViewById(R.id.imageKeFu).performClick();
        assertTrue(waitFor(() -> {
            // The goods sheet is a DialogFragment with the tag "dialog". Its view exists only
            // after the fragment transaction runs, hence the null checks before looking for 保温杯
            // from Live/goodsUpList.
            DialogFragment sheet = (DialogFragment) replay.getSupportFragmentManager().findFragmentByTag("dialog");
            return sheet != null && sheet.getView() != null && texts(sheet.getView()).contains("保温杯");
        }, 4000));

        replay.findViewById(R.id.moreBt).performClick();
        // The more button shows a PopupWindow, and the jubaoTv item in it opens the report screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.jubaoTv).performClick();
        LiveTipOffActivity tipOff = start(LiveTipOffActivity.class, nextStarted());
        shows(tipOff, "虚假宣传");
        ((RecyclerView) tipOff.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox).performClick();
        // Once report type 2 is checked, xiayibuBt brings up a confirmation dialog, and zhunbaoBt
        // in it starts the photo screen.
        tipOff.findViewById(R.id.xiayibuBt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zhunbaoBt).performClick();
        LiveJuBaoImageActivity photos = start(LiveJuBaoImageActivity.class, nextStarted());
        ((RecyclerView) photos.findViewById(R.id.PersonSetActivityImageRv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv).performClick();
        // Clicking the first photo slot starts the picker for a result, which is answered with a
        // real temporary file as in filledNewLive.
        Intent picker = Shadows.shadowOf(photos).getNextStartedActivityForResult().intent;
        LocalMedia shot = new LocalMedia();
        shot.setCutPath(File.createTempFile("shot", ".jpg").getPath());
        Shadows.shadowOf(photos).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(shot))));
        photos.findViewById(R.id.xiayibuBt).performClick();
        // The photo screen finishes once the tipOff reply arrives.
        assertTrue(waitFor(photos::isFinishing, 5000));
        // The trailing quote keeps Live/tipOffType from matching, since that path also begins with
        // Live/tipOff.
        String report = requested("Live/tipOff\"");
        // The report must carry live id 7, type id 2 and the uploaded image path, which the upload
        // reply gives as cover.jpg.
        assertTrue(report, report.contains("\"7\"") && report.contains("\"2\"") && report.contains("cover.jpg"));
        assertEquals("举报成功，等待后台人员核实处理", toast());
    }

    @Test
    public void l07bReportPassesOnTheTypedReason() {
        LiveTipOffActivity tipOff = start(LiveTipOffActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveTipOffActivity.class).putExtra("id", "7"));
        shows(tipOff, "虚假宣传");
        RecyclerView types = tipOff.findViewById(R.id.recyclerView);
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox).performClick();
        // idle lets the check take effect before the row's reason field is written.
        idle();
        ((EditText) types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleEt)).setText("夸大功效");
        tipOff.findViewById(R.id.xiayibuBt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zhunbaoBt).performClick();
        Intent next = nextStarted();
        assertEquals(LiveJuBaoImageActivity.class.getName(), next.getComponent().getClassName());
        // The typed reason is expected to travel to the photo screen as the Source extra.
        assertEquals("夸大功效", next.getStringExtra("Source"));
    }

    /** Nothing opens the host screen: started as startTcCameraAnchorActivity would; IM login (no IM server here) stops the start. */
    @Test
    public void u01HostScreenLoadsRoomAndAudience() {
        MyTCCameraAnchorActivity anchor = start(MyTCCameraAnchorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTCCameraAnchorActivity.class).putExtra("LIVE_ID", "7"));
        // 88 is hot_num from the anchor_info of the roomInfo reply, so its appearance means the
        // room loaded.
        shows(anchor, "88");
        // Both the audience-list and room requests carry the live id given in the LIVE_ID extra.
        assertTrue(requested("Live/getUserList").contains("\"7\"") && requested("LiveRoom/roomInfo").contains("\"7\""));
        anchor.findViewById(R.id.startLiveBt).performClick();
        // The toast is read repeatedly until the failed-login message appears or 3 seconds pass.
        assertTrue(waitFor(() -> "登录IM失败".equals(toast()), 3000));
    }

    @Test
    public void u02AudienceScreenShowsTheRoom() {
        // The audience screen takes its room from a sticky LiveRoom_roomInfoResponse posted before
        // it starts, built here from JSON with Gson.
        EventBus.getDefault().postSticky(new Gson().fromJson("{\"live_no\":\"1007\",\"zan_num\":\"12\",\"anchor_info\":{\"name\":\"王主播\",\"hot_num\":\"88\"}}",
                LiveRoom_roomInfoResponse.class));
        MyTCAudienceActivity audience = start(MyTCAudienceActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTCAudienceActivity.class));
        // Anchor name, hot_num, live_no and zan_num must all appear.
        assertTrue(texts(audience).toString(), texts(audience).containsAll(Arrays.asList("王主播", "88", "1007", "12")));
    }

    @Test
    public void u03LiveDataDetailInvitationsAndEndScreens() {
        LiveDataDescActivity data = start(LiveDataDescActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveDataDescActivity.class).putExtra("id", "7"));
        // The detail screen loads Live/dataDetail for id 7, and its invitation_list supplies 李四.
        shows(data, "浏览介绍页/人");
        shows(data, "李四");
        assertTrue(texts(data).containsAll(Arrays.asList("双十二专场", "100")));
        // invitationListBt opens the paged list from Live/invitationPageList, whose row has the
        // position 销售.
        data.findViewById(R.id.invitationListBt).performClick();
        invitationPageListActivity invitations = start(invitationPageListActivity.class, nextStarted());
        shows(invitations, "销售");

        // The host end screen reads a sticky LiveRoom_closeLiveResponse posted before it starts.
        EventBus.getDefault().postSticky(new Gson().fromJson("{\"status\":1,\"data\":{\"anchor_info\":{\"name\":\"王主播\"},\"live_time\":\"01:30:00\",\"watch_num\":\"321\"}}",
                LiveRoom_closeLiveResponse.class));
        LiveZhuBoEndActivity hostEnd = start(LiveZhuBoEndActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveZhuBoEndActivity.class));
        // The anchor name, live_time and watch_num from that reply must all appear.
        assertTrue(texts(hostEnd).toString(), texts(hostEnd).containsAll(Arrays.asList("王主播", "01:30:00", "321")));
        LiveEndActivityBean ended = new LiveEndActivityBean();
        ended.setName("王主播");
        ended.setHost("1.2万热度");
        // LiveEndActivity reads this sticky bean when it starts.
        EventBus.getDefault().postSticky(ended);
        LiveEndActivity end = start(LiveEndActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveEndActivity.class));
        // The test expects the host value "1.2万热度" to appear on the end screen as 1.2万人看过.
        assertTrue(texts(end).toString(), texts(end).contains("1.2万人看过"));
    }
}
