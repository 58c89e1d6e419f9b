/*
 * Wraps an int result code and a list of CourseEvent items. The CourseEvent used is the one
 * imported from the bean.course package, not the class of that name in this package.
 */
package com.cylalia.lib_core.rn.system.module;

import com.cylalia.lib_core.bean.course.CourseEvent;

import java.util.List;

public class CourseEventResult {

    private int code;

    /**
     * The list is stored as given, with no copy, and stays null until set.
     */
    private List<CourseEvent> data;

    public int getCode() {
        return code;
    }

    public List<CourseEvent> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<CourseEvent> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CourseEventResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
