/*
 * Declares the alarm-clock screen's view contract. It re-declares BaseView's toast, loading and
 * context methods and adds result callbacks. A list callback delivers AlarmClockData records, each
 * delete or save success returns the affected record, and the failure callbacks take no arguments.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.AlarmClockData;

import app.mvp.BaseView;

import java.util.List;

public interface AlarmClockView extends BaseView {
    // 显示消息
    @Override
    void showToast(String message);

    // 显示失败消息
    @Override
    void showFailToast(String message);

    // 显示成功消息
    @Override
    void showSuccessToast(String message);

    // 获取视图对应的上下文
    @Override
    Context getViewContext();

    // 显示正在加载对话框
    @Override
    void showLoading();

    // 隐藏正在加载对话框
    @Override
    void hideLoading();

    /**
     * Takes no arguments, so anything the refresh should show must come from the list callback or
     * the implementer's own state.
     */
    @Override
    void onRefreshData();

    // 响应闹钟数据列表
    void onResponseAlarmClockDataList(List<AlarmClockData> datas);

    // 响应删除结果
    void onResponseDeleteResultSuccess(AlarmClockData data);

    // 响应删除结果
    void onResponseDeleteResultFail();

    // 响应保存结果
    void onResponseSaveResultSuccess(AlarmClockData data);

    // 响应保存结果
    void onResponseSaveResultFail();
}
