/*
 * Gson-mapped profile payload: a status code and info message alongside the user's display data,
 * verification values, counters and links. Three fields take their JSON keys from @SerializedName.
 * The others use their field names as keys, so renaming one of those fields silently breaks its
 * mapping. The class only holds data through getters and setters and validates nothing.
 */
package cn.zennevan.www.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class My {

    /**
     * Read from the snake_case key app_admin even though the field is camelCase; the two keys
     * below are mapped the same way.
     */
    @SerializedName("app_admin")
    private String appAdmin;
    @SerializedName("open_partner")
    private String openPartner;
    @SerializedName("is_scan")
    private String isScan;
    /**
     * With no annotation the JSON key must be exactly headImg, including case.
     */
    private String headImg;
    private String nickName;
    private String position;
    /**
     * Gson does not assign this int when its key is missing, so it stays 0, which looks the same
     * as a received 0; go_v and the count fields behave alike.
     */
    private int is_v;
    private String v_des;
    private int go_v;
    private String company_name;
    private String expire_des;
    private int activity_num;
    private String view_data_url;
    private int invitation_num;
    private String invitation_text;
    private int msg_num;
    private String updes_url;
    private String apply_tips;
    /**
     * Result code sent with the payload, with info carrying its message text.
     */
    private int status;
    private String info;
    /**
     * Stays null when the key is absent, because Gson only sets fields it finds, so check it
     * before iterating.
     */
    private List<Integer> counts;

    public String getOpenPartner() {
        return openPartner;
    }

    public void setOpenPartner(String openPartner) {
        this.openPartner = openPartner;
    }

    public String getAppAdmin() {
        return appAdmin;
    }

    public void setAppAdmin(String appAdmin) {
        this.appAdmin = appAdmin;
    }

    public String getIsScan() {
        return isScan;
    }

    public void setIsScan(String isScan) {
        this.isScan = isScan;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getIs_v() {
        return is_v;
    }

    public void setIs_v(int is_v) {
        this.is_v = is_v;
    }

    public String getV_des() {
        return v_des;
    }

    public void setV_des(String v_des) {
        this.v_des = v_des;
    }

    public int getGo_v() {
        return go_v;
    }

    public void setGo_v(int go_v) {
        this.go_v = go_v;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getExpire_des() {
        return expire_des;
    }

    public void setExpire_des(String expire_des) {
        this.expire_des = expire_des;
    }

    public int getActivity_num() {
        return activity_num;
    }

    public void setActivity_num(int activity_num) {
        this.activity_num = activity_num;
    }

    public String getView_data_url() {
        return view_data_url;
    }

    public void setView_data_url(String view_data_url) {
        this.view_data_url = view_data_url;
    }

    public int getInvitation_num() {
        return invitation_num;
    }

    public void setInvitation_num(int invitation_num) {
        this.invitation_num = invitation_num;
    }

    public String getInvitation_text() {
        return invitation_text;
    }

    public void setInvitation_text(String invitation_text) {
        this.invitation_text = invitation_text;
    }

    public int getMsg_num() {
        return msg_num;
    }

    public void setMsg_num(int msg_num) {
        this.msg_num = msg_num;
    }

    public String getUpdes_url() {
        return updes_url;
    }

    public void setUpdes_url(String updes_url) {
        this.updes_url = updes_url;
    }

    public String getApply_tips() {
        return apply_tips;
    }

    public void setApply_tips(String apply_tips) {
        this.apply_tips = apply_tips;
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
     * Returns the stored list itself, so a caller's changes show up inside this object.
     */
    public List<Integer> getCounts() {
        return counts;
    }

    public void setCounts(List<Integer> counts) {
        this.counts = counts;
    }
}
