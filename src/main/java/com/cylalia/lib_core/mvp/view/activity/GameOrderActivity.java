/*
 * Shows the user's game orders as a paged list with pull-to-refresh and load-more, and can
 * relaunch a game from an order. Two fields carry state between requests and responses: pageNum,
 * which the load helpers set before each 15-item query, and hasNextPage, which each response
 * updates from the server's isNextPage flag. onResponseSMGameOrder uses the response's page number
 * to decide between replacing the list and appending to it. It then switches between the list and
 * the empty image and text by total item count. A failed query clears hasNextPage and shows the
 * empty state.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.refresh.contract.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tenmeter.smlibrary.entity.SMGameInfo;
import com.tenmeter.smlibrary.utils.SMGameClient;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.GameOrderAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.bean.pay.SMGameOrderInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.mvp.presenter.GamePayPresenter;

import app.contract.GameOrderView;
import app.contract.GameView;

import java.util.List;

public class GameOrderActivity extends BaseActivity<GameView> implements GameOrderView {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GameOrderActivity.class));
    }

    private SmartRefreshLayout refreshLayout;
    private AppCompatImageView emptyImage;
    private AppCompatTextView emptyText;
    private GameOrderAdapter adapter = new GameOrderAdapter();
    private RecyclerView recyclerView;
    /**
     * Starts true, so load-more is allowed before the first response arrives; each response or
     * failure overwrites it.
     */
    private boolean hasNextPage = true;
    /**
     * startActivity below sets no extra, so when the screen is opened that way, type stays at its
     * default of 1.
     */
    private int type;
    /**
     * Page numbers start at 1; loadFirstPage resets to 1 and loadNextPageOrders raises the number
     * by one.
     */
    private int pageNum = 1;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        type = intent.getIntExtra("type", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_order;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Both requests go out once the presenter exists. The order list itself comes from
        // loadFirstPage.
        presenter.getGames(type);
        loadFirstPage();
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.string_my_order));

        refreshLayout = findViewById(R.id.srl_refreshLayout);
        emptyImage = findViewById(R.id.iv_empty);
        emptyText = findViewById(R.id.tv_empty);


        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshOrders();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no further page, the toast is shown and the load-more animation is closed
                // here, because no request will be sent to close it.
                if (checkHasNextPage()) {
                    loadNextPageOrders();
                } else {
                    showToast(getString(R.string.app_no_more));
                    getRefreshLayout().finishLoadMore();

                }
            }
        });
        // startGameFromOrder matches the listener's (order, position) shape.
        adapter.setListener(this::startGameFromOrder);
    }

    @Override
    public void onResponseSMGameOrder(SMGameOrder gameOrder) {

        String isNextPage = gameOrder.getIsNextPage();
        // Only "y", in any letter case, means more pages. For example, "Y" enables load-more,
        // while "n", null or "" disables it.
        if (isNextPage != null && isNextPage.equalsIgnoreCase("y")) {
            this.hasNextPage = true;
            refreshLayout.setEnableLoadMore(true);
        } else {
            this.hasNextPage = false;
            refreshLayout.setEnableLoadMore(false);
        }
        List<SMGameOrderInfo> orderInfoList = gameOrder.getList();
        // The server's page number decides the branch. Page 1 (first load or refresh) replaces the
        // list and ends the refresh spinner. Any later page appends and ends the load-more
        // spinner.
        if (gameOrder.getPageNum() == 1) {
            adapter.setDatas(orderInfoList);
            refreshLayout.finishRefresh(true);
        } else {
            // Appending page 2 of 15 orders after page 1 of 15 gives 30 rows.
            adapter.getDatas().addAll(orderInfoList);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore(true);
        }
        // Based on the combined count, so an empty first page shows the empty image and text.
        if (adapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponseSMGameOrderFail() {
        // The failed request could be a refresh or a load-more, so both animations are closed and
        // further paging is turned off.
        hasNextPage = false;
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        recyclerView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponseGamesSuccess(List games) {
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
        return new GamePayPresenter(this);
    }

    private void loadFirstPage() {
        pageNum = 1;
        // Each page asks for 15 orders.
        presenter.queryGameOrder(pageNum, 15);
    }

    private void loadNextPageOrders() {
        // The number goes up before the request, so from page 1 this asks for page 2.
        incrementPage();
        presenter.queryGameOrder(pageNum, 15);
    }

    private void refreshOrders() {
        loadFirstPage();
    }

    private void incrementPage() {
        pageNum++;
    }

    private boolean checkHasNextPage() {
        return hasNextPage;
    }

    private SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Only the order's gid, tagId, resourceUrl and vertical are copied into a new SMGameInfo. The
     * tagId is stored as the game type, and the game starts from that minimal info.
     */
    private void startGameFromOrder(SMGameOrderInfo smGameOrderInfo, int position) {
        SMGameInfo smGameInfo = new SMGameInfo();
        smGameInfo.setGid(smGameOrderInfo.getGid());
        smGameInfo.setTagId(smGameOrderInfo.getTagId());
        smGameInfo.setResourceUrl(smGameOrderInfo.getResourceUrl());
        smGameInfo.setVertical(smGameOrderInfo.getVertical());
        int gameID = smGameInfo.getGid();
        UserOperationManager.get().setGameID(gameID);
        UserOperationManager.get().setGameType(smGameInfo.getTagId());
        SMGameClient.getInstance().startGame(smGameInfo, GameOrderActivity.this);
    }

}
