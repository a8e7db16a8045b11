/*
 * Holds a status code, an info string and a list of DataBean entries, each with a name, an int id
 * and an image string. Setters store what they are given by reference and getters hand back that
 * same object, so nothing here copies, checks or converts a value.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the OpportunitygetStageResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class OpportunitygetStageResponse implements Serializable {
    private List<OpportunitygetStageResponse.DataBean> data;
    private int status;
    private String info;

    public List<OpportunitygetStageResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<OpportunitygetStageResponse.DataBean> data) {
        this.data = data;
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
     * Each entry's id is a primitive int, so a reply that leaves out id gives 0, not null.
     */
    public static class DataBean implements Serializable {
        private String name;
        private int id;
        private String image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
