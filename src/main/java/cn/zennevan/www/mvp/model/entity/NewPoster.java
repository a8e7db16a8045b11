/*
 * Holds a decoded reply that pairs a category tree with a page of poster items. cateList gives
 * CateBean categories, each with an int id, a name and a subCateList of SubCateBean children.
 * dataList gives DataBean id-and-image pairs, and page gives the page size. The list names here
 * are camelCase (cateList, dataList, subCateList), unlike the snake_case names in most sibling
 * beans. Because of that, renaming a field to match the others would change what is read.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the NewPoster reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class NewPoster implements Serializable {
    /**
     * cateList and dataList are independent lists; nothing in the class links a DataBean to a
     * category.
     */
    private List<NewPoster.CateBean> cateList;
    /**
     * Primitive int, so an unset status reads as 0.
     */
    private int status;
    private NewPoster.PageBean page;
    private List<NewPoster.DataBean> dataList;
    private String info;

    public List<NewPoster.CateBean> getCateList() {
        return cateList;
    }

    public void setCateList(List<NewPoster.CateBean> cateList) {
        this.cateList = cateList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public NewPoster.PageBean getPage() {
        return page;
    }

    public void setPage(NewPoster.PageBean page) {
        this.page = page;
    }

    public List<NewPoster.DataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<NewPoster.DataBean> dataList) {
        this.dataList = dataList;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class CateBean implements Serializable {
        private String name;
        private List<NewPoster.CateBean.SubCateBean> subCateList;
        /**
         * Category and sub-category ids are ints here while DataBean.id is a String, so the two
         * need conversion before they can be compared.
         */
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<NewPoster.CateBean.SubCateBean> getSubCateList() {
            return subCateList;
        }

        public void setSubCateList(List<NewPoster.CateBean.SubCateBean> subCateList) {
            this.subCateList = subCateList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public static class SubCateBean implements Serializable {
            private int id;
            private String name;
            /**
             * act and circularStatus are plain ints with no range enforced here, and an unset one
             * reads as 0.
             */
            private int act;
            private int circularStatus;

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

            public int getCircularStatus() {
                return circularStatus;
            }

            public void setCircularStatus(int circularStatus) {
                this.circularStatus = circularStatus;
            }
        }

        /**
         * Holds only the id and circularStatus members of a sub-category, as ints, without name or
         * act. It is a separate type from SubCateBean, so neither can stand in for the other.
         */
        public static class SubCateListBean implements Serializable {
            private int id;
            private int circularStatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCircularStatus() {
                return circularStatus;
            }

            public void setCircularStatus(int circularStatus) {
                this.circularStatus = circularStatus;
            }
        }
    }

    /**
     * Both members are Strings, and img is held as given with no checking.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String img;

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
    }

    /**
     * Holds pageSize only. getPage() returns null when no page object was set, so check it before
     * reading the size.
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
