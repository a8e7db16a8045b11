/*
 * Holds one parsed reply: an int status, an info string and a list of DataBean rows. Each row is a
 * set of text fields for an item with an id, image, link, title, description and creation time.
 * Accessors read or write one field each with no checks or copies, so unset fields stay null and
 * status stays 0.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the JobHotResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class JobHotResponse implements Serializable {
    private int status;
    private String info;
    /**
     * The list reference is stored and returned as is, so mutating it through getData changes this
     * object; it is null until set.
     */
    private List<JobHotResponse.DataBean> data;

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

    public List<JobHotResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<JobHotResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String img;
        private String url;
        private String title;
        private String des;
        /**
         * create_time is text, so sorting or comparing by time needs parsing first; plain string
         * order matches time order only when every value uses the same fixed-width format.
         */
        private String create_time;
        private String url_title;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }
    }
}
