/*
 * ViewPager transformer that fades pages with their distance from the centre. It cancels the usual
 * horizontal slide and moves pages vertically instead.
 */
package cn.zennevan.www.app.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float alpha = 0.0f;
        // For example, position 0.25 or -0.25 gives alpha 0.75, and any page at or beyond 1 or -1
        // gets alpha 0.
        if (0.0f <= position && position <= 1.0f) {
            alpha = 1.0f - position;
        } else if (-1.0f < position && position < 0.0f) {
            alpha = 1.0f + position;
        }
        // 页面透明度
        page.setAlpha(alpha);
        // 平移动画
        page.setTranslationX(page.getWidth() * -position);
        // The X translation cancels the pager's own horizontal offset, and this Y offset makes
        // neighbouring pages sit above and below.
        page.setTranslationY(position * page.getHeight());
    }
}
