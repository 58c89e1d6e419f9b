/*
 * Declares the actions behind watch-face purchase: querying dial info, downloading files,
 * reporting installs, creating orders, syncing payment state and starting payments. Payment
 * creation is overloaded per channel with a base form, a coupon form and a ruleId-plus-sense form.
 * Callers choose the form by the arguments they hold.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;

import app.mvp.Lifecycle2;

public interface WatchFacePayView extends Lifecycle2 {

    void queryDialInfo(int i);

    void downloadFirmwareFile(String key);

    /**
     * Reports an install using the dial id, name, an int operation type and a free-text message.
     */
    void dialInstallSucceedUpload(long dialfaceId, String name, int dialOperationType, String message);

    void themeSkinInstallUpload(int code);


    /**
     * 创建订单
     */
    void addOrder(PayClassOrderRequest filed);

    /**
     * 同步天朝支付状态
     */
    void paySyncState(String params);
    void payMyWatchFaces();

    void payMyOrders();

    /**
     * 同步最新状态
     */
    void syncPlayStateNew(String orderId, int param);

    //------------------微信支付用----------
    void payWXCreate(long skn, long skn1);

    void payWXCreate(long skn, long skn1, String coupon);

    //------------------微信支付用----------
     void payWXCreate(long skn, long skn1, long ruleId,String sense);
    //------------------支付宝用----------
    void payAliCreate(long skn, long skn1);

    void payAliCreate(long skn, long skn1, String coupon);

    void payAliCreate(long skn, long skn1, long ruleId,String sense);
    /**
     * The PP channel mirrors the WeChat and Alipay overload sets, while payTicketCreate below has
     * only the two-long form.
     */
    void payPPCreate(long skn, long skn1);

    void payPPCreate(long skn, long skn1, String coupon);

    void payPPCreate(long skn, long skn1, long ruleId,String sense);


    void payTicketCreate(long skn, long skn1);


    void queryDialfacePay2(int dialId, int type);

    void saveDownloadRecord(WatchFaceData record);
}
