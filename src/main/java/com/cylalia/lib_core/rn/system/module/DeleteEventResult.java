/*
 * Holds an int result code together with a DeleteEvent payload. The fields start as 0 and null and
 * change only through their setters.
 */
package com.cylalia.lib_core.rn.system.module;

public class DeleteEventResult {


   private int code;
   private DeleteEvent data;

    public int getCode() {
        return code;
    }

    public DeleteEvent getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DeleteEvent data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DeleteEventResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
