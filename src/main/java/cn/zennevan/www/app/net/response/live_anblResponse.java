/*
 * Holds a decoded reply made of a page size, a data list of DataBean entries with avatar and
 * nickname, and a tab list of TabBean entries with type, name and people count. Nothing in the
 * code links a DataBean to a TabBean; the reply only carries both. Every class implements
 * Serializable, so a reply can be serialized whole.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the live_anblResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class live_anblResponse implements Serializable {
    private int status;
    private String info;
    private live_anblResponse.PageBean page;
    /**
     * data and tab are parsed independently; each is null when its key is missing.
     */
    private List<live_anblResponse.DataBean> data;
    private List<live_anblResponse.TabBean> tab;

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

    public live_anblResponse.PageBean getPage() {
        return page;
    }

    public void setPage(live_anblResponse.PageBean page) {
        this.page = page;
    }

    public List<live_anblResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<live_anblResponse.DataBean> data) {
        this.data = data;
    }

    public List<live_anblResponse.TabBean> getTab() {
        return tab;
    }

    public void setTab(List<live_anblResponse.TabBean> tab) {
        this.tab = tab;
    }

    public static class DataBean implements Serializable {
        private String avatar;
        private String nickname;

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
    }

    /**
     * pageSize is 0 when the key is absent.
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

    public static class TabBean implements Serializable {
        private String type;
        private String name;
        /**
         * A String, so the count is kept as text and needs parsing for any arithmetic.
         */
        private String people_num;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPeople_num() {
            return people_num;
        }

        public void setPeople_num(String people_num) {
            this.people_num = people_num;
        }
    }
}
