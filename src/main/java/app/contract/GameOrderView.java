/*
 * View callbacks for a game-order screen covering pay state, VIP orders, game orders and game
 * lists. Each request reports back through a success method or a matching ...Fail method. The
 * BaseView overrides supply toasts, loading state and a Context.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.VipOrderResult;

import java.util.List;

import app.mvp.BaseView;

public interface GameOrderView extends BaseView {

    @Override
    void onRefreshData();

    void onResponsePayStateData(PayState data);

    void onResponsePayStateFail();

    /**
     * Gets an errorCode together with the result, so a code and data arrive in the same call. The
     * Fail variant below gets only the code, with no data.
     */
    void onResponseOrderData(int errorCode, VipOrderResult data);

    void onResponseOrderDataFail(int errorCode);

    void onResponseSMGameOrder(SMGameOrder data);

    void onResponseSMGameOrderFail();

    void onResponseGamesSuccess(List<MySMGameInfo> data);

    void onResponseGamesFail();

    void onResponseGamesInfoSuccess(MySMGameInfo data);


    @Override
    void showFailToast(String msg);

    @Override
    void showToast(String msg);

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showSuccessToast(String msg);


    @Override
    Context getViewContext();

}
