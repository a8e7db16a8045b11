/*
 * Flat Gson bean for one draft. Besides status and info it carries url, title, pic and source as
 * strings at the reply root, with no nested data object, so each getter reads straight from the
 * root fields.
 */
package cn.zennevan.www.mvp.model;

import java.io.Serializable;

/**
 * Gson bean for the ArticlegetDraftResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ArticlegetDraftResponse implements Serializable {
    private int status;
    private String info;
    private String url;
    private String title;
    /**
     * A single string here, whereas ArticlegetmpForwardSourceResponse holds pic as a list of
     * strings.
     */
    private String pic;
    private String source;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
