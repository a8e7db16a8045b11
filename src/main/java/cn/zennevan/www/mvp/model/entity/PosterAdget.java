/*
 * Holds a decoded poster-list reply for one category. cate names that category by name and id,
 * data lists DataBean entries of poster id and image, and page gives the page size. cate is a
 * single object, not a list, so each reply describes exactly one category alongside its items.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the PosterAdget reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class PosterAdget implements Serializable {
    private int status;
    /**
     * May be null when not supplied, so check getCate() for null before calling getName() or
     * getId().
     */
    private PosterAdget.CateBean cate;
    private String info;
    private List<PosterAdget.DataBean> data;
    private PosterAdget.PageBean page;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PosterAdget.CateBean getCate() {
        return cate;
    }

    public void setCate(PosterAdget.CateBean cate) {
        this.cate = cate;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<PosterAdget.DataBean> getData() {
        return data;
    }

    public void setData(List<PosterAdget.DataBean> data) {
        this.data = data;
    }

    public PosterAdget.PageBean getPage() {
        return page;
    }

    public void setPage(PosterAdget.PageBean page) {
        this.page = page;
    }

    public static class CateBean implements Serializable {
        private String name;
        /**
         * The category id is a String here, unlike the int ids in NewPoster.CateBean, so mixing
         * the two needs conversion.
         */
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Same shape as NewPoster.DataBean (String id and img), but a separate type; one cannot be
     * assigned to the other.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * pageSize defaults to 0 when unset.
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
