package com.cylalia.lib_core.rn.user.model;

/**
 * Result code with the user's profile.
 */
public class UserResult {

    private int code;
    private User data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(User data) {
        this.data = data;
    }
}
