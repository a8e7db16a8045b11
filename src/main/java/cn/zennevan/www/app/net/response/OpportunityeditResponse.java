package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the OpportunityeditResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class OpportunityeditResponse implements Serializable {
    private String info;
    private int status;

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
}
