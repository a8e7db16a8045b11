/*
 * Holds one large parsed reply that mixes top-level flags, titled links and several lists of small
 * nested beans, plus the status and info pair. Each getter and setter touches exactly one field,
 * and nothing validates, defaults or links fields to each other. For example, is_alert and alert
 * are set independently, and so are the boss and noboss tab lists. Object and list fields are null
 * until set, and int fields start at 0. The nested types implement Serializable, so a Job can be
 * written whole with Java serialization, provided the list instances stored in it are serializable
 * too.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the Job reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class Job implements Serializable {
    /**
     * Each list getter hands back the stored reference, so changing that list changes this Job,
     * and a null list must be handled before iterating.
     */
    private List<Job.GetTabBean> getTab;
    /**
     * An int here, while VideoBean keeps its own is_boss as a String; moving a value between the
     * two needs an explicit conversion.
     */
    private int is_boss;
    private String title;
    private String des;
    /**
     * Each url field pairs with a url_title field by name only; the class does not require both to
     * be present, so either may be null while the other is set.
     */
    private String small_url;
    private String small_url_title;
    private List<Job.CardTabBean> cardTab;
    private String ai_url;
    private String ai_url_title;
    private List<Job.CountTabBean> countTab;
    /**
     * Holds Job.PosterBean entries, not AlertBean.PosterBean; the two types share a simple name
     * but have different fields.
     */
    private List<Job.PosterBean> poster;
    private List<Job.ArticleBean> article;
    private List<Job.VideoBean> video;
    private List<Job.BossTabBean> bossTab;
    private List<Job.NobossTabBean> nobossTab;
    private String data_url_title;
    private String data_url;
    private String team_url_title;
    private String team_url;
    private String tuoke_url_title;
    /**
     * The tuoke link comes in two variants, tuoke_boos_url and tuoke_noboss_url, which share the
     * single tuoke_url_title; nothing in this class picks between them, so that choice is left to
     * the caller.
     */
    private String tuoke_boos_url;
    private String tuoke_noboss_url;
    /**
     * No check ties this flag to alert: a reply may carry is_alert without an alert object, or the
     * reverse, so test alert for null on its own.
     */
    private int is_alert;
    private Job.AlertBean alert;
    /**
     * Primitive, so an absent status reads as 0, indistinguishable from a sent 0.
     */
    private int status;
    private String info;

    public List<Job.GetTabBean> getGetTab() {
        return getTab;
    }

    public void setGetTab(List<Job.GetTabBean> getTab) {
        this.getTab = getTab;
    }

    public int getIs_boss() {
        return is_boss;
    }

    public void setIs_boss(int is_boss) {
        this.is_boss = is_boss;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getSmall_url() {
        return small_url;
    }

    public void setSmall_url(String small_url) {
        this.small_url = small_url;
    }

    public String getSmall_url_title() {
        return small_url_title;
    }

    public void setSmall_url_title(String small_url_title) {
        this.small_url_title = small_url_title;
    }

    public List<Job.CardTabBean> getCardTab() {
        return cardTab;
    }

    public void setCardTab(List<Job.CardTabBean> cardTab) {
        this.cardTab = cardTab;
    }

    public String getAi_url() {
        return ai_url;
    }

    public void setAi_url(String ai_url) {
        this.ai_url = ai_url;
    }

    public String getAi_url_title() {
        return ai_url_title;
    }

    public void setAi_url_title(String ai_url_title) {
        this.ai_url_title = ai_url_title;
    }

    public List<Job.CountTabBean> getCountTab() {
        return countTab;
    }

    public void setCountTab(List<Job.CountTabBean> countTab) {
        this.countTab = countTab;
    }

    public List<Job.PosterBean> getPoster() {
        return poster;
    }

    public void setPoster(List<Job.PosterBean> poster) {
        this.poster = poster;
    }

    public List<Job.ArticleBean> getArticle() {
        return article;
    }

    public void setArticle(List<Job.ArticleBean> article) {
        this.article = article;
    }

    public List<Job.VideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<Job.VideoBean> video) {
        this.video = video;
    }

    public List<Job.BossTabBean> getBossTab() {
        return bossTab;
    }

    public void setBossTab(List<Job.BossTabBean> bossTab) {
        this.bossTab = bossTab;
    }

    public List<Job.NobossTabBean> getNobossTab() {
        return nobossTab;
    }

    public void setNobossTab(List<Job.NobossTabBean> nobossTab) {
        this.nobossTab = nobossTab;
    }

    public String getData_url_title() {
        return data_url_title;
    }

    public void setData_url_title(String data_url_title) {
        this.data_url_title = data_url_title;
    }

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public String getTeam_url_title() {
        return team_url_title;
    }

    public void setTeam_url_title(String team_url_title) {
        this.team_url_title = team_url_title;
    }

    public String getTeam_url() {
        return team_url;
    }

    public void setTeam_url(String team_url) {
        this.team_url = team_url;
    }

    public String getTuoke_url_title() {
        return tuoke_url_title;
    }

    public void setTuoke_url_title(String tuoke_url_title) {
        this.tuoke_url_title = tuoke_url_title;
    }

    public String getTuoke_boos_url() {
        return tuoke_boos_url;
    }

    public void setTuoke_boos_url(String tuoke_boos_url) {
        this.tuoke_boos_url = tuoke_boos_url;
    }

    public String getTuoke_noboss_url() {
        return tuoke_noboss_url;
    }

    public void setTuoke_noboss_url(String tuoke_noboss_url) {
        this.tuoke_noboss_url = tuoke_noboss_url;
    }

    public int getIs_alert() {
        return is_alert;
    }

    public void setIs_alert(int is_alert) {
        this.is_alert = is_alert;
    }

    public Job.AlertBean getAlert() {
        return alert;
    }

    public void setAlert(Job.AlertBean alert) {
        this.alert = alert;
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
     * AlertBean carries its own nested PosterBean, a different type from Job.PosterBean with
     * different fields. The qualified names in the field declarations keep the two apart, and
     * referring to the wrong one would mismatch the list element type.
     */
    public static class AlertBean implements Serializable {
        private List<Job.AlertBean.PosterBean> poster;
        private String type;

        public List<Job.AlertBean.PosterBean> getPoster() {
            return poster;
        }

        public void setPoster(List<Job.AlertBean.PosterBean> poster) {
            this.poster = poster;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class PosterBean implements Serializable {
            private String share_des;
            /**
             * A list of image strings for one poster, returned as the stored reference with no
             * copy; null until set.
             */
            private List<String> share_imgs;
            private String id;
            private String pic;

            public String getShare_des() {
                return share_des;
            }

            public void setShare_des(String share_des) {
                this.share_des = share_des;
            }

            public List<String> getShare_imgs() {
                return share_imgs;
            }

            public void setShare_imgs(List<String> share_imgs) {
                this.share_imgs = share_imgs;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }

    /**
     * One article row; all seven fields, including create_time and id, are plain text, so dates
     * and ids need parsing by the caller if they are used as such.
     */
    public static class ArticleBean implements Serializable {
        private String img;
        private String title;
        private String des;
        private String create_time;
        private String url_title;
        private String url;
        private String id;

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

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * BossTabBean and NobossTabBean declare the same five fields with the same types but are
     * separate classes. A method written for one does not accept the other, and changing one shape
     * does not change the other.
     */
    public static class BossTabBean implements Serializable {
        private String v;
        private String name;
        private String des;
        private String jump;
        /**
         * count is an int here but a String in GetTabBean, so counters that look alike need
         * different handling; an unset int count reads as 0.
         */
        private int count;

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Has the v, name and des trio of the other tab beans, without jump or count.
     */
    public static class CardTabBean implements Serializable {
        private String v;
        private String name;
        private String des;

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }

    public static class CountTabBean implements Serializable {
        private String name;
        private String des;
        /**
         * v and v_des sit beside name and des; all four are text, so a numeric v must be parsed
         * before use.
         */
        private String v;
        private String v_des;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getV_des() {
            return v_des;
        }

        public void setV_des(String v_des) {
            this.v_des = v_des;
        }
    }

    public static class GetTabBean implements Serializable {
        private String jump;
        private String name;
        /**
         * Kept as a String, unlike the int count of BossTabBean and NobossTabBean, so a missing
         * value is null here rather than 0.
         */
        private String count;
        private String img;

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    public static class NobossTabBean implements Serializable {
        private String v;
        private String name;
        private String des;
        private String jump;
        private int count;

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Top-level poster entry, distinct from AlertBean.PosterBean; use_num is text, so any total
     * needs parsing first.
     */
    public static class PosterBean implements Serializable {
        private String use_num;
        private String use_des;
        private String img;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUse_num() {
            return use_num;
        }

        public void setUse_num(String use_num) {
            this.use_num = use_num;
        }

        public String getUse_des() {
            return use_des;
        }

        public void setUse_des(String use_des) {
            this.use_des = use_des;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Fields are public as well as wrapped by getters and setters, so code can write them
     * directly; both routes reach the same field, and no accessor adds logic.
     */
    public static class VideoBean implements Serializable {
        public String img;
        public String title;
        public String views_num;
        public String share_num;
        public String video;
        public String user_name;
        public String user_company_name;
        public String user_pic;
        /**
         * can_delete and is_boss are Strings rather than booleans or ints, so callers must compare
         * the text themselves; a null here means the value was never set.
         */
        public String can_delete;
        public String is_boss;
        public String id;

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

        public String getViews_num() {
            return views_num;
        }

        public void setViews_num(String views_num) {
            this.views_num = views_num;
        }

        public String getShare_num() {
            return share_num;
        }

        public void setShare_num(String share_num) {
            this.share_num = share_num;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_company_name() {
            return user_company_name;
        }

        public void setUser_company_name(String user_company_name) {
            this.user_company_name = user_company_name;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public String getCan_delete() {
            return can_delete;
        }

        public void setCan_delete(String can_delete) {
            this.can_delete = can_delete;
        }

        public String getIs_boss() {
            return is_boss;
        }

        public void setIs_boss(String is_boss) {
            this.is_boss = is_boss;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
