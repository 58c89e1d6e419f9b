package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Stand-in for the WeChat OpenSDK: WeChat's answer to a pay request. */
public class PayResp extends BaseResp {

    public String prepayId;

    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}
