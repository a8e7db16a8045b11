/*
 * Flat bean in which upStatus, feature, title, intro, apkurl and version all sit at the top level
 * beside status and info, with no nested object. Nothing here compares versions or reads the
 * flags; callers interpret every value.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the PubVersionResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class PubVersionResponse implements Serializable {
    /**
     * upStatus is a separate int from status, so the two are not interchangeable; each defaults to
     * 0 when its key is missing.
     */
    private int upStatus;
    private String feature;
    private String title;
    private String intro;
    private String apkurl;
    private int status;
    /**
     * version is a String, so ordering it against another version needs parsing by the caller; no
     * comparison happens here.
     */
    private String version;
    private String info;

    public int getUpStatus() {
        return upStatus;
    }

    public void setUpStatus(int upStatus) {
        this.upStatus = upStatus;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
