package repository;

import android.content.Context;

import com.cylalia.lib_core.bean.amz.AmazonFeedbackReq;
import com.cylalia.lib_core.http.BaseEntity;
import com.google.gson.Gson;

import java.io.File;

import app.contract.AmazonFeedbackPresenter;
import app.mvp.BaseModel;
import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Amazon after-sales feedback: uploads a photo of the problem and files the feedback.
 */
public class AmazonFeedbackRepository extends BaseModel implements AmazonFeedbackPresenter {

    public AmazonFeedbackRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable<BaseEntity> add(String token, AmazonFeedbackReq req) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(req));
        return getApi2().addAmzFeedback(token, body);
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
}
