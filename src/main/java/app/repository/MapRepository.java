/*
 * Asks the client from getApi2() to generate an offline map file. It sends bounding values, the
 * device's identity, reserved storage and the current location as one JSON body, composed with
 * RxSchedulers.ioToMainThread().
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.OfflineMapView;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.BaseModel;

public class MapRepository extends BaseModel implements OfflineMapView {
    public MapRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable generateMapFile(String token, int type, double south, double west, double north, double east, String deviceUuid,
                                                         String manufacturer, String model, long reservedStorage, double locationLat, double locationLon) {
        JSONObject params = new JSONObject();
        try {
            params.put("type",type);
            params.put("minLongitude",south);
            params.put("minLatitude",west);
            params.put("maxLongitude",north);
            params.put("maxLatitude",east);
            params.put("deviceUuid",deviceUuid);
            params.put("manufacturer",manufacturer);
            params.put("model",model);
            // reservedStorage is sent as the long it was passed, with no unit conversion here.
            params.put("reservedStorage",reservedStorage);
            params.put("locationLat", locationLat);
            params.put("locationLon", locationLon);
        } catch (JSONException e) {
            // put throws for NaN or infinite doubles. The exception is only printed, and the body
            // goes out without that key and every key after it.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toString());
        return getApi2().generateMapFile(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }
}
