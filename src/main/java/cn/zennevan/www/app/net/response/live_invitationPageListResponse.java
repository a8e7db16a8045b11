/*
 * Holds a paged invitation-list reply: a status code and message, a PageBean with the page size,
 * and a list of DataBean rows, each a person with an invitation count. Fields are only stored and
 * returned, and the page size is never checked against the number of rows in data.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the live_invitationPageListResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class live_invitationPageListResponse implements Serializable {
    private int status;
    private String info;
    private live_invitationPageListResponse.PageBean page;
    /**
     * Returns the stored list itself, so callers that mutate it alter this response. It is null
     * when never set.
     */
    private List<live_invitationPageListResponse.DataBean> data;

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

    public live_invitationPageListResponse.PageBean getPage() {
        return page;
    }

    public void setPage(live_invitationPageListResponse.PageBean page) {
        this.page = page;
    }

    public List<live_invitationPageListResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<live_invitationPageListResponse.DataBean> data) {
        this.data = data;
    }

    /**
     * One row per person. invitation_num and sex are strings, so a count needs parsing before
     * arithmetic.
     */
    public static class DataBean implements Serializable {
        private String position;
        private String name;
        private String avatar;
        private String sex;
        private String invitation_num;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getInvitation_num() {
            return invitation_num;
        }

        public void setInvitation_num(String invitation_num) {
            this.invitation_num = invitation_num;
        }
    }

    /**
     * Holds only pageSize, an int that reads 0 when never set. Anything that divides by it must
     * handle 0.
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
}
