/*
 * Single screen for email registration, phone registration and password reset by email, with the
 * mode read from the "type" extra in initSavedState. initSavedState uses views that initData2
 * looks up, then sets titles and hints. In the two register modes it also builds a clickable
 * agreement text whose checkbox gates the submit button. The "obtain" code view asks the presenter
 * for a verification code, and a success callback starts a 60-second countdown: a Timer posts
 * ticks to a main-thread Handler. Submit validates the fields, resets the countdown and calls the
 * presenter with an MD5 hex of the password. onResponseLoginSuccess returns RESULT_OK and
 * finishes.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.mvp.presenter.SettingsPresenter;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.LanguageUtils;

import app.contract.MainDataPresenter;
import app.contract.HomeView;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterOrForgetEmailActivity extends BaseBluetoothDataActivity<MainDataPresenter> implements HomeView, TextWatcher {

	/**
	 * Mode values passed as the "type" extra. initSavedState and onResponseLoginSuccess treat any
	 * value other than the two register modes as password reset, while the click handlers act only
	 * on these three exact values.
	 */
	public static int TYPE_REGISTER_EMAIL = 1001;
	public static int TYPE_REGISTER_PHONE = 1002;
	public static int TYPE_FORGET_PASSWORD = 1004;
	/**
	 * Defaults to email registration until the intent is read.
	 */
	private int registerType = TYPE_REGISTER_EMAIL;
	private TextView titleView;
	private EditText accountEdit;
	private EditText passwordEdit;
	private EditText verificationCodeEdit;
	private Button nextButton;
	private TextView verificationCodeView;
	private ImageView seePasswordIcon;
	/**
	 * Tracks whether the first password field is shown as plain text; toggled only by its eye
	 * icon.
	 */
	private boolean isPasswordVisible;
	private Timer countDownTimer;
	private TimerTask countDownTask;
	/**
	 * Seconds left on the code button. Set to 60 before each countdown, reset to 60 on submit, and
	 * decremented once per tick by handler22.
	 */
	private int countDown = 60;
	private static final int STEP_COUNT_DOWN = 1;
	private boolean needAgreement = false; // 是否需要协议 默认不需要
	private View privacyLayout;
	private CheckBox agreeCheckBox;
	private TextView agreeDescView;
	private EditText password2Edit;
	private ImageView seePassword2Icon;
	private boolean isPassword2Visible;

	/**
	 * Bound to the main looper so ticks coming from the Timer's background thread can touch the
	 * code view. Example from countDown 60: the first tick shows 59 and the sixtieth shows 0. The
	 * sixty-first tick drops it to -1, which re-enables the view, restores the "obtain" text and
	 * cancels the timer.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler22 = new Handler(Looper.getMainLooper()) {
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == STEP_COUNT_DOWN) {
				countDown--;
				if (countDown >= 0) {
					verificationCodeView.setEnabled(false);
					verificationCodeView.setText(getString(R.string.string_verification_code_count_down, countDown));
				} else {
					verificationCodeView.setEnabled(true);
					verificationCodeView.setText(getString(R.string.string_obtain));
					if (countDownTimer != null) {
						countDownTimer.cancel();
					}
				}
			}
		}
	};

	/**
	 * Delegates to the router with the mode and request code; on success this screen sets
	 * RESULT_OK before finishing.
	 */
	public static void start(Activity activity, int type, int requestCode) {
		AppRouter.getInstance().startRegisterOrForgetEmailActivity(activity, type, requestCode);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void initSavedState(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing "type" extra falls back to email registration.
			registerType = intent.getIntExtra("type", TYPE_REGISTER_EMAIL);
		}
		// Both register modes show the privacy row and set needAgreement, which makes the submit
		// button also wait for the checkbox.
		if (registerType == TYPE_REGISTER_EMAIL) {
			setToolbarTitle(getString(R.string.string_register));
			titleView.setText(R.string.app_email_register);
			accountEdit.setHint(R.string.string_input_use_email);
			verificationCodeEdit.setHint(R.string.string_input_use_email_captcha);
			nextButton.setText(getString(R.string.string_register));
			passwordEdit.setHint(getString(R.string.string_input_password));
			privacyLayout.setVisibility(View.VISIBLE);
			needAgreement = true;
		} else if (registerType == TYPE_REGISTER_PHONE) {
			setToolbarTitle(getString(R.string.string_register));
			titleView.setText(R.string.app_phone_register);
			accountEdit.setHint(R.string.app_phone_empty_hint);
			verificationCodeEdit.setHint(R.string.app_phone_ver_hint);
			nextButton.setText(getString(R.string.string_register));
			passwordEdit.setHint(getString(R.string.string_input_password));
			privacyLayout.setVisibility(View.VISIBLE);
			needAgreement = true;
		} else {
			// Reset mode changes only the title, the button and the password hint; the account and
			// code hints and the privacy row keep their layout state, and needAgreement stays
			// false.
			setToolbarTitle(getString(R.string.string_forget_password));
			titleView.setText(R.string.string_forget_password);
			nextButton.setText(getString(R.string.string_forget_password));
			passwordEdit.setHint(getString(R.string.string_input_new_password));
		}
		if (needAgreement) {
			String bstr = getString(R.string.app_agree_des2);
			String mstr = getString(R.string.app_agree_des3);
			String estr = getString(R.string.app_agree_des4);
			// The shown text is des1 + des2 + des3 + des4. des2 and des4 become links and des3
			// stays plain. Each span range starts at the first indexOf match, so if a link text
			// also occurs earlier in the string, its span lands on that earlier copy.
			String newStr = getString(R.string.app_agree_des1) + bstr + mstr + estr;
			final SpannableString spannableString = new SpannableString(newStr);
			int bLen = newStr.indexOf(bstr) + bstr.length();
			int eLen = newStr.indexOf(estr) + estr.length();
			// setSpan throws on an invalid range, e.g. when indexOf returns -1. The catch logs the
			// error, and the text is still set with any span added before the throw.
			try {
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(@NonNull View widget) {
						WebActivity.launch(context, 0);
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						// Draws each link in the privacy color with no underline.
						ds.setColor(context.getResources().getColor(R.color.cl_login_privacy));
						ds.setUnderlineText(false);

					}
				}, newStr.indexOf(bstr), bLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(@NonNull View widget) {
						WebActivity.launch(context, 1);
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						ds.setColor(context.getResources().getColor(R.color.cl_login_privacy));
						ds.setUnderlineText(false);
					}
				}, newStr.indexOf(estr), eLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception e) {
				e.printStackTrace();
			}

			agreeDescView.setText(spannableString);
			// Without a LinkMovementMethod, taps on the ClickableSpans would not reach their
			// onClick.
			agreeDescView.setMovementMethod(LinkMovementMethod.getInstance());
			// Re-evaluates the submit button when the box toggles, since the text watcher only
			// runs on edits.
			agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
				updateNextButtonState(buttonView, isChecked);
			});
		}

		countDownTimer = new Timer();
		countDownTask = new TimerTask() {
			@Override
			public void run() {
				countDown--;
				handler22.sendEmptyMessage(STEP_COUNT_DOWN);
			}
		};
	}

	/**
	 * 根据CheckBox状态更新下一步按钮的状态
	 */
	private void updateNextButtonState(CompoundButton buttonView, boolean isChecked) {
		// 检查所有输入框是否都有内容
		if (!TextUtils.isEmpty(accountEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString())
				&& !TextUtils.isEmpty(verificationCodeEdit.getText().toString())) {
			// 如果需要协议，还需要检查CheckBox是否被选中
			if (!needAgreement || agreeCheckBox.isChecked()) {
				// Enabled only when the account, password and code fields are all non-empty and,
				// in register modes, the box is ticked. The isEnabled checks skip redundant enable
				// calls and color changes when the state is already right.
				if (!nextButton.isEnabled()) {
					nextButton.setEnabled(true);
					nextButton.setTextColor(ContextCompat.getColor(context, R.color.color_write));
				}
			} else {
				if (nextButton.isEnabled()) {
					nextButton.setEnabled(false);
					nextButton.setTextColor(ContextCompat.getColor(context, R.color.color_A6A5AE));
				}
			}
		} else {
			if (nextButton.isEnabled()) {
				nextButton.setEnabled(false);
				nextButton.setTextColor(ContextCompat.getColor(context, R.color.color_A6A5AE));
			}
		}
	}

	@Override
	protected void initData2() {
		// These lookups must happen before initSavedState, which writes to titleView, the edits,
		// the button and the privacy views.
		titleView = findViewById(R.id.email_register);
		accountEdit = findViewById(R.id.register_edt);
		passwordEdit = findViewById(R.id.register_password_edt);
		verificationCodeEdit = findViewById(R.id.register_verification_code_edt);
		nextButton = findViewById(R.id.register_next_button);
		verificationCodeView = findViewById(R.id.register_verification_code_captcha);
		seePasswordIcon = findViewById(R.id.register_see_password_iv);
		privacyLayout = findViewById(R.id.login_privacy_layout);
		agreeCheckBox = findViewById(R.id.cb_agree);
		agreeDescView = findViewById(R.id.tv_agree_des);
		password2Edit = findViewById(R.id.register_password_edt2);
		seePassword2Icon = findViewById(R.id.register_see_password_iv2);

		// The activity is the listener for the code view, both eye icons and submit, so all four
		// are handled in onClickView by view id.
		verificationCodeView.setOnClickListener(this);
		seePasswordIcon.setOnClickListener(this);
		seePassword2Icon.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		// The confirmation password field is not watched, so the submit button state ignores it; a
		// mismatch is caught only on click.
		accountEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		verificationCodeEdit.addTextChangedListener(this);
	}

	@Override
	protected MainDataPresenter createPresenter() {
		// SettingsPresenter is returned as MainDataPresenter, and every register, code and
		// password call below goes through it.
		return new SettingsPresenter(this);
	}

	@Override
	public void onClickView(View v) {
		super.onClickView(v);
		int vId = v.getId();
		// Each eye icon switches its own field between masked and plain text and flips its own
		// flag; the two fields do not affect each other.
		if (vId == R.id.register_see_password_iv) {
			if (isPasswordVisible) {
				// 隐藏密码
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				seePasswordIcon.setImageResource(R.mipmap.icon_cannotsee);
				isPasswordVisible = false;
			} else {
				// 显示密码
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				seePasswordIcon.setImageResource(R.mipmap.icon_cansee);
				isPasswordVisible = true;
			}
		} else if (vId == R.id.register_see_password_iv2) {
			if (isPassword2Visible) {
				// 隐藏密码
				password2Edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				seePassword2Icon.setImageResource(R.mipmap.icon_cannotsee);
				isPassword2Visible = false;
			} else {
				// 显示密码
				password2Edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				seePassword2Icon.setImageResource(R.mipmap.icon_cansee);
				isPassword2Visible = true;
			}
		} else if (vId == R.id.register_next_button) {
			// Email register checks run in order and stop at the first failure. For example, a
			// valid email with an empty confirmation password shows app_re_pwd_hint before the
			// code field is looked at.
			if (registerType == TYPE_REGISTER_EMAIL) {
				// 注册
				if (TextUtils.isEmpty(accountEdit.getText().toString())) {
					showToast(getString(R.string.string_email_is_not_empty));
					return;
				}
				if (!LanguageUtils.isEmail(accountEdit.getText().toString())) {
					showToast(getString(R.string.string_incorrect_email_format));
					return;
				}
				if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
					showToast(getString(R.string.string_password_is_not_empty));
					return;
				}
				if (TextUtils.isEmpty(password2Edit.getText().toString())) {
					showToast(getString(R.string.app_re_pwd_hint));
					return;
				}
				if (TextUtils.isEmpty(verificationCodeEdit.getText().toString())) {
					showToast(getString(R.string.string_verification_code_is_not_empty));
					return;
				}
				if (!passwordEdit.getText().toString().equals(password2Edit.getText().toString())) {
					showToast(getString(R.string.app_pwd_not_same));
					return;
				}
				// Stops any running countdown and restores the code view before the network check,
				// so it is reset even when no request is sent.
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				if (countDownTask != null) {
					countDownTask.cancel();
				}
				countDown = 60;
				verificationCodeView.setEnabled(true);
				verificationCodeView.setText(getString(R.string.string_obtain));
				if (!NetworkUtils.isNetworkConnected(context)) {
					showToast(getString(R.string.string_connect_net));
					return;
				}
				// The loading indicator starts here; onResponseLoginSuccess and
				// onResponseUpdatePasswordFail hide it.
				showLoading();
				if (presenter != null) {
					// The password is sent as its MD5 hex digest, together with the raw email and
					// code.
					presenter.registerEmail(accountEdit.getText().toString(), com.cylalia.lib_core.tool.Md5Util.md5Hex(passwordEdit.getText().toString()), verificationCodeEdit.getText().toString());
				}
			} else if (registerType == TYPE_REGISTER_PHONE) {
				// 注册
				if (TextUtils.isEmpty(accountEdit.getText().toString())) {
					showToast(getString(R.string.app_phone_empty_hint));
					return;
				}
				if (!LanguageUtils.isPhoneNumber(accountEdit.getText().toString())) {
					showToast(getString(R.string.app_phone_hint));
					return;
				}
				if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
					showToast(getString(R.string.string_password_is_not_empty));
					return;
				}
				if (TextUtils.isEmpty(password2Edit.getText().toString())) {
					showToast(getString(R.string.app_re_pwd_hint));
					return;
				}
				if (TextUtils.isEmpty(verificationCodeEdit.getText().toString())) {
					showToast(getString(R.string.string_verification_code_is_not_empty));
					return;
				}
				if (!passwordEdit.getText().toString().equals(password2Edit.getText().toString())) {
					showToast(getString(R.string.app_pwd_not_same));
					return;
				}
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				if (countDownTask != null) {
					countDownTask.cancel();
				}
				countDown = 60;
				verificationCodeView.setEnabled(true);
				verificationCodeView.setText(getString(R.string.string_obtain));
				if (!NetworkUtils.isNetworkConnected(context)) {
					showToast(getString(R.string.string_connect_net));
					return;
				}
				showLoading();
				if (presenter != null) {
					// The country prefix is fixed at +86, the same as in the phone code request.
					presenter.registerPhone(accountEdit.getText().toString(), "+86", com.cylalia.lib_core.tool.Md5Util.md5Hex(passwordEdit.getText().toString()), verificationCodeEdit.getText().toString());
				}
			} else if (registerType == TYPE_FORGET_PASSWORD) {
				// 忘记密码
				if (TextUtils.isEmpty(accountEdit.getText().toString())) {
					showToast(getString(R.string.string_email_is_not_empty));
					return;
				}
				if (!LanguageUtils.isEmail(accountEdit.getText().toString())) {
					showToast(getString(R.string.string_incorrect_email_format));
					return;
				}
				if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
					showToast(getString(R.string.string_password_is_not_empty));
					return;
				}
				if (TextUtils.isEmpty(verificationCodeEdit.getText().toString())) {
					showToast(getString(R.string.string_verification_code_is_not_empty));
					return;
				}
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				if (countDownTask != null) {
					countDownTask.cancel();
				}
				countDown = 60;
				verificationCodeView.setEnabled(true);
				verificationCodeView.setText(getString(R.string.string_obtain));

				if (!NetworkUtils.isNetworkConnected(context)) {
					showToast(getString(R.string.string_connect_net));
					return;
				}
				showLoading();
				if (presenter != null) {
					presenter.updatePasswordByEmail(accountEdit.getText().toString(), com.cylalia.lib_core.tool.Md5Util.md5Hex(passwordEdit.getText().toString()), verificationCodeEdit.getText().toString());
				}
			}
		} else if (vId == R.id.register_verification_code_captcha) {
			// Repeated taps are rejected before any validation or request.
			if (LanguageUtils.isFastClick()) {
				showToast(getString(R.string.please_wait));
				return;
			}
			if (registerType == TYPE_REGISTER_EMAIL) {
				if (TextUtils.isEmpty(accountEdit.getText().toString())) {
					showToast(getString(R.string.string_email_is_not_empty));
					return;
				}
				if (!LanguageUtils.isEmail(accountEdit.getText().toString())) {
					showToast(getString(R.string.string_incorrect_email_format));
					return;
				}
				if (!NetworkUtils.isNetworkConnected(context)) {
					showToast(getString(R.string.string_connect_net));
					return;
				}
				// The countdown waits for a success callback, so the code view stays enabled until
				// the server confirms a code was sent.
				showLoading();
				if (presenter != null) {
					// Email register asks the presenter to check the address; a success arrives
					// through onResponseGetRegisterVerifyCodeSuccess.
					presenter.checkRegisterEmail(accountEdit.getText().toString());
				}
			} else if (registerType == TYPE_REGISTER_PHONE) {
				if (TextUtils.isEmpty(accountEdit.getText().toString())) {
					showToast(getString(R.string.app_phone_empty_hint));
					return;
				}
				if (!LanguageUtils.isPhoneNumber(accountEdit.getText().toString())) {
					showToast(getString(R.string.app_phone_hint));
					return;
				}
				if (!NetworkUtils.isNetworkConnected(context)) {
					showToast(getString(R.string.string_connect_net));
					return;
				}
				showLoading();
				if (presenter != null) {
					presenter.sendRegisterPhoneVerifyCodeV2(1, "+86", accountEdit.getText().toString());
				}
			} else if (registerType == TYPE_FORGET_PASSWORD) {
				if (TextUtils.isEmpty(accountEdit.getText().toString())) {
					showToast(getString(R.string.string_email_is_not_empty));
					return;
				}
				if (!LanguageUtils.isEmail(accountEdit.getText().toString())) {
					showToast(getString(R.string.string_incorrect_email_format));
					return;
				}
				if (!NetworkUtils.isNetworkConnected(context)) {
					showToast(getString(R.string.string_connect_net));
					return;
				}
				showLoading();
				if (presenter != null) {
					// Reset mode has its own check call, and its success callback is
					// onResponseGetForgetVerifyCodeSuccess.
					presenter.checkForgetEmail(accountEdit.getText().toString());
				}
			}
		}
	}

	@Override
	public void onResponseGetRegisterVerifyCodeSuccess() {
		super.onResponseGetRegisterVerifyCodeSuccess();
		// Resets to 60 so each new code request counts down from the full minute, even if an
		// earlier countdown was cut short.
		countDown = 60;
		// Disabled at once rather than waiting for the first tick, so a second request cannot slip
		// in.
		verificationCodeView.setEnabled(false);
		startCountDown();
	}

	@Override
	public void onResponseGetForgetVerifyCodeSuccess() {
		super.onResponseGetForgetVerifyCodeSuccess();
		countDown = 60;
		verificationCodeView.setEnabled(false);
		startCountDown();
	}

	// 已取消或已调度的 Timer/TimerTask 不能再次调度，每次倒计时都新建
	private void startCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (countDownTask != null) {
			countDownTask.cancel();
		}
		countDownTimer = new Timer();
		countDownTask = new TimerTask() {
			@Override
			public void run() {
				handler22.sendEmptyMessage(STEP_COUNT_DOWN);
			}
		};
		// The first tick fires immediately and then every 1000 ms. Each tick only posts a message,
		// and handler22 does the decrement and view update on the main thread.
		countDownTimer.schedule(countDownTask, 0, 1000);
	}

	/**
	 * Applies the same enable rule as updateNextButtonState on every edit of the three watched
	 * fields.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 重置按钮状态
		if (!TextUtils.isEmpty(accountEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString())
				&& !TextUtils.isEmpty(verificationCodeEdit.getText().toString())) {
			// 如果需要协议，还需要检查CheckBox是否被选中
			if (!needAgreement || agreeCheckBox.isChecked()) {
				if (!nextButton.isEnabled()) {
					nextButton.setEnabled(true);
					nextButton.setTextColor(ContextCompat.getColor(context, R.color.color_write));
				}
			} else {
				if (nextButton.isEnabled()) {
					nextButton.setEnabled(false);
					nextButton.setTextColor(ContextCompat.getColor(context, R.color.color_A6A5AE));
				}
			}
		} else {
			if (nextButton.isEnabled()) {
				nextButton.setEnabled(false);
				nextButton.setTextColor(ContextCompat.getColor(context, R.color.color_A6A5AE));
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Success callback for both registration and password reset. The toast differs by mode, then
	 * RESULT_OK is returned and the screen closes.
	 */
	@Override
	public void onResponseLoginSuccess() {
		super.onResponseLoginSuccess();
		hideLoading();
		if (registerType == TYPE_REGISTER_EMAIL) {
			showToast(getString(R.string.string_register_success));
		} else if (registerType == TYPE_REGISTER_PHONE) {
			showToast(getString(R.string.string_register_success));
		} else {
			showToast(getString(R.string.string_update_password_success));
		}
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onResponseUpdatePasswordFail(String code) {
		// Shows the given string as-is as the toast text.
		hideLoading();
		showToast(code);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer and clearing queued messages stops ticks from updating views after
		// the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		handler22.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
