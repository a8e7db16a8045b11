/*
 * Builders for looping frame drawables and for one-shot property animations on a View. The
 * property helpers map an axis constant to an ObjectAnimator property name, build the animator
 * from the given values, and start it at once. The animator is not returned, so callers cannot
 * cancel or chain it.
 */
package cn.zennevan.www.app.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class AnimationUtil {

    /**
     * Axis selectors. In rotation, any other value means plain in-plane rotation; in translation
     * and scale, anything but AXIS_X selects Y.
     */
    public static final int AXIS_X = 1;
    public static final int AXIS_Y = 2;

    /**
     * Every frame gets the same duration in ms, and ids whose drawable resolves to null are
     * skipped, so an empty array yields no frames. The result loops and is not started here.
     */
    public static AnimationDrawable anim(Context context, int[] drawable, int duration) {
        AnimationDrawable anim = new AnimationDrawable();
        anim.setOneShot(false);
        for (int id : drawable) {
            Drawable frame = ContextCompat.getDrawable(context, id);
            if (null != frame) {
                anim.addFrame(frame, duration);
            }
        }
        return anim;
    }

    public static void rotation(View target, int axis, int duration, float... values) {
        String rotation;
        if (axis == AXIS_X) {
            rotation = "rotationX";
        } else if (axis == AXIS_Y) {
            rotation = "rotationY";
        } else {
            rotation = "rotation";
        }
        // The values act as keyframes, and a single value animates from the property's current
        // value. Example: (target, AXIS_Y, 300, 0f, 180f) turns the view from 0 to 180 degrees
        // about Y in 300 ms.
        ObjectAnimator.ofFloat(target, rotation, values).setDuration(duration).start();
    }

    public static void translation(View target, int axis, int duration, float... values) {
        String propertyName = (axis == AXIS_X ? "translationX" : "translationY");
        ObjectAnimator.ofFloat(target, propertyName, values).setDuration(duration).start();
    }

    public static void scale(View target, int axis, int duration, float... values) {
        String propertyName = (axis == AXIS_X ? "scaleX" : "scaleY");
        ObjectAnimator.ofFloat(target, propertyName, values).setDuration(duration).start();
    }

    public static void alpha(View target, int duration, float... values) {
        ObjectAnimator.ofFloat(target, "alpha", values).setDuration(duration).start();
    }
}
