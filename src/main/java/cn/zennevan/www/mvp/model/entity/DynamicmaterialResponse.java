/*
 * Holds one page of a material list: status and info sit on the outer object, and DataBean bundles
 * a PagesBean with pageSize, the list of ListsBean entries and an is_boss int. Each ListsBean
 * carries ids, title, two picture lists, author fields and a choose flag that can be flipped
 * through setChoose. Reading goes getData, then getPages or getLists, and every level may be null
 * if never set.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the DynamicmaterialResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class DynamicmaterialResponse implements Serializable {
    private int status;
    private String info;
    private DynamicmaterialResponse.DataBean data;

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

    public DynamicmaterialResponse.DataBean getData() {
        return data;
    }

    public void setData(DynamicmaterialResponse.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * PagesBean holds only pageSize, so the page position is not stored here.
         */
        private DynamicmaterialResponse.DataBean.PagesBean pages;
        private List<DynamicmaterialResponse.DataBean.ListsBean> lists;
        /**
         * is_boss is a single plain int for the page as a whole, not one per entry; unset, it
         * reads 0.
         */
        private int is_boss;

        public DynamicmaterialResponse.DataBean.PagesBean getPages() {
            return pages;
        }

        public void setPages(DynamicmaterialResponse.DataBean.PagesBean pages) {
            this.pages = pages;
        }

        public List<DynamicmaterialResponse.DataBean.ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<DynamicmaterialResponse.DataBean.ListsBean> lists) {
            this.lists = lists;
        }

        public int getIs_boss() {
            return is_boss;
        }

        public void setIs_boss(int is_boss) {
            this.is_boss = is_boss;
        }

        public static class ListsBean implements Serializable {
            private String id;
            private String title;
            /**
             * pic and imgs are two separate string lists; setting one leaves the other untouched,
             * and either may be null.
             */
            private List<String> pic;
            /**
             * choose starts false and changes only through setChoose, so a list can mark entries
             * by flipping it on each ListsBean in place.
             */
            private boolean choose;
            private int is_task;
            private String user_pic;
            private String user_name;
            private String sub_time;
            /**
             * imgs_des is one string for the whole imgs list, not one per image.
             */
            private String imgs_des;
            private List<String> imgs;
            /**
             * user_id is an int while id is a String, so the two ids need different handling when
             * passed on.
             */
            private int user_id;
            /**
             * udelete is a plain int with no enforced range; unset, it reads 0.
             */
            private int udelete;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getPic() {
                return pic;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }

            /**
             * getChoose and isChoose both return the same choose field, so either accessor style
             * sees one value and neither can drift from the other.
             */
            public boolean getChoose() {
                return choose;
            }
        
            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public int getIs_task() {
                return is_task;
            }

            public void setIs_task(int is_task) {
                this.is_task = is_task;
            }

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

            public String getSub_time() {
                return sub_time;
            }

            public void setSub_time(String sub_time) {
                this.sub_time = sub_time;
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

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getUdelete() {
                return udelete;
            }

            public void setUdelete(int udelete) {
                this.udelete = udelete;
            }
        }

        /**
         * PagesBean has pageSize as its only field. Unset, it reads 0, and integer division by it
         * would then throw ArithmeticException.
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
