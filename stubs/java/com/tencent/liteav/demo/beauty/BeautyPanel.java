// Stand-in for the LiteAV demo modules (com.tencent.liteav.demo), not served by the registry: the beauty
// panel's place in the anchor layout; it keeps the beauty kit it would drive.
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.xiaozhibo.common.widget.beauty.LiveRoomBeautyKit;

public class BeautyPanel extends FrameLayout {
    private LiveRoomBeautyKit proxy;

    public BeautyPanel(Context context) {
        this(context, null);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProxy(LiveRoomBeautyKit proxy) {
        this.proxy = proxy;
    }
}
