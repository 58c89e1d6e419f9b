/*
 * Declares game listing, game detail, order creation, pay-state sync and game-order queries. Each
 * is returned as an RxJava Flowable wrapping a BaseEntity. onDestroy is re-declared from
 * Destroyable.
 */
package app.contract;

import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.PayClass;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.PayState;

import io.reactivex.Flowable;

import java.util.List;

import app.mvp.Destroyable;

/**
 * feature:订单接口
 */
public interface GameOrderPresenter extends Destroyable {

    @Override
    void onDestroy();
        // 游戏
    Flowable<BaseEntity<List<MySMGameInfo>>> getGames(String apply, int page, int size, int total);

    Flowable<BaseEntity<MySMGameInfo>> getGameInfo(String packgeName, int gameId,int payType, int type);

    Flowable<BaseEntity<PayState>> syncPlayStateNew(String orderId, int param);

    Flowable<BaseEntity<PayClass>> addOrder(PayClassOrderRequest payClassOrderRequest);

    /**
     * code and model are boxed Integer while ts and size are int, so the signature accepts null
     * for the first two.
     */
    Flowable<BaseEntity<SMGameOrder>> queryGameOrder(String phone,Integer code,Integer model,int ts, int size);

}
