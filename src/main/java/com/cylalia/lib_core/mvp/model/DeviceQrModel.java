/*
 * Manages QR codes on the server and in the local database. The two network calls post JSON bodies
 * with the token. Locally, QR rows are kept per type and per current user, and saving one first
 * clears the old rows of that type inside one transaction.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.DeviceQrContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.base.BaseModel;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceQrModel extends BaseModel implements DeviceQrContract {
    public DeviceQrModel(Context context) {
        super(context);
    }

    @Override
    public Flowable uploadQrCode(String token, String qrCodeText, int type, int width, int height, String qrContent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qrCodeText", qrCodeText);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            jsonObject.put("type", type);
            // The free text from qrContent is sent under the remark key.
            jsonObject.put("remark", qrContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApiService().uploadQrCode(token, body).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable clearQRCode(String token, Integer type) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If type is null, JSONObject.put removes the key, so the body becomes an empty
            // object.
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApiService().clearQrCode(token, body).compose(RxUtils.applySchedulers());
    }

    @Override
    public void saveQRCodeDataToDao(QRCodeData qrCodeData) {
        getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Clearing and inserting share the outer transaction, so if the insert throws, the
                // deleted rows are rolled back rather than lost. The Flowable returned by
                // clearQRCodeData is ignored.
                clearQRCodeData(qrCodeData.getType());
                getAppDatabase().qRCodeDao().insert(qrCodeData);
            }
        });
    }

    @Override
    public Flowable clearQRCodeData(int type) {
        getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Selects and deletes only the rows of this type owned by the current uid.
                final List<QRCodeData> query = getAppDatabase().qRCodeDao().query(type, UserOperationManager.get().getUid());
                getAppDatabase().qRCodeDao().deleteAll(query);
            }
        });

        // The deletion has already run by the time this returns, before anyone subscribes; the
        // Flowable only reports true.
        return Flowable.just(true);
    }
}
