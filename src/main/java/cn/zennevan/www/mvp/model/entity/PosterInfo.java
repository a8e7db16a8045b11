package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;

/**
 * Gson bean for the PosterInfo reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class PosterInfo implements Serializable {
    private int is_boss;
    private String img;
    private int status;
    private String info;

    public int getIs_boss() {
        return is_boss;
    }

    public void setIs_boss(int is_boss) {
        this.is_boss = is_boss;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
