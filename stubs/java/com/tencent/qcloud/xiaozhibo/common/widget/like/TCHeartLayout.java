// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: each like
// sends a heart floating up from the bottom of this layout, fading out.
package com.tencent.qcloud.xiaozhibo.common.widget.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

public class TCHeartLayout extends FrameLayout {
    private static final int[] COLORS = {0xFFFF5A79, 0xFFFFB300, 0xFF42A5F5, 0xFF66BB6A, 0xFFAB47BC};
    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        this(context, null);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        heart.setShadowLayer(2, 0, 0, Color.argb(80, 0, 0, 0));
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        float rise = getHeight() > 0 ? getHeight() * 0.8f : 600f;
        heart.animate()
                .translationY(-rise)
                .translationX((random.nextFloat() - 0.5f) * 120f)
                .alpha(0f)
                .setDuration(2000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(heart);
                    }
                })
                .start();
    }
}
