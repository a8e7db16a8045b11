/*
 * Holds one parsed coupon bag info reply: share data in one nested object, a list of n/v string
 * pairs, and scalar fields for title, description and the int values limit, couponType and canGet.
 * Gson binds every field by its exact name and leaves a missing key at its default, so absent ints
 * read 0 and absent objects or lists null. The nested types are Serializable along with the outer
 * class, which Java serialization needs for the whole object graph.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the CouponBagInfoResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CouponBagInfoResponse implements Serializable {
    /**
     * The JSON key is shareBean while the type is named ShareBeanBean; Gson matches on the field
     * name only, so the doubled suffix has no effect on parsing.
     */
    private CouponBagInfoResponse.ShareBeanBean shareBean;
    private int status;
    /**
     * Null, not empty, when dataList is missing; check before iterating.
     */
    private List<CouponBagInfoResponse.DataBean> dataList;
    private int limit;
    private int couponType;
    private String title;
    private String des;
    /**
     * An int, not a boolean, so the reply must send a number; JSON true or false here makes Gson
     * throw a JsonSyntaxException for the whole reply.
     */
    private int canGet;
    private String info;

    public CouponBagInfoResponse.ShareBeanBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(CouponBagInfoResponse.ShareBeanBean shareBean) {
        this.shareBean = shareBean;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CouponBagInfoResponse.DataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CouponBagInfoResponse.DataBean> dataList) {
        this.dataList = dataList;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getCanGet() {
        return canGet;
    }

    public void setCanGet(int canGet) {
        this.canGet = canGet;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean implements Serializable {
        /**
         * Each DataBean is a string pair read from keys n and v; both stay null when absent.
         */
        private String n;
        private String v;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    public static class ShareBeanBean implements Serializable {
        private String userName;
        private String path;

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
