/*
 * Holds one parsed reply whose payload sits under result rather than data. ResultBean carries a
 * list of CountDataBean values and a list of Result.List records, while page carries only a page
 * size. Result has no fields of its own and only encloses the record class, so the record type is
 * reached as ShareRecordResponse.Result.List. Absent keys leave the references null and ints 0.
 */
package cn.zennevan.www.mvp.model.entity;

import java.util.List;
import java.io.Serializable;

/**
 * Gson bean for the ShareRecordResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ShareRecordResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when the reply has no result object, so both lists inside it can be reached only after
     * checking it.
     */
    private ShareRecordResponse.ResultBean result;
    private ShareRecordResponse.PageBean page;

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

    public ShareRecordResponse.ResultBean getResult() {
        return result;
    }

    public void setResult(ShareRecordResponse.ResultBean result) {
        this.result = result;
    }

    public ShareRecordResponse.PageBean getPage() {
        return page;
    }

    public void setPage(ShareRecordResponse.PageBean page) {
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

    /**
     * Because its member class is named List, a bare List written inside Result means that class
     * and not java.util.List.
     */
    public static class Result implements Serializable {

        /**
         * Every field is a String, money included, so any total needs money parsed first, and that
         * parse throws on a null or non-numeric value.
         */
        public static class List implements Serializable {
            private String remark;
            private String createTimeText;
            private String str;
            private String money;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreateTimeText() {
                return createTimeText;
            }

            public void setCreateTimeText(String createTimeText) {
                this.createTimeText = createTimeText;
            }

            public String getStr() {
                return str;
            }

            public void setStr(String str) {
                this.str = str;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }

    public static class ResultBean implements Serializable {
        /**
         * java.util.List is written out in full because the element type of list is itself named
         * List; the qualified name keeps the container and the element class apart.
         */
        private java.util.List<ShareRecordResponse.ResultBean.CountDataBean> countData;
        private java.util.List<ShareRecordResponse.Result.List> list;

        public java.util.List<ShareRecordResponse.ResultBean.CountDataBean> getCountData() {
            return countData;
        }

        public void setCountData(java.util.List<ShareRecordResponse.ResultBean.CountDataBean> countData) {
            this.countData = countData;
        }

        public java.util.List<ShareRecordResponse.Result.List> getList() {
            return list;
        }

        public void setList(java.util.List<ShareRecordResponse.Result.List> list) {
            this.list = list;
        }

        /**
         * Holds one string per entry, in the order of the JSON array.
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
    }
}
