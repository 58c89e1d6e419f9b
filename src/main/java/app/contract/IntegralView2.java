/*
 * Declares the points requests: paged queries for cards, store items and logs, single calls for
 * the home page and tabs, and calls to complete, receive and exchange points. It also redeclares
 * the inherited attach and detach hooks.
 */
package app.contract;

import app.mvp.Lifecycle2;

/**
 * 积分相关请求
 */
public interface IntegralView2 extends Lifecycle2 {

    void queryIntegralMineCard(int pageNumber, int pageSize);

    void queryIntegralStore(int pageNumber, int pageSize);

    void queryIntegralLog(int pageNumber, int pageSize);

    void queryIntegralHomePage();

    void queryTab();

    void pointComplete(int code, int type);

    void pointReceive(int id);

    /**
     * Takes a long id, while pointReceive takes an int.
     */
    void integralExchange(long id);

    @Override
    void onAttach();

    @Override
    void onDetach();

}
