/*
 * Request body for an exchange claim. It bundles app system and language, merchant and shop ids,
 * the order and product model, the device mac, the user's name and email, a problem description,
 * type and images, and a postal address split into postcode, street, floor, city, area and
 * country. Every field is set on its own through a setter and nothing is checked, so callers must
 * fill whatever the receiver needs before passing the object on. No constructor is declared, so
 * the implicit no-argument one leaves strings null and numbers at 0.
 */
package com.cylalia.lib_core.bean.amz;

public class AmazonFastExchangeReq {
    private String appSystem;
    private String appLang;
    /**
     * Both ids are primitive longs, so an id that was never set reads as 0 rather than null, and
     * callers cannot tell a real 0 from an unset one.
     */
    private long amzMerchantId;
    private long amzShopId;
    private String orderId;
    private String productModel;
    /**
     * The mac is stored exactly as given, with no format or case normalization.
     */
    private String mac;
    private String userName;
    private String userEmail;
    private String problemDesc;
    /**
     * All images travel as one String, not a list, and this class does no splitting or joining of
     * several images.
     */
    private String images;
    private String postcode;
    /**
     * Address parts are kept as separate fields and are never combined or checked against each
     * other here.
     */
    private String addrStreet;
    private String addrFloor;
    private String addrCity;
    private String addrArea;
    /**
     * Any int is accepted, with no range check, and the value is 0 when never set.
     */
    private int problemType;
    private String addrCountry;

    public String getAddrArea() {
        return addrArea;
    }

    public String getAddrCity() {
        return addrCity;
    }

    public String getAddrCountry() {
        return addrCountry;
    }

    public String getAddrFloor() {
        return addrFloor;
    }

    public String getAddrStreet() {
        return addrStreet;
    }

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

    public String getPostcode() {
        return postcode;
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

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddrArea(String addrArea) {
        this.addrArea = addrArea;
    }

    public void setAddrCity(String addrCity) {
        this.addrCity = addrCity;
    }

    public void setAddrCountry(String addrCountry) {
        this.addrCountry = addrCountry;
    }

    public void setAddrFloor(String addrFloor) {
        this.addrFloor = addrFloor;
    }

    public void setAddrStreet(String addrStreet) {
        this.addrStreet = addrStreet;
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

    public void setPostcode(String postcode) {
        this.postcode = postcode;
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

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, including user name, email and mac, so anything
        // that logs this string records that personal data too.
        return "AmazonFastExchangeReq{" +
                "appSystem='" + appSystem + '\'' +
                ", appLang='" + appLang + '\'' +
                ", amzMerchantId=" + amzMerchantId +
                ", amzShopId=" + amzShopId +
                ", orderId='" + orderId + '\'' +
                ", productModel='" + productModel + '\'' +
                ", mac='" + mac + '\'' +
                ", userName='" + userName + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", problemDesc='" + problemDesc + '\'' +
                ", images='" + images + '\'' +
                ", postcode='" + postcode + '\'' +
                ", addrStreet='" + addrStreet + '\'' +
                ", addrFloor='" + addrFloor + '\'' +
                ", addrCity='" + addrCity + '\'' +
                ", addrArea='" + addrArea + '\'' +
                ", problemType='" + problemType + '\'' +
                ", addrCountry='" + addrCountry + '\'' +
                '}';
    }
}
