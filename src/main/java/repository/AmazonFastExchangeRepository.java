package repository;

import android.content.Context;

import com.cylalia.lib_core.bean.amz.AmazonFastExchangeReq;
import com.cylalia.lib_core.http.BaseEntity;
import com.google.gson.Gson;

import java.io.File;

import app.contract.ExchangePresenter;
import app.mvp.BaseModel;
import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Amazon fast exchange: uploads a photo of the problem and files the exchange request.
 */
public class AmazonFastExchangeRepository extends BaseModel implements ExchangePresenter {

    public AmazonFastExchangeRepository(Context context) {
        super(context);
    }

    /**
     * The reply's data is the uploaded image's address.
     */
    @Override
    public Flowable<BaseEntity<String>> uploadImage(String token, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return getApi2().uploadAzmImage(token, part);
    }

    @Override
    public Flowable<BaseEntity> add(String token, AmazonFastExchangeReq req) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(req));
        return getApi2().addAmzFastExchange(token, body);
    }
}
