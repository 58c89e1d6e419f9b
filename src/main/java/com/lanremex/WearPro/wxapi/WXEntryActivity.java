/*
 * Activity that the WeChat SDK opens with a login result. It hands the launching intent to
 * IWXAPI.handleIntent, which calls onResp, and onResp relays the returned code and error code
 * inside the app through LocalBroadcastManager before finishing.
 */
package com.lanremex.WearPro.wxapi;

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
import com.cylalia.lib_core.tool.AppConfig2;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = WXEntryActivity.class.getSimpleName();
	protected Context context;
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(TAG, "onCreate");
		context = this;
		wxApi = WXAPIFactory.createWXAPI(this, AppConfig2.WECHAT_APP_ID);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Logger.d(TAG, "onNewIntent");
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent when the running activity is reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Every response is read as a SendAuth.Resp to obtain its code.
		SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
		Logger.d(TAG, baseResp.errCode + "," + baseResp.errStr + "," + resp.code);
		Intent intent = new Intent();
		intent.putExtra("code", resp.code);
		intent.putExtra("errCode", baseResp.errCode);
		// Only receivers registered for this action with LocalBroadcastManager in the same process
		// get code and errCode.
		intent.setAction("BROADCAST_ACTION_WECHAT_LOGIN");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		finish();
	}
}
