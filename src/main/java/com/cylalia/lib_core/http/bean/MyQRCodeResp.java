/*
 * Plain holder for a QR code response, filled through its setters and read through its getters,
 * with no checks or conversion between them; the int fields default to 0 and the String fields to
 * null until set.
 */
package com.cylalia.lib_core.http.bean;

/**
 * Description: 二维码返回数据
 */
public class MyQRCodeResp {

  private int type;
  private String qrCodeText;
  private int height;
  private int width;
  private String buffer;
  private int checkSum;
  private String remark;

  public String getBuffer() {
    return buffer;
  }

  public int getCheckSum() {
    return checkSum;
  }

  public int getHeight() {
    return height;
  }

  public String getQrCodeText() {
    return qrCodeText;
  }

  public String getRemark() {
    return remark;
  }

  public int getType() {
    return type;
  }

  public int getWidth() {
    return width;
  }

  public void setBuffer(String buffer) {
    this.buffer = buffer;
  }

  public void setCheckSum(int checkSum) {
    this.checkSum = checkSum;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setQrCodeText(String qrCodeText) {
    this.qrCodeText = qrCodeText;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  @Override
  public String toString() {
    // Each String field is wrapped in single quotes, and a null String field prints as 'null', so
    // a missing value cannot be told apart from the literal text null.
    return "MyQRCodeResp{" +
        "type=" + type +
        ", qrCodeText='" + qrCodeText + '\'' +
        ", height=" + height +
        ", width=" + width +
        ", buffer='" + buffer + '\'' +
        ", checkSum=" + checkSum +
        ", remark='" + remark + '\'' +
        '}';
  }
}
