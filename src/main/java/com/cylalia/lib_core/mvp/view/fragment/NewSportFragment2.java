/*
 * Shows the sport tab: a row of sport-type radio buttons with an outdoor/indoor sub-group for
 * running, the total distance for the chosen type, and entry points to the workout countdown and
 * history. The selected tab lives in the sportType field. The radio listeners, initData and jump
 * events write it, and each change asks the presenter for records of the matching type codes,
 * whose list response is summed into the total. Starting a workout goes through permission dialogs
 * (activity recognition for indoor runs, location and background location otherwise) that lead to
 * openSportCountdownActivity with the current sportType. Presenter responses and bus events about
 * new records refresh the total only when they match the selected tab.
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

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.mvp.presenter.SportDataPresenter3;
import com.cylalia.lib_core.mvp.view.activity.MainActivity;
import com.cylalia.lib_core.mvp.view.activity.SportCountdownActivity;
import com.cylalia.lib_core.mvp.view.activity.SportHistoryActivity2;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.LogUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.widgets.IndoorDialog;

import app.contract.HealthDataView12;
import app.contract.WearPresenter3;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's HealthDataView12 view; rootView, context and presenter are inherited
 * from the base class.
 */
public class NewSportFragment2 extends BaseBluetoothDataFragment<WearPresenter3> implements HealthDataView12 {

    private View firstIndicator;
    private View secondIndicator;
    private ImageView typeImage;
    private RadioGroup sportTypeGroup;
    private RadioGroup runRadioGroup;

    private RelativeLayout sportBg;
    private TextView sportCourse;
    private TextView sportAllDataDes;
    private IndoorDialog tipDialog;
    private TextView sportAllData;
    private TextView sportAllDataUnit;
    private RelativeLayout sportGo;

