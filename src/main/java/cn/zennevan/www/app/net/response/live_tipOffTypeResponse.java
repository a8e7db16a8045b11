/*
 * Holds a reply listing selectable types, each with an id, a text and a check flag. Status and
 * info sit beside the list. Nothing here validates ids or limits how many entries are checked at
 * once.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the live_tipOffTypeResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class live_tipOffTypeResponse implements Serializable {
    private int status;
    private String info;
    /**
     * The stored list is returned by reference, so toggling check on an entry changes the entry
     * inside this response.
     */
    private List<live_tipOffTypeResponse.DataBean> data;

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

    public List<live_tipOffTypeResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<live_tipOffTypeResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String type_id;
        private String type_text;
        /**
         * A boolean, so it is false until setCheck changes it or the reply supplies it. The getter
         * follows the isX naming used for boolean properties.
         */
        private boolean check;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
