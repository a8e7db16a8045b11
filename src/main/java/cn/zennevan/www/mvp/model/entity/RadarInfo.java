/*
 * Holds one parsed reply that mixes a profile block with a paged list of DataBean entries and four
 * series. The profile block is mobile, im_id, headImg, nickName and two description strings. The
 * series are ai_interest, a list of bare integers, and ai_7day, ai_hd and ai_myhd, lists of
 * title/value pairs. The outer bean owns each list directly and exposes the stored reference
 * through its getter, so the lists can be read or replaced but nothing is derived from them.
 * Absent keys leave lists and strings null and ints 0.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the RadarInfo reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class RadarInfo implements Serializable {
    /**
     * Field order has no effect on parsing, since keys are matched by name and not by position.
     */
    private int status;
    /**
     * This page carries only pageSize, unlike RadarClue's page, which also has a total. The two
     * PageBean classes are separate types and cannot be assigned to each other.
     */
    private RadarInfo.PageBean page;
    private List<RadarInfo.DataBean> data;
    private String mobile;
    private String im_id;
    private String headImg;
    private String nickName;
    private String des;
    private String des_handover;
    /**
     * Elements are boxed Integers, so a null inside the JSON array gives a null element, and
     * unboxing it into an int throws NullPointerException.
     */
    private List<Integer> ai_interest;
    /**
     * ai_7day, ai_hd and ai_myhd hold beans of identical shape (a title plus an int v), but each
     * uses its own nested class. A List<Ai7dayBean> therefore cannot be passed where a
     * List<AiHdBean> is expected, even when the data matches.
     */
    private List<RadarInfo.Ai7dayBean> ai_7day;
    private List<RadarInfo.AiHdBean> ai_hd;
    private List<RadarInfo.AiMyhdBean> ai_myhd;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public RadarInfo.PageBean getPage() {
        return page;
    }

    public void setPage(RadarInfo.PageBean page) {
        this.page = page;
    }

    public List<RadarInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<RadarInfo.DataBean> data) {
        this.data = data;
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

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDes_handover() {
        return des_handover;
    }

    public void setDes_handover(String des_handover) {
        this.des_handover = des_handover;
    }

    public List<Integer> getAi_interest() {
        return ai_interest;
    }

    public void setAi_interest(List<Integer> ai_interest) {
        this.ai_interest = ai_interest;
    }

    public List<RadarInfo.Ai7dayBean> getAi_7day() {
        return ai_7day;
    }

    public void setAi_7day(List<RadarInfo.Ai7dayBean> ai_7day) {
        this.ai_7day = ai_7day;
    }

    public List<RadarInfo.AiHdBean> getAi_hd() {
        return ai_hd;
    }

    public void setAi_hd(List<RadarInfo.AiHdBean> ai_hd) {
        this.ai_hd = ai_hd;
    }

    public List<RadarInfo.AiMyhdBean> getAi_myhd() {
        return ai_myhd;
    }

    public void setAi_myhd(List<RadarInfo.AiMyhdBean> ai_myhd) {
        this.ai_myhd = ai_myhd;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * A title paired with an int value; a missing v reads as 0, which cannot be told apart from a
     * real zero.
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

    /**
     * Same two fields as Ai7dayBean, kept as a separate class so the ai_hd key binds to its own
     * type.
     */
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

    /**
     * Same two fields again, bound to the ai_myhd key.
     */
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

    /**
     * Fifteen fields: jump_type, color, style and is_before are ints that default to 0, and the
     * other eleven are strings that default to null.
     */
    public static class DataBean implements Serializable {
        private int jump_type;
        private String other;
        private String item_id;
        private String url_title;
        private String url;
        /**
         * color is an int, so a value in that key that is not an integer stops the whole reply
         * from parsing.
         */
        private int color;
        private int style;
        private String title;
        private String class_text;
        private String create_time;
        private String time_text;
        private String text;
        private String area_text;
        /**
         * year is kept as text, so it must be parsed before any numeric comparison.
         */
        private String year;
        /**
         * Stays 0 when absent, the same as an explicit 0.
         */
        private int is_before;

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getClass_text() {
            return class_text;
        }

        public void setClass_text(String class_text) {
            this.class_text = class_text;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getArea_text() {
            return area_text;
        }

        public void setArea_text(String area_text) {
            this.area_text = area_text;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public int getIs_before() {
            return is_before;
        }

        public void setIs_before(int is_before) {
            this.is_before = is_before;
        }
    }

    /**
     * Holds only the page size, which defaults to 0 when the page object lacks it. Integer
     * division by it without a check would throw ArithmeticException.
     */
    public static class PageBean implements Serializable {
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
