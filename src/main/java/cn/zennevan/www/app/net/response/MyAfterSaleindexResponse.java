/*
 * Holds a paged list of orders: status and info, a page object with only the page size, and one
 * entry per order. Each order carries its serial number, status and price, plus a list of item
 * lines with name, quantity, unit price, thumbnail and an order id. A screen reads data, then each
 * order's attr list, to draw the goods under each order.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the MyAfterSaleindexResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class MyAfterSaleindexResponse implements Serializable {
    private int status;
    private String info;
    private MyAfterSaleindexResponse.PageBean page;
    private List<MyAfterSaleindexResponse.DataBean> data;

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

    public MyAfterSaleindexResponse.PageBean getPage() {
        return page;
    }

    public void setPage(MyAfterSaleindexResponse.PageBean page) {
        this.page = page;
    }

    public List<MyAfterSaleindexResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<MyAfterSaleindexResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The order is identified here by its serial string, while each item below carries a
         * separate order_id, so the two keys differ and are not interchangeable.
         */
        private String order_sn;
        /**
         * Status arrives as a String, not an int like the top-level status, so comparisons are on
         * text.
         */
        private String order_status;
        private String shop_price;
        /**
         * Null when the key is absent and empty for an empty array.
         */
        private List<MyAfterSaleindexResponse.DataBean.AttrBean> attr;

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

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public List<MyAfterSaleindexResponse.DataBean.AttrBean> getAttr() {
            return attr;
        }

        public void setAttr(List<MyAfterSaleindexResponse.DataBean.AttrBean> attr) {
            this.attr = attr;
        }

        public static class AttrBean implements Serializable {
            private String goods_name;
            /**
             * Quantity and price are both Strings; a line total needs both parsed first, e.g.
             * number "2" and price "10.50" give 21.00 only after conversion to numbers.
             */
            private String number;
            private String price;
            private String goods_thumb;
            /**
             * Lets an item line point back to its order without going through the parent bean.
             */
            private String order_id;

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

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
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
