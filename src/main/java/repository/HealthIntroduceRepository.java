package repository;

import android.content.Context;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.DiscoverItemRequest;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.HealthIntroduceResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.contract.HealthIntroduceView;
import app.mvp.BaseModel;
import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Health articles of the discover page: the list of a category and one article.
 */
public class HealthIntroduceRepository extends BaseModel implements HealthIntroduceView {

    public HealthIntroduceRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable<BaseEntity<List<HealthIntroduceResponse>>> queryHealthIntroduce(DiscoverItemRequest value) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(value));
        return getApi2().queryHealthIntroduce(UserOperationManager.get().getToken(), body);
    }

    @Override
    public Flowable<BaseEntity<HealthIntroduceInfo>> queryHealthIntroduceInfo(int value) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().queryHealthIntroduceInfo(UserOperationManager.get().getToken(), body);
    }
}
