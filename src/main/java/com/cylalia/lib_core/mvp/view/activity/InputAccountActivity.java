/*
 * Collects a phone number or email address, chosen by the "type" intent extra, checks it, and
 * opens VerCodeActivity for a result. When that screen returns OK, this one also finishes with
 * RESULT_OK. initData2 reads the type and looks up the views; initSavedState uses those views to
 * set the texts and wire the listeners. The confirm button is enabled only while the field is
 * non-empty.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.contract.HomeView;
import app.contract.MainDataPresenter;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.mvp.presenter.SettingsPresenter;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;

public class InputAccountActivity extends BaseBluetoothDataActivity<MainDataPresenter> implements HomeView, TextWatcher {
    private static final String TAG = InputAccountActivity.class.getSimpleName();
    /**
     * Request code for VerCodeActivity; onActivityResult only reacts to a result carrying this
     * value.
     */
    private final int requestCode = 1001;
    /**
     * 1 selects phone input and 3 selects email; it stays 0 when the extra is missing.
     */
    private int inputType;
    private TextView title, description;
    private EditText editText;
    private Button confirmButton;

    public static void startInputAccount(Context context, int type) {
        Intent intent = new Intent(context, InputAccountActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_account;
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        if (intent != null) {
            inputType = intent.getIntExtra("type", 0);
        }
        title = findViewById(R.id.tv_title);
        description = findViewById(R.id.tv_des);
        editText = findViewById(R.id.login_edt_username);
        confirmButton = findViewById(R.id.btn_opt);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_find_pwd));
        // Any type other than 1 gets the username/email wording and hint.
        if (inputType == 1) {
            title.setText(R.string.app_phone_number);
            description.setText(R.string.app_input_phone_number);
            editText.setHint(R.string.app_phone_number);
        } else {
            title.setText(R.string.string_edit_username);
            description.setText(R.string.app_input_email);
            editText.setHint(R.string.string_edit_username);
        }
        confirmButton.setOnClickListener(this);
        editText.addTextChangedListener(this);
    }

    @Override
    protected MainDataPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success from the verification screen is passed back to whoever launched this screen, and
        // this screen closes so the flow unwinds in one step.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_opt) {
            Logger.logInfo(TAG, "TYPE=" + inputType);
            String inputData = editText.getText().toString();
            // Each check stops at the first failure with its own toast. Only types 1 and 3 go on
            // to VerCodeActivity.
            if (inputType == 1) {
                if (TextUtils.isEmpty(inputData)) {
                    showToast(getString(R.string.app_phone_empty_hint));
                    return;
                }
                if (!LanguageUtils.isValidPhone(inputData)) {
                    showToast(getString(R.string.app_phone_hint));
                    return;
                }
                VerCodeActivity.launchForResult(this, inputType, inputData, requestCode);
            } else if (inputType == 3) {
                if (TextUtils.isEmpty(inputData)) {
                    showToast(getString(R.string.string_email_is_not_empty));
                    return;
                }
                if (!LanguageUtils.isValidEmail(inputData)) {
                    showToast(getString(R.string.string_incorrect_email_format));
                    return;
                }
                VerCodeActivity.launchForResult(this, inputType, inputData, requestCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. The isEnabled checks avoid calling setEnabled when
        // the state would not change.
        String numberInput = editText.getText().toString();
        if (!TextUtils.isEmpty(numberInput)) {
            if (!confirmButton.isEnabled()) {
                confirmButton.setEnabled(true);
            }
        } else {
            if (confirmButton.isEnabled()) {
                confirmButton.setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
