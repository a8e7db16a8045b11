/*
 * Holds status, info and a list of DataBean entries, each with a string id, path and name and a
 * boolean isLocalFile. Each accessor reads or writes one field, and the list is shared by
 * reference with whoever set or got it.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the SettingsrepresentTypeResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class SettingsrepresentTypeResponse implements Serializable {
    private int status;
    private String info;
    private List<SettingsrepresentTypeResponse.DataBean> data;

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

    public List<SettingsrepresentTypeResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<SettingsrepresentTypeResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * The field keeps the is prefix, so its key is isLocalFile and its accessors are
         * getIsLocalFile and setIsLocalFile. Renaming the field to localFile would change the key
         * it maps to. It defaults to false when absent.
         */
        private boolean isLocalFile;
        private String path;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean getIsLocalFile() {
            return isLocalFile;
        }

        public void setIsLocalFile(boolean isLocalFile) {
            this.isLocalFile = isLocalFile;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
