/*
 * Holds a share reply: a status code, a message, and one DataBean with the image, link, title and
 * description used for sharing. Fields are only stored and returned. If data is absent, getData
 * yields null, so callers must check it before reading the share fields.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the live_shareUrlResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class live_shareUrlResponse implements Serializable {
    private int status;
    private String info;
    private live_shareUrlResponse.DataBean data;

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

    public live_shareUrlResponse.DataBean getData() {
        return data;
    }

    public void setData(live_shareUrlResponse.DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the snake_case fields of the other response beans, these fields are camelCase. The
     * reply must therefore use shareImg, shareUrl, shareTitle and shareDes exactly.
     */
    public static class DataBean implements Serializable {
        private String shareImg;
        /**
         * Kept as a plain string, with no URL validation or encoding here.
         */
        private String shareUrl;
        private String shareTitle;
        private String shareDes;

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDes() {
            return shareDes;
        }

        public void setShareDes(String shareDes) {
            this.shareDes = shareDes;
        }
    }
}
