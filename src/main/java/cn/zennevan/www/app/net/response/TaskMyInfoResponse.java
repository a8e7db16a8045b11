/*
 * Holds one task detail reply whose top level holds state and state_des, title, time_des, the int
 * flags is_urgent, is_countdown and is_taskinfo, countdown_name and countdown strings,
 * content_type, and info beside status. Three nested types carry the rest: a list of DesBean
 * string pairs n and v, a list of TaskDesBean entries with an NBean n plus v and des strings, and
 * one ObjBean with title, des, img, jump, url, url_title and item_id. Every accessor reads or
 * writes one field, and lists and nested beans are shared by reference, not copied.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the TaskMyInfoResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class TaskMyInfoResponse implements Serializable {
    private int status;
    private String state_des;
    /**
     * state is an int kept apart from the text in state_des; nothing ties them together, so
     * updating one leaves the other unchanged.
     */
    private int state;
    /**
     * The is_ fields are ints, not booleans, so callers compare numbers, and a missing key gives
     * 0.
     */
    private int is_urgent;
    private String title;
    private String time_des;
    private List<TaskMyInfoResponse.DesBean> des;
    private int is_countdown;
    private String countdown_name;
    /**
     * countdown is a String, so any arithmetic on it needs parsing first.
     */
    private String countdown;
    private int is_taskinfo;
    private List<TaskMyInfoResponse.TaskDesBean> task_des;
    /**
     * content_type is stored as a plain string, and nothing here checks it against what obj holds.
     */
    private String content_type;
    /**
     * getObj returns null when the reply has no obj key.
     */
    private TaskMyInfoResponse.ObjBean obj;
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

    public List<TaskMyInfoResponse.DesBean> getDes() {
        return des;
    }

    public void setDes(List<TaskMyInfoResponse.DesBean> des) {
        this.des = des;
    }

    public int getIs_countdown() {
        return is_countdown;
    }

    public void setIs_countdown(int is_countdown) {
        this.is_countdown = is_countdown;
    }

    public String getCountdown_name() {
        return countdown_name;
    }

    public void setCountdown_name(String countdown_name) {
        this.countdown_name = countdown_name;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public int getIs_taskinfo() {
        return is_taskinfo;
    }

    public void setIs_taskinfo(int is_taskinfo) {
        this.is_taskinfo = is_taskinfo;
    }

    public List<TaskMyInfoResponse.TaskDesBean> getTask_des() {
        return task_des;
    }

    public void setTask_des(List<TaskMyInfoResponse.TaskDesBean> task_des) {
        this.task_des = task_des;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public TaskMyInfoResponse.ObjBean getObj() {
        return obj;
    }

    public void setObj(TaskMyInfoResponse.ObjBean obj) {
        this.obj = obj;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * DesBean and TaskDesBean both have a v string, but TaskDesBean's n is an NBean object rather
     * than a String, so code that reads n as text cannot serve both.
     */
    public static class DesBean implements Serializable {
        private String n;
        private String v;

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
    }

    /**
     * Has the same fields as TaskMySendInfoResponse.ObjBean but is a separate class, so an
     * instance of one cannot be assigned to the other.
     */
    public static class ObjBean implements Serializable {
        private String title;
        private String des;
        private String img;
        private String jump;
        private String url;
        private String url_title;
        /**
         * item_id is an int, unlike the url and jump strings beside it, so a missing key reads as
         * 0.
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

    public static class TaskDesBean implements Serializable {
        /**
         * n is typed as the nested NBean object, so a reply giving n as a plain string does not
         * fit this field.
         */
        private TaskMyInfoResponse.TaskDesBean.NBean n;
        private String v;
        private String des;

        public TaskMyInfoResponse.TaskDesBean.NBean getN() {
            return n;
        }

        public void setN(TaskMyInfoResponse.TaskDesBean.NBean n) {
            this.n = n;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public static class NBean implements Serializable {
        }
    }
}
