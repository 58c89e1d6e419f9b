/*
 * Mutable bean with an enable flag, a start time and an end time each split into hour and minute,
 * a boolean array weeks, and int values remind, threshold and supportType. Every field is a plain
 * get/set value with no validation. Nothing here requires the start to come before the end, and
 * hours or minutes outside clock ranges are kept as given.
 */
package com.cylalia.lib_core.rn.device.model;

public class Sedentary {
  private boolean enable;
  private int endHour;
  private int endMinute;
  private int remind;
  private int startHour;
  private int startMinute;
  private int supportType;
  private int threshold;
  /**
   * getWeeks and setWeeks share this array reference with the caller rather than copying it.
   */
  private boolean[] weeks;

  public int getEndHour() {
    return endHour;
  }

  public int getEndMinute() {
    return endMinute;
  }

  public int getRemind() {
    return remind;
  }

  public int getStartHour() {
    return startHour;
  }

  public int getStartMinute() {
    return startMinute;
  }

  public int getSupportType() {
    return supportType;
  }

  public int getThreshold() {
    return threshold;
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

  public void setEndHour(int endHour) {
    this.endHour = endHour;
  }

  public void setEndMinute(int endMinute) {
    this.endMinute = endMinute;
  }

  public void setRemind(int remind) {
    this.remind = remind;
  }

  public void setStartHour(int startHour) {
    this.startHour = startHour;
  }

  public void setStartMinute(int startMinute) {
    this.startMinute = startMinute;
  }

  public void setSupportType(int supportType) {
    this.supportType = supportType;
  }

  public void setThreshold(int threshold) {
    this.threshold = threshold;
  }

  public void setWeeks(boolean[] weeks) {
    this.weeks = weeks;
  }

  @Override
  public String toString() {
    // The fields are printed in a different order from their declaration, starting with weeks.
    // Because weeks is an array, it appears as an array reference rather than as its flag values.
    return "Sedentary{" +
        "weeks=" + weeks +
        ", remind=" + remind +
        ", endHour=" + endHour +
        ", enable=" + enable +
        ", endMinute=" + endMinute +
        ", startHour=" + startHour +
        ", startMinute=" + startMinute +
        ", threshold=" + threshold +
        ", supportType=" + supportType +
        '}';
  }
}
