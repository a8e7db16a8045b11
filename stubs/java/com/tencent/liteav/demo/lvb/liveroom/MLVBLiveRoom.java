// Stand-in for the LiteAV demo modules (com.tencent.liteav.demo), not served by the registry: the anchor's
// live room. The local camera preview uses the served LiteAV TXLivePusher; everything that needs the
// live-room service (rooms, co-anchors) is not available and reports errors or does nothing.
package com.tencent.liteav.demo.lvb.liveroom;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MLVBLiveRoom {
    public static final int ERR_NO_SERVICE = -1;
    private static final String NO_SERVICE = "live room service not available";

    public boolean isFlip;

    private final Context context;
    private TXLivePusher pusher;

    public MLVBLiveRoom(Context context) {
        this.context = context.getApplicationContext();
    }

    private TXLivePusher pusher() {
        if (pusher == null) {
            pusher = new TXLivePusher(context);
        }
        return pusher;
    }

    /**
     * createRoom calls onError with ERR_NO_SERVICE before it returns, on the caller's thread, and
     * never creates a room. The real live room answers later, after asking its service.
     * startRemoteView does the same with its PlayCallback.
     */
    public void createRoom(String roomId, String roomInfo, IMLVBLiveRoomListener.CreateRoomCallback callback) {
        if (callback != null) {
            callback.onError(ERR_NO_SERVICE, NO_SERVICE);
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        pusher().startCameraPreview(view);
        if (!frontCamera) {
            pusher().switchCamera();
        }
    }

    public void stopLocalPreview() {
        if (pusher != null) {
            pusher.stopCameraPreview(true);
        }
    }

    public TXBeautyManager getBeautyManager() {
        return pusher().getBeautyManager();
    }

    public void switchCamera() {
        pusher().switchCamera();
    }

    public void flipVideo() {
        isFlip = !isFlip;
        pusher().setMirror(isFlip);
    }

    public boolean enableTorch(boolean enable) {
        return pusher().turnOnFlashLight(enable);
    }

    public void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback callback) {
        if (callback != null) {
            callback.onError(ERR_NO_SERVICE, NO_SERVICE);
        }
    }

    public void stopRemoteView(AnchorInfo anchorInfo) {
    }

    public void kickoutJoinAnchor(String userId) {
    }

    public void responseJoinAnchor(String userId, boolean agree, String reason) {
    }
}
