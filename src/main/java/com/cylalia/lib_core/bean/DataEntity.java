/*
 * Wraps any number of values in one Serializable holder whose toString lists them. The varargs
 * array is stored as given, not copied.
 */
package com.cylalia.lib_core.bean;

import java.io.Serializable;
import java.util.Arrays;

public class DataEntity implements Serializable {
    public Object[] dataArray;

    public DataEntity(Object... datas) {
        this.dataArray = datas;
    }

    @Override
    public String toString() {
        return "DataEntity{" +
                "dataArray=" + Arrays.toString(dataArray) +
                '}';
    }
}
