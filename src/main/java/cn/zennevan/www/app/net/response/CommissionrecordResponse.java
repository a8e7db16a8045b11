/*
 * Holds a paged commission record reply: status, message, an all_money total as a string, a
 * PageBean with the page size and a list of DataBean records. Each record holds goods name,
 * creation time, money and goods thumbnail, all as strings, so no date or amount parsing happens
 * here. Values pass through getter and setter pairs unchanged.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the CommissionrecordResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CommissionrecordResponse implements Serializable {
    private int status;
    private String info;
    /**
     * all_money sits at the top level beside page and data, not inside a record; it is a String,
     * so summing or comparing it needs parsing first.
     */
    private String all_money;
    private CommissionrecordResponse.PageBean page;
    private List<CommissionrecordResponse.DataBean> data;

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

    public String getAll_money() {
        return all_money;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public CommissionrecordResponse.PageBean getPage() {
        return page;
    }

    public void setPage(CommissionrecordResponse.PageBean page) {
        this.page = page;
    }

    public List<CommissionrecordResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<CommissionrecordResponse.DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean has the same four fields as CommissionunbookedResponse.DataBean, but the two are
     * separate types, so a record from one list cannot be assigned to the other without copying
     * its fields.
     */
    public static class DataBean implements Serializable {
        private String goods_name;
        private String create_time;
        private String money;
        private String goods_thumb;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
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