    /**
     * Selected tab code, as set by the radio listeners: 0 run with no sub-choice fixed, 1 indoor
     * run, 2 outdoor run, 3 walk, 4 climb, 5 ride. The same value is handed to the countdown
     * screen.
     */
    private int sportType = 0;
    /**
     * Type of the most recent record reported by the presenter or by a db_save_success event;
     * onMetricChanged replays it through requestSportDataForType. Before any record arrives it is
     * 1, which refreshes only the walk tab.
     */
    private int lastSportType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_fragment2;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        // Views are looked up once here. initData and the listeners dereference them without null
        // checks, so this must have run before either is used.
        sportBg = rootView.findViewById(R.id.rl_sport_bg);
        sportCourse = rootView.findViewById(R.id.sport_course);
        sportAllData = rootView.findViewById(R.id.sport_all_data);
        sportAllDataUnit = rootView.findViewById(R.id.sport_all_data_unit);
        sportAllDataDes = rootView.findViewById(R.id.sport_all_data_des);
        sportGo = rootView.findViewById(R.id.rl_sport_go);
        runRadioGroup = rootView.findViewById(R.id.rg_run);
        firstIndicator = rootView.findViewById(R.id.view1);
        secondIndicator = rootView.findViewById(R.id.view2);
        typeImage = rootView.findViewById(R.id.iv_type);
        sportTypeGroup = rootView.findViewById(R.id.rg_sport_type);
        // Each checked tab sets sportType, swaps icon and caption, and requests its record types.
        // Run follows the sub-group (outdoor 2, 5, 43, 47 or indoor 3), walk requests 1 and 59,
        // climb 4 and 58, and ride 11. Choosing run stores 0 rather than 1 or 2; the sub-choice is
        // resolved later from the sub-group's checked button.
        sportTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_run) {
                    sportType = 0;
                    runRadioGroup.setVisibility(View.VISIBLE);
                    typeImage.setImageResource(R.mipmap.run);
                    sportAllDataDes.setText(getString(R.string.app_total_run));
                    // The two indicator views mark which run sub-choice is active; both are hidden
                    // on every non-run tab.
                    if (runRadioGroup.getCheckedRadioButtonId() == R.id.rb_out_door) {
                        presenter.requestSportData(new int[]{2, 5, 43, 47});
                        firstIndicator.setVisibility(View.VISIBLE);
                        secondIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        presenter.requestSportData(3);
                        firstIndicator.setVisibility(View.INVISIBLE);
                        secondIndicator.setVisibility(View.VISIBLE);
                    }
                } else if (checkedId == R.id.rb_walk) {
                    sportType = 3;
                    runRadioGroup.setVisibility(View.GONE);
                    typeImage.setImageResource(R.mipmap.walk);
                    sportAllDataDes.setText(getString(R.string.app_total_walk));
                    presenter.requestSportData(new int[]{1, 59});
                    firstIndicator.setVisibility(View.INVISIBLE);
                    secondIndicator.setVisibility(View.INVISIBLE);
                } else if (checkedId == R.id.rb_climb) {
                    sportType = 4;
                    runRadioGroup.setVisibility(View.GONE);
                    typeImage.setImageResource(R.mipmap.climb);
                    sportAllDataDes.setText(getString(R.string.app_total_climb));
                    presenter.requestSportData(new int[]{4, 58});
                    firstIndicator.setVisibility(View.INVISIBLE);
                    secondIndicator.setVisibility(View.INVISIBLE);
                } else if (checkedId == R.id.rb_ride) {
                    sportType = 5;
                    runRadioGroup.setVisibility(View.GONE);
                    typeImage.setImageResource(R.mipmap.cycling);
                    sportAllDataDes.setText(getString(R.string.app_total_ridding));
                    presenter.requestSportData(11);
                    firstIndicator.setVisibility(View.INVISIBLE);
                    secondIndicator.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The title, start button and course label are handled by their ids in onViewClicked.
        sportBg.setOnClickListener(this);
        rootView.findViewById(R.id.rl_sport_title).setOnClickListener(this);
        sportGo.setOnClickListener(this);
        sportCourse.setOnClickListener(this);

        // Switching between outdoor and indoor stores 2 or 1 directly and reloads that total. Any
        // checked id other than outdoor counts as indoor.
        runRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_out_door) {
                    firstIndicator.setVisibility(View.VISIBLE);
                    secondIndicator.setVisibility(View.INVISIBLE);
                    sportType = 2;
                    presenter.requestSportData(new int[]{2, 5, 43, 47});
                } else {
                    firstIndicator.setVisibility(View.INVISIBLE);
                    secondIndicator.setVisibility(View.VISIBLE);
                    sportType = 1;
                    presenter.requestSportData(3);
                }
            }
        });

    }


    @Override
    protected void initData() {
        // The metric preference defaults to true when unset. onResponseSportListData repeats the
        // same read, so the label and the number use the same setting.
        boolean isMetric = ((Boolean) SPUtils.getUserPreference(context, "metric", Boolean.TRUE));
        sportAllDataUnit.setText(getString((isMetric) ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        // Rebuilds the tab UI from sportType without going through the radio listeners, so it also
        // restores state after onResume or a metric change. For codes 0 and 2 the request follows
        // the sub-group, and code 2 forces outdoor. Code 1 always reloads indoor. Codes outside 0
        // to 5 change nothing here.
        switch (sportType) {
            case 3:
                runRadioGroup.setVisibility(View.GONE);
                typeImage.setImageResource(R.mipmap.walk);
                sportAllDataDes.setText(getString(R.string.app_total_walk));
                presenter.requestSportData(new int[]{1, 59});
                firstIndicator.setVisibility(View.INVISIBLE);
                secondIndicator.setVisibility(View.INVISIBLE);
                break;
            case 4:
                runRadioGroup.setVisibility(View.GONE);
                typeImage.setImageResource(R.mipmap.climb);
                sportAllDataDes.setText(getString(R.string.app_total_climb));
                presenter.requestSportData(new int[]{4, 58});
                firstIndicator.setVisibility(View.INVISIBLE);
                secondIndicator.setVisibility(View.INVISIBLE);
                break;
            case 5:
                runRadioGroup.setVisibility(View.GONE);
                typeImage.setImageResource(R.mipmap.cycling);
                sportAllDataDes.setText(getString(R.string.app_total_ridding));
                presenter.requestSportData(11);
                firstIndicator.setVisibility(View.INVISIBLE);
                secondIndicator.setVisibility(View.INVISIBLE);
                break;
            case 0:
            case 2:
                runRadioGroup.setVisibility(View.VISIBLE);
                typeImage.setImageResource(R.mipmap.run);
                sportAllDataDes.setText(getString(R.string.app_total_run));
                if (sportType == 2 || runRadioGroup.getCheckedRadioButtonId() == R.id.rb_out_door) {
                    presenter.requestSportData(new int[]{2, 5, 43, 47});
                } else {
                    presenter.requestSportData(3);
                }
                break;
            case 1:
                runRadioGroup.setVisibility(View.VISIBLE);
                typeImage.setImageResource(R.mipmap.run);
                sportAllDataDes.setText(getString(R.string.app_total_run));
                presenter.requestSportData(3);
                break;
        }
        // Hidden on every call, so the course label is not visible after initData even though its
        // click is wired.
        sportCourse.setVisibility(View.GONE);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected WearPresenter3 createPresenter() {
        // The presenter receives this fragment as its view, so its results arrive in the
        // onResponse methods below.
        return new SportDataPresenter3(this);
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        int vid = view.getId();
        // Run codes 0, 1 and 2 are first collapsed to 1 or 2 from the sub-group, so the countdown
        // never receives 0 for a run.
        if (vid == R.id.rl_sport_go) {
            if (sportType == 0 || sportType == 1 || sportType == 2) {
                if (runRadioGroup.getCheckedRadioButtonId() == R.id.rb_out_door) {
                    sportType = 2;
                } else {
                    sportType = 1;
                }
            }
            // Indoor runs skip location entirely. The IndoorDialog is built once and reused, and
            // its button reads sportType at click time. On Android 10 (Q) and later the button
            // explains and requests activity recognition first; on older versions it starts the
            // countdown directly.
            if (sportType == 1) {
                if (tipDialog == null) {
                    tipDialog = new IndoorDialog(getActivity()).build();
                    tipDialog.setPositiveButton(getString(R.string.app_i_get), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                new MaterialAlertDialogBuilder(context)
                                        .setTitle(getString(R.string.string_permission_body))
                                        .setMessage(getString(R.string.string_permission_body_des))
                                        .setPositiveButton(R.string.sure, (dialog, which) -> {
                                            // Only onSuccess is handled, so the countdown opens
                                            // only once activity recognition is granted.
                                            PermissionManager.getInstance().requestPermissions(getActivity(), new PermissionManager.PermissionCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    // 处理权限授予成功的逻辑
                                                    openSportCountdownActivity();
                                                }
                                            }, Manifest.permission.ACTIVITY_RECOGNITION);
                                        }).create().show();
                            } else {
                                openSportCountdownActivity();
                            }
                        }
                    });
                }
                tipDialog.show();
                return;
            }
            // Outdoor runs, walk, climb and ride go through location. When background location is
            // missing, a tip explains it first and cancel stops the flow. Otherwise foreground
            // location is requested straight away.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                new MaterialAlertDialogBuilder(context)
                        .setTitle(getString(R.string.string_tip))
                        .setMessage(String.format(getString(R.string.string_permission_background_location_tips), getString(R.string.app_name)))
                        .setPositiveButton(R.string.sure, (dialog, which) -> {
                            requestLocationPermissions();
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            dialog.dismiss();
                        }).create().show();
            } else {
                requestLocationPermissions();
            }
        } else if (vid == R.id.rl_sport_title) {

            // Applies the same run normalisation as the start button, then maps the tab code to a
            // history type: 0 or 2 to 2, 1 to 3, 3 to 1, 4 to 4, 5 to 11, and anything else to -1.
            // For example, an indoor selection gives sportType 1 and opens history with type 3.
            if (sportType == 0 || sportType == 1 || sportType == 2) {
                if (runRadioGroup.getCheckedRadioButtonId() == R.id.rb_out_door) {
                    sportType = 2;
                } else {
                    sportType = 1;
                }
            }
            int type = -1;
            if (sportType == 0 || sportType == 2) {
                type = 2;
            } else if (sportType == 1) {
                type = 3;
            } else if (sportType == 3) {
                type = 1;
            } else if (sportType == 5) {
                type = 11;
            } else if (sportType == 4) {
                type = 4;
            }

            SportHistoryActivity2.openSportHistory(context, type);
        } else if (vid == R.id.sport_course) {
            // Assumes the host activity is MainActivity; any other host throws ClassCastException
            // on this cast.
            MainActivity activity = (MainActivity) getActivity();
            activity.openTrainingTab();
        }
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        // A saved record updates lastSportType and refreshes the total if its type matches the
        // selected tab. Payloads of other classes are ignored.
        if ("WearPro.db_save_success".equals(event.getType())) {
            if (event.getData() instanceof SportDetailData) {
                SportDetailData data = (SportDetailData) event.getData();
                lastSportType = data.getSportType();
                requestSportDataForType(data.getSportType());
            }
        } else if ("jump_to_sport_type".equals(event.getType())) {
            event.getType();
            // Maps the requested code to buttons to check; code 0 checks run without touching the
            // sub-group. RadioGroup.check fires the listeners above only when the selection
            // changes, and those listeners overwrite sportType and request data. When nothing
            // changes, the stored code stands and no request is made. Codes outside 0 to 5 are
            // stored but check nothing.
            if (event.getData() instanceof Integer) {
                sportType = (int) event.getData();
                int radioGroupId = -1;
                int runRadioGroupId = -1;
                switch (sportType) {
                    case 0:
                        radioGroupId = R.id.rb_run;
                        break;
                    case 1:
                        radioGroupId = R.id.rb_run;
                        runRadioGroupId = R.id.rb_in_door;
                        break;
                    case 2:
                        radioGroupId = R.id.rb_run;
                        runRadioGroupId = R.id.rb_out_door;
                        break;
                    case 3:
                        radioGroupId = R.id.rb_walk;
                        break;
                    case 4:
                        radioGroupId = R.id.rb_climb;
                        break;
                    case 5:
                        radioGroupId = R.id.rb_ride;
                        break;
                }
                if (radioGroupId != -1) {
                    // The null checks let events arrive while the groups have not been looked up
                    // yet.
                    if (sportTypeGroup != null) {
                        sportTypeGroup.check(radioGroupId);
                    }
                }
                if (runRadioGroupId != -1) {
                    if (runRadioGroup != null) {
                        runRadioGroup.check(runRadioGroupId);
                    }
                }

            }
        }
    }

    @Override
    public void onResponseAllSportData(List<SportDetailData> allSportData) {
    }

    @Override
    public void onResponseAllSportEmptyData() {
    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData appConfigData) {

    }

    @Override
    public void onResponseSportData(SportDetailData sportDetailData) {
        super.onResponseSportData(sportDetailData);
        // Each single record replaces lastSportType, then refreshes the total only when it matches
        // the selected tab.
        lastSportType = sportDetailData.getSportType();
        requestSportDataForType(sportDetailData.getSportType());
    }

    @Override
    public void onResponseSportEmptyData() {
        super.onResponseSportEmptyData();
        LogUtils.logWarning(getClass().getSimpleName(), "onResponseSportEmptyData");
        // With no records the total reads 0.0; the unit label stays as initData set it.
        sportAllData.setVisibility(View.VISIBLE);
        sportAllData.setText(String.valueOf("0.0"));
    }

    @Override
    public void onResponseSportListData(List sportDataList) {
        // The raw list is treated as SportDetailData; an element of another class fails with
        // ClassCastException in the loop.
        List<SportDetailData> data = sportDataList;
        super.onResponseSportListData(data);
        boolean isMetric = ((Boolean) SPUtils.getUserPreference(context, "metric", Boolean.TRUE));
        // A null or empty list shows 0.0. Otherwise only records whose type appears in
        // SportTypeManager's extra types count toward the total, and all others are skipped.
        if (data != null && data.size() > 0) {
            double totalDistance = 0;
            List<Integer> onlyShowList = Arrays.asList(SportTypeManager.getInstance().getExtraTypes());
            for (SportDetailData sportDetailData : data) {
                if (onlyShowList.contains(sportDetailData.getSportType()))
                    totalDistance += sportDetailData.getDistance();
            }
            // The summed distance is divided by 1000 to give kilometres, then converted to miles
            // when the metric preference is false. Example: records of 1500 and 2300 sum to 3800,
            // giving 3.8 km, or 3.8 × 0.62137 = 2.361206 miles before LocaleUtils.round is applied
            // with 2.
            double k = totalDistance / 1000.0f;
            if (!isMetric) {
                // kilometres to miles
                k = k * 0.62137;
            }
            sportAllData.setText(String.valueOf(LocaleUtils.round(k, 2)));
        } else {
            sportAllData.setText("0.0");
        }
    }

    private void requestLocationPermissions() {
        // Coarse and fine location are requested together. requestEach emits one Permission per
        // name, and each is only logged. The next step is decided in onComplete by re-checking
        // permissions, so a refusal here does not stop the flow. onError is empty, so an error
        // ends without opening the countdown.
        new RxPermissions(requireActivity()).requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Permission permission) {
                        logPermission(permission);
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() {
                        // The background-location state is read once here and reused in the later
                        // callback. If activity recognition is held, missing background location
                        // leads to the background dialog and otherwise to the countdown. If it is
                        // not held, the explanation dialog requests it first and then takes the
                        // same branch. Below Q the countdown opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            boolean granted = (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
                            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)) {
                                if (!granted) {
                                    showBackgroundLocationDialog();
                                } else {
                                    openSportCountdownActivity();
                                }
                            } else {
                                new MaterialAlertDialogBuilder(context)
                                        .setTitle(getString(R.string.string_permission_body))
                                        .setMessage(getString(R.string.string_permission_body_des))
                                        .setPositiveButton(R.string.sure, (d, i) -> {
                                            String[] activityPermission = new String[]{Manifest.permission.ACTIVITY_RECOGNITION};
                                            // Only a success lambda is passed, so a refusal of
                                            // activity recognition ends the flow at this point.
                                            PermissionManager.getInstance().requestPermissions(getActivity(), () -> {
                                                if (!granted) {
                                                    showBackgroundLocationDialog();
                                                } else {
                                                    openSportCountdownActivity();
                                                }
                                            }, activityPermission);
                                        }).create().show();
                            }
                        } else {
                            openSportCountdownActivity();
                        }
                    }
                });
    }

    private void logPermission(Permission permission) {
        // Logs each permission's name, grant result and rationale flag under the
        // SportAllDataFragment class name.
        LogUtils.logInfo(SportAllDataFragment.class.getSimpleName(), "permission.name = " + permission.name + ", " +
                permission.granted + ", " + permission.shouldShowRequestPermissionRationale);
    }

    /**
     * Offers to request coarse, fine and background location together, and the countdown opens on
     * success. Cancel also dismisses and opens the countdown, so the workout starts without
     * background location.
     */
    private void showBackgroundLocationDialog() {
        new MaterialAlertDialogBuilder(context)
                .setTitle(getString(R.string.string_tip))
                .setMessage(String.format(getString(R.string.string_permission_background_location_tips2), getString(R.string.app_name)))
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PermissionManager.getInstance().requestPermissions(getActivity(), new PermissionManager.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                // 处理权限授予成功的逻辑
                                openSportCountdownActivity();
                            }
                        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openSportCountdownActivity();
                    }
                }).create().show();
    }

    private void openSportCountdownActivity() {
        // Passes the current tab code, which onViewClicked has already collapsed to 1 or 2 for
        // runs. The 1000 and the empty string go to startCountdown unchanged.
        SportCountdownActivity.startCountdown(context, sportType, 1000, "");
    }

    // Reloads the totals when a record of the given type arrives for the selected tab
    private void requestSportDataForType(int sportType) {
        // The parameter is a record type and shadows the field; this.sportType is the selected
        // tab. Types 1, 11 and 4 reload only tabs 3, 5 and 4. Type 2 reloads the outdoor total and
        // type 3 the indoor total, on the matching run tab. Other types are ignored.
        switch (sportType) {
            case 1:
                if (this.sportType == 3) {
                    if (presenter != null) {
                        // Requests the record type alone, whereas selecting the walk tab requests
                        // 1 and 59.
                        presenter.requestSportData(sportType);
                    }
                }
                break;
            case 11:
                if (this.sportType == 5) {
                    if (presenter != null) {
                        presenter.requestSportData(sportType);
                    }
                }
                break;
            case 2:
                // Example: a type 2 record arriving while tab 0 has outdoor checked reloads all
                // four outdoor codes, not only type 2.
                if (this.sportType == 2 || (this.sportType == 0 && runRadioGroup != null && runRadioGroup.getCheckedRadioButtonId() == R.id.rb_out_door)) {
                    if (presenter != null) {
                        presenter.requestSportData(new int[]{2, 5, 43, 47});
                    }
                }
                break;
            case 3:
                // A null sub-group counts as indoor here, so tab 0 reloads the indoor total before
                // the views are looked up.
                if (this.sportType == 1 || (this.sportType == 0 && (runRadioGroup == null || runRadioGroup.getCheckedRadioButtonId() != R.id.rb_out_door))) {
                    if (presenter != null) {
                        presenter.requestSportData(3);
                    }
                }
                break;
            case 4:
                if (this.sportType == 4) {
                    if (presenter != null) {
                        // Requests type 4 alone, whereas selecting the climb tab requests 4 and
                        // 58.
                        presenter.requestSportData(sportType);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the tab UI and reloads its total, which picks up a unit preference
        // changed elsewhere.
        initData();
    }

    @Override
    public void onMetricChanged() {
        super.onMetricChanged();
        // initData reloads the selected tab with the new unit. The replay of lastSportType then
        // adds a second request, but only when that type matches the tab.
        initData();
        requestSportDataForType(lastSportType);
    }
}
