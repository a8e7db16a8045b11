package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the AdgetadcreateResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class AdgetadcreateResponse implements Serializable {
    private int status;
    private String img;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
