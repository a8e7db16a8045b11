/*
 * Holds the reply for a single memo: a status code and info text at the top, one data object with
 * the memo's id, title, time and remark, and a list of the customers tied to it. The three levels
 * nest as static inner classes, each Serializable, so the whole tree can travel through Java
 * serialization as one object.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the MemodetailResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class MemodetailResponse implements Serializable {
    /**
     * A single object, not a list; it stays null when the reply carries no data key, so read it
     * only after checking.
     */
    private MemodetailResponse.DataBean data;
    private int status;
    private String info;

    public MemodetailResponse.DataBean getData() {
        return data;
    }

    public void setData(MemodetailResponse.DataBean data) {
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
        private String title;
        /**
         * The time arrives as a String and is kept unparsed; any date arithmetic has to parse it
         * first.
         */
        private String memo_time;
        private String remark;
        /**
         * Null when the key is absent and empty when the reply sends an empty array; loops over it
         * need both cases.
         */
        private List<MemodetailResponse.DataBean.CustomerBean> customer;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMemo_time() {
            return memo_time;
        }

        public void setMemo_time(String memo_time) {
            this.memo_time = memo_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<MemodetailResponse.DataBean.CustomerBean> getCustomer() {
            return customer;
        }

        public void setCustomer(List<MemodetailResponse.DataBean.CustomerBean> customer) {
            this.customer = customer;
        }

        public static class CustomerBean implements Serializable {
            private String avatar;
            private String nickName;
            /**
             * An int here while the memo's own id is a String, so matching the two needs a
             * conversion.
             */
            private int id;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
