/*
 * Holds one opportunity's detail: status and info, and a data object with id, stage, title, money
 * and the customers tied to it. Its shape matches the memo detail reply, yet every class is
 * separate, so beans from one reply cannot be passed where the other's are expected.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the OpportunitydetailResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class OpportunitydetailResponse implements Serializable {
    private OpportunitydetailResponse.DataBean data;
    private int status;
    private String info;

    public OpportunitydetailResponse.DataBean getData() {
        return data;
    }

    public void setData(OpportunitydetailResponse.DataBean data) {
        this.data = data;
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

    public static class DataBean implements Serializable {
        private String id;
        /**
         * An int that stays 0 when the key is absent, so a missing stage reads as stage 0.
         */
        private int stage;
        private String title;
        /**
         * The amount is a String; e.g. "1500.00" must be parsed before it can be summed or
         * compared as a number.
         */
        private String money;
        /**
         * Null when absent and empty for an empty array, so loops need both checks.
         */
        private List<OpportunitydetailResponse.DataBean.CustomerBean> customer;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public List<OpportunitydetailResponse.DataBean.CustomerBean> getCustomer() {
            return customer;
        }

        public void setCustomer(List<OpportunitydetailResponse.DataBean.CustomerBean> customer) {
            this.customer = customer;
        }

        /**
         * Fields sit between their accessors here; declaration order does not change binding. The
         * id is an int while the opportunity id above is a String.
         */
        public static class CustomerBean implements Serializable {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            private String nickName;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
