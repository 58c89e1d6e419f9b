/*
 * Receives the WeChat Open SDK's login callback and passes the result on inside the app. onCreate
 * builds an IWXAPI with the app id from AppConfig2 and hands it the launching intent. The SDK then
 * calls onResp with this activity as handler, and onNewIntent does the same for intents sent to an
 * instance that already exists. onResp sends the authorization code and error code as a local
 * broadcast, then closes the activity.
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
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.Logger;

/**
 * @描述: 微信登录接入类
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();

    protected Context context;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logTagged(TAG, "onCreate");
        this.context = this;
        api = WXAPIFactory.createWXAPI(this, AppConfig2.wechatAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        Logger.logTagged(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this one rather than the
        // intent that first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every response here must be a SendAuth.Resp; any other type makes the cast throw
        // ClassCastException.
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        String code = resp.code;

        Logger.logTagged(TAG, baseResp.errCode + "," + baseResp.errStr + "," + code);

        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.putExtra("errCode", baseResp.errCode);
        intent.setAction("BROADCAST_ACTION_WECHAT_LOGIN");
        // Receivers registered for this action string read the extras "code" and "errCode"; the
        // broadcast stays inside the app process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        finish();
    }
}
