/*
 * Holds a decoded reply with a data list of DataBean goods entries. The outer fields are private,
 * while DataBean's fields are public, so entry values can be read or set directly or through the
 * accessors. Declaring data before info has no effect on parsing, which matches fields by name.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the live_goodsDownListResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class live_goodsDownListResponse implements Serializable {
    private int status;
    /**
     * Null when the reply has no data key, so callers must check before iterating.
     */
    private List<live_goodsDownListResponse.DataBean> data;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<live_goodsDownListResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<live_goodsDownListResponse.DataBean> data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Has the same fields as the DataBean of live_goodsUpListResponse but is a distinct type.
     * Moving an entry between the two lists means copying it field by field.
     */
    public static class DataBean implements Serializable {
        public String goods_id;
        public String title;
        public String img;
        public String price;
        /**
         * An int flag; an absent key gives 0, and setSelected changes only this in-memory copy.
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
