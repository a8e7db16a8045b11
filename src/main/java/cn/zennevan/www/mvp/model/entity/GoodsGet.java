/*
 * Holds one page of a goods list with its category and sort options. cate and sort describe the
 * choices, data holds the goods, and page holds the page size. Every field is stored and returned
 * without conversion, so prices stay as text and the act values stay as raw ints. DataBean differs
 * from the other beans here: its first five fields are public, and it adds an isChoose flag with
 * its own accessor pair. Every nested type implements Serializable, so a page can be serialized
 * whole.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the GoodsGet reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class GoodsGet implements Serializable {
    private List<GoodsGet.CateBean> cate;
    private List<GoodsGet.SortBean> sort;
    private int status;
    private List<GoodsGet.DataBean> data;
    private GoodsGet.PageBean page;
    private String info;

    public List<GoodsGet.CateBean> getCate() {
        return cate;
    }

    public void setCate(List<GoodsGet.CateBean> cate) {
        this.cate = cate;
    }

    public List<GoodsGet.SortBean> getSort() {
        return sort;
    }

    public void setSort(List<GoodsGet.SortBean> sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GoodsGet.DataBean> getData() {
        return data;
    }

    public void setData(List<GoodsGet.DataBean> data) {
        this.data = data;
    }

    public GoodsGet.PageBean getPage() {
        return page;
    }

    public void setPage(GoodsGet.PageBean page) {
        this.page = page;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class CateBean implements Serializable {
        /**
         * Raw int with no range check; an option never given a value reads 0.
         */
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
        /**
         * These five fields are public, so code can write them directly and bypass the setters.
         * The setters add no logic, so both routes leave the same state.
         */
        public String id;
        public String img;
        public String title;
        public String price;
        public String img_des;
        /**
         * Starts false on every new instance, and its accessor pair is getIsChoose and
         * setIsChoose.
         */
        private boolean isChoose;
        /**
         * A list of strings here, while GoodsIndex.DataBean keeps des as a single String, so code
         * handling both replies cannot share this field's type.
         */
        private List<String> des;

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

        public String getImg_des() {
            return img_des;
        }

        public void setImg_des(String img_des) {
            this.img_des = img_des;
        }

        public boolean getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

        public List<String> getDes() {
            return des;
        }

        public void setDes(List<String> des) {
            this.des = des;
        }
    }

    public static class PageBean implements Serializable {
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * n and v are strings and act is an int; nothing here limits act to one option, so several
     * SortBean entries can carry the same act value.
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
