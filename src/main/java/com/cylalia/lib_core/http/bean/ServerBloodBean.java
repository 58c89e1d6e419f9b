/*
 * Holds a record with create and update times, a uid, max, min and avg values for SBP and for DBP,
 * and raw details and dateTime strings. Each field has a plain getter and setter.
 */
package com.cylalia.lib_core.http.bean;

/**
 * Description:血压数据
 */
public class ServerBloodBean {

  /**
   * Plain response holder with no validation.
   */
  private String createTime;
  private String updateTime;
  private int uid;
  /**
   * Ints read 0 when absent, so a missing value and a real 0 look the same.
   */
  private int maxSBP;
  /**
   * Setters take each value alone, so nothing keeps minSBP at or below avgSBP and maxSBP. A record
   * such as max 110 and min 120 is stored unchanged.
   */
  private int minSBP;
  private int avgSBP;
  /**
   * The DBP trio follows the same rule, and nothing compares DBP values with SBP values.
   */
  private int maxDBP;
  private int minDBP;
  private int avgDBP;
  /**
   * Kept as raw strings; nothing here parses details or dateTime.
   */
  private String details;
  /**
   * dateTime sits beside createTime and updateTime, and all three are free strings with no format
   * enforced here.
   */
  private String dateTime;

  public int getAvgDBP() {
    return avgDBP;
  }

  public int getAvgSBP() {
    return avgSBP;
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getDateTime() {
    return dateTime;
  }

  public String getDetails() {
    return details;
  }

  public int getMaxDBP() {
    return maxDBP;
  }

  public int getMaxSBP() {
    return maxSBP;
  }

  public int getMinDBP() {
    return minDBP;
  }

  public int getMinSBP() {
    return minSBP;
  }

  public int getUid() {
    return uid;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setAvgDBP(int avgDBP) {
    this.avgDBP = avgDBP;
  }

  public void setAvgSBP(int avgSBP) {
    this.avgSBP = avgSBP;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setDateTime(String dateTime) {
    this.dateTime = dateTime;
  }

  public void setDetails(String details) {
    this.details = details;
  }

  public void setMaxDBP(int maxDBP) {
    this.maxDBP = maxDBP;
  }

  public void setMaxSBP(int maxSBP) {
    this.maxSBP = maxSBP;
  }

  public void setMinDBP(int minDBP) {
    this.minDBP = minDBP;
  }

  public void setMinSBP(int minSBP) {
    this.minSBP = minSBP;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  /**
   * Lists every field in declaration order.
   */
  @Override
  public String toString() {
    // A null string prints in quotes as 'null', e.g. details='null', which looks the same as the
    // literal text null.
    return "ServerBloodBean{" +
        "createTime='" + createTime + '\'' +
        ", updateTime='" + updateTime + '\'' +
        ", uid=" + uid +
        ", maxSBP=" + maxSBP +
        ", minSBP=" + minSBP +
        ", avgSBP=" + avgSBP +
        ", maxDBP=" + maxDBP +
        ", minDBP=" + minDBP +
        ", avgDBP=" + avgDBP +
        ", details='" + details + '\'' +
        ", dateTime='" + dateTime + '\'' +
        '}';
  }
}
