/*
 * Holds a flat reply with no nested objects: two numeric result fields (status and code), two
 * message strings (info and msg), and the path and file strings.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;

/**
 * Gson bean for the UploadImageFile reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class UploadImageFile implements Serializable {
    private int status;
    /**
     * status and code are separate primitive ints, both 0 when their keys are absent, so a success
     * check has to read whichever one the reply fills.
     */
    private int code;
    private String path;
    private String info;
    private String file;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
