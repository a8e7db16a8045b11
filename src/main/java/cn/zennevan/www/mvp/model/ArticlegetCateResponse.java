/*
 * Gson maps the category reply into status, info and a data object that carries two lists, list1
 * and list2, of two-string entries. List1Bean and List2Bean have the same fields but are separate
 * classes, so an entry of one list cannot go into the other without copying.
 */
package cn.zennevan.www.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the ArticlegetCateResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ArticlegetCateResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when the JSON has no data key. Inside it, list1 or list2 stays null when its key is
     * absent, while an empty JSON array gives an empty list.
     */
    private ArticlegetCateResponse.DataBean data;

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

    public ArticlegetCateResponse.DataBean getData() {
        return data;
    }

    public void setData(ArticlegetCateResponse.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ArticlegetCateResponse.DataBean.List1Bean> list1;
        private List<ArticlegetCateResponse.DataBean.List2Bean> list2;

        public List<ArticlegetCateResponse.DataBean.List1Bean> getList1() {
            return list1;
        }

        public void setList1(List<ArticlegetCateResponse.DataBean.List1Bean> list1) {
            this.list1 = list1;
        }

        public List<ArticlegetCateResponse.DataBean.List2Bean> getList2() {
            return list2;
        }

        public void setList2(List<ArticlegetCateResponse.DataBean.List2Bean> list2) {
            this.list2 = list2;
        }

        /**
         * Fields n and v bind to JSON keys with exactly those single-letter names. Renaming a
         * field breaks parsing unless a SerializedName annotation keeps the old key.
         */
        public static class List1Bean implements Serializable {
            private String n;
            private String v;

            public String getN() {
                return n;
            }

            public void setN(String n) {
                this.n = n;
            }

            public String getV() {
                return v;
            }

            public void setV(String v) {
                this.v = v;
            }
        }

        /**
         * Same shape as List1Bean, but a change to one class does not carry over to the other.
         */
        public static class List2Bean implements Serializable {
            private String n;
            private String v;

            public String getN() {
                return n;
            }

            public void setN(String n) {
                this.n = n;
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
