/*
 * Holds the reply for an employee edit: status, message and a single DataBean with name, phone,
 * we_phone, depart and position strings plus a switchX member. switchX is a SwitchBean of n, d, v
 * and a sub_data SubDataBean, which repeats n, d and v but stops there, so the nesting is two
 * levels deep. Data moves only through getter and setter pairs; nothing is validated or derived.
 * The SerializedName import is what lets the switch member keep a legal Java field name.
 */
package cn.zennevan.www.app.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson bean for the DepartmentModifyEmployeeResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class DepartmentModifyEmployeeResponse implements Serializable {
    private int status;
    private DepartmentModifyEmployeeResponse.DataBean data;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DepartmentModifyEmployeeResponse.DataBean getData() {
        return data;
    }

    public void setData(DepartmentModifyEmployeeResponse.DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String phone;
        private String we_phone;
        private String depart;
        private String position;
        @SerializedName("switch")
        private DepartmentModifyEmployeeResponse.DataBean.SwitchBean switchX;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWe_phone() {
            return we_phone;
        }

        public void setWe_phone(String we_phone) {
            this.we_phone = we_phone;
        }

        public String getDepart() {
            return depart;
        }

        public void setDepart(String depart) {
            this.depart = depart;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public DepartmentModifyEmployeeResponse.DataBean.SwitchBean getSwitchX() {
            return switchX;
        }

        public void setSwitchX(DepartmentModifyEmployeeResponse.DataBean.SwitchBean switchX) {
            this.switchX = switchX;
        }

        /**
         * SwitchBean has the same n, d and v fields as the SwitchBean in
         * DepartmentaddEmployeeResponse, yet the types are distinct, so an object from one reply
         * cannot be passed where the other is expected.
         */
        public static class SwitchBean implements Serializable {
            private String n;
            private String d;
            private int v;
            private DepartmentModifyEmployeeResponse.DataBean.SwitchBean.SubDataBean sub_data;

            public String getN() {
                return n;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getD() {
                return d;
            }

            public void setD(String d) {
                this.d = d;
            }

            public int getV() {
                return v;
            }

            public void setV(int v) {
                this.v = v;
            }

            public DepartmentModifyEmployeeResponse.DataBean.SwitchBean.SubDataBean getSub_data() {
                return sub_data;
            }

            public void setSub_data(DepartmentModifyEmployeeResponse.DataBean.SwitchBean.SubDataBean sub_data) {
                this.sub_data = sub_data;
            }

            /**
             * SubDataBean has no sub_data of its own, so a chain from switchX through getSub_data
             * ends here; getSub_data returns null when that level was never set.
             */
            public static class SubDataBean implements Serializable {
                private String n;
                private String d;
                private int v;

                public String getN() {
                    return n;
                }

                public void setN(String n) {
                    this.n = n;
                }

                public String getD() {
                    return d;
                }

                public void setD(String d) {
                    this.d = d;
                }

                public int getV() {
                    return v;
                }

                public void setV(int v) {
                    this.v = v;
                }
            }
        }
    }
}
