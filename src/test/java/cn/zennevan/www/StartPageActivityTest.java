/*
 * Verifies the app's launch entry and the first-launch agreement gate. The launcher intent of the
 * running MyApplication must target StartPageActivity, which, with IS_AGREE at 0, shows a popup
 * and stores 1 only when its agree button is clicked. The backend is started once for the class
 * from a seed file and closed after all its tests.
 */
package cn.zennevan.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.zennevan.www.app.base.MyApplication;
import cn.zennevan.www.mvp.ui.activity.StartPageActivity;

/** The app starts from its launcher, and the first launch asks for the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The seed path is relative to the working directory of the test run, so the run must
        // start where ../stubs/backend can be reached.
        backend = BackendStandIn.startForApp("../stubs/backend/seed-start.json");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Test
    public void firstLaunchShowsTheAgreementAndAgreeingStoresIt() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartPageActivity.class.getName(), launch.getComponent().getClassName());

        // A first launch: SPUtils keeps its preferences across tests in this JVM, so earlier sign-ins are cleared.
        SPUtils.getInstance().put("IS_AGREE", 0);
        Robolectric.buildActivity(StartPageActivity.class, launch).setup();
        // Lets queued and delayed main-thread work run for 600 ms, so work that shows the popup
        // after creation can finish before the popup is looked up.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        PopupWindow popup = Shadows.shadowOf(app).getLatestPopupWindow();
        assertNotNull("agreement popup", popup);
        assertTrue(popup.isShowing());
        // Showing the popup must not store agreement by itself; only the button click below
        // changes IS_AGREE.
        assertEquals(0, SPUtils.getInstance().getInt("IS_AGREE", 0));

        popup.getContentView().findViewById(R.id.btn_agree).performClick();
        assertEquals(1, SPUtils.getInstance().getInt("IS_AGREE", 0));
        // Agreeing also dismisses the popup.
        assertTrue(!popup.isShowing());
    }
}
