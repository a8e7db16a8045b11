/*
 * Groups what one post's detail needs: the post itself in DataBean, plus four separate lists of
 * ZanListBean, GoodsArrBean, FormArrBean and SayListBean entries, along with status, info and an
 * is_del int. The outer object only holds references. Each list and bean is set or read on its
 * own, and nothing ties the lists to each other or to data. Every nested class is static and
 * Serializable, so the whole graph can go through Java serialization as long as the List instances
 * set here are serializable too.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the DynamicdetailResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class DynamicdetailResponse implements Serializable {
    private int status;
    /**
     * Holds the single post; it is null unless set, so callers must check it before reading title,
     * pic or id.
     */
    private DynamicdetailResponse.DataBean data;
    /**
     * Each list may be null when never set or empty when set to an empty list; callers should
     * treat both as no entries.
     */
    private List<DynamicdetailResponse.ZanListBean> zanList;
    private List<DynamicdetailResponse.GoodsArrBean> goodsArr;
    private List<DynamicdetailResponse.FormArrBean> formArr;
    private String info;
    /**
     * is_del is a plain int with no enforced range; unset, it reads 0.
     */
    private int is_del;
    private List<DynamicdetailResponse.SayListBean> sayList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DynamicdetailResponse.DataBean getData() {
        return data;
    }

    public void setData(DynamicdetailResponse.DataBean data) {
        this.data = data;
    }

    public List<DynamicdetailResponse.ZanListBean> getZanList() {
        return zanList;
    }

    public void setZanList(List<DynamicdetailResponse.ZanListBean> zanList) {
        this.zanList = zanList;
    }

    public List<DynamicdetailResponse.GoodsArrBean> getGoodsArr() {
        return goodsArr;
    }

    public void setGoodsArr(List<DynamicdetailResponse.GoodsArrBean> goodsArr) {
        this.goodsArr = goodsArr;
    }

    public List<DynamicdetailResponse.FormArrBean> getFormArr() {
        return formArr;
    }

    public void setFormArr(List<DynamicdetailResponse.FormArrBean> formArr) {
        this.formArr = formArr;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public List<DynamicdetailResponse.SayListBean> getSayList() {
        return sayList;
    }

    public void setSayList(List<DynamicdetailResponse.SayListBean> sayList) {
        this.sayList = sayList;
    }

    public static class DataBean implements Serializable {
        private String user_pic;
        private String user_name;
        private String title;
        private String sub_time;
        /**
         * pic is a list of strings kept in the order they were set; a null list and an empty list
         * both mean no entries.
         */
        private List<String> pic;
        /**
         * id is text here, unlike the int id in DynamicmyDynamicResponse list entries.
         */
        private String id;

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_time() {
            return sub_time;
        }

        public void setSub_time(String sub_time) {
            this.sub_time = sub_time;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * FormArrBean holds four strings: title, form_url, back_img and describe. None is checked, so
     * form_url may be any text, including null.
     */
    public static class FormArrBean implements Serializable {
        private String title;
        private String form_url;
        private String back_img;
        private String describe;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getForm_url() {
            return form_url;
        }

        public void setForm_url(String form_url) {
            this.form_url = form_url;
        }

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }

    /**
     * price is a String, not a number, so it keeps whatever formatting it was given; arithmetic on
     * it needs parsing first and would fail on non-numeric text.
     */
    public static class GoodsArrBean implements Serializable {
        private String title;
        private String des;
        private String price;
        private String img;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * SayListBean entries pair avatar, uid, nickName and is_god with create_time and content, all
     * stored as given. create_time is text, so ordering by it is only as reliable as its format.
     */
    public static class SayListBean implements Serializable {
        private String avatar;
        /**
         * is_god here and ZanListBean.is_god are separate fields with the same name and are not
         * kept in step.
         */
        private int is_god;
        private String uid;
        private String nickName;
        private String create_time;
        private String content;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_god() {
            return is_god;
        }

        public void setIs_god(int is_god) {
            this.is_god = is_god;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * ZanListBean keeps only pic, uid and is_god for each entry, with no time or text, so it holds
     * less than a SayListBean entry for the same uid.
     */
    public static class ZanListBean implements Serializable {
        private String pic;
        private String uid;
        private int is_god;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getIs_god() {
            return is_god;
        }

        public void setIs_god(int is_god) {
            this.is_god = is_god;
        }
    }
}
