/*
 * Carries two display settings that a PagerBean holds for its page: an int orientation type and
 * whether the back gesture is turned off. They default to 0 and false until set.
 */
package com.cylalia.lib_core.rn.navigation.module;

public class Extras {

   private int orientationType;
   private boolean backGestureDisabled;

    public int getOrientationType() {
        return orientationType;
    }

    public boolean isBackGestureDisabled() {
        return backGestureDisabled;
    }

    public void setBackGestureDisabled(boolean backGestureDisabled) {
        this.backGestureDisabled = backGestureDisabled;
    }

    public void setOrientationType(int orientationType) {
        this.orientationType = orientationType;
    }

    @Override
    public String toString() {
        return "Extras{" +
                "orientationType=" + orientationType +
                ", backGestureDisabled=" + backGestureDisabled +
                '}';
    }
}
