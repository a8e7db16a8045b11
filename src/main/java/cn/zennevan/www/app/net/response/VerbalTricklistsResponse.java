/*
 * Carries a list reply as a two-level tree: the top object holds status, info and a list of named
 * groups, and each group holds its own list of entries with content and id. Callers walk data,
 * then each group's subData. Every level implements Serializable, so the whole tree can be written
 * by Java serialization.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the VerbalTricklistsResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class VerbalTricklistsResponse implements Serializable {
    /**
     * Stays null until set; a reply without this key leaves it null rather than empty, so check
     * for null before iterating.
     */
    private List<VerbalTricklistsResponse.DataBean> data;
    private String info;
    private int status;

    public List<VerbalTricklistsResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<VerbalTricklistsResponse.DataBean> data) {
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
        /**
         * Entries of one group, kept in the order given; null here means the group carried no
         * entries list at all, which differs from an empty list.
         */
        private List<VerbalTricklistsResponse.DataBean.SubDataBean> subData;
        private String name;

        public List<VerbalTricklistsResponse.DataBean.SubDataBean> getSubData() {
            return subData;
        }

        public void setSubData(List<VerbalTricklistsResponse.DataBean.SubDataBean> subData) {
            this.subData = subData;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class SubDataBean implements Serializable {
            private String content;
            /**
             * id is a String here, so it is compared with equals, not ==.
             */
            private String id;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
