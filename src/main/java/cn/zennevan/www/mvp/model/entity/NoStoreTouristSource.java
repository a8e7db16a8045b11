/*
 * Holds a decoded customer-list reply. The top level has status and info, a PageBean with the page
 * size, and a result list of Result entries. Each entry holds avatar, nickname, sex, phone,
 * created-time text and customer id, all as Strings.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the NoStoreTouristSource reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class NoStoreTouristSource implements Serializable {
    private int status;
    private String info;
    private NoStoreTouristSource.PageBean page;
    /**
     * The list is named result rather than data, unlike most sibling beans, so readers of this
     * reply call getResult(); it may be null when unset.
     */
    private List<NoStoreTouristSource.Result> result;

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

    public NoStoreTouristSource.PageBean getPage() {
        return page;
    }

    public void setPage(NoStoreTouristSource.PageBean page) {
        this.page = page;
    }

    public List<NoStoreTouristSource.Result> getResult() {
        return result;
    }

    public void setResult(List<NoStoreTouristSource.Result> result) {
        this.result = result;
    }

    public static class Result implements Serializable {
        private String avatar;
        private String nickname;
        /**
         * sex is a String here while Radar.DataBean holds sex as an int, so a shared check between
         * the two needs conversion.
         */
        private String sex;
        private String tel;
        /**
         * Time is held only as a String and there is no numeric time field, so ordering entries by
         * time needs parsing first.
         */
        private String createTimeText;
        private String customerId;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCreateTimeText() {
            return createTimeText;
        }

        public void setCreateTimeText(String createTimeText) {
            this.createTimeText = createTimeText;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }
    }

    /**
     * getPage() returns null when absent, and pageSize defaults to 0 when unset.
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
