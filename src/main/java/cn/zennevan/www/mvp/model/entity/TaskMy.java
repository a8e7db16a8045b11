/*
 * Holds one parsed reply with a status and message, a list of TypeBean entries, an integer
 * doing_count, a page size and a list of DataBean tasks. Each DataBean owns its own list of
 * DesBean pairs, so the data is two levels deep, as in getData().get(i).getDes().get(j).
 * doing_count comes straight from the reply and is not derived from data here, so it need not
 * match the size of that list. Absent keys leave lists null and ints 0.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the TaskMy reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class TaskMy implements Serializable {
    private int status;
    private String info;
    private List<TaskMy.TypeBean> type;
    /**
     * Stays 0 when absent, which reads the same as a count of zero.
     */
    private int doing_count;
    private List<TaskMy.DataBean> data;
    private TaskMy.PageBean page;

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

    public List<TaskMy.TypeBean> getType() {
        return type;
    }

    public void setType(List<TaskMy.TypeBean> type) {
        this.type = type;
    }

    public int getDoing_count() {
        return doing_count;
    }

    public void setDoing_count(int doing_count) {
        this.doing_count = doing_count;
    }

    public List<TaskMy.DataBean> getData() {
        return data;
    }

    public void setData(List<TaskMy.DataBean> data) {
        this.data = data;
    }

    public TaskMy.PageBean getPage() {
        return page;
    }

    public void setPage(TaskMy.PageBean page) {
        this.page = page;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String time_des;
        private String state_des;
        /**
         * is_urgent is an int and is 0 when absent.
         */
        private int is_urgent;
        /**
         * Each task's entries belong to that task only; replacing this list does not touch any
         * other DataBean.
         */
        private List<TaskMy.DataBean.DesBean> des;
        /**
         * state is an int and state_des is separate text, so changing one through its setter does
         * not update the other.
         */
        private int state;
        /**
         * percent and percent_des are likewise independent: setting percent to 40 leaves
         * percent_des as it was.
         */
        private int percent;
        private String percent_des;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime_des() {
            return time_des;
        }

        public void setTime_des(String time_des) {
            this.time_des = time_des;
        }

        public String getState_des() {
            return state_des;
        }

        public void setState_des(String state_des) {
            this.state_des = state_des;
        }

        public int getIs_urgent() {
            return is_urgent;
        }

        public void setIs_urgent(int is_urgent) {
            this.is_urgent = is_urgent;
        }

        public List<TaskMy.DataBean.DesBean> getDes() {
            return des;
        }

        public void setDes(List<TaskMy.DataBean.DesBean> des) {
            this.des = des;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public String getPercent_des() {
            return percent_des;
        }

        public void setPercent_des(String percent_des) {
            this.percent_des = percent_des;
        }

        /**
         * Nested two levels inside TaskMy and static, so the parser can build it without a
         * DataBean instance.
         */
        public static class DesBean implements Serializable {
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

    /**
     * Holds only the page size, which is 0 when absent.
     */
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
     * Two strings held as they are; same shape as DesBean but a separate type bound to the type
     * key.
     */
    public static class TypeBean implements Serializable {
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
