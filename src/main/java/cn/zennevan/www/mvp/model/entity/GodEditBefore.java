/*
 * Holds a single editable contact profile as flat fields, plus the reply's status code and info
 * text, with no nested types. Each getter and setter stores and returns its value unchanged, with
 * no validation or formatting. Empty or malformed phone numbers, emails or dates therefore pass
 * through as given. Reference fields stay null and int fields stay 0 until set, and any form
 * filled from this bean has to handle both.
 */
package cn.zennevan.www.mvp.model.entity;

import java.io.Serializable;

/**
 * Gson bean for the GodEditBefore reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class GodEditBefore implements Serializable {
    private String avatar;
    private String name;
    private String nickName;
    /**
     * An int rather than text, so a value never set reads 0, the same as an explicit 0.
     */
    private int sex;
    private String mobile;
    private String we_phone;
    private String company;
    /**
     * Stored as free text; nothing here parses it or checks its date format.
     */
    private String birthday;
    private String wx;
    private String area;
    private String address;
    private String remark;
    /**
     * Its accessors are getPostiion and setPostiion, following the field name exactly, so callers
     * must use that spelling.
     */
    private String postiion;
    private String email;
    /**
     * Sits beside the profile fields rather than in a wrapper, so one object carries both the
     * reply outcome and the data.
     */
    private int status;
    private String info;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWe_phone() {
        return we_phone;
    }

    public void setWe_phone(String we_phone) {
        this.we_phone = we_phone;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPostiion() {
        return postiion;
    }

    public void setPostiion(String postiion) {
        this.postiion = postiion;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
}
