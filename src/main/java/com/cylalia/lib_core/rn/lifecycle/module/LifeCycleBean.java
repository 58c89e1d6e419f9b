/*
 * Pairs an int code with a LifeCycleBean2 payload, with getters, setters and a toString.
 */
package com.cylalia.lib_core.rn.lifecycle.module;

public class LifeCycleBean {
    private int code;
    /**
     * Null until set; toString then prints null for it.
     */
    private LifeCycleBean2 data;

    public int getCode() {
        return code;
    }

    public LifeCycleBean2 getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(LifeCycleBean2 data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LifeCyleBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
