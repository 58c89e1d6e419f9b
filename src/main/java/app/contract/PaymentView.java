/*
 * Declares the payment and watch-face network contract, and every call except onDestroy returns an
 * RxJava Flowable that the caller subscribes to. Most calls wrap their payload in BaseEntity. The
 * Alipay, PayPal and WeChat creation methods each come in three overloads: one keyed by serialId,
 * one by eventId plus modelFlag, and one that also adds a uid. The paged queries take currentPage
 * and pageSize, and saveDownloadRecord yields a Boolean instead of a BaseEntity.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.pay.AliPayInfo;
import com.cylalia.lib_core.bean.pay.PayOrder;
import com.cylalia.lib_core.bean.pay.PayPalInfo;
import com.cylalia.lib_core.bean.pay.PayStatus;
import com.cylalia.lib_core.bean.pay.WXPayInfo;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.PayClass;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.PayTicketResponse;

import app.mvp.Destroyable;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Extends Destroyable, so an implementer also has to provide onDestroy alongside the
 * stream-returning calls.
 */
public interface PaymentView extends Destroyable {
    // 查询表盘信息
    Flowable<BaseEntity<WatchFaceData>> queryDialInfo(int dialId);

    /**
     * Takes a single request object instead of loose parameters and emits a BaseEntity typed to
     * PayClass.
     */
    Flowable<BaseEntity<PayClass>> addOrder(PayClassOrderRequest payClassOrderRequest);

    /**
     * Returns BaseEntity without a type argument, so any payload is untyped at compile time and
     * only the envelope itself is typed.
     */
    Flowable<BaseEntity> dialInstallSucceedUpload(String deviceUUID, int protocolCode, int userId, long paySerialId, String loginSecret);

    /**
     * Needs only the theme id and, like the call above, returns an untyped BaseEntity.
     */
    Flowable<BaseEntity> themeSkinInstallUpload(int themeId);
    //查询表盘列表
    Flowable<BaseEntity<DialBean>> queryDialfacePay2(String serialNumber, int protocolCode, int userId, int queryType, int versionCode);

    // 支付宝支付
    Flowable<BaseEntity<AliPayInfo>> payAliCreate(String wxSKey, int userId, int payMethod, long price, long serialId, String loginSecret);

    // 支付宝支付
    Flowable<BaseEntity<AliPayInfo>> payAliCreate(String wxSKey, int userId, int payMethod, long price, long eventId, String loginSecret, String modelFlag);

    // 支付宝支付
    Flowable<BaseEntity<AliPayInfo>> payAliCreate(String wxSKey, int userId, int payMethod, long price, long eventId, String loginSecret, long uid, String modelFlag);

    //Paypal支付
    Flowable<BaseEntity<PayPalInfo>> payPPCreate(String wxSKey, int userId, int payMethod, long price, long serialId, String loginSecret);

    //Paypal支付
    Flowable<BaseEntity<PayPalInfo>> payPPCreate(String wxSKey, int userId, int payMethod, long price, long eventId, String loginSecret, String modelFlag);

    //Paypal支付
    Flowable<BaseEntity<PayPalInfo>> payPPCreate(String wxSKey, int userId, int payMethod, long price, long eventId, String loginSecret, long uid, String modelFlag);

    // 微信支付
    Flowable<BaseEntity<WXPayInfo>> payWXCreate(String wxSKey, int userId, int payMethod, long price, long serialId, String loginSecret);

    // 微信支付
    Flowable<BaseEntity<WXPayInfo>> payWXCreate(String wxSKey, int userId, int payMethod, long price, long eventId, String loginSecret, String modelFlag);

    // 微信支付
    Flowable<BaseEntity<WXPayInfo>> payWXCreate(String wxSKey, int userId, int payMethod, long price, long eventId, String loginSecret, long uid, String modelFlag);

    // 入场券支付
    Flowable<BaseEntity<PayTicketResponse>> payTicketCreate(String serialNumber, int protocolCode, int userId, long eventId, long marketId, String loginSecret);

    //同步支付状态
    Flowable<BaseEntity<PayStatus>> paySyncState(String wxSKey, String loginSecret);

    //同步支付状态（新）
    Flowable<BaseEntity<PayState>> syncPlayStateNew(String wxSKey, int userId);

    // 获取自己购买的表盘
    Flowable<BaseEntity<List<WatchFaceData>>> payMyWatchFaces(String wxSKey,String loginSecret,int currentPage,int pageSize);

    // 获取自己购买的订单
    Flowable<BaseEntity<List<PayOrder>>> payMyOrders(String wxSKey,String loginSecret,int currentPage,int pageSize);

    // 保存下载记录
    Flowable<Boolean> saveDownloadRecord(int serial_id, int appCode, int versionCode, WatchFaceData watchFaceData);

    /**
     * The only member that returns nothing, and it is the Destroyable hook reached through this
     * type.
     */
    @Override
    void onDestroy();
}
