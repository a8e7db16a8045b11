/*
 * Gson bean for the scan-code reply: status and info at the root and one data object describing
 * the scanned record. That object holds strings for codes, names, price and times, ints for ratio
 * and verification_status, and a new_list of two-string entries. Every class in the tree is
 * Serializable, so a parsed instance can be serialized as a whole.
 */
package cn.zennevan.www.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the ScanCodeModel reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ScanCodeModel implements Serializable {
    private int status;
    private ScanCodeModel.DataBean data;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ScanCodeModel.DataBean getData() {
        return data;
    }

    public void setData(ScanCodeModel.DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean implements Serializable {
        /**
         * A String rather than a boolean. Gson stores the text of a JSON number or boolean here (1
         * becomes "1", true becomes "true"), so callers must compare strings.
         */
        private String is_partner;
        /**
         * Primitive int: a missing key leaves 0, and a JSON string such as "5" is parsed to 5. A
         * non-numeric string, or a fraction such as 2.5, makes Gson throw JsonSyntaxException.
         */
        private int ratio;
        private String verification_code;
        private String name;
        private String title;
        /**
         * Kept as text, so the digits arrive exactly as sent; "19.90" keeps its trailing zero.
         */
        private String price;
        private String create_time;
        private String end_time;
        /**
         * Follows the same int rules as ratio. Because a missing key also yields 0, 0 cannot tell
         * an absent value from a real 0.
         */
        private int verification_status;
        private String avatar;
        /**
         * The JSON key is new_list; the list stays null when the key is absent, so check it before
         * iterating.
         */
        private List<ScanCodeModel.DataBean.NewBean> new_list;

        public String getIs_partner() {
            return is_partner;
        }

        public void setIs_partner(String is_partner) {
            this.is_partner = is_partner;
        }

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public String getVerification_code() {
            return verification_code;
        }

        public void setVerification_code(String verification_code) {
            this.verification_code = verification_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getVerification_status() {
            return verification_status;
        }

        public void setVerification_status(int verification_status) {
            this.verification_status = verification_status;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<ScanCodeModel.DataBean.NewBean> getNew_list() {
            return new_list;
        }

        public void setNew_list(List<ScanCodeModel.DataBean.NewBean> new_list) {
            this.new_list = new_list;
        }

        /**
         * Each entry holds two strings under the JSON keys k and v.
         */
        public static class NewBean implements Serializable {
            private String k;
            private String v;

            public String getK() {
                return k;
            }

            public void setK(String k) {
                this.k = k;
            }

            public String getV() {
                return v;
            }

            public void setV(String v) {
                this.v = v;
            }
        }
    }
}
