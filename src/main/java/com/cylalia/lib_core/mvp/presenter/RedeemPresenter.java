/*
 * Redeems a code for the current user and device and reports the outcome to a RedeemView. redeem
 * gathers the token, the MAC address, and the number and plan from the stored device adapter data,
 * then calls the RedeemServiceImpl model. The response is handled on the main thread. Success
 * passes the redeem type to the view, four specific error codes each show their own localized
 * toast, and any other failure sends the server or exception message to onResponseRedeemFail.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.RedeemCodeResult;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.RedeemCodePresenter;
import app.contract.RedeemView;

import app.repository.RedeemServiceImpl;

import app.mvp.BasePresenter;

public class RedeemPresenter extends BasePresenter implements app.contract.RedeemPresenter {
    public RedeemPresenter(RedeemView view) {
        super(view);
    }

    @Override
    protected RedeemCodePresenter createModel() {
        return new RedeemServiceImpl(context);
    }

    @Override
    public void redeem(String redeemCode) {
        String token = UserOperationManager.get().getToken();
        DeviceAdapterData bean = UserOperationManager.get().getDeviceAdapterData();
        String macAddress = UserOperationManager.get().getMac();
        int deviceType = 0;
        int deviceCode = 0;
        // Without stored device adapter data, deviceType and deviceCode are both sent as 0.
        if(bean != null){
            deviceCode = bean.getNumber();
            deviceType = bean.getDevicePlan();
        }

        addDisposable(((RedeemCodePresenter) model).redeem(token,deviceType,deviceCode,macAddress,redeemCode)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleRedeemResult,this::handleRedeemError));

    }

    private void handleRedeemResult(BaseEntity<RedeemCodeResult> data) {
        int code = data.getCode();
        if(data.isSuccess()){
            RedeemCodeResult redeemCodeResult = data.getData();
            // A successful response with null data produces no callback.
            if(redeemCodeResult!= null){
                int dialRedeemType = redeemCodeResult.getRedeemType();
                if(view!=null){
                    ((RedeemView) view).onResponseRedeemSuccess(dialRedeemType);
                }
            }
        }else if (code==6001){
            // Codes 6001 through 6004 each show their matching string resource as a toast. The
            // view gets no fail callback for these codes.
            AppUtils.showToast(AppUtils.getString2(R.string.app_redeem_error_code6001));
        }else if (code==6002){
            AppUtils.showToast(AppUtils.getString2(R.string.app_redeem_error_code6002));
        }else if (code==6003){
            AppUtils.showToast(AppUtils.getString2(R.string.app_redeem_error_code6003));
        }else if (code==6004){
            AppUtils.showToast(AppUtils.getString2(R.string.app_redeem_error_code6004));
        }else if(view!=null){
            ((RedeemView) view).onResponseRedeemFail(data.getMessage());
        }
    }

    /**
     * The stack trace is printed, then the exception message, which Throwable allows to be null,
     * goes to the view as the failure text.
     */
    private void handleRedeemError(Throwable throwable) {
        throwable.printStackTrace();
        if(view!=null){
            ((RedeemView) view).onResponseRedeemFail(throwable.getMessage());
        }
    }
}
