package com.cylalia.lib_core.rn.navigation.module;

/**
 * How many pages a pop request takes off the route stack.
 */
public class CountBean {

    private int count;

    public int getCount() {
        return count;
    }
}
