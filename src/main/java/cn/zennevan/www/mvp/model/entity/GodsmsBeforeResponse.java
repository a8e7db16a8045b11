package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the GodsmsBeforeResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class GodsmsBeforeResponse implements Serializable {
    private int status;
    private String info;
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

    public List<String> getDivContent() {
        return divContent;
    }

    public void setDivContent(List<String> divContent) {
        this.divContent = divContent;
    }
}
