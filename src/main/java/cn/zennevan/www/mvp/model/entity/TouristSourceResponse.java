/*
 * Holds one decoded reply: status and info, a page block that carries only a page size, and a
 * result with two arrays. The countData entries each carry one string value, and the list rows
 * carry name, totalCom, monthArg, noStoreDay, tel and customerId. The nested classes mirror the
 * JSON nesting. Each one implements Serializable, so a whole decoded reply can go through Java
 * serialization as long as the list instances it holds are serializable too.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;

/**
 * Gson bean for the TouristSourceResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class TouristSourceResponse implements Serializable {
    /**
     * status is a primitive int, so a reply without that key leaves it at 0 rather than null, and
     * 0 cannot be told apart from an explicit 0.
     */
    private int status;
    private String info;
    /**
     * result and page stay null when the reply omits them, so check them before calling getList,
     * getCountData or getPageSize.
     */
    private TouristSourceResponse.Result result;
    private TouristSourceResponse.PageBean page;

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

    public TouristSourceResponse.Result getResult() {
        return result;
    }

    public void setResult(TouristSourceResponse.Result result) {
        this.result = result;
    }

    public TouristSourceResponse.PageBean getPage() {
        return page;
    }

    public void setPage(TouristSourceResponse.PageBean page) {
        this.page = page;
    }

    public static class PageBean implements Serializable {
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class Result implements Serializable {
        /**
         * java.util.List is written out in full because inside Result the simple name List means
         * the nested row class declared below, which shadows the library type.
         */
        private java.util.List<TouristSourceResponse.Result.CountDataBean> countData;
        private java.util.List<TouristSourceResponse.Result.List> list;

        public java.util.List<TouristSourceResponse.Result.CountDataBean> getCountData() {
            return countData;
        }

        public void setCountData(java.util.List<TouristSourceResponse.Result.CountDataBean> countData) {
            this.countData = countData;
        }

        public java.util.List<TouristSourceResponse.Result.List> getList() {
            return list;
        }

        public void setList(java.util.List<TouristSourceResponse.Result.List> list) {
            this.list = list;
        }

        /**
         * Each countData entry holds a single String value; nothing here parses it as a number.
         */
        public static class CountDataBean implements Serializable {
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * One row of the list array; every field is a String, so numeric-looking values such as
         * totalCom or monthArg arrive as text and are not parsed here.
         */
        public static class List implements Serializable {
            private String name;
            private String totalCom;
            private String monthArg;
            private String noStoreDay;
            private String tel;
            private String customerId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTotalCom() {
                return totalCom;
            }

            public void setTotalCom(String totalCom) {
                this.totalCom = totalCom;
            }

            public String getMonthArg() {
                return monthArg;
            }

            public void setMonthArg(String monthArg) {
                this.monthArg = monthArg;
            }

            public String getNoStoreDay() {
                return noStoreDay;
            }

            public void setNoStoreDay(String noStoreDay) {
                this.noStoreDay = noStoreDay;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }
        }
    }
}
