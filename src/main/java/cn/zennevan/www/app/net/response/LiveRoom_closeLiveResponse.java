/*
 * Holds the reply to closing a live session: a numeric status and info text at the top, and a
 * nested data object with the finished session's summary. That summary has a cover image, a time,
 * three counters, a link title and target, an id, and the anchor's avatar and name. Callers read
 * status and info first, then walk getData() down to getAnchor_info(). Each level is null when its
 * object was absent, so every step needs a null check. All three classes implement Serializable,
 * so an instance can be written whole.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the LiveRoom_closeLiveResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class LiveRoom_closeLiveResponse implements Serializable {
    /**
     * Primitive int, so an absent key leaves 0 rather than null, and a caller cannot tell a
     * missing status from a sent 0.
     */
    private int status;
    private String info;
    private LiveRoom_closeLiveResponse.DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public LiveRoom_closeLiveResponse.DataBean getData() {
        return data;
    }

    public void setData(LiveRoom_closeLiveResponse.DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it holds no reference to an enclosing instance and can be created on its
     * own. It must stay Serializable because the outer data field is written with the outer
     * object, and a non-serializable value there would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private LiveRoom_closeLiveResponse.DataBean.AnchorInfoBean anchor_info;
        private String cover_img;
        private String live_time;
        /**
         * The counters here are Strings, not numbers. Integer.parseInt on them throws
         * NumberFormatException for null or non-digit text, so arithmetic needs a guarded parse.
         */
        private String watch_num;
        private String zan_num;
        private String sale_num;
        private String url_title;
        private String jump_url;
        private String live_id;

        public LiveRoom_closeLiveResponse.DataBean.AnchorInfoBean getAnchor_info() {
            return anchor_info;
        }

        public void setAnchor_info(LiveRoom_closeLiveResponse.DataBean.AnchorInfoBean anchor_info) {
            this.anchor_info = anchor_info;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getLive_time() {
            return live_time;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }

        public String getWatch_num() {
            return watch_num;
        }

        public void setWatch_num(String watch_num) {
            this.watch_num = watch_num;
        }

        public String getZan_num() {
            return zan_num;
        }

        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public static class AnchorInfoBean implements Serializable {
            private String avatar;
            private String name;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
