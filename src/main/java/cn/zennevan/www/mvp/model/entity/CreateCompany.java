package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;

/**
 * Gson bean for the CreateCompany reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CreateCompany implements Serializable {
    private int status;
    private String uid;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
