/*
 * Holds two int settings, measure and temperature, as bare codes; the class does no conversion and
 * does not restrict which numbers they may take.
 */
package com.cylalia.lib_core.rn.device.model;

public class Unit {
  /**
   * 度量衡
   */
  private int measure;
  /**
   * 温度单位
   */
  private int temperature;

  public int getMeasure() {
    return measure;
  }

  public int getTemperature() {
    return temperature;
  }

  public void setMeasure(int measure) {
    this.measure = measure;
  }

  public void setTemperature(int temperature) {
    this.temperature = temperature;
  }

  @Override
  public String toString() {
    return "Unit{" +
        "measure=" + measure +
        ", temperature=" + temperature +
        '}';
  }
}
