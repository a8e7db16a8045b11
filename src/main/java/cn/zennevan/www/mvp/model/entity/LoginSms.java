package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;

/**
 * Gson bean for the LoginSms reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class LoginSms implements Serializable {
    private int status;
    private String ustoken;
    private int is_card;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUstoken() {
        return ustoken;
    }

    public void setUstoken(String ustoken) {
        this.ustoken = ustoken;
    }

    public int getIs_card() {
        return is_card;
    }

    public void setIs_card(int is_card) {
        this.is_card = is_card;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
