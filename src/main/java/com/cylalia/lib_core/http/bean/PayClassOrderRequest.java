package com.cylalia.lib_core.http.bean;

/**
 * Body of pay/order/create.
 */
public class PayClassOrderRequest {
    private int id;
    private int payType;
    private int payMethod;
    private int devicePlan;
    private int number;
    private String macAddress;

    public int getPayMethod() {
        return payMethod;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setDevicePlan(int devicePlan) {
        this.devicePlan = devicePlan;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
