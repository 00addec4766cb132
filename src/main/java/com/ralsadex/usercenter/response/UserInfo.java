/*
 * Holds one user's account profile and tokens as read from JSON by Gson, with plain getters and
 * setters. Each field is mapped to its JSON key through its annotation, and it implements
 * Serializable so it can also pass through Java serialization. The fields start as empty strings
 * or zero, so keys missing from the JSON keep those values. The toString output leaves out the
 * tokens and identifiers.
 */
package com.ralsadex.usercenter.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Because no serialVersionUID is declared, Java derives one from the class shape, so adding or
 * removing fields makes earlier serialized copies unreadable.
 */
public class UserInfo implements Serializable {
    /**
     * The annotation pins the JSON key, so renaming a Java field does not change the wire name; an
     * explicit JSON null replaces the empty default with null.
     */
    @SerializedName("loginState")
    private String loginState = "";
    @SerializedName("loginType")
    private String loginType = "";
    /**
     * utoken and rtoken are held apart from accessToken and refreshToken; nothing in this class
     * links the two pairs.
     */
    @SerializedName("utoken")
    private String utoken = "";
    @SerializedName("rtoken")
    private String rtoken = "";
    @SerializedName("userId")
    private String userId = "";
    @SerializedName("username")
    private String username = "";
    @SerializedName("phone")
    private String phone = "";
    @SerializedName("nickName")
    private String nickName = "";
    /**
     * Numeric in JSON; a non-numeric value makes Gson fail the whole parse rather than keep 0.
     */
    @SerializedName("birthday")
    private int birthday = 0;
    @SerializedName("gender")
    private int gender = 0;
    @SerializedName("avatar")
    private String avatar = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("city")
    private String city = "";
    @SerializedName("region")
    private String region = "";
    @SerializedName("country")
    private String country = "";
    @SerializedName("bindType")
    private String bindType = "";
    @SerializedName("address")
    private String address = "";
    @SerializedName("accessToken")
    private String accessToken = "";
    @SerializedName("refreshToken")
    private String refreshToken = "";

    @Override
    public String toString() {
        // Only login state, login type, phone and email are printed; the tokens, user id and the
        // other profile fields stay out of any log that prints this object.
        return "UserInfo{" +
                "loginState='" + loginState + '\'' +
                ", loginType='" + loginType + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                '}';
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBindType() {
        return bindType;
    }

    public int getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getLoginState() {
        return loginState;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRegion() {
        return region;
    }

    public String getRtoken() {
        return rtoken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUtoken() {
        return utoken;
    }

    /**
     * Setters store the given value as is, null included, and do no checks.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLoginState(String loginState) {
        this.loginState = loginState;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRtoken(String rtoken) {
        this.rtoken = rtoken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }
}
