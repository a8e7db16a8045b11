/*
 * Response holder that pairs a list of DesInfoData entries with a status code, an info message, a
 * new_msg text and an is_more int. It is a plain getter-and-setter class that checks nothing.
 */
package cn.zennevan.www.mvp.model.entity;

import java.util.List;

public class RadarDesinfo {

    private String new_msg;
    private int is_more;
    private int status;
    private String info;
    /**
     * Null until something assigns it, so callers must check it before looping over it.
     */
    private List<DesInfoData> data;

    public String getNew_msg() {
        return new_msg;
    }

    public void setNew_msg(String new_msg) {
        this.new_msg = new_msg;
    }

    public int getIs_more() {
        return is_more;
    }

    public void setIs_more(int is_more) {
        this.is_more = is_more;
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

    /**
     * Hands out the stored list itself rather than a copy.
     */
    public List<DesInfoData> getData() {
        return data;
    }

    public void setData(List<DesInfoData> data) {
        this.data = data;
    }
}
