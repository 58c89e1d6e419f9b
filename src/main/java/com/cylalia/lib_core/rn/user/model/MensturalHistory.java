package com.cylalia.lib_core.rn.user.model;

/**
 * Days, as yyyy-MM-dd, the user marked as period days.
 */
public class MensturalHistory {

    private String[] menstrualDays;

    public String[] getMenstrualDays() {
        return menstrualDays;
    }

    public void setMenstrualDays(String[] menstrualDays) {
        this.menstrualDays = menstrualDays;
    }
}
