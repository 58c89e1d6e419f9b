/*
 * Pairs an int result code with an AddEvent payload as a plain holder. code stays 0 and data stays
 * null until their setters run.
 */
package com.cylalia.lib_core.rn.system.module;

public class AddEventResult {

   private int code;
   private AddEvent data;

    public int getCode() {
        return code;
    }

    public AddEvent getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(AddEvent data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AddEventResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
