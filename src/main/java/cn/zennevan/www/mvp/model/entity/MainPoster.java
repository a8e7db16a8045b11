/*
 * Holds a decoded poster reply in two independent parts. banner is a flat list of image-and-id
 * pairs. data is a list of named groups, and each group carries a count and its own sub_data list
 * of entries. A reader goes status and info first, then banner, then data and each group's
 * sub_data. Every nested class implements Serializable, so the whole graph can be written with
 * Java serialization; a nested field of a non-serializable type would break that.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the MainPoster reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class MainPoster implements Serializable {
    /**
     * Primitive, so an unset status is 0 rather than null.
     */
    private int status;
    private String info;
    /**
     * Either list may be null when not supplied, and the getters return the stored reference
     * directly with no copy.
     */
    private List<BannerBean> banner;
    private List<DataBean> data;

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

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class BannerBean implements Serializable {
        private String img;
        private String id;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class DataBean implements Serializable {
        private String name;
        /**
         * count is a String, not a number, so it needs parsing before arithmetic; nothing here
         * ties it to the size of sub_data.
         */
        private String count;
        private List<MainPoster.DataBean.SubDataBean> sub_data;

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

        public List<MainPoster.DataBean.SubDataBean> getSub_data() {
            return sub_data;
        }

        public void setSub_data(List<MainPoster.DataBean.SubDataBean> sub_data) {
            this.sub_data = sub_data;
        }

        /**
         * Has the same four String members as PosterCate.DataBean (id, use_num, use_des, img), but
         * the two are separate types and cannot be assigned to each other.
         */
        public static class SubDataBean implements Serializable {
            private String use_num;
            private String use_des;
            private String img;
            private String id;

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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
