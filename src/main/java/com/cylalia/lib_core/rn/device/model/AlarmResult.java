/*
 * Wraps an AlarmInfo payload in data alongside an int code; both are stored as given, and data
 * stays null until setData is called.
 */
package com.cylalia.lib_core.rn.device.model;

public class AlarmResult {
  private int code;
  private AlarmInfo data;

  public int getCode() {
    return code;
  }

  public AlarmInfo getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(AlarmInfo data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "AlarmResult{" +
        "code=" + code +
        ", data=" + data +
        '}';
  }
}
