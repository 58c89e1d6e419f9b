/*
 * Screen for setting a new password after a code has been verified, used for both phone and email
 * flows. initData2 reads the flow type, account and code from the launching intent and binds the
 * views, and initSavedState then attaches this class as the text watcher on both fields.
 * onTextChanged enables the confirm button only while both fields have text. onClick checks the
 * two entries, encodes the password and asks the presenter to update it. The presenter answers
 * through onResponseLoginSuccess, which returns RESULT_OK and closes, or through
 * onResponseUpdatePasswordFail, which keeps the screen open.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.mvp.presenter.ResetPwdPresenter;
import com.cylalia.lib_core.tool.PasswordUtils;

import contract.ResetPwdContract;

/**
 * 修改密码
 */
public class ResetPwdActivity extends BaseBluetoothDataActivity<ResetPwdContract.Presenter> implements ResetPwdContract.View2, TextWatcher {
    private static final String TAG = "ResetPwdActivity";

    private Button confirmButton;
    private EditText passwordEdit, rePasswordEdit;
    /**
     * Only 1 (phone) and 3 (email) send a request, and any other value makes confirm do nothing
     * once validation passes.
     */
    private int type;//修改密码的方式
    /**
     * When type is 3, phone holds the email address, since it is the first argument of
     * updatePasswordByEmail.
     */
    private String phone, verCode;//手机号码，验证码

    /**
     * 进入页面
     */
    public static void startResetPwd(Activity mContext, int type, String phone, String verCode, int requestCode) {
        // The extra keys must match the ones read in initData2, and the caller gets the result
        // through requestCode.
        Intent intent = new Intent(mContext, ResetPwdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        intent.putExtra("verCode", verCode);
        mContext.startActivityForResult(intent, requestCode);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_reset_pwd));
        // The fields are looked up in initData2, so they must exist before the listeners are added
        // here.
        passwordEdit.addTextChangedListener(this);
        rePasswordEdit.addTextChangedListener(this);
    }


    @Override
    protected void initData2() {

        Intent intent = getIntent();
        if (intent != null) {
            // A missing type defaults to 0, which matches no branch in onClick.
            type = intent.getIntExtra("type", 0);
            phone = intent.getStringExtra("phone");
            verCode = intent.getStringExtra("verCode");
        }
        passwordEdit = findViewById(R.id.et_pwd);
        rePasswordEdit = findViewById(R.id.et_re_pwd);
        confirmButton = findViewById(R.id.btn_opt);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    /**
     * 点击监听事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_opt) {
            String password = passwordEdit.getText().toString();
            String rePassword = rePasswordEdit.getText().toString();
            // These checks run again here even though onTextChanged gates the button, and they add
            // the check that both entries match.
            if (TextUtils.isEmpty(password)) {
                showToast(getString(R.string.string_password_is_not_empty));
                return;
            }
            if (TextUtils.isEmpty(rePassword)) {
                showToast(getString(R.string.string_password_is_not_empty));
                return;
            }
            if (!password.equals(rePassword)) {
                showToast(getString(R.string.app_re_pwd_error));
                return;
            }
            if (type == 1) {//1表示手机修改密码
                showLoading();//显示加载圈
                if (null != presenter) {
                    // The country code is fixed to "+86" and only the encoded password is sent,
                    // and the loading spinner is hidden again in the success or failure callback.
                    presenter.updatePasswordByPhone(phone, "+86", PasswordUtils.encode(password), verCode);
                }
            } else if (type == 3) {//3表示邮箱修改密码
                showLoading();
                if (null != presenter) {
                    presenter.updatePasswordByEmail(phone, PasswordUtils.encode(password), verCode);
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read instead of s because one watcher serves both, so password "a" with
        // an empty repeat field disables the button.
        String password = passwordEdit.getText().toString();
        String rePassword = rePasswordEdit.getText().toString();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(rePassword)) {
            // The state is only changed when it differs, which avoids redundant setEnabled calls
            // on every keystroke.
            if (confirmButton.isEnabled()) {
                confirmButton.setEnabled(false);
            }
            return;
        }
        if (!confirmButton.isEnabled()) {
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 修改成功
     */
    @Override
    public void onResponseLoginSuccess() {
        super.onResponseLoginSuccess();
        hideLoading();//隐藏加载圈
        showToast(getString(R.string.string_update_password_success));
        // No result data is attached, so the caller only sees RESULT_OK for the requestCode it
        // used.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 修改失败
     */
    @Override
    public void onResponseUpdatePasswordFail(String msg) {
        // Leaves the activity open with the entered text so the user can try again.
        hideLoading();
        showToast(msg);
    }

    @Override
    protected ResetPwdContract.Presenter createPresenter() {
        // The activity passes itself as the view, so the presenter's responses reach the two
        // callbacks above.
        return new ResetPwdPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

}
