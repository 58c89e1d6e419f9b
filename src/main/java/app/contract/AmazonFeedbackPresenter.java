/*
 * Declares a presenter contract with teardown and two calls, each taking a userId and returning a
 * Flowable of BaseEntity: one sends an AmazonFeedbackReq, the other a File.
 */
package app.contract;

import com.cylalia.lib_core.bean.amz.AmazonFeedbackReq;
import com.cylalia.lib_core.http.BaseEntity;

import app.mvp.Destroyable;

import io.reactivex.Flowable;

import java.io.File;

public interface AmazonFeedbackPresenter extends Destroyable {
    @Override
    void onDestroy();

    Flowable<BaseEntity> add(String userId, AmazonFeedbackReq amzSellReq);

    Flowable<BaseEntity<String>> uploadImage(String userId, File file);
}
