// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: only its
// bitmap provider interface is used by the app.
package com.tencent.qcloud.xiaozhibo.common.widget.like;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

public class DivergeView extends View {
    public interface DivergeViewProvider {
        Bitmap getBitmap(Object obj);
    }

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
