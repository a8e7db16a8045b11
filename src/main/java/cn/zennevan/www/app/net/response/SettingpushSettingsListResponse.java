/*
 * Holds status, info and a list of TypeBean entries under the key type, each with a string n, an
 * intro string and an int act. The list is stored and returned by reference, so calling setAct on
 * an element from getType updates the entry inside this response.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the SettingpushSettingsListResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class SettingpushSettingsListResponse implements Serializable {
    private int status;
    private String info;
    private List<SettingpushSettingsListResponse.TypeBean> type;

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

    public List<SettingpushSettingsListResponse.TypeBean> getType() {
        return type;
    }

    public void setType(List<SettingpushSettingsListResponse.TypeBean> type) {
        this.type = type;
    }

    public static class TypeBean implements Serializable {
        private String n;
        private String intro;
        /**
         * act is an int with no range check, and a missing key leaves it 0.
         */
        private int act;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getAct() {
            return act;
        }

        public void setAct(int act) {
            this.act = act;
        }
    }
}
