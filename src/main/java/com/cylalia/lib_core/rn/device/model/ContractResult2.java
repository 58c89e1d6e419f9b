/*
 * Pairs an int code with a single Contract in data, the one-item form of ContractResult; toString
 * embeds the Contract's own string form.
 */
package com.cylalia.lib_core.rn.device.model;

public class ContractResult2 {
  private int code;
  private Contract data;

  public int getCode() {
    return code;
  }

  public Contract getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(Contract data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "ContractResult2{" +
        "code=" + code +
        ", data=" + data +
        '}';
  }
}
