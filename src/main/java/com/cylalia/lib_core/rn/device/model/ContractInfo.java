/*
 * Holds a list of Contract objects with an int maxCount; the two are independent fields, so
 * nothing here keeps the list's size at or below maxCount.
 */
package com.cylalia.lib_core.rn.device.model;

import java.util.List;

public class ContractInfo {

  private int maxCount;
  private List<Contract> list;

  public List<Contract> getList() {
    return list;
  }

  public int getMaxCount() {
    return maxCount;
  }

  public void setList(List<Contract> list) {
    this.list = list;
  }

  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
  }

  @Override
  public String toString() {
    return "ContractInfo{" +
        "maxCount=" + maxCount +
        ", list=" + list +
        '}';
  }
}
