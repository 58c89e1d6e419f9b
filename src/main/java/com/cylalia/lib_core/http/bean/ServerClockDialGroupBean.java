/*
 * Plain holder for a clock dial group: an id plus Chinese and English names, set and read through
 * accessors with no checks.
 */
package com.cylalia.lib_core.http.bean;

public class ServerClockDialGroupBean {

  /**
   * Boxed Long, so the id stays null until set, unlike a primitive that would default to 0.
   */
  private Long id;
  private String cnName;
  private String enName;

  public String getCnName() {
    return cnName;
  }

  public String getEnName() {
    return enName;
  }

  public Long getId() {
    return id;
  }

  public void setCnName(String cnName) {
    this.cnName = cnName;
  }

  public void setEnName(String enName) {
    this.enName = enName;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @Override
  public String toString() {
    return "ServerClockDialGroupBean{" +
        "id=" + id +
        ", cnName='" + cnName + '\'' +
        ", enName='" + enName + '\'' +
        '}';
  }
}
