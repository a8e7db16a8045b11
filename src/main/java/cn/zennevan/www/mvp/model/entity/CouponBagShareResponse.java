/*
 * Carries a status code and info text next to one ShareBeanBean, which holds three strings:
 * shareImg, userName and path. Callers read the outer status and info first, then reach the nested
 * bean through getShareBean. Every field is a plain mutable value with a matching getter and
 * setter. An unset status reads 0 and unset references read null.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;

/**
 * Gson bean for the CouponBagShareResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CouponBagShareResponse implements Serializable {
    private int status;
    /**
     * Null until set, so callers must check it before reading shareImg, userName or path.
     */
    private CouponBagShareResponse.ShareBeanBean shareBean;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CouponBagShareResponse.ShareBeanBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(CouponBagShareResponse.ShareBeanBean shareBean) {
        this.shareBean = shareBean;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class ShareBeanBean implements Serializable {
        private String shareImg;
        private String userName;
        private String path;

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
