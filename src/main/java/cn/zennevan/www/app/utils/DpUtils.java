package cn.zennevan.www.app.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixel conversion with the display density of the given context.
 */
public class DpUtils {
    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
