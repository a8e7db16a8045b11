// Stand-in for the LiteAV demo modules (com.tencent.liteav.demo), not served by the registry: the bodies of
// the live room's custom IM commands (zan/refresh, top, forbid), read with Gson.
package com.tencent.liteav.demo.lvb.liveroom.roomutil.im;

public class IMMessageMgr {

    public static class ZanBean {
        private ZanMsg userMsg;

        public ZanMsg getUserMsg() {
            return userMsg;
        }

        public static class ZanMsg {
            private String watch_num;
            private String zan_num;

            public String getWatch_num() {
                return watch_num;
            }

            public String getZan_num() {
                return zan_num;
            }
        }
    }

    public static class TopBean {
        private TopMsg userMsg;

        public TopMsg getUserMsg() {
            return userMsg;
        }

        public static class TopMsg {
            private String content;
            private String type;

            public String getContent() {
                return content;
            }

            public String getType() {
                return type;
            }
        }
    }

    public static class ForbidBean {
        private ForbidMsg userMsg;

        public ForbidMsg getUserMsg() {
            return userMsg;
        }

        public static class ForbidMsg {
            public String content;
        }
    }
}
