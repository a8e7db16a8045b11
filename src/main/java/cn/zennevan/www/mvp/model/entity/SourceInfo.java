/*
 * Holds one parsed reply with a status code, a message, a page size and a list of DataBean
 * entries. Each entry has nine keys, all of which also appear in RadarInfo.DataBean. The classes
 * are still distinct, so a row of one cannot be stored in a list of the other. Accessors only
 * store or return references, and absent keys leave lists and strings null and ints 0.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the SourceInfo reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class SourceInfo implements Serializable {
    private int status;
    private String info;
    /**
     * Null when the key is absent, while an empty JSON array gives an empty list. Callers that
     * treat both as having no rows need to test for each.
     */
    private List<SourceInfo.DataBean> data;
    private SourceInfo.PageBean page;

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

    public List<SourceInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<SourceInfo.DataBean> data) {
        this.data = data;
    }

    public SourceInfo.PageBean getPage() {
        return page;
    }

    public void setPage(SourceInfo.PageBean page) {
        this.page = page;
    }

    /**
     * jump_type, color and style are ints that default to 0; the other six are strings that
     * default to null.
     */
    public static class DataBean implements Serializable {
        private int jump_type;
        private String url_title;
        private String url;
        private String other;
        private int color;
        private int style;
        private String title;
        /**
         * create_time is kept as text and is not parsed here.
         */
        private String create_time;
        private String text;

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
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

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Holds only the page size, which is 0 when absent.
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
