/*
 * Pairs an int code with a single Alarm in data, the one-item counterpart of AlarmResult's
 * AlarmInfo payload; both fields are stored exactly as passed to their setters.
 */
package com.cylalia.lib_core.rn.device.model;

public class AlarmResult2 {
  private int code;
  private Alarm data;

  public int getCode() {
    return code;
  }

  public Alarm getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(Alarm data) {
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
