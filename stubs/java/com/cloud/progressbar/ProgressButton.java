// Stand-in for ProgressButton (com.cloud.progressbar), not served by the registry:
// a button whose background fills from the left in proportion to its progress.
package com.cloud.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ProgressButton extends AppCompatButton {
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minProgress = 0;
    private int maxProgress = 100;
    private int progress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.parseColor("#4DC643"));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(minProgress, Math.min(progress, maxProgress));
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int range = maxProgress - minProgress;
        if (range > 0 && progress > minProgress) {
            float fraction = (progress - minProgress) / (float) range;
            canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
