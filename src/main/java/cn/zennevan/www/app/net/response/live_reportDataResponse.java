/*
 * Holds a report reply: a status and message, a page size, a list of per-item rows, and one
 * TotalCountBean of summary figures. The totals arrive as their own object, and nothing here sums
 * the rows in data. As a result, total_watch and the rows' watch_num values can disagree if the
 * reply makes them so. All figures are strings and must be parsed before any arithmetic.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the live_reportDataResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class live_reportDataResponse implements Serializable {
    private int status;
    private String info;
    /**
     * This PageBean is nested in this class. It is a distinct type from the PageBean classes of
     * the other responses, even though the shape matches.
     */
    private live_reportDataResponse.PageBean page;
    /**
     * The row list, returned by reference and null when never set.
     */
    private List<live_reportDataResponse.DataBean> data;
    /**
     * The summary block, kept apart from data and null when never set.
     */
    private live_reportDataResponse.TotalCountBean total_count;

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

    public live_reportDataResponse.PageBean getPage() {
        return page;
    }

    public void setPage(live_reportDataResponse.PageBean page) {
        this.page = page;
    }

    public List<live_reportDataResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<live_reportDataResponse.DataBean> data) {
        this.data = data;
    }

    public live_reportDataResponse.TotalCountBean getTotal_count() {
        return total_count;
    }

    public void setTotal_count(live_reportDataResponse.TotalCountBean total_count) {
        this.total_count = total_count;
    }

    /**
     * One report row. jump_url and cover_img are stored as given, with no URL parsing here.
     */
    public static class DataBean implements Serializable {
        private String jump_url;
        private String cover_img;
        private String avatar;
        private String title;
        /**
         * A text field, not a number, so ordering rows by time requires parsing it first.
         */
        private String time_text;
        private String name;
        private String browse_num;
        /**
         * watch_num, browse_num and sale_num are strings: "7" + "3" gives "73", so parse each
         * before adding.
         */
        private String watch_num;
        private String sale_num;

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrowse_num() {
            return browse_num;
        }

        public void setBrowse_num(String browse_num) {
            this.browse_num = browse_num;
        }

        public String getWatch_num() {
            return watch_num;
        }

        public void setWatch_num(String watch_num) {
            this.watch_num = watch_num;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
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

    /**
     * Summary figures stored as strings. This time_text is independent of each row's time_text.
     */
    public static class TotalCountBean implements Serializable {
        private String time_text;
        /**
         * total_open, total_watch and total_sale are not derived from the rows. They hold whatever
         * was set.
         */
        private String total_open;
        private String total_watch;
        private String total_sale;

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }

        public String getTotal_open() {
            return total_open;
        }

        public void setTotal_open(String total_open) {
            this.total_open = total_open;
        }

        public String getTotal_watch() {
            return total_watch;
        }

        public void setTotal_watch(String total_watch) {
            this.total_watch = total_watch;
        }

        public String getTotal_sale() {
            return total_sale;
        }

        public void setTotal_sale(String total_sale) {
            this.total_sale = total_sale;
        }
    }
}
