/*
 * Holds a status code, an info string, a single image string, a list of image strings and a data
 * block with a user name and a path, each a bare field behind a getter and setter.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the AdgetposterResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class AdgetposterResponse implements Serializable {
    private int status;
    /**
     * Kept apart from img: this list and the single string are separate fields, and neither is
     * filled from the other.
     */
    private List<String> imgs;
    private String img;
    private String info;
    /**
     * Null until set; userName and path are read only through it.
     */
    private AdgetposterResponse.DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public AdgetposterResponse.DataBean getData() {
        return data;
    }

    public void setData(AdgetposterResponse.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String userName;
        private String path;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
