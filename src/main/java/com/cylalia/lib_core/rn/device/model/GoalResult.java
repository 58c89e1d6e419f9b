/*
 * Wraps one Goal in data with an int code; if setData is never called or is given null, data stays
 * null and toString prints null.
 */
package com.cylalia.lib_core.rn.device.model;

public class GoalResult {
  private int code;
  private Goal data;

  public int getCode() {
    return code;
  }

  public Goal getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(Goal data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "GoalResult{" +
        "code=" + code +
        ", data=" + data +
        '}';
  }
}
