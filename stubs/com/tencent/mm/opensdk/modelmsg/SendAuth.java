package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Stand-in for the WeChat OpenSDK: sign-in with WeChat. */
public final class SendAuth {

    /** Type of sign-in requests and answers. */
    public static final int TYPE = 1;

    private SendAuth() {
    }

    /** Asks WeChat to sign the user in. */
    public static class Req extends BaseReq {

        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    /** WeChat's answer to a sign-in: the code to hand to the app's server, when it succeeded. */
    public static class Resp extends BaseResp {

        public String code;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
