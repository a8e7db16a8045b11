/*
 * Wraps one customer record: the outer object holds status and info, and the nested Result holds
 * six strings for name, tel, createTimeText, remark, sex and customerId. Result is a separate
 * static class, so it can be built, passed on or serialized alone. Like the outer object, it is a
 * bare mutable holder with no checks on its values.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;

/**
 * Gson bean for the CustomerResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CustomerResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Stays null unless a Result is set, so reading any customer field needs a null check on
     * getResult first.
     */
    private CustomerResponse.Result result;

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

    public CustomerResponse.Result getResult() {
        return result;
    }

    public void setResult(CustomerResponse.Result result) {
        this.result = result;
    }

    public static class Result implements Serializable {
        private String name;
        private String tel;
        private String createTimeText;
        private String remark;
        /**
         * sex is kept as a String rather than an enum or number, so whatever text is set comes
         * back unchanged.
         */
        private String sex;
        private String customerId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCreateTimeText() {
            return createTimeText;
        }

        public void setCreateTimeText(String createTimeText) {
            this.createTimeText = createTimeText;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }
    }
}
