/*
 * Holds a decoded reply: status and info next to one DataBean, which carries counts, text, user
 * details and a nested list of GoodsListBean entries. The outer class keeps its fields private,
 * but the fields of DataBean and GoodsListBean are public. Code can therefore read or set them
 * directly as well as through the accessors, and both routes see the same value. Every class
 * implements Serializable, so a reply can go whole through Java serialization.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the VideoshareDetailsResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class VideoshareDetailsResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when the reply has no data object, so check it before calling any DataBean getter.
     */
    private VideoshareDetailsResponse.DataBean data;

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

    public VideoshareDetailsResponse.DataBean getData() {
        return data;
    }

    public void setData(VideoshareDetailsResponse.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * views_num and share_num are Strings while like_num just below is an int, so only
         * like_num can be counted up without parsing first.
         */
        public String views_num;
        /**
         * Parsed as a number: a quoted numeric value such as "12" becomes 12, but text that is not
         * a number makes decoding of the whole reply fail, and an absent key leaves 0.
         */
        public int like_num;
        public String share_num;
        public String str;
        public String title;
        public String video;
        public String user_name;
        public String user_company_name;
        public String user_pic;
        /**
         * can_delete and is_boss are carried as Strings, not booleans, so each value is kept
         * exactly as sent and null means the key was absent.
         */
        public String can_delete;
        public String is_boss;
        /**
         * Null, not an empty list, when the key is missing.
         */
        public List<VideoshareDetailsResponse.DataBean.GoodsListBean> goods_list;

        public String getViews_num() {
            return views_num;
        }

        public void setViews_num(String views_num) {
            this.views_num = views_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public String getShare_num() {
            return share_num;
        }

        public void setShare_num(String share_num) {
            this.share_num = share_num;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public List<VideoshareDetailsResponse.DataBean.GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<VideoshareDetailsResponse.DataBean.GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Nested inside DataBean, so outside code names it
         * VideoshareDetailsResponse.DataBean.GoodsListBean. Its price is text like the other
         * fields.
         */
        public static class GoodsListBean implements Serializable {
            public String id;
            public String img;
            public String title;
            public String price;
            public String reference;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getReference() {
                return reference;
            }

            public void setReference(String reference) {
                this.reference = reference;
            }
        }
    }
}
