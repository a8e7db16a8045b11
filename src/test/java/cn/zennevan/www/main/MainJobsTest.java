package cn.zennevan.www.main;

import static cn.zennevan.www.JobTestSupport.nextStarted;
import static cn.zennevan.www.JobTestSupport.signedIn;
import static cn.zennevan.www.JobTestSupport.texts;
import static cn.zennevan.www.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.JobTestSupport;
import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.app.view.TabFragmentHost;
import cn.zennevan.www.event.noticeevent.MainActivityStartWebEvent;
import cn.zennevan.www.mvp.ui.activity.ArticleActivity;
import cn.zennevan.www.mvp.ui.activity.MainActivity;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.TaskActivity;

/** MainActivity on start, and the workbench. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * getTab feeds the top tiles, with jump codes and counts; the second entry has an empty jump.
     * nobossTab feeds the dashboard grid, and the grid test expects its second entry to open
     * tuoke_noboss_url under the 营销视界 title, with is_boss 0.
     */
    private static final String JOB = "\"Job/get\": {\"status\": 1, \"is_boss\": 0, \"title\": \"我的工作台\", \"des\": \"今日\","
        + " \"getTab\": [{\"jump\": \"hkwk\", \"name\": \"文稿\", \"count\": \"3\"}, {\"jump\": \"\", \"name\": \"活动\", \"count\": \"0\"},"
        + " {\"jump\": \"zptg\", \"name\": \"商品推广\", \"count\": \"0\"}],"
        + " \"nobossTab\": [{\"name\": \"数据分析\", \"jump\": \"sjzt\", \"count\": 2}, {\"name\": \"营销视界\", \"jump\": \"yxsj\", \"count\": 0}],"
        + " \"data_url_title\": \"数据分析\", \"data_url\": \"https://h5.example/data\","
        + " \"tuoke_url_title\": \"营销视界\", \"tuoke_noboss_url\": \"https://h5.example/tuoke\"}";

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = JobTestSupport.backend("{\"Authentication/status\": {\"goApply\": 1, \"applyMsg\": \"请先企业认证\"},"
            + " \"Im/gen\": {\"status\": 1, \"im_id\": \"im42\", \"appid\": 1400, \"sig\": \"s\"},"
            + " \"My/tipnum\": {\"status\": 1, \"data\": {\"radarNum\": 5, \"radarTips\": \"\"}}, " + JOB + "}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /**
     * Set only by startAt; closeMain dereferences it, so every test here calls startAt before it
     * ends.
     */
    private ActivityController<MainActivity> main;

    /** Destroyed after each test, so it leaves EventBus before the next test's sticky events. */
    @After
    public void closeMain() {
        main.pause().stop().destroy();
    }

    private MainActivity startAt(int address) {
        main = Robolectric.buildActivity(MainActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("address", address)).setup();
        JobTestSupport.idle();
        return main.get();
    }

    private static Fragment work(MainActivity activity) {
        // The fragment is looked up by its tab tag. Its view gains the Job/get title only later,
        // so the wait polls for up to 4000 ms.
        Fragment work = activity.getSupportFragmentManager().findFragmentByTag("工作台");
        assertTrue(waitFor(() -> texts(work.getView()).contains("我的工作台"), 4000));
        return work;
    }

    @Test
    public void startReadsVerifiedFlagOpensAskedTabShowsBadgesAndStickyWebPage() throws Exception {
        signedIn(true);
        // The event is posted sticky before any activity exists, so MainActivity can only receive
        // it when it registers. The first intent started afterwards is expected to be that web
        // page.
        EventBus.getDefault().postSticky(new MainActivityStartWebEvent("广告", "https://ad.example/1"));
        MainActivity activity = startAt(2);
        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://ad.example/1", web.getStringExtra("url"));
        TabFragmentHost host = activity.findViewById(R.id.tabHost);
        // The seeded goApply 1 must leave the stored verified flag false, and address 2 must
        // select tab index 2, the third tab.
        assertTrue(waitFor(() -> !ProjectSPUtils.getIsV() && host.getCurrentTab() == 2, 4000));
        // The badge is found by text order: if 雷达 is the k-th text on screen, the first "5", the
        // seeded radarNum, must be text k+1.
        assertTrue(waitFor(() -> texts(activity).indexOf("5") == texts(activity).indexOf("雷达") + 1, 4000));
        // Im/gen must appear in the backend's request log once start-up has run.
        assertTrue(backend.requests().toString().contains("Im/gen"));
    }

    @Test
    public void workbenchShowsTilesAndBadgesAndRoutesTilesByJumpCodeBehindTheVerifyGate() throws Exception {
        signedIn(false);
        MainActivity activity = startAt(2);
        Fragment work = work(activity);
        // The three tile names and the first entry's count 3 must show; the zero counts are not
        // checked.
        assertTrue(texts(work.getView()).containsAll(java.util.Arrays.asList("文稿", "活动", "商品推广", "3")));
        // Calling nextStarted until it returns null discards the intents left by start-up, so the
        // checks below see only what the clicks start.
        while (nextStarted() != null) { }
        // workTopLL_1 must open ArticleActivity with no gate. workTopLL_2 must instead show the
        // verification dialog and start nothing.
        work.getView().findViewById(R.id.workTopLL_1).performClick();
        assertEquals(ArticleActivity.class.getName(), nextStarted().getComponent().getClassName());
        work.getView().findViewById(R.id.workTopLL_2).performClick();
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertEquals(null, nextStarted());
        assertTrue(texts(gate.getWindow().getDecorView()).contains("请先企业认证"));
        // Confirming the gate must start a screen titled 企业认证; idle runs first so that start has
        // happened before nextStarted is read.
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JobTestSupport.idle();
        assertEquals("企业认证", nextStarted().getStringExtra("title"));

        // the quick-action popup: a member (not a boss) sees 任务中心 and opens the tasks sent to them
        work.getView().findViewById(R.id.imageEdit).performClick();
        // The popup is taken as the most recently shown dialog, so it must be the one that the
        // imageEdit tap opened.
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing() && texts(popup.getWindow().getDecorView()).contains("任务中心"));
        popup.findViewById(R.id.viewTask).performClick();
        assertEquals(TaskActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void dashboardTilesOpenTheirWebPagesAndDataAnalysisIsVerifyGated() throws Exception {
        signedIn(false);
        MainActivity activity = startAt(2);
        Fragment work = work(activity);
        // Clears the start-up intents again, as in the test above.
        while (nextStarted() != null) { }
        GridView grid = work.getView().findViewById(R.id.gridTask);
        // performItemClick takes a position and then an id. Position 1 is the second nobossTab
        // entry, 营销视界, which must open its web page directly.
        grid.performItemClick(grid, 1, 1);
        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("营销视界", web.getStringExtra("title"));
        assertEquals("https://h5.example/tuoke", web.getStringExtra("url"));
        // Position 0, 数据分析, must show a dialog and start nothing while the company is unverified.
        grid.performItemClick(grid, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, nextStarted());
    }
}
