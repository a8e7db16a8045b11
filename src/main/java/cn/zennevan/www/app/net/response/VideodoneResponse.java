/*
 * Holds the reply for one video as a DataBean with counts, text, author fields, media strings,
 * flags, an id, a cate string and a list of goods, next to status and info. All fields are private
 * and reached through getters and setters that store and return references with no checks or
 * copying. Every class implements Serializable with no declared serialVersionUID, so the JVM
 * derives one from the fields and any field change breaks reading copies serialized earlier.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the VideodoneResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class VideodoneResponse implements Serializable {
    private int status;
    /**
     * Null when the reply lacks a data object; check it before reading any field.
     */
    private VideodoneResponse.DataBean data;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public VideodoneResponse.DataBean getData() {
        return data;
    }

    public void setData(VideodoneResponse.DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean implements Serializable {
        /**
         * views_num and share_num are Strings while like_num is an int: moving views from "9" to
         * 10 needs the string parsed, while likes can be incremented directly.
         */
        private String views_num;
        private int like_num;
        private String share_num;
        private String str;
        private String title;
        private String video;
        private String user_name;
        private String user_company_name;
        private String user_pic;
        /**
         * pic is a bare String here, whereas VideoIndexResponse items carry pic as a PicBean with
         * url and h.
         */
        private String pic;
        private String file;
        private String can_delete;
        private String is_boss;
        /**
         * id is a String in this bean, while VideoIndexResponse items hold an int id, so passing
         * ids between them needs conversion, e.g. String.valueOf(7) gives "7".
         */
        private String id;
        /**
         * setGoods_list keeps the caller's list reference, so later changes to that list show
         * through getGoods_list.
         */
        private List<VideodoneResponse.DataBean.GoodsListBean> goods_list;
        /**
         * cate is kept as a raw String with no parsing.
         */
        private String cate;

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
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

        public List<VideodoneResponse.DataBean.GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<VideodoneResponse.DataBean.GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public static class GoodsListBean implements Serializable {
            private String img;
            private String title;
            private String id;
            /**
             * price and reference_price are Strings, so comparing them needs numeric parsing
             * first; compared as strings, "10" orders before "9".
             */
            private String price;
            /**
             * Named reference_price, unlike reference in the VideodetailsResponse goods entry, so
             * mapping between the two goods classes must pair these fields by hand.
             */
            private String reference_price;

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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getReference_price() {
                return reference_price;
            }

            public void setReference_price(String reference_price) {
                this.reference_price = reference_price;
            }
        }
    }
}
