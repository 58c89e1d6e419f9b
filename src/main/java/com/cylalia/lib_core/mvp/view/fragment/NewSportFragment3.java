/*
 * Shows a sport summary page where the user picks run (outdoor or indoor), walk, climb or ride.
 * For the chosen page it asks the presenter for the matching record types and shows their total
 * distance. A start button leads to a sport countdown after a chain of location and
 * activity-recognition permission prompts. The field sportType holds the page code 0–5 and is
 * shared by the radio listeners, initData, the click handler, the event handler and the countdown
 * start. Code 0 is turned into 1 (indoor) or 2 (outdoor) from the run sub-group before most uses.
 * A newly saved or received record triggers a fresh request only when its type belongs to the page
 * on screen.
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
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.widgets.IndoorDialog;

import app.contract.WearPresenter3;
import app.contract.HealthDataView12;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class NewSportFragment3 extends BaseBluetoothDataFragment<WearPresenter3> implements HealthDataView12 {

    private RadioGroup rgSportType;
    private TextView sportAllData;
    private TextView sportAllDataUnit;
    private TextView sportAllDataDes;
    private RelativeLayout rlSportBg;
    /**
     * Page code: 0 run with indoor/outdoor not yet resolved, 1 indoor run, 2 outdoor run, 3 walk,
     * 4 climb, 5 ride. These are not record types; onViewClicked and requestDataForSportType map
     * between the two sets.
     */
    private int sportType = 0;
    private RelativeLayout rlSportGo;
    private RadioGroup rgRun;
    private View outdoorIndicator;
    private View indoorIndicator;
    private ImageView typeImage;
    /**
     * Built lazily on the first indoor-run start and then reused, so its button listener is
     * attached only once.
     */
    private IndoorDialog tipDialog;
    /**
     * Record type of the latest saved or received record, starting at 1. onMetricChanged reuses it
     * to decide whether the page needs a fresh request.
     */
    private int lastSportType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_fragment3;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        // 初始化 View
        rlSportBg = rootView.findViewById(R.id.rl_sport_bg);
        sportAllData = rootView.findViewById(R.id.sport_all_data);
        sportAllDataUnit = rootView.findViewById(R.id.sport_all_data_unit);
        sportAllDataDes = rootView.findViewById(R.id.sport_all_data_des);
        rlSportGo = rootView.findViewById(R.id.rl_sport_go);
        rgRun = rootView.findViewById(R.id.rg_run);
        outdoorIndicator = rootView.findViewById(R.id.view1);
        indoorIndicator = rootView.findViewById(R.id.view2);
        typeImage = rootView.findViewById(R.id.iv_type);
        rgSportType = rootView.findViewById(R.id.rg_sport_type);
        // Top-level type group. Each branch sets the page code, the icon and the caption, and
        // requests that page's record types. Walk asks for {1, 59}, climb for {4, 58} and ride for
        // 11.
        rgSportType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_run) {
                    // Stays 0 until the run sub-group listener fires or a later step resolves it.
                    // The request below already depends on which sub-button is checked.
                    sportType = 0;
                    rgRun.setVisibility(View.VISIBLE);
                    typeImage.setImageResource(R.mipmap.run);
                    sportAllDataDes.setText(getString(R.string.app_total_run));
                    // Anything other than the outdoor button, including no selection (-1), is
                    // treated as indoor and requests record type 3.
                    if (rgRun.getCheckedRadioButtonId() == R.id.rb_out_door) {
                        presenter.requestSportData(new int[]{2, 5, 43, 47});
                        outdoorIndicator.setVisibility(View.VISIBLE);
                        indoorIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        presenter.requestSportData(3);
                        outdoorIndicator.setVisibility(View.INVISIBLE);
                        indoorIndicator.setVisibility(View.VISIBLE);
                    }
                } else if (checkedId == R.id.rb_walk) {
                    sportType = 3;
                    rgRun.setVisibility(View.GONE);
                    typeImage.setImageResource(R.mipmap.walk);
                    sportAllDataDes.setText(getString(R.string.app_total_walk));
                    presenter.requestSportData(new int[]{1, 59});
                    outdoorIndicator.setVisibility(View.INVISIBLE);
                    indoorIndicator.setVisibility(View.INVISIBLE);
                } else if (checkedId == R.id.rb_climb) {
                    sportType = 4;
                    rgRun.setVisibility(View.GONE);
                    typeImage.setImageResource(R.mipmap.climb);
                    sportAllDataDes.setText(getString(R.string.app_total_climb));
                    presenter.requestSportData(new int[]{4, 58});
                    outdoorIndicator.setVisibility(View.INVISIBLE);
                    indoorIndicator.setVisibility(View.INVISIBLE);
                } else if (checkedId == R.id.rb_ride) {
                    sportType = 5;
                    rgRun.setVisibility(View.GONE);
                    typeImage.setImageResource(R.mipmap.cycling);
                    sportAllDataDes.setText(getString(R.string.app_total_ridding));
                    presenter.requestSportData(11);
                    outdoorIndicator.setVisibility(View.INVISIBLE);
                    indoorIndicator.setVisibility(View.INVISIBLE);
                }
            }
        });

        rlSportBg.setOnClickListener(this);
        rootView.findViewById(R.id.rl_sport_title).setOnClickListener(this);
        rlSportGo.setOnClickListener(this);
        // Indoor/outdoor sub-group for running. It fixes sportType to 2 or 1 and requests outdoor
        // types {2, 5, 43, 47} or indoor type 3, moving the underline indicators to match.
        rgRun.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_out_door) {
                    outdoorIndicator.setVisibility(View.VISIBLE);
                    indoorIndicator.setVisibility(View.INVISIBLE);

                    sportType = 2;
                    presenter.requestSportData(new int[]{2, 5, 43, 47});
                } else {
                    outdoorIndicator.setVisibility(View.INVISIBLE);
                    indoorIndicator.setVisibility(View.VISIBLE);

                    sportType = 1;
                    presenter.requestSportData(3);
                }
            }
        });
    }



    /**
     * Runs on every onResume and after a unit change. It refreshes the unit label from the
     * "metric" preference, which defaults to true, and re-requests data for the current page code.
     */
    @Override
    protected void initData() {
        boolean isMetric = (boolean) SPUtils.getUserPreference(context, "metric", Boolean.TRUE);
        sportAllDataUnit.setText(getString(isMetric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        // Resolves the generic run code from the sub-group before the switch. For example, code 0
        // with rb_out_door checked becomes 2, and with anything else checked it becomes 1.
        if (sportType == 0 || sportType == 2 || sportType == 1) {
            if (rgRun.getCheckedRadioButtonId() == R.id.rb_out_door) {
                sportType = 2;
            } else {
                sportType = 1;
            }
        }
        switch (sportType) {
            case 0:
                // 跑步
                rgRun.setVisibility(View.VISIBLE);
                typeImage.setImageResource(R.mipmap.run);
                sportAllDataDes.setText(getString(R.string.app_total_run));
                presenter.requestSportData(new int[]{2, 5, 43, 47});
                break;
            case 1:
                rgRun.setVisibility(View.VISIBLE);
                typeImage.setImageResource(R.mipmap.run);
                sportAllDataDes.setText(getString(R.string.app_total_run));
                presenter.requestSportData(3);
                break;
            case 2:
                rgRun.setVisibility(View.VISIBLE);
                typeImage.setImageResource(R.mipmap.run);
                sportAllDataDes.setText(getString(R.string.app_total_run));
                presenter.requestSportData(new int[]{2, 5, 43, 47});
                break;
            case 3:
                rgRun.setVisibility(View.GONE);
                typeImage.setImageResource(R.mipmap.walk);
                sportAllDataDes.setText(getString(R.string.app_total_walk));
                presenter.requestSportData(new int[]{1, 59});
                outdoorIndicator.setVisibility(View.INVISIBLE);
                indoorIndicator.setVisibility(View.INVISIBLE);
                break;
            case 4:
                 rgRun.setVisibility(View.GONE);
                 typeImage.setImageResource(R.mipmap.climb);
                 sportAllDataDes.setText(getString(R.string.app_total_climb));
                 presenter.requestSportData(new int[]{4, 58});
                 outdoorIndicator.setVisibility(View.INVISIBLE);
                 indoorIndicator.setVisibility(View.INVISIBLE);
                 break;
            case 5:
                rgRun.setVisibility(View.GONE);
                typeImage.setImageResource(R.mipmap.cycling);
                sportAllDataDes.setText(getString(R.string.app_total_ridding));
                presenter.requestSportData(11);
                outdoorIndicator.setVisibility(View.INVISIBLE);
                indoorIndicator.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }

    }

    @Override
    protected WearPresenter3 createPresenter() {
        // The view passed in here receives the presenter's callbacks, such as
        // onResponseSportListData.
        return  new SportDataPresenter3(this);
    }

    /**
     * Dispatches by view id. The start button runs the permission chain and the countdown, the
     * course entry opens the training tab, and the title opens history for the current page.
     */
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.rl_sport_go) {

            // The same run resolution as in initData, so the countdown receives 1 or 2 and never
            // the generic 0.
            if (sportType == 0 || sportType == 1 || sportType == 2) {
                if (rgRun.getCheckedRadioButtonId() == R.id.rb_out_door) {
                    sportType = 2;
                } else {
                    sportType = 1;
                }
            }
            // Indoor run takes its own path. The tip dialog's button asks for coarse and fine
            // location, and only on success moves on to activity recognition or the countdown.
            if (sportType == 1) {
                if (tipDialog == null) {
                    tipDialog = new IndoorDialog(getActivity()).build();
                    tipDialog.setPositiveButton(getString(R.string.app_i_get), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionManager.getInstance().requestPermissions(getActivity(), new PermissionManager.PermissionCallback() {
                                @Override
                                public void onSuccess() {
                                    // From API level 29 (Q) an explanation dialog comes before the
                                    // ACTIVITY_RECOGNITION request, and the countdown starts only
                                    // from that request's success callback. The return stops the
                                    // immediate start below.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        new MaterialAlertDialogBuilder(context)
                                                .setTitle(getString(R.string.string_permission_body))
                                                .setMessage(getString(R.string.string_permission_body_des))
                                                .setPositiveButton(R.string.agree, (dialog, which) -> {
                                                    String[] permissionsToRequest = new String[]{Manifest.permission.ACTIVITY_RECOGNITION};
                                                    PermissionManager.getInstance().requestPermissions(getActivity(), () -> startCountdownActivity(), permissionsToRequest);
                                                })
                                                .create().show();
                                        return;
                                    }
                                    startCountdownActivity();
                                }
                            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                    });
                }
                // Shown on every indoor start, and it returns so the background-location path
                // below is skipped.
                tipDialog.show();
                return;
            }

            // Non-indoor pages check background location first. Without it a tip dialog is shown
            // whose agree button leads to requestLocationPermissions and whose cancel button only
            // closes the dialog, so no countdown starts. With it, the foreground location request
            // runs directly.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(getString(R.string.string_tip))
                        .setMessage(String.format(getString(R.string.string_permission_background_location_tips), getString(R.string.app_name)))
                        .setPositiveButton(R.string.agree, (dialogInterface, i) -> onBackgroundTipAgree(dialogInterface, i))
                        .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss()).create().show();
            } else {
                 requestLocationPermissions();
            }
        } else if (view.getId() == R.id.sport_course) {

            ((MainActivity) getActivity()).openTrainingTab();
        } else if (view.getId() == R.id.rl_sport_title) {

            // The run code is resolved again so the history mapping below sees 1 or 2.
            if (sportType == 0 || sportType == 1 || sportType == 2) {
                if (rgRun.getCheckedRadioButtonId() == R.id.rb_out_door) {
                    sportType = 2;
                } else {
                    sportType = 1;
                }
            }
            // 页面类型转换为历史记录的运动类型
            int tempSportType;
            // Maps page codes to history record types. For example, page 1 gives 3, page 0 or 2
            // gives 2, walk 3 gives 1, climb 4 gives 4 and ride 5 gives 11. An unknown code gives
            // -1.
            switch (sportType) {
                case 0:
                case 2:
                    tempSportType = 2;
                    break;
                case 1:
                    tempSportType = 3;
                    break;
                case 3:
                    tempSportType = 1;
                    break;
                case 4:
                    tempSportType = 4;
                    break;
                case 5:
                    tempSportType = 11;
                    break;
                default:
                    tempSportType = -1;
                    break;
            }
            SportHistoryActivity2.openSportHistory(context, tempSportType);
        }
    }

    /**
     * Dialog button adapter. Its arguments are ignored, and it only continues the permission
     * chain.
     */
    private void onBackgroundTipAgree(DialogInterface dialog, int which) {
        requestLocationPermissions();
    }

    /**
     * Asks for coarse and fine location through RxPermissions. Each result is only logged in
     * onNext, and the next step runs in onComplete whatever the user chose.
     */
    private void requestLocationPermissions() {
        final String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        new RxPermissions(requireActivity()).requestEach(permissions)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        logPermission(permission);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // From API level 29 activity recognition must be granted before going on.
                        // Then, if background location is missing, promptBackgroundLocation is
                        // shown instead of starting the countdown. Below level 29 the countdown
                        // starts at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Both grants are read once here, so the later activity-recognition
                            // callback still decides on this earlier background-location state.
                            final boolean locationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
                            final boolean activityGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
                            if (activityGranted) {
                                if (!locationGranted) {
                                    promptBackgroundLocation();
                                } else {
                                    startCountdownActivity();
                                }
                            } else {
                                new MaterialAlertDialogBuilder(context)
                                        .setTitle(getString(R.string.string_permission_body))
                                        .setMessage(getString(R.string.string_permission_body_des))
                                        .setPositiveButton(R.string.agree, (dialog, which) -> {
                                            String[] permissionsToRequest = new String[]{Manifest.permission.ACTIVITY_RECOGNITION};
                                            PermissionManager.getInstance().requestPermissions(getActivity(), () -> {
                                                if (!locationGranted) {
                                                    promptBackgroundLocation();
                                                } else {
                                                    startCountdownActivity();
                                                }
                                            }, permissionsToRequest);
                                        })
                                        .create().show();
                            }
                        } else {
                            startCountdownActivity();
                        }
                    }
                });
    }

    /**
     * Last step before the countdown. Agree requests coarse, fine and background location and
     * starts only on success. Cancel closes the dialog and starts the countdown anyway.
     */
    private void promptBackgroundLocation() {
        new MaterialAlertDialogBuilder(context).setTitle(getString(R.string.string_tip))
                .setMessage(String.format(getString(R.string.string_permission_background_location_tips2), getString(R.string.app_name)))
                .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PermissionManager.getInstance().requestPermissions(getActivity(), new PermissionManager.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                startCountdownActivity();
                            }
                        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startCountdownActivity();
                    }
                }).create().show();

    }


    private void logPermission(Permission permission) {
        // Logs the permission name, whether it was granted, and whether a rationale should be
        // shown.
        Logger.logInfo(SportAllDataFragment.class.getSimpleName(), "permission.name = " + permission.name + ", " + permission.granted + ", " + permission.shouldShowRequestPermissionRationale);
    }

    @Override
    protected void onInvisible() {

    }



    /**
     * Sticky subscriber on the main thread with priority 1, so an event posted before this
     * fragment registered is still delivered. A save event refreshes the page if the record
     * belongs to it. A jump event selects the page for the given code.
     */
    @Override
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        String type = event.getType();
        if ("WearPro.db_save_success".equals(type)) {
            if (event.getData() instanceof SportDetailData) {
                SportDetailData sportDetailData = (SportDetailData) event.getData();
                lastSportType = sportDetailData.getSportType();
                requestDataForSportType(lastSportType);
            }
        } else if ("jump_to_sport_type".equals(type)) {
            if (event.getData() instanceof Integer) {
                int sportType = (int) event.getData();
                // Set first, but it can be overwritten. When check() changes the selection, the
                // group listeners run. For example, code 1 checks rb_run (listener sets 0), then
                // checks rb_in_door (listener sets 1 and requests type 3).
                this.sportType = sportType;
                int sportTypeId = -1;
                int sportTypeId2 = -1;
                switch (sportType) {
                    case 0:
                        sportTypeId = R.id.rb_run;
                        break;
                    case 1:
                        sportTypeId = R.id.rb_run;
                        sportTypeId2 = R.id.rb_in_door;
                        break;
                    case 2:
                        sportTypeId = R.id.rb_run;
                        sportTypeId2 = R.id.rb_out_door;
                        break;
                    case 3:
                        sportTypeId = R.id.rb_walk;
                        break;
                    case 4:
                        sportTypeId = R.id.rb_climb;
                        break;
                    case 5:
                        sportTypeId = R.id.rb_ride;
                        break;
                    default:
                        break;
                 }
                // A -1 id means no button for that code. The null checks cover an event that
                // arrives before initWidgets has found the groups.
                if (sportTypeId != -1 && rgSportType != null) {
                    rgSportType.check(sportTypeId);
                }
                if (sportTypeId2 != -1 && rgRun != null) {
                    rgRun.check(sportTypeId2);
                }
            }
        }
    }

    // 新的运动记录属于当前显示的页面时，重新请求该页面的数据
    private void requestDataForSportType(int sportType) {
        // Record types are grouped by the page that shows them. A record of type 43 refreshes only
        // while the page code is 0 or 2, and type 59 only while the page code is 3. The presenter
        // null check avoids calls before it exists.
        switch (sportType) {
            case 1:
            case 59:
                if (this.sportType == 3 && presenter != null) {
                    presenter.requestSportData(new int[]{1, 59});
                }
                break;
            case 2:
            case 5:
            case 43:
            case 47:
                if ((this.sportType == 0 || this.sportType == 2) && presenter != null) {
                    presenter.requestSportData(new int[]{2, 5, 43, 47});
                }
                break;
            case 3:
                if (this.sportType == 1 && presenter != null) {
                    presenter.requestSportData(3);
                }
                break;
            case 4:
            case 58:
                if (this.sportType == 4 && presenter != null) {
                    presenter.requestSportData(new int[]{4, 58});
                }
                break;
            case 11:
                if (this.sportType == 5 && presenter != null) {
                    presenter.requestSportData(11);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onResponseSportData(SportDetailData sportDetailData) {
        super.onResponseSportData(sportDetailData);
        // Same rule as the save event: remember the type, then refresh only if it belongs to the
        // current page.
        lastSportType = sportDetailData.getSportType();
        requestDataForSportType(lastSportType);
    }


    // 接口实现
    @Override
    public void onResponseAllSportData(List allSportData) {

    }



    @Override
    public void onResponseAllSportEmptyData() {

    }


    @Override
    public void onResponseSportEmptyData() {
        super.onResponseSportEmptyData();
        Logger.logWarning(this.getClass().getSimpleName(), "onResponseSportEmptyData");
        // An empty result shows a total of "0.0" and makes sure the value view is visible.
        sportAllData.setVisibility(View.VISIBLE);
        sportAllData.setText("0.0");
    }

    /**
     * Sums getDistance over the records whose sport type is in SportTypeManager's extra types. It
     * divides the sum by 1000 and multiplies by 0.62137 when the metric preference is false. For
     * example, 1500 + 2500 gives 4.0, or 2.48548 in non-metric, which LocaleUtils.round then takes
     * to 2 places.
     */
    @Override
    public void onResponseSportListData(List listData) {
        super.onResponseSportListData(listData);

        // 计算出运动总距离
        double distance = 0.00;
        boolean isMetric = (boolean) SPUtils.getUserPreference(context, "metric", Boolean.TRUE);

        if (listData != null && listData.size() > 0) {
            // Membership is tested on the boxed Integer values returned by getExtraTypes. A record
            // whose type is missing adds nothing to the total.
            List<Integer> extraTypes = Arrays.asList(SportTypeManager.getInstance().getExtraTypes());
            for (SportDetailData data : (List<SportDetailData>) listData) {
                // This local shadows the field and holds a record type, not a page code.
                int sportType = data.getSportType();
                if (extraTypes.contains(sportType)) {
                    double value = data.getDistance();
                    distance += value;
                }
            }
            distance = distance / 1000;
            if (!isMetric) {
                distance = distance * 0.62137;
            }

            sportAllData.setText(String.valueOf(LocaleUtils.round(distance, 2)));
        } else {
            // A null or empty list shows the same "0.0" as onResponseSportEmptyData.
            sportAllData.setText("0.0");
        }
    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the unit preference and re-requests data each time the page comes back into
        // view.
        initData();
    }

    @Override
    public void onMetricChanged() {
        super.onMetricChanged();
       // Both calls can request data: initData for the page, then requestDataForSportType again
       // when lastSportType belongs to that page.
       initData();
        requestDataForSportType(lastSportType);
    }


    private void startCountdownActivity() {
        // Passes the page code, which is 1–5 after run resolution, not the history record type
        // used for the title.
        SportCountdownActivity.startCountdown(context, this.sportType, 1000, "");
    }

}
