package com.cylalia.lib_core.http.bean;

/**
 * A verified shop order (amz-api/order/verify) with its delivery address.
 */
public class AmzOrderBean {
    private String orderId;
    private String country;
    private String city;
    private String state;
    private String postcode;

    public String getOrderId() {
        return orderId;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostcode() {
        return postcode;
    }
}
