/*
 * Holds a paged reply of department applications: status, message, a PageBean with the page size
 * and a list of DataBean rows. Each row holds id, mobile, info, avatar and str1, str2 and str3,
 * all as strings, read and written through plain getter and setter pairs without checks.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the DepartmentapplyResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class DepartmentapplyResponse implements Serializable {
    private int status;
    private String info;
    private DepartmentapplyResponse.PageBean page;
    /**
     * data reads null until set and is returned as the same list reference, so an empty list and a
     * missing list are different cases for callers: for example, size() returns 0 on the first and
     * throws NullPointerException on the second.
     */
    private List<DepartmentapplyResponse.DataBean> data;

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

    public DepartmentapplyResponse.PageBean getPage() {
        return page;
    }

    public void setPage(DepartmentapplyResponse.PageBean page) {
        this.page = page;
    }

    public List<DepartmentapplyResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<DepartmentapplyResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String str1;
        private String mobile;
        private String str2;
        /**
         * This info belongs to a row and is separate from the top-level info of
         * DepartmentapplyResponse; getData().get(0).getInfo() and getInfo() on the outer object
         * read different fields.
         */
        private String info;
        private String str3;
        private String avatar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStr1() {
            return str1;
        }

        public void setStr1(String str1) {
            this.str1 = str1;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStr2() {
            return str2;
        }

        public void setStr2(String str2) {
            this.str2 = str2;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getStr3() {
            return str3;
        }

        public void setStr3(String str3) {
            this.str3 = str3;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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
