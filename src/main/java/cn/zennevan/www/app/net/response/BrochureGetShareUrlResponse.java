/*
 * Bundles a status code, an info string and a data block of four share strings (image, url, title
 * and description), each behind a plain getter and setter.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the BrochureGetShareUrlResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class BrochureGetShareUrlResponse implements Serializable {
    private int status;
    /**
     * The share strings sit under a field named data here, not share as in the other share replies
     * of this package; it is null until set.
     */
    private BrochureGetShareUrlResponse.DataBean data;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BrochureGetShareUrlResponse.DataBean getData() {
        return data;
    }

    public void setData(BrochureGetShareUrlResponse.DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Static and Serializable so the outer object can be serialized together with its block; its
     * four strings are null until set.
     */
    public static class DataBean implements Serializable {
        private String shareImg;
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
