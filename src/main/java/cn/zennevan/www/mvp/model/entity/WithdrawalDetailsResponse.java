/*
 * Holds one decoded reply: status, info, a page block with only a page size, and a result whose
 * list has one entry per record. Each entry holds creation time text, status text, bank account
 * name and card, money and a status code, all as Strings in the form the reply sends them. The
 * nested classes mirror the JSON objects, and each one is Serializable.
 */
package cn.zennevan.www.mvp.model.entity;

import java.util.List;
import java.io.Serializable;

/**
 * Gson bean for the WithdrawalDetailsResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class WithdrawalDetailsResponse implements Serializable {
    /**
     * The top-level status is an int, while each entry's status below is a String; they come from
     * different keys and are never compared here.
     */
    private int status;
    private String info;
    private WithdrawalDetailsResponse.PageBean page;
    /**
     * result stays null when the reply omits it, so check it before calling getList.
     */
    private WithdrawalDetailsResponse.Result result;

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

    public WithdrawalDetailsResponse.PageBean getPage() {
        return page;
    }

    public void setPage(WithdrawalDetailsResponse.PageBean page) {
        this.page = page;
    }

    public WithdrawalDetailsResponse.Result getResult() {
        return result;
    }

    public void setResult(WithdrawalDetailsResponse.Result result) {
        this.result = result;
    }

    public static class PageBean implements Serializable {
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class Result implements Serializable {
        /**
         * Inside Result the simple name List means the nested entry class, which shadows the
         * java.util.List import, so the field spells out java.util.List.
         */
        private java.util.List<WithdrawalDetailsResponse.Result.List> list;

        public java.util.List<WithdrawalDetailsResponse.Result.List> getList() {
            return list;
        }

        public void setList(java.util.List<WithdrawalDetailsResponse.Result.List> list) {
            this.list = list;
        }

        /**
         * One withdrawal entry; the strings are stored as received, with no formatting or masking
         * of bankCard.
         */
        public static class List implements Serializable {
            private String createTimeText;
            private String statusText;
            private String bankUsername;
            private String bankCard;
            /**
             * money is text, so summing entries requires parsing it, and the caller must handle
             * null or malformed values.
             */
            private String money;
            /**
             * status is kept as a String alongside statusText, and nothing here relates the code
             * to the text.
             */
            private String status;

            public String getCreateTimeText() {
                return createTimeText;
            }

            public void setCreateTimeText(String createTimeText) {
                this.createTimeText = createTimeText;
            }

            public String getStatusText() {
                return statusText;
            }

            public void setStatusText(String statusText) {
                this.statusText = statusText;
            }

            public String getBankUsername() {
                return bankUsername;
            }

            public void setBankUsername(String bankUsername) {
                this.bankUsername = bankUsername;
            }

            public String getBankCard() {
                return bankCard;
            }

            public void setBankCard(String bankCard) {
                this.bankCard = bankCard;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
