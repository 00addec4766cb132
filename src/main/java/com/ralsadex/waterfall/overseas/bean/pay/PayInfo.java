/*
 * Describes what it costs to watch one video: pay type, original and shown prices, trailers, and
 * the user's order state nested as a PayAuthInfo under the JSON key "userOrderInfo". isPaidOrder
 * combines the pay type with that order state. Subscription types count as paid while the order is
 * not expired. Other types need a completed purchase with time left or unlimited time.
 */
package com.ralsadex.waterfall.overseas.bean.pay;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.waterfall.overseas.bean.v3.Trailer;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 支付数据模型
 */
public class PayInfo implements Serializable{

    private static final long serialVersionUID = 6055584738326554916L;
    
    /**
     * Only 3 and 4 count as subscriptions in isSubscribeProduct; buy (1) and rent (2) go through
     * the purchase check in isPaidOrder.
     */
    public static final int PAY_TYPE_BUY = 1;
    public static final int PAY_TYPE_RENT = 2;
    /** 包月 */
    public static final int PAY_TYPE_SUBS_PER_MONTH = 3;
    /** 包年 */
    public static final int PAY_TYPE_SUBS_PER_YEAR= 4;

    /**
     * Source-retained, so it leaves nothing in the class file and serves only as a compile-time
     * marker.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {

    }

    private String category;

    private String googlePrice;

    /**
     * 等级
     */
    @SerializedName("level")
    private int level;

    /**
     * 原始价格
     */
    @SerializedName("originalPrice")
    private double originalPrice;
    
    @SerializedName("payType")
    private int payType;
    /**
     * 显示的价格
     */
    @SerializedName("presentPrice")
    private double presentPrice;

    /**
     * 试看亮点时间
     */
    private String tryLookRange;
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("videoName")
    private String videoName;
    @SerializedName("userOrderInfo")
    private PayAuthInfo payAuthInfo;

    @SerializedName("trailers")
    private List<Trailer> trailers;

    /**
     * Filled from the JSON key "identfier", spelled exactly so.
     */
    @SerializedName("identfier")
    private String identifier;

    public String getCategory() {
        return category;
    }

    public String getGooglePrice() {
        return googlePrice;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getLevel() {
        return level;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public PayAuthInfo getPayAuthInfo() {
        return payAuthInfo;
    }

    public int getPayType() {
        return payType;
    }

    public double getPresentPrice() {
        return presentPrice;
    }

    public List<Trailer> getTrailers() {
        return trailers;
    }

    public String getTryLookRange() {
        return tryLookRange;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    /**
     * 判断是否为已经支付的订单
     */
    public boolean isPaidOrder() {
        // A missing order state means not paid in both branches. Examples: a rental with
        // purchaseState 0 and leftTime 3600 is paid, but with leftTime 0 it is not. A monthly
        // subscription with isExpired false is paid whatever its leftTime or purchaseState.
        PayAuthInfo auth = getPayAuthInfo();
        if (isSubscribeProduct()) {
            // 对于订阅的商品，只要订单没过期，就视为已支付
            return auth != null && !auth.isExpire();
        } else {
            // 对于其它商品，如果用户已购买，且未过期（或者没有时间限制），就视为已支付
            return auth != null && auth.hasPurchased()
                    && (auth.getLeftTime() > 0 || auth.getLeftTime() == -1);
        }
    }

    /**
     * 判断当前商品是否为 订阅商品
     */
    public boolean isSubscribeProduct() {
        // An unset payType of 0 is treated as not a subscription.
        return payType == PAY_TYPE_SUBS_PER_MONTH || payType == PAY_TYPE_SUBS_PER_YEAR;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGooglePrice(String googlePrice) {
        this.googlePrice = googlePrice;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPayAuthInfo(PayAuthInfo payAuthInfo) {
        this.payAuthInfo = payAuthInfo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPresentPrice(double presentPrice) {
        this.presentPrice = presentPrice;
    }

    public void setTrailers(List<Trailer> trailers) {
        this.trailers = trailers;
    }

    public void setTryLookRange(String tryLookRange) {
        this.tryLookRange = tryLookRange;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public String toString() {
        // Prints only the nested order state, so prices and ids stay out of the text.
        return "PayInfo{" +
                "payAuthInfo=" + payAuthInfo +
                '}';
    }
}
