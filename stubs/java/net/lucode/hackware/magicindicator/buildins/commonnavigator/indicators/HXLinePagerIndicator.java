// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry:
// (not an upstream class; named by the app) a LinePagerIndicator drawn with a left-to-right colour gradient.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public class HXLinePagerIndicator extends LinePagerIndicator {
    private boolean mGradient;
    private int mStartColor;
    private int mEndColor;

    public HXLinePagerIndicator(Context context) {
        super(context);
    }

    public void setGradientColor(int startColor, int endColor) {
        mGradient = true;
        mStartColor = startColor;
        mEndColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mGradient) {
            RectF rect = getLineRect();
            float right = rect.right > rect.left ? rect.right : rect.left + 1;
            getPaint().setShader(new LinearGradient(rect.left, 0, right, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }
}
