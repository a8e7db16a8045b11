/*
 * Plain data holder for a paged list of activity entries: a status code, a message, a page block
 * and the data list. Gson fills it by field name, so renaming a field changes the JSON key it
 * reads. The whole tree implements Serializable, so a reply can be put into an Intent or Bundle as
 * one object.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the ActivityFormindexResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ActivityFormindexResponse implements Serializable {
    /**
     * Gson leaves this at 0 when the key is missing.
     */
    private int status;
    private ActivityFormindexResponse.PageBean page;
    /**
     * data stays null, not empty, when the key is absent or JSON null, so callers must check it
     * before iterating.
     */
    private List<ActivityFormindexResponse.DataBean> data;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ActivityFormindexResponse.PageBean getPage() {
        return page;
    }

    public void setPage(ActivityFormindexResponse.PageBean page) {
        this.page = page;
    }

    public List<ActivityFormindexResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<ActivityFormindexResponse.DataBean> data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String h5_url;
        /**
         * Gson maps by field name, so the JSON key is isChoose; it stays false when the reply
         * lacks it, and the getter is getIsChoose rather than isIsChoose.
         */
        private boolean isChoose;
        private String back_img;
        private String describe;
        private String des;
        /**
         * id is typed String, so a numeric id in the reply arrives as its text form.
         */
        private String id;
        /**
         * commit_num and share_num are Strings, so numeric use needs parsing, and text that is not
         * a number throws NumberFormatException.
         */
        private String commit_num;
        private String share_num;
        /**
         * is_task is an int and defaults to 0 when the key is missing.
         */
        private int is_task;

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

        public boolean getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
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

        public String getCommit_num() {
            return commit_num;
        }

        public void setCommit_num(String commit_num) {
            this.commit_num = commit_num;
        }

        public String getShare_num() {
            return share_num;
        }

        public void setShare_num(String share_num) {
            this.share_num = share_num;
        }

        public int getIs_task() {
            return is_task;
        }

        public void setIs_task(int is_task) {
            this.is_task = is_task;
        }
    }

    public static class PageBean implements Serializable {
        /**
         * The page block carries only pageSize, which is 0 when the reply omits it.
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
