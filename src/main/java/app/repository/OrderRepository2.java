/*
 * Handles orders and memberships: querying tickets, VIP records and VIP config, creating orders
 * through several payment endpoints, syncing payment state, and listing paid faces and game
 * orders. Most calls take the token from UserOperationManager, build a JSON body with JSONObject
 * or Gson, and compose RxSchedulers.ioToMainThread. requestLocalDeviceAdapterInfo is synchronous.
 * It returns the most recently updated stored device adapter record, or builds a default whose
 * enabled features depend on the device scheme id.
 */
package app.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.VipOrderRequest;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.HealthRepositoryContract;

import io.reactivex.Flowable;

import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRepository2 extends HealthDataRepository2 implements HealthRepositoryContract {

    public OrderRepository2(Context context) {
        super(context);
    }

    @Override
    public Flowable queryTicket(int size, int current, Integer type, Integer status) {
        // Two fixed values of 1 are sent between current and the optional filters. type and status
        // are boxed Integer values and are passed through unchanged, including null.
        return getApi2().queryTicket(UserOperationManager.get().getToken(), size, current, 1, 1, type, status)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryVip(int current, int size) {
        return getApi2().queryVip(UserOperationManager.get().getToken(), current, size)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryVipConfig(int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException e) {
            // Unlike the other JSON builders here, a JSONException is rethrown as a
            // RuntimeException, so the call fails instead of sending a partial body.
            throw new RuntimeException(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().queryNewVipConfig(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable addVipOrder(VipOrderRequest request) {
        // addVipOrder, addVipOrderWx, addVipOrderPP and addOrder differ only in the endpoint they
        // call: addOrder, addOrderWx, addOrderPP and addOrderNew respectively. Each sends the
        // whole request object as Gson JSON.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(request));
        return getApi2().addOrder(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable addVipOrderWx(VipOrderRequest request) {
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(request));
        return getApi2().addOrderWx(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable syncPlayState(String outTradeNo) {
        JSONObject json = new JSONObject();
        try {
            // Only outTradeNo is sent, to the older sync endpoint.
            json.put("outTradeNo", outTradeNo);
        } catch (Exception e) {
            // Any exception from put is printed, and the body is still sent.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().syncState(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable syncPlayStateNew(String outTradeNo, int payType) {
        JSONObject json = new JSONObject();
        try {
            json.put("outTradeNo", outTradeNo);
            // payType is added beside outTradeNo, and the request goes to syncStateNew instead of
            // syncState.
            json.put("payType", payType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().syncStateNew(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable addVipOrderPP(VipOrderRequest request) {
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(request));
        return getApi2().addOrderPP(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable addOrder(PayClassOrderRequest request) {
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(request));
        return getApi2().addOrderNew(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDialfacePay2(String token, int devicePlan, int number, int pageIndex, int pageSize) {
        // This method takes the token from the caller rather than from UserOperationManager.
        return getApi2().queryDialfacePay2(token, devicePlan, number, pageIndex, pageSize).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public DeviceAdapterData requestLocalDeviceAdapterInfo(int deviceSchemeId, int number) {
        // updateTime is stored as a string and parsed as a long for the sort below. A non-numeric
        // value makes the sort throw NumberFormatException.
        List<DeviceAdapterData> deviceAdapterDataList = getDatabase().deviceAdapterDao().query(deviceSchemeId, number);
        // newest update first
        deviceAdapterDataList.sort(Comparator.comparingLong((DeviceAdapterData data) -> Long.parseLong(data.getUpdateTime())).reversed());
        // After the descending sort, the first element is the record with the largest updateTime.
        if (deviceAdapterDataList.size() > 0) {
            return deviceAdapterDataList.get(0);
        } else {
            // With no stored record, a default is built. initDeviceAdapterData runs first, and the
            // flags below are set after it.
            DeviceAdapterData deviceAdapterData = new DeviceAdapterData();
            deviceAdapterData.initDeviceAdapterData();
            // Schemes 1, 3 and 7 enable eight features, and schemes 2 and 6 enable only music and
            // heart. Any other scheme keeps whatever initDeviceAdapterData set.
            if (deviceSchemeId == 1 || deviceSchemeId == 3 || deviceSchemeId == 7) {
                deviceAdapterData.setAlarm(true);
                deviceAdapterData.setSedentaryReminder(true);
                deviceAdapterData.setMusic(true);
                deviceAdapterData.setWristScreen(true);
                deviceAdapterData.setHeart(true);
                deviceAdapterData.setNotDisturbMode(true);
                deviceAdapterData.setDrinkingWaterReminder(true);
                deviceAdapterData.setHeartCheck(true);
            } else if (deviceSchemeId == 2 || deviceSchemeId == 6) {

                deviceAdapterData.setMusic(true);
                deviceAdapterData.setHeart(true);
            }
            // The default carries the requested scheme id, and the number argument is not stored
            // on it. The default is not written to the database.
            deviceAdapterData.setDevicePlan(deviceSchemeId);
            return deviceAdapterData;
        }
    }

    @Override
    public Flowable queryGameOrder(String token, Integer gameType, Integer orderState, int pageNo, int pageSize) {
        // The API takes orderState before gameType, the reverse of this method's parameter order.
        return getApi2().queryGameOrder(token, orderState, gameType, pageNo, pageSize).compose(RxSchedulers.ioToMainThread());
    }
}
