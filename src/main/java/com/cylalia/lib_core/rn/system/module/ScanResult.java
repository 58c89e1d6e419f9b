/*
 * Holds an int result code together with a Scan payload. code stays 0 and data stays null until
 * their setters run.
 */
package com.cylalia.lib_core.rn.system.module;

public class ScanResult {

   private int code;
   private Scan data;

    public int getCode() {
        return code;
    }

    public Scan getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Scan data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ScanResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
