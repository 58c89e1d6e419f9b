/*
 * Presenter contract that uploads an image file under a token, submits an AmazonFastExchangeReq
 * with a file path, and releases resources in onDestroy.
 */
package app.contract;

import com.cylalia.lib_core.bean.amz.AmazonFastExchangeReq;
import com.cylalia.lib_core.http.BaseEntity;

import app.mvp.Destroyable;

import io.reactivex.Flowable;

import java.io.File;

public interface ExchangePresenter extends Destroyable {

    Flowable<BaseEntity<String>> uploadImage(String token, File file);

    Flowable<BaseEntity> add(String filepath, final AmazonFastExchangeReq req);

    @Override
    void onDestroy();
}
