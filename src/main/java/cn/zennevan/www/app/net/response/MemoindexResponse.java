/*
 * Holds a paged memo listing: status and info, a page object carrying only the page size, and a
 * list of day groups. Each day group pairs a date string with the memos of that day, so a list
 * screen walks data, then each group's list, to reach single entries.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the MemoindexResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class MemoindexResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Carries only pageSize; there is no page number or total here, so paging state has to be
     * tracked outside this bean.
     */
    private MemoindexResponse.PageBean page;
    /**
     * Null when absent; each element is one date group, not one memo.
     */
    private List<MemoindexResponse.DataBean> data;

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

    public MemoindexResponse.PageBean getPage() {
        return page;
    }

    public void setPage(MemoindexResponse.PageBean page) {
        this.page = page;
    }

    public List<MemoindexResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<MemoindexResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The grouping key for the entries below, kept as the raw String sent in the reply.
         */
        private String date;
        private List<MemoindexResponse.DataBean.ListBean> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<MemoindexResponse.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<MemoindexResponse.DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String title;
            private String memo_time;
            /**
             * An int that stays 0 when the key is missing, so a missing stage and stage 0 read the
             * same.
             */
            private int stage;
            private String id;
            /**
             * Plain strings here, unlike the memo detail reply where each customer is an object
             * with avatar, nickname and id.
             */
            private List<String> customer;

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

            public int getStage() {
                return stage;
            }

            public void setStage(int stage) {
                this.stage = stage;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<String> getCustomer() {
                return customer;
            }

            public void setCustomer(List<String> customer) {
                this.customer = customer;
            }
        }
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
}
