/*
 * Pairs a list of Alarm objects with an int maxCount; both are plain get/set fields, and toString
 * embeds each Alarm through the list's own toString.
 */
package com.cylalia.lib_core.rn.device.model;

import java.util.List;

public class AlarmInfo {

  private int maxCount;
  private List<Alarm> list;

  public List<Alarm> getList() {
    return list;
  }

  public int getMaxCount() {
    return maxCount;
  }

  public void setList(List<Alarm> list) {
    this.list = list;
  }

  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
  }

  @Override
  public String toString() {
    return "AlarmInfo{" +
        "maxCount=" + maxCount +
        ", list=" + list +
        '}';
  }
}
