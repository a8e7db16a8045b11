/*
 * Carries a status code, an info string, top-level style values (an int type, a background image,
 * and font and div colour strings) and one large data block. The data block holds a percent int
 * and its companion text, a title, a description, a list of title-and-act items, contact and
 * profile strings, media strings, a list of avatar entries, two counts kept as strings, free text,
 * tags, photos, and lists of goods and colleague entries. All values are stored and returned as
 * given; nothing here computes one field from another.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the Card_showStyleResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class Card_showStyleResponse implements Serializable {
    /**
     * An int, so it defaults to 0 when not set.
     */
    private int status;
    /**
     * Null until set; every profile field is read through it.
     */
    private Card_showStyleResponse.DataBean data;
    /**
     * The style values live at the top level, outside data, so reading them does not need data to
     * be present.
     */
    private int type;
    private String bgimg;
    /**
     * Colour values are raw strings with no format check.
     */
    private String font_color;
    private String div_color;
    /**
     * Read alongside status, and null when no info string was set.
     */
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Card_showStyleResponse.DataBean getData() {
        return data;
    }

    public void setData(Card_showStyleResponse.DataBean data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public String getDiv_color() {
        return div_color;
    }

    public void setDiv_color(String div_color) {
        this.div_color = div_color;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean implements Serializable {
        /**
         * An int that is 0 when unset; better_than_str is a separate string and is not built from
         * it here.
         */
        private int percent;
        private String better_than_str;
        /**
         * title and desc are plain strings, each set separately.
         */
        private String title;
        private String desc;
        /**
         * Each entry pairs a title string with an int act; the list itself is null when unset.
         */
        private List<Card_showStyleResponse.DataBean.IsOkListBean> is_ok_list;
        private String img;
        private String name;
        private String position;
        /**
         * Kept as a String, so formatting characters and leading zeros stay as given.
         */
        private String phone;
        private String company_name;
        private String address;
        /**
         * The media fields are plain strings; video_pic and video are set independently, so either
         * can be null while the other is not.
         */
        private String video_pic;
        private String video;
        /**
         * No email format is checked.
         */
        private String email;
        private String wx;
        /**
         * Each entry holds one avatar string; the list is stored as given, and its size is not
         * tied to zan_num.
         */
        private List<Card_showStyleResponse.DataBean.ZanListBean> zan_list;
        /**
         * Both counts are held as strings, not ints, so arithmetic on them needs parsing first,
         * and a non-numeric value would make Integer.parseInt throw NumberFormatException.
         */
        private String invistor_num;
        private String zan_num;
        /**
         * voice and introduction are independent strings, and either may be null.
         */
        private String voice;
        private String introduction;
        /**
         * tags and photos are lists of plain strings, each null when unset.
         */
        private List<String> tags;
        /**
         * goods_list and colleague_list hold their own nested types; both are returned by
         * reference, so edits made through the getter alter this object.
         */
        private List<Card_showStyleResponse.DataBean.GoodsListBean> goods_list;
        private List<Card_showStyleResponse.DataBean.ColleagueListBean> colleague_list;
        private List<String> photos;
        /**
         * A single string, separate from both the photos list and img.
         */
        private String pic;

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public String getBetter_than_str() {
            return better_than_str;
        }

        public void setBetter_than_str(String better_than_str) {
            this.better_than_str = better_than_str;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<Card_showStyleResponse.DataBean.IsOkListBean> getIs_ok_list() {
            return is_ok_list;
        }

        public void setIs_ok_list(List<Card_showStyleResponse.DataBean.IsOkListBean> is_ok_list) {
            this.is_ok_list = is_ok_list;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getVideo_pic() {
            return video_pic;
        }

        public void setVideo_pic(String video_pic) {
            this.video_pic = video_pic;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public List<Card_showStyleResponse.DataBean.ZanListBean> getZan_list() {
            return zan_list;
        }

        public void setZan_list(List<Card_showStyleResponse.DataBean.ZanListBean> zan_list) {
            this.zan_list = zan_list;
        }

        public String getInvistor_num() {
            return invistor_num;
        }

        public void setInvistor_num(String invistor_num) {
            this.invistor_num = invistor_num;
        }

        public String getZan_num() {
            return zan_num;
        }

        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<Card_showStyleResponse.DataBean.GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<Card_showStyleResponse.DataBean.GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public List<Card_showStyleResponse.DataBean.ColleagueListBean> getColleague_list() {
            return colleague_list;
        }

        public void setColleague_list(List<Card_showStyleResponse.DataBean.ColleagueListBean> colleague_list) {
            this.colleague_list = colleague_list;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * Each nested type here is static and Serializable, so serializing the reply can also
         * write the elements of its lists; a colleague entry holds three strings, each null until
         * set.
         */
        public static class ColleagueListBean implements Serializable {
            private String name;
            private String position;
            private String pic;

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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * Each goods entry holds a name string and a thumbnail string.
         */
        public static class GoodsListBean implements Serializable {
            private String goods_name;
            private String goods_thumb;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }
        }

        /**
         * A static nested type inside DataBean, referenced as
         * Card_showStyleResponse.DataBean.IsOkListBean.
         */
        public static class IsOkListBean implements Serializable {
            private String title;
            /**
             * An int, so it reads 0 when unset and cannot be null; the class accepts any value.
             */
            private int act;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getAct() {
                return act;
            }

            public void setAct(int act) {
                this.act = act;
            }
        }

        /**
         * Wraps a single avatar string for each entry.
         */
        public static class ZanListBean implements Serializable {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
