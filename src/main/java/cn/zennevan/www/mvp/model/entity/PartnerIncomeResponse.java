/*
 * Holds a decoded income reply whose payload is a single result object of type ResultBean, not a
 * list. ResultBean carries commission and commissionTotal as Strings, a bank account holder name
 * and card, an SMS text and phone, and a tipText list. Result has no fields and serves only as the
 * enclosing class of TipText. A tip is therefore reached through getResult(), then getTipText(),
 * then a TipText's getText() or getTel().
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the PartnerIncomeResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class PartnerIncomeResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Typed ResultBean, not Result; the two nested classes are distinct, and only ResultBean
     * carries the payload.
     */
    private PartnerIncomeResponse.ResultBean result;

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

    public PartnerIncomeResponse.ResultBean getResult() {
        return result;
    }

    public void setResult(PartnerIncomeResponse.ResultBean result) {
        this.result = result;
    }

    /**
     * Declares no fields of its own; code refers to it only to name the nested TipText type.
     */
    public static class Result implements Serializable {

        public static class TipText implements Serializable {
            private String text;
            private String tel;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }
    }

    public static class ResultBean implements Serializable {
        /**
         * Amounts are Strings, so any sum or comparison needs parsing first, and the caller has to
         * handle a null or non-numeric value.
         */
        private String commission;
        private String commissionTotal;
        private String bankUsername;
        private String bankCard;
        private String smsText;
        /**
         * The element type is Result.TipText, a class nested in the sibling Result rather than in
         * ResultBean.
         */
        private List<PartnerIncomeResponse.Result.TipText> tipText;
        private String smsTel;

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getCommissionTotal() {
            return commissionTotal;
        }

        public void setCommissionTotal(String commissionTotal) {
            this.commissionTotal = commissionTotal;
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

        public String getSmsText() {
            return smsText;
        }

        public void setSmsText(String smsText) {
            this.smsText = smsText;
        }

        public List<PartnerIncomeResponse.Result.TipText> getTipText() {
            return tipText;
        }

        public void setTipText(List<PartnerIncomeResponse.Result.TipText> tipText) {
            this.tipText = tipText;
        }

        public String getSmsTel() {
            return smsTel;
        }

        public void setSmsTel(String smsTel) {
            this.smsTel = smsTel;
        }
    }
}
