// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry.
package com.tencent.qcloud.xiaozhibo.common.msg;

public class TCSimpleUserInfo {
    public final String userid;
    public final String nickname;
    public final String headpic;
    public final String usertype;

    public TCSimpleUserInfo(String userid, String nickname, String headpic, String usertype) {
        this.userid = userid;
        this.nickname = nickname;
        this.headpic = headpic;
        this.usertype = usertype;
    }
}
