/*
 * Runs the real app in Robolectric against a BackendStandIn process and reports what ends up on
 * screen. The class hook starts that process before launch runs; launch seeds stored preferences
 * and starts the launcher activity. It then polls the main looper, switches to each newly started
 * activity, and uses the backend's request count to decide when the app has settled enough for the
 * tab tap. After the loop, the window roots read from WindowManagerGlobal feed both the text dump
 * and the screenshot.
 */
package cn.zennevan.www;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.robolectric.RuntimeEnvironment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=AppLauncher).
 * Starts the backend stand-in with ../stubs/backend/seed-start.json (-Dlaunch.seed; none when -Dapp.api.url
 * names a running one), starts the app from the manifest's
 * launcher activity under Robolectric, runs the main looper for -Dlaunch.seconds (default 8) following
 * each activity the app starts (-Dlaunch.tab=N: once the app has settled, selects the N-th tab of the first tab
 * host shown, as a tap on it does), then prints the foreground activity and the texts on screen and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * Stays null when app.api.url was given, so stopBackend and the settle check skip it.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Checked before startForApp sets the property, so a URL given on the command line is used
        // instead of a new backend.
        if (System.getProperty("app.api.url") == null) {
            backend = BackendStandIn.startForApp(System.getProperty("launch.seed", "../stubs/backend/seed-start.json"));
        }
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) backend.close();
    }

    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // granted at install on a device (a normal permission)
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        // what earlier runs would have stored: -Dlaunch.agreed=true (the agreement), -Dlaunch.user=UID (a sign-in)
        String user = System.getProperty("launch.user");
        // A signed-in user implies the agreement was accepted, so launch.user alone also stores
        // IS_AGREE.
        if (Boolean.getBoolean("launch.agreed") || user != null) SPUtils.getInstance().put("IS_AGREE", 1);
        if (user != null) {
            // For example -Dlaunch.user=42 stores ustoken tok-42 and uid 42.
            SPUtils.getInstance().put("ustoken", "tok-" + user);
            SPUtils.getInstance().put("uid", user);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.seconds", 8);
        Integer tab = Integer.getInteger("launch.tab");
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        // && binds before ||, so while a tab is still pending the loop may run up to 20 s past
        // end; the tap sets tab to null, and the plain end check, now at least 4 s later, takes
        // over.
        while (System.currentTimeMillis() < end || tab != null && System.currentTimeMillis() < end + 20000) {
            // Each pass advances the main looper by 100 ms and then sleeps 20 ms of real time,
            // giving the backend process time to answer.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            // A start queued by the application is taken first, otherwise one queued by the
            // current activity, at most one per pass.
            if (next == null && activity != null) next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) activity = start(next);
            TabHost host = activity == null ? null : find(activity.getWindow().getDecorView(), TabHost.class);
            // settled: the host is up and the backend had no new request for 1.5 s (the app's own tab switch
            // comes after Im/gen answers); then the tab is tapped and the page gets 4 s more to fill
            int count = backend == null ? 0 : backend.requests().size();
            if (count != seen || host == null) {
                seen = count;
                quietSince = System.currentTimeMillis();
            }
            // For example tab 2 needs the tab count plus the host's child count to exceed 3, and
            // more than 1.5 s of quiet.
            if (tab != null && host != null && host.getTabWidget().getTabCount() + host.getChildCount() > tab + 1
                    && System.currentTimeMillis() - quietSince > 1500) {
                System.out.println("selecting tab " + tab);
                host.setCurrentTab(tab);
                tab = null;
                end = Math.max(end, System.currentTimeMillis() + 4000);
            }
        }
        System.out.println("foreground activity: " + (activity == null ? "none" : activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : "")));
        List<View> roots = windowViews();
        for (View root : roots) {
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("window " + root.getClass().getSimpleName() + ": " + texts);
        }
        screenshot(roots, "target/screenshot.png");
    }

    /**
     * Resolves the component's class by name and drives it through create, start, resume and
     * visible via setup(); the caller must pass an intent with a component.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("starting " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowViews() throws Exception {
        // WindowManagerGlobal is hidden API, so its instance and its mViews list of window roots
        // are read by reflection; the copy keeps the result apart from later window changes.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, the view itself first; null when nothing matches.
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void collectTexts(View view, List<String> out) {
        // A view that is not visible hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void screenshot(List<View> roots, String path) throws Exception {
        if (roots.isEmpty()) return;
        View base = roots.get(0);
        // createBitmap rejects a zero size, so an unmeasured first window still yields a 1x1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            // Windows after the first are centred and shifted by their layout offsets, e.g. an
            // 800-wide dialog on a 1080-wide bitmap with x 0 lands at x 140.
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams && root != base) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                // The dim layer covers what is drawn so far, before the window itself is drawn on
                // top.
                if (lp.dimAmount > 0 || lp.alpha < 1) canvas.drawColor(Color.argb(100, 0, 0, 0));
                at[0] = (bitmap.getWidth() - root.getWidth()) / 2 + lp.x;
                at[1] = (bitmap.getHeight() - root.getHeight()) / 2 + lp.y;
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: app/" + path);
    }
}
