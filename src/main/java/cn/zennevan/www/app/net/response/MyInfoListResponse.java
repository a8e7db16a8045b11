/*
 * Holds a paged list of people with avatar, name, content text, an is_god value and a user id,
 * plus status, info and a page object with only the page size. The rows sit under the key list
 * rather than data, so code modelled on the other list replies must call getList.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the MyInfoListResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class MyInfoListResponse implements Serializable {
    private int status;
    private String info;
    private MyInfoListResponse.PageBean page;
    /**
     * Null when the key is absent; each element is one person row.
     */
    private List<MyInfoListResponse.ListBean> list;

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

    public MyInfoListResponse.PageBean getPage() {
        return page;
    }

    public void setPage(MyInfoListResponse.PageBean page) {
        this.page = page;
    }

    public List<MyInfoListResponse.ListBean> getList() {
        return list;
    }

    public void setList(List<MyInfoListResponse.ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String avatar;
        private String name;
        private String content;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Declared after the accessors above; field order has no effect on which key it binds to.
         * A String, not a boolean, so any check compares text.
         */
        private String is_god;

        public String getIs_god() {
            return is_god;
        }

        public void setIs_god(String is_god) {
            this.is_god = is_god;
        }

        /**
         * The user id as a String, which keeps leading zeros or non-numeric ids intact.
         */
        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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
