/*
 * View contract extending BaseView that adds two success and failure callback pairs, one
 * delivering a List of HealthIntroduceResponse and one a single HealthIntroduceInfo; every other
 * member redeclares a BaseView method.
 */
package app.contract;

import android.content.Context;

import app.mvp.BaseView;

import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.HealthIntroduceResponse;

import java.util.List;

public interface HealthIntroduceView3 extends BaseView {
    public void onResponseHealthIntroduceData(List<HealthIntroduceResponse> healthIntroduceResponses);

    /**
     * The failure callbacks take no argument, so the view learns that a request failed but not
     * why.
     */
    public void onResponseHealthIntroduceFail();

    public void onResponseHealthIntroduceInfoData(HealthIntroduceInfo healthIntroduceInfos);

    public void onResponseHealthIntroduceInfoFail();

    @Override
    void showFailToast(String message);
    @Override
    Context getViewContext();
    @Override
    void showLoading();
    @Override
    void hideLoading();
    @Override
    void showToast(String msg);

    @Override
    public void onRefreshData();

    @Override
    void showSuccessToast(String message);
}
