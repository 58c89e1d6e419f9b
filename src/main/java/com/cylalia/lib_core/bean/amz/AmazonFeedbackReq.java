/*
 * Request body for a feedback report. It has the same app, merchant, shop, order, product, mac,
 * user, problem description, images and problem type fields as AmazonFastExchangeReq, plus a title
 * and without any address fields. It is a mutable bean with only getters and setters, no
 * validation and the implicit no-argument constructor, so unset strings stay null and unset
 * numbers stay 0.
 */
package com.cylalia.lib_core.bean.amz;

public class AmazonFeedbackReq {
    private String appSystem;
    private String appLang;
    /**
     * Primitive longs, so an id that was never set reads as 0.
     */
    private long amzMerchantId;
    private long amzShopId;
    private String orderId;
    private String productModel;
    private String mac;
    private String userName;
    private String userEmail;
    /**
     * The title is the only field this request has that the exchange request lacks.
     */
    private String title;
    private String problemDesc;
    /**
     * All images are held in a single String, and nothing here splits or joins them.
     */
    private String images;
    /**
     * Takes any int without a range check and is 0 when unset.
     */
    private int problemType;

    public long getAmzMerchantId() {
        return amzMerchantId;
    }

    public long getAmzShopId() {
        return amzShopId;
    }

    public String getAppLang() {
        return appLang;
    }

    public String getAppSystem() {
        return appSystem;
    }

    public String getImages() {
        return images;
    }

    public String getMac() {
        return mac;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public int getProblemType() {
        return problemType;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getTitle() {
        return title;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public void setAmzMerchantId(long amzMerchantId) {
        this.amzMerchantId = amzMerchantId;
    }

    public void setAmzShopId(long amzShopId) {
        this.amzShopId = amzShopId;
    }

    public void setAppLang(String appLang) {
        this.appLang = appLang;
    }

    public void setAppSystem(String appSystem) {
        this.appSystem = appSystem;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields in declaration order, including user email and mac, which
        // matters when the result is logged.
        return "AmazonFeedbackReq{" +
                "appSystem='" + appSystem + '\'' +
                ", appLang='" + appLang + '\'' +
                ", amzMerchantId=" + amzMerchantId +
                ", amzShopId=" + amzShopId +
                ", orderId='" + orderId + '\'' +
                ", productModel='" + productModel + '\'' +
                ", mac='" + mac + '\'' +
                ", userName='" + userName + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", title='" + title + '\'' +
                ", problemDesc='" + problemDesc + '\'' +
                ", images='" + images + '\'' +
                ", problemType='" + problemType + '\'' +
                '}';
    }
}
