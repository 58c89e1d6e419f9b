/*
 * Shows the total distance for one sport category and starts a new session of that category after
 * walking the user through permission dialogs. initData picks the category from the fragment
 * argument (running follows the indoor/outdoor radio group) and asks the presenter for records of
 * the matching codes. The results come back through onResponseSportListData, which sums the
 * distances, or through onResponseSportEmptyData. Each new record, from onResponseSportData or
 * from a saved-data event, re-requests the totals only when its code belongs to the shown
 * category. The start button ends in SportCountdownActivity and the title and arrow open
 * SportHistoryActivity2.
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
import com.cylalia.lib_core.mvp.presenter.SportDataPresenter3;
import com.cylalia.lib_core.mvp.view.activity.SportCountdownActivity;
import com.cylalia.lib_core.mvp.view.activity.SportHistoryActivity2;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.widgets.IndoorDialog;

import app.contract.WearPresenter3;
import app.contract.HealthDataView12;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SportAllDataFragment extends BaseBluetoothDataFragment<WearPresenter3> implements HealthDataView12 {
    // 日志标签
    private String tag = "SportAllDataFragment";

    private TextView sportAllDataText;
    private TextView sportUnitText;
    private TextView sportDesText;
    private ImageView startButton;
    private ImageView rightIcon;
    private RadioGroup runModeGroup;

    /**
     * Indoor-running notice, built lazily on the first start click and then reused, so its button
     * listener is attached only once.
     */
    private IndoorDialog actionDialog;

    /**
     * 运动项目
     * 0 跑步
     * 1 室内跑
     * 2 室外跑/户外跑
     * 3 徒步
     * 4 登高
     * 5 骑车 自行车
     */
    private int sportType = 0;
    /**
     * Holds the record code of the most recent SportDetailData (for example 43 or 59), not the 0
     * to 5 category of sportType; onMetricChanged replays it to refresh the total.
     */
    private int lastSportType = 1;

    /**
     * The "type" value is one of the 0 to 5 categories listed above and is read back by initData
     * on every call, including the one made from onResume.
     */
    public static SportAllDataFragment newInstance(int type) {
        SportAllDataFragment fragment = new SportAllDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport_all_data;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {

        sportAllDataText = rootView.findViewById(R.id.sport_all_data);
        sportUnitText = rootView.findViewById(R.id.sport_all_data_unit);
        sportDesText = rootView.findViewById(R.id.sport_all_data_des);
        rightIcon = rootView.findViewById(R.id.iv_all_data_right);
        runModeGroup = rootView.findViewById(R.id.rg_run);
        startButton = rootView.findViewById(R.id.sport_all_data_start);

        rootView.findViewById(R.id.sport_all_data_start).setOnClickListener(this);
        rootView.findViewById(R.id.iv_all_data_right).setOnClickListener(this);
        rootView.findViewById(R.id.sport_all_data_des).setOnClickListener(this);

        // Switching modes re-requests the totals at once; any checked id other than rb_out_door,
        // including -1 when nothing is checked, counts as indoor running, which uses code 3 alone.
        runModeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_out_door) {
                // 户外跑步
                sportType = 2;
                presenter.requestSportData(new int[]{2, 5, 43, 47});
            } else {
                // 室内跑步
                sportType = 1;
                presenter.requestSportData(3);
            }
        });
    }

    @Override
    protected WearPresenter3 createPresenter() {
        return new SportDataPresenter3(this);
    }

    @Override
    protected void initData() {
        // 读取本地公制单位配置
        boolean isMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        // The unit label is recomputed on each call, so onMetricChanged can rely on initData to
        // relabel it.
        sportUnitText.setText(isMetric ? getString(R.string.string_distance_unit) : getString(R.string.string_distance_unit_metric));

        // Without arguments nothing is requested and sportType keeps its current value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // 1. 获取运动项目
            sportType = bundle.getInt("type", 0);

            // 2. 配置不同运动类型数据
            if (sportType == 0 || sportType == 2 || sportType == 1) {
                // 跑步按室内/户外选项区分
                int selectionId = runModeGroup.getCheckedRadioButtonId();
                // Categories 0, 1 and 2 collapse to 1 or 2 here, so after this step the switch
                // never takes the 0 branch for running; the radio group, not the argument, decides
                // between indoor and outdoor.
                if (selectionId == R.id.rb_out_door) {
                    sportType = 2;
                } else {
                    sportType = 1;
                }
            }

            // Each branch sets the icon and caption and requests the codes that
            // requestDataForSportType groups under the same category, so later refreshes ask for
            // the same set.
            switch (sportType) {
                case 1:
                    // 室内跑步
                    runModeGroup.setVisibility(View.VISIBLE);
                    startButton.setImageResource(R.mipmap.motion_run_button);
                    sportDesText.setText(getString(R.string.app_total_run));
                    presenter.requestSportData(3);
                    break;

                case 0:
                case 2:
                    // 户外跑步
                    runModeGroup.setVisibility(View.VISIBLE);
                    startButton.setImageResource(R.mipmap.motion_run_button);
                    sportDesText.setText(getString(R.string.app_total_run));
                    presenter.requestSportData(new int[]{2, 5, 43, 47});
                    break;

                case 3:
                    // 徒步
                    runModeGroup.setVisibility(View.INVISIBLE);
                    startButton.setImageResource(R.mipmap.motion_walk_button);
                    sportDesText.setText(getString(R.string.app_total_walk));
                    presenter.requestSportData(new int[]{1, 59});
                    break;

                case 4:
                    // 登高
                    runModeGroup.setVisibility(View.INVISIBLE);
                    startButton.setImageResource(R.mipmap.motion_climb_high_button);
                    sportDesText.setText(getString(R.string.app_total_climb));
                    presenter.requestSportData(new int[]{4, 58});
                    break;

                case 5:
                    // 自行车/骑行
                    runModeGroup.setVisibility(View.INVISIBLE);
                    startButton.setImageResource(R.mipmap.motion_cycling_button);
                    sportDesText.setText(getString(R.string.app_total_ridding));
                    presenter.requestSportData(11);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);

        // sportType is normalised again at click time because the radio group may have changed
        // since initData ran.
        if (v.getId() == R.id.sport_all_data_start) {
            if (sportType == 0 || sportType == 1 || sportType == 2) {
                // 跑步按室内/户外选项区分
                int selectionId = runModeGroup.getCheckedRadioButtonId();
                if(selectionId == R.id.rb_out_door){
                    sportType = 2;
                }else{
                    sportType = 1;
                }
            }

            // 运动类型
            if (sportType == 1) {
                // 室内跑步提示框
                if(actionDialog == null){
                    // On Android 10 (Q) and later the countdown waits for ACTIVITY_RECOGNITION,
                    // granted through PermissionManager after an explanation dialog; older
                    // versions start the countdown straight from the notice.
                    actionDialog = new IndoorDialog(getActivity()).build();
                    actionDialog.setPositiveButton(getString(R.string.app_i_get), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                new MaterialAlertDialogBuilder(context)
                                        .setTitle(getString(R.string.string_permission_body))
                                        .setMessage(getString(R.string.string_permission_body_des))
                                        .setPositiveButton(R.string.sure, (dialog1, which) -> {
                                            PermissionManager.getInstance().requestPermissions(getActivity(), () -> startSportCountdown(), Manifest.permission.ACTIVITY_RECOGNITION);
                                        }).create().show();
                            } else {
                                startSportCountdown();
                            }

                        }
                    });
                }

                // Indoor running never asks for location; every other category goes through the
                // location checks below.
                actionDialog.show();
            } else {
                // 不是室内跑步
                //判断是否有后台定位权限
                int backgroundLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                // The background-location rationale is shown only while that permission is
                // missing; confirming it leads to the same requestLocationPermissions call that
                // the granted case makes directly, and cancelling just dismisses the dialog.
                if (backgroundLocationPermission != PackageManager.PERMISSION_GRANTED) {
                    new MaterialAlertDialogBuilder(context)
                            .setTitle(getString(R.string.string_tip))
                            .setMessage(String.format(getString(R.string.string_permission_background_location_tips), getString(R.string.app_name)))
                            .setPositiveButton(R.string.sure, (dialog, which) -> onLocationRationaleConfirmed(dialog, which))
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                            .create().show();
                } else {
                    requestLocationPermissions();
                }
            }
        } else if (v.getId() == R.id.iv_all_data_right || v.getId() == R.id.sport_all_data_des) {
            // 跳转历史记录界面
            int start_sport_state = 0;
            // Same running normalisation as on the start path, so the history screen opens on the
            // mode the radio group shows.
            if (sportType == 0 || sportType == 1 || sportType == 2) {
                // 跑步按室内/户外选项区分
                int selectionId = runModeGroup.getCheckedRadioButtonId();
                if(selectionId == R.id.rb_out_door){
                    sportType = 2;
                }else{
                    sportType = 1;
                }
            }

            // Maps the 0 to 5 category to the history screen's code: outdoor 2 gives 2, walking 3
            // gives 1, cycling 5 gives 11, climbing 4 gives 4 and indoor 1 gives 3; any other
            // value leaves 0.
            if (sportType == 0 || sportType == 2) {
                // 户外跑步
                start_sport_state = 2;
            } else if (sportType == 3) {
                start_sport_state = 1;
            } else if (sportType == 5) {
                start_sport_state = 11;
            } else if (sportType == 4) {
                start_sport_state = 4;
            } else if (sportType == 1) {
                start_sport_state = 3;
            }
            SportHistoryActivity2.openSportHistory(context, start_sport_state);
        }
    }

    /**
     * The dialog and button index are ignored; only the positive button reaches this method.
     */
    private void onLocationRationaleConfirmed(DialogInterface dialog, int which) {
        // 用户点击了“确定”，在这里启动 RxPermissions 请求
        requestLocationPermissions();
    }

    /**
     * Asks for coarse and fine location through RxPermissions and decides what happens next only
     * in onComplete, after every result has been emitted; onNext only logs, so a refusal does not
     * stop the flow by itself.
     */
    private void requestLocationPermissions() {
        RxPermissions rxPermission = new RxPermissions(requireActivity());
        // requestEach emits one Permission per name, which is only logged, then completes.
        rxPermission.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Permission permission) {
                Logger.logInfo(SportAllDataFragment.class.getSimpleName(), "permission.name = " + permission.name + ", " + permission.granted + ", " + permission.shouldShowRequestPermissionRationale);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // On Q and later both checks are taken once, when onComplete runs: a missing
                // ACTIVITY_RECOGNITION is requested first, then a missing background location goes
                // through showBackgroundLocationDialog, otherwise the countdown starts. Below Q
                // the countdown starts only if fine location was granted; if not, nothing more
                // happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    boolean backgroundLocationPermissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;

                    boolean acreditationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
                    if (!acreditationPermission) {
                        new MaterialAlertDialogBuilder(context)
                                .setTitle(getString(R.string.string_permission_body))
                                .setMessage(getString(R.string.string_permission_body_des))
                                .setPositiveButton(R.string.sure, (dialog1, which) -> {
                                    // After activity recognition is granted, the background
                                    // location dialog is shown only if that permission was still
                                    // missing when onComplete ran; otherwise the countdown starts.
                                    PermissionManager.getInstance().requestPermissions(getActivity(), () -> {
                                        if (!backgroundLocationPermissionGranted) {
                                            showBackgroundLocationDialog();
                                        } else {
                                            startSportCountdown();
                                        }
                                    }, Manifest.permission.ACTIVITY_RECOGNITION);
                                }).create().show();
                    } else {
                        // Same branch as the one inside the callback above, taken when activity
                        // recognition was already granted.
                        if (!backgroundLocationPermissionGranted) {
                            showBackgroundLocationDialog();
                        } else {
                            startSportCountdown();
                        }
                    }
                } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Android 10 以下，已授予精确定位时开始倒计时
                    startSportCountdown();
                }
            }
        });
    }

    /**
     * Final step before starting outdoor-type sessions on Q and later: either button leads to the
     * countdown, so background location is asked for but not required.
     */
    private void showBackgroundLocationDialog() {
        new MaterialAlertDialogBuilder(context)
                .setTitle(getString(R.string.string_tip))
                .setMessage(String.format(getString(R.string.string_permission_background_location_tips2), getString(R.string.app_name)))
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The three location permissions are requested together and the countdown
                        // starts from onSuccess, so it waits for PermissionManager to report
                        // success.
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
                        // 用户点击了“取消”，仍继续启动倒计时
                        dialog.dismiss();
                        startSportCountdown();
                    }
                })
                .create().show();
    }

    /**
     * Passes the normalised sportType, so running always starts as 1 or 2, never 0.
     */
    private void startSportCountdown() {
        SportCountdownActivity.startCountdown(context, sportType, 1000, "");
    }

    @Override
    public void onResponseAllSportEmptyData() {

    }

    @Override
    public void onResponseAllSportData(List sportList) {

    }

    @Override
    public void onResponseSportData(SportDetailData sportData) {
        super.onResponseSportData(sportData);
        // Both the stored code and the refresh below use the record's own code, not the displayed
        // category.
        lastSportType = sportData.getSportType();
        requestDataForSportType(sportData.getSportType());
    }

    /**
     * The parameter is a record code and shadows the field, so this.sportType is the displayed
     * category; a refresh is requested only when the code belongs to it, for example code 47 while
     * sportType is 2 re-requests 2, 5, 43 and 47, while code 47 during walking (3) does nothing.
     * The presenter null checks cover calls that arrive before createPresenter has run.
     */
    private void requestDataForSportType(int sportType) {
        switch (sportType) {
            case 2:
            case 5:
            case 43:
            case 47:
                // 户外跑步
                if ((this.sportType == 0 || this.sportType == 2) && presenter != null) {
                    presenter.requestSportData(new int[]{2, 5, 43, 47});
                }
                break;
            case 1:
            case 59:
                // 徒步
                if (this.sportType == 3 && presenter != null) {
                    presenter.requestSportData(new int[]{1, 59});
                }
                break;
            case 3:
                // 室内跑步
                if (this.sportType == 1 && presenter != null) {
                    presenter.requestSportData(3);
                }
                break;
            case 4:
            case 58:
                // 登高
                if (this.sportType == 4 && presenter != null) {
                    presenter.requestSportData(new int[]{4, 58});
                }
                break;

            case 11:
                // 自行车骑行
                if (this.sportType == 5 && presenter != null) {
                    // Uses the parameter, which is always 11 in this branch, matching what
                    // initData asks for cycling.
                    presenter.requestSportData(sportType);
                }
                break;
            default:
                // 其它
                break;
        }

    }

    /**
     * Resets the total to "0.0" and makes it visible, so a category without records never shows a
     * value left over from another category.
     */
    @Override
    public void onResponseSportEmptyData() {
        super.onResponseSportEmptyData();
        Logger.logWarning(getClass().getSimpleName(), "onResponseSportEmptyData");
        sportAllDataText.setVisibility(View.VISIBLE);
        sportAllDataText.setText("0.0");
    }

    @Override
    public void onResponseSportListData(List sportList) {
        super.onResponseSportListData(sportList);
        // 获取公制单位配置
        boolean isMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        // Distances are summed as stored and divided by 1000; when the metric preference is off
        // the result is also multiplied by 0.62137, so records of 5000 and 2500 give 7.5, or about
        // 4.66, before LanguageUtils.round keeps 2 places. A null or empty list shows "0.0", as
        // the empty callback does.
        if (sportList != null && sportList.size() > 0) {
            double distance = 0.f;
            // The raw List is cast element by element, so the presenter must deliver only
            // SportDetailData here.
            for (SportDetailData data : (List<SportDetailData>) sportList) {
                distance += data.getDistance();
            }
            // 公里转英里
            sportAllDataText.setText(String.valueOf(LanguageUtils.round(isMetric?distance / 1000.f : distance / 1000.f * 0.62137, 2)));
        } else {
            sportAllDataText.setText("0.0");
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rerunning initData here reloads the argument and requests the totals again, so values
        // saved while the fragment was hidden appear on return.
        initData();
    }

    /**
     * Sticky delivery means the last posted event of each kind is handed over again when the
     * fragment registers, so a jump request posted before this fragment existed still selects the
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        // A freshly saved SportDetailData refreshes the total through the same code-matching rule
        // as onResponseSportData.
        if ("WearPro.db_save_success".equals(event.getType())) {
            if (event.getData() instanceof SportDetailData) {
                SportDetailData sportData = (SportDetailData) event.getData();
                lastSportType = sportData.getSportType();
                requestDataForSportType(sportData.getSportType());
            }
        } else if ("jump_to_sport_type".equals(event.getType())) {
            // Only categories 1 and 2 map to a radio button; checking it fires the change listener
            // above when the selection actually changes, which requests that mode's totals. Other
            // values change sportType without touching the group, and the next initData call
            // reloads the category from the argument.
            if (event.getData() instanceof Integer) {
                sportType = (int) event.getData();
                int checkedId = -1;
                if (sportType == 1) {
                    checkedId = R.id.rb_in_door;
                } else if (sportType == 2) {
                    checkedId = R.id.rb_out_door;
                }

                if (checkedId != -1) {
                    if (runModeGroup != null) {
                        runModeGroup.check(checkedId);
                    }
                }
            }
        }
    }

    @Override
    public void onMetricChanged() {
        super.onMetricChanged();
        initData();
        // initData already relabels the unit and re-requests the totals; the replay of
        // lastSportType adds a refresh only when that last code belongs to the shown category.
        requestDataForSportType(lastSportType);
    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData appConfigData) {
    }
}
