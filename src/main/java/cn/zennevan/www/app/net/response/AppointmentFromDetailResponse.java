/*
 * Carries a status code, an info string and one data block with the details of a single record: a
 * type code and its text, goods and employee names, a verification code and status, contact and
 * profile strings, two time strings, a name and a remark. Values are stored exactly as given
 * through plain getters and setters, and no field is parsed, checked or derived from another.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the AppointmentFromDetailResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class AppointmentFromDetailResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null until set; every detail below is reachable only through this object, so check it before
     * use.
     */
    private AppointmentFromDetailResponse.DataBean data;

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

    public AppointmentFromDetailResponse.DataBean getData() {
        return data;
    }

    public void setData(AppointmentFromDetailResponse.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * An int, so it reads 0 when never set and cannot be null.
         */
        private int verification_status;
        /**
         * The text is held apart from the numeric type, and nothing here keeps the two in step, so
         * calling the setter for one leaves the other unchanged.
         */
        private String type_text;
        private int type;
        private String goods_name;
        private String employee_name;
        /**
         * Held as a String, so leading zeros and letters survive exactly as given.
         */
        private String verificationCode;
        /**
         * A String to which this class applies no format check.
         */
        private String phone;
        private String avatar;
        private String nickName;
        /**
         * Both time fields are plain strings with no parsing, so ordering or comparing them needs
         * a conversion first.
         */
        private String appointment_time;
        private String create_time;
        private String name;
        private String remark;

        public int getVerification_status() {
            return verification_status;
        }

        public void setVerification_status(int verification_status) {
            this.verification_status = verification_status;
        }

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getEmployee_name() {
            return employee_name;
        }

        public void setEmployee_name(String employee_name) {
            this.employee_name = employee_name;
        }

        public String getVerificationCode() {
            return verificationCode;
        }

        public void setVerificationCode(String verificationCode) {
            this.verificationCode = verificationCode;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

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

        public String getAppointment_time() {
            return appointment_time;
        }

        public void setAppointment_time(String appointment_time) {
            this.appointment_time = appointment_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
