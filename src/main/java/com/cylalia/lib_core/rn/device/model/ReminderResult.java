/*
 * Wraps one Reminder in data with an int code; the fields keep whatever values their setters
 * received, and toString uses the Reminder's own text for data.
 */
package com.cylalia.lib_core.rn.device.model;

public class ReminderResult {
  private int code;
  private Reminder data;

  public int getCode() {
    return code;
  }

  public Reminder getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(Reminder data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "ReminderResult{" +
        "code=" + code +
        ", data=" + data +
        '}';
  }
}
