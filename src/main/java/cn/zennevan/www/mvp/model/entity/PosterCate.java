/*
 * Holds a decoded reply listing poster templates: status and info, a data list of DataBean
 * entries, and a PageBean with the page size. Each entry has the same four String members as
 * MainPoster.DataBean.SubDataBean (id, use_num, use_des and img). The two are still separate types
 * and cannot be assigned to each other.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the PosterCate reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class PosterCate implements Serializable {
    private int status;
    /**
     * Stored and returned as the same reference, so changes made to the returned list show up in
     * this object.
     */
    private List<PosterCate.DataBean> data;
    private PosterCate.PageBean page;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<PosterCate.DataBean> getData() {
        return data;
    }

    public void setData(List<PosterCate.DataBean> data) {
        this.data = data;
    }

    public PosterCate.PageBean getPage() {
        return page;
    }

    public void setPage(PosterCate.PageBean page) {
        this.page = page;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * use_num is text, so it needs parsing before any numeric use.
         */
        private String use_num;
        private String use_des;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUse_num() {
            return use_num;
        }

        public void setUse_num(String use_num) {
            this.use_num = use_num;
        }

        public String getUse_des() {
            return use_des;
        }

        public void setUse_des(String use_des) {
            this.use_des = use_des;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * pageSize reads 0 when not set.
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
