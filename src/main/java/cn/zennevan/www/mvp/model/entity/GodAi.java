/*
 * Holds one parsed reply made of a list of integers and three lists of title-and-number entries,
 * next to a numeric status and an info text. Each field is read and written only through its own
 * getter and setter pair. These do no checks and derive no values, and no order of calls is
 * required. Getters hand back the stored list reference itself, so a caller that edits a returned
 * list edits the bean. Every class here implements Serializable, so a whole GodAi, nested entries
 * included, can pass through Java serialization.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the GodAi reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class GodAi implements Serializable {
    /**
     * Elements are boxed Integer, so unboxing a null element into an int throws
     * NullPointerException.
     */
    private List<Integer> ai_interest;
    private List<GodAi.Ai7dayBean> ai_7day;
    private List<GodAi.AiHdBean> ai_hd;
    private List<GodAi.AiMyhdBean> ai_myhd;
    /**
     * Reads 0 on an instance where setStatus was never called, since Java zero-fills int fields.
     */
    private int status;
    private String info;

    public List<Integer> getAi_interest() {
        return ai_interest;
    }

    public void setAi_interest(List<Integer> ai_interest) {
        this.ai_interest = ai_interest;
    }

    public List<GodAi.Ai7dayBean> getAi_7day() {
        return ai_7day;
    }

    public void setAi_7day(List<GodAi.Ai7dayBean> ai_7day) {
        this.ai_7day = ai_7day;
    }

    public List<GodAi.AiHdBean> getAi_hd() {
        return ai_hd;
    }

    public void setAi_hd(List<GodAi.AiHdBean> ai_hd) {
        this.ai_hd = ai_hd;
    }

    public List<GodAi.AiMyhdBean> getAi_myhd() {
        return ai_myhd;
    }

    public void setAi_myhd(List<GodAi.AiMyhdBean> ai_myhd) {
        this.ai_myhd = ai_myhd;
    }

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

    /**
     * Ai7dayBean, AiHdBean and AiMyhdBean declare the same two fields but are separate types, so a
     * List of one cannot be assigned to a field typed for another.
     */
    public static class Ai7dayBean implements Serializable {
        private String title;
        private int v;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getV() {
            return v;
        }

        public void setV(int v) {
            this.v = v;
        }
    }

    public static class AiHdBean implements Serializable {
        private String title;
        private int v;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getV() {
            return v;
        }

        public void setV(int v) {
            this.v = v;
        }
    }

    public static class AiMyhdBean implements Serializable {
        private String title;
        private int v;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getV() {
            return v;
        }

        public void setV(int v) {
            this.v = v;
        }
    }
}
