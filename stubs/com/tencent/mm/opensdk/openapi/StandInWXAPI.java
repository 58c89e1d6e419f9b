package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat OpenSDK: answers in WeChat's place. As WeChat does, it answers a request
 * by starting the app's wxapi entry activity (WXEntryActivity for sign-in, WXPayEntryActivity for
 * pay) with the answer in the intent, which handleIntent reads back. Sign-in is always cancelled
 * by the user; pay is left unpaid (cancelled) unless a test sets payErrCode.
 */
final class StandInWXAPI implements IWXAPI {

    private static final String EXTRA_TYPE = "wxapi_standin_type";
    private static final String EXTRA_ERR_CODE = "wxapi_standin_err_code";
    private static final String EXTRA_ERR_STR = "wxapi_standin_err_str";

    /** Error code of the next pay answers; only tests change it. */
    static int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    /** The stand-in takes WeChat's part, so WeChat counts as installed. */
    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        String entry;
        int errCode;
        String errStr;
        if (req instanceof PayReq) {
            entry = ".wxapi.WXPayEntryActivity";
            errCode = payErrCode;
            errStr = errCode == BaseResp.ErrCode.ERR_OK ? "" : "user cancelled";
        } else {
            entry = ".wxapi.WXEntryActivity";
            errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            errStr = "user cancelled";
        }
        Intent intent = new Intent()
                .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + entry))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_TYPE, req.getType())
                .putExtra(EXTRA_ERR_CODE, errCode)
                .putExtra(EXTRA_ERR_STR, errStr);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        BaseResp resp = intent.getIntExtra(EXTRA_TYPE, 0) == PayReq.TYPE ? new PayResp() : new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        handler.onResp(resp);
        return true;
    }
}
