/*
 * Carries one order's detail record and a list of its line items, with a status code and info text
 * beside them. DetailBean groups the header fields and nests an OrderAmountBean, while each
 * ListBean holds one item. Values are stored and returned as given, with no parsing or checks, so
 * callers convert text such as prices or counts themselves. Every nested type implements
 * Serializable, so the full graph survives Java serialization.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the GodDetail reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class GodDetail implements Serializable {
    /**
     * Null until setDetail is called, so callers reading consignee or address through it must
     * check for null first.
     */
    private GodDetail.DetailBean detail;
    private List<GodDetail.ListBean> list;
    private int status;
    private String info;

    public GodDetail.DetailBean getDetail() {
        return detail;
    }

    public void setDetail(GodDetail.DetailBean detail) {
        this.detail = detail;
    }

    public List<GodDetail.ListBean> getList() {
        return list;
    }

    public void setList(List<GodDetail.ListBean> list) {
        this.list = list;
    }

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

    public static class DetailBean implements Serializable {
        /**
         * Kept as text, so comparisons on this status are string comparisons, not numeric ones.
         */
        private String order_status;
        private String create_time;
        private String consignee;
        private String tel;
        private String address;
        private String order_sn;
        /**
         * Typed as an object here, while GodOrder.DataBean holds order_amount as a String, so
         * values cannot be copied between the two without conversion.
         */
        private GodDetail.DetailBean.OrderAmountBean order_amount;

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public GodDetail.DetailBean.OrderAmountBean getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(GodDetail.DetailBean.OrderAmountBean order_amount) {
            this.order_amount = order_amount;
        }

        /**
         * Declares no fields, so an instance carries no values and getOrder_amount only tells a
         * caller whether one was set.
         */
        public static class OrderAmountBean implements Serializable {
        }
    }

    public static class ListBean implements Serializable {
        private String goods_name;
        /**
         * Number and price are both strings; a line total such as number "2" times price "3.5"
         * gives 7.0 only after the caller parses both, and parsing throws on non-numeric text.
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
