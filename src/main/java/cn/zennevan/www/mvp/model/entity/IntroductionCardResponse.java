/*
 * Holds one parsed reply: an int status and info text at the top, and a list of Result entries.
 * Each Result carries display strings, one nested KeeperInfoBean and a list of Goods. The classes
 * hold data only, and each accessor reads or writes a single field with no checks, copies or
 * defaults. Any object field that is never set stays null, and status stays 0. All nested types
 * implement Serializable, so the whole graph can be written with Java serialization, provided the
 * list objects placed in the fields are serializable too.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the IntroductionCardResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class IntroductionCardResponse implements Serializable {
    /**
     * Primitive int, so a reply that omits it reads as 0, the same as an explicit 0; callers
     * cannot tell the two apart.
     */
    private int status;
    private String info;
    /**
     * Stored and returned as the same list reference, so code that mutates the list it got from
     * getResult changes this bean. It is null until set, so check before iterating.
     */
    private List<IntroductionCardResponse.Result> result;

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

    public List<IntroductionCardResponse.Result> getResult() {
        return result;
    }

    public void setResult(List<IntroductionCardResponse.Result> result) {
        this.result = result;
    }

    /**
     * One entry of the result list; every field, including keeperInfo and goodsList, is null until
     * filled, and no accessor supplies a fallback.
     */
    public static class Result implements Serializable {
        private String name;
        private String packageName;
        /**
         * Prices are kept as text, not numbers, so any sum or comparison needs parsing first, and
         * a missing price is null rather than zero.
         */
        private String price;
        private String originalPrice;
        private String expireTimeText;
        private String coverImg;
        private IntroductionCardResponse.Result.KeeperInfoBean keeperInfo;
        /**
         * Same reference behaviour as the outer result list: there is no defensive copy in either
         * direction, and a null list must be checked before looping.
         */
        private List<IntroductionCardResponse.Result.Goods> goodsList;
        private String xcxPath;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getExpireTimeText() {
            return expireTimeText;
        }

        public void setExpireTimeText(String expireTimeText) {
            this.expireTimeText = expireTimeText;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public IntroductionCardResponse.Result.KeeperInfoBean getKeeperInfo() {
            return keeperInfo;
        }

        public void setKeeperInfo(IntroductionCardResponse.Result.KeeperInfoBean keeperInfo) {
            this.keeperInfo = keeperInfo;
        }

        public List<IntroductionCardResponse.Result.Goods> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<IntroductionCardResponse.Result.Goods> goodsList) {
            this.goodsList = goodsList;
        }

        public String getXcxPath() {
            return xcxPath;
        }

        public void setXcxPath(String xcxPath) {
            this.xcxPath = xcxPath;
        }

        /**
         * Unlike the other fields it has a getter but no setter, so among the shown methods only a
         * field-level fill such as reflection can give it a value; otherwise getgUsername returns
         * null.
         */
        private String gUsername;

        public String getgUsername() {
            return gUsername;
        }

        public static class Goods implements Serializable {
            private String goodsName;
            /**
             * The quantity is a String here, so it needs parsing before any arithmetic, and a null
             * means it was never set.
             */
            private String num;
            private String goodsBrief;
            private String shopPrice;
            private String goodsThumb;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getGoodsBrief() {
                return goodsBrief;
            }

            public void setGoodsBrief(String goodsBrief) {
                this.goodsBrief = goodsBrief;
            }

            public String getShopPrice() {
                return shopPrice;
            }

            public void setShopPrice(String shopPrice) {
                this.shopPrice = shopPrice;
            }

            public String getGoodsThumb() {
                return goodsThumb;
            }

            public void setGoodsThumb(String goodsThumb) {
                this.goodsThumb = goodsThumb;
            }
        }

        /**
         * Nested inside Result and reached only through getKeeperInfo, which returns null when no
         * keeper object was set; check it before calling getName or the company getters.
         */
        public static class KeeperInfoBean implements Serializable {
            private String avatar;
            private String name;
            private String companyName;
            private String companyAddress;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyAddress() {
                return companyAddress;
            }

            public void setCompanyAddress(String companyAddress) {
                this.companyAddress = companyAddress;
            }
        }
    }
}
