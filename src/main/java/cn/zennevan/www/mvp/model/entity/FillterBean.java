package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for one filter group of the customer / lead lists: title, "radio" or multi-choice type, and its options.
 */
public class FillterBean implements Serializable {
    private String name;
    private String type;
    private List<ValueBean> value;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    /**
     * One option: label, the id sent back as filter value, and act == 1 when selected.
     */
    public static class ValueBean implements Serializable {
        private String name;
        private String value;
        private int act;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public int getAct() {
            return act;
        }

        public void setAct(int act) {
            this.act = act;
        }
    }
}
