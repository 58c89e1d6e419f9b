/*
 * Holds a shop id, a merchant id, an email-binding flag and a list of AmazonBanner items. Each has
 * a plain getter and setter that checks nothing.
 */
package com.cylalia.lib_core.http.bean;

import com.cylalia.lib_core.bean.amz.AmazonBanner;

import java.util.List;

/**
 * Gson bean. The boxed ids stay null when absent, and bindEmail defaults to false.
 */
public class AmzMacBean {

  private Long amzShopId;
  private Long amzMerchantId;
  private boolean bindEmail;
  /**
   * setBanners stores the caller's list reference and getBanners returns that same reference, so a
   * change made through either side shows in the other.
   */
  private List<AmazonBanner> banners;

  public Long getAmzMerchantId() {
    return amzMerchantId;
  }

  public Long getAmzShopId() {
    return amzShopId;
  }

  public List<AmazonBanner> getBanners() {
    return banners;
  }

  public boolean isBindEmail() {
    return bindEmail;
  }

  public void setAmzMerchantId(Long amzMerchantId) {
    this.amzMerchantId = amzMerchantId;
  }

  public void setAmzShopId(Long amzShopId) {
    this.amzShopId = amzShopId;
  }

  public void setBanners(List<AmazonBanner> banners) {
    this.banners = banners;
  }

  public void setBindEmail(boolean bindEmail) {
    this.bindEmail = bindEmail;
  }

  /**
   * bindEmail is left out of this output.
   */
  @Override
  public String toString() {
    // Ids that were never set print as null, e.g. amzShopId=null.
    return "AmzMacBean{" +
        "amzShopId=" + amzShopId +
        ", amzMerchantId=" + amzMerchantId +
        ", banners=" + banners +
        '}';
  }
}
