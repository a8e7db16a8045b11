/*
 * Holds the reply to starting a live session: status and info beside a nested data object with two
 * strings, push_url and im_group. A caller checks getStatus() and then getData(), which is null
 * when no data object arrived, before reading either value.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the LiveRoom_openLiveResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class LiveRoom_openLiveResponse implements Serializable {
    private int status;
    private String info;
    private LiveRoom_openLiveResponse.DataBean data;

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

    public LiveRoom_openLiveResponse.DataBean getData() {
        return data;
    }

    public void setData(LiveRoom_openLiveResponse.DataBean data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so it can be built without an outer instance and is written along
     * with the parent's data field.
     */
    public static class DataBean implements Serializable {
        private String push_url;
        private String im_group;

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public String getIm_group() {
            return im_group;
        }

        public void setIm_group(String im_group) {
            this.im_group = im_group;
        }
    }
}
