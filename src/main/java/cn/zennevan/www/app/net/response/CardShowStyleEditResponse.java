/*
 * Holds a status code, an info string, a list of card styles and one data block of card details
 * (name, image, phone, company name, position and address). Each card style has a type, a
 * background image, an is_bg int, an id, an image, a selection boolean and a nested list of
 * background entries. Each background entry has its own id, image, font and div colour strings and
 * selection boolean. Selection lives on both levels as separate booleans, and nothing in these
 * classes keeps them consistent or limits how many are true.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the CardShowStyleEditResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class CardShowStyleEditResponse implements Serializable {
    /**
     * The same list reference goes in and out and is null until set, so entries changed through
     * the getter change this reply.
     */
    private List<CardShowStyleEditResponse.CardBean> card;
    private String info;
    /**
     * Null until set; the card details are read through it, separately from the card list.
     */
    private CardShowStyleEditResponse.DataBean data;
    private int status;

    public List<CardShowStyleEditResponse.CardBean> getCard() {
        return card;
    }

    public void setCard(List<CardShowStyleEditResponse.CardBean> card) {
        this.card = card;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public CardShowStyleEditResponse.DataBean getData() {
        return data;
    }

    public void setData(CardShowStyleEditResponse.DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class CardBean implements Serializable {
        private int type;
        private String bgimg;
        /**
         * An int, not a boolean, and 0 when never set; the class does not tie it to whether bgdata
         * or bgimg is present.
         */
        private int is_bg;
        /**
         * A nested list that is null until set; callers iterating it must treat null and an empty
         * list as different states.
         */
        private List<CardShowStyleEditResponse.CardBean.BgdataBean> bgdata;
        /**
         * False by default, so a freshly built card counts as unselected until setIsChoose(true)
         * is called on it.
         */
        private boolean isChoose;
        private String id;
        private String img;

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

        public int getIs_bg() {
            return is_bg;
        }

        public void setIs_bg(int is_bg) {
            this.is_bg = is_bg;
        }

        public List<CardShowStyleEditResponse.CardBean.BgdataBean> getBgdata() {
            return bgdata;
        }

        public void setBgdata(List<CardShowStyleEditResponse.CardBean.BgdataBean> bgdata) {
            this.bgdata = bgdata;
        }

        public boolean getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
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

        /**
         * Static and nested inside CardBean, so it is named
         * CardShowStyleEditResponse.CardBean.BgdataBean; it is Serializable, so a card holding a
         * list of these can be serialized.
         */
        public static class BgdataBean implements Serializable {
            private boolean isChoose;
            private String id;
            /**
             * Colours are kept as raw strings, and no format is checked or converted here.
             */
            private String font_color;
            private String div_color;
            private String img;

            public boolean getIsChoose() {
                return isChoose;
            }

            public void setIsChoose(boolean isChoose) {
                this.isChoose = isChoose;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }

    /**
     * Holds plain strings only, each null until set; no field is derived from another.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String img;
        private String phone;
        private String company_name;
        private String position;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
