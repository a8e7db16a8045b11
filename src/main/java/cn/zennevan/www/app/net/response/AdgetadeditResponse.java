/*
 * Holds a status code, an info string, an image string and a list of adcode entries, each a pair
 * of strings, through plain getters and setters with no checks.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the AdgetadeditResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class AdgetadeditResponse implements Serializable {
    /**
     * The getter returns this same list object rather than a copy, and it stays null until set.
     */
    private List<AdgetadeditResponse.AdcodeBean> adcode;
    private int status;
    private String img;
    private String info;

    public List<AdgetadeditResponse.AdcodeBean> getAdcode() {
        return adcode;
    }

    public void setAdcode(List<AdgetadeditResponse.AdcodeBean> adcode) {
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Static and Serializable so that serializing the outer object can also write each element of
     * the adcode list.
     */
    public static class AdcodeBean implements Serializable {
        private String v;
        private String n;

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }
    }
}
