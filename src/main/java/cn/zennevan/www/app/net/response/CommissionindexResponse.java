/*
 * Holds a commission summary reply: status, message and one DataBean rather than a list. The
 * DataBean carries commission, unbooked and all_commission as strings, plus a month_commission
 * list of MonthCommissionBean entries, each pairing a month string with a numeric commission.
 * Plain getter and setter pairs move every value in and out unchanged; nothing here parses or
 * totals the amounts.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the CommissionindexResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CommissionindexResponse implements Serializable {
    private int status;
    private String info;
    private CommissionindexResponse.DataBean data;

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

    public CommissionindexResponse.DataBean getData() {
        return data;
    }

    public void setData(CommissionindexResponse.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The summary amounts are Strings, so arithmetic needs parsing first; for example,
         * commission text "12.50" must pass through Double.parseDouble before it can be added to a
         * monthly value.
         */
        private String commission;
        private String unbooked;
        private String all_commission;
        private List<CommissionindexResponse.DataBean.MonthCommissionBean> month_commission;

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getUnbooked() {
            return unbooked;
        }

        public void setUnbooked(String unbooked) {
            this.unbooked = unbooked;
        }

        public String getAll_commission() {
            return all_commission;
        }

        public void setAll_commission(String all_commission) {
            this.all_commission = all_commission;
        }

        public List<CommissionindexResponse.DataBean.MonthCommissionBean> getMonth_commission() {
            return month_commission;
        }

        public void setMonth_commission(List<CommissionindexResponse.DataBean.MonthCommissionBean> month_commission) {
            this.month_commission = month_commission;
        }

        public static class MonthCommissionBean implements Serializable {
            private String month;
            /**
             * Unlike the summary fields, commission here is a double, so a month entry of 12.5 is
             * stored as the number 12.5, and it reads 0.0 when never set.
             */
            private double commission;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public double getCommission() {
                return commission;
            }

            public void setCommission(double commission) {
                this.commission = commission;
            }
        }
    }
}
