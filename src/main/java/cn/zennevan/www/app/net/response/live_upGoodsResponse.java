package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the live_upGoodsResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class live_upGoodsResponse implements Serializable {
    private int status;
    private String info;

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
}
