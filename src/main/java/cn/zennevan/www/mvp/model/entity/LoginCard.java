/*
 * Holds a decoded login-card reply. The top level carries a status code, info text and a list of
 * DataBean entries. Each entry holds one person's uid, company id, image, name, position and
 * company name, all as Strings. Callers read getStatus and getInfo, then walk getData; the class
 * itself checks nothing.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the LoginCard reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class LoginCard implements Serializable {
    /**
     * Primitive int, so a reply that never sets it reads as 0 rather than null.
     */
    private int status;
    /**
     * The setter stores the given list reference as is, so a null or empty list is kept and
     * callers must handle both.
     */
    private List<LoginCard.DataBean> data;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<LoginCard.DataBean> getData() {
        return data;
    }

    public void setData(List<LoginCard.DataBean> data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Every member is a String, including uid and company_id, so the ids are held as text and need
     * parsing before any numeric use.
     */
    public static class DataBean implements Serializable {
        private String uid;
        private String company_id;
        private String img;
        private String name;
        private String position;
        private String company;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }
    }
}
