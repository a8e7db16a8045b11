/*
 * Models a live-session detail reply: top-level status and info, then three nested objects and a
 * list of per-person invitation entries. The nested objects hold the session's basic info, its
 * viewer and interaction counters, and its order and form totals. Each nested type is a static
 * class with only fields and accessors, so the outer object just groups them and computes nothing.
 * Most counters are ints, but conversion_rate, sale_num and invitation_num are Strings, so readers
 * must handle both forms.
 */
package cn.zennevan.www.app.net.response;

import java.util.List;

public class Live_dataDetailResponse {

    /**
     * Primitive, so an absent value reads as 0 and can't be told apart from an explicit 0.
     */
    private int status;
    private String info;
    /**
     * Object-typed children stay null if never set, so each getter's result needs a null check
     * before use.
     */
    private LiveInfoBean live_info;
    private LiveCountBean live_count;
    private OrderCountBean order_count;
    /**
     * Returned as the stored reference, not a copy: changes made through it alter this response,
     * and it may be null.
     */
    private List<InvitationListBean> invitation_list;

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

    public LiveInfoBean getLive_info() {
        return live_info;
    }

    public void setLive_info(LiveInfoBean live_info) {
        this.live_info = live_info;
    }

    public LiveCountBean getLive_count() {
        return live_count;
    }

    public void setLive_count(LiveCountBean live_count) {
        this.live_count = live_count;
    }

    public OrderCountBean getOrder_count() {
        return order_count;
    }

    public void setOrder_count(OrderCountBean order_count) {
        this.order_count = order_count;
    }

    public List<InvitationListBean> getInvitation_list() {
        return invitation_list;
    }

    public void setInvitation_list(List<InvitationListBean> invitation_list) {
        this.invitation_list = invitation_list;
    }

    /**
     * Describes the session itself; every value is a plain String taken as given, with no
     * formatting or parsing here.
     */
    public static class LiveInfoBean {

        private String live_id;
        private String cover_img;
        private String title;
        /**
         * Already-formatted display text; nothing here converts it to or from a timestamp.
         */
        private String time_text;
        private String anchor_avatar;
        private String anchor_name;
        private String tag;

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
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

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }

        public String getAnchor_avatar() {
            return anchor_avatar;
        }

        public void setAnchor_avatar(String anchor_avatar) {
            this.anchor_avatar = anchor_avatar;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public void setAnchor_name(String anchor_name) {
            this.anchor_name = anchor_name;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Groups the session counters. All nine ints default to 0, and conversion_rate alone is text.
     * The class never derives conversion_rate from these counts; it keeps whatever string was set.
     */
    public static class LiveCountBean {

        private int browse_num;
        private int watch_num;
        /**
         * appointment_watch_num and no_appointment_watch_num are stored separately; the class
         * neither sums them nor checks them against watch_num.
         */
        private int appointment_num;
        private int appointment_watch_num;
        private int no_appointment_watch_num;
        private int max_online_num;
        private int zan_num;
        private int form_people;
        private int buy_god_num;
        private String conversion_rate;

        public String getConversion_rate() {
            return conversion_rate;
        }

        public void setConversion_rate(String conversion_rate) {
            this.conversion_rate = conversion_rate;
        }

        public int getBrowse_num() {
            return browse_num;
        }

        public void setBrowse_num(int browse_num) {
            this.browse_num = browse_num;
        }

        public int getWatch_num() {
            return watch_num;
        }

        public void setWatch_num(int watch_num) {
            this.watch_num = watch_num;
        }

        public int getAppointment_num() {
            return appointment_num;
        }

        public void setAppointment_num(int appointment_num) {
            this.appointment_num = appointment_num;
        }

        public int getAppointment_watch_num() {
            return appointment_watch_num;
        }

        public void setAppointment_watch_num(int appointment_watch_num) {
            this.appointment_watch_num = appointment_watch_num;
        }

        public int getNo_appointment_watch_num() {
            return no_appointment_watch_num;
        }

        public void setNo_appointment_watch_num(int no_appointment_watch_num) {
            this.no_appointment_watch_num = no_appointment_watch_num;
        }

        public int getMax_online_num() {
            return max_online_num;
        }

        public void setMax_online_num(int max_online_num) {
            this.max_online_num = max_online_num;
        }

        public int getZan_num() {
            return zan_num;
        }

        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
        }

        public int getForm_people() {
            return form_people;
        }

        public void setForm_people(int form_people) {
            this.form_people = form_people;
        }

        public int getBuy_god_num() {
            return buy_god_num;
        }

        public void setBuy_god_num(int buy_god_num) {
            this.buy_god_num = buy_god_num;
        }
    }

    /**
     * Order totals mix types: sale_num is a String and form_submit_num an int, so code comparing
     * them must convert one side first.
     */
    public static class OrderCountBean {

        private String sale_num;
        private int form_submit_num;

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public int getForm_submit_num() {
            return form_submit_num;
        }

        public void setForm_submit_num(int form_submit_num) {
            this.form_submit_num = form_submit_num;
        }
    }

    public static class InvitationListBean {

        /**
         * These fields are package-private rather than private, so classes in this package can
         * read and write them without going through the accessors.
         */
        String avatar;
        /**
         * A String, unlike the int counters elsewhere in this reply, so sorting entries by it
         * needs a numeric parse first.
         */
        String invitation_num;
        String name;
        String position;
        String sex;
        /**
         * Entries with equal eid are neither merged nor rejected; the bean defines no equals or
         * hashCode of its own.
         */
        String eid;

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getInvitation_num() {
            return invitation_num;
        }

        public void setInvitation_num(String invitation_num) {
            this.invitation_num = invitation_num;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
