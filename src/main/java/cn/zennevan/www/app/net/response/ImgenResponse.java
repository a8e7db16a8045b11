package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the ImgenResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ImgenResponse implements Serializable {
    private int status;
    private String im_id;
    private int appid;
    private String sig;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
