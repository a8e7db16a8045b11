/*
 * Holds a paged reply of unbooked commission entries: status, message, a PageBean with the page
 * size and a list of DataBean entries. Each entry carries goods name, creation time, money and
 * goods thumbnail as strings. All members are private fields behind getter and setter pairs with
 * no checks, so null or empty values pass through as given.
 */
package cn.zennevan.www.app.net.response;

import java.util.List;
import java.io.Serializable;

/**
 * Gson bean for the CommissionunbookedResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CommissionunbookedResponse implements Serializable {
    private int status;
    private String info;
    private CommissionunbookedResponse.PageBean page;
    /**
     * data reads null on a new instance, and getData returns the same list reference that was set,
     * so changes made through that list show up in this object.
     */
    private List<CommissionunbookedResponse.DataBean> data;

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

    public CommissionunbookedResponse.PageBean getPage() {
        return page;
    }

    public void setPage(CommissionunbookedResponse.PageBean page) {
        this.page = page;
    }

    public List<CommissionunbookedResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<CommissionunbookedResponse.DataBean> data) {
        this.data = data;
    }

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

    /**
     * PageBean holds only pageSize, an int that reads 0 until set.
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
