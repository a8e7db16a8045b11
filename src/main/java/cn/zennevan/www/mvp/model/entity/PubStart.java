/*
 * Holds a decoded start-up reply: status and info, a logo image, a did string, and an advs list of
 * AdvsBean entries. Each entry has a url, a url_title and an image.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the PubStart reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class PubStart implements Serializable {
    /**
     * May be null or empty, and getAdvs() returns the stored list without copying.
     */
    private List<PubStart.AdvsBean> advs;
    private String logo;
    private int status;
    private String did;
    private String info;

    public List<PubStart.AdvsBean> getAdvs() {
        return advs;
    }

    public void setAdvs(List<PubStart.AdvsBean> advs) {
        this.advs = advs;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * url and img are kept as raw Strings with no validation, so an empty or malformed value
     * reaches the caller as is.
     */
    public static class AdvsBean implements Serializable {
        private String url_title;
        private String url;
        private String img;

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
