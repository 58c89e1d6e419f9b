/*
 * Screen where a user types a redeem code and submits it through the presenter, then sees either a
 * success panel or an error toast. Typing enables the confirm button once the input reaches six
 * characters. A click first checks the network, then stops anonymous users with a dialog that can
 * wipe local account state and open login. Otherwise the trimmed code goes to the presenter, which
 * answers through onResponseRedeemSuccess or onResponseRedeemFail. On success the input panel is
 * swapped for the success panel and a "query_vip" event is posted on the default EventBus.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.MessageEvent;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.ToastUtils;
import com.cylalia.lib_core.widgets.TipDialog;

import app.contract.RedeemPresenter;
import app.contract.RedeemView;

import org.greenrobot.eventbus.EventBus;

import app.device.WearBleManager;

public class RedeemCodeMainActivity extends BaseActivity<RedeemPresenter> implements RedeemView {
    private AppCompatEditText inputEditText;
    private AppCompatButton confirmButton;
    private View redeemLayout, successLayout;
    /**
     * Created on the first anonymous click and reused after that, while its tip, buttons and
     * listener are set again on every click.
     */
    private TipDialog anonymousDialog;
    private AppCompatTextView successTipView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redeem_code_main;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_redeem_code));
        inputEditText = findViewById(R.id.et_input);
        confirmButton = findViewById(R.id.btn_confirm);
        redeemLayout = findViewById(R.id.layout_redeem);
        successLayout = findViewById(R.id.layout_redeem_successful);
        successTipView = findViewById(R.id.tv_success_tip);
        // Starts disabled so an empty field cannot be submitted; the watcher below turns it on.
        confirmButton.setEnabled(false);
        inputEditText.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts raw characters, spaces included, while the click handler trims. So "
                // 12345" is six characters and enables the button, but "12345" is what gets sent.
                confirmButton.setEnabled(charSequence.length() >= 6);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        confirmButton.setOnClickListener(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RedeemCodeMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected RedeemPresenter createPresenter() {
        // Fully qualified because the imported RedeemPresenter is the contract type with the same
        // simple name; this builds the concrete presenter from lib_core.
        return new com.cylalia.lib_core.mvp.presenter.RedeemPresenter(this);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (v.getId() == R.id.btn_confirm) {
            // Read and trimmed before any check, so only the trimmed text can reach the presenter.
            String redeemCode = inputEditText.getText().toString().trim();
            hideKeyboard();
            // The offline check comes first, so an anonymous user with no network sees only the
            // network toast and not the login dialog.
            if (!NetworkUtils.isNetworkConnected(context)) {
                showToast(getString(R.string.string_connect_net));
                return;
            }
            // 匿名用户需先登录才能兑换
            if (UserOperationManager.get().isAnonymous()){
                if (anonymousDialog == null) {
                    anonymousDialog = new TipDialog(this);
                }
                // show() runs before the tip and buttons are filled in, and the same texts are
                // applied on each click.
                anonymousDialog.show();
                anonymousDialog.setTip(getString(R.string.app_redeem_anonymity_user_tip));
                anonymousDialog.showTwoButtons(getString(R.string.string_go_to_login), getString(R.string.string_withhold));
                anonymousDialog.setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {
                        // Tears down the current session before opening login: adapter data, the
                        // weekly sync flag, cached preferences, user info, and then the BLE link.
                        UserOperationManager.get().resetDeviceAdapterData();
                        HealthSyncManager.getInstance().resetWeekFlag();
                        clearLocalSettings();
                        UserOperationManager.get().resetUserInfo();
                        WearBleManager.getInstance().disconnectDevice();
                        LoginActivity.start(context);
                    }
                });
                return;
            }
            // Reached only by online, non-anonymous users; the result comes back through the two
            // onResponse callbacks below.
            presenter.redeem(redeemCode);
        }
    }

    @Override
    public void onResponseRedeemSuccess(int num) {
        // Maps the returned type number to a label, e.g. num 3 gives app_redeem_type2. Any value
        // outside 1 to 6 shows a toast and returns, leaving the input panel in place and posting
        // no event.
        String valueName = "";
        if (num == 1) {
            valueName = getString(R.string.app_redeem_type0);
        } else if (num == 2) {
            valueName = getString(R.string.app_redeem_type1);
        } else if (num == 3) {
            valueName = getString(R.string.app_redeem_type2);
        } else if (num == 4) {
            valueName = getString(R.string.app_redeem_type3);
        } else if (num == 5) {
            valueName = getString(R.string.app_redeem_type4);
        } else if (num == 6){
            valueName = getString(R.string.app_redeem_type5);
        } else {
            ToastUtils.showToast(getString(R.string.type0));
            return;
        }
        redeemLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // Lets subscribers refresh membership state after a successful redeem.
        MessageEvent event = new MessageEvent("query_vip");
        EventBus.getDefault().post(event);
        successTipView.setText(getString(R.string.app_redemption_successful_tip, valueName));
    }

    @Override
    public void onResponseRedeemFail(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    // 清除本地缓存数据
    private void clearLocalSettings() {
        // Writes empty values to the user preference keys through one editor, with amz_banners set
        // to an empty JSON array instead of an empty string; apply() commits asynchronously.
        SPUtils.getUserEditor(RedeemCodeMainActivity.this.context).putBoolean("bind_device", false).putString("mac", "")
                .putString(SPUtils.userInfoKey, "")
                .putString("amz_shop_id", "").putString("amz_merchant_id", "").putString("amz_banners", "[]").putString("weather_day", "")
                .putString("weather_info", "").putString("wechat_code", "").putString("qq_access_token", "").putString("google_id", "").apply();
    }
}
