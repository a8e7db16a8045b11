/*
 * Holds a decoded reply with a PageBean giving the page size and a list of ListBean orders, each
 * carrying its own list of GoodsListBean lines. ListBean also has an isChoose flag that stays
 * false unless the reply sends that key or setChoose is called. The beans hold no logic, and every
 * class implements Serializable so a reply can be serialized whole.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the commissionwithdraw_listResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class commissionwithdraw_listResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when the reply omits page, so getPage() needs a check before getPageSize() is called.
     */
    private commissionwithdraw_listResponse.PageBean page;
    /**
     * The orders sit under the key list rather than data, so this field name must match that key
     * exactly for parsing to fill it.
     */
    private List<commissionwithdraw_listResponse.ListBean> list;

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

    public commissionwithdraw_listResponse.PageBean getPage() {
        return page;
    }

    public void setPage(commissionwithdraw_listResponse.PageBean page) {
        this.page = page;
    }

    public List<commissionwithdraw_listResponse.ListBean> getList() {
        return list;
    }

    public void setList(List<commissionwithdraw_listResponse.ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * Filled from a JSON key named isChoose if the reply sends one; otherwise it starts false.
         * The accessors follow the boolean bean pattern: isChoose() and setChoose(boolean).
         */
        private boolean isChoose;
        private String order_sn;
        private List<commissionwithdraw_listResponse.ListBean.GoodsListBean> goods_list;
        private String user_avatar;
        private String user_name;
        /**
         * A double, so amounts are held in binary floating point. Adding several, as in 0.1 + 0.2
         * giving 0.30000000000000004, can show extra digits when formatted.
         */
        private double commission;

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            this.isChoose = choose;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public List<commissionwithdraw_listResponse.ListBean.GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<commissionwithdraw_listResponse.ListBean.GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }


        /**
         * Declared after the methods. Placement has no effect on parsing or serialization, which
         * match fields by name and type.
         */
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
        /**
         * Lines of one order. shop_price and user_commission here are Strings, unlike
         * ListBean.commission, so combining them with it needs explicit parsing.
         */
        public static class GoodsListBean implements Serializable {
            private String goods_thumb;
            private String goods_name;
            private String shop_price;
            private String buy_time;
            private String user_commission;

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getBuy_time() {
                return buy_time;
            }

            public void setBuy_time(String buy_time) {
                this.buy_time = buy_time;
            }

            public String getUser_commission() {
                return user_commission;
            }

            public void setUser_commission(String user_commission) {
                this.user_commission = user_commission;
            }
        }
    }

    /**
     * Carries only pageSize, which is 0 when the key is absent.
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
