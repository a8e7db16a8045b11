// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: the current
// live user. Logging in to the live-room service is not available and reports an error.
package com.tencent.qcloud.xiaozhibo.login;

import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;

public final class TCUserMgr {
    private static final TCUserMgr INSTANCE = new TCUserMgr();

    public String mNickName;
    public String mUserAvatar;
    public String usertype;
    private String mUserId;

    private TCUserMgr() {
    }

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setmUserId(String userId) {
        this.mUserId = userId;
    }

    public String getAvatar() {
        return mUserAvatar;
    }

    public void loginMLVB(String pushUrl, String imGroup, IMLVBLiveRoomListener.LoginCallback callback) {
        if (callback != null) {
            callback.onError(MLVBLiveRoom.ERR_NO_SERVICE, "live room service not available");
        }
    }
}
