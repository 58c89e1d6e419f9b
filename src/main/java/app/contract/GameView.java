/*
 * Declares void requests for games by type, game orders, game info and play-state sync, plus the
 * attach and detach restated from Lifecycle2.
 */
package app.contract;

import com.cylalia.lib_core.http.bean.PayClassOrderRequest;

import app.mvp.Lifecycle2;

public interface GameView extends Lifecycle2 {
    /**
     * 查询运动游戏
     */
    void getGames(int type);


    void queryGameOrder(int userID, int code);
    void addOrder(PayClassOrderRequest request);

    void getGameInfo(int type);

    void syncPlayStateNew(String free, int resourceId);

    @Override
    void onAttach();

    @Override
    void onDetach();
}
