/*
 * Couples an int operation value with a list of Contract objects; the setters store values
 * unchanged, so a null list stays null and prints as null in toString.
 */
package com.cylalia.lib_core.rn.device.model;

import java.util.List;

public class ContractOperation {
  private int operation;
  private List<Contract> list;

  public List<Contract> getList() {
    return list;
  }

  public int getOperation() {
    return operation;
  }

  public void setList(List<Contract> list) {
    this.list = list;
  }

  public void setOperation(int operation) {
    this.operation = operation;
  }

  @Override
  public String toString() {
    return "ContractOperation{" +
        "operation=" + operation +
        ", list=" + list +
        '}';
  }
}
