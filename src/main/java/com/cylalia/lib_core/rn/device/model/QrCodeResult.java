/*
 * Pairs an int code with a list of QrCode entries as data, where the other result wrappers here
 * carry a single object or an info holder.
 */
package com.cylalia.lib_core.rn.device.model;

import java.util.List;

public class QrCodeResult {
  private int code;
  private List<QrCode> data;

  public int getCode() {
    return code;
  }

  public List<QrCode> getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(List<QrCode> data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "QrCodeResult{" +
        "code=" + code +
        ", data=" + data +
        '}';
  }
}
