package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the CoupongetPosterResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CoupongetPosterResponse implements Serializable {
    private int status;
    private String info;
    private String img;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
