/*
 * Couples an int operation value with a list of Alarm objects, storing both as given with no check
 * of the value's range or of a null or empty list.
 */
package com.cylalia.lib_core.rn.device.model;

import java.util.List;

public class AlarmOperation {
  private int operation;
  private List<Alarm> list;

  public List<Alarm> getList() {
    return list;
  }

  public int getOperation() {
    return operation;
  }

  public void setList(List<Alarm> list) {
    this.list = list;
  }

  public void setOperation(int operation) {
    this.operation = operation;
  }

  @Override
  public String toString() {
    return "AlarmOperation{" +
        "operation=" + operation +
        ", list=" + list +
        '}';
  }
}
