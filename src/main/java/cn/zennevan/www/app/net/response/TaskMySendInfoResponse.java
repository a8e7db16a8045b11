/*
 * Holds a task detail reply with the same top-level state, state_des, is_urgent, title, time_des
 * and des fields as TaskMyInfoResponse. It adds countdown_percent and countdown_name strings, a
 * type list of TypeBean string pairs, and a data list of DataBean rows of name, depart, position,
 * des1, des2 and img. It also has content_type, one ObjBean, and info beside status. Each nested
 * class is its own type, separate from the like-named classes in TaskMyInfoResponse. Every
 * accessor reads or writes one field, storing lists and beans by reference.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the TaskMySendInfoResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class TaskMySendInfoResponse implements Serializable {
    private int status;
    private String state_des;
    /**
     * state is an int separate from the state_des text; updating one leaves the other unchanged.
     */
    private int state;
    private int is_urgent;
    private String title;
    private String time_des;
    /**
     * Elements are this file's DesBean, which adds imgs and img to the n and v strings, so they
     * are not TaskMyInfoResponse.DesBean instances.
     */
    private List<TaskMySendInfoResponse.DesBean> des;
    /**
     * countdown_percent is a String, so turning it into a number is left to the caller, and a
     * missing key gives null, not 0.
     */
    private String countdown_percent;
    private String countdown_name;
    /**
     * The type key holds TypeBean pairs, separate from data, which holds DataBean rows. The two
     * lists are filled independently and may differ in length.
     */
    private List<TaskMySendInfoResponse.TypeBean> type;
    /**
     * getData returns the very list set by setData or by parsing, so callers who edit it change
     * this response.
     */
    private List<TaskMySendInfoResponse.DataBean> data;
    private String content_type;
    private TaskMySendInfoResponse.ObjBean obj;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getState_des() {
        return state_des;
    }

    public void setState_des(String state_des) {
        this.state_des = state_des;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIs_urgent() {
        return is_urgent;
    }

    public void setIs_urgent(int is_urgent) {
        this.is_urgent = is_urgent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime_des() {
        return time_des;
    }

    public void setTime_des(String time_des) {
        this.time_des = time_des;
    }

    public List<TaskMySendInfoResponse.DesBean> getDes() {
        return des;
    }

    public void setDes(List<TaskMySendInfoResponse.DesBean> des) {
        this.des = des;
    }

    public String getCountdown_percent() {
        return countdown_percent;
    }

    public void setCountdown_percent(String countdown_percent) {
        this.countdown_percent = countdown_percent;
    }

    public String getCountdown_name() {
        return countdown_name;
    }

    public void setCountdown_name(String countdown_name) {
        this.countdown_name = countdown_name;
    }

    public List<TaskMySendInfoResponse.TypeBean> getType() {
        return type;
    }

    public void setType(List<TaskMySendInfoResponse.TypeBean> type) {
        this.type = type;
    }

    public List<TaskMySendInfoResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<TaskMySendInfoResponse.DataBean> data) {
        this.data = data;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public TaskMySendInfoResponse.ObjBean getObj() {
        return obj;
    }

    public void setObj(TaskMySendInfoResponse.ObjBean obj) {
        this.obj = obj;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String depart;
        private String position;
        /**
         * des1 and des2 are two fixed fields; a reply with more such values has nowhere here to
         * put them.
         */
        private String des1;
        private String des2;
        private String img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDepart() {
            return depart;
        }

        public void setDepart(String depart) {
            this.depart = depart;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getDes1() {
            return des1;
        }

        public void setDes1(String des1) {
            this.des1 = des1;
        }

        public String getDes2() {
            return des2;
        }

        public void setDes2(String des2) {
            this.des2 = des2;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    public static class DesBean implements Serializable {
        private String n;
        private String v;
        /**
         * imgs holds a list of image strings and img a single one. Each is mapped from its own
         * key, so either, both or neither may be set.
         */
        private List<String> imgs;
        private String img;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Field for field the same as TaskMyInfoResponse.ObjBean but a distinct class, so code shared
     * between the two replies must handle each type separately.
     */
    public static class ObjBean implements Serializable {
        private String title;
        private String des;
        private String img;
        private String jump;
        private String url;
        private String url_title;
        /**
         * item_id is a primitive int, so a missing key leaves 0 rather than null.
         */
        private int item_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }
    }

    /**
     * Declares v before n, the reverse of DesBean; declaration order does not affect mapping,
     * which goes by field name.
     */
    public static class TypeBean implements Serializable {
        private String v;
        private String n;

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }
    }
}
