/*
 * Receives WeChat Open SDK callbacks and forwards one kind of result as an in-app broadcast.
 * onCreate and onNewIntent each pass the incoming intent to an IWXAPI built with the given app id
 * string, and the SDK answers through onResp. Only responses of type 5 are forwarded, with a code
 * and the error code under their own action, and only those close the activity.
 */
package com.cylalia.lib_core.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylalia.lib_core.tool.Logger;

/**
 * @描述: 微信支付接入类
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = WXPayEntryActivity.class.getSimpleName();

    protected Context context;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logTagged(TAG, "onCreate");
        this.context = this;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        Logger.logTagged(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivered intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type are ignored and the activity stays open.
        if (baseResp.getType() == 5) {
            // code is null unless the response is a SendAuth.Resp, so receivers must accept a null
            // "code" extra and rely on "errCode".
            String code = baseResp instanceof SendAuth.Resp ? ((SendAuth.Resp) baseResp).code : null;
            Logger.logTagged(TAG, baseResp.errCode + "," + baseResp.errStr + "," + code);
            Intent intent = new Intent();
            intent.putExtra("code", code);
            intent.putExtra("errCode", baseResp.errCode);
            intent.setAction("BROADCAST_ACTION_WECHAT_PAY_BY_WX");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            finish();
        }
    }
}
