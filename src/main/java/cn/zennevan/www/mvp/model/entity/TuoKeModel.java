/*
 * Holds one decoded reply whose payload sits in ResultBean, next to status, info and a page-size
 * block. ResultBean holds an emptyData block with a phone string, a list of activity types and a
 * list of item rows. Result has no fields of its own and only encloses ActivityTypeBean and
 * ListBean, which ResultBean's lists name as TuoKeModel.Result.*. ShareObjBean is declared at the
 * top level and is reached from each ListBean row. Every class implements Serializable, so the
 * whole tree can be written with Java serialization if the list instances are serializable as
 * well.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the TuoKeModel reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class TuoKeModel implements Serializable {
    private int status;
    /**
     * The field is typed ResultBean, not Result, so the JSON result object binds to emptyData and
     * the two lists; no Result instance is ever created from this field.
     */
    private TuoKeModel.ResultBean result;
    /**
     * page holds only pageSize; no page number or total count is stored, so nothing here tracks
     * which page a reply belongs to.
     */
    private TuoKeModel.PageBean page;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TuoKeModel.ResultBean getResult() {
        return result;
    }

    public void setResult(TuoKeModel.ResultBean result) {
        this.result = result;
    }

    public TuoKeModel.PageBean getPage() {
        return page;
    }

    public void setPage(TuoKeModel.PageBean page) {
        this.page = page;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * A separate type from the other replies' PageBean classes despite the same shape, so they
     * cannot be assigned to one another.
     */
    public static class PageBean implements Serializable {
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * Result holds no state; removing or renaming it means changing every
     * TuoKeModel.Result.ActivityTypeBean and TuoKeModel.Result.ListBean reference in ResultBean.
     */
    public static class Result implements Serializable {

        public static class ActivityTypeBean implements Serializable {
            private String typeName;
            /**
             * typeId is a boxed Integer, so a missing or JSON null id stays null instead of
             * defaulting to 0; unboxing it into an int throws NullPointerException in that case.
             */
            private Integer typeId;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public Integer getTypeId() {
                return typeId;
            }

            public void setTypeId(Integer typeId) {
                this.typeId = typeId;
            }
        }

        /**
         * One item row of listBeanList, holding display text, counters, flag-like ints, timing,
         * money, three URL and title pairs, and a nested share block.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String img;
            private String title;
            private String desc;
            /**
             * The counters here are primitive ints, so an absent key reads as 0 and cannot be told
             * apart from an explicit 0.
             */
            private int clickNum;
            private int repostNum;
            private int buyNum;
            /**
             * isNew through on are ints, not booleans, and nothing here maps their values to true
             * or false, so compare them against the values the reply actually carries.
             */
            private int isNew;
            private int isTask;
            private int isPerson;
            private int isTeam;
            private int on;
            private int status;
            private String statusText;
            /**
             * leftTime is a long beside the preformatted leftTimeText; the two are stored
             * independently and nothing here keeps them consistent.
             */
            private long leftTime;
            private String leftTimeText;
            /**
             * totalMoney is a String, so any arithmetic needs the caller to parse it and to handle
             * null or malformed text.
             */
            private String totalMoney;
            private int activityType;
            private String url;
            private String personUrlTitle;
            private String personUrl;
            private String teamUrlTitle;
            private String teamUrl;
            /**
             * Under field-name binding this is filled only from a key named shareObjBean;
             * otherwise it stays null.
             */
            private TuoKeModel.ShareObjBean shareObjBean;
            /**
             * The fields keep the is prefix while their setters drop it (setTimeFlag, setChoose);
             * Gson binds by field name, so only keys named isTimeFlag or isChoose fill them, and a
             * missing key leaves false.
             */
            private boolean isTimeFlag;
            private boolean isChoose;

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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getClickNum() {
                return clickNum;
            }

            public void setClickNum(int clickNum) {
                this.clickNum = clickNum;
            }

            public int getRepostNum() {
                return repostNum;
            }

            public void setRepostNum(int repostNum) {
                this.repostNum = repostNum;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public int getIsTask() {
                return isTask;
            }

            public void setIsTask(int isTask) {
                this.isTask = isTask;
            }

            public int getIsPerson() {
                return isPerson;
            }

            public void setIsPerson(int isPerson) {
                this.isPerson = isPerson;
            }

            public int getIsTeam() {
                return isTeam;
            }

            public void setIsTeam(int isTeam) {
                this.isTeam = isTeam;
            }

            public int getOn() {
                return on;
            }

            public void setOn(int on) {
                this.on = on;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStatusText() {
                return statusText;
            }

            public void setStatusText(String statusText) {
                this.statusText = statusText;
            }

            public long getLeftTime() {
                return leftTime;
            }

            public void setLeftTime(long leftTime) {
                this.leftTime = leftTime;
            }

            public String getLeftTimeText() {
                return leftTimeText;
            }

            public void setLeftTimeText(String leftTimeText) {
                this.leftTimeText = leftTimeText;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPersonUrlTitle() {
                return personUrlTitle;
            }

            public void setPersonUrlTitle(String personUrlTitle) {
                this.personUrlTitle = personUrlTitle;
            }

            public String getPersonUrl() {
                return personUrl;
            }

            public void setPersonUrl(String personUrl) {
                this.personUrl = personUrl;
            }

            public String getTeamUrlTitle() {
                return teamUrlTitle;
            }

            public void setTeamUrlTitle(String teamUrlTitle) {
                this.teamUrlTitle = teamUrlTitle;
            }

            public String getTeamUrl() {
                return teamUrl;
            }

            public void setTeamUrl(String teamUrl) {
                this.teamUrl = teamUrl;
            }

            public TuoKeModel.ShareObjBean getShareObjBean() {
                return shareObjBean;
            }

            public void setShareObjBean(TuoKeModel.ShareObjBean shareObjBean) {
                this.shareObjBean = shareObjBean;
            }

            /**
             * For a boolean getter named isTimeFlag the JavaBeans property name is timeFlag, which
             * matches setTimeFlag but not the field name that Gson uses.
             */
            public boolean isTimeFlag() {
                return isTimeFlag;
            }

            public void setTimeFlag(boolean isTimeFlag) {
                this.isTimeFlag = isTimeFlag;
            }

            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean isChoose) {
                this.isChoose = isChoose;
            }
        }
    }

    /**
     * Share details for a ListBean row: image, title, description and URL strings plus xcxUsername
     * and xcxPath, all plain Strings that stay null when absent.
     */
    public static class ShareObjBean implements Serializable {
        private String xcxUsername;
        private String xcxPath;
        private String shareImg;
        private String shareTitle;
        private String shareDesc;
        private String shareUrl;

        public String getXcxUsername() {
            return xcxUsername;
        }

        public void setXcxUsername(String xcxUsername) {
            this.xcxUsername = xcxUsername;
        }

        public String getXcxPath() {
            return xcxPath;
        }

        public void setXcxPath(String xcxPath) {
            this.xcxPath = xcxPath;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /**
     * emptyData carries only a phone string; nothing here ties its presence to whether
     * listBeanList is empty.
     */
    public static class EmptyDataBean implements Serializable {
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * The actual payload type of result; its two list fields take element types declared inside
     * Result.
     */
    public static class ResultBean implements Serializable {
        private TuoKeModel.EmptyDataBean emptyData;

        public TuoKeModel.EmptyDataBean getEmptyData() {
            return emptyData;
        }

        public void setEmptyData(TuoKeModel.EmptyDataBean emptyData) {
            this.emptyData = emptyData;
        }

        /**
         * activityTypeBeanList and listBeanList are also the JSON keys under result; a reply that
         * uses other keys leaves these lists null, so check for null before iterating.
         */
        private List<TuoKeModel.Result.ActivityTypeBean> activityTypeBeanList;
        private List<TuoKeModel.Result.ListBean> listBeanList;

        public List<TuoKeModel.Result.ActivityTypeBean> getActivityTypeBeanList() {
            return activityTypeBeanList;
        }

        public void setActivityTypeBeanList(List<TuoKeModel.Result.ActivityTypeBean> activityTypeBeanList) {
            this.activityTypeBeanList = activityTypeBeanList;
        }

        public List<TuoKeModel.Result.ListBean> getListBeanList() {
            return listBeanList;
        }

        public void setListBeanList(List<TuoKeModel.Result.ListBean> listBeanList) {
            this.listBeanList = listBeanList;
        }
    }
}
