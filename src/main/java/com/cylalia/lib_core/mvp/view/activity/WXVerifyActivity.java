/*
 * Lists the WeChat verification methods in a RecyclerView and opens the chosen one. A selection is
 * accepted only when both stored preferences, wxData62Key and wxTicketKey, are non-empty;
 * otherwise a tip naming the missing one is shown. Position 0 opens the code screen and position 1
 * the slider screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.WXVerifyAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.SPUtils;

import app.mvp.Lifecycle2;

/**
 * 微信验证
 */
public class WXVerifyActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Created with the activity so it exists before initData2 attaches it and sets its listener.
     */
    private WXVerifyAdapter adapter = new WXVerifyAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_verify_list;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WXVerifyActivity.class));
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_wx_verify));

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setListener(this::onItemSelected);
    }

    private void onItemSelected(int position) {
        String wxData62 = (String) SPUtils.getUserPreference(context, SPUtils.wxData62Key, "");
        String wxTicket = (String) SPUtils.getUserPreference(context, SPUtils.wxTicketKey, "");

        // The wxData62Key check runs first, so when both values are empty only its tip
        // (app_wx_tip1) appears.
        if (TextUtils.isEmpty(wxData62)) {
            showToast(getString(R.string.app_wx_tip1));
            return;
        }
        if (TextUtils.isEmpty(wxTicket)) {
            showToast(getString(R.string.app_wx_tip2));
            return;
        }

        // Positions other than 0 and 1 pass the checks but open nothing.
        if (position == 0) {
            WXVerifyCodeActivity.start(context);
        }
        else if (position == 1) {
            WXVerifySliderActivity.start(context);
        }
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }
}
