package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;

/**
 * Gson bean for the DoneGodResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class DoneGodResponse implements Serializable {
    private int status;
    private String tips;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
