// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: ties the
// beauty panel to the anchor's live room.
package com.tencent.qcloud.xiaozhibo.common.widget.beauty;

import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;

public class LiveRoomBeautyKit {
    private final MLVBLiveRoom liveRoom;

    public LiveRoomBeautyKit(MLVBLiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }
}
