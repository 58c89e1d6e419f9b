/*
 * Shows the games home screen: a toolbar titled with the game label, a list backed by
 * GameHomeAdapter, and a GameSdkListFragmentEx placed in flt_container. initData2 does all the
 * setup. It shows the VIP icon in the toolbar share slot for game members, sets the game SDK
 * language, and adds the fragment. A GamePayPresenter bound to this activity as its GameOrderView
 * sends results back through the callbacks, and of those only onResponseGamesSuccess acts, filling
 * the adapter. Tapping the toolbar share button opens GameVipActivity.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.GameOrderView;
import app.contract.GameView;

import com.tenmeter.smlibrary.utils.SMGameClient;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.GameHomeAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.mvp.presenter.GamePayPresenter;
import com.cylalia.lib_core.mvp.view.fragment.GameSdkListFragmentEx;
import com.cylalia.lib_core.tool.LanguageUtils;

import java.util.List;

public class GameHomeActivity extends BaseActivity<GameView> implements GameOrderView {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GameHomeActivity.class));
    }

    /**
     * Created with the activity so it already exists when initData2 attaches it and when a
     * presenter callback passes it data.
     */
    private GameHomeAdapter adapter = new GameHomeAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_home;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {


    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_game));

        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        // With no device data, or a non-member, the share button is not made visible here, so
        // onShareClick cannot be reached from this screen.
        if (deviceAdapterData != null && deviceAdapterData.isAppWatchGameMember()) {
            toolbarShare.setImageResource(R.mipmap.ic_game_vip);
            toolbarShare.setVisibility(View.VISIBLE);
        }

        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);

        // 设置语言
        if ("zh".equals(LanguageUtils.getLanguage())) {
            // The SDK only ever gets "zh" or "en". Any other code, such as "fr", or a null result
            // from getLanguage, falls back to "en".
            SMGameClient.getInstance().setLanguage("zh");
        } else {
            SMGameClient.getInstance().setLanguage("en");
        }

        // When the activity is recreated, the fragment manager restores the old fragment into
        // flt_container. This check stops a second copy being added on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.flt_container) == null) {
            GameSdkListFragmentEx gameSdkListFragmentEx = new GameSdkListFragmentEx();
            getSupportFragmentManager().beginTransaction().add(R.id.flt_container, gameSdkListFragmentEx).commit();
        }


    }

    @Override
    protected void onShareClick() {
        super.onShareClick();
        // Runs after the base handling of the share click, so any shared toolbar behaviour still
        // happens before the VIP screen opens.
        GameVipActivity.startActivity(context);
    }

    @Override
    public void onResponseSMGameOrder(SMGameOrder tenGameOrder) {

    }

    @Override
    public void onResponseSMGameOrderFail() {

    }

    @Override
    public void onResponseGamesSuccess(List games) {
        // Replaces the adapter's list with whatever the presenter sent. The raw List is passed on
        // unchecked.
        adapter.setDatas(games);
    }

    @Override
    public void onResponseGamesInfoSuccess(MySMGameInfo s) {

    }

    @Override
    public void onResponseGamesFail() {

    }

    @Override
    public void onResponsePayStateData(PayState payState) {

    }

    @Override
    public void onResponsePayStateFail() {

    }

    @Override
    public void onResponseOrderData(int orderType, VipOrderResult paymentBean) {

    }

    @Override
    public void onResponseOrderDataFail(int orderType) {

    }


    @Override
    protected GameView createPresenter() {
        // The presenter holds this activity as its view, which is how the onResponse callbacks
        // below are reached.
        return new GamePayPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
