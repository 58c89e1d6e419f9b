/*
 * Lists the games of one category and launches the one the user picks through SMGameClient. The
 * category arrives as the int extra "type", set by startActivity. handleIntent reads it, and
 * initSavedState then asks the presenter for that category's games, so type must be set before
 * that request. onResponseGamesSuccess fills the adapter. When an entry is tapped, the game info
 * is converted to the SDK's SMGameInfo, its ID and type are stored in UserOperationManager, and
 * the game starts.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.GameView;
import app.contract.GameOrderView;

import com.google.gson.Gson;
import com.tenmeter.smlibrary.entity.SMGameInfo;
import com.tenmeter.smlibrary.utils.SMGameClient;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.GameListAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.mvp.presenter.GamePayPresenter;

import java.util.List;

public class GameListActivity extends BaseActivity<GameView> implements GameOrderView {

    public static void startActivity(Context context, int type) {
        context.startActivity(new Intent(context, GameListActivity.class).putExtra("type", type));
    }

    private GameListAdapter adapter = new GameListAdapter();
    private int type;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // If the extra is missing, the category defaults to 1.
        type = intent.getIntExtra("type", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_list;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // The presenter from createPresenter must already exist here, because the game request is
        // sent immediately.
        presenter.getGames(type);
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_game));

        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setListener(new GameListAdapter.GameListListener() {
            @Override
            public void enter(MySMGameInfo info, int position) {
                // A null entry is ignored, so tapping it does nothing.
                if (info != null) {
                    Gson gson = new Gson();
                    // A Gson round trip copies every field whose JSON name matches between
                    // MySMGameInfo and SMGameInfo. Fields that SMGameInfo lacks are dropped.
                    SMGameInfo smGameInfo = gson.fromJson(gson.toJson(info), SMGameInfo.class);
                    int gameID = smGameInfo.getGid();
                    // The game ID and type are recorded before startGame, so they are already set
                    // when the game launches.
                    UserOperationManager.get().setGameID(gameID);
                    UserOperationManager.get().setGameType(info.getType());
                    SMGameClient.getInstance().startGame(smGameInfo, GameListActivity.this);
                }

            }

            // Taps on the item body have no effect; only enter starts a game.
            @Override
            public void item(MySMGameInfo info, int position) {

            }
        });


    }

    @Override
    protected GameView createPresenter() {
        return new GamePayPresenter(this);
    }

    @Override
    public void onResponseSMGameOrder(SMGameOrder tenGameOrder) {

    }

    @Override
    public void onResponseSMGameOrderFail() {

    }

    @Override
    public void onResponseGamesSuccess(List games) {
        // The presenter's list replaces the adapter data as is.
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
}
