/*
 * Gives this activity an IntegralPresenter and an empty body for every integral view callback, so
 * a subclass only overrides the responses it handles. getLayoutId returns 0 and both init hooks do
 * nothing, so this class supplies no layout or setup of its own.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.os.Bundle;

import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.http.bean.IntegralExchangeResponse;
import com.cylalia.lib_core.http.bean.IntegralHomePageResponse;
import com.cylalia.lib_core.http.bean.IntegralLogResponse;
import com.cylalia.lib_core.http.bean.IntegralMineResponse;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.IntegralStoreResponse;
import com.cylalia.lib_core.mvp.presenter.IntegralPresenter;

import app.contract.IntegralView2;
import app.contract.IntegralView3;

import java.util.List;

public class IntegralBaseActivity extends BaseActivity<IntegralView2> implements IntegralView3 {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    protected IntegralView2 createPresenter() {
        // The presenter is constructed with this activity, which implements the IntegralView3
        // callbacks below.
        return new IntegralPresenter(this);
    }

    @Override
    public void onResponseIntegralHomePage(IntegralHomePageResponse bean) {

    }

    @Override
    public void onResponIntegralHomePageFail() {

    }

    @Override
    public void onResponseIntegralMine(IntegralMineResponse bean) {

    }

    @Override
    public void onResponIntegralMineFail() {

    }

    @Override
    public void onResponseIntegralExchange(IntegralExchangeResponse bean) {

    }

    @Override
    public void onResponIntegralExchangeFail() {

    }

    @Override
    public void onResponIntegralExchangeInsufficientFail() {

    }

    @Override
    public void onResponseIntegralLog(IntegralLogResponse bean) {

    }

    @Override
    public void onResponseIntegralStore(IntegralStoreResponse bean) {

    }

    @Override
    public void onResponIntegralLogFail() {

    }

    @Override
    public void onResponIntegralStoreFail() {

    }

    @Override
    public void onPointCompleteCallBack(IntegralReceiveResponse bean) {

    }

    @Override
    public void onResponseTabListData(List response) {

    }

    @Override
    public void onResponseTabListFail() {

    }

    @Override
    public void onResponsePointReceiveSuccess(IntegralReceiveResponse response) {

    }

    @Override
    public void onResponsePointReceiveFail() {

    }

    @Override
    public void onPointCompleteFail() {

    }
}
