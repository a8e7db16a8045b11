/*
 * Holds one parsed reply with a status code, a message, a list of TabBean entries and a list of
 * DataBean entries. The two lists are independent: no field in DataBean refers to a TabBean, so
 * any grouping between them is left to the caller. Each accessor only stores or returns a
 * reference, and absent lists stay null.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the StaffHome reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class StaffHome implements Serializable {
    private int status;
    private List<StaffHome.TabBean> tab;
    private String info;
    private List<StaffHome.DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<StaffHome.TabBean> getTab() {
        return tab;
    }

    public void setTab(List<StaffHome.TabBean> tab) {
        this.tab = tab;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<StaffHome.DataBean> getData() {
        return data;
    }

    public void setData(List<StaffHome.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String img;
        private String id;
        /**
         * The accessors are named getIsChoose and setIsChoose rather than isChoose, but parsing
         * binds to the field, so the JSON key is isChoose either way. An absent key leaves it
         * false, and the setter lets a parsed row be toggled afterwards.
         */
        private boolean isChoose;
        private String name;
        private String position;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }

    /**
     * A name and an id, both strings. An absent id is null, so comparing ids needs a null-tolerant
     * check such as Objects.equals.
     */
    public static class TabBean implements Serializable {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
