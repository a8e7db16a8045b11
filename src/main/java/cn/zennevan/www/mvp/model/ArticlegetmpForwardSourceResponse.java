/*
 * Gson bean for the forward-source reply, with status, info, title, source and a list of pic
 * strings, all read from the reply root.
 */
package cn.zennevan.www.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the ArticlegetmpForwardSourceResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ArticlegetmpForwardSourceResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Must be a JSON array of strings. A lone string value in its place makes Gson throw
     * JsonSyntaxException, and a missing key leaves the field null.
     */
    private List<String> pic;
    private String title;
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

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
