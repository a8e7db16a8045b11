/*
 * Scales ViewPager pages from 0.8 at one full page away up to 0.9 when centered.
 */
package cn.zennevan.www.app.fragmentviewpage;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExpandingViewPagerTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.8f;
    public static final float MAX_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        // Clamping to [-1, 1] keeps far pages at MIN_SCALE instead of shrinking below it.
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        // Equals 1 - |position|: a position of 0.5 gives 0.5, so scale = 0.8 + 0.5 * 0.1 = 0.85.
        float tempScale = position < 0 ? 1 + position : 1 - position;

        float scale = MIN_SCALE + tempScale * (MAX_SCALE - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);

        // Below API 19, the parent is asked to lay out again after the scale change.
        if (Build.VERSION.SDK_INT < 19) {
            page.getParent().requestLayout();
        }
    }

}
