/*
 * Models a reply whose payload sits under result rather than data. The ResultBean holds a
 * formatted address plus two nested objects: AdInfoBean with city, adcode, province and district,
 * and AddressComponentBean with a city alone. A caller walks from the response to result and then
 * to one of the nested beans. Any step can be null when its key is missing, so each level needs a
 * null check. All members are plain field reads and writes.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the PublatlngResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class PublatlngResponse implements Serializable {
    private PublatlngResponse.ResultBean result;
    private String info;
    private int status;

    public PublatlngResponse.ResultBean getResult() {
        return result;
    }

    public void setResult(PublatlngResponse.ResultBean result) {
        this.result = result;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResultBean implements Serializable {
        /**
         * ad_info and address_component each carry their own city string, filled from separate
         * keys, so the two can differ or one can be null.
         */
        private PublatlngResponse.ResultBean.AdInfoBean ad_info;
        private String address;
        private PublatlngResponse.ResultBean.AddressComponentBean address_component;

        public PublatlngResponse.ResultBean.AdInfoBean getAd_info() {
            return ad_info;
        }

        public void setAd_info(PublatlngResponse.ResultBean.AdInfoBean ad_info) {
            this.ad_info = ad_info;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public PublatlngResponse.ResultBean.AddressComponentBean getAddress_component() {
            return address_component;
        }

        public void setAddress_component(PublatlngResponse.ResultBean.AddressComponentBean address_component) {
            this.address_component = address_component;
        }

        public static class AdInfoBean implements Serializable {
            private String city;
            /**
             * adcode is held as a String here, while PublbsqqResponse's AdInfoBean types it as
             * int, so the two beans do not share a type for it.
             */
            private String adcode;
            private String province;
            private String district;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getAdcode() {
                return adcode;
            }

            public void setAdcode(String adcode) {
                this.adcode = adcode;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }
        }

        /**
         * Only city is mapped, so any other keys inside address_component are dropped when
         * parsing.
         */
        public static class AddressComponentBean implements Serializable {
            private String city;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }
}
