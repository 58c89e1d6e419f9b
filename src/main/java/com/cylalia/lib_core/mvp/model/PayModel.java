/*
 * Builds payment, order and watch face requests and sends them through the API service, and each
 * returns a Flowable composed with RxUtils.transformer(). Most methods assemble an org.json body
 * field by field, while addOrder serializes a request object with Gson. The payAliCreate,
 * payPPCreate and payWXCreate overloads differ in the fields they add: themeId and themeNo, an
 * outTradeNo, or neither. The payAliCreate variants without theme fields also send from as "gp".
 * Methods that take neither uid nor cusId authenticate with the token held by
 * UserOperationManager. saveDownloadRecord writes to the watch face database, and queryDialInfo
 * reads a firmware code kept in a file.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.google.gson.Gson;
import com.mgmobi.AppConfig2;
import com.mgmobi.DeviceManager;
import com.mgmobi.LocaleUtils;
import com.mgmobi.PayDataSource;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.base.BaseModel;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.SPUtils;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayModel extends BaseModel implements PayDataSource {

    public PayModel(Context context) {
        super(context);
    }

    @Override
    public Flowable addOrder(PayClassOrderRequest request) {
        // Unlike the other calls, the body is the Gson JSON of the whole request object.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(request));
        // The token comes from UserOperationManager and not from a parameter.
        Flowable flowable = getApiService().addOrderNew(UserOperationManager.get().getToken(), body).compose(RxUtils.transformer());
        return flowable;
    }

    /**
     * 表盘安装成功后上传表盘信息
     */
    @Override
    public Flowable dialInstallSucceedUpload(String uid, int devicePlan, int number, long watchFaceId, String driData) {
        // driData is sent under the key watchFaceNo. The app version and current language are
        // added from AppConfig2 and LocaleUtils.
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
            json.put("watchFaceId", watchFaceId);
            json.put("watchFaceNo", driData);
            json.put("source", "Android");
            json.put("version", AppConfig2.version);
            json.put("lang", LocaleUtils.getLanguage());
        } catch (JSONException e) {
            // As in every JSON builder below, a failure is only printed. The body keeps the fields
            // added before it, and the request is still sent.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().dialInstallSucceedUpload(uid, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable payAliCreate(String uid, int devicePlan, int number, long watchFaceId, long amount, String mac, long themeId, String thermeNo) {
        // thermeNo goes out under the key themeNo. This overload adds no from field, unlike the
        // six- and seven-argument payAliCreate variants.
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
            json.put("watchFaceId", watchFaceId);
            json.put("amount", amount);
            json.put("macAddress", mac);
            json.put("source", "Android");
            json.put("themeId", themeId);
            json.put("themeNo", thermeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().payAliCreate(uid, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable payMyOrders(String cusId, String uid, int pageIndex, int pages) {
        JSONObject json = new JSONObject();
        try {
            // The page index and page count are sent under the keys devicePlan and number.
            json.put("devicePlan", pageIndex);
            json.put("number", pages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        // The API receives uid before cusId, the reverse of this method's parameter order.
        return getApiService().payMyOrders(uid, cusId, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable payMyWatchFaces(String cusId, String uid, int pageIndex, int pages) {
        JSONObject json = new JSONObject();
        try {
            // Same body shape as payMyOrders: the page index goes as devicePlan and the page count
            // as number.
            json.put("devicePlan", pageIndex);
            json.put("number", pages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().payMyWatchFaces(uid, cusId, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable payPPCreate(String cusId, int devicePlan, int number, long watchFaceId, long amount, String mac, long themeId, String thermeNo) {
        // Same field set as the eight-argument payAliCreate and payWXCreate, with themeNo taken
        // from thermeNo.
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
            json.put("watchFaceId", watchFaceId);
            json.put("amount", amount);
            json.put("macAddress", mac);
            json.put("source", "Android");
            json.put("themeId", themeId);
            json.put("themeNo", thermeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().payPPCreate(cusId, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable paySyncState(String cusId, String payToken) {
        JSONObject json = new JSONObject();
        try {
            // Only the payment token is sent, under outTradeNo. syncPlayStateNew also sends the
            // pay type and uses the stored token instead of cusId.
            json.put("outTradeNo", payToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().paySyncState(cusId, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable payTicketCreate(String cusId, int devicePlan, int number, long watchFaceId, long amount, String mac) {
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
            json.put("watchFaceId", watchFaceId);
            json.put("amount", amount);
            json.put("macAddress", mac);
            json.put("source", "Android");
            // outTradeNo is sent with an empty value here, whereas the seven-argument payPPCreate
            // and payWXCreate take it as a parameter.
            json.put("outTradeNo", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().payTicketCreate(cusId, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable payWXCreate(String cusId, int devicePlan, int number, long watchFaceId, long amount, String mac, long themeId, String thermeNo) {
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
            json.put("watchFaceId", watchFaceId);
            json.put("amount", amount);
            json.put("macAddress", mac);
            json.put("source", "Android");
            json.put("themeId", themeId);
            json.put("themeNo", thermeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().payWXCreate(cusId, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable queryDialInfo(int dialType) {
        ServerUserInfo bean = UserOperationManager.get().getServerUserInfo();
        String token = "";
        // Without server user info the token stays empty and the request is still sent.
        if (bean != null) {
            token = bean.getToken();
        }
        // The firmware code is read from the FIRMWARE_INFO file with "0" as the default. It must
        // be a decimal integer string, or Integer.parseInt below throws NumberFormatException
        // before any request is made.
        String code = (String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        // The device type from DeviceManager is passed to the API as from.
        int from = DeviceManager.getInstance().getDeviceType();
        return getApiService().queryDialface(dialType, token, from, Integer.parseInt(code)).compose(RxUtils.transformer());
    }

    @Override
    public Flowable queryDialfacePay2(String uid, int pageIndex, int pages, int from, int dialType) {
        // All paging and filter values are forwarded unchanged as separate arguments, with no JSON
        // body.
        return getApiService().queryDialfacePay2(uid, pageIndex, pages, from, dialType).compose(RxUtils.transformer());
    }

    @Override
    public Flowable saveDownloadRecord(int number, int dialType, int dialIndex, WatchFaceData data) {
        // The passed object is changed in place before insertion: number becomes mid, dialType
        // becomes devicePlan, dialIndex becomes number, and flag is set to 1.
        data.setMid(number);
        data.setDevicePlan(dialType);
        data.setNumber(dialIndex);
        data.setFlag(1);
        // The insert runs synchronously when this method is called, and any exception it throws
        // propagates from here. The Flowable only emits true afterwards.
        getDatabase().watchFaceDao().insert(data);
        return Flowable.just(true);
    }

    /**
     * 同步支付状态
     */
    @Override
    public Flowable syncPlayStateNew(String payToken, int payType) {
        JSONObject json = new JSONObject();
        try {
            json.put("outTradeNo", payToken);
            json.put("payType", payType);
        } catch (Exception ex) {
            // This builder catches any Exception, not only JSONException, and still sends the
            // request.
            ex.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().syncStateNew(UserOperationManager.get().getToken(), body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable themeSkinInstallUpload(int themeSkinId) {
        JSONObject json = new JSONObject();
        try {
            // Only the skin id is in the body, and the user is identified by the stored token.
            json.put("themeSkinId", themeSkinId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().themeSkinInstallUpload(UserOperationManager.get().getToken(), body).compose(RxUtils.transformer());
    }


    @Override
    public Flowable payAliCreate(String cusId, int devicePlan, int number, long watchFaceId, long amount, String mac) {
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
            json.put("watchFaceId", watchFaceId);
            // This overload and the seven-argument payAliCreate add from set to "gp", while the
            // matching payPPCreate and payWXCreate overloads do not.
            json.put("from", "gp");
            json.put("amount", amount);
            json.put("macAddress", mac);
            json.put("source", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().payAliCreate(cusId, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable payPPCreate(String cusId, int devicePlan, int number, long watchFaceId, long amount, String mac) {
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
            json.put("watchFaceId", watchFaceId);
            json.put("amount", amount);
            json.put("macAddress", mac);
            json.put("source", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        // Sends only the base order fields, with no theme fields and no outTradeNo.
        return getApiService().payPPCreate(cusId, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable payWXCreate(String cusId, int devicePlan, int number, long watchFaceId, long amount, String mac) {
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
            json.put("watchFaceId", watchFaceId);
            json.put("amount", amount);
            json.put("macAddress", mac);
            json.put("source", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().payWXCreate(cusId, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable payPPCreate(String cusId, int devicePlan, int number, long watchFaceId, long amount, String mac, String outTradeNo) {
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
            json.put("watchFaceId", watchFaceId);
            json.put("amount", amount);
            json.put("macAddress", mac);
            json.put("source", "Android");
            // outTradeNo is passed through as given. With Android's JSONObject, putting a null
            // value removes the key, so a null token leaves the field out.
            json.put("outTradeNo", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().payPPCreate(cusId, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable payWXCreate(String cusId, int devicePlan, int number, long watchFaceId, long amount, String mac, String outTradeNo) {
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
            json.put("watchFaceId", watchFaceId);
            json.put("amount", amount);
            json.put("macAddress", mac);
            json.put("source", "Android");
            json.put("outTradeNo", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().payWXCreate(cusId, body).compose(RxUtils.transformer());
    }

    @Override
    public Flowable payAliCreate(String cusId, int devicePlan, int number, long watchFaceId, long amount, String mac, String outTradeNo) {
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
            json.put("watchFaceId", watchFaceId);
            json.put("from", "gp");
            json.put("amount", amount);
            json.put("macAddress", mac);
            json.put("source", "Android");
            json.put("outTradeNo", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApiService().payAliCreate(cusId, body).compose(RxUtils.transformer());
    }
}
