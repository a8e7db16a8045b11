/*
 * Pairs a status code and an info string with a share block of four strings: image, title,
 * description and url. The getters and setters only move values in and out.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the AdgetgetshareurlResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class AdgetgetshareurlResponse implements Serializable {
    private int status;
    /**
     * Null until set, so any caller of getShare() must check it before reading the share strings.
     */
    private AdgetgetshareurlResponse.ShareBean share;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AdgetgetshareurlResponse.ShareBean getShare() {
        return share;
    }

    public void setShare(AdgetgetshareurlResponse.ShareBean share) {
        this.share = share;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Has the same four fields as ActivitygetShareUrlResponse.ShareBean but is a separate type, so
     * values move between the two only by copying field by field.
     */
    public static class ShareBean implements Serializable {
        private String shareImg;
        private String shareTitle;
        private String shareDes;
        private String shareUrl;

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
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

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
