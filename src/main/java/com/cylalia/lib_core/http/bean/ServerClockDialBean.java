/*
 * Holds one dial entry: an id, a name, a display image string, background width and height, and a
 * dynamic flag. Each has a plain getter and setter.
 */
package com.cylalia.lib_core.http.bean;

public class ServerClockDialBean {

  /**
   * Boxed, so it reads null when the JSON omits it.
   */
  private Long id;
  /**
   * name and displayImage are null until set. displayImage is stored as given and is not loaded or
   * checked here.
   */
  private String name;
  private String displayImage;
  /**
   * Width and height read 0 when absent.
   */
  private int backgroundWidth;
  private int backgroundHeight;
  /**
   * This is a primitive, so it is false until set and cannot tell a missing value from false.
   */
  private boolean dynamic;

  public int getBackgroundHeight() {
    return backgroundHeight;
  }

  public int getBackgroundWidth() {
    return backgroundWidth;
  }

  public String getDisplayImage() {
    return displayImage;
  }

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  /**
   * Boolean getter uses the "is" prefix; the JSON name is still "dynamic".
   */
  public boolean isDynamic() {
    return dynamic;
  }

  public void setBackgroundHeight(int backgroundHeight) {
    this.backgroundHeight = backgroundHeight;
  }

  public void setBackgroundWidth(int backgroundWidth) {
    this.backgroundWidth = backgroundWidth;
  }

  public void setDisplayImage(String displayImage) {
    this.displayImage = displayImage;
  }

  public void setDynamic(boolean dynamic) {
    this.dynamic = dynamic;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    // An unset id prints as id=null, while unset sizes print as 0.
    return "ServerClockDialBean{" +
        "id=" + id +
        ", name='" + name + '\'' +
        ", displayImage='" + displayImage + '\'' +
        ", backgroundWidth=" + backgroundWidth +
        ", backgroundHeight=" + backgroundHeight +
        ", dynamic=" + dynamic +
        '}';
  }
}
