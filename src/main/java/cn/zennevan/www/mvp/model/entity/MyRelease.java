/*
 * Holds one page of a decoded list reply. The top level has status, type and info, a list of
 * DataBean records, and a PageBean with the page size. Each record carries title, time and state
 * texts, an image count and an image list, int is_urgent and state values, an id, and a num_tab
 * list of NumTabBean entries. Nothing in the class links pageSize to the length of data.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the MyRelease reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class MyRelease implements Serializable {
    /**
     * The primitive ints (status here, is_urgent and state in each record, pageSize in the page)
     * read 0 when unset.
     */
    private int status;
    private String type;
    private String info;
    private List<MyRelease.DataBean> data;
    private MyRelease.PageBean page;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<MyRelease.DataBean> getData() {
        return data;
    }

    public void setData(List<MyRelease.DataBean> data) {
        this.data = data;
    }

    public MyRelease.PageBean getPage() {
        return page;
    }

    public void setPage(MyRelease.PageBean page) {
        this.page = page;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String time_des;
        private String state_des;
        /**
         * imgs_num is text held apart from imgs, so it can differ from imgs.size(); nothing here
         * keeps the two in step.
         */
        private String imgs_num;
        private List<String> imgs;
        /**
         * is_urgent and state are ints while state_des is a separate String, and the class does
         * not derive one from the other.
         */
        private int is_urgent;
        private int state;
        private List<MyRelease.DataBean.NumTabBean> num_tab;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime_des() {
            return time_des;
        }

        public void setTime_des(String time_des) {
            this.time_des = time_des;
        }

        public String getState_des() {
            return state_des;
        }

        public void setState_des(String state_des) {
            this.state_des = state_des;
        }

        public String getImgs_num() {
            return imgs_num;
        }

        public void setImgs_num(String imgs_num) {
            this.imgs_num = imgs_num;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public int getIs_urgent() {
            return is_urgent;
        }

        public void setIs_urgent(int is_urgent) {
            this.is_urgent = is_urgent;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<MyRelease.DataBean.NumTabBean> getNum_tab() {
            return num_tab;
        }

        public void setNum_tab(List<MyRelease.DataBean.NumTabBean> num_tab) {
            this.num_tab = num_tab;
        }


        /**
         * Declared after the other accessors, but it is an ordinary member of the record; where it
         * sits among the fields changes nothing about how it is stored.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        /**
         * Serializable like its enclosing record, so num_tab entries go through Java serialization
         * together with it, in list order.
         */
        public static class NumTabBean implements Serializable {
            private String n;
            private String v;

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

    /**
     * Carries only pageSize. When no page object was set, getPage() returns null, so check it
     * before calling getPageSize().
     */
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
