/*
 * Holds one parsed reply with a status, a message and four option lists: adContentDes, aimsDes,
 * urgentDes and tips_time. Each list has its own nested bean type. urgentDes and tips_time share
 * the same two fields, pickerViewText and v, yet remain separate classes. Nothing is computed, and
 * absent lists stay null.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the TaskAddBefore reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class TaskAddBefore implements Serializable {
    private List<TaskAddBefore.AdContentDesBean> adContentDes;
    private List<TaskAddBefore.AimsDesBean> aimsDes;
    private List<TaskAddBefore.UrgentDesBean> urgentDes;
    /**
     * tips_time keeps a snake_case key while the other three lists use camelCase, because each
     * field name must match its JSON key exactly.
     */
    private List<TaskAddBefore.TipsTimeBean> tips_time;
    private int status;
    private String info;

    public List<TaskAddBefore.AdContentDesBean> getAdContentDes() {
        return adContentDes;
    }

    public void setAdContentDes(List<TaskAddBefore.AdContentDesBean> adContentDes) {
        this.adContentDes = adContentDes;
    }

    public List<TaskAddBefore.AimsDesBean> getAimsDes() {
        return aimsDes;
    }

    public void setAimsDes(List<TaskAddBefore.AimsDesBean> aimsDes) {
        this.aimsDes = aimsDes;
    }

    public List<TaskAddBefore.UrgentDesBean> getUrgentDes() {
        return urgentDes;
    }

    public void setUrgentDes(List<TaskAddBefore.UrgentDesBean> urgentDes) {
        this.urgentDes = urgentDes;
    }

    public List<TaskAddBefore.TipsTimeBean> getTips_time() {
        return tips_time;
    }

    public void setTips_time(List<TaskAddBefore.TipsTimeBean> tips_time) {
        this.tips_time = tips_time;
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
     * Three strings; jump is text rather than a flag, so an absent value is null and not 0.
     */
    public static class AdContentDesBean implements Serializable {
        private String jump;
        private String n;
        private String v;

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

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
     * is_show is the only int and reads 0 when absent. num is a String, so using it as a count
     * needs a parse.
     */
    public static class AimsDesBean implements Serializable {
        private int is_show;
        private String v;
        private String num;
        private String n;

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }
    }

    /**
     * Holds pickerViewText and v as strings; it has the same shape as UrgentDesBean but is bound
     * to tips_time.
     */
    public static class TipsTimeBean implements Serializable {
        private String pickerViewText;
        private String v;

        public String getPickerViewText() {
            return pickerViewText;
        }

        public void setPickerViewText(String pickerViewText) {
            this.pickerViewText = pickerViewText;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * Has the same two string fields as TipsTimeBean but is bound to urgentDes, and the two types
     * are not interchangeable.
     */
    public static class UrgentDesBean implements Serializable {
        private String pickerViewText;
        private String v;

        public String getPickerViewText() {
            return pickerViewText;
        }

        public void setPickerViewText(String pickerViewText) {
            this.pickerViewText = pickerViewText;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
