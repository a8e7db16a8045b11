package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the live_nextReplaceCurrentResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class live_nextReplaceCurrentResponse implements Serializable {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
