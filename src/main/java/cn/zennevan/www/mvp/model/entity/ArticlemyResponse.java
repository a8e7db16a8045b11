/*
 * Holds one parsed ArticlemyResponse: a page object, a list of article entries and a list of
 * categories, each a nested Serializable bean that Gson fills through the fields by name. Absent
 * lists and the page object come back null rather than empty, and absent ints read 0. Nothing here
 * computes or checks values, so any ordering or filtering of the entries is whatever the reply
 * sent.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the ArticlemyResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ArticlemyResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when the reply omits page, so read getPageSize through a null check.
     */
    private ArticlemyResponse.PageBean page;
    private List<ArticlemyResponse.DataBean> data;
    /**
     * Null, not an empty list, when the JSON has no cate key; iterate only after checking.
     */
    private List<ArticlemyResponse.CateBean> cate;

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

    public ArticlemyResponse.PageBean getPage() {
        return page;
    }

    public void setPage(ArticlemyResponse.PageBean page) {
        this.page = page;
    }

    public List<ArticlemyResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<ArticlemyResponse.DataBean> data) {
        this.data = data;
    }

    public List<ArticlemyResponse.CateBean> getCate() {
        return cate;
    }

    public void setCate(List<ArticlemyResponse.CateBean> cate) {
        this.cate = cate;
    }

    public static class CateBean implements Serializable {
        private int id;
        private String name;
        /**
         * Unlike AdGet's CateBean, this one also carries act, read as an int; a missing act reads
         * 0.
         */
        private int act;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAct() {
            return act;
        }

        public void setAct(int act) {
            this.act = act;
        }
    }

    public static class DataBean implements Serializable {
        private String url_title;
        private String url;
        private String img;
        /**
         * aid and id are separate JSON keys, both kept as strings; neither is derived from the
         * other here, and a numeric JSON value lands as its text form.
         */
        private String aid;
        private String title;
        /**
         * Stored exactly as the reply's string with no date parsing.
         */
        private String create_time;
        private String des;
        /**
         * False unless the JSON sends isChoose true; flipping it with setIsChoose affects only
         * this in-memory entry.
         */
        private boolean isChoose;
        private String id;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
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

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public boolean getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class PageBean implements Serializable {
        /**
         * Its own nested type, distinct from AdGet.PageBean despite the identical single pageSize
         * field, so the two cannot be assigned to each other.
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
