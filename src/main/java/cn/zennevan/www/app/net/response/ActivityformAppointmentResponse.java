/*
 * Plain data holder for a paged list of appointment entries: a status code, a message, a page
 * block and the data list. Gson fills it by field name, so the snake_case fields must keep their
 * exact spelling to match the JSON keys. Every level implements Serializable so a reply can travel
 * in an Intent or Bundle.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the ActivityformAppointmentResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class ActivityformAppointmentResponse implements Serializable {
    /**
     * status is 0 and info is null when their keys are missing.
     */
    private int status;
    private String info;
    private ActivityformAppointmentResponse.PageBean page;
    /**
     * data stays null, not empty, when the key is absent, so it needs a null check before use.
     */
    private List<ActivityformAppointmentResponse.DataBean> data;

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

    public ActivityformAppointmentResponse.PageBean getPage() {
        return page;
    }

    public void setPage(ActivityformAppointmentResponse.PageBean page) {
        this.page = page;
    }

    public List<ActivityformAppointmentResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<ActivityformAppointmentResponse.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Text fields hold exactly what the reply sends and stay null when a key is absent.
         */
        private String id;
        private String name;
        private String phone;
        private String create_time_text;
        private String read_text;
        /**
         * is_read is an int and defaults to 0 when the key is missing.
         */
        private int is_read;
        /**
         * avatar is passed on as a plain String; it is null when the reply lacks it.
         */
        private String avatar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCreate_time_text() {
            return create_time_text;
        }

        public void setCreate_time_text(String create_time_text) {
            this.create_time_text = create_time_text;
        }

        public String getRead_text() {
            return read_text;
        }

        public void setRead_text(String read_text) {
            this.read_text = read_text;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class PageBean implements Serializable {
        /**
         * The page block carries only pageSize, which is 0 when the reply omits it.
         */
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
