package com.cylalia.lib_core.bean.appstore;

/**
 * One watch app offered for the bound device, from adapter/watchApps or the adapter's ext settings:
 * its id, its number in the app list and the address of its install file.
 */
public class AppMarket {
    private int id;
    private int number;
    private String file;

    public AppMarket(int id, int number, String file) {
        this.id = id;
        this.number = number;
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public int getNumber() {
        return number;
    }
}
