/*
 * Screen with a toolbar titled from string_bluetooth_call that shows one image in R.id.iv_gif,
 * chosen by the current language; it has no presenter and no saved state to restore.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LanguageUtils;

import app.mvp.Lifecycle2;

public class BluetoothCallActivity extends BaseActivity {

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth_call;
    }

    /**
     * Starts the screen without extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BluetoothCallActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.string_bluetooth_call));

        ImageView imageView = findViewById(R.id.iv_gif);
        String lang = LanguageUtils.getLanguage();
        // Language codes zh and tr get their own image resources; every other code, including a
        // null from getLanguage, falls through to the en image.
        if ("zh".equals(lang)) {
            ImageLoader.getInstance(context).loadResourceFitWidth(R.mipmap.android_bluetoothcall_cn_theme0, imageView);
        } else if ("tr".equals(lang)) {
            ImageLoader.getInstance(context).loadResourceFitWidth(R.mipmap.android_bluetoothcall_tr_theme0, imageView);
        } else {
            ImageLoader.getInstance(context).loadResourceFitWidth(R.mipmap.android_bluetoothcall_en_theme0, imageView);
        }
    }
}
