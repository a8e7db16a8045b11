/*
 * Holds one parsed reply: a status code and message, a page descriptor, a list of sort options, a
 * count description, a list of filter entries and the list of DataBean rows. The outer object owns
 * each nested bean and list directly, so getData() and getPage() are the only routes to the row
 * and paging values. Nothing is computed. Each accessor returns or replaces the stored reference,
 * and any key absent from the reply leaves its field at the Java default: null for objects and
 * lists, 0 for ints.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the RadarClue reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class RadarClue implements Serializable {
    /**
     * Null when the reply has no page object, so reading getPage().getPageSize() needs a null
     * check first.
     */
    private RadarClue.PageBean page;
    private String info;
    private List<RadarClue.SortBean> sort;
    private String count_des;
    private List<FillterBean> fillter;
    /**
     * Stays 0 when the key is missing, so a reply without status reads the same as an explicit 0.
     */
    private int status;
    /**
     * The getter hands back the same list the setter stored, so changes made through getData()
     * show up in this object.
     */
    private List<RadarClue.DataBean> data;

    public RadarClue.PageBean getPage() {
        return page;
    }

    public void setPage(RadarClue.PageBean page) {
        this.page = page;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<RadarClue.SortBean> getSort() {
        return sort;
    }

    public void setSort(List<RadarClue.SortBean> sort) {
        this.sort = sort;
    }

    public String getCount_des() {
        return count_des;
    }

    public void setCount_des(String count_des) {
        this.count_des = count_des;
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

    public List<RadarClue.DataBean> getData() {
        return data;
    }

    public void setData(List<RadarClue.DataBean> data) {
        this.data = data;
    }

    /**
     * Being a static nested class lets the parser build each row without an outer RadarClue
     * instance. Implementing Serializable lets the whole reply be written out as one object graph;
     * a nested bean that lacked it would make Java serialization throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String mobile;
        private String id;
        private String nickName;
        private String im_id;
        private String create_time;
        /**
         * num1 and num2 are kept as strings, so any arithmetic on them needs a parse, which throws
         * NumberFormatException on null or non-numeric text.
         */
        private String num1;
        private String num2;
        /**
         * sex, look and is_god are ints, so absent keys read as 0.
         */
        private int sex;
        private int look;
        private String img;
        private int is_god;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIm_id() {
            return im_id;
        }

        public void setIm_id(String im_id) {
            this.im_id = im_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNum1() {
            return num1;
        }

        public void setNum1(String num1) {
            this.num1 = num1;
        }

        public String getNum2() {
            return num2;
        }

        public void setNum2(String num2) {
            this.num2 = num2;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getLook() {
            return look;
        }

        public void setLook(int look) {
            this.look = look;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getIs_god() {
            return is_god;
        }

        public void setIs_god(int is_god) {
            this.is_god = is_god;
        }
    }

    public static class PageBean implements Serializable {
        /**
         * dataTotal arrives as text while pageSize is numeric, so comparing them needs
         * Integer.parseInt(dataTotal) first, and that call fails on an empty or null total.
         */
        private String dataTotal;
        private int pageSize;

        public String getDataTotal() {
            return dataTotal;
        }

        public void setDataTotal(String dataTotal) {
            this.dataTotal = dataTotal;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SortBean implements Serializable {
        /**
         * The fields keep the short keys as they stand; act is the only numeric one and defaults
         * to 0 when absent.
         */
        private String n;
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
