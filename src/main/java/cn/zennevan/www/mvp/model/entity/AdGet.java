/*
 * Holds one parsed AdGet reply: Gson fills the top-level fields and the five nested bean types
 * straight from the JSON by field name, without calling the setters, and the getters hand those
 * values on to callers. When a key is missing from the reply, lists and the page object stay null,
 * ints stay 0 and the boolean stays false, so callers need a null check before iterating sort,
 * tab, cate or data. Every nested type is Serializable too, which Java serialization needs so that
 * writing an AdGet does not fail with NotSerializableException on a nested element.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the AdGet reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class AdGet implements Serializable {
    private String cate_name;
    /**
     * Each element is read from one JSON object with keys n, v and act; a missing key leaves that
     * element's string null or its act 0.
     */
    private List<AdGet.SortBean> sort;
    private List<AdGet.TabBean> tab;
    /**
     * Declared int, so the JSON value must be numeric; a non-numeric string or a boolean here
     * makes Gson throw a JsonSyntaxException and the whole reply fails to parse.
     */
    private int status;
    private List<AdGet.CateBean> cate;
    private String info;
    private List<AdGet.DataBean> data;
    /**
     * A single object, not a list; it is null when the reply has no page key, so
     * getPage().getPageSize() needs a guard.
     */
    private AdGet.PageBean page;

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public List<AdGet.SortBean> getSort() {
        return sort;
    }

    public void setSort(List<AdGet.SortBean> sort) {
        this.sort = sort;
    }

    public List<AdGet.TabBean> getTab() {
        return tab;
    }

    public void setTab(List<AdGet.TabBean> tab) {
        this.tab = tab;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AdGet.CateBean> getCate() {
        return cate;
    }

    public void setCate(List<AdGet.CateBean> cate) {
        this.cate = cate;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<AdGet.DataBean> getData() {
        return data;
    }

    public void setData(List<AdGet.DataBean> data) {
        this.data = data;
    }

    public AdGet.PageBean getPage() {
        return page;
    }

    public void setPage(AdGet.PageBean page) {
        this.page = page;
    }

    public static class CateBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class DataBean implements Serializable {
        /**
         * Typed String here, while CateBean and TabBean use int ids, so a JSON number such as 12
         * arrives as the text "12".
         */
        private String id;
        private String img;
        private String title;
        /**
         * Starts false when the JSON has no isChoose key; setIsChoose changes only this object,
         * not the reply it came from.
         */
        private boolean isChoose;
        private String url_title;
        private String url;
        /**
         * Kept as the raw string from the reply; nothing here parses it into a date.
         */
        private String create_time;
        private String des;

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

        public boolean getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }

    public static class PageBean implements Serializable {
        /**
         * The only field of PageBean; it reads 0 when the page object lacks pageSize.
         */
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SortBean implements Serializable {
        private String n;
        private String v;
        private int act;

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public int getAct() {
            return act;
        }

        public void setAct(int act) {
            this.act = act;
        }
    }

    public static class TabBean implements Serializable {
        private int id;
        private String name;
        private int act;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
}
