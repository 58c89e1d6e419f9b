/*
 * Activity that the WeChat SDK opens with a result. IWXAPI.handleIntent passes it to onResp,
 * which, for responses of type 5 only, broadcasts the error code inside the app and then finishes.
 */
package com.lanremex.WearPro.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylalia.lib_core.tool.Logger;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = WXPayEntryActivity.class.getSimpleName();
	protected Context context;
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(TAG, "onCreate");
		context = this;
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Logger.d(TAG, "onNewIntent");
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the intent just handled.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Responses of any other type return before the broadcast and before finish().
		if (baseResp.getType() != 5) {
			return;
		}
		Logger.d(TAG, baseResp.errCode + "," + baseResp.errStr);
		Intent intent = new Intent();
		intent.putExtra("errCode", baseResp.errCode);
		// Only errCode is sent; receivers must register this action with LocalBroadcastManager in
		// this process.
		intent.setAction("BROADCAST_ACTION_WECHAT_PAY_BY_WX");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		finish();
	}
}
