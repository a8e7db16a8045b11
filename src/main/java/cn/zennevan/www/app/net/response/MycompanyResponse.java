/*
 * Holds a reply that packs several lists at once: a two-level tree of groups under subdata, a list
 * of description names, a list of entries under data with image, name, position, link and link
 * title, plus a count, an app_admin value and a page object with only the page size. Each list is
 * independent; nothing in these classes ties an entry in one list to another. The nested classes
 * are all Serializable, so the whole reply can be passed on as one object.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the MycompanyResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class MycompanyResponse implements Serializable {
    /**
     * The outer level of the tree; each group may hold its own subdata list of leaf items, so the
     * same key appears at two depths.
     */
    private List<MycompanyResponse.SubdataBeanX> subdata;
    private String info;
    private int status;
    private List<MycompanyResponse.DesBean> des;
    /**
     * A count sent as a String; use it as a number only after parsing, e.g. "12" becomes 12.
     */
    private String count;
    /**
     * Kept as the raw String from the reply; its values are not interpreted here.
     */
    private String app_admin;
    private MycompanyResponse.PageBean page;
    private List<MycompanyResponse.DataBean> data;

    public List<MycompanyResponse.SubdataBeanX> getSubdata() {
        return subdata;
    }

    public void setSubdata(List<MycompanyResponse.SubdataBeanX> subdata) {
        this.subdata = subdata;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MycompanyResponse.DesBean> getDes() {
        return des;
    }

    public void setDes(List<MycompanyResponse.DesBean> des) {
        this.des = des;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getApp_admin() {
        return app_admin;
    }

    public void setApp_admin(String app_admin) {
        this.app_admin = app_admin;
    }

    public MycompanyResponse.PageBean getPage() {
        return page;
    }

    public void setPage(MycompanyResponse.PageBean page) {
        this.page = page;
    }

    public List<MycompanyResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<MycompanyResponse.DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the data list; fields are declared in a different order from their accessors,
     * which does not change the key binding.
     */
    public static class DataBean implements Serializable {
        private String url;
        private String url_title;
        private String img;
        private String name;
        private String position;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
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
    }

    /**
     * Only a name; the same key des is a plain String inside SubdataBean, so that word maps to a
     * list of objects at the top and to text at the leaf.
     */
    public static class DesBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The X suffix keeps this outer group apart from the inner SubdataBean, since both come from
     * keys named subdata.
     */
    public static class SubdataBeanX implements Serializable {
        private String name;
        private String id;
        /**
         * Null for a group with no subdata key; empty for an empty array.
         */
        private List<MycompanyResponse.SubdataBeanX.SubdataBean> subdata;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<MycompanyResponse.SubdataBeanX.SubdataBean> getSubdata() {
            return subdata;
        }

        public void setSubdata(List<MycompanyResponse.SubdataBeanX.SubdataBean> subdata) {
            this.subdata = subdata;
        }

        public static class SubdataBean implements Serializable {
            private String name;
            private String des;
            /**
             * Leaf ids are Strings like the group ids, so both levels compare as text.
             */
            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
}
