/*
 * Holds one decoded reply whose data array of DataBean entries (title, url, des) sits at the top
 * level, next to status, info and a page block with only a page size. It differs from the
 * appointmentform reply only in that its entries carry url where those carry id.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the godform_dataResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class godform_dataResponse implements Serializable {
    private int status;
    private String info;
    private godform_dataResponse.PageBean page;
    /**
     * data is null when the key is absent and empty when the array is empty, so check for null
     * before iterating.
     */
    private List<godform_dataResponse.DataBean> data;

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

    public godform_dataResponse.PageBean getPage() {
        return page;
    }

    public void setPage(godform_dataResponse.PageBean page) {
        this.page = page;
    }

    public List<godform_dataResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<godform_dataResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String title;
        /**
         * url is stored exactly as given; it is neither validated nor resolved against a base
         * address here.
         */
        private String url;
        private String des;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }

    /**
     * Keeps only pageSize, as a distinct type from the other replies' page blocks.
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
