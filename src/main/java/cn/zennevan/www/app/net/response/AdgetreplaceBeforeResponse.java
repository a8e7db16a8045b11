/*
 * Collects a status code, an info string, several display strings (image, code image, name and
 * company name) and a list of adcode pairs. Each one is a plain field set and read on its own,
 * with nothing derived or checked.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the AdgetreplaceBeforeResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class AdgetreplaceBeforeResponse implements Serializable {
    /**
     * The same list reference goes in and comes out, and it is null until set.
     */
    private List<AdgetreplaceBeforeResponse.AdcodeBean> adcode;
    private int status;
    private String img;
    /**
     * Separate from img; this class never copies one of the two strings into the other.
     */
    private String code_img;
    private String name;
    private String company_name;
    private String info;

    public List<AdgetreplaceBeforeResponse.AdcodeBean> getAdcode() {
        return adcode;
    }

    public void setAdcode(List<AdgetreplaceBeforeResponse.AdcodeBean> adcode) {
        this.adcode = adcode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCode_img() {
        return code_img;
    }

    public void setCode_img(String code_img) {
        this.code_img = code_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Its own type, distinct from AdgetadeditResponse.AdcodeBean even though both declare the same
     * two string fields, so a list of one cannot be assigned to the other.
     */
    public static class AdcodeBean implements Serializable {
        private String v;
        private String n;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
