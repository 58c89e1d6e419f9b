/*
 * Handles purchase flows: creating orders, confirming payment state, and querying VIP plans,
 * configs, dial faces, game orders and tickets from the server. It also picks a device feature
 * profile from the local database. Network calls take the token from UserOperationManager, except
 * queryDialfacePay2 and queryGameOrder, where the caller passes it in. Order requests are
 * serialized whole with Gson, while the sync and config calls build small JSONObject bodies by
 * hand.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.google.gson.Gson;
import com.mgmobi.RxUtils;
import com.mgmobi.VipContract;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.VipOrderRequest;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VipModel extends BluetoothDataModel implements VipContract {
    public VipModel(Context context) {
        super(context);
    }

    @Override
    public Flowable addOrder(PayClassOrderRequest request) {
        // addOrder posts to the addOrderNew endpoint and addVipOrder posts to addOrder, so the
        // method names do not map one to one onto the API calls.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(request));
        return getApiService().addOrderNew(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }
    @Override
    public Flowable addVipOrder(VipOrderRequest request) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(request));
        return getApiService().addOrder(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable addVipOrderPP(VipOrderRequest request ) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(request ));
        // The PP and Wx variants send the same Gson body as addVipOrder and differ only in the
        // endpoint they call.
        return getApiService().addOrderPP(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }
    @Override
    public Flowable addVipOrderWx(VipOrderRequest request ) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(request ));
        return getApiService().addOrderWx(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryVip(int status, int vipLevel) {
        return getApiService().queryVip(UserOperationManager.get().getToken(), status, vipLevel).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable syncPlayState(String outTradeNo) {
        RequestBody requestBody;
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("outTradeNo", outTradeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while filling the body is printed, and the request still goes out,
        // possibly without outTradeNo.
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mObject.toString());
        return getApiService().syncState(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable syncPlayStateNew(String outTradeNo ,int playFormName ) {
        RequestBody requestBody;
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("outTradeNo", outTradeNo);
            // payType carries the int passed in as playFormName.
            mObject.put("payType", playFormName);//支付方式
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mObject.toString());
        return getApiService().syncStateNew(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }


    @Override
    public Flowable queryVipConfig(int chipType) {
        RequestBody requestBody;
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("type", chipType);
        } catch (JSONException e) {
            // Unlike the other body builders here, a JSON failure is rethrown unchecked, so no
            // request is made and the caller receives the exception directly.
            throw new RuntimeException(e);
        }
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mObject.toString());
        return getApiService().queryNewVipConfig(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryDialfacePay2(String token, int type, int limit, int docType, int sort) {
        return getApiService().queryDialfacePay2(token, type, limit, docType, sort).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryGameOrder(String token, Integer status, Integer type, int limit, int pageSize) {
        return getApiService().queryGameOrder(token, type, status, limit, pageSize).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryTicket(int ticketStatus, int startNo, Integer type, Integer limit) {
        // The fixed arguments 1 and 1 differ from TIcketModel.queryTicket, which sends 1 and 1000.
        return getApiService().queryTicket(UserOperationManager.get().getToken(), ticketStatus, startNo, 1, 1, type, limit).compose(RxUtils.applySchedulers());
    }

    @Override
    public DeviceAdapterData requestLocalDeviceAdapterInfo(int mChipID, int mChipType) {

        // Stored rows for the chip ID and type are sorted newest first by updateTime. updateTime
        // must be a numeric string, or Long.parseLong throws out of this method.
        List<DeviceAdapterData> list = getDatabase().deviceAdapterDao().query(mChipID, mChipType);

        // 按updateTime降序排序，取最新的一条
        Collections.sort(list, (o1, o2) -> Long.compare(Long.parseLong(o2.getUpdateTime()), Long.parseLong(o1.getUpdateTime())));
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {

            // When no stored row exists, a default profile is built and returned without being
            // saved to the database. mChipType plays no part in building it.
            DeviceAdapterData mDeviceAdapterData = new DeviceAdapterData();
            mDeviceAdapterData.initDeviceAdapterData();
            // Chips 1, 3 and 7 get the full set of feature flags below, and chips 2 and 6 get only
            // music and heart. Any other ID keeps only what initDeviceAdapterData sets. Example:
            // chip 6 yields music and heart enabled, with devicePlan 6.
            if (mChipID == 1 || mChipID == 3 || mChipID == 7) {
                mDeviceAdapterData.setAlarm(true);
                mDeviceAdapterData.setSedentaryReminder(true);
                mDeviceAdapterData.setMusic(true);
                mDeviceAdapterData.setWristScreen(true);
                mDeviceAdapterData.setHeart(true);
                mDeviceAdapterData.setNotDisturbMode(true);
                mDeviceAdapterData.setDrinkingWaterReminder(true);
                mDeviceAdapterData.setHeartCheck(true); // 勾选全天心率
            } else if (mChipID == 2 || mChipID == 6) {
                mDeviceAdapterData.setMusic(true);
                mDeviceAdapterData.setHeart(true);
            }
            mDeviceAdapterData.setDevicePlan(mChipID);
            return mDeviceAdapterData;
        }

    }
}
