/*
 * Holds a decoded reply whose data is a flat list of DataBean entries. Each entry has an id, a
 * background image, a title and two description strings, and the reply has no paging part. The
 * outer class and DataBean implement Serializable, so a reply can be serialized whole.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the live_formListResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class live_formListResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when the key is missing, not an empty list.
     */
    private List<live_formListResponse.DataBean> data;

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

    public List<live_formListResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<live_formListResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String back_img;
        private String title;
        /**
         * describe and des are separate keys; parsing fills each from its own key, and neither
         * falls back to the other.
         */
        private String describe;
        private String des;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
    }
}
