/*
 * Holds one paged reply listing colleague entries: a status code and message, a PageBean with the
 * page size, and a list of DataBean rows, each with a picture, name, company name, an int
 * recommend value and an id. Every field is private and reached through a getter and setter pair
 * with no logic between them, so values come out exactly as they were set. A new instance holds 0
 * for status and null for info, page and data until they are set, so callers should check data for
 * null before iterating.
 */
package cn.zennevan.www.app.net.response;

import java.util.List;
import java.io.Serializable;

/**
 * Gson bean for the CardcolleagueResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CardcolleagueResponse implements Serializable {
    private int status;
    private String info;
    /**
     * page and data are separate members, so either can be null independently of the other.
     */
    private CardcolleagueResponse.PageBean page;
    private List<CardcolleagueResponse.DataBean> data;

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

    public CardcolleagueResponse.PageBean getPage() {
        return page;
    }

    public void setPage(CardcolleagueResponse.PageBean page) {
        this.page = page;
    }

    public List<CardcolleagueResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<CardcolleagueResponse.DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean implements Serializable because Java serialization of the outer object walks into
     * each list element and throws NotSerializableException on any element that is not
     * serializable.
     */
    public static class DataBean implements Serializable {
        private String pic;
        private String name;
        private String company_name;
        private int recommend;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        /**
         * id is declared after the accessors; field placement has no effect on access, and it
         * reads null until set.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
