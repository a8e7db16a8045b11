/*
 * Carries goApply as an int flag and applyMsg as text with plain accessors; an unset goApply reads
 * as 0 and an unset applyMsg as null.
 */
package cn.zennevan.www.app.net.response;

public class AuthenticationstatusResponse {

    private int goApply;
    private String applyMsg;

    public int getGoApply() {
        return goApply;
    }

    public void setGoApply(int goApply) {
        this.goApply = goApply;
    }

    public String getApplyMsg() {
        return applyMsg;
    }

    public void setApplyMsg(String applyMsg) {
        this.applyMsg = applyMsg;
    }
}
