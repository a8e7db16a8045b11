package cn.zennevan.www.main;

import static cn.zennevan.www.JobTestSupport.nextStarted;
import static cn.zennevan.www.JobTestSupport.signedIn;
import static cn.zennevan.www.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.JobTestSupport;
import cn.zennevan.www.R;
import cn.zennevan.www.mvp.ui.activity.MainActivity;
import cn.zennevan.www.mvp.ui.activity.PublicAcBuildActivity;
import cn.zennevan.www.mvp.ui.activity.Video_url_collectActivity;

/** MainActivity's clipboard check on start, for a verified company (its own seed: goApply 2). */
@RunWith(RobolectricTestRunner.class)
public class MainClipboardTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = JobTestSupport.backend("{\"Authentication/status\": {\"goApply\": 2, \"applyMsg\": \"\"},"
            + " \"My/tipnum\": {\"status\": 1, \"data\": {\"radarNum\": 0, \"radarTips\": \"\"}}}");
    }

    /**
     * The backend outlives each test, so the two tests share its reply set and its request log.
     */
    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /** Copies the text, starts MainActivity and returns the clipboard dialog it shows. */
    private static Dialog clipDialogOnStart(String copied) {
        signedIn(true);
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("copied", copied));
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        Dialog[] clip = {null};
        // The one-slot array lets the polling lambda hand back the dialog it found, since a lambda
        // may capture only effectively final locals. A dialog counts as the clipboard dialog only
        // if it is showing and contains the clipContent view, and the poll gives up after 4000 ms.
        assertTrue(waitFor(() -> (clip[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.clipContent) != null).findFirst().orElse(null)) != null, 4000));
        Dialog dialog = clip[0];
        // The editable field must hold the copied text unchanged before either button is pressed.
        assertEquals(copied, ((EditText) dialog.findViewById(R.id.clipContent)).getText().toString());
        return dialog;
    }

    @Test
    public void copiedArticleLinkIsOfferedForACardArticle() {
        // The two tests differ only in the copied link and the button pressed: buildBt for the
        // article link here, clipNextBt for the video link below.
        clipDialogOnStart("https://mp.weixin.qq.com/s/a1").findViewById(R.id.buildBt).performClick();
        Intent build = nextStarted();
        assertEquals(PublicAcBuildActivity.class.getName(), build.getComponent().getClassName());
        assertEquals("https://mp.weixin.qq.com/s/a1", build.getStringExtra("url"));
    }

    @Test
    public void copiedVideoLinkIsOfferedForCollecting() {
        clipDialogOnStart("https://v.douyin.com/v9").findViewById(R.id.clipNextBt).performClick();
        Intent collect = nextStarted();
        assertEquals(Video_url_collectActivity.class.getName(), collect.getComponent().getClassName());
        // The video screen takes the link under the extra key DATA rather than url.
        assertEquals("https://v.douyin.com/v9", collect.getStringExtra("DATA"));
    }
}
