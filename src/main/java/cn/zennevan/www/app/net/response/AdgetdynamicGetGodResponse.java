/*
 * Wraps a status code, an info string and one data block that holds a content string and a list of
 * picture strings, all as plain fields with getters and setters.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the AdgetdynamicGetGodResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class AdgetdynamicGetGodResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null until set; getPics and getContent can only be reached through it, so check it first.
     */
    private AdgetdynamicGetGodResponse.DataBean data;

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

    public AdgetdynamicGetGodResponse.DataBean getData() {
        return data;
    }

    public void setData(AdgetdynamicGetGodResponse.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Stored and returned by reference; an absent list stays null rather than empty, so
         * iterating it needs a null check.
         */
        private List<String> pics;
        private String content;

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
