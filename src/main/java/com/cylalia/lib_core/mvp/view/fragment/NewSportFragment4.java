/*
 * Drives a sport start screen made of a horizontal list of sport types, an outdoor/indoor radio
 * pair, a distance total and a start button. The chosen type lives in sportType. Picking from the
 * list, toggling the radio, a sticky jump event or a resume each rewrite it and ask the presenter
 * for the records of the related type group. onResponseSportListData then sums those records into
 * the total. Pressing start walks a chain of permission dialogs and requests before
 * SportCountdownActivity opens with the current type, and type 1 passes an indoor dialog first.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.NewSportAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.mvp.presenter.SportDataPresenter3;
import com.cylalia.lib_core.mvp.view.activity.MainActivity;
import com.cylalia.lib_core.mvp.view.activity.SportCountdownActivity;
import com.cylalia.lib_core.mvp.view.activity.SportHistoryActivity2;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.IndoorDialog;

import app.contract.HealthDataView12;
import app.contract.WearPresenter3;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class NewSportFragment4 extends BaseBluetoothDataFragment<WearPresenter3>
		implements HealthDataView12 {

	private RelativeLayout sportBgLayout;
	/**
	 * Values 0, 1 and 2 are turned into 1 or 2 from the radio group before use in initData,
	 * onSportTypeSelected and the click handlers.
	 */
	private int sportType = 0;
	private TextView sportAllDataView;
	private TextView sportAllDataUnitView;
	private TextView sportAllDataDesView;
	private RelativeLayout sportGoLayout;
	private RadioGroup runModeGroup;
	private View outDoorView;
	private View inDoorView;
	private ImageView sportTypeImage;
	/**
	 * Built on the first start press for type 1 and reused afterwards, so its positive button
	 * keeps the listener set at build time.
	 */
	private IndoorDialog sportTypeDialog;
	private RecyclerView sportListView;
	private NewSportAdapter sportAdapter = new NewSportAdapter();
	/**
	 * Type of the last received record; onMetricChanged replays refreshSportData with it, and it
	 * stays 1 until a record arrives.
	 */
	private int lastSportType = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_new_fragment4;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initWidgets(Bundle savedInstanceState) {
		sportBgLayout = rootView.findViewById(R.id.rl_sport_bg);
		sportAllDataView = rootView.findViewById(R.id.sport_all_data);
		sportAllDataUnitView = rootView.findViewById(R.id.sport_all_data_unit);
		sportAllDataDesView = rootView.findViewById(R.id.sport_all_data_des);
		sportGoLayout = rootView.findViewById(R.id.rl_sport_go);
		runModeGroup = rootView.findViewById(R.id.rg_run);
		outDoorView = rootView.findViewById(R.id.view1);
		inDoorView = rootView.findViewById(R.id.view2);
		sportTypeImage = rootView.findViewById(R.id.iv_type);
		sportListView = rootView.findViewById(R.id.rv_list);
		sportListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		sportListView.setAdapter(sportAdapter);
		// A click on an adapter item hands back the type id, its icon and a text that goes into
		// the description, where initData instead puts SportTypeManager's type label.
		int[] types = SportTypeManager.getInstance().getDisplayTypes();
		sportAdapter.setSportIds(types);

		sportAdapter.setItemClickListener((sportTypeId, iconResId, distanceKm) ->
				onSportTypeSelected(sportTypeId, iconResId, distanceKm));

		sportBgLayout.setOnClickListener(this);
		rootView.findViewById(R.id.rl_sport_title).setOnClickListener(this);
		sportGoLayout.setOnClickListener(this);
		// A radio change sets sportType to 2 for outdoor and 1 otherwise, swaps the two indicator
		// views and reloads the totals; runModeGroup.check in onMessageEvent fires this too when
		// the checked button changes.
		runModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_out_door) {
					outDoorView.setVisibility(View.VISIBLE);
					inDoorView.setVisibility(View.INVISIBLE);
					sportType = 2;
					presenter.requestSportData(SportTypeManager.getInstance().getRelatedTypes(sportType));
				} else {
					outDoorView.setVisibility(View.INVISIBLE);
					inDoorView.setVisibility(View.VISIBLE);
					sportType = 1;
					presenter.requestSportData(SportTypeManager.getInstance().getRelatedTypes(sportType));
				}
			}
		});
	}

	@Override
	protected void initData() {
		// Read on every call, and initData also runs from onResume and onMetricChanged, so a
		// changed unit preference shows on return to the screen.
		boolean metric = (boolean) SPUtils.getUserPreference(context, "metric", true);
		sportAllDataUnitView.setText(metric ? getString(R.string.string_distance_unit) : getString(R.string.string_distance_unit_metric));
		// Types 0, 1 and 2 share the radio group, and the checked button picks 2 for outdoor or 1
		// otherwise; for example 0 with indoor checked becomes 1. Any other type hides the group
		// and both indicators.
		if (sportType == 2 || sportType == 1 || sportType == 0) {
			runModeGroup.setVisibility(View.VISIBLE);
			if (runModeGroup.getCheckedRadioButtonId() == R.id.rb_out_door) {
				sportType = 2;
				outDoorView.setVisibility(View.VISIBLE);
				inDoorView.setVisibility(View.INVISIBLE);
			} else {
				sportType = 1;
				outDoorView.setVisibility(View.INVISIBLE);
				inDoorView.setVisibility(View.VISIBLE);
			}
		} else {
			runModeGroup.setVisibility(View.GONE);
			outDoorView.setVisibility(View.INVISIBLE);
			inDoorView.setVisibility(View.INVISIBLE);
		}
		// Icon and label are looked up after that resolution, so they follow the resolved 1 or 2
		// rather than 0.
		sportTypeImage.setImageResource(SportTypeManager.getInstance().getIconResId(sportType));
		sportAllDataDesView.setText(getString(R.string.app_total_movement_distance, SportTypeManager.getInstance().getTypeLabel(sportType)));
		presenter.requestSportData(SportTypeManager.getInstance().getRelatedTypes(sportType));
	}

	@Override
	protected WearPresenter3 createPresenter() {
		return new SportDataPresenter3(this);
	}

	@Override
	protected void onInvisible() {

	}

	@Override
	public void onViewClicked(View view) {
		super.onViewClicked(view);
		if (view.getId() == R.id.rl_sport_go) {
			if (sportType == 0 || sportType == 1 || sportType == 2) {
				if (runModeGroup.getCheckedRadioButtonId() == R.id.rb_out_door) {
					sportType = 2;
				} else {
					sportType = 1;
				}
			}
			// Type 1 shows the indoor dialog. Confirming it requests coarse and fine location,
			// then on Q and later explains and requests activity recognition before the countdown;
			// below Q the countdown starts directly.
			if (sportType == 1) {
				if (null == sportTypeDialog) {
					sportTypeDialog = new IndoorDialog(getActivity()).build();
					sportTypeDialog.setPositiveButton(getString(R.string.app_i_get), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PermissionManager.getInstance().requestPermissions(getActivity(), new PermissionManager.PermissionCallback() {
								@Override
								public void onSuccess() {
									//开启倒计时界面
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
										// The countdown starts only from the activity recognition
										// success callback, so closing this dialog without
										// agreeing starts nothing.
										new MaterialAlertDialogBuilder(context)
												.setTitle(getString(R.string.string_permission_body))
												.setMessage(getString(R.string.string_permission_body_des))
												.setPositiveButton(R.string.agree, (dialog, which) -> {
													PermissionManager.getInstance().requestPermissions(getActivity(), () -> startSportCountdown(), Manifest.permission.ACTIVITY_RECOGNITION);
												}).create().show();
									} else {
										startSportCountdown();
									}
								}
							}, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
						}
					});
				}
				sportTypeDialog.show();
			} else {
				// Other types reach requestLocationPermissions directly when background location
				// is already granted, or otherwise after the explanation dialog's agree button;
				// cancel only closes the dialog.
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					requestLocationPermissions();
				} else {
					new MaterialAlertDialogBuilder(context)
							.setTitle(getString(R.string.string_tip))
							.setMessage(String.format(getString(R.string.string_permission_background_location_tips), getString(R.string.app_name)))
							.setPositiveButton(R.string.agree, (dialog, which) -> onPermissionDialogConfirmed(dialog, which))
							.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
							.create().show();
				}
			}
		} else if (view.getId() == R.id.rl_sport_title) {
			if (sportType == 0 || sportType == 1 || sportType == 2) {
				if (runModeGroup.getCheckedRadioButtonId() == R.id.rb_out_door) {
					sportType = 2;
				} else {
					sportType = 1;
				}
			}
			// The history opens for the first id of the resolved type's related group, so
			// getRelatedTypes must return at least one id or types[0] throws.
			int[] types = SportTypeManager.getInstance().getRelatedTypes(sportType);
			int mainType = types[0];
			SportHistoryActivity2.openSportHistory(context, mainType);
		} else if (view.getId() == R.id.sport_course) {
			((MainActivity) getActivity()).openTrainingTab();
		}
	}

	/**
	 * Both arguments are ignored; agreeing leads to the same foreground location request as when
	 * background access is already granted.
	 */
	private void onPermissionDialogConfirmed(DialogInterface dialog, int which) {
		requestLocationPermissions();
	}

	/**
	 * Agree requests coarse, fine and background location and starts the countdown only on
	 * PermissionManager success, while cancel starts the countdown without that request.
	 */
	private void showBackgroundLocationDialog() {
		new MaterialAlertDialogBuilder(context)
				.setTitle(getString(R.string.string_tip))
				.setMessage(String.format(getString(R.string.string_permission_background_location_tips2), getString(R.string.app_name)))
				.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						PermissionManager.getInstance().requestPermissions(getActivity(), new PermissionManager.PermissionCallback() {
							@Override
							public void onSuccess() {
								startSportCountdown();
							}
						}, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						startSportCountdown();
					}
				})
				.create().show();
	}

	/**
	 * RxPermissions emits one Permission per name to onNext, which only logs it. The next step
	 * waits for onComplete, which re-checks permissions itself rather than using the emitted
	 * results, so it runs whether or not foreground location was granted.
	 */
	private void requestLocationPermissions() {
		new RxPermissions(requireActivity())
				.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
				.subscribe(new Observer<Permission>() {

					private void logPermission(Permission permission) {
						Logger.logInfo(SportAllDataFragment.class.getSimpleName(),
								"permission.name = " + permission.name
										+ ", " + permission.granted + ", "
										+ permission.shouldShowRequestPermissionRationale);
					}

					// Takes a background location result captured before the activity recognition
					// request: false shows the background dialog, true starts the countdown.
					private void onBackgroundResult(boolean in) {
						if (!in) {
							showBackgroundLocationDialog();
						} else {
							startSportCountdown();
						}
					}

					// The captured value is passed on unchanged, so background access is not
					// re-read after this request.
					private void requestActivityRecognition(boolean in, DialogInterface dialog, int which) {
						String[] activity = new String[]{Manifest.permission.ACTIVITY_RECOGNITION};
						PermissionManager.getInstance().requestPermissions(getActivity(), () -> onBackgroundResult(in), activity);
					}

					@Override
					public void onSubscribe(Disposable disposable) {

					}

					@Override
					public void onNext(Permission permission) {
						logPermission(permission);
					}

					// An error from the request stream ends the chain here with no dialog and no
					// countdown.
					@Override
					public void onError(Throwable throwable) {

					}

					@Override
					public void onComplete() {

						// On Q and later, activity recognition is checked first. If it is granted,
						// the background check follows: missing shows showBackgroundLocationDialog
						// and present starts the countdown; otherwise the body permission dialog
						// requests it and continues through onBackgroundResult. Below Q the
						// countdown starts at once.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
							//判读后台定位权限
							boolean in = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
							//判读计步权限
							if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
								if (!in) {
									showBackgroundLocationDialog();
								} else {
									startSportCountdown();
								}
							} else {
								new MaterialAlertDialogBuilder(context)
										.setTitle(getString(R.string.string_permission_body))
										.setMessage(getString(R.string.string_permission_body_des))
										.setPositiveButton(R.string.agree, (dialog, which) -> requestActivityRecognition(in, dialog, which))
										.create().show();
							}
						} else {
							startSportCountdown();
						}
					}
				});
	}

	private void startSportCountdown() {
		SportCountdownActivity.startCountdown(context, sportType, 1000, "");
	}

	/**
	 * An id of 0 becomes 1 or 2 from the radio group as in initData, and other ids hide the group.
	 * The adapter's icon and text are used as given, while the totals are requested for the
	 * resolved type.
	 */
	private void onSportTypeSelected(int sportTypeId, int iconResId, String distanceKm) {
		sportType = sportTypeId;
		sportTypeImage.setImageResource(iconResId);
		if (sportTypeId == 0) {
			runModeGroup.setVisibility(View.VISIBLE);
			if (runModeGroup.getCheckedRadioButtonId() == R.id.rb_out_door) {
				sportType = 2;
				outDoorView.setVisibility(View.VISIBLE);
				inDoorView.setVisibility(View.INVISIBLE);
			} else {
				sportType = 1;
				outDoorView.setVisibility(View.INVISIBLE);
				inDoorView.setVisibility(View.VISIBLE);
			}
		} else {
			runModeGroup.setVisibility(View.GONE);
			outDoorView.setVisibility(View.INVISIBLE);
			inDoorView.setVisibility(View.INVISIBLE);
		}

		int[] types = SportTypeManager.getInstance().getRelatedTypes(sportType);
		presenter.requestSportData(types);
		sportAllDataDesView.setText(getString(R.string.app_total_movement_distance, distanceKm));
	}

	@Override
	public void onResume() {
		super.onResume();
		// initData runs on every resume, so the totals are requested again each time the screen
		// returns.
		initData();
	}

	/**
	 * Sticky at priority 1 on the main thread, so the last posted event of this type is also
	 * delivered when the fragment registers.
	 */
	@Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
	@Override
	public void onMessageEvent(ReceivedDataEvent event) {
		super.onMessageEvent(event);
		if ("WearPro.db_save_success".equals(event.getType())) {
			if (event.getData() instanceof SportDetailData) {
				SportDetailData sportDataObj = (SportDetailData) event.getData();
				lastSportType = sportDataObj.getSportType();
				refreshSportData(sportDataObj.getSportType());
			}
		} else if ("jump_to_sport_type".equals(event.getType())) {
			if (event.getData() instanceof Integer) {
				//修改运动类型
				sportType = (Integer) event.getData();
				// The jump value maps 2 to the outdoor button and 1 to the indoor button, and
				// other values leave the group untouched; checking a different button fires the
				// radio listener, which reloads the totals.
				int id = -1;
				if (sportType == 2) {
					id = R.id.rb_out_door;
				} else if (sportType == 1) {
					id = R.id.rb_in_door;
				}
				if (id != -1 && runModeGroup != null) {
					runModeGroup.check(id);
				}
				// The adapter marks 0 for both 1 and 2, since both sit under the radio-backed
				// entry; an event of 2 checks outdoor and selects 0, while 5 selects 5.
				int selectedId = sportType;
				if (sportType == 2 || sportType == 1) {
					selectedId = 0;
				}
				sportAdapter.setSelectedId(selectedId);
			}
		}
	}

	// Reloads the totals when the received record belongs to the currently shown type group
	private void refreshSportData(int responseSportType) {
		// Example: a record of type 43 while sportType is 2 requests {2, 5, 43, 47}, and the same
		// record while sportType is 1 requests nothing. Unlisted types fall through without a
		// request.
		switch (responseSportType) {
			case 1:
			case 59:
				if (sportType == 3) {
					if (presenter != null) {
						presenter.requestSportData(new int[]{1, 59});
					}
				}
				break;
			case 4:
			case 58:
				if (sportType == 4) {
					if (presenter != null) {
						presenter.requestSportData(new int[]{4, 58});
					}
				}
				break;
			case 2:
			case 5:
			case 43:
			case 47:
				if (sportType == 2
						|| sportType == 0) {
					if (presenter != null) {
						presenter.requestSportData(new int[]{2, 5, 43, 47});
					}
				}
				break;
			case 3:
				if (sportType == 1) {
					if (presenter != null) {
						// The single-type overload is used where the group has one id.
						presenter.requestSportData(3);
					}
				}
				break;
			case 11:
				if (sportType == 5) {
					if (presenter != null) {
						presenter.requestSportData(11);
					}
				}
				break;
		}
	}

	@Override
	public void onResponseAllSportData(List dataList) {

	}

	@Override
	public void onResponseAllSportEmptyData() {

	}

	@Override
	public void onResponseAppConfigSuccess(AppConfigData appConfigObj) {

	}

	@Override
	public void onResponseSportData(SportDetailData dataObj) {
		super.onResponseSportData(dataObj);
		// Follows the same path as the saved-record event, so both keep lastSportType current for
		// onMetricChanged.
		lastSportType = dataObj.getSportType();
		refreshSportData(dataObj.getSportType());
	}

	@Override
	public void onResponseSportEmptyData() {
		super.onResponseSportEmptyData();
		Logger.logWarning(getClass().getSimpleName(), "onResponseSportEmptyData");
		// Forces the total visible and shows "0.0" when the presenter reports no data.
		sportAllDataView.setVisibility(View.VISIBLE);
		sportAllDataView.setText("0.0");
	}

	@Override
	public void onResponseSportListData(List dataList) {
		super.onResponseSportListData(dataList);
		boolean metric = (boolean) SPUtils.getUserPreference(context, "metric", true);

		// Only records whose type is in getExtraTypes count. Example: 1500 and 2700 sum to 4200,
		// shown as 4.2 when metric or as 4200 / 1000 * 0.62137 = 2.609754, rounded to 2.61,
		// otherwise. A null or empty list shows "0.0".
		if (null != dataList && dataList.size() > 0) {
			double distanceSum = 0;
			List<Integer> typeList = Arrays.asList(SportTypeManager.getInstance().getExtraTypes());
			// Every element must be a SportDetailData, or the loop throws ClassCastException.
			for (SportDetailData sportDetailObj : (List<SportDetailData>) dataList) {
				if (typeList.contains(sportDetailObj.getSportType())) {
					distanceSum += sportDetailObj.getDistance();
				}
			}
			sportAllDataView.setText(String.valueOf(LocaleUtils.round(metric ? distanceSum / 1000 : distanceSum / 1000 * 0.62137, 2)));
		} else {
			sportAllDataView.setText("0.0");
		}
	}

	@Override
	public void onMetricChanged() {
		// initData re-applies the unit label and already requests the totals; refreshSportData
		// then replays the last record type.
		super.onMetricChanged();
		initData();
		refreshSportData(lastSportType);
	}
}
