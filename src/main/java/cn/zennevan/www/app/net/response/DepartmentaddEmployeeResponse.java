/*
 * Holds the reply for adding an employee: status, message and a DataBean whose sole member is
 * switchX. switchX is a SwitchBean with n, d, v and a sub_data SubDataBean that holds n, d and v
 * again. Reading the innermost v therefore takes getData().getSwitchX().getSub_data().getV(), and
 * each step may return null on an unset object.
 */
package cn.zennevan.www.app.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson bean for the DepartmentaddEmployeeResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class DepartmentaddEmployeeResponse implements Serializable {
    private DepartmentaddEmployeeResponse.DataBean data;
    private int status;
    private String info;

    public DepartmentaddEmployeeResponse.DataBean getData() {
        return data;
    }

    public void setData(DepartmentaddEmployeeResponse.DataBean data) {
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
        @SerializedName("switch")
        private DepartmentaddEmployeeResponse.DataBean.SwitchBean switchX;

        public DepartmentaddEmployeeResponse.DataBean.SwitchBean getSwitchX() {
            return switchX;
        }

        public void setSwitchX(DepartmentaddEmployeeResponse.DataBean.SwitchBean switchX) {
            this.switchX = switchX;
        }

        public static class SwitchBean implements Serializable {
            private String n;
            private String d;
            /**
             * v is an int, so an unset value reads 0 and cannot be told apart from a received 0; n
             * and d read null when unset.
             */
            private int v;
            private DepartmentaddEmployeeResponse.DataBean.SwitchBean.SubDataBean sub_data;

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

            public DepartmentaddEmployeeResponse.DataBean.SwitchBean.SubDataBean getSub_data() {
                return sub_data;
            }

            public void setSub_data(DepartmentaddEmployeeResponse.DataBean.SwitchBean.SubDataBean sub_data) {
                this.sub_data = sub_data;
            }

            /**
             * SubDataBean mirrors SwitchBean minus sub_data, which ends the nesting at this level.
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
