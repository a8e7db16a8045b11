// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: the live
// audience list response (Gson bean of live_getUserList).
package com.tencent.qcloud.xiaozhibo.common.widget;

import java.util.List;

public class AudienceInfo {
    private int status;
    private List<UserInfo> list;
    private List<UserInfo> new_in;
    private PageBean page;

    public int getStatus() {
        return status;
    }

    public List<UserInfo> getList() {
        return list;
    }

    public List<UserInfo> getNew_in() {
        return new_in;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }
    }

    public static class UserInfo {
        private String uid;
        private String nickname;
        private String avatar;
        private String is_god;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIs_god() {
            return is_god;
        }
    }
}
