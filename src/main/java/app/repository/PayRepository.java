/*
 * Builds payment, order and watch-face requests for the remote API and records downloaded faces in
 * the local database. Most methods assemble a JSON body from their arguments and send it with a
 * caller-supplied token or one read from UserOperationManager, and each network Flowable is
 * composed with RxSchedulers.ioToMainThread. The Ali, PP and WX creation methods share the same
 * base fields across overloads, which differ by theme fields, an outTradeNo, or an extra from key
 * on two of the Ali paths. queryDialInfo gathers its inputs from stored firmware info and the BLE
 * manager, while saveDownloadRecord writes synchronously before emitting true.
 */
package app.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.PaymentView;

import app.device.WearBleManager;

import app.mvp.BaseModel;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付相关接口
 */
public class PayRepository extends BaseModel implements PaymentView {

    public PayRepository(Context context) {
        super(context);
    }


    @Override
    public Flowable addOrder(PayClassOrderRequest request) {
        // Gson serializes the whole request object, so its field names become the JSON keys; the
        // token comes from the logged-in user, not from a parameter.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                new Gson().toJson(request));
        return getApi2().addOrderNew(UserOperationManager.get().getToken(), body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable dialInstallSucceedUpload(String token, int devicePlan, int number,long watchFaceId, String watchFaceNo) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
            object.put("watchFaceId", watchFaceId);
            object.put("watchFaceNo", watchFaceNo);
            // Each order and install body is tagged with source Android.
            object.put("source", "Android");
            object.put("version", AppConfig2.currentDeviceMac);
            object.put("lang", LanguageUtils.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().dialInstallSucceedUpload(token, body).compose(RxSchedulers.ioToMainThread());
    }

    /**
     * This overload adds themeId and themeNo to the base order fields and, unlike the other two
     * Ali overloads, sends no from key.
     */
    @Override
    public Flowable payAliCreate(String token, int devicePlan, int number, long watchFaceId,long amount, String macAddress,long themeId,String themeNo) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
            object.put("watchFaceId", watchFaceId);
            // amount is a long passed through as given; no unit conversion happens here.
            object.put("amount", amount);
            object.put("macAddress", macAddress);
            object.put("source", "Android");
            object.put("themeId", themeId);
            object.put("themeNo", themeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().payAliCreate(token, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable payMyOrders(String token, String xUserId, int devicePlan, int number) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        // The API takes xUserId before token, the reverse of this method's own parameter order.
        return getApi2().payMyOrders(xUserId, token, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable payMyWatchFaces(String token, String xUserId, int devicePlan, int number) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        // Same reversed order as payMyOrders: xUserId first, then token.
        return getApi2().payMyWatchFaces(xUserId, token, body).compose(RxSchedulers.ioToMainThread());
    }

    /**
     * Same body as the themed Ali overload, sent to payPPCreate.
     */
    @Override
    public Flowable payPPCreate(String token, int devicePlan, int number, long watchFaceId,long amount, String macAddress,long themeId,String themeNo) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
            object.put("watchFaceId", watchFaceId);
            object.put("amount", amount);
            object.put("macAddress", macAddress);
            object.put("source", "Android");
            object.put("themeId", themeId);
            object.put("themeNo", themeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().payPPCreate(token, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable paySyncState(String token, String out_trade_no) {
        JSONObject object = new JSONObject();
        try {
            // A null out_trade_no leaves the key out, giving an empty JSON object.
            object.put("outTradeNo", out_trade_no);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().paySyncState(token, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable payTicketCreate(String xUserId, int devicePlan, int number, long watchFaceId,long amount, String macAddress) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
            object.put("watchFaceId", watchFaceId);
            object.put("amount", amount);
            object.put("macAddress", macAddress);
            object.put("source", "Android");
            object.put("outTradeNo", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().payTicketCreate(xUserId, body).compose(RxSchedulers.ioToMainThread());
    }

    /**
     * Same body as the themed Ali overload, sent to payWXCreate.
     */
    @Override
    public Flowable payWXCreate(String token, int devicePlan, int number, long watchFaceId,long amount, String macAddress,long themeId,String themeNo) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
            object.put("watchFaceId", watchFaceId);
            object.put("amount", amount);
            object.put("macAddress", macAddress);
            object.put("source", "Android");
            object.put("themeId", themeId);
            object.put("themeNo", themeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().payWXCreate(token, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDialInfo(int onLine) {
        ServerUserInfo service = UserOperationManager.get().getServerUserInfo();
        // xUserId stays empty when no server user info is stored; otherwise it takes that info's
        // token.
        String xUserId = "";
        if (service != null) {
            xUserId = service.getToken();
        }
        // The value is cast to String with "0" passed as the default, and parseInt below needs a
        // decimal integer; other text throws NumberFormatException before any request is made.
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        // The device type is read from the BLE manager singleton at call time, so it reflects
        // whatever device it currently reports.
        int currentDeviceType = WearBleManager.getInstance().getDeviceType();
        return getApi2().queryDialface(onLine, xUserId, currentDeviceType, Integer.parseInt(firmwareCode)).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDialfacePay2(String token,int type, int number, int wfId,int price) {
        // All arguments pass straight through, with no JSON body.
        return getApi2().queryDialfacePay2(token,type,number,wfId,price).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable saveDownloadRecord(int mid, int devicePlan, int number, WatchFaceData dialData) {
        // The caller's WatchFaceData is changed in place: mid, plan and number are copied in and
        // flag is set to 1 before the insert.
        dialData.setMid(mid);
        dialData.setDevicePlan(devicePlan);
        dialData.setNumber(number);
        dialData.setFlag(1);
        // The insert runs at call time on the caller's thread, so a failure throws from this
        // method instead of reaching the stream as an error.
        getDatabase().watchFaceDao().insert(dialData);
        return Flowable.just(true);
    }

    @Override
    public Flowable syncPlayStateNew(String out_trade_no, int payType) {
        JSONObject object = new JSONObject();
        try {
            object.put("outTradeNo", out_trade_no);
            // This catch takes any Exception, not only JSONException; the token comes from
            // UserOperationManager.
            object.put("payType", payType);
        }catch (Exception e){
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().syncStateNew(UserOperationManager.get().getToken(), body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable themeSkinInstallUpload(int id) {
        JSONObject object = new JSONObject();
        try {
            // The id goes under the key themeSkinId; the token is the logged-in user's.
            object.put("themeSkinId", id);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().themeSkinInstallUpload(UserOperationManager.get().getToken(), body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable payAliCreate(String token, int devicePlan, int number, long watchFaceId, long amount, String macAddress) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
            object.put("watchFaceId", watchFaceId);
            object.put("from","gp");
            object.put("amount", amount);
            object.put("macAddress", macAddress);
            object.put("source", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().payAliCreate(token, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable payPPCreate(String token, int devicePlan, int number, long watchFaceId, long amount, String macAddress) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
            object.put("watchFaceId", watchFaceId);
            object.put("amount", amount);
            object.put("macAddress", macAddress);
            object.put("source", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().payPPCreate(token, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable payWXCreate(String token, int devicePlan, int number, long watchFaceId, long amount, String macAddress) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
            object.put("watchFaceId", watchFaceId);
            object.put("amount", amount);
            object.put("macAddress", macAddress);
            object.put("source", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().payWXCreate(token, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable payPPCreate(String token, int devicePlan, int number, long watchFaceId,long amount, String macAddress,String outTradeNo) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
            object.put("watchFaceId", watchFaceId);
            object.put("amount", amount);
            object.put("macAddress", macAddress);
            object.put("source", "Android");
            object.put("outTradeNo", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().payPPCreate(token, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable payWXCreate(String token, int devicePlan, int number, long watchFaceId,long amount, String macAddress,String outTradeNo) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
            object.put("watchFaceId", watchFaceId);
            object.put("amount", amount);
            object.put("macAddress", macAddress);
            object.put("source", "Android");
            object.put("outTradeNo", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().payWXCreate(token, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable payAliCreate(String token, int devicePlan, int number, long watchFaceId,long amount, String macAddress,String outTradeNo) {
        JSONObject object = new JSONObject();
        try {
            object.put("devicePlan", devicePlan);
            object.put("number", number);
            object.put("watchFaceId", watchFaceId);
            object.put("from","gp");
            object.put("amount", amount);
            object.put("macAddress", macAddress);
            object.put("source", "Android");
            object.put("outTradeNo", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().payAliCreate(token, body).compose(RxSchedulers.ioToMainThread());
    }
}
