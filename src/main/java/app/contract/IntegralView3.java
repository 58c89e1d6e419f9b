/*
 * Declares the callbacks a points (integral) page view receives: the BaseView members re-declared
 * with @Override, then a success and failure pair for each request, covering tabs, home page,
 * store, exchange, receiving, balance, log and point completion.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.http.bean.DiscoverTab;
import com.cylalia.lib_core.http.bean.IntegralExchangeResponse;
import com.cylalia.lib_core.http.bean.IntegralHomePageResponse;
import com.cylalia.lib_core.http.bean.IntegralLogResponse;
import com.cylalia.lib_core.http.bean.IntegralMineResponse;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.IntegralStoreResponse;

import app.mvp.BaseView;

import java.util.List;

/**
 * Each success callback carries its parsed response object, while every failure callback takes no
 * arguments, so the view learns that a request failed but not why. Exchange alone has two failure
 * callbacks, a generic one and one for insufficient points.
 */
public interface IntegralView3 extends BaseView {
    @Override
    Context getViewContext();

    @Override
    void hideLoading();

    @Override
    void showLoading();

    /**
     * All three toast methods take only a message string, so the toast style is chosen by which
     * method is called.
     */
    @Override
    void showFailToast(String message);

    @Override
    void showSuccessToast(String message);

    @Override
    void showToast(String message);

    /**
     * 刷新数据
     */
    @Override
    void onRefreshData();

    /** 获取tab数据成功 */
    void onResponseTabListData(List<DiscoverTab> data);

    /** 获取tab数据失败 */
    void onResponseTabListFail();

    // ===== 积分页面回调 =====
    /** 积分首页数据 */
    void onResponseIntegralHomePage(IntegralHomePageResponse data);

    /** 积分首页失败 */
    void onResponIntegralHomePageFail();

    /** 积分商店数据 */
    void onResponseIntegralStore(IntegralStoreResponse data);

    /** 积分商店失败 */
    void onResponIntegralStoreFail();

    /** 兑换成功 */
    void onResponseIntegralExchange(IntegralExchangeResponse data);

    /** 兑换失败 */
    void onResponIntegralExchangeFail();

    /** 兑换积分不足 */
    void onResponIntegralExchangeInsufficientFail();

    /** 积分领取成功 */
    void onResponsePointReceiveSuccess(IntegralReceiveResponse bean);

    /** 积分领取失败 */
    void onResponsePointReceiveFail();

    /** 我的积分余额数据 */
    void onResponseIntegralMine(IntegralMineResponse data);

    /** 我的积分余额失败 */
    void onResponIntegralMineFail();

    /** 积分日志数据 */
    void onResponseIntegralLog(IntegralLogResponse data);

    /** 积分日志失败 */
    void onResponIntegralLogFail();

    /** 积分完成回调 */
    void onPointCompleteCallBack(IntegralReceiveResponse data);

    /** 积分完成失败 */
    void onPointCompleteFail();
}
