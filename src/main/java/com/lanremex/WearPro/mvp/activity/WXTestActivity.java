/*
 * Test screen for a login flow. One button fetches an auth key in the background and saves it.
 * Another fetches a QR code URL for that key, shows it in the web view, then checks the login once
 * per second until the stop button clears polling. Network calls run on AppUtils.threadPool, and
 * UI updates go back through runOnUiThread.
 */
package com.lanremex.WearPro.mvp.activity;

import app.util.ConnectionManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.wx.WXCallback;
import com.cylalia.lib_core.bean.wx.data.WX_r_loginQr;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.List;

public class WXTestActivity extends com.cylalia.lib_core.mvp.view.activity.WXTestActivity {
    /**
     * Restored from preferences in initSavedState and replaced by obtainAuthKey. pollQrLogin uses
     * whatever value is current when it starts.
     */
    private String savedAuthKey;
    /**
     * Volatile because the stop button writes it on the UI thread while the pool thread's polling
     * loop reads it.
     */
    private volatile boolean polling;
    private Gson gson;

    public WXTestActivity() {
        gson = new Gson();
    }

    private void showSavedKey() {
        currentAuthKeyText.setText(savedAuthKey);
    }

    /**
     * Runs off the UI thread. The response is parsed as a callback wrapping a list of strings, and
     * only a non-empty first entry replaces the key. An empty list or an empty first string leaves
     * the old key in place.
     */
    private void obtainAuthKey() {
        String jsonText = ConnectionManager.fetchAuthKey();
        java.lang.reflect.Type type = new TypeToken<WXCallback<List<String>>>() {
        }.getType();
        WXCallback<List<String>> callback = gson.fromJson(jsonText, type);
        List<String> keys = callback.getData();
        if (!keys.isEmpty() && !keys.get(0).isEmpty()) {
            savedAuthKey = keys.get(0);
            SPUtils.putUserValue(context, SPUtils.wxTestAuthKey, savedAuthKey);
            runOnUiThread(() -> showSavedKey());
        }
    }

    private void loadQrUrl(String qrUrl) {
        webView.loadUrl(qrUrl);
    }

    /**
     * Polling starts only when a QR URL comes back. Each pass sleeps 1000 ms and then rechecks the
     * flag, so a stop during the sleep skips that pass's checkQrLogin call. An interrupt is
     * rethrown as a RuntimeException, which ends the task.
     */
    private void pollQrLogin() {
        String jsonText = ConnectionManager.fetchQrLogin(savedAuthKey);
        java.lang.reflect.Type type = new TypeToken<WXCallback<WX_r_loginQr>>() {
        }.getType();
        WXCallback<WX_r_loginQr> callback = gson.fromJson(jsonText, type);
        WX_r_loginQr data = callback.getData();
        String qrUrl = data.getQrCodeUrl();
        if (!TextUtils.isEmpty(qrUrl)) {
            polling = true;
            runOnUiThread(() -> loadQrUrl(qrUrl));

            // 不断checkQrLogin
            while (polling) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                if (polling) {
                    ConnectionManager.checkQrLogin(savedAuthKey);
                }
            }
            while (polling) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                if (polling) {
                    ConnectionManager.checkQrLogin(savedAuthKey);
                }
            }
        }
    }

    @Override
    protected void initData2() {
        super.initData2();
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        int resId = view.getId();
        if (resId == R.id.btn_obtainAuthKey) {
            AppUtils.threadPool.execute(() -> obtainAuthKey());
        } else if (resId == R.id.btn_obtainQr) {
            AppUtils.threadPool.execute(() -> pollQrLogin());
        } else if (resId == R.id.btn_stop_state) {
            polling = false;
        }
    }

    /**
     * Shows the saved key, or an empty string if none was stored, once the base class state is set
     * up.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        savedAuthKey = (String) SPUtils.getUserPreference(context, SPUtils.wxTestAuthKey, "");
        currentAuthKeyText.setText(savedAuthKey);
    }
}
