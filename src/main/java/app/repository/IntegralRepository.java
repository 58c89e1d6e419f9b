/*
 * Handles points features for the current user: exchanging an item, completing and claiming tasks,
 * and paging through the home page, points log, owned cards, store and tabs. The three write calls
 * send a small JSON body and are composed with RxSchedulers.ioToMainThread(). The query calls
 * return the API's Flowable as it comes, without that transform.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.IntegralView;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.BaseModel;

public class IntegralRepository extends BaseModel implements IntegralView{
    public IntegralRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable integralExchange(long id) {
        JSONObject params = new JSONObject();
        try {
            // The body carries only the item id; for example, id 42 becomes {"id":42}.
            params.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each write builds its body the same way: the JSON text with a UTF-8 JSON media type,
        // plus the token taken from the current user at call time.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toString());
        return getApi2().integralExchange(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable pointComplete(int type, int amount) {
        JSONObject params = new JSONObject();
        try {
            // type and amount are sent exactly as given, with no range check here.
            params.put("type",type);
            params.put("amount",amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toString());
        return getApi2().pointComplete(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable pointReceive(int missionId) {
        JSONObject params = new JSONObject();
        try {
            params.put("missionId",missionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toString());
        return getApi2().pointReceive(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryIntegralHomePage(int currentPage, int pageSize, boolean showScore) {
        // showScore and the page values go straight through as arguments, and no ioToMainThread
        // transform is applied, unlike the write calls above.
        return getApi2().queryIntegralHomePage(UserOperationManager.get().getToken(), currentPage, pageSize, showScore);
    }

    @Override
    public Flowable queryIntegralLog(int currentPage, int pageSize) {
        return getApi2().queryIntegralLog(UserOperationManager.get().getToken(), currentPage, pageSize);
    }

    @Override
    public Flowable queryIntegralMineCard(int currentPage, int pageSize, int pointId, int type) {
        // pointId and type are passed unchanged alongside the paging values. The store query below
        // takes the same four values.
        return getApi2().queryIntegralMineCard(UserOperationManager.get().getToken(), currentPage, pageSize, pointId, type);
    }

    @Override
    public Flowable queryIntegralStore(int currentPage, int pageSize, int pointId, int type) {
        return getApi2().queryIntegralStore(UserOperationManager.get().getToken(), currentPage, pageSize, pointId, type);
    }

    @Override
    public Flowable queryTab() {
        return getApi2().queryTab(UserOperationManager.get().getToken());
    }
}
