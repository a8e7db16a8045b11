/*
 * Holds one page of DataBean rows together with SortBean entries, a list of FillterBean groups,
 * two description strings and a PageBean with pageSize, next to status and info. Each list is set
 * and read on its own. Nothing here links the act flags in sort or fillter to which rows are in
 * data.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the God reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class God implements Serializable {
    private List<God.SortBean> sort;
    private String count_des;
    /**
     * count_des and bottom_des are free text kept as given; either may be null.
     */
    private String bottom_des;
    /**
     * fillter reuses FillterBean from this package, whose ValueBean act is settable, so marks set
     * through it change the objects held in this list.
     */
    private List<FillterBean> fillter;
    private int status;
    private List<God.DataBean> data;
    private God.PageBean page;
    private String info;

    public List<God.SortBean> getSort() {
        return sort;
    }

    public void setSort(List<God.SortBean> sort) {
        this.sort = sort;
    }

    public String getCount_des() {
        return count_des;
    }

    public void setCount_des(String count_des) {
        this.count_des = count_des;
    }

    public String getBottom_des() {
        return bottom_des;
    }

    public void setBottom_des(String bottom_des) {
        this.bottom_des = bottom_des;
    }

    public List<FillterBean> getFillter() {
        return fillter;
    }

    public void setFillter(List<FillterBean> fillter) {
        this.fillter = fillter;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<God.DataBean> getData() {
        return data;
    }

    public void setData(List<God.DataBean> data) {
        this.data = data;
    }

    public God.PageBean getPage() {
        return page;
    }

    public void setPage(God.PageBean page) {
        this.page = page;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean implements Serializable {
        /**
         * im_id, id and mobile are all Strings, kept as given with no format checks.
         */
        private String im_id;
        private String id;
        private String mobile;
        private String nickName;
        private String img;
        private String des;
        /**
         * tags and tagsCount are stored separately; setting one leaves the other unchanged, so
         * tagsCount need not equal tags.size().
         */
        private List<String> tags;
        private int tagsCount;

        public String getIm_id() {
            return im_id;
        }

        public void setIm_id(String im_id) {
            this.im_id = im_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public int getTagsCount() {
            return tagsCount;
        }

        public void setTagsCount(int tagsCount) {
            this.tagsCount = tagsCount;
        }
    }

    /**
     * PageBean has pageSize as its only field. Unset, it reads 0, and integer division by it would
     * then throw ArithmeticException.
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

    /**
     * SortBean holds n, act and v; setAct lets a caller change act on an entry in place, and
     * nothing here makes act unique across the sort list.
     */
    public static class SortBean implements Serializable {
        private String n;
        /**
         * act is an int that is 0 when unset; several entries may carry the same value, since no
         * code compares them.
         */
        private int act;
        private String v;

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

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
