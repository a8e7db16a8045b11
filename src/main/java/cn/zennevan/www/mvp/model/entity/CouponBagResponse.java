/*
 * Holds one parsed coupon bag list reply: a type list of n/v pairs, a page object, the list of
 * coupon bags and an int isBoss flag, all filled by Gson through field names. Each nested bean is
 * Serializable with the outer class, so the whole graph can go through Java serialization. Missing
 * lists and the page object come back null, and missing ints read 0.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the CouponBagResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CouponBagResponse implements Serializable {
    private int status;
    /**
     * int, not boolean, so the JSON must carry a number; a JSON true or false makes Gson reject
     * the reply, and an absent key reads 0.
     */
    private int isBoss;
    private List<CouponBagResponse.TypeListBean> typeList;
    /**
     * Null when the reply has no page key, so guard getPage() before reading pageSize.
     */
    private CouponBagResponse.PageBean page;
    /**
     * The JSON key must literally be couponBagBeanList, the field name; Gson needs no matching
     * getter or setter.
     */
    private List<CouponBagResponse.CouponBagBean> couponBagBeanList;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsBoss() {
        return isBoss;
    }

    public void setIsBoss(int isBoss) {
        this.isBoss = isBoss;
    }

    public List<CouponBagResponse.TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<CouponBagResponse.TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public CouponBagResponse.PageBean getPage() {
        return page;
    }

    public void setPage(CouponBagResponse.PageBean page) {
        this.page = page;
    }

    public List<CouponBagResponse.CouponBagBean> getCouponBagBeanList() {
        return couponBagBeanList;
    }

    public void setCouponBagBeanList(List<CouponBagResponse.CouponBagBean> couponBagBeanList) {
        this.couponBagBeanList = couponBagBeanList;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class TypeListBean implements Serializable {

        /**
         * Fields here sit between the accessors; Gson binds by name and ignores declaration order,
         * so moving them changes nothing in parsing.
         */
        private String v;

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        private String n;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }
    }

    public static class CouponBagBean implements Serializable {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String des;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        /**
         * limit and canGet match CouponBagInfoResponse's top-level fields by name and type, but
         * the two classes are declared separately and share no code.
         */
        private int limit;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        private int canGet;

        public int getCanGet() {
            return canGet;
        }

        public void setCanGet(int canGet) {
            this.canGet = canGet;
        }
    }

    /**
     * Its own nested type with the same single pageSize field as the PageBean classes of AdGet and
     * ArticlemyResponse, so values cannot be passed between them without copying.
     */
    public static class PageBean implements Serializable {
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
