/*
 * Drives watch-face purchase, order, install-report and download flows for a PayDialView. Each
 * public request method gathers session details (token, user id, device MAC, the firmware code
 * stored in preferences and the BLE device type) and calls the matching PaymentView request on the
 * inherited model. It routes the result to a private response/error handler pair. Response
 * handlers branch on isSuccess or on the numeric code, then call at most one view callback, post a
 * login_token_fail event, or show a toast. Error handlers map any Throwable to the matching fail
 * callback. The download path does not use the model: it runs HttpURLConnection on a new thread
 * and reports progress directly to the view.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.os.Environment;

import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.pay.AliPayInfo;
import com.cylalia.lib_core.bean.pay.PayPalInfo;
import com.cylalia.lib_core.bean.pay.PayStatus;
import com.cylalia.lib_core.bean.pay.WXPayInfo;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.PayClass;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.PayTicketResponse;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.PayDialView;
import app.contract.PaymentView;
import app.contract.WatchFacePayView;

import app.device.WearBleManager;

import app.mvp.BasePresenter;

import app.repository.PayRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The constructor takes a PayDialView, and every handler casts the inherited view field back to
 * PayDialView. The model field is cast to the PaymentView that createModel returns, so both casts
 * depend on those two entry points.
 */
public class PayPresenter extends BasePresenter implements WatchFacePayView {
    public PayPresenter(PayDialView view) {
        super(view);
    }
    /**
     * Paired with handleDialfacePagerResponse in queryDialfacePay2. Any Throwable, whether from
     * transport or from parsing, produces the same fail callback, and the error object itself is
     * dropped.
     */
    private void handleDialfacePagerError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponseDialfacePagerFail();
        }
    }
    /**
     * Only saveDownloadRecord uses this. It reports a failed save through the same callback as a
     * failed payMyWatchFaces query, so the view cannot tell the two apart.
     */
    private void handleMyWatchFacesSaveError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayMyWatchFacesFail();
        }
    }
    /**
     * Used by syncPlayStateNew. A null response and an unsuccessful one both lead to the fail
     * callback. A successful response passes its data through even when that data is null.
     */
    private void handlePayStateResponse(BaseEntity response) {
        if (response != null && response.isSuccess()) {
            PayState data = (PayState) response.getData();
            if (view != null) {
                ((PayDialView) view).onResponsePayStateData(data);
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayStateFail();
            }
        }
    }
    private void handlePayStateError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayStateFail();
        }
    }
    /**
     * The success branch is chosen by the pay method in the returned PayClass, not by the one
     * requested. The requested payMethod is only echoed back on failure. Example: a response
     * payMethod of 4 sends data.getPayParam().getPaypal() together with 4.
     */
    private void handleOrderDataResponse(int payMethod, BaseEntity response) {
        if (response != null && response.isSuccess()) {
            PayClass data = (PayClass) response.getData();
            // With a successful response but null data, no view callback runs at all.
            if (data != null) {
                int payMethodResult = data.getPayMethod();
                switch (payMethodResult) {
                    case 1:
                        if (view != null) {
                            ((PayDialView) view).onResponseOrderData(payMethodResult, data.getPayParam().getWxPay());
                        }
                        break;
                    case 2:
                        if (view != null) {
                            ((PayDialView) view).onResponseOrderData(payMethodResult, data.getPayParam().getAlipay());
                        }
                        break;
                    case 4:
                        if (view != null) {
                            ((PayDialView) view).onResponseOrderData(payMethodResult, data.getPayParam().getPaypal());
                        }
                        break;
                    case 5:
                        if (view != null) {
                            ((PayDialView) view).onResponseOrderData(payMethodResult, data.getPayParam().getDukPay());
                        }
                        break;
                    case 6:
                        if (view != null) {
                            ((PayDialView) view).onResponseOrderData(payMethodResult, data.getPayParam().getPoint());
                        }
                        break;
                    // Pay method 3, or any value not listed, ends here, and the view receives no
                    // callback.
                    default:
                        break;
                }
            }
        } else {
            // Code 40003 shows the server's message as a toast instead of calling the view, so the
            // view sees no order failure for that code.
            if (response.getCode() == 40003) {
                AppUtils.showToast(response.getMessage());
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponseOrderDataFail(payMethod, response.getCode());
                }
            }
        }
    }
    /**
     * For any thrown error, reports code -1 together with the pay method that was requested.
     */
    private void handleOrderDataError(int payMethod, Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponseOrderDataFail(payMethod, -1);
        }
    }
    /**
     * Branches on the raw code rather than isSuccess. 200 reports success, 402 posts an event with
     * no view callback, and every other code reports failure.
     */
    private void handleDialUploadResponse(BaseEntity result) {
        int status = result.getCode();
        switch (status) {
            case 200:
                ((PayDialView) view).onDialUploadSuccess();
                break;
            case 402:
                // Posts to the default EventBus, so any ReceivedDataEvent subscriber sees the
                // token failure. The view is left without an upload result.
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((PayDialView) view).onDialUploadFail();
                break;
        }
    }
    private void handleDialUploadError(Throwable throwable) {
        if (view != null) {
            ((PayDialView) view).onDialUploadFail();
        }
    }

    // Runs on a worker thread; follows a single 302 redirect and reuses an already complete file.
    private void downloadFirmwareFileFromUrl(String urlString) {
        // These are declared outside the try so that the finally block can close whichever of them
        // were opened before a failure.
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        try {
            Logger.logWarning(getClass().getSimpleName(), "url = " + urlString);
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            // Connect and read timeouts are 10 seconds each. A stalled read throws an IOException,
            // which leads to the fail callback.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Connection", "Keep-Alive");
            // Asking for identity encoding keeps getContentLength equal to the number of bytes
            // written, which both the reuse check and the percentage depend on.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            int responseCode = conn.getResponseCode();
            // Only a 302 is followed, and only once. A 301, 307 or second 302 leaves a non-200
            // code and reaches the fail branch.
            if (responseCode == 302){
                String newUrl = conn.getHeaderField("Location");
                // The first connection is released before the Location target is opened. Timeouts
                // and headers are set again because they belong to the old connection.
                conn.disconnect();
                conn = (HttpURLConnection) new URL(newUrl).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                responseCode = conn.getResponseCode();
            }
            if (responseCode == 200){
                // getContentLength returns -1 when the server sends no length. In that case the
                // reuse check cannot match and no percentages are reported while reading.
                int fileLength = conn.getContentLength();
                // Progress 0 is reported before any bytes are read, including when an existing
                // file is then reused.
                if (view != null) {
                    ((PayDialView) view).onDownloadFirmwareFileProgress(0);
                }
                Logger.logWarning(getClass().getSimpleName(), "fileLength = " + fileLength);
                is = conn.getInputStream();
                // Files go into a dial subfolder of the app's external Downloads directory, which
                // is created if missing.
                File fileParent = new File(FileUtils.getExternalDirPath(context, Environment.DIRECTORY_DOWNLOADS, "dial"));
                FileUtils.createDirIfAbsent(fileParent);
                // The name comes from the last segment of the URL originally requested, even after
                // a redirect. For example, a/b/face.bin gives face.bin, and a query string stays
                // part of the name.
                String[] ss = urlString.split("/");
                String name = ss[ss.length - 1];
                File file = new File(fileParent, name);
                // A file is reused only when its length matches exactly. Example: a local file of
                // 50000 bytes with a fileLength of 50000 is reused, but a 30000-byte file is
                // downloaded again.
                if (file.exists() && file.length() == fileLength) {
                    Logger.logTagged(getClass().getSimpleName(), "file exists");
                    if (view != null) {
                        ((PayDialView) view).onDownloadFirmwareFileProgress(100);
                    }
                    if (view != null) {
                        ((PayDialView) view).onDownloadFirmwareFileSuccess(file.getPath());
                    }
                    // Returning here still runs the finally block, which closes the unread stream
                    // and disconnects.
                    return;
                }
                // FileOutputStream without append truncates any earlier file of the same name, so
                // a partial file is overwritten rather than extended.
                fos = new FileOutputStream(file.getAbsolutePath());
                // Progress is reported once per read, so a 1 MB body yields at least 512 callbacks
                // with this 2048-byte buffer.
                byte[] buffer = new byte[2048];
                int length;
                int total = 0;
                int percent;
                while ((length = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                    total += length;
                    // measured against the announced size; not reported while the size is unknown
                    long expected = fileLength > 0 ? fileLength : file.length();
                    // Example: with fileLength 10000, after one full read total is 2048.
                    // 2048/10000*100 is 20.48, which rounds to 20.
                    percent = Math.round((((float) total) / expected) * 100);
                    // Caps the value when the body turns out longer than the announced length.
                    if (percent > 100) {
                        percent = 100;
                    }
                    if (view != null && fileLength > 0) {
                        ((PayDialView) view).onDownloadFirmwareFileProgress(percent);
                    }
                }
                // Like every callback in this method, this runs on the thread started by
                // downloadFirmwareFile, not on the main thread.
                if (view != null) {
                    ((PayDialView) view).onDownloadFirmwareFileSuccess(file.getPath());
                }
            } else {
                // Reached for any final code other than 200, including one from the redirect
                // target.
                if (view != null) {
                    ((PayDialView) view).onDownloadFirmwareFileFail();
                }
            }
        } catch (IOException e) {
            // The stack trace is only printed. The view learns of the failure solely through the
            // fail callback below.
            e.printStackTrace();
            if (view != null) {
                ((PayDialView) view).onDownloadFirmwareFileFail();
            }
        } finally {
            // Each close is wrapped separately, so a failure closing the input stream does not
            // stop the file stream or connection from being released.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
    /**
     * Used by the goods_note overload of payAliCreate. Its body matches handleAliCreateResponse
     * and handleAliCreateFullResponse, so a change to one usually needs mirroring in the other
     * two.
     */
    private void handleAliCreateSimpleResponse(BaseEntity response) {
        if (response.isSuccess()) {
            AliPayInfo data = (AliPayInfo) response.getData();
            if (data != null) {
                if (view != null) {
                    ((PayDialView) view).onResponsePayAliCreateSuccess(data);
                }
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponsePayAliCreateFail();
                }
            }
        } else if (response.getCode() == 5101) {
            // Code 5101 maps to onResponsePayUnfinished, and the Alipay fail callback is not
            // called.
            if (view != null) {
                ((PayDialView) view).onResponsePayUnfinished();
            }
        } else if (response.getCode() == 40003) {
            if (view != null) {
                ((PayDialView) view).onResponsePayFrequently();
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayAliCreateFail();
            }
        }
    }
    private void handleAliCreateSimpleError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayAliCreateFail();
        }
    }
    /**
     * Used by the payAliCreate overload that sends skuprice and skuname. Branch order is success,
     * then 5101, then 40003, then fail.
     */
    private void handleAliCreateResponse(BaseEntity response) {
        if (response.isSuccess()) {
            AliPayInfo data = (AliPayInfo) response.getData();
            if (data != null) {
                if (view != null) {
                    ((PayDialView) view).onResponsePayAliCreateSuccess(data);
                }
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponsePayAliCreateFail();
                }
            }
        } else if (response.getCode() == 5101) {
            if (view != null) {
                ((PayDialView) view).onResponsePayUnfinished();
            }
        } else if (response.getCode() == 40003) {
            if (view != null) {
                ((PayDialView) view).onResponsePayFrequently();
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayAliCreateFail();
            }
        }
    }
    private void handleAliCreateError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayAliCreateFail();
        }
    }
    /**
     * Used by the two-argument payAliCreate. A successful response with null data is still
     * reported as a failure.
     */
    private void handleAliCreateFullResponse(BaseEntity response) {
        if (response.isSuccess()) {
            AliPayInfo data = (AliPayInfo) response.getData();
            if (data != null) {
                if (view != null) {
                    ((PayDialView) view).onResponsePayAliCreateSuccess(data);
                }
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponsePayAliCreateFail();
                }
            }
        } else if (response.getCode() == 5101) {
            if (view != null) {
                ((PayDialView) view).onResponsePayUnfinished();
            }
        } else if (response.getCode() == 40003) {
            if (view != null) {
                ((PayDialView) view).onResponsePayFrequently();
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayAliCreateFail();
            }
        }
    }
    private void handleAliCreateFullError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayAliCreateFail();
        }
    }
    /**
     * Used by payMyOrders. The data is cast to a raw List: a null list is reported as failure,
     * while an empty list is passed on as success.
     */
    private void handleMyOrdersResponse(BaseEntity response) {
        if (response.isSuccess()) {
            List data = (List) response.getData();
            if (data != null) {
                if (view != null) {
                    ((PayDialView) view).onResponsePayMyOrdersSuccess(data);
                }
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponsePayMyOrdersFail();
                }
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayMyOrdersFail();
            }
        }
    }
    private void handleMyOrdersError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayMyOrdersFail();
        }
    }
    /**
     * Used by payMyWatchFaces. The same null-versus-empty rule applies: only null data counts as
     * failure.
     */
    private void handleMyWatchFacesResponse(BaseEntity response) {
        if (response.isSuccess()) {
            List data = (List) response.getData();
            if (data != null) {
                if (view != null) {
                    ((PayDialView) view).onResponsePayMyWatchFacesSuccess(data);
                }
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponsePayMyWatchFacesFail();
                }
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayMyWatchFacesFail();
            }
        }
    }
    private void handleMyWatchFacesError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayMyWatchFacesFail();
        }
    }
    /**
     * Used by the payPPCreate overload with skuprice and skuname. It shares the 5101 and 40003
     * branches with every create handler.
     */
    private void handlePPCreateResponse(BaseEntity response) {
        if (response.isSuccess()) {
            PayPalInfo data = (PayPalInfo) response.getData();
            if (data != null) {
                if (view != null) {
                    ((PayDialView) view).onResponsePayPPCreateSuccess(data);
                }
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponsePayPPCreateFail();
                }
            }
        } else if (response.getCode() == 5101) {
            if (view != null) {
                ((PayDialView) view).onResponsePayUnfinished();
            }
        } else if (response.getCode() == 40003) {
            if (view != null) {
                ((PayDialView) view).onResponsePayFrequently();
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayPPCreateFail();
            }
        }
    }
    private void handlePPCreateError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayPPCreateFail();
        }
    }
    /**
     * Used by the two-argument payPPCreate. Its body matches handlePPCreateResponse and
     * handlePPCreateNoteResponse.
     */
    private void handlePPCreateFullResponse(BaseEntity response) {
        if (response.isSuccess()) {
            PayPalInfo data = (PayPalInfo) response.getData();
            if (data != null) {
                if (view != null) {
                    ((PayDialView) view).onResponsePayPPCreateSuccess(data);
                }
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponsePayPPCreateFail();
                }
            }
        } else if (response.getCode() == 5101) {
            if (view != null) {
                ((PayDialView) view).onResponsePayUnfinished();
            }
        } else if (response.getCode() == 40003) {
            if (view != null) {
                ((PayDialView) view).onResponsePayFrequently();
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayPPCreateFail();
            }
        }
    }
    private void handlePPCreateFullError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayPPCreateFail();
        }
    }
    /**
     * Used by the goods_note overload of payPPCreate. Null data on success goes to the PayPal fail
     * callback.
     */
    private void handlePPCreateNoteResponse(BaseEntity response) {
        if (response.isSuccess()) {
            PayPalInfo data = (PayPalInfo) response.getData();
            if (data != null) {
                if (view != null) {
                    ((PayDialView) view).onResponsePayPPCreateSuccess(data);
                }
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponsePayPPCreateFail();
                }
            }
        } else if (response.getCode() == 5101) {
            if (view != null) {
                ((PayDialView) view).onResponsePayUnfinished();
            }
        } else if (response.getCode() == 40003) {
            if (view != null) {
                ((PayDialView) view).onResponsePayFrequently();
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayPPCreateFail();
            }
        }
    }
    private void handlePPCreateNoteError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayPPCreateFail();
        }
    }
    /**
     * Used by paySyncState. Only the status value of the PayStatus is handed to the view, and null
     * data counts as failure.
     */
    private void handleSyncStateResponse(BaseEntity response) {
        if (response.isSuccess()) {
            PayStatus data = (PayStatus) response.getData();
            if (data != null) {
                if (view != null) {
                    ((PayDialView) view).onResponsePaySyncStateSuccess(data.getStatus());
                }
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponsePaySyncStateFail();
                }
            }
        } else if (response.getCode() == 5101) {
            if (view != null) {
                ((PayDialView) view).onResponsePayUnfinished();
            }
        } else if (response.getCode() == 40003) {
            if (view != null) {
                ((PayDialView) view).onResponsePayFrequently();
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePaySyncStateFail();
            }
        }
    }
    private void handleSyncStateError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePaySyncStateFail();
        }
    }
    /**
     * Used by payTicketCreate. Unlike the other create handlers, success forwards the data as is,
     * including null, so the view must handle a null ticket.
     */
    private void handleTicketCreateResponse(BaseEntity response) {
        if (response.isSuccess()) {
            if (view != null) {
                PayTicketResponse data = (PayTicketResponse) response.getData();
                ((PayDialView) view).onResponsePayTicketCreateSuccess(data);
            }
        } else if (response.getCode() == 5101) {
            if (view != null) {
                ((PayDialView) view).onResponsePayUnfinished();
            }
        } else if (response.getCode() == 40003) {
            if (view != null) {
                ((PayDialView) view).onResponsePayFrequently();
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayTicketCreateFail();
            }
        }
    }
    private void handleTicketCreateError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayTicketCreateFail();
        }
    }
    /**
     * Used by the payWXCreate overload with skuprice and skuname. It returns WXPayInfo through the
     * WeChat success callback.
     */
    private void handleWXCreateResponse(BaseEntity response) {
        if (response.isSuccess()) {
            WXPayInfo data = (WXPayInfo) response.getData();
            if (data != null) {
                if (view != null) {
                    ((PayDialView) view).onResponsePayWXCreateSuccess(data);
                }
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponsePayWXCreateFail();
                }
            }
        } else if (response.getCode() == 5101) {
            if (view != null) {
                ((PayDialView) view).onResponsePayUnfinished();
            }
        } else if (response.getCode() == 40003) {
            if (view != null) {
                ((PayDialView) view).onResponsePayFrequently();
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayWXCreateFail();
            }
        }
    }
    private void handleWXCreateError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayWXCreateFail();
        }
    }
    /**
     * Used by the two-argument payWXCreate. Its body matches handleWXCreateResponse and
     * handleWXCreateNoteResponse.
     */
    private void handleWXCreateFullResponse(BaseEntity response) {
        if (response.isSuccess()) {
            WXPayInfo data = (WXPayInfo) response.getData();
            if (data != null) {
                if (view != null) {
                    ((PayDialView) view).onResponsePayWXCreateSuccess(data);
                }
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponsePayWXCreateFail();
                }
            }
        } else if (response.getCode() == 5101) {
            if (view != null) {
                ((PayDialView) view).onResponsePayUnfinished();
            }
        } else if (response.getCode() == 40003) {
            if (view != null) {
                ((PayDialView) view).onResponsePayFrequently();
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayWXCreateFail();
            }
        }
    }
    private void handleWXCreateFullError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayWXCreateFail();
        }
    }
    /**
     * Used by the goods_note overload of payWXCreate. 5101 and 40003 override the WeChat fail
     * callback, as in the other create handlers.
     */
    private void handleWXCreateNoteResponse(BaseEntity response) {
        if (response.isSuccess()) {
            WXPayInfo data = (WXPayInfo) response.getData();
            if (data != null) {
                if (view != null) {
                    ((PayDialView) view).onResponsePayWXCreateSuccess(data);
                }
            } else {
                if (view != null) {
                    ((PayDialView) view).onResponsePayWXCreateFail();
                }
            }
        } else if (response.getCode() == 5101) {
            if (view != null) {
                ((PayDialView) view).onResponsePayUnfinished();
            }
        } else if (response.getCode() == 40003) {
            if (view != null) {
                ((PayDialView) view).onResponsePayFrequently();
            }
        } else {
            if (view != null) {
                ((PayDialView) view).onResponsePayWXCreateFail();
            }
        }
    }
    private void handleWXCreateNoteError(Throwable error) {
        if (view != null) {
            ((PayDialView) view).onResponsePayWXCreateFail();
        }
    }
    /**
     * Used by queryDialInfo. Code 200 casts the data to WatchFaceData, and 402 posts the token
     * event without any view callback.
     */
    private void handleDialInfoResponse(BaseEntity result) {
        int status = result.getCode();
        switch (status) {
            case 200:
                ((PayDialView) view).onResponseDialInfoSuccess((WatchFaceData) result.getData());
                break;
            case 402:
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((PayDialView) view).onResponseDialInfoFail();
                break;
        }
    }
    private void handleDialInfoError(Throwable throwable) {
        if (view != null) {
            ((PayDialView) view).onResponseDialInfoFail();
        }
    }
    /**
     * Used by queryDialfacePay2. Code 200 casts the data to DialBean. The codes branch the same
     * way as in handleDialInfoResponse.
     */
    private void handleDialfacePagerResponse(BaseEntity result) {
        int status = result.getCode();
        switch (status) {
            case 200:
                ((PayDialView) view).onResponseDialfacePagerSuccess((DialBean) result.getData());
                break;
            case 402:
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((PayDialView) view).onResponseDialfacePagerFail();
                break;
        }
    }
    /**
     * Supplies the model that every request method casts to PaymentView. The repository is built
     * with the inherited context.
     */
    @Override
    protected PaymentView createModel() {
        return new PayRepository(context);
    }
    @Override
    public void addOrder(PayClassOrderRequest payOrderRequest) {
        // The method is read before the request so that both the success and error lambdas can
        // report it.
        final int payMethod = payOrderRequest.getPayMethod();
        addDisposable(((PaymentView) model).addOrder(payOrderRequest)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> handleOrderDataResponse(payMethod, response),
                        error -> handleOrderDataError(payMethod, error)));
    }
    @Override
    public void dialInstallSucceedUpload(long face_id, String face_version, int deviceType, String face_url) {
        // Unlike the pay methods, the token falls back to an empty string when no server user info
        // is stored.
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        String token = "";
        if (serverUserInfo != null) {
            token = serverUserInfo.getToken();
        }
        // The firmware code is stored as a string with a default of "0". Integer.parseInt throws
        // NumberFormatException on a non-numeric stored value before any request is sent.
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        // The device type comes from the BLE manager singleton and is used for the request.
        int code = WearBleManager.getInstance().getDeviceType();
        addDisposable(((PaymentView) model).dialInstallSucceedUpload(token, code, Integer.parseInt(str_model), face_id, face_version)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleDialUploadResponse, this::handleDialUploadError));
    }
    @Override
    public void downloadFirmwareFile(String urlPath) {
        // Each call starts a new thread, and calls are not deduplicated. Two calls for the same
        // URL write to the same file at the same time.
        new Thread(() -> downloadFirmwareFileFromUrl(urlPath)).start();
    }
    @Override
    public void payAliCreate(long goods_id, long sku_id, long skuprice, String skuname) {
        // Token, device type, firmware code and MAC are read fresh on each call, so they reflect
        // the session at the moment of ordering.
        String token = UserOperationManager.get().getToken();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        String device_mac = UserOperationManager.get().getMac();
        addDisposable(((PaymentView) model).payAliCreate(token, code, Integer.parseInt(str_model), goods_id, sku_id, device_mac, skuprice, skuname)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleAliCreateResponse, this::handleAliCreateError));
    }
    @Override
    public void payMyOrders() {
        String token = UserOperationManager.get().getToken();
        // The numeric uid is sent as a string.
        int uid = UserOperationManager.get().getUid();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        addDisposable(((PaymentView) model).payMyOrders(token, String.valueOf(uid), code, Integer.parseInt(str_model))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleMyOrdersResponse, this::handleMyOrdersError));
    }
    @Override
    public void payMyWatchFaces() {
        String token = UserOperationManager.get().getToken();
        int uid = UserOperationManager.get().getUid();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        // Results go to handleMyWatchFacesResponse, where only null data counts as a failure.
        addDisposable(((PaymentView) model).payMyWatchFaces(token, String.valueOf(uid), code, Integer.parseInt(str_model))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleMyWatchFacesResponse, this::handleMyWatchFacesError));
    }
    @Override
    public void payPPCreate(long goods_id, long sku_id, long skuprice, String skuname) {
        String token = UserOperationManager.get().getToken();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        String device_mac = UserOperationManager.get().getMac();
        // Sends the same fields as the Alipay and WeChat equivalents. Only the model call and the
        // handler pair differ.
        addDisposable(((PaymentView) model).payPPCreate(token, code, Integer.parseInt(str_model), goods_id, sku_id, device_mac, skuprice, skuname)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handlePPCreateResponse, this::handlePPCreateError));
    }
    @Override
    public void paySyncState(String orderId) {
        String token = UserOperationManager.get().getToken();
        // Only the token and order id are sent. No device or firmware details are needed for a
        // status check.
        addDisposable(((PaymentView) model).paySyncState(token, orderId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleSyncStateResponse, this::handleSyncStateError));
    }
    @Override
    public void payTicketCreate(long goods_id, long sku_id) {
        String token = UserOperationManager.get().getToken();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        String device_mac = UserOperationManager.get().getMac();
        // Sends no price or name. The response goes to the handler that accepts null ticket data
        // as success.
        addDisposable(((PaymentView) model).payTicketCreate(token, code, Integer.parseInt(str_model), goods_id, sku_id, device_mac)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleTicketCreateResponse, this::handleTicketCreateError));
    }
    @Override
    public void payWXCreate(long goods_id, long sku_id, long skuprice, String skuname) {
        String token = UserOperationManager.get().getToken();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        String device_mac = UserOperationManager.get().getMac();
        addDisposable(((PaymentView) model).payWXCreate(token, code, Integer.parseInt(str_model), goods_id, sku_id, device_mac, skuprice, skuname)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleWXCreateResponse, this::handleWXCreateError));
    }
    @Override
    public void queryDialInfo(int dareId) {
        // Sends only the dial id, with no token or device details.
        addDisposable(((PaymentView) model).queryDialInfo(dareId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleDialInfoResponse, this::handleDialInfoError));
    }
    @Override
    public void queryDialfacePay2(int pageNo, int pageSize) {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        String token = "";
        if (serverUserInfo != null) {
            token = serverUserInfo.getToken();
        }
        // The firmware code string is parsed here as well, so a malformed stored value fails
        // before the paging request is made.
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        addDisposable(((PaymentView) model).queryDialfacePay2(token, code, Integer.parseInt(str_model), pageNo, pageSize)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleDialfacePagerResponse, this::handleDialfacePagerError));
    }
    @Override
    public void saveDownloadRecord(WatchFaceData watchFaceData) {
        int uid = UserOperationManager.get().getUid();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        // A successful save is ignored. Only an error reaches the view, through the watch-faces
        // fail callback.
        addDisposable(((PaymentView) model).saveDownloadRecord(uid, code, Integer.parseInt(str_model), watchFaceData)
                        .compose(RxSchedulers.ioToMainThread())
                .subscribe(result -> {
                }, this::handleMyWatchFacesSaveError));
    }
    @Override
    public void syncPlayStateNew(String playId, int playState) {
        // Results go to handlePayStateResponse, which treats a null response as a failure.
        addDisposable(((PaymentView) model).syncPlayStateNew(playId, playState)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handlePayStateResponse, this::handlePayStateError));
    }
    @Override
    public void themeSkinInstallUpload(int skin_id) {
        // Both success and error are ignored, so the view hears nothing about the skin upload.
        addDisposable(((PaymentView) model).themeSkinInstallUpload(skin_id)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(volley -> {
                }, throwable -> {
                }));
    }
    /**
     * The two-argument overload routes to the Full handler pair, which behaves the same as the
     * other Alipay handlers.
     */
    @Override
    public void payAliCreate(long goods_id, long sku_id) {
        String token = UserOperationManager.get().getToken();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        String device_mac = UserOperationManager.get().getMac();
        addDisposable(((PaymentView) model).payAliCreate(token, code, Integer.parseInt(str_model), goods_id, sku_id, device_mac)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleAliCreateFullResponse, this::handleAliCreateFullError));
    }
    /**
     * The two-argument PayPal overload sends no price, name or note.
     */
    @Override
    public void payPPCreate(long goods_id, long sku_id) {
        String token = UserOperationManager.get().getToken();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        String device_mac = UserOperationManager.get().getMac();
        addDisposable(((PaymentView) model).payPPCreate(token, code, Integer.parseInt(str_model), goods_id, sku_id, device_mac)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handlePPCreateFullResponse, this::handlePPCreateFullError));
    }
    /**
     * The two-argument WeChat overload routes to handleWXCreateFullResponse and its error pair.
     */
    @Override
    public void payWXCreate(long goods_id, long sku_id) {
        String token = UserOperationManager.get().getToken();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        String device_mac = UserOperationManager.get().getMac();
        addDisposable(((PaymentView) model).payWXCreate(token, code, Integer.parseInt(str_model), goods_id, sku_id, device_mac)
                        .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleWXCreateFullResponse, this::handleWXCreateFullError));
    }
    /**
     * The goods_note overload routes to the Simple handler pair, and goods_note is passed as the
     * last argument to the model.
     */
    @Override
    public void payAliCreate(long goods_id, long sku_id, String goods_note) {
        String token = UserOperationManager.get().getToken();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        String device_mac = UserOperationManager.get().getMac();
        addDisposable(((PaymentView) model).payAliCreate(token, code, Integer.parseInt(str_model), goods_id, sku_id, device_mac, goods_note)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleAliCreateSimpleResponse, this::handleAliCreateSimpleError));
    }
    /**
     * The goods_note is passed through unchanged. The response reaches handlePPCreateNoteResponse.
     */
    @Override
    public void payPPCreate(long goods_id, long sku_id, String goods_note) {
        String token = UserOperationManager.get().getToken();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        String device_mac = UserOperationManager.get().getMac();
        addDisposable(((PaymentView) model).payPPCreate(token, code, Integer.parseInt(str_model), goods_id, sku_id, device_mac, goods_note)
                .compose(RxSchedulers.ioToMainThread()).subscribe(this::handlePPCreateNoteResponse, this::handlePPCreateNoteError));
    }
    /**
     * The goods_note WeChat overload routes to the Note handler pair, completing the three
     * variants for each payment type.
     */
    @Override
    public void payWXCreate(long goods_id, long sku_id, String goods_note) {
        String token = UserOperationManager.get().getToken();
        String str_model = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int code = WearBleManager.getInstance().getDeviceType();
        String device_mac = UserOperationManager.get().getMac();
        addDisposable(((PaymentView) model).payWXCreate(token, code, Integer.parseInt(str_model), goods_id, sku_id, device_mac, goods_note)
                        .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleWXCreateNoteResponse, this::handleWXCreateNoteError));
    }
}
