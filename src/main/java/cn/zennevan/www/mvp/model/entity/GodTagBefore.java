/*
 * Describes groups of selectable tags. Each DataBean is a named group holding int color values for
 * its title and for the selected and unselected states, plus a list of SubdataBean tags. Each tag
 * carries a name, a string id and an int act value. The classes only store what is set and return
 * it, so deciding which tags are chosen and applying the colors happen outside this code.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the GodTagBefore reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class GodTagBefore implements Serializable {
    private int status;
    private List<GodTagBefore.DataBean> data;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GodTagBefore.DataBean> getData() {
        return data;
    }

    public void setData(List<GodTagBefore.DataBean> data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean implements Serializable {
        private String name;
        /**
         * The color ints are stored exactly as set, with no check that they hold a valid color,
         * and a color never set reads 0.
         */
        private int titleColor;
        /**
         * Null until set, so a group with no tags can show up either as null or as an empty list,
         * and callers must handle both.
         */
        private List<GodTagBefore.DataBean.SubdataBean> subdata;
        private int selectBgColor;
        private int unselectTvColor;
        private int unselectBgColor;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public List<GodTagBefore.DataBean.SubdataBean> getSubdata() {
            return subdata;
        }

        public void setSubdata(List<GodTagBefore.DataBean.SubdataBean> subdata) {
            this.subdata = subdata;
        }

        public int getSelectBgColor() {
            return selectBgColor;
        }

        public void setSelectBgColor(int selectBgColor) {
            this.selectBgColor = selectBgColor;
        }

        public int getUnselectTvColor() {
            return unselectTvColor;
        }

        public void setUnselectTvColor(int unselectTvColor) {
            this.unselectTvColor = unselectTvColor;
        }

        public int getUnselectBgColor() {
            return unselectBgColor;
        }

        public void setUnselectBgColor(int unselectBgColor) {
            this.unselectBgColor = unselectBgColor;
        }

        public static class SubdataBean implements Serializable {
            private String name;
            /**
             * Plain int with no range check; a tag never given a value reads 0.
             */
            private int act;
            /**
             * A String id here, whereas GoodsGet.CateBean uses an int id, so ids from the two
             * cannot be compared directly.
             */
            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getAct() {
                return act;
            }

            public void setAct(int act) {
                this.act = act;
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
