// Stand-in for MVPArt (me.jessyan.art), not served by the registry: reaches the AppComponent held by
// the Application and shows short messages on the top activity.
package me.jessyan.art.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;

/**
 * In this stub, snackbarText falls back to a toast, on the top activity or else on the
 * application, when there is no usable content view or Snackbar; MVPArt's own version only shows a
 * Snackbar on its current activity.
 */
public final class ArtUtils {
    private ArtUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        Preconditions.checkNotNull(context);
        Context app = context.getApplicationContext();
        if (!(app instanceof App)) {
            throw new IllegalStateException(app + " does not implement " + App.class.getName());
        }
        return ((App) app).getAppComponent();
    }

    public static void snackbarText(String text) {
        Runnable show = () -> {
            String message = text == null ? "" : text;
            Activity activity = AppManager.getAppManager().getTopActivity();
            if (activity != null && !activity.isFinishing()) {
                View content = activity.findViewById(android.R.id.content);
                if (content != null) {
                    try {
                        Snackbar.make(content, message, Snackbar.LENGTH_SHORT).show();
                        return;
                    } catch (RuntimeException ignored) {
                        // a theme without the material attributes: fall back to a toast
                    }
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            Application application = AppManager.getAppManager().getApplication();
            if (application != null) {
                Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
