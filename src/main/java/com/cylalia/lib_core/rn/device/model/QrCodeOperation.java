/*
 * Carries the values for one QR code action: an int operation, an int type, the code string and a
 * remark label. All four are stored as passed, and toString wraps the two strings in single
 * quotes.
 */
package com.cylalia.lib_core.rn.device.model;

public class QrCodeOperation {
  private int operation;
  private int type;

  /**
   * A null code or remark is printed by toString as the quoted text 'null', because string
   * concatenation turns null into that word.
   */
  private String code;

  /**
   * 标签/备注
   */
  private String remark;

  public String getCode() {
    return code;
  }

  public int getOperation() {
    return operation;
  }

  public String getRemark() {
    return remark;
  }

  public int getType() {
    return type;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setOperation(int operation) {
    this.operation = operation;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "QrCodeOperation{" +
        "operation=" + operation +
        ", type=" + type +
        ", code='" + code + '\'' +
        ", remark='" + remark + '\'' +
        '}';
  }
}
