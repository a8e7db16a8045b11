package cn.zennevan.www;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;

import cn.zennevan.www.app.utils.LoadingDialogUtils;
import cn.zennevan.www.app.utils.LoadingDialogUtils2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Shared steps of the job tests: a seeded backend stand-in, a signed-in user, screens and their texts. */
public final class JobTestSupport {
    private JobTestSupport() {
    }

    /** Starts the backend stand-in with the given seed JSON and points the app at it (call in @BeforeClass). */
    public static BackendStandIn backend(String seedJson) throws IOException {
        File seed = File.createTempFile("seed", ".json");
        Files.write(seed.toPath(), seedJson.getBytes(StandardCharsets.UTF_8));
        return BackendStandIn.startForApp(seed.getPath());
    }

    /**
     * What a finished sign-in leaves stored: the agreement, the token, the card's uid and company. Like a new
     * process, it has no sticky events and no loading dialog (the app keeps one in a static, bound to the
     * screen that built it, which an earlier test of the class has ended).
     */
    public static void signedIn(boolean verified) {
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        for (Class<?> c : new Class<?>[]{LoadingDialogUtils.class, LoadingDialogUtils2.class}) {
            try {
                java.lang.reflect.Field dialog = c.getDeclaredField("loadingDialog");
                dialog.setAccessible(true);
                dialog.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        SPUtils.getInstance().put("IS_AGREE", 1);
        SPUtils.getInstance().put("ustoken", "tok-1");
        SPUtils.getInstance().put("uid", "42");
        SPUtils.getInstance().put("isV", verified);
    }

    /** Text of the latest toast (ToastUtils shows it in a view of its own), or "" when none was shown. */
    public static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        if (latest == null) return "";
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        return latest.getView() == null ? "" : String.join("", texts(latest.getView()));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper while requests on background threads come back (about 3 s at most). */
    public static void idle() {
        waitFor(() -> false, 1500);
    }

    /** Runs the main looper until the condition holds or the time is up; returns whether it held. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The next activity the app asked to start (from any context), or null. */
    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
