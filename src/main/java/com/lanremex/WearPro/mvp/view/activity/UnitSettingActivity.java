/*
 * Lets the user choose metric or imperial length units and Celsius or Fahrenheit, saving each
 * choice as a boolean preference ("metric", "temperature"). A choice is pushed to a connected
 * device in the way its device type needs. Which check icon is visible doubles as the current
 * selection. After each change a "receive_change_metric" event is posted, and onMessageEvent
 * answers it here by re-running onInitData, which redraws the icons from the stored preferences.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import wristband.sdk.client.WristbandClient;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.common.SettingsController;
import com.lanremex.WearPro.common.CommandSender;
import com.lanremex.WearPro.common.MessageEvent;
import com.lanremex.WearPro.utils.SpUtils;
import com.htsmart.wristband2.bean.h.c_2;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class UnitSettingActivity extends BaseActivity {

	private ImageView metricIcon;
	private ImageView imperialIcon;
	private ImageView celsiusIcon;
	private ImageView fahrenheitIcon;

	public static void start(Context context){
		Intent intent = new Intent(context,UnitSettingActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected BasePresenter createPresenter() {
		// This screen has no presenter; all of its work happens in the click handlers.
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_unit_setting;
	}

	@Override
	protected void initViews() {
		metricIcon = (ImageView) findViewById(R.id.unit_setting_metric_iv);
		imperialIcon = (ImageView) findViewById(R.id.unit_setting_imperial_iv);
		celsiusIcon = (ImageView) findViewById(R.id.unit_setting_celsius_iv);
		fahrenheitIcon = (ImageView) findViewById(R.id.unit_setting_fahrenheit_iv);
		findViewById(R.id.unit_setting_metric_layout).setOnClickListener(this);
		findViewById(R.id.unit_setting_imperial_layout).setOnClickListener(this);
		findViewById(R.id.unit_setting_celsius_layout).setOnClickListener(this);
		findViewById(R.id.unit_setting_fahrenheit_layout).setOnClickListener(this);
		// device type 6 offers no temperature unit setting
		int deviceType = DeviceManager.getInstance().getDeviceType();
		if (6 == deviceType) {
			findViewById(R.id.unit_setting_celsius_layout).setVisibility(View.GONE);
			findViewById(R.id.unit_setting_fahrenheit_layout).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClickView(View v) {
		// Each branch runs only when the tapped option's check icon is hidden, so tapping the
		// option that is already selected does nothing.
		super.onClickView(v);
		switch (v.getId()) {
			case R.id.unit_setting_metric_layout:
				if (metricIcon.getVisibility() == View.GONE) {
					metricIcon.setVisibility(View.VISIBLE);
					imperialIcon.setVisibility(View.GONE);

					// The preference is saved before the device is contacted, so the choice is
					// kept even when no device is connected.
					SpUtils.put(context, "metric", true);
					// the device is only told about the change while connected
					if (DeviceManager.getInstance().getConnectionState() == 2) {
						if (DeviceManager.getInstance().getDeviceType() == 2) {
							// For type 2 the command is "length,temperature". The first field is 0
							// for metric and 1 for imperial; the second is 0 when the Celsius icon
							// is visible and 1 otherwise. Metric with Fahrenheit shown sends
							// "0,1".
							CommandSender.getInstance().sendCommand("0," + (celsiusIcon.getVisibility() == View.VISIBLE ? 0 : 1));
						} else if (DeviceManager.getInstance().getDeviceType() == 1
								|| DeviceManager.getInstance().getDeviceType() == 3
								|| DeviceManager.getInstance().getDeviceType() == 7) {
							// The handler is given this activity rather than a value.
							DeviceManager.getInstance().getSecondaryHandler().apply(this);
						} else if (DeviceManager.getInstance().getDeviceType() == 9) {
							DeviceManager.getInstance().getUnitHandler().apply(this);
						} else if (DeviceManager.getInstance().getDeviceType() == 6) {
							SettingsController.getInstance().setMetric(true);
						} else if (DeviceManager.getInstance().getDeviceType() == 4) {
							c_2 command = new c_2();
							// Length-unit changes use first argument 3: false here for metric,
							// true in the imperial branch.
							command.b(3, false);
							// The observer does nothing, so a failed or finished device write has
							// no effect on the screen or the saved preference.
							WristbandClient.getInstance().applyConfig(command).subscribe(new CompletableObserver() {
								@Override
								public void onSubscribe(Disposable d) {

								}

								@Override
								public void onComplete() {

								}

								@Override
								public void onError(Throwable e) {

								}
							});
						}
					}
					// The event is posted whether or not a device was contacted.
					EventBus.getDefault().post(new MessageEvent("receive_change_metric"));
				}
				break;
			case R.id.unit_setting_imperial_layout:
				if (imperialIcon.getVisibility() == View.GONE) {
					metricIcon.setVisibility(View.GONE);
					imperialIcon.setVisibility(View.VISIBLE);
					SpUtils.put(context, "metric", false);
					if (DeviceManager.getInstance().getConnectionState() == 2) {
						if (DeviceManager.getInstance().getDeviceType() == 2) {
							// Imperial with Celsius shown sends "1,0".
							CommandSender.getInstance().sendCommand("1," + (celsiusIcon.getVisibility() == View.VISIBLE ? 0 : 1));
						} else if (DeviceManager.getInstance().getDeviceType() == 1
								|| DeviceManager.getInstance().getDeviceType() == 3
								|| DeviceManager.getInstance().getDeviceType() == 7) {
							DeviceManager.getInstance().getSecondaryHandler().apply(this);
						} else if (DeviceManager.getInstance().getDeviceType() == 9) {
							DeviceManager.getInstance().getUnitHandler().apply(this);
						} else if (DeviceManager.getInstance().getDeviceType() == 6) {
							SettingsController.getInstance().setMetric(false);
						} else if (DeviceManager.getInstance().getDeviceType() == 4) {
							c_2 command = new c_2();
							command.b(3, true);
							WristbandClient.getInstance().applyConfig(command).subscribe(new CompletableObserver() {
								@Override
								public void onSubscribe(Disposable d) {

								}

								@Override
								public void onComplete() {

								}

								@Override
								public void onError(Throwable e) {

								}
							});
						}
					}
					EventBus.getDefault().post(new MessageEvent("receive_change_metric"));
				}
				break;
			case R.id.unit_setting_celsius_layout:
				if (celsiusIcon.getVisibility() == View.GONE) {
					celsiusIcon.setVisibility(View.VISIBLE);
					fahrenheitIcon.setVisibility(View.GONE);
					SpUtils.put(context, "temperature", true);
					// The temperature branches have no case for type 6, which matches initViews
					// hiding these rows for that type.
					if (DeviceManager.getInstance().getConnectionState() == 2) {
						if (DeviceManager.getInstance().getDeviceType() == 2) {
							// Here the length field is read from the metric icon, and the
							// temperature field is fixed at 0.
							CommandSender.getInstance().sendCommand((metricIcon.getVisibility() == View.VISIBLE ? 0 : 1) + ",0");
						} else if (DeviceManager.getInstance().getDeviceType() == 1
								|| DeviceManager.getInstance().getDeviceType() == 3) {
							DeviceManager.getInstance().getSecondaryHandler().apply(this);
						} else if (DeviceManager.getInstance().getDeviceType() == 7) {
							DeviceManager.getInstance().getSecondaryHandler().apply(this);
						} else if (DeviceManager.getInstance().getDeviceType() == 9) {
							DeviceManager.getInstance().getUnitHandler().apply(this);
						} else if (DeviceManager.getInstance().getDeviceType() == 4) {
							c_2 command = new c_2();
							// Temperature changes use first argument 4: false for Celsius, true in
							// the Fahrenheit branch.
							command.b(4, false);
							WristbandClient.getInstance().applyConfig(command).subscribe(new CompletableObserver() {
								@Override
								public void onSubscribe(Disposable d) {

								}

								@Override
								public void onComplete() {

								}

								@Override
								public void onError(Throwable e) {

								}
							});
						}
					}
					EventBus.getDefault().post(new MessageEvent("receive_change_metric"));
				}
				break;
			case R.id.unit_setting_fahrenheit_layout:
				if (fahrenheitIcon.getVisibility() == View.GONE) {
					celsiusIcon.setVisibility(View.GONE);
					fahrenheitIcon.setVisibility(View.VISIBLE);
					SpUtils.put(context, "temperature", false);
					if (DeviceManager.getInstance().getConnectionState() == 2) {
						if (DeviceManager.getInstance().getDeviceType() == 2) {
							// Metric shown with Fahrenheit chosen sends "0,1".
							CommandSender.getInstance().sendCommand((metricIcon.getVisibility() == View.VISIBLE ? 0 : 1) + ",1");
						} else if (DeviceManager.getInstance().getDeviceType() == 1
								|| DeviceManager.getInstance().getDeviceType() == 3) {
							DeviceManager.getInstance().getSecondaryHandler().apply(this);
						} else if (DeviceManager.getInstance().getDeviceType() == 7) {
							DeviceManager.getInstance().getSecondaryHandler().apply(this);
						} else if (DeviceManager.getInstance().getDeviceType() == 9) {
							DeviceManager.getInstance().getUnitHandler().apply(this);
						} else if (DeviceManager.getInstance().getDeviceType() == 4) {
							c_2 command = new c_2();
							command.b(4, true);
							WristbandClient.getInstance().applyConfig(command).subscribe(new CompletableObserver() {
								@Override
								public void onSubscribe(Disposable d) {

								}

								@Override
								public void onComplete() {

								}

								@Override
								public void onError(Throwable e) {

								}
							});
						}
					}
					EventBus.getDefault().post(new MessageEvent("receive_change_metric"));
				}
				break;
		}
	}

	@Override
	public void onMessageEvent(MessageEvent event) {
		super.onMessageEvent(event);
		// Re-running onInitData here makes the icons match the stored preferences after any unit
		// change.
		if ("receive_change_metric".equals(event.getMessage())) {
			onInitData(null);
		}
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		setTitle(getString(R.string.string_unit_setting));

		// When a preference has never been saved, both reads default to true, so metric and
		// Celsius are shown as selected.
		if ((boolean) SpUtils.get(this.context, "metric", true)) {
			metricIcon.setVisibility(View.VISIBLE);
			imperialIcon.setVisibility(View.GONE);
		} else {
			metricIcon.setVisibility(View.GONE);
			imperialIcon.setVisibility(View.VISIBLE);
		}

		if ((boolean) SpUtils.get(this.context, "temperature", true)) {
			celsiusIcon.setVisibility(View.VISIBLE);
			fahrenheitIcon.setVisibility(View.GONE);
		} else {
			celsiusIcon.setVisibility(View.GONE);
			fahrenheitIcon.setVisibility(View.VISIBLE);
		}
	}
}
