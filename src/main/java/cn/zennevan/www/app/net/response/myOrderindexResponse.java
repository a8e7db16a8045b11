/*
 * Holds the parsed order-list reply as a tree: a page block, then a list of orders, each order
 * carrying its own list of item lines under attr. Gson fills the private fields by reflection,
 * keyed by field name, and the getters and setters only expose them. All three levels are
 * Serializable, so the whole tree can go through Java serialization, for example into ACache or an
 * Intent extra.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the myOrderindexResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class myOrderindexResponse implements Serializable {
    /**
     * Stays 0 when the key is missing from the JSON, because Gson leaves primitives at their
     * default.
     */
    private int status;
    private String info;
    /**
     * Null when the reply has no page key; callers must check before getPageSize.
     */
    private myOrderindexResponse.PageBean page;
    /**
     * One entry per order; null, not empty, when the key is absent, since Gson does not create
     * missing collections.
     */
    private List<myOrderindexResponse.DataBean> data;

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

    public myOrderindexResponse.PageBean getPage() {
        return page;
    }

    public void setPage(myOrderindexResponse.PageBean page) {
        this.page = page;
    }

    public List<myOrderindexResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<myOrderindexResponse.DataBean> data) {
        this.data = data;
    }

    /**
     * One order. Amounts and status stay text exactly as sent, so any arithmetic or comparison
     * must parse them first.
     */
    public static class DataBean implements Serializable {
        private String order_sn;
        private String order_status;
        private String order_amount;
        private String commission;
        /**
         * The goods lines of this order, in JSON order; may be null like the outer list.
         */
        private List<myOrderindexResponse.DataBean.AttrBean> attr;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public List<myOrderindexResponse.DataBean.AttrBean> getAttr() {
            return attr;
        }

        public void setAttr(List<myOrderindexResponse.DataBean.AttrBean> attr) {
            this.attr = attr;
        }

        /**
         * One goods line of an order. number and price are strings, so a line total needs both
         * parsed, e.g. "2" and "9.90" give 19.80.
         */
        public static class AttrBean implements Serializable {
            private String order_id;
            private String goods_name;
            private String number;
            private String price;
            private String goods_thumb;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }
        }
    }

    /**
     * Must be Serializable too: serializing the outer reply writes this object, and a
     * non-serializable field value would throw NotSerializableException.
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
