package com.cylalia.lib_core.rn.user.model;

/**
 * Query from a page: the date and the range type (0 day, 1 week, 2 month, 3 year).
 */
public class UserRequest {

    private String date;
    private int type;

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }
}
