/*
 * Declares requesting and checking a code for an account, each returning a Flowable of an untyped
 * BaseEntity. type is a long in getCode but a String in verifyCode.
 */
package app.contract;

import com.cylalia.lib_core.http.BaseEntity;

import io.reactivex.Flowable;

import app.mvp.Destroyable;

public interface VerifyCodePresenter  extends Destroyable {

    Flowable<BaseEntity> getCode(String account, long type, long register, long rBL, String uuid, String sk);

    Flowable<BaseEntity> verifyCode(String account, String code,String type);

    void onDestroy();

}
