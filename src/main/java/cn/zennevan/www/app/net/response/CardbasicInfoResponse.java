/*
 * Holds a card-info reply: a status code, an info message and a DataBean of profile text, image
 * and media links, and photo and tag lists. When Gson parses it, Gson sets fields directly by
 * reflection and bypasses the setters. That is why most String getters pass the stored value
 * through StringPrintUtilsKt.printNoNull on read, and the setters apply the same call when code
 * assigns values. Tags get a list on first read, while photos, sex and wx_ewm are returned as
 * stored.
 */
package cn.zennevan.www.app.net.response;

import cn.zennevan.www.app.utils.StringPrintUtilsKt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CardbasicInfoResponse {
    /**
     * Nested payload that stays null when the reply carries no data object, so callers must check
     * it before using any DataBean getter.
     */
    private DataBean data;
    /**
     * Primitive, so a missing value leaves it at 0 rather than null.
     */
    private int status;
    private String info;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    /**
     * Gson writes these fields without calling the setters, so values arriving from JSON skip the
     * setter call; the getter call is what applies printNoNull to them on read.
     */
    public static class DataBean {

        /**
         * The annotation repeats the field's own name, so the JSON key stays sex. Unlike most text
         * fields here, its getter and setter make no printNoNull call.
         */
        @SerializedName("sex")
        private String sex;
        private String pic;
        private String cover;
        private String name;
        private String company_name;
        private String birthday;
        private String phone;
        private String wx;
        private String position;
        private String email;
        private String province;
        private String city;
        private String area;
        private String address;
        private String voice;
        private String introduction;
        private String video;
        private String video_pic;
        private String guide;
        private String pre_guide;
        /**
         * Unlike tags, photos gets no lazy default, so getPhotos returns null when the reply omits
         * the list.
         */
        private List<String> photos;
        private List<String> tags;
        /**
         * Read and written raw, without the printNoNull call the neighbouring String fields get.
         */
        private String wx_ewm;

        public String getWx_ewm() {
            return wx_ewm;
        }

        public void setWx_ewm(String wx_ewm) {
            this.wx_ewm = wx_ewm;
        }

        public String getPic() {
            // Calling printNoNull here as well as in the setter means values injected by Gson,
            // which never pass through setPic, still go through it before reaching callers.
            return StringPrintUtilsKt.printNoNull(pic);
        }

        public void setPic(String pic) {
            this.pic = StringPrintUtilsKt.printNoNull(pic);
        }

        public String getCover() {
            return StringPrintUtilsKt.printNoNull(cover);
        }

        public void setCover(String cover) {
            this.cover = StringPrintUtilsKt.printNoNull(cover);
        }

        public String getName() {
            return StringPrintUtilsKt.printNoNull(name);
        }

        public void setName(String name) {
            this.name = StringPrintUtilsKt.printNoNull(name);
        }

        public String getCompany_name() {
            return StringPrintUtilsKt.printNoNull(company_name);
        }

        public void setCompany_name(String company_name) {
            this.company_name = StringPrintUtilsKt.printNoNull(company_name);
        }

        public String getBirthday() {
            return StringPrintUtilsKt.printNoNull(birthday);
        }

        public void setBirthday(String birthday) {
            this.birthday = StringPrintUtilsKt.printNoNull(birthday);
        }

        public String getSex() {
            // Returned as stored, so this can be null even though the other profile getters run
            // through printNoNull.
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return StringPrintUtilsKt.printNoNull(phone);
        }

        public void setPhone(String phone) {
            this.phone = StringPrintUtilsKt.printNoNull(phone);
        }

        public String getWx() {
            return StringPrintUtilsKt.printNoNull(wx);
        }

        public void setWx(String wx) {
            this.wx = StringPrintUtilsKt.printNoNull(wx);
        }

        public String getPosition() {
            return StringPrintUtilsKt.printNoNull(position);
        }

        public void setPosition(String position) {
            this.position = StringPrintUtilsKt.printNoNull(position);
        }

        public String getEmail() {
            return StringPrintUtilsKt.printNoNull(email);
        }

        public void setEmail(String email) {
            this.email = StringPrintUtilsKt.printNoNull(email);
        }

        public String getProvince() {
            return StringPrintUtilsKt.printNoNull(province);
        }

        public void setProvince(String province) {
            this.province = StringPrintUtilsKt.printNoNull(province);
        }

        public String getCity() {
            return StringPrintUtilsKt.printNoNull(city);
        }

        public void setCity(String city) {
            this.city = StringPrintUtilsKt.printNoNull(city);
        }

        public String getArea() {
            return StringPrintUtilsKt.printNoNull(area);
        }

        public void setArea(String area) {
            this.area = StringPrintUtilsKt.printNoNull(area);
        }

        public String getAddress() {
            return StringPrintUtilsKt.printNoNull(address);
        }

        public void setAddress(String address) {
            this.address = StringPrintUtilsKt.printNoNull(address);
        }

        public String getVoice() {
            return StringPrintUtilsKt.printNoNull(voice);
        }

        public void setVoice(String voice) {
            this.voice = StringPrintUtilsKt.printNoNull(voice);
        }

        public String getIntroduction() {
            return StringPrintUtilsKt.printNoNull(introduction);
        }

        public void setIntroduction(String introduction) {
            this.introduction = StringPrintUtilsKt.printNoNull(introduction);
        }

        public String getVideo() {
            return StringPrintUtilsKt.printNoNull(video);
        }

        public void setVideo(String video) {
            this.video = StringPrintUtilsKt.printNoNull(video);
        }

        public String getVideo_pic() {
            return StringPrintUtilsKt.printNoNull(video_pic);
        }

        public void setVideo_pic(String video_pic) {
            this.video_pic = StringPrintUtilsKt.printNoNull(video_pic);
        }

        public String getGuide() {
            return StringPrintUtilsKt.printNoNull(guide);
        }

        public void setGuide(String guide) {
            this.guide = StringPrintUtilsKt.printNoNull(guide);
        }

        public String getPre_guide() {
            return StringPrintUtilsKt.printNoNull(pre_guide);
        }

        public void setPre_guide(String pre_guide) {
            this.pre_guide = StringPrintUtilsKt.printNoNull(pre_guide);
        }

        public List<String> getTags() {
            // Lazily creates an empty list and stores it, so repeated calls return the same
            // mutable list and items a caller adds stay in the bean.
            if(tags==null){
                tags = new ArrayList<>();
            }
            return tags;
        }

        public void setTags(List<String> tags) {
            // Accepts null; the next getTags call then replaces it with a new empty list.
            this.tags = tags;
        }

        public List<String> getPhotos() {
            // May return null, so callers iterating it need their own guard.
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }
    }
}
