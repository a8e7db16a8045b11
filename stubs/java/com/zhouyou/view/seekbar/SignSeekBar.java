// Stand-in for SignSeekBar (com.zhouyou.view.seekbar), not served by the registry:
// a read-out bar: track, filled part up to the progress, a thumb, and a sign above the thumb showing the formatted value.
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub only draws the value: it has no touch handling and no progress-change listener, so the
 * thumb cannot be dragged, unlike SignSeekBar, a seek bar the user drags.
 */
public class SignSeekBar extends View {
    public interface OnValueFormatListener {
        String format(float value);
    }

    private final SignConfigBuilder config = new SignConfigBuilder(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF signRect = new RectF();
    private final float density;
    private float progress;
    private OnValueFormatListener valueFormatListener;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
    }

    public SignConfigBuilder getConfigBuilder() {
        return config;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setValueFormatListener(OnValueFormatListener listener) {
        valueFormatListener = listener;
        invalidate();
    }

    private float signHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top + 8 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (signHeight() + 6 * density + 16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = valueFormatListener != null ? valueFormatListener.format(progress) : String.valueOf(Math.round(progress));
        if (text == null) text = "";
        float thumbRadius = 6 * density;
        float textWidth = paint.measureText(text);
        float halfSign = textWidth / 2 + 6 * density;
        float edge = Math.max(thumbRadius, halfSign);
        float left = getPaddingLeft() + edge;
        float right = getWidth() - getPaddingRight() - edge;
        if (right < left) right = left;
        float range = config.max - config.min;
        float fraction = range > 0 ? (Math.max(config.min, Math.min(progress, config.max)) - config.min) / range : 0f;
        float thumbX = left + (right - left) * fraction;
        float trackY = getHeight() - getPaddingBottom() - 8 * density;

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(config.trackColor);
        canvas.drawLine(left, trackY, right, trackY, paint);
        paint.setColor(config.secondTrackColor);
        canvas.drawLine(left, trackY, thumbX, trackY, paint);
        paint.setColor(config.thumbColor);
        canvas.drawCircle(thumbX, trackY, thumbRadius, paint);

        float signBottom = trackY - thumbRadius - 4 * density;
        signRect.set(thumbX - halfSign, signBottom - signHeight(), thumbX + halfSign, signBottom);
        canvas.drawRoundRect(signRect, 4 * density, 4 * density, paint);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = signRect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, thumbX - textWidth / 2, baseline, paint);
    }
}
