/*
 * Records which activity is in front and logs creation and destruction. The resume hook sets the
 * shared static, and the destroy hook clears it only when it still points at the activity being
 * destroyed.
 */
package cn.zennevan.www.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;

/**
 * Activity lifecycle hook that GlobalConfiguration injects: logs each activity's lifecycle and keeps
 * the activity in front as curActivity.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    /**
     * A process-wide static that is null until the first resume, and null again after the front
     * activity is destroyed with no other one resumed.
     */
    public static Activity curActivity;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        LogUtils.d(activity.getClass().getSimpleName() + " onCreate");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        curActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Comparing first keeps a newer front activity in place. For example, if A resumes, then B
        // resumes, then A is destroyed, curActivity stays B.
        if (curActivity == activity) {
            curActivity = null;
        }
        LogUtils.d(activity.getClass().getSimpleName() + " onDestroy");
    }
}
