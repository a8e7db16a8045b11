// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by the registry:
// draws the bars of its BarData on a Canvas with x labels, optional left/right axis labels, values and icons; no touch gestures.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Unlike the library chart, taps highlight nothing and drag or pinch do nothing, because this view
 * handles no touches; setDragEnabled and setScaleEnabled only store flags that nothing reads.
 */
public class BarChart extends View {
    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private BarData data;
    /**
     * Starts true here, while the library chart draws no grid background until
     * setDrawGridBackground(true) is called.
     */
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private float extraBottomOffset;
    private float phaseX = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Extra space under the chart, in dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        animator.start();
    }

    private static String format(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format("%.2f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = 10 * density;
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        int entryCount = 0;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        if (data != null) {
            for (IBarDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                    entryCount++;
                }
            }
        }
        if (entryCount == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        // The range comes only from the left axis, and only when both ends are set with the
        // maximum above the minimum; otherwise the data's own extremes are used with no headroom,
        // whereas the library pads an automatic range at top and bottom and lets each axis fix its
        // minimum or maximum on its own.
        if (axisLeft.mAxisMaximum > axisLeft.mAxisMinimum) {
            yMin = axisLeft.mAxisMinimum;
            yMax = axisLeft.mAxisMaximum;
        } else if (yMax <= yMin) {
            yMax = yMin + 1f;
        }

        float lineHeight = textSize * 1.4f;
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? paint.measureText(format(yMax)) + 6 * density : 4 * density);
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? paint.measureText(format(yMax)) + 6 * density : 4 * density);
        float top = getPaddingTop() + lineHeight * 2;
        float bottom = getHeight() - getPaddingBottom() - extraBottomOffset * density
                - (legend.isEnabled() ? lineHeight : 0)
                - (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? lineHeight : 0);
        if (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP) top += lineHeight;
        if (right <= left || bottom <= top) return;

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        float unit = (right - left) / (xMax - xMin + 1f);
        float yRange = yMax - yMin;

        paint.setStrokeWidth(density);
        if (axisLeft.isEnabled() || axisRight.isEnabled()) {
            // Both axes share the left axis's label count, and the labels are spaced evenly
            // between the ends, while the library gives each axis its own count and rounds the
            // steps to readable values.
            int count = axisLeft.getLabelCount();
            for (int i = 0; i < count; i++) {
                float value = yMin + yRange * i / (count - 1);
                float y = bottom - (bottom - top) * i / (count - 1);
                if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(left, y, right, y, paint);
                }
                paint.setColor(Color.DKGRAY);
                if (axisLeft.isEnabled()) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(format(value), left - 3 * density, y + textSize / 3, paint);
                }
                if (axisRight.isEnabled()) {
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(format(value), right + 3 * density, y + textSize / 3, paint);
                }
            }
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.GRAY);
            if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, bottom, paint);
            if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) canvas.drawLine(right, top, right, bottom, paint);
        }

        if (xAxis.isEnabled()) {
            boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            paint.setTextAlign(Paint.Align.CENTER);
            for (float x = xMin; x <= xMax + 0.001f; x += xAxis.getGranularity()) {
                float cx = left + (x - xMin + 0.5f) * unit;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(cx, top, cx, bottom, paint);
                }
                String label = xAxis.getValueFormatter() != null ? xAxis.getValueFormatter().getFormattedValue(x) : format(x);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label, cx, atBottom ? bottom + lineHeight - textSize * 0.2f : top - textSize * 0.4f, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                float y = atBottom ? bottom : top;
                canvas.drawLine(left, y, right, y, paint);
            }
        }

        float zeroY = bottom - (Math.max(yMin, Math.min(0f, yMax)) - yMin) / yRange * (bottom - top);
        int sets = data.getDataSets().size();
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if ((e.getX() - xMin + 1f) / (xMax - xMin + 1f) > phaseX + 0.0001f) continue;
                float cx = left + (e.getX() - xMin + 0.5f) * unit;
                float half = unit * BAR_WIDTH / 2f;
                float value = Math.max(yMin, Math.min(e.getY(), yMax));
                float y = bottom - (value - yMin) / yRange * (bottom - top);
                rect.set(cx - half, Math.min(y, zeroY), cx + half, Math.max(y, zeroY));
                paint.setColor(set.getColor());
                canvas.drawRect(rect, paint);
                float labelBottom = rect.top;
                Drawable icon = e.getIcon();
                if (set.isDrawIconsEnabled() && icon != null) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (12 * density);
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (12 * density);
                    icon.setBounds((int) cx - w / 2, (int) rect.top - h / 2, (int) cx + w / 2, (int) rect.top + h / 2);
                    icon.draw(canvas);
                    labelBottom = rect.top - h / 2f;
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(format(e.getY()), cx, labelBottom - 2 * density, paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(textSize);
                }
            }
        }

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (legend.isEnabled() && sets > 0) {
            float x = left;
            float y = getHeight() - getPaddingBottom() - extraBottomOffset * density - lineHeight / 2;
            for (IBarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - textSize / 2, x + textSize, y + textSize / 2, paint);
                x += textSize * 1.4f;
                paint.setColor(Color.DKGRAY);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y + textSize / 3, paint);
                x += paint.measureText(label) + textSize;
            }
        }
        String text = description.getText();
        if (description.isEnabled() && text != null && !text.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, getWidth() - getPaddingRight() - 4 * density, getHeight() - getPaddingBottom() - 4 * density, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
