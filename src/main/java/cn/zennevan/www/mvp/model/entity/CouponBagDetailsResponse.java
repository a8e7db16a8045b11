/*
 * Holds one parsed coupon bag details reply: a list of tabs, each an int id with a name, and a
 * list of detail entries with pic, name and des. Gson fills every nested Serializable bean through
 * its fields by name. Lists that are missing from the JSON come back null rather than empty.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the CouponBagDetailsResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CouponBagDetailsResponse implements Serializable {
    private int status;
    private List<CouponBagDetailsResponse.TabListBean> tabList;
    private String info;
    private List<CouponBagDetailsResponse.DetailsBean> detailsList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CouponBagDetailsResponse.TabListBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<CouponBagDetailsResponse.TabListBean> tabList) {
        this.tabList = tabList;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<CouponBagDetailsResponse.DetailsBean> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<CouponBagDetailsResponse.DetailsBean> detailsList) {
        this.detailsList = detailsList;
    }

    public static class DetailsBean implements Serializable {
        /**
         * Kept as the raw string from the reply with no URL handling here.
         */
        private String pic;
        private String name;
        private String des;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }

    public static class TabListBean implements Serializable {
        /**
         * int id, so the JSON value must be numeric; a missing id reads 0, which cannot be told
         * apart from a real id of 0.
         */
        private int id;
        private String name;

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
    }
}
