/*
 * Callback set that a pay-and-dial screen implements, where each request outcome arrives through
 * its own method. Most outcomes come as success and failure pairs, with a payload only on the
 * success side. The pairs cover WX, Ali and PP payment creation, pay-state checks and sync, order
 * and watch-face lists, tickets, firmware file download, dial upload, order data, dial info and
 * dial-face pages. The BaseView members are restated at the end.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.pay.AliPayInfo;
import com.cylalia.lib_core.bean.pay.PayOrder;
import com.cylalia.lib_core.bean.pay.PayPalInfo;
import com.cylalia.lib_core.bean.pay.WXPayInfo;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.PayTicketResponse;
import com.cylalia.lib_core.http.bean.VipOrderResult;

import java.util.List;

import app.mvp.BaseView;

public interface PayDialView extends BaseView {

    void onResponsePayWXCreateSuccess(WXPayInfo payInfo);
    void onResponsePayWXCreateFail();
    void onResponsePayAliCreateSuccess(AliPayInfo payInfo);
    void onResponsePayAliCreateFail();
    void onResponsePayPPCreateSuccess(PayPalInfo payInfo);
    void onResponsePayPPCreateFail();
    /**
     * Pay-state checks have four outcomes rather than a pair (data, unfinished, failure and too
     * frequent), so an implementer must handle each one.
     */
    void onResponsePayStateData(PayState payState);
    void onResponsePayUnfinished();
    void onResponsePayStateFail();
    void onResponsePayFrequently();
    void onResponsePaySyncStateSuccess(String state);
    void onResponsePaySyncStateFail();
    void onResponsePayMyOrdersSuccess(List<PayOrder> payOrders);
    void onResponsePayMyOrdersFail();
    void onResponsePayMyWatchFacesSuccess(List<WatchFaceData> watchFaces);
    void onResponsePayMyWatchFacesFail();
    void onResponsePayTicketCreateSuccess(PayTicketResponse ticketResponse);
    void onResponsePayTicketCreateFail();
    /**
     * Firmware download adds a third callback between the pair that reports progress as a bare
     * int, and its success carries a file path string.
     */
    void onDownloadFirmwareFileSuccess(String filePath);
    void onDownloadFirmwareFileFail();
    void onDownloadFirmwareFileProgress(int progress);
    void onDialUploadSuccess();
    void onDialUploadFail();
    /**
     * Order results carry an int type beside the payload, and their failure gives that type plus a
     * numeric status code instead of taking no arguments like the other failures.
     */
    void onResponseOrderData(int type,VipOrderResult vipOrderResult);
    void onResponseOrderDataFail(int type,int statusCode);

    void onResponseDialInfoSuccess(WatchFaceData watchFaceData);
    void onResponseDialInfoFail();
    void onResponseDialfacePagerSuccess(DialBean dialBean);
    void onResponseDialfacePagerFail();

    @Override
    Context getViewContext();
    @Override
    void showLoading();
    @Override
    void hideLoading();
    @Override
    void showSuccessToast(String msg);
    @Override
    void showFailToast(String msg);
    @Override
    void showToast(String msg);
    @Override
    void onRefreshData();
}
