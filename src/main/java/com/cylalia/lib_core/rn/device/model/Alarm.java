/*
 * Mutable bean for one alarm, holding a nullable Long id, an enable flag, an hour and a minute, an
 * int label and a boolean array named weeks. All of these are read and written only through plain
 * getters and setters, with no validation.
 */
package com.cylalia.lib_core.rn.device.model;

public class Alarm {
  private Long id;
  private boolean enable;
  private int hour;
  private int label;
  private int minute;
  /**
   * getWeeks and setWeeks pass this same array reference in and out, so changes a caller makes to
   * the array show up in this Alarm.
   */
  private boolean[] weeks;

  public int getHour() {
    return hour;
  }

  public Long getId() {
    return id;
  }

  public int getLabel() {
    return label;
  }

  public int getMinute() {
    return minute;
  }

  public boolean[] getWeeks() {
    return weeks;
  }

  public boolean isEnable() {
    return enable;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  public void setHour(int hour) {
    this.hour = hour;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setLabel(int label) {
    this.label = label;
  }

  public void setMinute(int minute) {
    this.minute = minute;
  }

  public void setWeeks(boolean[] weeks) {
    this.weeks = weeks;
  }

  @Override
  public String toString() {
    return "Alarm{" +
        "id=" + id +
        ", enable=" + enable +
        ", hour=" + hour +
        ", label=" + label +
        ", minute=" + minute +
        ", weeks=" + weeks +
        '}';
  }
}
