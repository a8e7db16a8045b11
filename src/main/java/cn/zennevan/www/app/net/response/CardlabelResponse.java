/*
 * Holds a reply of labelled groups: a status code, a message and a list of DataBean groups, each
 * with a name and a nested list of LabBean entries that carry just a name. The two list levels let
 * a caller walk the groups first and then each group's lab entries. Either list may be null on a
 * new instance, so both levels need a null check before looping.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the CardlabelResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CardlabelResponse implements Serializable {
    private int status;
    private String info;
    private List<CardlabelResponse.DataBean> data;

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

    public List<CardlabelResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<CardlabelResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private List<CardlabelResponse.DataBean.LabBean> lab;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CardlabelResponse.DataBean.LabBean> getLab() {
            return lab;
        }

        public void setLab(List<CardlabelResponse.DataBean.LabBean> lab) {
            this.lab = lab;
        }

        /**
         * LabBean is nested inside DataBean, so outside this file its full name is
         * CardlabelResponse.DataBean.LabBean.
         */
        public static class LabBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
