/*
 * Fade helpers that pair an AlphaAnimation with a visibility change. They skip views already in
 * the target state.
 */
package cn.zennevan.www.app.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationFade {
    //透明度变化动画
    public static void fadeIn(View view, float fromalpha, float toalpha, long duration) {
        // Returns early on a view that is already visible, so no animation runs.
        if (view.getVisibility() == View.VISIBLE) return;
        Animation animation = new AlphaAnimation(fromalpha, toalpha);
        animation.setDuration(duration);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fades from 0 to 1 over 800 ms and then enables the view. setEnabled runs even when the view
     * was already visible and no fade happened.
     */
    public static void fadeIn(View view) {
        fadeIn(view,0,1,800);
        view.setEnabled(true);
    }

    public static void fadeOut(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            // Disabled before hiding so the view stops taking input. Views that are not visible
            // are left untouched.
            view.setEnabled(false);
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(800);
            view.startAnimation(animation);
            view.setVisibility(View.GONE);
        }
    }
}
