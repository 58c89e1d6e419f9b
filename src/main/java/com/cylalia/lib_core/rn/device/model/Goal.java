/*
 * Holds two int goal values, step and sleep, with plain accessors; no unit or range is enforced,
 * so zero or negative values are kept as set.
 */
package com.cylalia.lib_core.rn.device.model;

public class Goal {
  private int step;
  private int sleep;

  public int getSleep() {
    return sleep;
  }

  public int getStep() {
    return step;
  }

  public void setSleep(int sleep) {
    this.sleep = sleep;
  }

  public void setStep(int step) {
    this.step = step;
  }

  @Override
  public String toString() {
    return "Goal{" +
        "step=" + step +
        ", sleep=" + sleep +
        '}';
  }
}
