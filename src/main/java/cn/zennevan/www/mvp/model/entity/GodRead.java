/*
 * Wraps a list of name-and-value string pairs with the reply's status and info. Nothing here looks
 * up a value by name, so finding one means scanning the list, and duplicate names stay as separate
 * entries.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the GodRead reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class GodRead implements Serializable {
    private int status;
    private String info;
    /**
     * Keeps whatever order the list was set in, and the getter returns that same list, not a copy.
     */
    private List<GodRead.BusinessCardInfosBean> businessCardInfos;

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

    public List<GodRead.BusinessCardInfosBean> getBusinessCardInfos() {
        return businessCardInfos;
    }

    public void setBusinessCardInfos(List<GodRead.BusinessCardInfosBean> businessCardInfos) {
        this.businessCardInfos = businessCardInfos;
    }

    /**
     * Both fields are free strings that nothing here trims, checks or deduplicates.
     */
    public static class BusinessCardInfosBean implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
