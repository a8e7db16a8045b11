/*
 * Holds one page of post entries: status and info sit on the outer object, and DataBean holds a
 * PagesBean, the list of ListsBean rows and an isme int. Each row splits its time into sub_time_y
 * and sub_time_m and keeps content, sub_str, comment and give_like as strings next to a picture
 * list. Reading goes getData, then getPages or getLists, and each level may be null.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the DynamicmyDynamicResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class DynamicmyDynamicResponse implements Serializable {
    private int status;
    private String info;
    private DynamicmyDynamicResponse.DataBean data;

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

    public DynamicmyDynamicResponse.DataBean getData() {
        return data;
    }

    public void setData(DynamicmyDynamicResponse.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private DynamicmyDynamicResponse.DataBean.PagesBean pages;
        private List<DynamicmyDynamicResponse.DataBean.ListsBean> lists;
        /**
         * isme is a single int for the whole page, not one per row; unset, it reads 0.
         */
        private int isme;

        public DynamicmyDynamicResponse.DataBean.PagesBean getPages() {
            return pages;
        }

        public void setPages(DynamicmyDynamicResponse.DataBean.PagesBean pages) {
            this.pages = pages;
        }

        public List<DynamicmyDynamicResponse.DataBean.ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<DynamicmyDynamicResponse.DataBean.ListsBean> lists) {
            this.lists = lists;
        }

        public int getIsme() {
            return isme;
        }

        public void setIsme(int isme) {
            this.isme = isme;
        }

        public static class ListsBean implements Serializable {
            /**
             * id is an int here, unlike the String ids in DynamicdetailResponse and
             * DynamicmaterialResponse, so passing it to code that expects text needs a conversion
             * such as String.valueOf.
             */
            private int id;
            /**
             * The time arrives as two separate strings, sub_time_y and sub_time_m. Nothing here
             * joins or checks them, so either may be set without the other.
             */
            private String sub_time_y;
            private String sub_time_m;
            private List<String> pic;
            private String content;
            private String sub_str;
            /**
             * comment and give_like are Strings, so any numeric use of them needs parsing first
             * and would fail on non-numeric text.
             */
            private String comment;
            private String give_like;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSub_time_y() {
                return sub_time_y;
            }

            public void setSub_time_y(String sub_time_y) {
                this.sub_time_y = sub_time_y;
            }

            public String getSub_time_m() {
                return sub_time_m;
            }

            public void setSub_time_m(String sub_time_m) {
                this.sub_time_m = sub_time_m;
            }

            public List<String> getPic() {
                return pic;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSub_str() {
                return sub_str;
            }

            public void setSub_str(String sub_str) {
                this.sub_str = sub_str;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getGive_like() {
                return give_like;
            }

            public void setGive_like(String give_like) {
                this.give_like = give_like;
            }
        }

        /**
         * This PagesBean is its own class, distinct from
         * DynamicmaterialResponse.DataBean.PagesBean despite having the same single pageSize
         * field, so the two are not interchangeable.
         */
        public static class PagesBean implements Serializable {
            private int pageSize;

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }
        }
    }
}
