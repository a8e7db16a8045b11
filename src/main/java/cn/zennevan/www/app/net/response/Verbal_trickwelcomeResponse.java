/*
 * Holds a reply with a single DataBean object rather than a list, plus status and info at the top
 * level. The nested DataBean has its own status field, separate from the outer one, so code must
 * call getStatus on the level it means.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the Verbal_trickwelcomeResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class Verbal_trickwelcomeResponse implements Serializable {
    /**
     * Null when the reply carried no data object; check it before calling getData().getContent().
     */
    private Verbal_trickwelcomeResponse.DataBean data;
    private String info;
    private int status;

    public Verbal_trickwelcomeResponse.DataBean getData() {
        return data;
    }

    public void setData(Verbal_trickwelcomeResponse.DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * Defaults to 0 when absent, which cannot be told apart from an explicit 0.
         */
        private int status;
        private String content;
        /**
         * defa is kept as a raw String; nothing here parses it.
         */
        private String defa;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDefa() {
            return defa;
        }

        public void setDefa(String defa) {
            this.defa = defa;
        }
    }
}
