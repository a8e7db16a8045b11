package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the SettingsPolicyResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class SettingsPolicyResponse implements Serializable {
    private int status;
    private String info;
    private String title;
    private String content;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
