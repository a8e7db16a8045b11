package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the ImgodinfoResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ImgodinfoResponse implements Serializable {
    private String nickName;
    private String info;
    private int status;
    private String mobile;
    private String id;
    private int is_god;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_god() {
        return is_god;
    }

    public void setIs_god(int is_god) {
        this.is_god = is_god;
    }
}
