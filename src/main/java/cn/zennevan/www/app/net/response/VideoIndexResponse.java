/*
 * Models a paged video listing: status and info at the top, a PageBean with the page size, a
 * DataBean wrapping the list of video items, and two option lists, sort and sub_cate. Each
 * ListBean item nests a PicBean and its own list of GoodsListBean entries, so data is reached as
 * data, then list, then each item, then its goods. Every class implements Serializable and
 * declares no serialVersionUID, so the JVM derives one from the class shape and adding or removing
 * a field makes copies serialized earlier unreadable. The isChoose flag is public and mutable,
 * letting callers mark items directly.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the VideoIndexResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class VideoIndexResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when absent; getPage().getPageSize() then throws NullPointerException, so check page
     * first.
     */
    private VideoIndexResponse.PageBean page;
    /**
     * The list sits one level down inside DataBean, so an empty page may show up as null data, a
     * null list, or an empty list, and each case needs handling.
     */
    private VideoIndexResponse.DataBean data;
    /**
     * sort and sub_cate are separate option lists; SortBean and SubCateBean share n, v and act,
     * while SubCateBean adds circularStatus and c.
     */
    private List<VideoIndexResponse.SortBean> sort;
    private List<VideoIndexResponse.SubCateBean> sub_cate;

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

    public VideoIndexResponse.PageBean getPage() {
        return page;
    }

    public void setPage(VideoIndexResponse.PageBean page) {
        this.page = page;
    }

    public VideoIndexResponse.DataBean getData() {
        return data;
    }

    public void setData(VideoIndexResponse.DataBean data) {
        this.data = data;
    }

    public List<VideoIndexResponse.SortBean> getSort() {
        return sort;
    }

    public void setSort(List<VideoIndexResponse.SortBean> sort) {
        this.sort = sort;
    }

    public List<VideoIndexResponse.SubCateBean> getSub_cate() {
        return sub_cate;
    }

    public void setSub_cate(List<VideoIndexResponse.SubCateBean> sub_cate) {
        this.sub_cate = sub_cate;
    }

    public static class DataBean implements Serializable {
        /**
         * Only field of DataBean; holds the items in the order they were set.
         */
        private List<VideoIndexResponse.DataBean.ListBean> list;

        public List<VideoIndexResponse.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<VideoIndexResponse.DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * An int id: a missing key leaves 0, so 0 cannot be told apart from an absent id.
             */
            private int id;
            private String title;
            /**
             * Cover picture as its own object with url and h strings, not the bare String used for
             * pic in VideodoneResponse.DataBean.
             */
            private VideoIndexResponse.DataBean.ListBean.PicBean pic;
            /**
             * Counts have mixed types: views_num and share_num are Strings while like_num is an
             * int, so one more like is setLike_num(getLike_num() + 1), but one more view needs
             * Integer.parseInt first, e.g. "12" becomes 12, then 13, then back to "13".
             */
            private String views_num;
            private int like_num;
            private String share_num;
            private String str;
            private String video;
            private String user_name;
            private String user_company_name;
            private String user_pic;
            private String file;
            /**
             * can_delete, is_boss, isAdmin and isKnowledge are flags kept as Strings; nothing here
             * turns them into booleans, so callers compare the string values themselves.
             */
            private String can_delete;
            private String is_boss;
            /**
             * Goods attached to this item; null when the reply omits them.
             */
            private List<VideoIndexResponse.DataBean.ListBean.GoodsListBean> goods_list;
            private String isAdmin;
            private String isKnowledge;
            /**
             * Public and not transient, so Java serialization writes it along with the item; it
             * can be set directly or through setIsChoose, and defaults to false.
             */
            public boolean isChoose;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public VideoIndexResponse.DataBean.ListBean.PicBean getPic() {
                return pic;
            }

            public void setPic(VideoIndexResponse.DataBean.ListBean.PicBean pic) {
                this.pic = pic;
            }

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

            public List<VideoIndexResponse.DataBean.ListBean.GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<VideoIndexResponse.DataBean.ListBean.GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public String getIsAdmin() {
                return isAdmin;
            }

            public void setIsAdmin(String isAdmin) {
                this.isAdmin = isAdmin;
            }

            public String getIsKnowledge() {
                return isKnowledge;
            }

            public void setIsKnowledge(String isKnowledge) {
                this.isKnowledge = isKnowledge;
            }

            public boolean getIsChoose() {
                return isChoose;
            }

            public void setIsChoose(boolean isChoose) {
                this.isChoose = isChoose;
            }

            public static class GoodsListBean implements Serializable {
                /**
                 * des holds plain Strings kept in the order given; null when absent.
                 */
                private List<String> des;
                private String id;
                private String img;
                private String title;
                /**
                 * price is a String, so any numeric comparison or sum needs parsing first; as
                 * strings, "10" sorts before "9".
                 */
                private String price;
                private String img_des;

                public List<String> getDes() {
                    return des;
                }

                public void setDes(List<String> des) {
                    this.des = des;
                }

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

                public String getImg_des() {
                    return img_des;
                }

                public void setImg_des(String img_des) {
                    this.img_des = img_des;
                }
            }

            public static class PicBean implements Serializable {
                private String url;
                /**
                 * Both url and h are Strings; h is not parsed to a number here.
                 */
                private String h;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getH() {
                    return h;
                }

                public void setH(String h) {
                    this.h = h;
                }
            }
        }
    }

    public static class PageBean implements Serializable {
        /**
         * Only field of PageBean; defaults to 0 when absent, so any integer division by it must
         * guard against 0 or it throws ArithmeticException.
         */
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SortBean implements Serializable {
        /**
         * act is an int and defaults to 0 when absent.
         */
        private int act;
        private String n;
        private String v;

        public int getAct() {
            return act;
        }

        public void setAct(int act) {
            this.act = act;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    public static class SubCateBean implements Serializable {
        private String n;
        private int act;
        private String v;
        /**
         * circularStatus is an int defaulting to 0; it exists only on SubCateBean, not on
         * SortBean.
         */
        private int circularStatus;
        /**
         * c is kept as a String with no parsing here.
         */
        private String c;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public int getAct() {
            return act;
        }

        public void setAct(int act) {
            this.act = act;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public int getCircularStatus() {
            return circularStatus;
        }

        public void setCircularStatus(int circularStatus) {
            this.circularStatus = circularStatus;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }
    }
}
