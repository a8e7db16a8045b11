/*
 * Holds one decoded reply made of a status code, an info string, paging data and a list of
 * entries, each a plain mutable field with a matching getter and setter. Nothing in it validates,
 * copies or derives a value, so a caller reads status and info first, then page and data, and must
 * expect null for any part left unset.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the ActivityformReceiveResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ActivityformReceiveResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when no paging block was set, so a caller chaining getPage().getPageSize() needs a null
     * check first.
     */
    private ActivityformReceiveResponse.PageBean page;
    /**
     * The getter hands back this same list object, not a copy, so changes made through it show up
     * here too; an unset list is null, which differs from an empty one.
     */
    private List<ActivityformReceiveResponse.DataBean> data;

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

    public ActivityformReceiveResponse.PageBean getPage() {
        return page;
    }

    public void setPage(ActivityformReceiveResponse.PageBean page) {
        this.page = page;
    }

    public List<ActivityformReceiveResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<ActivityformReceiveResponse.DataBean> data) {
        this.data = data;
    }

    /**
     * Static and Serializable because serializing the outer object also writes every element of
     * data; a non-serializable element would make that fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String h5_url;
        private String tab_des;
        private String des;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getTab_des() {
            return tab_des;
        }

        public void setTab_des(String tab_des) {
            this.tab_des = tab_des;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }

    /**
     * pageSize is an int, so it reads 0 when never set.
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
