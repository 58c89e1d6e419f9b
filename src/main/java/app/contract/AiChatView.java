/*
 * Restates the BaseView display callbacks and adds onQAHistoryData, the only member here without
 * @Override, which hands the view a list of AIData records.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.AIData;

import java.util.List;

import app.mvp.BaseView;

public interface AiChatView extends BaseView {
    @Override
    Context getViewContext();
    void onQAHistoryData(List<AIData> data);
    @Override
    void showToast(String msg);
    @Override
    void showSuccessToast(String msg);
    @Override
    void showFailToast(String msg);
    @Override
    void showLoading();
    @Override
    void hideLoading();
    @Override
    void onRefreshData();
}
