/*
 * Pager tab title that adds two effects to the parent's colour transition. It scales between
 * mMinScale and full size with the swipe progress, and it switches to bold on enter and back to
 * normal on leave.
 */
package cn.zennevan.www.app.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleBoldTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.8f;

    public ScaleBoldTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from mMinScale at enterPercent 0 to 1 at enterPercent 1; with 0.8, halfway gives
        // 0.8 + 0.2 * 0.5 = 0.9.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
        // The typeface changes in one step on every enter call; only the scale follows the
        // progress.
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: 1 at leavePercent 0 down to mMinScale at leavePercent 1.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * 最小字体缩放比例
     *
     * @param mMinScale 0-1f
     */
    public void setMinScale(float mMinScale) {
        // The new value is used from the next onEnter or onLeave call; the current scale is not
        // touched.
        this.mMinScale = mMinScale;
    }
}
