/*
 * Lets the user close their account: the Next button is enabled only while the confirmation field
 * reads "delete" in any letter case, and a click shows loading and asks StatusPresenter to cancel
 * the account. The presenter answers through onCancelAccountFail or onCancelAccountSuccess.
 * Failure hides the loading and shows a toast. Success wipes local user data, drops the Bluetooth
 * link and opens the login screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.StatusPresenter;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.CallbackDataService;
import app.contract.HealthDataResponseView;

import app.device.WearBleManager;

public class DeleteAccountActivity extends BaseBluetoothDataActivity<CallbackDataService> implements HealthDataResponseView {

    private EditText confirmInput;
    private Button nextButton;

    /**
     * Delegates to UserOperationManager to wipe the stored account data; logoutAfterCancel calls
     * it before the user info is reset.
     */
    private void clearAccountData2() {
        UserOperationManager.get().clearAccountData();
    }

    /**
     * Runs only after the server confirms cancellation. The per-user skin key is built from
     * getUid, so it is read and removed here, before the account data is cleared and the user info
     * reset. This screen is finished before the login screen is started.
     */
    private void logoutAfterCancel() {
        SPUtils.putUserValue(context, "skin_path", "");
        SPUtils.removeUserValue(context, "set_skin_user_id"+UserOperationManager.get().getUid());
        clearAccountData2();
        UserOperationManager.get().resetUserInfo();
        WearBleManager.getInstance().disconnectDevice();
        finish();
        LoginActivity.start(context);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DeleteAccountActivity.class));
    }

    @Override
    protected void initData2() {
        super.initData2();
        confirmInput = findViewById(R.id.edt_delete);
        nextButton = findViewById(R.id.btn_next);
        // The match is exact apart from case: "Delete" and "DELETE" enable Next, but "delet" or "
        // delete" with a leading space disable it, as does a null sequence.
        confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    String inputDelete = s.toString();
                    if (inputDelete != null && inputDelete.equalsIgnoreCase("delete")) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                } else {
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The button's clicks go to this activity's onClick, which checks for btn_next.
        nextButton.setOnClickListener(this);
    }

    @Override
    protected CallbackDataService createPresenter() {
        return new StatusPresenter(this);
    }

    @Override
    public void onCancelAccountFail() {
        super.onCancelAccountFail();
        hideLoading();
        showToast(getString(R.string.string_cancel_account_fail));
    }

    @Override
    public void onCancelAccountSuccess() {
        super.onCancelAccountSuccess();
        hideLoading();
        logoutAfterCancel();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_next) {
            // The loading indicator stays up until the presenter calls one of the two
            // cancel-account callbacks, and each of them hides it.
            showLoading();
            presenter.cancelAccount();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        setToolbarTitle(getString(R.string.string_cancel_account));
    }

}
