/*
 * Holds a list of notices, each a link title with a URL, next to status and info. There is no page
 * object, so the whole list comes in one reply.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the MynoticeResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class MynoticeResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when the key is absent; each element pairs url_title with url.
     */
    private List<MynoticeResponse.DataBean> data;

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

    public List<MynoticeResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<MynoticeResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Fields are declared title first while the accessors start with url; order does not
         * affect binding.
         */
        private String url_title;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }
    }
}
