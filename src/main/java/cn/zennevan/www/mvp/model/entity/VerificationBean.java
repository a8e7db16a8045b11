/*
 * Holds one decoded reply whose array of ListBean rows sits directly at the top level, next to
 * status, info and a page block that carries only a page size. Each row holds nickname,
 * verification_code, end_time, tell and avatar as Strings.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the VerificationBean reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class VerificationBean implements Serializable {
    private int status;
    private VerificationBean.PageBean page;
    /**
     * Unlike the replies that wrap their rows in a result object, list is a top-level key here; a
     * reply that nests it elsewhere leaves this null.
     */
    private List<VerificationBean.ListBean> list;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public VerificationBean.PageBean getPage() {
        return page;
    }

    public void setPage(VerificationBean.PageBean page) {
        this.page = page;
    }

    public List<VerificationBean.ListBean> getList() {
        return list;
    }

    public void setList(List<VerificationBean.ListBean> list) {
        this.list = list;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class ListBean implements Serializable {
        private String nickname;
        private String verification_code;
        /**
         * end_time is kept as a String and is not parsed into a date or compared with the current
         * time here.
         */
        private String end_time;
        private String tell;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getVerification_code() {
            return verification_code;
        }

        public void setVerification_code(String verification_code) {
            this.verification_code = verification_code;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getTell() {
            return tell;
        }

        public void setTell(String tell) {
            this.tell = tell;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Same shape as the other replies' page blocks but a distinct type, so the page blocks of
     * different replies are not interchangeable.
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
