/*
 * Holds one parsed reply: status and info, a PageBean with a page size and a list of DataBean
 * rows. Each row has a title, button text, an isv number, an image and a titled link. The classes
 * store data only, with one field per accessor pair and no checks or copies, so unset values stay
 * null and int fields stay 0.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the JoinCompany reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class JoinCompany implements Serializable {
    private int status;
    private String info;
    private JoinCompany.PageBean page;
    /**
     * Returned as the stored list reference; mutating it changes this object, and it is null until
     * set.
     */
    private List<JoinCompany.DataBean> data;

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

    public JoinCompany.PageBean getPage() {
        return page;
    }

    public void setPage(JoinCompany.PageBean page) {
        this.page = page;
    }

    public List<JoinCompany.DataBean> getData() {
        return data;
    }

    public void setData(List<JoinCompany.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String btn_txt;
        /**
         * isv is an int, so a missing value reads as 0 and cannot be told apart from a sent 0.
         */
        private int isv;
        private String img;
        private String url_title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBtn_txt() {
            return btn_txt;
        }

        public void setBtn_txt(String btn_txt) {
            this.btn_txt = btn_txt;
        }

        public int getIsv() {
            return isv;
        }

        public void setIsv(int isv) {
            this.isv = isv;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same shape as JobreadlogResponse.PageBean but a separate class, so a value cannot be
     * assigned across the two without copying pageSize.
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
