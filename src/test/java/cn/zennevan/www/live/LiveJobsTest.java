package cn.zennevan.www.live;

import static cn.zennevan.www.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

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

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.utils.LoadingDialogUtils;
import cn.zennevan.www.mvp.model.entity.StaffHome;
import cn.zennevan.www.mvp.ui.activity.BuildLiveActivity;
import cn.zennevan.www.mvp.ui.activity.LiveAnblActivity;
import cn.zennevan.www.mvp.ui.activity.LiveDescActivity;
import cn.zennevan.www.mvp.ui.activity.LiveIndexActivity;

/** Jobs L01–L08: the live screens reached from the workbench tile. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private static BackendStandIn backend;

    /** Waits until the screen shows the text; on failure says what it shows and what was asked. */
    private static void shows(Activity activity, String text) {
        boolean ok = waitFor(() -> texts(activity).contains(text), 5000);
        try {
            assertTrue(text + " not in " + texts(activity) + " after " + backend.requests(), ok);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = backend("{"
                + "\"Live/allList\": {\"status\":1,\"cate\":[{\"id\":\"0\",\"name\":\"全部\",\"act\":1}],\"page\":{\"pageSize\":10},"
                + "\"data\":[{\"live_id\":\"7\",\"status\":0,\"title\":\"新品发布会\",\"name\":\"王主播\",\"time_text\":\"12-20 19:00\",\"tag\":\"新品\"}]}"
                + ",\"Live/myList\": {\"status\":1,\"cate\":[],\"page\":{\"pageSize\":10},"
                + "\"data\":[{\"live_id\":\"8\",\"status\":0,\"title\":\"我的周年庆直播\",\"time_text\":\"12-25 20:00\",\"browse_num\":\"40\",\"appointment_num\":\"6\"}]},"
                + "\"Live/introduce\": {\"status\":1,\"data\":{\"live_title\":\"新品发布会\",\"is_me\":\"1\",\"record_status\":\"3\",\"record_reservetime\":\"3600\","
                + "\"live_type\":\"1\",\"time_status\":\"1\",\"label_list\":[\"新品\"],\"anchor_list\":[],\"good_list\":[],\"form_list\":[],\"activity_list\":[]}}"
                + ",\"Upload/uploadFile\": {\"status\":1,\"code\":0,\"path\":\"http://127.0.0.1/cover.jpg\"},"
                + "\"Live/addLive\": {\"status\":1,\"info\":\"ok\"}"
                + ",\"Live/reportData\": {\"status\":1,\"page\":{\"pageSize\":10},\"total_count\":{\"time_text\":\"近30天\",\"total_open\":\"5\",\"total_watch\":\"321\",\"total_sale\":\"18\"},"
                + "\"data\":[{\"title\":\"双十二专场\",\"name\":\"王主播\",\"time_text\":\"12-12\",\"browse_num\":\"100\",\"watch_num\":\"80\",\"sale_num\":\"9\",\"jump_url\":\"http://127.0.0.1/r\"}]}"
                + ",\"Live/anbl\": {\"status\":1,\"page\":{\"pageSize\":10},\"tab\":[{\"type\":\"1\",\"name\":\"预约人数\",\"people_num\":\"5\"},"
                + "{\"type\":\"2\",\"name\":\"浏览人数\",\"people_num\":\"12\"}],\"data\":[{\"nickname\":\"小红\"}]}"
                + "}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /** Signed in, and without the loading dialog an earlier test's screen left in the app's static (a new process has none). */
    @Before
    public void signIn() throws Exception {
        signedIn(true);
        Field dialog = LoadingDialogUtils.class.getDeclaredField("loadingDialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
    }

    private static LiveIndexActivity liveIndex() {
        return start(LiveIndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveIndexActivity.class));
    }

    @Test
    public void l01BrowseAllLivesAndOpenOne() {
        LiveIndexActivity activity = liveIndex();
        shows(activity, "新品发布会");
        assertTrue(texts(activity).contains("王主播"));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(LiveDescActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void l02CreateALiveFromTheAllLivesPage() throws Exception {
        LiveIndexActivity index = liveIndex();
        index.findViewById(R.id.addLiveIv).performClick();
        BuildLiveActivity activity = start(BuildLiveActivity.class, nextStarted());
        StaffHome.DataBean host = new StaffHome.DataBean();
        host.setId("9");
        host.setName("王主播");
        EventBus.getDefault().postSticky(new BaseEvent("receiverBeans", host));
        activity.findViewById(R.id.choosePicLL).performClick();
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        LocalMedia cover = new LocalMedia();
        cover.setCutPath(File.createTempFile("cover", ".jpg").getPath());
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(cover))));
        ((EditText) activity.findViewById(R.id.liveTitleTv)).setText("周末特卖");
        ((EditText) activity.findViewById(R.id.liveDescTv)).setText("限时优惠");
        assertTrue(waitFor(() -> "http://127.0.0.1/cover.jpg".equals(activity.getIamgeUrl()), 4000));
        activity.findViewById(R.id.queryBt).performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        String add = requested("Live/addLive");
        assertTrue(add, add.contains("周末特卖") && add.contains("http://127.0.0.1/cover.jpg") && add.contains("\"9\""));
        assertEquals(1, ((ViewPager) index.findViewById(R.id.viewPager)).getCurrentItem());
    }

    private static String requested(String path) {
        try {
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
        shows(activity, "我的周年庆直播");
        assertTrue(texts(activity).contains("预约数") && texts(activity).contains("6"));
    }

    @Test
    public void l05LiveDetails() {
        LiveDescActivity activity = start(LiveDescActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveDescActivity.class).putExtra("id", "7"));
        shows(activity, "直播类型:直播");
        assertTrue(texts(activity).toString(), texts(activity).contains("时间状态:未开始") && texts(activity).contains("直播未开始"));
    }

    @Test
    public void l06ReservationAndViewCounts() {
        LiveAnblActivity activity = start(LiveAnblActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveAnblActivity.class).putExtra("id", "7"));
        shows(activity, "小红");
        shows(activity, "预约人数(5)");
        assertTrue(texts(activity).contains("浏览人数(12)"));
    }

    @Test
    public void l08LiveDataTab() {
        LiveIndexActivity activity = liveIndex();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        shows(activity, "双十二专场");
        assertTrue(texts(activity).contains("321") && texts(activity).contains("近30天"));
    }
}
