package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;

/**
 * Gson bean for the ArticlegetMpResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ArticlegetMpResponse implements Serializable {
    private int status;
    private String id;
    private String url;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
