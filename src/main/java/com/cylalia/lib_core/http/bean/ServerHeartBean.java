/*
 * Plain holder for one heart rate record: max, min and avg as ints, details and all time values as
 * unparsed Strings, and a uid. Nothing checks that min ≤ avg ≤ max or that the times parse; the
 * ints default to 0 and the Strings to null until set.
 */
package com.cylalia.lib_core.http.bean;

/**
 * Description:心率数据
 */
public class ServerHeartBean {

  private String createTime;
  private String updateTime;
  private int uid;
  private int max;
  private int min;
  private int avg;
  /**
   * Kept as one opaque String; this class does not split or parse it.
   */
  private String details;
  private String dateTime;

  public int getAvg() {
    return avg;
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

  public int getMax() {
    return max;
  }

  public int getMin() {
    return min;
  }

  public int getUid() {
    return uid;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setAvg(int avg) {
    this.avg = avg;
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

  public void setMax(int max) {
    this.max = max;
  }

  public void setMin(int min) {
    this.min = min;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  @Override
  public String toString() {
    return "ServerHeartBean{" +
        "createTime='" + createTime + '\'' +
        ", updateTime='" + updateTime + '\'' +
        ", uid=" + uid +
        ", max=" + max +
        ", min=" + min +
        ", avg=" + avg +
        ", details='" + details + '\'' +
        ", dateTime='" + dateTime + '\'' +
        '}';
  }
}
