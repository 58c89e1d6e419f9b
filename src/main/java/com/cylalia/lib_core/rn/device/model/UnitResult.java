/*
 * Wraps one Unit in data with an int code; the fields default to 0 and null until the setters run.
 */
package com.cylalia.lib_core.rn.device.model;

public class UnitResult {
  private int code;
  private Unit data;

  public int getCode() {
    return code;
  }

  public Unit getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(Unit data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "UnitResult{" +
        "code=" + code +
        ", data=" + data +
        '}';
  }
}
