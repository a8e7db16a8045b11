package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the GodFollowBeforeResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class GodFollowBeforeResponse implements Serializable {
    private int status;
    private String info;
    private String nickName;
    private String headImg;
    private List<String> divContent;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public List<String> getDivContent() {
        return divContent;
    }

    public void setDivContent(List<String> divContent) {
        this.divContent = divContent;
    }
}
