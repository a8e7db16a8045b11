// Stand-in for the LiteAV demo modules (com.tencent.liteav.demo), not served by the registry.
package com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef;

public class AnchorInfo {
    public String userID;
    public String userName;
}
