/*
 * Holds a status, info and a list of LocationDataBean places. Each place has a title, an address,
 * a LocationBean of lat/lng doubles, an AdInfoBean of adcode, province, city and district, and a
 * choose flag. Unlike the other fields, choose can be changed with setChoose after parsing, and
 * getChoose and isChoose both read it. The nested beans are separate classes, so this AdInfoBean
 * is not interchangeable with PublatlngResponse's.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the PublbsqqResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class PublbsqqResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Stored by reference, so toggling choose on an element obtained through getData changes the
     * entry inside this response.
     */
    private List<PublbsqqResponse.LocationDataBean> data;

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

    public List<PublbsqqResponse.LocationDataBean> getData() {
        return data;
    }

    public void setData(List<PublbsqqResponse.LocationDataBean> data) {
        this.data = data;
    }

    public static class LocationDataBean implements Serializable {
        private String title;
        private String address;
        /**
         * Defaults to false when the reply lacks it, so a parsed place starts unchosen unless the
         * JSON sets it.
         */
        private boolean choose;
        private PublbsqqResponse.LocationDataBean.LocationBean location;
        private PublbsqqResponse.LocationDataBean.AdInfoBean ad_info;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the same field as isChoose, so either accessor gives the same answer.
         */
        public boolean getChoose() {
            return choose;
        }
    
        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public PublbsqqResponse.LocationDataBean.LocationBean getLocation() {
            return location;
        }

        public void setLocation(PublbsqqResponse.LocationDataBean.LocationBean location) {
            this.location = location;
        }

        public PublbsqqResponse.LocationDataBean.AdInfoBean getAd_info() {
            return ad_info;
        }

        public void setAd_info(PublbsqqResponse.LocationDataBean.AdInfoBean ad_info) {
            this.ad_info = ad_info;
        }

        public static class LocationBean implements Serializable {
            /**
             * Coordinates are primitive doubles. A missing location object makes getLocation
             * return null, but a location object without lat or lng gives 0.0 for those values.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }

        public static class AdInfoBean implements Serializable {
            /**
             * adcode is an int here, so a value outside int range cannot be stored in it.
             */
            private int adcode;
            private String province;
            private String city;
            private String district;

            public int getAdcode() {
                return adcode;
            }

            public void setAdcode(int adcode) {
                this.adcode = adcode;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }
        }
    }
}
