package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the GodTags reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class GodTags implements Serializable {
    private List<GodTagsBean> data;
    private List<GodTagsBean> recom;
    private int status;
    private String info;

    public List<GodTagsBean> getData() {
        return data;
    }

    public void setData(List<GodTagsBean> data) {
        this.data = data;
    }

    public List<GodTagsBean> getRecom() {
        return recom;
    }

    public void setRecom(List<GodTagsBean> recom) {
        this.recom = recom;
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
