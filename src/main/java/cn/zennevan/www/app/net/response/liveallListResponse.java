/*
 * Holds one list reply: a status and message, a list of CateBean categories, a page size, and a
 * list of DataBean entries. The category list and the entries are separate lists. Nothing here
 * links a CateBean id to an entry or filters entries by category. Each getter returns the stored
 * reference, so edits through a returned list change this response.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the liveallListResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class liveallListResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when never set, so callers that iterate it must check first.
     */
    private List<liveallListResponse.CateBean> cate;
    private liveallListResponse.PageBean page;
    private List<liveallListResponse.DataBean> data;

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

    public List<liveallListResponse.CateBean> getCate() {
        return cate;
    }

    public void setCate(List<liveallListResponse.CateBean> cate) {
        this.cate = cate;
    }

    public liveallListResponse.PageBean getPage() {
        return page;
    }

    public void setPage(liveallListResponse.PageBean page) {
        this.page = page;
    }

    public List<liveallListResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<liveallListResponse.DataBean> data) {
        this.data = data;
    }

    /**
     * One category. The id is a string compared with equals, and act is an int that reads 0 when
     * never set. The bean gives act no further meaning.
     */
    public static class CateBean implements Serializable {
        private String id;
        private String name;
        private int act;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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
    /**
     * One entry. live_id is a string id, while status and is_host are int codes.
     */
    public static class DataBean implements Serializable {
        private String live_id;
        private String cover_img;
        private int status;
        private String time_text;
        private String title;
        private String name;
        private String avatar;
        /**
         * An int rather than a boolean, so tests compare it to a number, and an unset value reads
         * 0.
         */
        private int is_host;
        /**
         * A plain string with no link to the CateBean list.
         */
        private String tag;

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_host() {
            return is_host;
        }

        public void setIs_host(int is_host) {
            this.is_host = is_host;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
    /**
     * The same shape as the other responses' PageBean, but a distinct nested type. Values cannot
     * be assigned across these types without copying pageSize.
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
