/*
 * Holds one introduction reply as a tree of plain fields: a status code and message, a DataBean
 * with the entry's own details, an anchor record, lists of goods, forms and activities, and a list
 * of strings. Nothing is computed. Each getter hands back the stored value or reference, and each
 * setter replaces it, so whatever maps the reply onto these fields fills the object and callers
 * then read it. The outer class and all four nested types implement Serializable. The whole tree
 * can therefore go through Java serialization, as long as the lists it holds are serializable at
 * run time. The top-level goods, form and activity lists are separate fields from DataBean's lists
 * of the same element types.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the live_introduceResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class live_introduceResponse implements Serializable {
    /**
     * Nested entry details. The field stays null until set, so callers must check it before
     * reading any DataBean field.
     */
    private live_introduceResponse.DataBean data;
    /**
     * Reply-level status. It is a primitive, so it reads 0 when never assigned. It is a separate
     * field from DataBean's own status, and nothing here copies one into the other.
     */
    private int status;
    private String info;
    /**
     * A single anchor object. It is not linked to DataBean's anchor_list, which holds plain
     * strings.
     */
    private live_introduceResponse.AnchorInfoBean anchor_info;
    /**
     * The key is goods_list, while DataBean carries its own good_list of the same element type.
     * The two lists are independent, so filling one leaves the other null.
     */
    private List<live_introduceResponse.GoodBean> goods_list;
    /**
     * Held apart from DataBean's form_list even though the name and element type match. Setting
     * one never updates the other.
     */
    private List<live_introduceResponse.FormListBean> form_list;
    /**
     * Independent of DataBean's activity_list in the same way. Read whichever field the reply
     * actually fills.
     */
    private List<live_introduceResponse.ActivityBean> activity_list;
    /**
     * Plain strings rather than beans, so no structure is imposed on each entry.
     */
    private List<String> appointment_user;

    public live_introduceResponse.DataBean getData() {
        return data;
    }

    public void setData(live_introduceResponse.DataBean data) {
        this.data = data;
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

    public live_introduceResponse.AnchorInfoBean getAnchor_info() {
        return anchor_info;
    }

    public void setAnchor_info(live_introduceResponse.AnchorInfoBean anchor_info) {
        this.anchor_info = anchor_info;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object's state.
     */
    public List<live_introduceResponse.GoodBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getGoods_list.
     */
    public void setGoods_list(List<live_introduceResponse.GoodBean> goods_list) {
        this.goods_list = goods_list;
    }

    public List<live_introduceResponse.FormListBean> getForm_list() {
        return form_list;
    }

    public void setForm_list(List<live_introduceResponse.FormListBean> form_list) {
        this.form_list = form_list;
    }

    public List<live_introduceResponse.ActivityBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<live_introduceResponse.ActivityBean> activity_list) {
        this.activity_list = activity_list;
    }

    public List<String> getAppointment_user() {
        return appointment_user;
    }

    public void setAppointment_user(List<String> appointment_user) {
        this.appointment_user = appointment_user;
    }

    /**
     * One activity entry. Counters are strings and the two time fields are int. Nothing in the
     * bean compares activity_endtime with activity_starttime.
     */
    public static class ActivityBean implements Serializable {
        private String activity_image;
        private String sponsor_name;
        /**
         * As an int, this field holds at most 2,147,483,647, so a larger number in the reply
         * cannot be stored here. DataBean's start_time, by contrast, is a long.
         */
        private int activity_starttime;
        private int activity_endtime;
        /**
         * Counts such as this one are strings and must be parsed before arithmetic: "12" + 1
         * yields "121", not 13. Integer.parseInt on null or non-digit text throws
         * NumberFormatException.
         */
        private String page_view;
        /**
         * Stored beside page_view as its own string. Nothing here combines or chooses between the
         * two counts.
         */
        private String virtual_page_view;
        private String form_submit_num;
        private String share_num;
        private String like_num;
        private String activity_label_text;
        /**
         * Separate from activity_image. The bean keeps both and never falls back from one to the
         * other.
         */
        private String img;
        private String title;
        /**
         * A string id, so compare it with equals, not ==.
         */
        private String activity_id;
        private String desc;

        public String getActivity_image() {
            return activity_image;
        }

        public void setActivity_image(String activity_image) {
            this.activity_image = activity_image;
        }

        public String getSponsor_name() {
            return sponsor_name;
        }

        public void setSponsor_name(String sponsor_name) {
            this.sponsor_name = sponsor_name;
        }

        public int getActivity_starttime() {
            return activity_starttime;
        }

        public void setActivity_starttime(int activity_starttime) {
            this.activity_starttime = activity_starttime;
        }

        public int getActivity_endtime() {
            return activity_endtime;
        }

        public void setActivity_endtime(int activity_endtime) {
            this.activity_endtime = activity_endtime;
        }

        public String getPage_view() {
            return page_view;
        }

        public void setPage_view(String page_view) {
            this.page_view = page_view;
        }

        public String getVirtual_page_view() {
            return virtual_page_view;
        }

        public void setVirtual_page_view(String virtual_page_view) {
            this.virtual_page_view = virtual_page_view;
        }

        public String getForm_submit_num() {
            return form_submit_num;
        }

        public void setForm_submit_num(String form_submit_num) {
            this.form_submit_num = form_submit_num;
        }

        public String getShare_num() {
            return share_num;
        }

        public void setShare_num(String share_num) {
            this.share_num = share_num;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getActivity_label_text() {
            return activity_label_text;
        }

        public void setActivity_label_text(String activity_label_text) {
            this.activity_label_text = activity_label_text;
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

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Single anchor record at the reply's top level. All four fields are strings, stored as given.
     */
    public static class AnchorInfoBean implements Serializable {
        private String name;
        private String avatar;
        /**
         * A string id, so equality tests need equals. Comparing with == checks object identity,
         * which can be false for equal text.
         */
        private String id;
        private String position;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }

    /**
     * Main details of the entry. Flags such as is_me and is_now are strings rather than booleans,
     * so tests on them are string comparisons. Meanwhile status, insert_type and countdown are int
     * and start_time is long.
     */
    public static class DataBean implements Serializable {
        /**
         * A string flag. Compare it with equals, since == on strings checks identity and may be
         * false for equal text.
         */
        private String is_me;
        private String user_tag;
        /**
         * Independent of the outer reply's status, even though both are int and share a name.
         */
        private int status;
        private String cover_img;
        private String title;
        private String tag;
        /**
         * A long, so it holds values beyond the int range used by ActivityBean's
         * activity_starttime and activity_endtime.
         */
        private long start_time;
        private String desc;
        private String view_condition;
        private String is_now;
        private int insert_type;
        /**
         * One string rather than a list. Any splitting into separate ids is left to whoever reads
         * this field.
         */
        private String goods_ids;
        private String btn_name;
        /**
         * appointment_num, browse_num and goods_count are strings. Parse them before adding,
         * because "5" + "2" gives "52".
         */
        private String appointment_num;
        private String browse_num;
        /**
         * An int that reads 0 when never assigned, so a 0 here cannot be told apart from an absent
         * value.
         */
        private int countdown;
        private String goods_count;
        private String playback_url;
        private String live_title;
        private String live_image;
        private String live_type;
        /**
         * time_status, record_status and record_is_look are strings, not int codes, so they are
         * compared as text.
         */
        private String time_status;
        private String record_status;
        private String record_reservetime;
        private String record_is_look;
        private String record_intro;
        /**
         * label_list and anchor_list hold plain strings. Their getters return these same lists, so
         * edits through them change the bean.
         */
        private List<String> label_list;
        private List<String> anchor_list;
        /**
         * Keyed good_list, one letter shorter than the outer goods_list. Renaming either field
         * changes which key fills it.
         */
        private List<live_introduceResponse.GoodBean> good_list;
        private List<live_introduceResponse.FormListBean> form_list;
        /**
         * The same element type as the outer activity_list, but a separate reference. A setter on
         * one never touches the other.
         */
        private List<live_introduceResponse.ActivityBean> activity_list;

        public String getIs_me() {
            return is_me;
        }

        public void setIs_me(String is_me) {
            this.is_me = is_me;
        }

        public String getUser_tag() {
            return user_tag;
        }

        public void setUser_tag(String user_tag) {
            this.user_tag = user_tag;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getView_condition() {
            return view_condition;
        }

        public void setView_condition(String view_condition) {
            this.view_condition = view_condition;
        }

        public String getIs_now() {
            return is_now;
        }

        public void setIs_now(String is_now) {
            this.is_now = is_now;
        }

        public int getInsert_type() {
            return insert_type;
        }

        public void setInsert_type(int insert_type) {
            this.insert_type = insert_type;
        }

        public String getGoods_ids() {
            return goods_ids;
        }

        public void setGoods_ids(String goods_ids) {
            this.goods_ids = goods_ids;
        }

        public String getBtn_name() {
            return btn_name;
        }

        public void setBtn_name(String btn_name) {
            this.btn_name = btn_name;
        }

        public String getAppointment_num() {
            return appointment_num;
        }

        public void setAppointment_num(String appointment_num) {
            this.appointment_num = appointment_num;
        }

        public String getBrowse_num() {
            return browse_num;
        }

        public void setBrowse_num(String browse_num) {
            this.browse_num = browse_num;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getPlayback_url() {
            return playback_url;
        }

        public void setPlayback_url(String playback_url) {
            this.playback_url = playback_url;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getLive_image() {
            return live_image;
        }

        public void setLive_image(String live_image) {
            this.live_image = live_image;
        }

        public String getLive_type() {
            return live_type;
        }

        public void setLive_type(String live_type) {
            this.live_type = live_type;
        }

        public String getTime_status() {
            return time_status;
        }

        public void setTime_status(String time_status) {
            this.time_status = time_status;
        }

        public String getRecord_status() {
            return record_status;
        }

        public void setRecord_status(String record_status) {
            this.record_status = record_status;
        }

        public String getRecord_reservetime() {
            return record_reservetime;
        }

        public void setRecord_reservetime(String record_reservetime) {
            this.record_reservetime = record_reservetime;
        }

        public String getRecord_is_look() {
            return record_is_look;
        }

        public void setRecord_is_look(String record_is_look) {
            this.record_is_look = record_is_look;
        }

        public String getRecord_intro() {
            return record_intro;
        }

        public void setRecord_intro(String record_intro) {
            this.record_intro = record_intro;
        }

        public List<String> getLabel_list() {
            return label_list;
        }

        public void setLabel_list(List<String> label_list) {
            this.label_list = label_list;
        }

        public List<String> getAnchor_list() {
            return anchor_list;
        }

        public void setAnchor_list(List<String> anchor_list) {
            this.anchor_list = anchor_list;
        }

        public List<live_introduceResponse.GoodBean> getGood_list() {
            return good_list;
        }

        public void setGood_list(List<live_introduceResponse.GoodBean> good_list) {
            this.good_list = good_list;
        }

        public List<live_introduceResponse.FormListBean> getForm_list() {
            return form_list;
        }

        public void setForm_list(List<live_introduceResponse.FormListBean> form_list) {
            this.form_list = form_list;
        }

        public List<live_introduceResponse.ActivityBean> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<live_introduceResponse.ActivityBean> activity_list) {
            this.activity_list = activity_list;
        }
    }

    /**
     * One form entry. describe and des are two separate string fields, and nothing here derives
     * one from the other.
     */
    public static class FormListBean implements Serializable {
        private String title;
        private String icon;
        /**
         * The colour is kept as a raw string, with no parsing or format check in the bean.
         */
        private String tag_color;
        /**
         * A string, unlike the int status fields elsewhere in this class, so comparisons on it are
         * text comparisons.
         */
        private String form_status;
        /**
         * A string id, compared with equals.
         */
        private String form_id;
        private String describe;
        private String back_img;
        private String des;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTag_color() {
            return tag_color;
        }

        public void setTag_color(String tag_color) {
            this.tag_color = tag_color;
        }

        public String getForm_status() {
            return form_status;
        }

        public void setForm_status(String form_status) {
            this.form_status = form_status;
        }

        public String getForm_id() {
            return form_id;
        }

        public void setForm_id(String form_id) {
            this.form_id = form_id;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }

    /**
     * One goods entry carrying both a single price and a min/max pair, and both image and img. The
     * bean stores each as given and never chooses between them.
     */
    public static class GoodBean implements Serializable {
        private String title;
        /**
         * Prices are strings, so comparing them as text misleads: "9" sorts after "10". Parse both
         * to numbers before comparing min_price with max_price.
         */
        private String min_price;
        private String max_price;
        private String image;
        private String img;
        private String price;
        /**
         * A separate string from img. Nothing links the description to either image field.
         */
        private String img_des;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImg_des() {
            return img_des;
        }

        public void setImg_des(String img_des) {
            this.img_des = img_des;
        }
    }
}
