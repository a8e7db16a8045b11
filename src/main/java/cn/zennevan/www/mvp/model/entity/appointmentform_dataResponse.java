/*
 * Holds one decoded reply whose data array of DataBean entries (id, title, des) sits at the top
 * level, next to status, info and a page block that carries only a page size.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the appointmentform_dataResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class appointmentform_dataResponse implements Serializable {
    private int status;
    private String info;
    private appointmentform_dataResponse.PageBean page;
    /**
     * data is null when the key is missing and an empty list when the array is empty, so a caller
     * that only tests isEmpty fails on the first case.
     */
    private List<appointmentform_dataResponse.DataBean> data;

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

    public appointmentform_dataResponse.PageBean getPage() {
        return page;
    }

    public void setPage(appointmentform_dataResponse.PageBean page) {
        this.page = page;
    }

    public List<appointmentform_dataResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<appointmentform_dataResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * id is a String, so compare ids with equals rather than ==, and a missing id stays null.
         */
        private String id;
        private String title;
        private String des;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Keeps only pageSize; there is no page index or total, so the caller tracks paging.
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
