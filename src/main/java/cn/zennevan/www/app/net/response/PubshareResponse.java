/*
 * Holds status and info plus one InviteShareBean under the invite_share key, whose four strings
 * give the share image, title, SMS text and URL. The bean only stores these strings; nothing here
 * builds, encodes or checks the URL or message.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the PubshareResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class PubshareResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when the reply has no invite_share object, so callers check it before reading the share
     * fields.
     */
    private PubshareResponse.InviteShareBean invite_share;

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

    public PubshareResponse.InviteShareBean getInvite_share() {
        return invite_share;
    }

    public void setInvite_share(PubshareResponse.InviteShareBean invite_share) {
        this.invite_share = invite_share;
    }

    public static class InviteShareBean implements Serializable {
        private String shareImg;
        private String shareTitle;
        /**
         * The SMS text is kept exactly as received; the URL and title are not inserted into it
         * here.
         */
        private String sms;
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

        public String getSms() {
            return sms;
        }

        public void setSms(String sms) {
            this.sms = sms;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
