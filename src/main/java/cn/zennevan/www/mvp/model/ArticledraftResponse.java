/*
 * Gson reads the draft-list reply into this tree: status and info at the root, a page object
 * holding pageSize, and a data list of DataBean entries. Each entry carries id, title, create_time
 * and img as strings. Gson sets the private fields directly by reflection, so a key missing from
 * the JSON leaves null, or 0 for status.
 */
package cn.zennevan.www.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the ArticledraftResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ArticledraftResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when the reply has no page key, so check it before reading pageSize.
     */
    private ArticledraftResponse.PageBean page;
    private List<ArticledraftResponse.DataBean> data;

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

    public ArticledraftResponse.PageBean getPage() {
        return page;
    }

    public void setPage(ArticledraftResponse.PageBean page) {
        this.page = page;
    }

    public List<ArticledraftResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<ArticledraftResponse.DataBean> data) {
        this.data = data;
    }

    /**
     * The nested types are Serializable too, so the whole parsed graph can be serialized. Gson
     * fills the data list with an ArrayList, which is serializable as well.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String title;
        /**
         * Kept as the raw text from the JSON; Gson also accepts a JSON number here and stores its
         * digits as a string.
         */
        private String create_time;
        private String img;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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
