/*
 * Holds one decoded reply for a paged record list. The top level has status and info; page, with a
 * String dataTotal and an int pageSize; counts_des and counts; bottom_des; the int goApply and
 * is_alert values; the alert object; and data, a list of DataBean records. Each record carries a
 * person's nickname, mobile, im_id, sex, image and time text, plus an inner data list typed to
 * DesInfoData. AlertBean's title and tips members are empty types, so only content, keywords,
 * is_refuse_tips, id and type hold values. Every nested class implements Serializable, so the
 * whole graph can be written with Java serialization.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the Radar reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class Radar implements Serializable {
    /**
     * status, goApply and is_alert are primitive ints that read 0 when unset; the class attaches
     * no meaning to any value.
     */
    private int status;
    private String info;
    private Radar.PageBean page;
    private Radar.CountsDesBean counts_des;
    /**
     * counts is a plain list of Strings, held separately from counts_des.
     */
    private List<String> counts;
    private String bottom_des;
    private int goApply;
    private List<Radar.DataBean> data;
    /**
     * is_alert and alert are independent fields. Nothing here guarantees alert is non-null when
     * is_alert is set, so check getAlert() for null.
     */
    private int is_alert;
    private Radar.AlertBean alert;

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

    public Radar.PageBean getPage() {
        return page;
    }

    public void setPage(Radar.PageBean page) {
        this.page = page;
    }

    public Radar.CountsDesBean getCounts_des() {
        return counts_des;
    }

    public void setCounts_des(Radar.CountsDesBean counts_des) {
        this.counts_des = counts_des;
    }

    public List<String> getCounts() {
        return counts;
    }

    public void setCounts(List<String> counts) {
        this.counts = counts;
    }

    public String getBottom_des() {
        return bottom_des;
    }

    public void setBottom_des(String bottom_des) {
        this.bottom_des = bottom_des;
    }

    public int getGoApply() {
        return goApply;
    }

    public void setGoApply(int goApply) {
        this.goApply = goApply;
    }

    public List<Radar.DataBean> getData() {
        return data;
    }

    public void setData(List<Radar.DataBean> data) {
        this.data = data;
    }

    public int getIs_alert() {
        return is_alert;
    }

    public void setIs_alert(int is_alert) {
        this.is_alert = is_alert;
    }

    public Radar.AlertBean getAlert() {
        return alert;
    }

    public void setAlert(Radar.AlertBean alert) {
        this.alert = alert;
    }

    public static class AlertBean implements Serializable {
        /**
         * TitleBean has no members, so this can only be an empty object or null, whatever the
         * reply held there.
         */
        private Radar.AlertBean.TitleBean title;
        private String content;
        private List<String> keywords;
        /**
         * An int flag that defaults to 0 when unset.
         */
        private int is_refuse_tips;
        /**
         * TipsBean has no members either, so getTips() can only tell whether the object was set.
         */
        private Radar.AlertBean.TipsBean tips;
        private String id;
        private String type;

        public Radar.AlertBean.TitleBean getTitle() {
            return title;
        }

        public void setTitle(Radar.AlertBean.TitleBean title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        public int getIs_refuse_tips() {
            return is_refuse_tips;
        }

        public void setIs_refuse_tips(int is_refuse_tips) {
            this.is_refuse_tips = is_refuse_tips;
        }

        public Radar.AlertBean.TipsBean getTips() {
            return tips;
        }

        public void setTips(Radar.AlertBean.TipsBean tips) {
            this.tips = tips;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Declares no fields, so no values nested under it are kept.
         */
        public static class TipsBean implements Serializable {
        }

        public static class TitleBean implements Serializable {
        }
    }

    /**
     * Three Strings (headimg, img and title), held as given with no checking.
     */
    public static class CountsDesBean implements Serializable {
        private String headimg;
        private String img;
        private String title;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class DataBean implements Serializable {
        /**
         * Field names mix camelCase (nickName) and snake_case (create_time, im_id, is_god) and
         * must stay exactly as written.
         */
        private String nickName;
        private String create_time;
        private String des;
        private String nodes;
        private String mobile;
        private String im_id;
        /**
         * sex, is_god and look are ints that default to 0, while create_time is text.
         */
        private int sex;
        private String img;
        private int is_god;
        private String id;
        private int look;
        /**
         * Declared with the element type DesInfoData, but getData and setData use the raw List
         * type, so the compiler does not check what goes in or comes out.
         */
        private List<DesInfoData> data;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getNodes() {
            return nodes;
        }

        public void setNodes(String nodes) {
            this.nodes = nodes;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIm_id() {
            return im_id;
        }

        public void setIm_id(String im_id) {
            this.im_id = im_id;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getIs_god() {
            return is_god;
        }

        public void setIs_god(int is_god) {
            this.is_god = is_god;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLook() {
            return look;
        }

        public void setLook(int look) {
            this.look = look;
        }

        /**
         * Raw return type: callers get a plain List and must cast each element, or make an
         * unchecked assignment to List<DesInfoData>.
         */
        public List getData() {
            return data;
        }

        /** Raw: RadarRadarFragment puts the "查看更多" DesInfoData after the records it copies in. */
        public void setData(List data) {
            // Stores the caller's list object itself with no copy, so later edits to that list
            // show up here.
            this.data = data;
        }
    }

    /**
     * dataTotal is a String while pageSize is an int, so the total needs parsing before it can be
     * compared with a page size or with the length of data.
     */
    public static class PageBean implements Serializable {
        private String dataTotal;
        private int pageSize;

        public String getDataTotal() {
            return dataTotal;
        }

        public void setDataTotal(String dataTotal) {
            this.dataTotal = dataTotal;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
