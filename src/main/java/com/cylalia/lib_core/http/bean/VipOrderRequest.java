package com.cylalia.lib_core.http.bean;

/**
 * Body of the vipPay create calls (paypal, alipay, wx).
 */
public class VipOrderRequest {
    private String membershipCardId;
    private String amount;
    private int devicePlan;
    private int number;
    private String macAddress;
    private String source;

    public void setMembershipCardId(String membershipCardId) {
        this.membershipCardId = membershipCardId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public void setSource(String source) {
        this.source = source;
    }
}
