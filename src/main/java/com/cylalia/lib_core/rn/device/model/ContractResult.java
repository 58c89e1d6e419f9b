/*
 * Wraps a ContractInfo payload with an int code; code defaults to 0 and data to null until their
 * setters run, and toString nests the payload's own text.
 */
package com.cylalia.lib_core.rn.device.model;

public class ContractResult {
  private int code;
  private ContractInfo data;

  public int getCode() {
    return code;
  }

  public ContractInfo getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(ContractInfo data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "ContractResult{" +
        "code=" + code +
        ", data=" + data +
        '}';
  }
}
