package com.cylalia.lib_core.rn.device.model;

/**
 * One contact as the React Native pages read and write it: its id (the stored order), name
 * and phone number.
 */
public class Contract {

    private int id;
    private String name;
    private String phone;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
