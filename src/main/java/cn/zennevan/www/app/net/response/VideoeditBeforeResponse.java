/*
 * Holds one decoded reply whose payload is a single DataBean, which in turn carries a list of
 * ContentDataBean items. Every class here only stores values: they go in through the parser or the
 * setters and come out unchanged through the getters. All three classes implement Serializable, so
 * a whole reply, nested beans included, can be written with Java serialization. A nested class
 * without Serializable would make writing the outer object fail with NotSerializableException.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the VideoeditBeforeResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class VideoeditBeforeResponse implements Serializable {
    /**
     * A key missing from the reply leaves this at the int default 0, so a status of 0 cannot be
     * told apart from an absent one.
     */
    private int status;
    private String info;
    /**
     * Null when the reply has no data key or sends null, so callers need a null check on getData()
     * before reading any DataBean field.
     */
    private VideoeditBeforeResponse.DataBean data;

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

    public VideoeditBeforeResponse.DataBean getData() {
        return data;
    }

    public void setData(VideoeditBeforeResponse.DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class needs no enclosing VideoeditBeforeResponse instance, so the parser can
     * create it on its own while filling the data field.
     */
    public static class DataBean implements Serializable {
        private String vid;
        private String cover;
        private String type;
        private String content_type;
        private String content_name;
        /**
         * goods_ids and activity_ids are single strings, not lists, so any separator inside them
         * is kept as sent and splitting is left to the caller.
         */
        private String goods_ids;
        private String activity_ids;
        private String form_id;
        private String content_btn_name;
        /**
         * Stays null, not empty, when the key is absent, so loops over getContent_data() must
         * check for null first.
         */
        private List<VideoeditBeforeResponse.ContentDataBean> content_data;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getContent_name() {
            return content_name;
        }

        public void setContent_name(String content_name) {
            this.content_name = content_name;
        }

        public String getGoods_ids() {
            return goods_ids;
        }

        public void setGoods_ids(String goods_ids) {
            this.goods_ids = goods_ids;
        }

        public String getActivity_ids() {
            return activity_ids;
        }

        public void setActivity_ids(String activity_ids) {
            this.activity_ids = activity_ids;
        }

        public String getForm_id() {
            return form_id;
        }

        public void setForm_id(String form_id) {
            this.form_id = form_id;
        }

        public String getContent_btn_name() {
            return content_btn_name;
        }

        public void setContent_btn_name(String content_btn_name) {
            this.content_btn_name = content_btn_name;
        }

        /**
         * Hands back the stored list itself rather than a copy, so adding to or removing from the
         * returned list changes this bean.
         */
        public List<VideoeditBeforeResponse.ContentDataBean> getContent_data() {
            return content_data;
        }

        public void setContent_data(List<VideoeditBeforeResponse.ContentDataBean> content_data) {
            this.content_data = content_data;
        }

    }

    /**
     * One entry of content_data; every field, price included, is a String, so a number sent in the
     * reply is kept as text and any arithmetic needs parsing by the caller.
     */
    public static class ContentDataBean implements Serializable {
        private String img;
        private String title;
        private String price;
        private String des;
        private String des2;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getDes2() {
            return des2;
        }

        public void setDes2(String des2) {
            this.des2 = des2;
        }

    }
}
