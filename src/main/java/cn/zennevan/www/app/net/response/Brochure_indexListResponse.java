/*
 * Represents one page of listed entries together with a status code, an info string, a
 * data_pool_url string and paging data. Each entry carries an id, a title, a jump url, a cover, an
 * introduction, share text, a list of avatar strings, two int flags and a boolean selection
 * marker. The getters and setters only store and return values; nothing here filters, orders or
 * counts the list.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the Brochure_indexListResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class Brochure_indexListResponse implements Serializable {
    /**
     * A plain string kept at the top level, separate from each entry's jump_url.
     */
    private String data_pool_url;
    private String info;
    private int status;
    private Brochure_indexListResponse.PageBean page;
    /**
     * Returned as the same reference that was set, so adding or removing entries through the
     * getter changes this object; null if unset.
     */
    private List<Brochure_indexListResponse.DataBean> data;

    public String getData_pool_url() {
        return data_pool_url;
    }

    public void setData_pool_url(String data_pool_url) {
        this.data_pool_url = data_pool_url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Brochure_indexListResponse.PageBean getPage() {
        return page;
    }

    public void setPage(Brochure_indexListResponse.PageBean page) {
        this.page = page;
    }

    public List<Brochure_indexListResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<Brochure_indexListResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String brochure_id;
        /**
         * A boolean that defaults to false; because it is a mutable field on the entry, toggling
         * it through setIsChoose marks that entry object itself, not a copy.
         */
        private boolean isChoose;
        private String title;
        private String jump_url;
        private String cover;
        private String introduction;
        private String share_text;
        /**
         * A list of strings that is null when unset rather than empty.
         */
        private List<String> share_avatar;
        /**
         * Both flags are ints that read 0 when never set, and the bean accepts any int value for
         * them.
         */
        private int is_task;
        private int is_share;

        public String getBrochure_id() {
            return brochure_id;
        }

        public void setBrochure_id(String brochure_id) {
            this.brochure_id = brochure_id;
        }

        public boolean getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getShare_text() {
            return share_text;
        }

        public void setShare_text(String share_text) {
            this.share_text = share_text;
        }

        public List<String> getShare_avatar() {
            return share_avatar;
        }

        public void setShare_avatar(List<String> share_avatar) {
            this.share_avatar = share_avatar;
        }

        public int getIs_task() {
            return is_task;
        }

        public void setIs_task(int is_task) {
            this.is_task = is_task;
        }

        public int getIs_share() {
            return is_share;
        }

        public void setIs_share(int is_share) {
            this.is_share = is_share;
        }
    }

    /**
     * pageSize is an int and reads 0 when never set.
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
