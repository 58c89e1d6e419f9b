/*
 * Shared base for the watch face repositories: it reports a successful face install to the server
 * and saves installed faces locally. Three overloads of dialInstallSucceedUpload build the same
 * JSON report and post it to the same endpoint. The longest overload takes source, version and
 * lang from the caller. The other two set source to Android, version from
 * AppConfig2.currentDeviceMac and lang from LanguageUtils, and the shortest one leaves out themeId
 * and themeNo.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.HealthDataModel;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表盘Repository
 *
 */
public abstract class WatchFaceRepositoryBase extends HealthDataRepository2 implements HealthDataModel {
    public WatchFaceRepositoryBase(Context context) {
        super(context);
    }

    @Override
    public Flowable dialInstallSucceedUpload(String token, int devicePlan, int number, long dialfaceId, String dialfaceNo, int themeId, String themeNo, String source, String version, String lang) {
        // Every field is caller-supplied in this overload, including source, version and lang.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devicePlan", devicePlan);
            jsonObject.put("number", number);
            jsonObject.put("watchFaceId", dialfaceId);
            jsonObject.put("watchFaceNo", dialfaceNo);
            jsonObject.put("themeId", themeId);
            jsonObject.put("themeNo", themeNo);
            jsonObject.put("source", source);
            jsonObject.put("version", version);
            jsonObject.put("lang", lang);
        } catch (JSONException e) {
            // A failed put is only printed, and the report is still sent with the fields set so
            // far.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().dialInstallSucceedUpload(token, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable saveDial(WatchFaceData watchFaceData) {
        // The insert runs synchronously when the method is called, before any subscription. An
        // exception from the DAO is thrown from this method rather than delivered through the
        // Flowable, which only emits true afterward.
        getDatabase().watchFaceDao().insert(watchFaceData);
        return Flowable.just(true);
    }

    @Override
    public Flowable dialInstallSucceedUpload(String token, int devicePlan, int number, long dialfaceId, String dialfaceNo, int themeId, String themeNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devicePlan", devicePlan);
            jsonObject.put("number", number);
            jsonObject.put("watchFaceId", dialfaceId);
            jsonObject.put("watchFaceNo", dialfaceNo);
            jsonObject.put("themeId", themeId);
            jsonObject.put("themeNo", themeNo);
            // source is fixed to Android in this overload.
            jsonObject.put("source", "Android");
            // The version field is filled from AppConfig2.currentDeviceMac.
            jsonObject.put("version", AppConfig2.currentDeviceMac);
            jsonObject.put("lang", LanguageUtils.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().dialInstallSucceedUpload(token, body).compose(RxSchedulers.ioToMainThread());
    }

    /**
     * @param devicePlan 设备方案
     * @param number     设备型号
     * @param dialfaceId 表盘ID
     * @param dialfaceNo 表盘NO
     */
    @Override
    public Flowable dialInstallSucceedUpload(String token, int devicePlan, int number, long dialfaceId, String dialfaceNo) {
        // This builds the same report as the overload above, but without themeId and themeNo.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devicePlan", devicePlan);
            jsonObject.put("number", number);
            jsonObject.put("watchFaceId", dialfaceId);
            jsonObject.put("watchFaceNo", dialfaceNo);
            jsonObject.put("source", "Android");
            jsonObject.put("version", AppConfig2.currentDeviceMac);
            jsonObject.put("lang", LanguageUtils.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // All three overloads post to the same dialInstallSucceedUpload endpoint and differ only
        // in which fields they put into the body.
        return getApi2().dialInstallSucceedUpload(token, body).compose(RxSchedulers.ioToMainThread());
    }
}
