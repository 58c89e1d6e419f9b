/*
 * Drives an email verification code flow for a VerifyCodeView2. getCode asks for a code to be sent
 * to an email, and verifyCode checks the code the user typed, both through the model returned by
 * createModel. Before each request, session values are read from UserOperationManager, and any
 * missing value ends the call with the fail callback and no request. After a successful verify,
 * the email is written into the stored ServerUserInfo and saved before the view is told.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import app.contract.VerifyCodeView;
import app.contract.VerifyCodeView2;
import app.mvp.BasePresenter;
import app.repository.AmazonEmailRepository;
import com.google.gson.Gson;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

/**
 * 描述: Presenter层 邮箱验证 操作
 */
public class VerifyCodePresenter extends BasePresenter implements VerifyCodeView {

    public VerifyCodePresenter(VerifyCodeView2 view) {
        super(view);
    }

    @Override
    protected app.contract.VerifyCodePresenter createModel() {
        // AmazonEmailRepository is the model, typed as app.contract.VerifyCodePresenter, the type
        // every cast here uses.
        return new AmazonEmailRepository(context);
    }

    @Override
    public void getCode(String email) {
        long userId = UserOperationManager.get().getUid();
        String mac = UserOperationManager.get().getMac();
        String token = UserOperationManager.get().getToken();
        long amazonShopId = UserOperationManager.get().getAmazonShopId();
        long amazonMerchantId = UserOperationManager.get().getAmazonMerchantId();

        // Fails fast on -1 for either Amazon id, 0 for the user id, or a null or empty token or
        // mac. For example, a shop id of -1 never reaches the model.
        if (amazonShopId == -1 || amazonMerchantId == -1 || userId == 0 || TextUtils.isEmpty(token) || TextUtils.isEmpty(mac)) {
            notifyCodeFail();
            return;
        }

        addDisposable(((app.contract.VerifyCodePresenter) model).getCode(token, amazonMerchantId, amazonShopId, userId, mac,
                email).compose(RxSchedulers.ioToMainThread()).subscribe(this::handleCodeResponse, this::handleCodeError));
    }

    /**
     * Shared by every getCode failure path; it does nothing when no view is attached.
     */
    private void notifyCodeFail() {
        if (view != null) {
            ((VerifyCodeView2) view).getCodeFail();
        }
    }

    private void handleCodeResponse(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            if (view != null) {
                ((VerifyCodeView2) view).getCodeSuccess();
            } else {
                // This branch runs only when view is null, and notifyCodeFail checks view again,
                // so nothing happens.
                notifyCodeFail();
            }
        } else {
            notifyCodeFail();
        }
    }

    private void handleCodeError(Throwable throwable) {
        notifyCodeFail();
    }

    @Override
    public void verifyCode(String email, String inputCode) {
        long userId = UserOperationManager.get().getUid();
        String token = UserOperationManager.get().getToken();

        // Verifying needs only the user id and token; mac and the Amazon ids are not checked here.
        if (userId == 0 || TextUtils.isEmpty(token)) {
            notifyVerifyCodeFail();
            return;
        }

        // Read when the request starts, not when it returns; the handler later edits this same
        // object.
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        addDisposable(((app.contract.VerifyCodePresenter) model).verifyCode(token, email, inputCode).compose(RxSchedulers.ioToMainThread()).subscribe(res -> this.handleVerifyCode(serverUserInfo, email, res), this::handleVerifyCodeError));
    }

    private void handleVerifyCode(ServerUserInfo serverUserInfo, String email, BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            if (view != null) {
                // Saving happens only on success with a view attached: the email is set, the
                // object is stored in the manager and then written with Gson under
                // SPUtils.userInfoKey, and only after that is verifyCodeSuccess called.
                serverUserInfo.setEmail(email);
                UserOperationManager.get().setServerUserInfo(serverUserInfo);
                SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(serverUserInfo));
                ((VerifyCodeView2) view).verifyCodeSuccess();
            } else {
                notifyVerifyCodeFail();
            }
        } else {
            notifyVerifyCodeFail();
        }
    }

    private void handleVerifyCodeError(Throwable throwable) {
        notifyVerifyCodeFail();
    }

    private void notifyVerifyCodeFail() {
        if (view != null) {
            ((VerifyCodeView2) view).verifyCodeFail();
        }
    }
}
