// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: a video slot
// for a co-anchor's stream.
package com.tencent.qcloud.xiaozhibo.common.widget.video;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TCVideoView {
    public final TXCloudVideoView videoView;
    private boolean loading;

    public interface OnRoomViewListener {
        void onKickUser(String userId);
    }

    TCVideoView(TXCloudVideoView videoView) {
        this.videoView = videoView;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading(boolean success) {
        loading = false;
    }
}
