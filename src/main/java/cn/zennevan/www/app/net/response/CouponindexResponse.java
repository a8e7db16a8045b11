/*
 * Holds a paged coupon reply: status, message, a PageBean with the page size, and a payload stored
 * under list instead of data and read through getList. Each ListBean carries an int can_get and a
 * string id.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the CouponindexResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CouponindexResponse implements Serializable {
    private int status;
    private String info;
    private CouponindexResponse.PageBean page;
    private List<CouponindexResponse.ListBean> list;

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

    public CouponindexResponse.PageBean getPage() {
        return page;
    }

    public void setPage(CouponindexResponse.PageBean page) {
        this.page = page;
    }

    public List<CouponindexResponse.ListBean> getList() {
        return list;
    }

    public void setList(List<CouponindexResponse.ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * can_get is an int rather than a boolean, so callers compare it to a number; an unset
         * value reads 0.
         */
        private int can_get;

        public int getCan_get() {
            return can_get;
        }

        public void setCan_get(int can_get) {
            this.can_get = can_get;
        }

        /**
         * id is declared after the can_get accessors; placement has no effect, and it reads null
         * until set.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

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
