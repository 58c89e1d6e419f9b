/*
 * Wraps one Sedentary in data with an int code, both stored as given; toString shows data through
 * Sedentary's own string form.
 */
package com.cylalia.lib_core.rn.device.model;

public class SedentaryResult {
  private int code;
  private Sedentary data;

  public int getCode() {
    return code;
  }

  public Sedentary getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(Sedentary data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "SedentaryResult{" +
        "code=" + code +
        ", data=" + data +
        '}';
  }
}
