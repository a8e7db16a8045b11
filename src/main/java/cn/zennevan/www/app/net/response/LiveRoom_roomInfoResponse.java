/*
 * Holds the room-info reply, which carries far more than status and info. It has a nested data
 * object with room and viewer fields, plus top-level fields for playback, counters, the anchor, a
 * current and a next goods item, and two lists of audience goods and forms. Nothing links the
 * nested part to the top-level part, so a caller reads each value from where it sits. Every nested
 * class is static and Serializable, so the whole tree is written with the outer object. Reference
 * fields stay null and ints stay 0 when their keys are absent.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the LiveRoom_roomInfoResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class LiveRoom_roomInfoResponse implements Serializable {
    /**
     * data is a separate object from the top-level fields below it. getData() returning null does
     * not mean those fields are empty, and the reverse holds too.
     */
    private LiveRoom_roomInfoResponse.DataBean data;
    private int status;
    private String info;
    /**
     * is_playback is text, not a boolean, so a check on it must compare strings; this class does
     * not fix its allowed values.
     */
    private String is_playback;
    private String live_play_url;
    private String zan_num;
    private String live_id;
    private String cover_image;
    private LiveRoom_roomInfoResponse.AnchorInfoBean anchor_info;
    private LiveRoom_roomInfoResponse.AnchorCurrentGoodsBean anchor_current_goods;
    /**
     * live_no sits beside live_id; both are text and this class does not relate them.
     */
    private String live_no;
    /**
     * goods_count is a String and is not derived from audience_goods_list, so the two can disagree
     * and neither is checked here.
     */
    private String goods_count;
    /**
     * insert_type is a primitive int, so an absent key gives 0, which cannot be told apart from a
     * sent 0.
     */
    private int insert_type;
    /**
     * Both lists are null, not empty, when their keys are absent, so loops over them need a null
     * guard first.
     */
    private List<LiveRoom_roomInfoResponse.AudienceGoodsListBean> audience_goods_list;
    private List<LiveRoom_roomInfoResponse.AudienceFormListBean> audience_form_list;
    private LiveRoom_roomInfoResponse.AnchorNextGoodsBean anchor_next_goods;

    public LiveRoom_roomInfoResponse.DataBean getData() {
        return data;
    }

    public void setData(LiveRoom_roomInfoResponse.DataBean data) {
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

    public String getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(String is_playback) {
        this.is_playback = is_playback;
    }

    public String getLive_play_url() {
        return live_play_url;
    }

    public void setLive_play_url(String live_play_url) {
        this.live_play_url = live_play_url;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public LiveRoom_roomInfoResponse.AnchorInfoBean getAnchor_info() {
        return anchor_info;
    }

    public void setAnchor_info(LiveRoom_roomInfoResponse.AnchorInfoBean anchor_info) {
        this.anchor_info = anchor_info;
    }

    public LiveRoom_roomInfoResponse.AnchorCurrentGoodsBean getAnchor_current_goods() {
        return anchor_current_goods;
    }

    public void setAnchor_current_goods(LiveRoom_roomInfoResponse.AnchorCurrentGoodsBean anchor_current_goods) {
        this.anchor_current_goods = anchor_current_goods;
    }

    public String getLive_no() {
        return live_no;
    }

    public void setLive_no(String live_no) {
        this.live_no = live_no;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public int getInsert_type() {
        return insert_type;
    }

    public void setInsert_type(int insert_type) {
        this.insert_type = insert_type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this response.
     */
    public List<LiveRoom_roomInfoResponse.AudienceGoodsListBean> getAudience_goods_list() {
        return audience_goods_list;
    }

    public void setAudience_goods_list(List<LiveRoom_roomInfoResponse.AudienceGoodsListBean> audience_goods_list) {
        this.audience_goods_list = audience_goods_list;
    }

    public List<LiveRoom_roomInfoResponse.AudienceFormListBean> getAudience_form_list() {
        return audience_form_list;
    }

    public void setAudience_form_list(List<LiveRoom_roomInfoResponse.AudienceFormListBean> audience_form_list) {
        this.audience_form_list = audience_form_list;
    }

    public LiveRoom_roomInfoResponse.AnchorNextGoodsBean getAnchor_next_goods() {
        return anchor_next_goods;
    }

    public void setAnchor_next_goods(LiveRoom_roomInfoResponse.AnchorNextGoodsBean anchor_next_goods) {
        this.anchor_next_goods = anchor_next_goods;
    }

    /**
     * Has the same four fields as AnchorNextGoodsBean in another order. The two are distinct
     * types, so a value of one cannot be passed where the other is expected without copying field
     * by field.
     */
    public static class AnchorCurrentGoodsBean implements Serializable {
        private String goods_id;
        private String img;
        private String title;
        private String price;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * hot_num is text like the other counters, and parsing it for arithmetic throws
     * NumberFormatException on null or non-digit text.
     */
    public static class AnchorInfoBean implements Serializable {
        private String id;
        private String name;
        private String hot_num;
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

        public String getHot_num() {
            return hot_num;
        }

        public void setHot_num(String hot_num) {
            this.hot_num = hot_num;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Read separately from anchor_current_goods; either may be null on its own.
     */
    public static class AnchorNextGoodsBean implements Serializable {
        private String img;
        private String price;
        private String goods_id;
        private String title;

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

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Must stay a static Serializable class, because serializing the list writes its elements, and
     * a non-serializable element would make the write throw NotSerializableException.
     */
    public static class AudienceFormListBean implements Serializable {
        private String back_img;
        private String title;

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Unlike the two anchor goods classes it has no goods_id, so an entry from audience_goods_list
     * cannot be matched to those items by id.
     */
    public static class AudienceGoodsListBean implements Serializable {
        private String img;
        private String title;
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * All six fields are Strings, including is_me and live_is_look, so tests on them are string
     * comparisons and must handle null.
     */
    public static class DataBean implements Serializable {
        private String is_me;
        private String record_status;
        private String live_is_look;
        private String live_type;
        /**
         * live_video_url here and live_play_url at the top level are separate fields. This class
         * picks neither, so the caller decides which one to use.
         */
        private String live_video_url;
        private String room_id;

        public String getIs_me() {
            return is_me;
        }

        public void setIs_me(String is_me) {
            this.is_me = is_me;
        }

        public String getRecord_status() {
            return record_status;
        }

        public void setRecord_status(String record_status) {
            this.record_status = record_status;
        }

        public String getLive_is_look() {
            return live_is_look;
        }

        public void setLive_is_look(String live_is_look) {
            this.live_is_look = live_is_look;
        }

        public String getLive_type() {
            return live_type;
        }

        public void setLive_type(String live_type) {
            this.live_type = live_type;
        }

        public String getLive_video_url() {
            return live_video_url;
        }

        public void setLive_video_url(String live_video_url) {
            this.live_video_url = live_video_url;
        }

        /**
         * room_id is text and appears only in this nested data object, not beside live_id at the
         * top level.
         */
        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
    }
}
