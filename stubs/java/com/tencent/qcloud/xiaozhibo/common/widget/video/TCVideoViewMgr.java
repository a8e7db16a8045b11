// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: co-anchors
// need the live-room service, which is not available, so no video slot is ever handed out.
package com.tencent.qcloud.xiaozhibo.common.widget.video;

import android.app.Activity;

public class TCVideoViewMgr {
    private final TCVideoView.OnRoomViewListener listener;

    public TCVideoViewMgr(Activity activity, TCVideoView.OnRoomViewListener listener) {
        this.listener = listener;
    }

    public TCVideoView applyVideoView(String userId) {
        return null;
    }

    public void recycleVideoView(String userId) {
    }

    public void recycleVideoView() {
    }

    public void showLog(boolean show) {
    }
}
