/*
 * Holds one order's full detail: status and info, a detail object with the order's state, time,
 * consignee, contact and money fields, and a list of goods lines. The detail object and the list
 * stand side by side rather than nested, so a detail screen reads the header from getDetail and
 * the rows from getList. Every money value is a String, so any sum or comparison has to parse it.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the MyOrderDetailResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class MyOrderDetailResponse implements Serializable {
    private int status;
    private String info;
    /**
     * A single object; null when the key is missing, so check it before reading any header field.
     */
    private MyOrderDetailResponse.DetailBean detail;
    /**
     * Goods lines of the order; null when absent, empty for an empty array.
     */
    private List<MyOrderDetailResponse.ListBean> list;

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

    public MyOrderDetailResponse.DetailBean getDetail() {
        return detail;
    }

    public void setDetail(MyOrderDetailResponse.DetailBean detail) {
        this.detail = detail;
    }

    public List<MyOrderDetailResponse.ListBean> getList() {
        return list;
    }

    public void setList(List<MyOrderDetailResponse.ListBean> list) {
        this.list = list;
    }

    public static class DetailBean implements Serializable {
        /**
         * Status as text, unlike the int status at the top level.
         */
        private String order_status;
        private String time;
        private String consignee;
        /**
         * Contact number kept as text so a leading zero or plus sign survives.
         */
        private String tel;
        private String address;
        /**
         * Total, discount, shipping fee, price and order amount arrive as separate Strings; this
         * bean does not relate them, so whether the amount equals total minus discount plus
         * shipping rests on the values sent, not on any check here.
         */
        private String total_price;
        private String discount;
        private String shipping_fee;
        private String price;
        private String order_sn;
        private String order_amount;

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }
    }

    /**
     * Same four keys as an after-sale item line but without order_id, and a distinct type, so the
     * two cannot be passed in place of each other.
     */
    public static class ListBean implements Serializable {
        private String goods_name;
        /**
         * Quantity as a String; e.g. number "3" with price "4.00" yields 12.00 only after both are
         * parsed.
         */
        private String number;
        private String price;
        private String goods_thumb;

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
