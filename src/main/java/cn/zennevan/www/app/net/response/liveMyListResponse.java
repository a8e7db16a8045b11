/*
 * Holds a decoded reply with three payload parts side by side: a cate list of CateBean entries, a
 * PageBean with the page size and a data list of DataBean entries. The nested classes hold no
 * references to one another, and this class only groups them. Every class implements Serializable,
 * so a reply can be serialized whole.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the liveMyListResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class liveMyListResponse implements Serializable {
    /**
     * Reply-level status; a missing key leaves 0.
     */
    private int status;
    private String info;
    /**
     * Null when cate is absent, independently of data; either list may arrive without the other.
     */
    private List<liveMyListResponse.CateBean> cate;
    private liveMyListResponse.PageBean page;
    private List<liveMyListResponse.DataBean> data;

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

    public List<liveMyListResponse.CateBean> getCate() {
        return cate;
    }

    public void setCate(List<liveMyListResponse.CateBean> cate) {
        this.cate = cate;
    }

    public liveMyListResponse.PageBean getPage() {
        return page;
    }

    public void setPage(liveMyListResponse.PageBean page) {
        this.page = page;
    }

    public List<liveMyListResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<liveMyListResponse.DataBean> data) {
        this.data = data;
    }

    public static class CateBean implements Serializable {
        private String id;
        private String name;
        /**
         * An int, so a missing key gives 0 and 0 also stands for an absent act.
         */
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
    public static class DataBean implements Serializable {
        private String live_id;
        private String cover_img;
        private String title;
        private String time_text;
        /**
         * browse_num, sale_num, appointment_num and watch_num are Strings, so counts are shown as
         * sent and need parsing before any arithmetic.
         */
        private String browse_num;
        private String sale_num;
        private String user_tag_text;
        /**
         * Each entry's own status, separate from the reply-level status field. Both are ints that
         * default to 0.
         */
        private int status;
        private String appointment_num;
        private String watch_num;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }

        public String getBrowse_num() {
            return browse_num;
        }

        public void setBrowse_num(String browse_num) {
            this.browse_num = browse_num;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getUser_tag_text() {
            return user_tag_text;
        }

        public void setUser_tag_text(String user_tag_text) {
            this.user_tag_text = user_tag_text;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAppointment_num() {
            return appointment_num;
        }

        public void setAppointment_num(String appointment_num) {
            this.appointment_num = appointment_num;
        }

        public String getWatch_num() {
            return watch_num;
        }

        public void setWatch_num(String watch_num) {
            this.watch_num = watch_num;
        }
    }
    /**
     * Has the same shape as the PageBean types of other replies but is a distinct type, so values
     * cannot be assigned across them without copying.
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
