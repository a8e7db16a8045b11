/*
 * Logs attach and destroy for fragments of any FragmentManager this callback is registered with;
 * every other hook keeps the base class's empty behaviour.
 */
package cn.zennevan.www.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;

/**
 * Fragment lifecycle hook that GlobalConfiguration injects: logs each fragment's attach and destroy.
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        // Only the simple class name is logged, so two fragments of the same class look alike.
        LogUtils.d(f.getClass().getSimpleName() + " onAttach");
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        LogUtils.d(f.getClass().getSimpleName() + " onDestroy");
    }
}
