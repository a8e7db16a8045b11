/*
 * Holds a tip count reply: status and info plus one data object with a radar number and its tip
 * text.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the MytipnumResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class MytipnumResponse implements Serializable {
    private int status;
    private String info;
    /**
     * A single object, null when the reply has no data key.
     */
    private MytipnumResponse.DataBean data;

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

    public MytipnumResponse.DataBean getData() {
        return data;
    }

    public void setData(MytipnumResponse.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * An int that stays 0 when the key is missing, so a missing count and a count of zero look
         * the same to callers.
         */
        private int radarNum;
        /**
         * Display text sent with the number, kept as sent.
         */
        private String radarTips;

        public int getRadarNum() {
            return radarNum;
        }

        public void setRadarNum(int radarNum) {
            this.radarNum = radarNum;
        }

        public String getRadarTips() {
            return radarTips;
        }

        public void setRadarTips(String radarTips) {
            this.radarTips = radarTips;
        }
    }
}
