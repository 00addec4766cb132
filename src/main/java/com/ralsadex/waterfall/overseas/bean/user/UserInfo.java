/*
 * Holds a signed-in user's profile and tokens as read from JSON with Gson: login state and type,
 * two token pairs, ids, contact and location details, birthday and gender. Every field has a
 * getter and setter, and toString shows only login and contact fields. Instances are Serializable.
 */
package com.ralsadex.waterfall.overseas.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Each SerializedName fixes the JSON key, here equal to the field name, so renaming a Java
     * field does not change which key is read or written. Strings start empty and ints start at 0.
     * With the implicit no-arg constructor, Gson keeps these values for keys missing from the
     * JSON, though an explicit JSON null still sets a String field to null.
     */
    @SerializedName("loginState")
    private String loginState = "";
    @SerializedName("loginType")
    private String loginType = "";
    /**
     * utoken and rtoken are stored separately from accessToken and refreshToken; setting one pair
     * leaves the other unchanged.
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
     * birthday and gender are ints, not strings, so a JSON string value here fails Gson parsing
     * unless it holds a number.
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
     * Setters accept null and store it as given, replacing the empty-string default.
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

    @Override
    public String toString() {
        // Prints only loginState, loginType, phone and email; tokens, ids and the other profile
        // fields never appear in this output.
        return "UserInfo{" +
                "loginState='" + loginState + '\'' +
                ", loginType='" + loginType + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                '}';
    }

}
