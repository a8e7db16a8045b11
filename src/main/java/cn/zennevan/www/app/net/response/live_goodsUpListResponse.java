/*
 * Holds a decoded reply with a data list of DataBean goods entries next to status and info. Entry
 * fields are public as well as wrapped in accessors, so direct writes and setter calls change the
 * same value. Both classes implement Serializable, so a reply can be serialized whole.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the live_goodsUpListResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class live_goodsUpListResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null rather than empty when the key is missing.
     */
    private List<live_goodsUpListResponse.DataBean> data;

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

    public List<live_goodsUpListResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<live_goodsUpListResponse.DataBean> data) {
        this.data = data;
    }

    /**
     * A distinct type from the DataBean of live_goodsDownListResponse despite identical fields, so
     * the two cannot be cast or assigned to each other.
     */
    public static class DataBean implements Serializable {
        public String goods_id;
        public String title;
        public String img;
        public String price;
        /**
         * An absent key gives 0; a quoted number is read as an int, but non-numeric text makes
         * decoding fail.
         */
        public int selected;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
