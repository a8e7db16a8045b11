/*
 * Mirrors the GoodsGet layout of category options, sort options, a goods list and a page size
 * beside status and info, but every nested class here is its own type. Goods entries keep all
 * their fields private. In place of a choose flag they carry a text description, a sale
 * description and a list of image strings. Getters and setters store and return values unchanged,
 * and list getters hand back the same list that was set. Every nested type implements
 * Serializable, so the whole reply can be serialized together.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the GoodsIndex reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class GoodsIndex implements Serializable {
    /**
     * Distinct from GoodsGet.CateBean despite identical fields, so a List of one cannot be
     * assigned to the other without copying each element.
     */
    private List<GoodsIndex.CateBean> cate;
    private List<GoodsIndex.SortBean> sort;
    private int status;
    /**
     * Null until set, so an empty result can read as null rather than as an empty list.
     */
    private List<GoodsIndex.DataBean> data;
    private GoodsIndex.PageBean page;
    private String info;

    public List<GoodsIndex.CateBean> getCate() {
        return cate;
    }

    public void setCate(List<GoodsIndex.CateBean> cate) {
        this.cate = cate;
    }

    public List<GoodsIndex.SortBean> getSort() {
        return sort;
    }

    public void setSort(List<GoodsIndex.SortBean> sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GoodsIndex.DataBean> getData() {
        return data;
    }

    public void setData(List<GoodsIndex.DataBean> data) {
        this.data = data;
    }

    public GoodsIndex.PageBean getPage() {
        return page;
    }

    public void setPage(GoodsIndex.PageBean page) {
        this.page = page;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class CateBean implements Serializable {
        private int act;
        private String name;
        private int id;

        public int getAct() {
            return act;
        }

        public void setAct(int act) {
            this.act = act;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class DataBean implements Serializable {
        private String id;
        private String img;
        private String title;
        /**
         * Price stays text; computing with it, e.g. turning "12.50" into 12.5, needs parsing by
         * the caller, and non-numeric text makes that parse throw.
         */
        private String price;
        private String des;
        private String sale_des;
        /**
         * imgs_des is one string while imgs is a list, and nothing here keeps the two in step.
         */
        private String imgs_des;
        /**
         * The getter returns this same list, so changes a caller makes to it show up in the bean.
         */
        private List<String> imgs;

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

        public String getSale_des() {
            return sale_des;
        }

        public void setSale_des(String sale_des) {
            this.sale_des = sale_des;
        }

        public String getImgs_des() {
            return imgs_des;
        }

        public void setImgs_des(String imgs_des) {
            this.imgs_des = imgs_des;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }

    public static class PageBean implements Serializable {
        /**
         * No page number is held beside the size, so which page this is must be known from
         * elsewhere.
         */
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * act is a plain int and n and v are plain strings, all stored as set, with no check that only
     * one option has act set.
     */
    public static class SortBean implements Serializable {
        private int act;
        private String n;
        private String v;

        public int getAct() {
            return act;
        }

        public void setAct(int act) {
            this.act = act;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
