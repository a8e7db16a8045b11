/*
 * Draws a filled rounded rectangle that follows the pager's title boxes. onPositionDataProvide
 * stores the boxes, onPageScrolled interpolates rect between the box at the current position and
 * the next one, and onDraw paints it. Nothing is drawn until a scroll callback with non-empty data
 * has set hasRect. Page selection and scroll-state changes are ignored.
 */
package cn.zennevan.www.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicator that draws a rounded pill in the fill colour behind the current title (the title's
 * full box), sliding to the next one while the pager scrolls.
 */
public class WrapPagerIndicator2 extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float roundRadius;
    private List<PositionData> positionDataList = new ArrayList<>();
    private boolean hasRect;

    public WrapPagerIndicator2(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // The corner radius is 15dp converted to pixels for this context.
        roundRadius = UIUtil.dip2px(context, 15);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasRect) {
            // The radius is capped at half the box height, e.g. with roundRadius 45px and a
            // 20px-tall box, 10px corners are drawn.
            float radius = Math.min(roundRadius, rect.height() / 2);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        // Both indexes are clamped into the list, so on the last page next equals current and rect
        // stays put whatever the offset; a one-entry list behaves the same way.
        PositionData current = positionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(position + 1, last)));
        // Each edge moves linearly: with current left 0, next left 100 and offset 0.25, left is
        // 25.
        rect.left = current.mLeft + (next.mLeft - current.mLeft) * positionOffset;
        rect.top = current.mTop + (next.mTop - current.mTop) * positionOffset;
        rect.right = current.mRight + (next.mRight - current.mRight) * positionOffset;
        rect.bottom = current.mBottom + (next.mBottom - current.mBottom) * positionOffset;
        hasRect = true;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // A null or empty list leaves the last drawn rect in place, because onPageScrolled then
        // returns early.
        positionDataList = dataList;
    }
}
