// Stand-in for LiteAV's TXCloudVideoView (LiteAVSDK_Professional 9.1.10566): the served SDK is built for dex
// without stack map frames, so a JVM rejects its classes. An empty video surface (no log overlay). It shadows the served class.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLog(boolean show) {
    }

    public void setLogMargin(float left, float right, float top, float bottom) {
    }
}
