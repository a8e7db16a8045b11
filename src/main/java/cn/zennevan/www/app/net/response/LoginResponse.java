package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the LoginResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class LoginResponse implements Serializable {
    private String ustoken;
    private int is_card;
    private int status;
    private String info;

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
