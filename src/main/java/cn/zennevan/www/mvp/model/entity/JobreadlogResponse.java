/*
 * Holds one parsed reply: status and info, a PageBean with a page size, a list of DataBean rows
 * and a list of count strings. Each row carries a nickname, time, description, area, image, id and
 * two link-title pairs, url with url_title and url2 with url_title2. Accessors only read or write
 * their own field, so unset parts stay null and ints stay 0.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the JobreadlogResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class JobreadlogResponse implements Serializable {
    private int status;
    private String info;
    /**
     * The page object can be null even when data is present, so a call chain like
     * getPage().getPageSize() needs a null check first. A pageSize of 0 cannot be told apart from
     * one that was never set.
     */
    private JobreadlogResponse.PageBean page;
    private List<JobreadlogResponse.DataBean> data;
    /**
     * counts holds text entries, not numbers, so any arithmetic on them needs parsing; this class
     * gives no fixed meaning to each index.
     */
    private List<String> counts;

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

    public JobreadlogResponse.PageBean getPage() {
        return page;
    }

    public void setPage(JobreadlogResponse.PageBean page) {
        this.page = page;
    }

    public List<JobreadlogResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<JobreadlogResponse.DataBean> data) {
        this.data = data;
    }

    public List<String> getCounts() {
        return counts;
    }

    public void setCounts(List<String> counts) {
        this.counts = counts;
    }

    public static class DataBean implements Serializable {
        private String nickName;
        private String create_time;
        private String des;
        private String area;
        private String img;
        private String url_title;
        private String url;
        /**
         * The second link pair is independent of the first: either pair may be missing while the
         * other is set.
         */
        private String url_title2;
        private String url2;
        private String id;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl_title2() {
            return url_title2;
        }

        public void setUrl_title2(String url_title2) {
            this.url_title2 = url_title2;
        }

        public String getUrl2() {
            return url2;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public static class UsersBean implements Serializable {
        }
    }

    public static class PageBean implements Serializable {
        /**
         * PageBean carries only pageSize, with no page number or total, so it alone cannot show
         * whether more pages exist.
         */
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
