package com.cylalia.lib_core.bean.pay;

import com.cylalia.lib_core.bean.dao.WatchFaceData;

import java.io.Serializable;

/**
 * One watch face order of pay/{uid}/orders: trade number, payment method ("WechatPay" or another),
 * status ("SUCCESS" once paid), amount in cents, creation time as the server formats it and the
 * ordered watch face. Passed to the order and dial details screens as a Serializable extra.
 */
public class PayOrder implements Serializable {
    private String outTradeNo;
    private String payType;
    private String payStatus;
    /**
     * Amount in cents.
     */
    private int amount;
    private String createTime;
    private WatchFaceData watchFace;

    public int getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public WatchFaceData getWatchFace() {
        return watchFace;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
