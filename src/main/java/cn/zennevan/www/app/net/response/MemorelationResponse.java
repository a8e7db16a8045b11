/*
 * Holds a paged list of user entries: status and info, a page object with only the page size, and
 * a flat list of entries. Each entry keeps a user id, nickname, avatar, a mark time and an
 * intention, all as strings taken as sent.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the MemorelationResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class MemorelationResponse implements Serializable {
    private int status;
    private String info;
    private MemorelationResponse.PageBean page;
    /**
     * A flat list with no date grouping, unlike the memo index reply; null when the key is absent.
     */
    private List<MemorelationResponse.DataBean> data;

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

    public MemorelationResponse.PageBean getPage() {
        return page;
    }

    public void setPage(MemorelationResponse.PageBean page) {
        this.page = page;
    }

    public List<MemorelationResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<MemorelationResponse.DataBean> data) {
        this.data = data;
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

    public static class DataBean implements Serializable {
        /**
         * The user id is a String here, while customer ids in the memo detail reply are ints.
         */
        private String uid;
        private String nickName;
        private String avatar;
        /**
         * Kept as raw text; nothing here parses or validates it.
         */
        private String mark_time;
        /**
         * A free String rather than an enum or number, so no fixed set of values is enforced by
         * this bean.
         */
        private String intention;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMark_time() {
            return mark_time;
        }

        public void setMark_time(String mark_time) {
            this.mark_time = mark_time;
        }

        public String getIntention() {
            return intention;
        }

        public void setIntention(String intention) {
            this.intention = intention;
        }
    }
}
