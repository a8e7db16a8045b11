/*
 * Carries a paged result made of four parts: status and info, a PageBean that holds only the page
 * size, and a list of DataBean rows. Each row has a string id, title and creation time, the stage
 * as both an int and a string, and a list of customer strings. Every accessor is a plain read or
 * write of one field, so the bean does no paging arithmetic and keeps no state beyond its fields.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the OpportunityindexResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class OpportunityindexResponse implements Serializable {
    private int status;
    private String info;
    private OpportunityindexResponse.PageBean page;
    /**
     * setData keeps the caller's list reference and getData returns that same list, so adding to
     * the returned list changes this response.
     */
    private List<OpportunityindexResponse.DataBean> data;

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

    public OpportunityindexResponse.PageBean getPage() {
        return page;
    }

    public void setPage(OpportunityindexResponse.PageBean page) {
        this.page = page;
    }

    public List<OpportunityindexResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<OpportunityindexResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Unlike the entries in OpportunitygetStageResponse, the row id here is a String.
         */
        private String id;
        private String title;
        private String create_time;
        private String stageStr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStageStr() {
            return stageStr;
        }

        public void setStageStr(String stageStr) {
            this.stageStr = stageStr;
        }

        /**
         * Fields declared after the accessors are matched by name like the rest, so declaration
         * order has no effect.
         */
        private int stage;

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        private List<String> customer;

        public List<String> getCustomer() {
            return customer;
        }

        public void setCustomer(List<String> customer) {
            this.customer = customer;
        }
    }

    public static class PageBean implements Serializable {

        /**
         * If the page key is absent, getPage returns null; if only pageSize is absent, the size
         * reads as 0.
         */
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
