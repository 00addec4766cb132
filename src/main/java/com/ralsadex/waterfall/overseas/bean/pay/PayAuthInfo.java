/*
 * Holds an order's purchase and verification state as returned by a server in JSON, with nearly
 * every field bound by @SerializedName. Most fields are boxed and stay null when the response
 * leaves them out. The expiry time, time left and expired flag are primitives that default to 0, 0
 * and false. PayInfo reads hasPurchased, isExpire and getLeftTime to decide whether content counts
 * as paid, and isCheckSuccess reports whether the order passed verification.
 */
package com.ralsadex.waterfall.overseas.bean.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayAuthInfo implements Serializable {
    /**
     * 校验成功
     */
    public static final int AUTH_SUCCESS = 1;
    /**
     * 校验失败
     */
    public static final int AUTH_FAIL = 0;
    private static final long serialVersionUID = 3724967926912141502L;
    @SerializedName("acknowledgementState")
    private Integer acknowledgementState;
    @SerializedName("checkState")
    private Integer checkState;
    @SerializedName("consumptionState")
    private Integer consumptionState;
    @SerializedName("createTime")
    private Long createTime;
    @SerializedName("delflag")
    private Integer delflag;
    @SerializedName("id")
    private Long id;
    @SerializedName("kind")
    private String kind;
    @SerializedName("obfuscatedAccountId")
    private String obfuscatedAccountId;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderTradeNo")
    private String orderTradeNo;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productName")
    private String productName;
    @SerializedName("productType")
    private Integer productType;
    /**
     * hasPurchased counts only the value 0 as purchased; any other value means not purchased.
     */
    @SerializedName("purchaseState")
    private Integer purchaseState;
    @SerializedName("purchaseTime")
    private Long purchaseTime;
    /**
     * Kept as text, unlike purchaseTime, which is a Long; nothing here converts between the two.
     */
    @SerializedName("purchaseTimeMillis")
    private String purchaseTimeMillis;
    @SerializedName("purchaseToken")
    private String purchaseToken;
    @SerializedName("purchaseType")
    private Integer purchaseType;
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("updateTime")
    private Long updateTime;
    /**
     * Read from the JSON key expiryTimeMillis; if the key is missing it stays 0.
     */
    @SerializedName("expiryTimeMillis")
    private long expireTimeMills;

    /**
     * Read from "timeLeft". For non-subscription products, PayInfo.isPaidOrder accepts a value
     * above 0 or exactly -1. So 0, which is also the default when the key is missing, or any other
     * negative value means not paid.
     */
    @SerializedName("timeLeft")
    private long leftTime;

    /**
     * 是否过期，true为过期，false为未过期
     */
    @SerializedName("isExpired")
    private boolean expire;

    private String ObfuscatedProfileId;

    /**
     * 判断订单是否已购买：purchaseState 为 0 时返回true
     */
    public boolean hasPurchased() {return purchaseState == 0;}

    /**
     * 此接口判断当前订单是否过期，返回true则表示过期。
     */
    public boolean isExpire() {
        // Returns the parsed isExpired flag as is; it never compares expireTimeMills with the
        // current time.
        return expire;
    }

    /**
     * Overrides the parsed flag; PayInfo.isPaidOrder reads it for subscription products.
     */
    public void setExpire(boolean isExpire) {
        expire = isExpire;
    }


    @Override
    public String toString() {
        // Includes order ids and state fields only; the purchase token, account ids and every time
        // except expiry are left out.
        return "PayAuthInfo{" +
                "orderId='" + orderId + '\'' +
                ", orderTradeNo='" + orderTradeNo + '\'' +
                ", acknowledgementState=" + acknowledgementState +
                ", consumptionState=" + consumptionState +
                ", checkState=" + checkState +
                ", expireTimeMills=" + expireTimeMills +
                ", expire=" + expire +
                '}';
    }

    /**
     * 判断当前订单是否校验成功
     *
     * @return 校验结果
     */
    public boolean isCheckSuccess() {
        // Only a checkState equal to AUTH_SUCCESS (1) returns true; AUTH_FAIL (0) and any other
        // value return false. The Integer is unboxed, so this compares by value.
        return checkState == AUTH_SUCCESS;
    }

    public Integer getAcknowledgementState() {
        return acknowledgementState;
    }

    public Integer getCheckState() {
        return checkState;
    }

    public Integer getConsumptionState() {
        return consumptionState;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getDelflag() {
        return delflag;
    }

    /**
     * Value as parsed; 0 when the response had no expiryTimeMillis key.
     */
    public long getExpireTimeMills() {
        return expireTimeMills;
    }

    public Long getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public String getObfuscatedProfileId() {
        return ObfuscatedProfileId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTradeNo() {
        return orderTradeNo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getProductType() {
        return productType;
    }

    public Integer getPurchaseState() {
        return purchaseState;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseTimeMillis() {
        return purchaseTimeMillis;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public Integer getPurchaseType() {
        return purchaseType;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setAcknowledgementState(Integer acknowledgementState) {
        this.acknowledgementState = acknowledgementState;
    }

    public void setCheckState(Integer checkState) {
        this.checkState = checkState;
    }

    public void setConsumptionState(Integer consumptionState) {
        this.consumptionState = consumptionState;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDelflag(Integer delflag) {
        this.delflag = delflag;
    }

    public void setExpireTimeMills(long expireTimeMills) {
        this.expireTimeMills = expireTimeMills;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setObfuscatedAccountId(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public void setObfuscatedProfileId(String obfuscatedProfileId) {
        ObfuscatedProfileId = obfuscatedProfileId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTradeNo(String orderTradeNo) {
        this.orderTradeNo = orderTradeNo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setPurchaseState(Integer purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseTimeMillis(String purchaseTimeMillis) {
        this.purchaseTimeMillis = purchaseTimeMillis;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setPurchaseType(Integer purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
