/*
 * Holds status, info and a DataBean whose only content is a list of ListsBean rows, each with
 * user_pic, user_name, time and str as plain strings. Unlike the other list replies in this
 * package, there is no paging object here, so the whole list comes in one object. Reading goes
 * getData, then getLists, and either may be null if never set.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the DynamicnoReadResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class DynamicnoReadResponse implements Serializable {
    private int status;
    private DynamicnoReadResponse.DataBean data;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DynamicnoReadResponse.DataBean getData() {
        return data;
    }

    public void setData(DynamicnoReadResponse.DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * DataBean wraps the list alone, so the rows sit one level below getData.
     */
    public static class DataBean implements Serializable {
        private List<DynamicnoReadResponse.DataBean.ListsBean> lists;

        public List<DynamicnoReadResponse.DataBean.ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<DynamicnoReadResponse.DataBean.ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean implements Serializable {
            private String user_pic;
            private String user_name;
            /**
             * time is a String kept exactly as set; sorting rows by it is only correct if its text
             * sorts in time order.
             */
            private String time;
            private String str;

            public String getUser_pic() {
                return user_pic;
            }

            public void setUser_pic(String user_pic) {
                this.user_pic = user_pic;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getStr() {
                return str;
            }

            public void setStr(String str) {
                this.str = str;
            }
        }
    }
}
