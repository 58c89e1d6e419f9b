/*
 * Runs the health home screen: card layouts inflated once in initWidgets are arranged by
 * refreshHealthOrder into a two-column list, using the saved order and the watch's capabilities.
 * requestHomeData asks the presenter for recent records, and the onResponse and onRequest
 * callbacks fill each card and draw its chart. EventBus ReceivedDataEvent messages drive two
 * things. One is sync progress, started by startSync and guarded by syncInProgress. The other is
 * manual measurement, where bindMeasureOption, startMeasureState and resetMeasureState share
 * measuringView and measuring. Banner, shortcut and course rows come from cached or server data,
 * and the AMap MapView follows the fragment lifecycle.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.AmazonBannerAdapter;
import com.cylalia.lib_core.adapter.CourseAdapter;
import com.cylalia.lib_core.adapter.HealthAdapter;
import com.cylalia.lib_core.adapter.HomeOptAdapter;
import com.cylalia.lib_core.adapter.MenstrualCycleAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.amz.AmazonBanner;
import com.cylalia.lib_core.bean.banner.BannerItem;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.health.BloodOxygen;
import com.cylalia.lib_core.bean.health.HealthOrder;
import com.cylalia.lib_core.bean.health.Tempature;
import com.cylalia.lib_core.bean.shortcuts.HomeOpt;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.presenter.BannerClickPresenter;
import com.cylalia.lib_core.mvp.view.activity.BloodSugarDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.BpDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.DialUpgradeActivity;
import com.cylalia.lib_core.mvp.view.activity.DialXkyUpgradeActivity;
import com.cylalia.lib_core.mvp.view.activity.EcgReportHistoryActivity;
import com.cylalia.lib_core.mvp.view.activity.FemaleGuideActivity;
import com.cylalia.lib_core.mvp.view.activity.FemaleInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.HealthReportActivity;
import com.cylalia.lib_core.mvp.view.activity.HeartDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.MainBaseActivity;
import com.cylalia.lib_core.mvp.view.activity.SleepDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.Spo2DetailActivity;
import com.cylalia.lib_core.mvp.view.activity.SportHistoryActivity2;
import com.cylalia.lib_core.mvp.view.activity.StepDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.TemperatureActivity;
import com.cylalia.lib_core.mvp.view.activity.WebActivity;
import com.cylalia.lib_core.mvp.view.activity.WeightActivity;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.CoordinateUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CircleProgress3;
import com.cylalia.lib_core.widgets.EcgPreview;
import com.cylalia.lib_core.widgets.HeartRateView;
import com.cylalia.lib_core.widgets.SleepProgressView;
import com.cylalia.lib_core.widgets.TrailPathView;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import app.refresh.contract.RefreshLayout;

import app.contract.HealthDataView10;
import app.contract.HealthDataView11;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import app.device.WearBleManager;

/**
 * Fragment behind the health tab. createPresenter supplies a BannerClickPresenter as its
 * presenter. initWidgets registers this fragment as the click listener for the card containers,
 * shortcut views, status icon, order button and all-courses link, so all of those taps arrive in
 * onClick.
 */
public class HealthFragment extends BaseBluetoothDataFragment<HealthDataView10> implements HealthDataView11, OnRefreshListener {

    protected final String TAG = HealthFragment.class.getSimpleName();
    protected RelativeLayout contentLayout;
    protected TextView sleepDateView, sleepValueView, sleepValue2View;
    private TextView heartDateView, heartValueView;
    private TextView bloodValueView;
    private TextView temperatureDateView, temperatureValueView;
    private TextView oxygenValueView;
    private TextView glucoseDateView, glucoseValueView;
    private TextView femaleCycleTitleView;
    /**
     * When false, refreshHealthOrder leaves the report card out of the list. This class never
     * writes it, so it stays true unless a subclass changes it.
     */
    protected boolean reportEnabled = true;
    /**
     * Each card has a data view and an empty view. The handlers below switch them as a pair, so
     * exactly one of the two is meant to be showing at a time.
     */
    protected View exerciseEmptyView;
    protected View glucoseEmptyView;
    protected View temperatureEmptyView;
    protected View sleepEmptyView;
    protected View heartEmptyView;
    protected View oxygenEmptyView;
    protected View bloodEmptyView;
    protected View femaleEmptyView;
    private RelativeLayout exerciseContainer;
    private ConstraintLayout sleepContainer;
    private ConstraintLayout reportContainer;
    private ConstraintLayout glucoseContainer;
    private ConstraintLayout oxygenContainer;
    protected SleepProgressView sleepProgressView;
    private ConstraintLayout bloodContainer;
    private ConstraintLayout heartContainer;
    protected View temperatureDataView, femaleDataView;
    private ConstraintLayout ecgContainer;
    protected View glucoseDataView;
    protected View sleepDataView;
    private ConstraintLayout temperatureContainer;
    /**
     * Mirrors the last value passed to onHiddenChanged.
     */
    protected boolean hiddenState;
    protected View heartDataView;
    protected View exerciseDataView;
    protected View bloodDataView;
    private ConstraintLayout femaleContainer;
    protected View oxygenDataView;
    //我的健康数据
    protected RecyclerView healthRecycler;
    protected ImageView heartBgImage;
    protected ImageView sleepBgImage;
    protected ImageView bloodBgImage;
    protected ImageView oxygenBgImage;
    protected ImageView glucoseBgImage;
    protected ImageView temperatureBgImage;
    protected ImageView femaleBgImage;
    protected ImageView ecgBgImage, weightBgImage;
    private HeartRateView heartRateView;
    /**
     * Daily oxygen summaries from onResponseOxygen, null until the first reply. Its null-ness
     * decides between the data and empty views in onResponseOxygenEmptyData and resetMeasureState.
     */
    protected List bloodOxygenList;
    /**
     * Heart samples from the last non-measuring heart reply, sorted in place. Null means no heart
     * data has been shown yet, which lets empty replies blank the card.
     */
    protected List heartDetails;
    /**
     * Blood-pressure details from the last reply. Null lets onResponseBloodEmptyData show the
     * empty view; otherwise an empty reply keeps the existing card.
     */
    protected List bloodDetails;
    /**
     * Glucose records from onResponseGlucoseListData. Null until then, which is the condition
     * onResponseGlucoseEmptyData checks.
     */
    protected List glucoseList;
    /**
     * Last sleep record. onClick uses its date for the sleep detail screen, and while it is set an
     * empty sleep reply leaves the card alone.
     */
    protected SleepData sleepData;
    /**
     * Today's temperature summary from the TemperatureData overload. Together with temperatureList
     * it decides whether an empty reply may blank the card.
     */
    protected TemperatureData temperatureData;
    protected List temperatureList;
    /**
     * Detailed oxygen readings from onResponseOxygenData. These are kept apart from
     * bloodOxygenList, and the card only goes empty while both are null.
     */
    protected List oxygenDetails;
    /**
     * Shortcut tiles shown by homeOptAdapter. onResponseAppConfigSuccess clears and refills this
     * same list in place, so the adapter wired in initHomeOptions keeps seeing it.
     */
    protected List homeOpts = new ArrayList<>();
    /**
     * Created with the looper of the thread that builds the fragment. It carries the delayed
     * progress-ring hides and the trail projection, and onDestroyView clears all of them.
     */
    private Handler handler = new Handler();
    private TextView stepDateView, stepGoalView, stepValueView, stepCalorieView, stepDistanceView, stepDistanceUnitView;
    private CircleProgress3 stepProgressView, distanceProgressView, calorieProgressView;
    private TextView exerciseDateView, exerciseTypeView, exerciseUnitView, exerciseValueView, durationView, paceView, paceUnitView;
    private View mapContainer;
    private TrailPathView trailView;
    private TextView bloodDateView;
    private TextView oxygenDateView;
    private TextView femaleDateView;
    private TextView ecgTitleView, ecgDateView;
    private TextView weightDateView, weightValueView, weightUnitView;
    private ConstraintLayout weightContainer;
    protected View weightDataView, weightEmptyView;
    private TextView allCourseView;
    // views
    private ImageView deviceStateIcon;
    private CircleProgress3 syncProgressBar;
    private RelativeLayout stepContainer;
    private RefreshLayout refreshLayout;
    private View watchFaceView, sportView, courseView, manualView;
    private LineChart bloodChart;
    private BarChart oxygenChart;
    private BarChart glucoseChart;
    private BarChart temperatureChart;
    private LineChart weightChart;
    protected View ecgDataView;
    private EcgPreview ecgPreview;
    protected View ecgEmptyView;
    private ConstraintLayout bannerLayout;
    private Banner banner;
    private RecyclerView femaleRecycler, courseRecycler;
    protected RecyclerView optionRecycler;
    private MenstrualCycleAdapter menstrualAdapter;
    private View courseSection;
    private CourseAdapter courseAdapter;
    private List courseList;
    protected HomeOptAdapter homeOptAdapter = new HomeOptAdapter();
    private List menstrualList;
    protected HealthAdapter healthAdapter = new HealthAdapter();
    /**
     * Set by refreshHealthOrder when no device capability data is cached, which means the
     * capability-gated cards were left out. onDeviceAdapterInfoChanged clears the flag and
     * rebuilds the order once that data exists.
     */
    private boolean pendingOrderRefresh;
    /**
     * True from startSync until a receive_data_success or receive_data_time_out event. While it is
     * true, further startSync calls return at once.
     */
    private boolean syncInProgress = false;
    /**
     * Cards in display order, rebuilt from scratch on each refreshHealthOrder call. The span
     * lookup reads it to let full-width entries take both grid columns.
     */
    protected List<HealthOrder> healthOrders;
    /**
     * Replaced with a new list by onResponseAmzMac and onResponseBannerDataSuccess before
     * initBanner hands it to the adapter.
     */
    private List amazonBanners = new ArrayList<>();
    private AmazonBannerAdapter bannerAdapter;
    /**
     * Weights from the last non-empty onResponseWeight. drawWeightChart reads it, and its
     * null-ness decides whether an empty reply shows the empty card.
     */
    private List weightList;
    /**
     * True between the receive_measurement_start event and the next resetMeasureState. While it is
     * set, heart, oxygen and blood replies write live values, and onDeviceAdapterInfoChanged does
     * nothing.
     */
    private boolean measuring = false;
    /**
     * Posted on deviceStateIcon by onConnectSuccess. The task is removed before each post, so
     * several connects within 500 ms lead to a single banner re-check.
     */
    private Runnable amazonRefreshTask = new Runnable() {
        @Override
        public void run() {
            onResponseAmzMac();
        }
    };
    private View stepLayout;
    private View sleepLayout;
    private View heartLayout;
    private View bloodLayout;
    private View oxygenLayout;
    private View reportLayout;
    private View ecgLayout;
    private View weightLayout;
    /**
     * Today as DateUtils.formatDate text, set by resetPlaceholders. onResume compares it with the
     * current day to notice a date change, and it is the fallback date for the step request and
     * the detail screens.
     */
    private String currentDate;
    /**
     * The trail projection that drawRoute has posted but that has not run yet. Keeping it lets the
     * next route cancel it before posting its own.
     */
    private Runnable trailDrawTask;
    private View glucoseLayout;
    private View temperatureLayout;
    private View femaleLayout;
    private View exerciseLayout;
    /**
     * The heart, oxygen or blood card whose measure button was pressed last, tagged Heart, Oxygen
     * or Blood by bindMeasureOption. startMeasureState and resetMeasureState use that tag to pick
     * which card to switch.
     */
    private View measuringView; // 当前测量UI容器
    /**
     * Today's distance exactly as the step data reports it. Keeping it unconverted lets
     * refreshDistance render it again when the unit preference changes.
     */
    private double totalDistance = 0;
    private MapView mapView;
    /**
     * Created by the first drawRoute call that has at least two points, then reused for later
     * routes.
     */
    private AMap aMap;
    private boolean deviceBound;
    /**
     * The last sport record shown on the exercise card.
     */
    private SportDetailData sportDetail;

    /**
     * Launched by the order button in onClick. Whatever result comes back, the card list is
     * rebuilt, so changes made on the order screen show at once.
     */
    ActivityResultLauncher healthOrderLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    refreshHealthOrder();
                }
            });

    /**
     * Gives both measure buttons of a heart, oxygen or blood card the manual-measurement label and
     * one shared listener that sends measureType to the watch. Callers pass 2 for heart, 7 for
     * oxygen and 5 for blood, and the tag names the card for the later measurement events.
     */
    private void bindMeasureOption(View contentView, String tag, int measureType) {
        TextView tv1 = contentView.findViewById(R.id.tv_opt);
        TextView tv2 = contentView.findViewById(R.id.tv_opt2);
        tv1.setText(R.string.string_manual_measurement);
        tv2.setText(R.string.string_manual_measurement);

        View.OnClickListener listener = v -> {
            // Any connect state other than 2 stops the tap here, showing only the please-connect
            // toast.
            int connectState = WearBleManager.getInstance().getConnectState();
            if (connectState != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            // While the sync manager reports isSynced, the tap is refused with the wait-for-sync
            // toast, so this button does not start a measurement in that state.
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            // A running measurement on another card blocks this one. For example, tapping the
            // oxygen button while measuring is true and the tag is Heart only shows the test-end
            // toast.
            if (measuringView != null) {
                String measuringViewTag = (String) measuringView.getTag();
                if (measuring && !tag.equals(measuringViewTag)) {
                    showToast(getString(R.string.string_test_end));
                    return;
                }
            }
            // The card and its tag are recorded before the command goes out, because the
            // receive_measurement_start event that follows finds the card through measuringView.
            measuringView = contentView;
            measuringView.setTag(tag);
            // Sends 2 while a measurement is running, when the buttons read end measurement, and 1
            // otherwise. The UI changes only when the watch answers with a measurement event, not
            // on the tap itself.
            int type = measuring ? 2 : 1;
            // Device types 9 and 10 get the command through the Alexa ack sender; any other type
            // goes through the send-command channel.
            if (WearBleManager.getInstance().getDeviceType() != 9 && WearBleManager.getInstance().getDeviceType() != 10) {
                WearBleManager.getInstance().getSendCommand().sendMeasureCommand(type, measureType);
            } else {
                WearBleManager.getInstance().getAlexaAckSender().sendMeasureCommand(type, measureType);
            }
        };

        tv1.setOnClickListener(listener);
        tv2.setOnClickListener(listener);
    }

    /**
     * Sets up a horizontal course row backed by courseList. onRequestCourseDataSuccess later
     * clears and refills that list in place, so the adapter never needs replacing.
     */
    private void initCourseList() {
        courseList = new ArrayList();
        courseAdapter = new CourseAdapter(getActivity(), courseList);
        courseRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        courseRecycler.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(position -> {
            if (courseList != null) {
                courseList.size();
            }
        });
    }

    /**
     * Renders totalDistance in the unit chosen by the metric preference, which defaults to true.
     * When true the number is shown as is; otherwise it is scaled by 0.62137, so 10 becomes 6.21
     * after rounding to two places.
     */
    private void refreshDistance() {
        boolean bool = (boolean) SPUtils.getUserPreference(context, "metric", true);
        stepDistanceUnitView.setText(getString(bool ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        stepDistanceView.setText(String.valueOf(LocaleUtils.roundTo(bool ? totalDistance : totalDistance * 0.62137, 2)));
    }

    /**
     * Styles the oxygen bar chart as a bare sparkline with no legend, description, touch or
     * visible axes. Both y axes are pinned to 90–100, so the bars show differences near the top of
     * that range; a value of 95 fills half the height.
     */
    private void setupOxygenChart() {
        oxygenChart.setNoDataText("");
        oxygenChart.getLegend().setEnabled(false);
        oxygenChart.setDrawBarShadow(false);
        oxygenChart.setHighlightFullBarEnabled(false);
        oxygenChart.getDescription().setEnabled(false);
        oxygenChart.setTouchEnabled(false);
        oxygenChart.getXAxis().setEnabled(false);
        YAxis leftAxis = oxygenChart.getAxisLeft();
        leftAxis.setAxisMinimum(90);
        leftAxis.setAxisMaximum(100);
        leftAxis.setEnabled(false);
        YAxis rightAxis = oxygenChart.getAxisRight();
        rightAxis.setAxisMinimum(90);
        rightAxis.setAxisMaximum(100);
        rightAxis.setEnabled(false);
    }

    /**
     * Same bare styling as the other charts, but the y axes are left to scale themselves from the
     * data.
     */
    private void setupTemperatureChart() {
        temperatureChart.setNoDataText("");
        temperatureChart.getLegend().setEnabled(false);
        temperatureChart.getDescription().setEnabled(false);
        temperatureChart.setTouchEnabled(false);
        temperatureChart.getXAxis().setEnabled(false);
        temperatureChart.getAxisLeft().setEnabled(false);
        temperatureChart.getAxisRight().setEnabled(false);
    }

    /**
     * Puts the cards back into a no-data look for the current day and stores today in currentDate.
     * The date labels get the current time in app_date_format3, and the values become dashes.
     */
    private void resetPlaceholders() {
        String today = DateUtils.formatDate(new Date());
        // The current time in seconds, passed as a string to formatTimestamp.
        long now = DateUtils.nowMillis() / 1000;
        currentDate = today;
        String timeStr = DateUtils.formatTimestamp(now + "", getString(R.string.app_date_format3));
        stepDateView.setText(timeStr);
        sleepDateView.setText(timeStr);
        heartDateView.setText(timeStr);
        bloodDateView.setText(timeStr);
        oxygenDateView.setText(timeStr);
        exerciseDateView.setText(timeStr);
        femaleDateView.setText(timeStr);
        ecgDateView.setText(timeStr);
        weightDateView.setText(timeStr);

        stepValueView.setText("--");
        stepCalorieView.setText("--");
        stepDistanceView.setText("--");
        sleepValueView.setText("--");
        sleepValue2View.setText("--");
        heartValueView.setText("--");
        bloodValueView.setText("--");
        oxygenValueView.setText("--%");
        glucoseValueView.setText("--%");
        // The ECG placeholder uses the same markup as a real value: dashes at size 23 in the
        // menstrual-value color, followed by the per-beat label.
        String formatEcg = AppUtils.sizedColorMarkup("--", 23, AppUtils.getColorHex(context, R.color.color_menstrual_value)) + " " + getString(R.string.heart_once);
        ecgTitleView.setText(AppUtils.parseMarkupText(formatEcg));
        femaleCycleTitleView.setText(getString(R.string.string_no_data));
        // The temperature preference, default true, picks the Celsius sign; false switches the
        // placeholder to the Fahrenheit sign.
        boolean tempBool = (boolean) SPUtils.getUserPreference(context, "temperature", true);
        String tempUnit = "\u2103";
        if (!tempBool) {
            tempUnit = "\u2109";  // °F 英制
        }
        temperatureValueView.setText("-- " + tempUnit);
    }

    /**
     * Uses the weather cached in UserOperationManager. It goes to onWeatherInfo only when both the
     * minimum and maximum are present, because that method parses both as doubles.
     */
    private void refreshWeather() {
        HeWeatherBean heWeatherBean = UserOperationManager.get().getHeWeather(context);
        if (heWeatherBean == null || heWeatherBean.getTempMin() == null || heWeatherBean.getTempMax() == null) {
            updateWeatherState(false);
        } else {
            Logger.logTagged(getClass().getName(), "weather onResponseWeatherInfo1");
            onWeatherInfo(heWeatherBean);
        }
    }

    private void updateWeatherState(boolean b) {
    }

    /**
     * Weight line chart with no legend, description, touch or axes.
     */
    private void setupWeightChart() {
        weightChart.setNoDataText("");
        weightChart.getLegend().setEnabled(false);
        weightChart.getDescription().setEnabled(false);
        weightChart.setTouchEnabled(false);
        weightChart.getXAxis().setEnabled(false);
        weightChart.getAxisLeft().setEnabled(false);
        weightChart.getAxisRight().setEnabled(false);
    }

    /**
     * Walks back one day at a time while the earlier day is in list, and returns the first day of
     * that unbroken run. With list holding D, D-1 and D-2 and date D, it returns D-2. A parse
     * failure prints the stack trace and returns null.
     */
    private String findPreviousDate(List<String> list, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date currentDate = sdf.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            calendar.add(Calendar.DATE, -1);
            String previousDate = sdf.format(calendar.getTime());
            // The recursion depth equals the length of the run of consecutive marked days.
            if (list.contains(previousDate)) {
                return findPreviousDate(list, previousDate);
            } else {
                return date;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the incremented click count for this MAC, then refreshes the banner row and asks the
     * presenter to upload click counts. onBannerClick calls it one second after opening the link.
     */
    private void recordBannerClick(String mac, int count) {
        SPUtils.putUserInt(context, "amz_banner_click" + mac, count + 1);
        onResponseAmzMac();
        presenter.uploadMacClicks();    //上传服务器统计
    }

    /**
     * Opens a banner link only if LocaleUtils.isValidUrl accepts it. Banners flagged isComment are
     * limited per watch MAC: with no MAC, or once the stored count reaches 10, the tap does
     * nothing. At count 9 the link still opens and the count becomes 10 a second later.
     */
    private void onBannerClick(Object data, int position) {
        AmazonBanner banner = (AmazonBanner) data;
        String bannerLink = banner.getLink();
        if (LocaleUtils.isValidUrl(bannerLink)) {
            if (banner.isComment()) {
                String mac = UserOperationManager.get().getMac();
                if (mac != null && !"".equals(mac)) {
                    int count = SPUtils.getUserInt(context, "amz_banner_click" + mac, 0);
                    if (count < 10) {
                        openLink(bannerLink);
                        // Posted on a new Handler rather than the handler field, so
                        // onDestroyView's removeCallbacksAndMessages does not cancel it.
                        new Handler().postDelayed(() -> recordBannerClick(mac, count), 1000);
                    }
                }
            } else {
                openLink(bannerLink);
            }
        }
    }

    /**
     * Returns the card in measuringView to its idle look. The description shows again, the live
     * value and animation hide, the buttons read manual measurement again, and measuring is
     * cleared. The data view comes back if that card's list field is non-null, the empty view
     * otherwise, and the container becomes clickable again.
     */
    private void resetMeasureState() {
        if (measuringView != null) {
            measuring = false;
            measuringView.findViewById(R.id.tv_des).setVisibility(View.VISIBLE);
            measuringView.findViewById(R.id.rl_real_value).setVisibility(View.GONE);
            measuringView.findViewById(R.id.iv_anim).setVisibility(View.GONE);
            TextView tv = measuringView.findViewById(R.id.tv_opt);
            TextView tv2 = measuringView.findViewById(R.id.tv_opt2);
            tv.setText(R.string.string_manual_measurement);
            tv2.setText(R.string.string_manual_measurement);
            String tag = (String) measuringView.getTag();
            if ("Heart".equals(tag)) {
                if (heartDetails != null) {
                    heartDataView.setVisibility(View.VISIBLE);
                    heartEmptyView.setVisibility(View.GONE);
                } else {
                    heartDataView.setVisibility(View.GONE);
                    heartEmptyView.setVisibility(View.VISIBLE);
                }
                heartContainer.setEnabled(true);
            } else if ("Oxygen".equals(tag)) {
                if (bloodOxygenList != null) {
                    oxygenDataView.setVisibility(View.VISIBLE);
                    oxygenEmptyView.setVisibility(View.GONE);
                } else {
                    oxygenDataView.setVisibility(View.GONE);
                    oxygenEmptyView.setVisibility(View.VISIBLE);
                }
                oxygenContainer.setEnabled(true);
            } else if ("Blood".equals(tag)) {
                if (bloodDetails != null) {
                    bloodDataView.setVisibility(View.VISIBLE);
                    bloodEmptyView.setVisibility(View.GONE);
                } else {
                    bloodDataView.setVisibility(View.GONE);
                    bloodEmptyView.setVisibility(View.VISIBLE);
                }
                bloodContainer.setEnabled(true);
            }
        }
    }

    /**
     * Runs on receive_measurement_start; a null or empty tag means no button began a measurement,
     * so nothing changes. Otherwise it sets measuring, shows the live value and a GIF, and swaps
     * the card's data view for its empty view. It also disables the container so a tap cannot open
     * the detail screen mid-measurement.
     */
    private void startMeasureState() {
        if (measuringView != null) {
            String measuringViewTag = (String) measuringView.getTag();
            if (measuringViewTag != null && !"".equals(measuringViewTag)) {
                measuring = true;
                measuringView.findViewById(R.id.rl_real_value).setVisibility(View.VISIBLE);
                measuringView.findViewById(R.id.iv_anim).setVisibility(View.VISIBLE);
                measuringView.findViewById(R.id.tv_des).setVisibility(View.INVISIBLE);
                TextView tv = measuringView.findViewById(R.id.tv_opt);
                TextView tv2 = measuringView.findViewById(R.id.tv_opt2);
                tv.setText(R.string.string_end_measurement);
                tv2.setText(R.string.string_end_measurement);
                if ("Heart".equals(measuringViewTag)) {
                    heartDataView.setVisibility(View.GONE);
                    heartEmptyView.setVisibility(View.VISIBLE);
                    heartContainer.setEnabled(false);
                    ImageLoader.getInstance(getActivity()).loadGifResource(R.mipmap.ic_health_heart, (ImageView) measuringView.findViewById(R.id.iv_anim));
                } else if ("Oxygen".equals(measuringViewTag)) {
                    oxygenDataView.setVisibility(View.GONE);
                    oxygenEmptyView.setVisibility(View.VISIBLE);
                    oxygenContainer.setEnabled(false);
                    ImageLoader.getInstance(getActivity()).loadGifResource(R.mipmap.ic_health_oxygen, (ImageView) measuringView.findViewById(R.id.iv_anim));
                } else if ("Blood".equals(measuringViewTag)) {
                    bloodDataView.setVisibility(View.GONE);
                    bloodEmptyView.setVisibility(View.VISIBLE);
                    bloodContainer.setEnabled(false);
                    ImageLoader.getInstance(getActivity()).loadGifResource(R.mipmap.ic_health_blood, (ImageView) measuringView.findViewById(R.id.iv_anim));
                }
            }
        }
    }

    /**
     * Appends the watch MAC as a mac query parameter. It uses ? when the parsed link has no query
     * parameters and & otherwise, so a link ending in ?a=1 gets &mac= added. It then opens the
     * link with ACTION_VIEW, and a failure to start the activity is caught and only logged.
     */
    private void openLink(String link) {
        if (LocaleUtils.isValidUrl(link)) {
            Uri originalUri = Uri.parse(link);
            Set<String> queryParameterNames = originalUri.getQueryParameterNames();
            if (queryParameterNames == null || (queryParameterNames.size() <= 0)) {
                link += "?mac=" + UserOperationManager.get().getMac();
            } else {
                link += "&mac=" + UserOperationManager.get().getMac();
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plots systolic and diastolic values of every bloodDetails entry at x equal to the list
     * index. The two point series have transparent connecting lines, so only their dots show.
     * bloodDetails must be non-null; the only caller checks that it is non-empty first.
     */
    private void drawBloodChart() {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < bloodDetails.size(); i++) {
            BloodDetailData bloodDetailData = (BloodDetailData) bloodDetails.get(i);
            entries.add(new Entry(i, bloodDetailData.getSBP()));
        }
        LineDataSet set1 = new LineDataSet(entries, getString(R.string.string_blood));
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setCircleColor(getResources().getColor(R.color.cl_bp_sbp));
        set1.setCircleRadius(1.5f);
        set1.setColor(getResources().getColor(R.color.transparent));
        set1.setLineWidth(1);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        List<Entry> entries2 = new ArrayList<>();
        for (int i = 0; i < bloodDetails.size(); i++) {
            BloodDetailData bloodDetailData = (BloodDetailData) bloodDetails.get(i);
            entries2.add(new Entry(i, bloodDetailData.getDBP()));
        }
        LineDataSet set2 = new LineDataSet(entries2, getString(R.string.string_blood));
        set2.setDrawCircles(true);
        set2.setDrawCircleHole(false);
        set2.setCircleColor(getResources().getColor(R.color.cl_bp_dbp));
        set2.setCircleRadius(1.5f);
        set2.setColor(getResources().getColor(R.color.transparent));
        set2.setLineWidth(1);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // A third series of zeros drawn as white dots of radius 2. It also puts 0 into the data,
        // so the automatic y range starts at zero.
        List<Entry> entries3 = new ArrayList<>();
        for (int i = 0; i < bloodDetails.size(); i++) {
            entries3.add(new Entry(i, 0));
        }
        LineDataSet set3 = new LineDataSet(entries3, getString(R.string.string_blood));
        set3.setDrawCircles(true);
        set3.setDrawCircleHole(false);
        set3.setCircleColor(getResources().getColor(R.color.white));
        set3.setCircleRadius(2);
        set3.setColor(getResources().getColor(R.color.white));
        set3.setLineWidth(1);
        set3.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);
        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        bloodChart.setData(data);

        bloodChart.invalidate();
    }

    /**
     * Draws one floating bar per glucose record. The first set reaches the record's maximum. The
     * second set is drawn at the same x in the background color up to a lower edge, so only the
     * colored span between the two remains. Raw values are in tenths and are divided by 10 to fit
     * the 1–15 axes.
     */
    private void drawGlucoseChart() {
        Logger.logTagged(TAG, "reDrawGlucoseData");
        List<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < glucoseList.size(); i++) {
            GlucoseData glucoseData = (GlucoseData) glucoseList.get(i);
            Logger.logInfo(TAG, "GlucoseData" + glucoseData.toString());
            float val1 = glucoseData.getMaxGlucose();
            val1 = val1 / 10;
            entries.add(new BarEntry(i, val1));
        }

        BarDataSet set1 = new BarDataSet(entries, getString(R.string.app_blood_sugar));
        set1.setColor(getResources().getColor(R.color.cl_glucose));
        set1.setBarBorderColor(Color.WHITE);
        set1.setBarBorderWidth(0.5f);

        List<BarEntry> entries2 = new ArrayList<>();
        for (int i = 0; i < glucoseList.size(); i++) {
            float maxValue = 0;
            float minValue = 0;
            maxValue = ((GlucoseData) glucoseList.get(i)).getMaxGlucose();
            maxValue = maxValue / 10;
            minValue = ((GlucoseData) glucoseList.get(i)).getMinGlucose();
            minValue = minValue / 10;
            // The lower edge is the minimum, but never higher than 0.5 below the maximum, so a
            // flat day still shows a sliver. Max 65 and min 48 give 6.5 and 4.8; max 62 and min 62
            // give 6.2 and 5.7.
            float val1 = Math.min(maxValue - 0.5f, minValue);
            entries2.add(new BarEntry(i, val1));
        }
        BarDataSet set2 = new BarDataSet(entries2, getString(R.string.app_blood_sugar));
        set2.setColor(getResources().getColor(R.color.cl_bo_bg));
        set2.setBarBorderColor(getResources().getColor(R.color.cl_bo_bg));
        set2.setBarBorderWidth(0.5f);

        ChartData data = new BarData(set1);
        data.addDataSet(set2);
        data.setDrawValues(false);
        glucoseChart.setData(data);

        glucoseChart.invalidate();
    }

    /**
     * Hands heartDetails to HeartRateView with a top of the highest heart value plus 10, a floor
     * of 40, and a start six hours before the last sample's local time of day. The list must be
     * non-empty and already sorted by the caller.
     */
    private void drawHeartChart() {
        long timestamp = ((HeartDetailData) heartDetails.get(heartDetails.size() - 1)).getTimestamp();
        Date endDate = new Date();
        endDate.setTime(timestamp * 1000);
        // Minutes since local midnight minus 360. A last sample at 14:30 gives 870 − 360 = 510,
        // while one at 03:00 would be negative and is clamped to 0.
        int startMins = endDate.getHours() * 60 + endDate.getMinutes() - 6 * 60;
        startMins = startMins < 0 ? 0 : startMins;
        // orElse(130) only applies to an empty list; the result plus 10 becomes the chart's top.
        int maxValue = ((List<HeartDetailData>) heartDetails).stream().mapToInt(HeartDetailData::getHeart).max().orElse(130);
        int minValue = 40;
        heartRateView.setData(heartDetails, maxValue + 10, minValue, startMins);
    }

    /**
     * Uses the same floating-bar drawing as the glucose chart for daily oxygen. A colored bar
     * reaches each day's maximum and is overdrawn in the background color up to the minimum, on
     * the 90–100 axes. Max 99 and min 94 leave 94–99 colored.
     */
    private void drawOxygenChart() {
        Logger.logTagged(TAG, "reDrawOxygenData");
        List<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < bloodOxygenList.size(); i++) {
            BloodOxygen bloodOxygen = (BloodOxygen) bloodOxygenList.get(i);
            entries.add(new BarEntry(i, bloodOxygen.getMax()));
        }

        BarDataSet set1 = new BarDataSet(entries, getString(R.string.string_oxygen));
        set1.setColor(getResources().getColor(R.color.cl_oxygen));
        set1.setBarBorderColor(getResources().getColor(R.color.cl_bo_bg));
        set1.setBarBorderWidth(0.5f);

        List<BarEntry> entries2 = new ArrayList<>();
        for (int i = 0; i < bloodOxygenList.size(); i++) {
            BloodOxygen bloodOxygen = (BloodOxygen) bloodOxygenList.get(i);
            entries2.add(new BarEntry(i, bloodOxygen.getMin()));
        }
        BarDataSet set2 = new BarDataSet(entries2, getString(R.string.string_oxygen));
        set2.setColor(getResources().getColor(R.color.cl_bo_bg));
        set2.setBarBorderColor(getResources().getColor(R.color.cl_bo_bg));
        set2.setBarBorderWidth(0.5f);

        ChartData data = new BarData(set1);
        data.addDataSet(set2);
        data.setDrawValues(false);
        oxygenChart.setData(data);

        oxygenChart.invalidate();
    }

    /**
     * Variant for individual readings. Each bar reaches the reading and is covered in background
     * color up to one unit below it, leaving a 1-unit cap; a reading of 97 shows as the band
     * 96–97. It draws into the same oxygenChart and replaces whatever was there.
     */
    private void drawOxygenDetailChart() {
        Logger.logTagged(TAG, "reDrawOxygenData");
        List<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < oxygenDetails.size(); i++) {
            OxygenDetailData oxygenData = (OxygenDetailData) oxygenDetails.get(i);
            entries.add(new BarEntry(i, oxygenData.getOxygen()));
        }

        BarDataSet set1 = new BarDataSet(entries, getString(R.string.string_oxygen));
        set1.setColor(getResources().getColor(R.color.cl_oxygen));
        set1.setBarBorderColor(getResources().getColor(R.color.cl_bo_bg));
        set1.setBarBorderWidth(0.5f);

        List<BarEntry> entries2 = new ArrayList<>();
        for (int i = 0; i < oxygenDetails.size(); i++) {
            OxygenDetailData oxygenData = (OxygenDetailData) oxygenDetails.get(i);
            entries2.add(new BarEntry(i, oxygenData.getOxygen() - 1.0f));
        }
        BarDataSet set2 = new BarDataSet(entries2, getString(R.string.string_oxygen));
        set2.setColor(getResources().getColor(R.color.cl_bo_bg));
        set2.setBarBorderColor(getResources().getColor(R.color.cl_bo_bg));
        set2.setBarBorderWidth(0.5f);

        ChartData data = new BarData(set1);
        data.addDataSet(set2);
        data.setDrawValues(false);
        oxygenChart.setData(data);

        oxygenChart.invalidate();
    }

    /**
     * Plots each day's maximum temperature as a bar. The second set holds only zeros, so its bars
     * have no height and cover nothing.
     */
    private void drawTempChart() {
        Logger.logTagged(TAG, "reDrawTempData");
        List<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < temperatureList.size(); i++) {
            Tempature tempature = (Tempature) temperatureList.get(i);
            entries.add(new BarEntry(i, (float) (tempature.getMax())));
        }

        BarDataSet set1 = new BarDataSet(entries, getString(R.string.string_oxygen));
        set1.setColor(getResources().getColor(R.color.cl_temp_line));
        set1.setBarBorderColor(getResources().getColor(R.color.cl_temp_bg));
        set1.setBarBorderWidth(0.5f);

        List<BarEntry> entries2 = new ArrayList<>();
        for (int i = 0; i < temperatureList.size(); i++) {
            entries2.add(new BarEntry(i, ((float) (0))));
        }
        BarDataSet set2 = new BarDataSet(entries2, getString(R.string.string_oxygen));
        set2.setColor(getResources().getColor(R.color.cl_temp_bg));
        set2.setBarBorderColor(getResources().getColor(R.color.cl_temp_bg));
        set2.setBarBorderWidth(0.5f);

        ChartData data = new BarData(set1);
        data.addDataSet(set2);
        data.setDrawValues(false);
        temperatureChart.setData(data);
        temperatureChart.invalidate();

    }

    /**
     * Plots at most the last five weights as a filled curve. With 8 records the loop starts at t =
     * 3, and the points keep their list indexes 3 to 7 as x. The list must be non-empty, which
     * onResponseWeight makes sure of before calling.
     */
    private void drawWeightChart() {
        List<Entry> entries = new ArrayList<>();
        int t = 0;
        if (weightList.size() > 5) {
            t = weightList.size() - 5;
        }
        for (int i = t; i < weightList.size(); i++) {
            Weight weight = (Weight) weightList.get(i);
            entries.add(new Entry(i, weight.getWeight()));
        }

        LineDataSet set1 = new LineDataSet(entries, getString(R.string.string_heart));
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setCircleColor(getResources().getColor(R.color.nor_di_band_chat));
        set1.setColor(getResources().getColor(R.color.nor_di_band_chat));
        set1.setLineWidth(1);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawFilled(true);
        set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.sp_weight));

        ChartData data = new LineData(set1);
        data.setDrawValues(false);
        weightChart.setData(data);

        weightChart.invalidate();
    }

    /**
     * Asks the presenter for banners, passing the user token, app language, stored firmware code
     * and device type. The firmware code is kept as a string with default "0" and goes through
     * Integer.parseInt, so it must hold an integer.
     */
    private void requestBanner() {
        String curFwCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        if (presenter != null) {
            presenter.queryBanner(UserOperationManager.get().getToken(), LocaleUtils.getLanguage(), Integer.parseInt(curFwCode), deviceType);
        }
    }

    /**
     * Fires all home-screen requests at once. Each answer arrives on its own onResponse callback,
     * so the cards fill in whatever order replies come back. Heart, blood, oxygen and glucose each
     * ask for 25 recent records, and nothing is sent before the presenter exists.
     */
    private void requestHomeData() {
        if (presenter != null) {
            presenter.requestStepData(currentDate);
            presenter.requestRecentSleep();
            presenter.requestRecentHeart(25);
            presenter.requestRecentBlood(25);
            presenter.requestRecentBo(25);
            presenter.requestRecentGlucose(25);
            presenter.requestRecentTempature();
            presenter.getRecentEcg();
            presenter.requestAppConfig();
            requestRecentSport();
            requestWeight();
            requestMenstrual();
        }
    }

    /**
     * With no stored recent period day, the female card goes straight to its empty state.
     * Otherwise it requests a range starting at today's midnight and ending at
     * DateUtils.addDays(13, ...) of that day, both formatted yyyy-MM-dd in the English locale.
     */
    private void requestMenstrual() {
        String selectMDays = (String) SPUtils.getUserPreference(context, "menstrual_recent_day", "");
        if (selectMDays == null || selectMDays.isEmpty()) {
            onResponseMenstrualEmpty();
        } else {
            Logger.logInfo(TAG, "mSelectMDays = " + selectMDays);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date currentDate = DateUtils.startOfDay(new Date());
            String mStartDay = dateFormat.format(currentDate);
            String mEndDay = DateUtils.addDays(13, mStartDay, "yyyy-MM-dd");
            Logger.logInfo(TAG, "mStartDay = " + mStartDay + "mEndDay = " + mEndDay);
            presenter.requestMenstrual(mStartDay, mEndDay);
        }
    }

    private void requestRecentSport() {
        if (presenter != null) {
            presenter.requestRecentSport();
        }
    }

    private void requestWeight() {
        if (presenter != null) {
            presenter.queryWeight();
        }
    }

    private void openManualMeasure() {
        WebActivity.launch(context, 2);
    }

    /**
     * Opens the watch-face screen for the device, after the same connected and not-syncing checks
     * as the measure buttons. When the adapter data reports dial classification, it goes to the
     * dial store, which needs a network connection. Otherwise the screen is picked from the
     * adapter's new-dial-center value, with 1 used when that value is missing or not positive.
     */
    private void openWatchFace() {
        int connectState = WearBleManager.getInstance().getConnectState();
        if (connectState != 2) {
            Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
            return;
        }
        if (HealthSyncManager.getInstance().isSynced()) {
            Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        int type = 1;
        if (UserOperationManager.get().getDeviceAdapterData() != null
                && UserOperationManager.get().getDeviceAdapterData().getDialClassify()) {
            boolean checkNet = NetworkUtils.isNetworkConnected(context);
            if (checkNet) {
                if (AppConfig2.hasNewVersion) {
                    AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
                    if (appConfigData != null) {
                        String isMember = appConfigData.getMember();
                        if (isMember != null && isMember.equals("Y")) {
                            AppRouter.getInstance().startDialStoreMainActivity(context);
                        } else {
                            AppRouter.getInstance().startDialStoreMainActivity(context);
                        }
                    } else {
                        AppRouter.getInstance().startDialStoreMainActivity(context);
                    }
                } else {
                    AppRouter.getInstance().startDialStoreMainActivity(context);
                }
            } else {
                showToast(getString(R.string.string_connect_net));
            }

        } else {
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            if (deviceAdapterData != null) {
                Integer dcInt = deviceAdapterData.getNewDialCenter();
                if (dcInt != null && dcInt > 0) {
                    type = dcInt;
                }
            }
            // Center value 1 opens DialUpgradeActivity and values 2 to 9 open
            // DialXkyUpgradeActivity; any larger value opens nothing.
            if (type == 1) {
                DialUpgradeActivity.start(context);
            } else if (type == 2 || type == 3 || type == 4 || type == 5 || type == 7 || type == 8 || type == 9 || type == 6) {
                DialXkyUpgradeActivity.launch(context);
            }
        }
    }

    /**
     * Called after a unit preference change. Without usable cached weather it reports the weather
     * as unavailable; otherwise it parses both temperatures, so they must be numeric strings, and
     * reports the weather as available.
     */
    private void updateTemperatureUnit() {
        HeWeatherBean heWeatherBean = UserOperationManager.get().getHeWeather(context);
        if (heWeatherBean == null || heWeatherBean.getTempMin() == null || heWeatherBean.getTempMax() == null) {
            updateWeatherState(false);
        } else {
            boolean bool = (boolean) SPUtils.getUserPreference(context, "temperature", true);
            double tempMin = Double.parseDouble(heWeatherBean.getTempMin());
            double tempMax = Double.parseDouble(heWeatherBean.getTempMax());
            if (!bool) {
                LocaleUtils.roundTo(tempMin * 9 / 5 + 32, 2);
                LocaleUtils.roundTo(tempMax * 9 / 5 + 32, 2);
            }
            updateWeatherState(true);
        }
    }

    /**
     * Starts a watch data sync unless this fragment already tracks one or the sync manager reports
     * isSynced. With connect state 2 it zeroes the progress ring, reveals it a second later and
     * sets syncInProgress. It then posts a start event followed by a sync request chosen by device
     * type, and progress comes back through onMessageEvent.
     */
    private void startSync() {
        // An early return does not finish the pull-to-refresh, so a spinner started by a pull
        // keeps running until the pending sync's success or time-out event ends it.
        if (syncInProgress || HealthSyncManager.getInstance().isSynced()) {
            return;
        }
        if (WearBleManager.getInstance().getConnectState() == 2) {
            syncProgressBar.setValue(0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    syncProgressBar.setVisibility(View.VISIBLE);
                }
            }, 1000);
            syncInProgress = true;
            EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
            // Types 1, 3 and 7 share the BLE request; 2, 6 and 4 each have their own, and 9 and 10
            // share one. Any other type gets only the start event, and syncInProgress then stays
            // set until a success or time-out event clears it.
            if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3 || WearBleManager.getInstance().getDeviceType() == 7) {
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_ble_data"));
            } else if (WearBleManager.getInstance().getDeviceType() == 2) {
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_mtk_data"));
            } else if (WearBleManager.getInstance().getDeviceType() == 6) {
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_tjd_data"));
            } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_he_tang_data"));
            } else if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_frk_data"));
            }
        } else {
            // Without a connection the pull is finished as failed and the user is asked to
            // connect.
            refreshLayout.finishRefresh(false);
            showToast(getString(R.string.please_connect_device_first));
        }
    }

    /**
     * Works out where today falls in the cycle and writes the matching phrase, with the day number
     * highlighted, into the female card title. The inputs are stored preferences: the last period
     * start (default today), the period length (default 5), the cycle length (default 28) and the
     * list of marked period days.
     */
    private void refreshMenstrualCycle() {
        String mstrDate = (String) SPUtils.getUserPreference(context, "menstrual_recent_day", DateUtils.formatDate(new Date()));
        int periodDuration = (int) SPUtils.getUserPreference(context, "menstrual_period_duration", 5);
        int intervalDuration = (int) SPUtils.getUserPreference(context, "menstrual_interval_duration", 28);
        List<String> mensDateList = SPUtils.getUserList(context, "menstrual_history", new ArrayList<>());

        // If today is itself a marked period day, the cycle start becomes the first day of the run
        // of marked days ending today, as found by findPreviousDate.
        String lastCycleStartDateStr = mstrDate;
        if (mensDateList.contains(currentDate)) {
            lastCycleStartDateStr = findPreviousDate(mensDateList, currentDate);
        }

        // This variable holds currentDate, today; daysDiff below measures from cycleStartDate to
        // it.
        Date lastCycleStartDate = DateUtils.toDate(currentDate, "yyyy-MM-dd");
        Date cycleStartDate = DateUtils.toDate(lastCycleStartDateStr, "yyyy-MM-dd");

        // The window length grows with the cycle length. Under 18 days gives 3, each further day
        // adds one up to 9 at 23, and 24 or more gives 10.
        int lutealPhaseDays = 5;
        if (intervalDuration < 18) {
            lutealPhaseDays = 3;
        } else if (intervalDuration < 19) {
            lutealPhaseDays = 4;
        } else if (intervalDuration < 20) {
            lutealPhaseDays = 5;
        } else if (intervalDuration < 21) {
            lutealPhaseDays = 6;
        } else if (intervalDuration < 22) {
            lutealPhaseDays = 7;
        } else if (intervalDuration < 23) {
            lutealPhaseDays = 8;
        } else if (intervalDuration < 24) {
            lutealPhaseDays = 9;
        } else {
            lutealPhaseDays = 10;
        }
        // For the default 28-day cycle the window has 10 days and starts at 28 − 14 − 5 = 9. A
        // 20-day cycle would give 20 − 14 − 3 = 3, which the check below raises to the period
        // length, 5 by default.
        int ovulationDay = intervalDuration - 14 - lutealPhaseDays / 2;
        // 验证生成的日期是否合法，若不合法则修正排卵日
        if (ovulationDay < periodDuration) {
            ovulationDay = periodDuration;
        }

        // Counts whole days from the cycle start to today, then reduces them modulo the cycle
        // length. Thirty days after the start of a 28-day cycle gives cycle day 2.
        double daysDiff = Math.floor((double) (lastCycleStartDate.getTime() - cycleStartDate.getTime()) / (1000 * 60 * 60 * 24));
        double currentCycleDay = daysDiff % intervalDuration; // 当前在周期中的天数
        // A start date after today gives a negative difference, and Java's % keeps the sign, so -3
        // becomes 25 for a 28-day cycle.
        if (currentCycleDay < 0) {
            currentCycleDay += intervalDuration; // 如果是负数，则转为正数
        }

        // Branches are tried in order: marked period day, the first period after the stored start,
        // the period of a later cycle, the window, before the window, after it. With the defaults
        // and 10 days since the start, the window 9–18 matches and the title shows 10 − 9 + 1 = 2.
        if (mensDateList.contains(currentDate)) {
            // 经期内
            String formatWeight1 = getString(R.string.app_menstrual_day1) + " " + AppUtils.sizedColorMarkup(((int) daysDiff + 1) + "", 23, AppUtils.getColorHex(context, R.color.color_menstrual_value)) + " " + getString(R.string.app_menstrual_day1_2);
            femaleCycleTitleView.setText(AppUtils.parseMarkupText(formatWeight1));
        } else if (daysDiff >= 0 && daysDiff < periodDuration) {
            // 经期中
            String formatWeight1 = getString(R.string.app_menstrual_day2) + " " + AppUtils.sizedColorMarkup(((int) daysDiff + 1) + "", 23, AppUtils.getColorHex(context, R.color.color_menstrual_value)) + " " + getString(R.string.app_menstrual_day1_2);
            femaleCycleTitleView.setText(AppUtils.parseMarkupText(formatWeight1));
        } else if (currentCycleDay < periodDuration) {
            // 经期中
            String formatWeight1 = getString(R.string.app_menstrual_day2) + " " + AppUtils.sizedColorMarkup(((int) currentCycleDay + 1) + "", 23, AppUtils.getColorHex(context, R.color.color_menstrual_value)) + " " + getString(R.string.app_menstrual_day2_2);
            femaleCycleTitleView.setText(AppUtils.parseMarkupText(formatWeight1));
        } else if (currentCycleDay >= ovulationDay && currentCycleDay < ovulationDay + lutealPhaseDays) {
            // 排卵期
            String formatWeight1 = getString(R.string.app_menstrual_day3) + " " + AppUtils.sizedColorMarkup(((int) (currentCycleDay - ovulationDay) + 1) + "", 23, AppUtils.getColorHex(context, R.color.color_menstrual_value)) + " " + getString(R.string.app_menstrual_day3_2);
            femaleCycleTitleView.setText(AppUtils.parseMarkupText(formatWeight1));
        } else if (currentCycleDay < ovulationDay) {
            // 排卵期前
            String formatWeight1 = getString(R.string.app_menstrual_day5) + " " + AppUtils.sizedColorMarkup(((int) (ovulationDay - currentCycleDay)) + "", 23, AppUtils.getColorHex(context, R.color.color_menstrual_value)) + " " + getString(R.string.app_menstrual_day5_2);
            femaleCycleTitleView.setText(AppUtils.parseMarkupText(formatWeight1));
        } else {
            // 排卵期后
            String formatWeight1 = getString(R.string.app_menstrual_day4) + " " + AppUtils.sizedColorMarkup(((int) (intervalDuration - currentCycleDay)) + "", 23, AppUtils.getColorHex(context, R.color.color_menstrual_value)) + " " + getString(R.string.app_menstrual_day4_2);
            femaleCycleTitleView.setText(AppUtils.parseMarkupText(formatWeight1));
        }
    }

    /**
     * Shows a sport route on the AMap view, and hides the map container instead when there are
     * fewer than two points. The map is configured on first use and its language follows the app
     * language. Each call clears old overlays, adds start and end markers and a polyline, and fits
     * the camera with 60 px padding. A screen-space copy goes to TrailPathView two seconds later.
     */
    private void drawRoute(List routeList) {
        if (routeList == null || routeList.size() <= 1) {
            mapContainer.setVisibility(View.INVISIBLE);
            return;
        }
        mapContainer.setVisibility(View.VISIBLE);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            MyLocationStyle myLocationStyle;
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
            myLocationStyle.showMyLocation(false);
            aMap.setMyLocationStyle(myLocationStyle);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomGesturesEnabled(true);
            aMap.setMaxZoomLevel(16);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        }
        if ("zh".equals(LocaleUtils.getLanguage())) {
            aMap.setMapLanguage(AMap.CHINESE);
        } else {
            aMap.setMapLanguage(AMap.ENGLISH);
        }

        List<LatLng> routeConvert = new ArrayList();
        boolean isInChina = false;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LatLng gcj02MarsLatLng;
        // Whether to convert is decided from the first point alone. If
        // CoordinateUtils.isDomesticCoordinate is false for it, every point goes through
        // convertCoordinate; otherwise all points are used as given.
        for (int i = 0; i < routeList.size(); i++) {
            if (i == 0) {
                LatLng oriLatLng = (LatLng) routeList.get(i);
                isInChina = CoordinateUtils.isDomesticCoordinate(oriLatLng.latitude, oriLatLng.longitude);
                gcj02MarsLatLng = oriLatLng;
            } else {
                gcj02MarsLatLng = (LatLng) routeList.get(i);
            }
            if (!isInChina) {
                gcj02MarsLatLng = CoordinateUtils.convertCoordinate(gcj02MarsLatLng);
            }
            routeConvert.add(gcj02MarsLatLng);
            builder.include(gcj02MarsLatLng);
        }
        // start and end markers
        aMap.clear();
        // Markers sit on the first and last converted points, centered by the 0.5 anchors.
        aMap.addMarker((new MarkerOptions()).position(routeConvert.get(0)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start)).anchor(0.5f, 0.5f));
        aMap.addMarker((new MarkerOptions()).position(routeConvert.get(routeConvert.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end)).anchor(0.5f, 0.5f));

        // Animate camera to fit bounds
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 60));

        // The polyline's zIndex of 1000 puts it above the map's other overlays.
        PolylineOptions polylineOptions = (new PolylineOptions()).zIndex(1000f).width(10f).color(Color.parseColor("#00BF7C")).addAll(routeConvert);
        aMap.addPolyline(polylineOptions);
        aMap.getUiSettings().setAllGesturesEnabled(true);
        // Cancels a trail projection still pending from an earlier route, so it cannot draw old
        // points over this one.
        if (trailDrawTask != null) {
            handler.removeCallbacks(trailDrawTask);
        }
        trailDrawTask = new Runnable() {
            @Override
            public void run() {
                drawTrail(routeConvert);
            }
        };
        // The projection runs two seconds later, after the camera move started above has had time
        // to run; projecting now would use the camera as it was before the fit.
        handler.postDelayed(trailDrawTask, 2000);
    }

    /**
     * Converts each route point to screen pixels with the map's current projection and hands the
     * points to TrailPathView. It relies on aMap having been created by drawRoute.
     */
    private void drawTrail(List routeList) {
        if (routeList == null || routeList.size() <= 0) {
            return;
        }
        List<Point> screenPoints = new ArrayList<>();
        Projection projection = aMap.getProjection();
        if (routeList.size() > 0) {
            for (int i = 0; i < routeList.size(); i++) {
                LatLng latLng = (LatLng) routeList.get(i);
                Point p = projection.toScreenLocation(latLng);
                Logger.logTagged(TAG, "x = " + p.x + "y = " + p.y);
                screenPoints.add(p);
            }
            trailView.setPoints(screenPoints);
            Logger.logTagged(TAG, "draw path end");
        }
    }

    /**
     * Configures the carousel on the first call: adapter, centered circle indicator, 5-second auto
     * loop, clicks routed to onBannerClick, and a lifecycle observer. Later calls only give the
     * adapter the current amazonBanners list.
     */
    private void initBanner() {
        if (bannerAdapter == null) {
            bannerAdapter = new AmazonBannerAdapter(context, amazonBanners);
            banner.setAdapter(bannerAdapter);
            banner.setIndicator(new CircleIndicator(context));
            banner.setIndicatorSelectedColorRes(R.color.color_black);
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12f)));
            banner.isAutoLoop(true);
            banner.setLoopTime(5000);
            banner.setOnBannerListener((data, position) -> onBannerClick(data, position));
            banner.addBannerLifecycleObserver(this);
        }
        bannerAdapter.setDatas(amazonBanners);
    }

    private void resetStats() {
    }

    private void setupBloodChart() {
        bloodChart.setNoDataText("");
        bloodChart.getLegend().setEnabled(false);
        bloodChart.getDescription().setEnabled(false);
        bloodChart.setTouchEnabled(false);
        bloodChart.getXAxis().setEnabled(false);
        bloodChart.getAxisLeft().setEnabled(false);
        bloodChart.getAxisRight().setEnabled(false);
    }

    /**
     * Seven-column grid for the menstrual calendar, backed by menstrualList, which
     * onResponseMenstrual refills in place.
     */
    private void setupMenstrualList() {
        menstrualList = new ArrayList<>();
        menstrualAdapter = new MenstrualCycleAdapter(getActivity(), menstrualList);
        femaleRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        femaleRecycler.setAdapter(menstrualAdapter);
    }

    /**
     * Axes fixed to 1–15 in the divided units drawGlucoseChart produces, so a raw 65 plots at 6.5.
     */
    private void setupGlucoseChart() {
        glucoseChart.setNoDataText("");
        glucoseChart.getLegend().setEnabled(false);
        glucoseChart.setDrawBarShadow(false);
        glucoseChart.setHighlightFullBarEnabled(false);
        glucoseChart.getDescription().setEnabled(false);
        glucoseChart.setTouchEnabled(false);
        glucoseChart.getXAxis().setEnabled(false);
        YAxis leftAxis = glucoseChart.getAxisLeft();
        leftAxis.setAxisMinimum(1);
        leftAxis.setAxisMaximum(15);
        leftAxis.setEnabled(false);
        YAxis rightAxis = glucoseChart.getAxisRight();
        rightAxis.setAxisMinimum(1);
        rightAxis.setAxisMaximum(15);
        rightAxis.setEnabled(false);
    }

    /**
     * Selects the status icon only when a device is bound and the connect state is 2; every other
     * case leaves it unselected. It also shows the stored step goal, 5000 by default.
     */
    private void refreshDeviceState() {
        deviceBound = (boolean) SPUtils.getUserPreference(context, "bind_device", false);
        if (deviceBound) {
            if (WearBleManager.getInstance().getConnectState() == 2) {
                deviceStateIcon.setSelected(true);
            } else if (WearBleManager.getInstance().getConnectState() == 1) {
                deviceStateIcon.setSelected(false);
            } else {
                deviceStateIcon.setSelected(false);
            }
        } else {
            deviceStateIcon.setSelected(false);
        }
        int stepGoal = (int) SPUtils.getUserPreference(context, "step_goal", 5000);
        stepGoalView.setText("" + stepGoal);
    }

    private void resetHealthCards() {
    }

    /**
     * Sets up a four-column grid of shortcut tiles. A tile with a URL opens it in the web screen.
     * Otherwise the tile's id picks the action, matching the ids onResponseAppConfigSuccess
     * assigns: 0 watch faces, 1 sport tab, 2 training tab, 3 manual. The bounds check ignores a
     * tap on a position the refilled list no longer has.
     */
    protected void initHomeOptions() {
        homeOptAdapter.setItems(homeOpts);
        optionRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        optionRecycler.setAdapter(homeOptAdapter);
        homeOptAdapter.setOnItemClickListener(new HomeOptAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (homeOpts == null || position >= homeOpts.size()) {
                    return;
                }
                HomeOpt homeOpt = (HomeOpt) homeOpts.get(position);
                String linkUrl = homeOpt.getUrl();
                if (!TextUtils.isEmpty(linkUrl)) {
                    WebActivity.launchWithUrl(context, 10, linkUrl);
                } else {
                    int id = homeOpt.getId();
                    if (id == 0) {
                        openWatchFace();
                    } else if (id == 1) {
                        openSportTab();
                    } else if (id == 2) {
                        openTrainingTab();
                    } else if (id == 3) {
                        openManualMeasure();
                    }
                }
            }
        });
    }

    /**
     * The host activity must be a MainBaseActivity for this cast; openSportTab below has the same
     * requirement.
     */
    protected void openTrainingTab() {
        ((MainBaseActivity) getActivity()).openTrainingTab();
    }

    protected void openSportTab() {
        ((MainBaseActivity) getActivity()).openSportTab();
    }

    /**
     * Fills the heart card from a pushed HeartData much like onResponseHeartData, but with no
     * measuring check and no chart redraw. The details are sorted by their natural order, and the
     * last one supplies the value.
     */
    @Override
    public void onHeartDataChanged(HeartData data) {
        super.onResponseHeartData(data);
        setHealthBackground(heartBgImage);
        heartDataView.setVisibility(View.VISIBLE);
        heartEmptyView.setVisibility(View.GONE);
        heartDetails = data.getHeartDetails();
        if (heartDetails != null && heartDetails.size() > 0) {
            Collections.sort(heartDetails);
            HeartDetailData heartData2 = (HeartDetailData) heartDetails.get(heartDetails.size() - 1);
            heartValueView.setText(String.valueOf(heartData2.getHeart()));
            heartDateView.setText(DateUtils.formatTimestamp(data.getTimestamp() + "", getString(R.string.app_date_format3)));
        } else {
            heartValueView.setText(String.valueOf(data.getHeartRate()));
        }
    }

    /**
     * Clears the bound state and hides the banner row; onResponseAmzMac then hides it again while
     * no watch is connected.
     */
    @Override
    public void onDeviceUnbind() {
        super.onDeviceUnbind();
        deviceBound = false;
        deviceStateIcon.setSelected(false);
        bannerLayout.setVisibility(View.GONE);
        onResponseAmzMac();
    }

    @Override
    public void onHealthOrderChanged() {
        refreshHealthOrder();
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
    }

    /**
     * After the base handling, forwards the weather to a connected watch. Type 3 gets it through
     * the send-command channel. Type 9 gets it through the Alexa ack sender, hourly when the
     * adapter reports isHasWeatherHour and daily otherwise. Other types get nothing. The minimum
     * and maximum strings must parse as doubles.
     */
    @Override
    public void onWeatherInfo(HeWeatherBean heWeatherBean) {
        super.onWeatherInfo(heWeatherBean);
        Logger.logTagged(getClass().getName(), "weather onResponseWeatherInfo2");
        boolean bool = (boolean) SPUtils.getUserPreference(context, "temperature", true);
        double tempMin = Double.parseDouble(heWeatherBean.getTempMin());
        double tempMax = Double.parseDouble(heWeatherBean.getTempMax());
        if (!bool) {
            LocaleUtils.roundTo(tempMin * 9 / 5 + 32, 2);
            LocaleUtils.roundTo(tempMax * 9 / 5 + 32, 2);
        }
        updateWeatherState(true);
        if (WearBleManager.getInstance().isConnected() && WearBleManager.getInstance().getDeviceType() == 3) {
            WearBleManager.getInstance().getSendCommand().sendWeather(context);
        } else if (WearBleManager.getInstance().isConnected() && WearBleManager.getInstance().getDeviceType() == 9) {
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            if (deviceAdapterData != null) {
                if (deviceAdapterData.isHasWeatherHour()) {
                    WearBleManager.getInstance().getAlexaAckSender().sendHourlyWeather(context);
                } else {
                    WearBleManager.getInstance().getAlexaAckSender().sendDailyWeather(context);
                }
            } else {
                WearBleManager.getInstance().getAlexaAckSender().sendDailyWeather(context);
            }
        }
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    protected void initView() {
        setUserVisibleHint(true);
    }

    /**
     * Lets a subclass append its own card after the health cards.
     */
    protected void addHealthOrderCard() {
    }

    /**
     * Puts the shared card background picture on a card once it has data.
     */
    protected void setHealthBackground(ImageView imageView) {
        imageView.setImageResource(R.mipmap.ic_healthy_view_bg);
    }

    /**
     * Inflates every card layout once, detached, so refreshHealthOrder can hand the same views to
     * the adapter in any order. It looks up the views that later updates write to, registers this
     * fragment as the click listener, and starts the MapView with onCreate.
     */
    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        ImageView gifView = (ImageView) rootView.findViewById(R.id.iv_loading);
        ImageLoader.getInstance(context).loadGifResource(R.mipmap.load, gifView);
        contentLayout = rootView.findViewById(R.id.ll_health_content);
        healthRecycler = rootView.findViewById(R.id.rcy_health);

        // contentLayout only supplies layout params; with attachToRoot false the cards stay
        // detached until HealthAdapter places them.
        stepLayout = LayoutInflater.from(context).inflate(R.layout.layout_health_step, contentLayout, false);
        sleepLayout = LayoutInflater.from(context).inflate(R.layout.layout_health_sleep, contentLayout, false);
        heartLayout = LayoutInflater.from(context).inflate(R.layout.layout_health_heart, contentLayout, false);
        bloodLayout = LayoutInflater.from(context).inflate(R.layout.layout_health_blood, contentLayout, false);
        oxygenLayout = LayoutInflater.from(context).inflate(R.layout.layout_health_oxygen, contentLayout, false);
        glucoseLayout = LayoutInflater.from(context).inflate(R.layout.layout_health_glucose, contentLayout, false);
        temperatureLayout = LayoutInflater.from(context).inflate(R.layout.layout_health_temperature, contentLayout, false);
        femaleLayout = LayoutInflater.from(context).inflate(R.layout.layout_health_female, contentLayout, false);
        exerciseLayout = LayoutInflater.from(context).inflate(R.layout.layout_health_exercise, contentLayout, false);
        reportLayout = LayoutInflater.from(context).inflate(R.layout.layout_health_report, contentLayout, false);
        ecgLayout = LayoutInflater.from(context).inflate(R.layout.layout_health_ecg, contentLayout, false);
        weightLayout = LayoutInflater.from(context).inflate(R.layout.layout_health_weight, contentLayout, false);

        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.health_refreshLayout);
        deviceStateIcon = (ImageView) rootView.findViewById(R.id.health_device_state_iv);
        syncProgressBar = (CircleProgress3) rootView.findViewById(R.id.health_sync_progress_bar);

        stepContainer = (RelativeLayout) stepLayout.findViewById(R.id.health_step_layout);
        stepDateView = (TextView) stepLayout.findViewById(R.id.health_date);
        stepGoalView = (TextView) stepLayout.findViewById(R.id.health_step_goal_value);
        stepValueView = (TextView) stepLayout.findViewById(R.id.health_step_value);
        stepCalorieView = (TextView) stepLayout.findViewById(R.id.health_step_calorie_value);
        stepDistanceView = (TextView) stepLayout.findViewById(R.id.health_step_distance_value);
        stepDistanceUnitView = (TextView) stepLayout.findViewById(R.id.health_step_distance_value_unit);
        stepProgressView = (CircleProgress3) stepLayout.findViewById(R.id.health_step_circle_progress_bar);
        distanceProgressView = (CircleProgress3) stepLayout.findViewById(R.id.health_distance_circle_progress_bar);
        calorieProgressView = (CircleProgress3) stepLayout.findViewById(R.id.health_calc_circle_progress_bar);
        optionRecycler = stepLayout.findViewById(R.id.rcy_opt);
        watchFaceView = stepLayout.findViewById(R.id.rl_watch_face);
        sportView = stepLayout.findViewById(R.id.rl_sport);
        courseView = stepLayout.findViewById(R.id.rl_course);
        manualView = stepLayout.findViewById(R.id.rl_manual);

        sleepContainer = (ConstraintLayout) sleepLayout.findViewById(R.id.health_sleep_layout);
        sleepDateView = (TextView) sleepLayout.findViewById(R.id.tv_sleep_date);
        sleepValueView = (TextView) sleepLayout.findViewById(R.id.health_sleep_value);
        sleepValue2View = (TextView) sleepLayout.findViewById(R.id.health_sleep_value2);
        sleepProgressView = (SleepProgressView) sleepLayout.findViewById(R.id.spv_sleep);
        sleepDataView = sleepLayout.findViewById(R.id.rl_sleep_data);
        sleepEmptyView = sleepLayout.findViewById(R.id.rl_sleep_empty);
        sleepBgImage = (ImageView) sleepLayout.findViewById(R.id.iv_bg);

        heartContainer = (ConstraintLayout) heartLayout.findViewById(R.id.health_heart_layout);
        heartDateView = (TextView) heartLayout.findViewById(R.id.tv_heart_date);
        heartValueView = (TextView) heartLayout.findViewById(R.id.health_heart_value);
        heartRateView = (HeartRateView) heartLayout.findViewById(R.id.lc_heart);
        heartDataView = heartLayout.findViewById(R.id.rl_heart_data);
        heartEmptyView = heartLayout.findViewById(R.id.rl_heart_empty);
        heartBgImage = (ImageView) heartLayout.findViewById(R.id.iv_bg);

        bloodContainer = (ConstraintLayout) bloodLayout.findViewById(R.id.health_blood_layout);
        bloodDateView = (TextView) bloodLayout.findViewById(R.id.tv_blood_date);
        bloodValueView = (TextView) bloodLayout.findViewById(R.id.health_blood_value);
        bloodChart = (LineChart) bloodLayout.findViewById(R.id.lc_bp);
        bloodDataView = bloodLayout.findViewById(R.id.rl_blood_data);
        bloodEmptyView = bloodLayout.findViewById(R.id.rl_blood_empty);
        bloodBgImage = (ImageView) bloodLayout.findViewById(R.id.iv_bg);

        oxygenContainer = (ConstraintLayout) oxygenLayout.findViewById(R.id.health_oxygen_layout);
        oxygenDateView = (TextView) oxygenLayout.findViewById(R.id.tv_oxygen_date);
        oxygenValueView = (TextView) oxygenLayout.findViewById(R.id.health_oxygen_value);
        oxygenChart = (BarChart) oxygenLayout.findViewById(R.id.bc_oxygen);
        oxygenDataView = oxygenLayout.findViewById(R.id.rl_oxygen_data);
        oxygenEmptyView = oxygenLayout.findViewById(R.id.rl_oxygen_empty);
        oxygenBgImage = (ImageView) oxygenLayout.findViewById(R.id.iv_bg);

        glucoseContainer = (ConstraintLayout) glucoseLayout.findViewById(R.id.health_glucose_layout);
        glucoseDateView = (TextView) glucoseLayout.findViewById(R.id.tv_glucose_date);
        glucoseValueView = (TextView) glucoseLayout.findViewById(R.id.health_glucose_value);
        glucoseChart = (BarChart) glucoseLayout.findViewById(R.id.bc_glucose);
        glucoseDataView = glucoseLayout.findViewById(R.id.rl_glucose_data);
        glucoseEmptyView = glucoseLayout.findViewById(R.id.rl_glucose_empty);
        glucoseBgImage = (ImageView) glucoseLayout.findViewById(R.id.iv_bg);

        temperatureContainer = (ConstraintLayout) temperatureLayout.findViewById(R.id.health_temperature_layout);
        temperatureDateView = (TextView) temperatureLayout.findViewById(R.id.tv_temperature_date);
        temperatureValueView = (TextView) temperatureLayout.findViewById(R.id.health_temperature_value);
        temperatureChart = (BarChart) temperatureLayout.findViewById(R.id.lc_temp);
        temperatureDataView = temperatureLayout.findViewById(R.id.rl_temp_data);
        temperatureEmptyView = temperatureLayout.findViewById(R.id.rl_temp_empty);
        temperatureBgImage = (ImageView) temperatureLayout.findViewById(R.id.iv_bg);

        femaleContainer = (ConstraintLayout) femaleLayout.findViewById(R.id.health_female_layout);
        femaleDateView = (TextView) femaleLayout.findViewById(R.id.tv_female_date);
        femaleCycleTitleView = (TextView) femaleLayout.findViewById(R.id.health_female_cycle_title);
        femaleRecycler = (RecyclerView) femaleLayout.findViewById(R.id.rcy_female);
        femaleDataView = femaleLayout.findViewById(R.id.rl_female_data);
        femaleEmptyView = femaleLayout.findViewById(R.id.rl_female_empty);
        femaleBgImage = (ImageView) femaleLayout.findViewById(R.id.iv_bg);

        exerciseContainer = (RelativeLayout) exerciseLayout.findViewById(R.id.health_exercise_layout);
        exerciseDateView = (TextView) exerciseLayout.findViewById(R.id.tv_exercise_date);
        exerciseTypeView = (TextView) exerciseLayout.findViewById(R.id.health_exercise_type_title);
        exerciseValueView = (TextView) exerciseLayout.findViewById(R.id.health_exercise_value);
        exerciseUnitView = (TextView) exerciseLayout.findViewById(R.id.health_exercise_unit);
        mapContainer = exerciseLayout.findViewById(R.id.rl_map);
        mapView = exerciseLayout.findViewById(R.id.mv_map);
        trailView = exerciseLayout.findViewById(R.id.tpv_trail);
        durationView = exerciseLayout.findViewById(R.id.tv_duration);
        paceView = exerciseLayout.findViewById(R.id.tv_pace);
        paceUnitView = exerciseLayout.findViewById(R.id.tv_pace_unit);
        exerciseDataView = exerciseLayout.findViewById(R.id.rl_exercise_data);
        exerciseEmptyView = exerciseLayout.findViewById(R.id.rl_exercise_empty);

        reportContainer = (ConstraintLayout) reportLayout.findViewById(R.id.health_report_layout);

        ecgContainer = (ConstraintLayout) ecgLayout.findViewById(R.id.health_ecg_layout);
        ecgDateView = (TextView) ecgLayout.findViewById(R.id.tv_ecg_date);
        ecgTitleView = (TextView) ecgLayout.findViewById(R.id.health_ecg_title);
        ecgDataView = ecgLayout.findViewById(R.id.rl_ecg_data);
        ecgPreview = ecgLayout.findViewById(R.id.ep_ecg);
        ecgEmptyView = ecgLayout.findViewById(R.id.rl_ecg_empty);
        ecgBgImage = (ImageView) ecgLayout.findViewById(R.id.iv_bg);

        weightContainer = (ConstraintLayout) weightLayout.findViewById(R.id.health_weight_layout);
        weightDataView = weightLayout.findViewById(R.id.rl_weight_data);
        weightEmptyView = weightLayout.findViewById(R.id.rl_weight_empty);
        weightDateView = (TextView) weightLayout.findViewById(R.id.tv_weight_date);
        weightValueView = (TextView) weightLayout.findViewById(R.id.health_weight_value);
        weightUnitView = (TextView) weightLayout.findViewById(R.id.health_heart_value_unit);
        weightChart = (LineChart) weightLayout.findViewById(R.id.lc_weight);
        weightBgImage = (ImageView) weightLayout.findViewById(R.id.iv_bg);

        banner = (Banner) rootView.findViewById(R.id.banner);
        bannerLayout = (ConstraintLayout) rootView.findViewById(R.id.health_banner_layout);
        courseSection = rootView.findViewById(R.id.rl_course);
        allCourseView = rootView.findViewById(R.id.tv_all_course);
        courseRecycler = (RecyclerView) rootView.findViewById(R.id.rcy_course);


        // Each of these views routes its tap to onClick, which tells them apart by view id.
        deviceStateIcon.setOnClickListener(this);
        stepContainer.setOnClickListener(this);
        watchFaceView.setOnClickListener(this);
        sportView.setOnClickListener(this);
        courseView.setOnClickListener(this);
        manualView.setOnClickListener(this);

        sleepContainer.setOnClickListener(this);
        heartContainer.setOnClickListener(this);
        bloodContainer.setOnClickListener(this);
        oxygenContainer.setOnClickListener(this);
        glucoseContainer.setOnClickListener(this);
        temperatureContainer.setOnClickListener(this);
        femaleContainer.setOnClickListener(this);
        exerciseContainer.setOnClickListener(this);
        reportContainer.setOnClickListener(this);
        ecgContainer.setOnClickListener(this);
        weightContainer.setOnClickListener(this);

        rootView.findViewById(R.id.btn_order).setOnClickListener(this);
        allCourseView.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        if (mapView != null) {
            // Passes the saved state so the map can restore itself.
            mapView.onCreate(savedInstanceState);
        }
    }


    /**
     * One-time setup after the views exist: distance and device state, today's placeholders (which
     * set currentDate), chart styling, list adapters, cached weather and the banner row. Data
     * requests come later, from onResume and the login callbacks.
     */
    @Override
    protected void initData() {
        refreshDistance();
        refreshDeviceState();
        resetStats();
        resetPlaceholders();
        resetHealthCards();
        setupBloodChart();
        setupTemperatureChart();
        setupOxygenChart();
        setupGlucoseChart();
        initCourseList();
        setupMenstrualList();
        initHomeOptions();
        setupWeightChart();
        refreshWeather();
        onResponseAmzMac();
    }

    /**
     * Applies the device's capability flags to the heart, oxygen and blood cards and to the report
     * card. The whole update is skipped while measuring, so rebinding and relayout cannot disturb
     * a running measurement, and nothing changes without cached capability data.
     */
    @Override
    public void onDeviceAdapterInfoChanged() {
        super.onDeviceAdapterInfoChanged();
        if (!measuring) {
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            if (deviceAdapterData != null) {
                RelativeLayout.LayoutParams params;
                params = (RelativeLayout.LayoutParams) heartValueView.getLayoutParams();
                // When measurable, the second button shows, the value's top margin is 0 and the
                // buttons send measure type 2. Otherwise the second button hides, the value drops
                // 32 dp, and the first button gets the app_sleep_opt label with no click handler.
                if (deviceAdapterData.isHeartStart()) {
                    heartLayout.findViewById(R.id.tv_opt2).setVisibility(View.VISIBLE);
                    params.setMargins((int) AppUtils.dipToPixels(16), 0, 0, 0);
                    heartValueView.setLayoutParams(params);
                    bindMeasureOption(heartLayout, "Heart", 2);

                } else {
                    heartLayout.findViewById(R.id.tv_opt2).setVisibility(View.GONE);
                    params.setMargins((int) AppUtils.dipToPixels(16), (int) AppUtils.dipToPixels(32), 0, 0);
                    heartValueView.setLayoutParams(params);
                    ((TextView) heartLayout.findViewById(R.id.tv_opt)).setText(R.string.app_sleep_opt);
                    ((TextView) heartLayout.findViewById(R.id.tv_opt)).setOnClickListener(null);
                }

                // Same pattern for oxygen, with measure type 7.
                params = (RelativeLayout.LayoutParams) oxygenValueView.getLayoutParams();
                if (deviceAdapterData.isBloodOxygenStart()) {
                    oxygenLayout.findViewById(R.id.tv_opt2).setVisibility(View.VISIBLE);
                    params.setMargins((int) AppUtils.dipToPixels(16), 0, 0, 0);
                    oxygenValueView.setLayoutParams(params);
                    bindMeasureOption(oxygenLayout, "Oxygen", 7);
                } else {
                    oxygenLayout.findViewById(R.id.tv_opt2).setVisibility(View.GONE);
                    params.setMargins((int) AppUtils.dipToPixels(16), (int) AppUtils.dipToPixels(32), 0, 0);
                    oxygenValueView.setLayoutParams(params);
                    ((TextView) oxygenLayout.findViewById(R.id.tv_opt)).setText(R.string.app_sleep_opt);
                    ((TextView) oxygenLayout.findViewById(R.id.tv_opt)).setOnClickListener(null);
                }

                // Same pattern for blood pressure, with measure type 5.
                params = (RelativeLayout.LayoutParams) bloodValueView.getLayoutParams();
                if (deviceAdapterData.isBloodPressureStart()) {
                    bloodLayout.findViewById(R.id.tv_opt2).setVisibility(View.VISIBLE);
                    params.setMargins((int) AppUtils.dipToPixels(16), 0, 0, 0);
                    bloodValueView.setLayoutParams(params);
                    bindMeasureOption(bloodLayout, "Blood", 5);
                } else {
                    bloodLayout.findViewById(R.id.tv_opt2).setVisibility(View.GONE);
                    params.setMargins((int) AppUtils.dipToPixels(16), (int) AppUtils.dipToPixels(32), 0, 0);
                    bloodValueView.setLayoutParams(params);
                    ((TextView) bloodLayout.findViewById(R.id.tv_opt)).setText(R.string.app_sleep_opt);
                    ((TextView) bloodLayout.findViewById(R.id.tv_opt)).setOnClickListener(null);
                }

                // Finishes a card-order rebuild that refreshHealthOrder deferred because
                // capability data was missing.
                if (pendingOrderRefresh) {
                    pendingOrderRefresh = false;
                    refreshHealthOrder();
                }


                Logger.logInfo(TAG, "deviceAdapterData = " + deviceAdapterData.toString());
                // The report card shows only when each of the three groups (heart, oxygen, blood
                // pressure) has at least one of its flags set. A device with heart and oxygen but
                // neither blood-pressure flag hides it.
                if ((deviceAdapterData.isHeartStart() || deviceAdapterData.isHeart() || deviceAdapterData.getHeartCheck())
                        && (deviceAdapterData.isBloodOxygenStart() || deviceAdapterData.getBloodoxygen())
                        && (deviceAdapterData.isBloodPressureStart() || deviceAdapterData.getBloodpressure())) {
                    Logger.logInfo(TAG, "mReportView adapter show " + reportLayout.getVisibility());
                    if (reportLayout.getVisibility() == View.GONE) {
                        reportLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    Logger.logInfo(TAG, "mReportView adapter hide ");
                    if (reportLayout.getVisibility() == View.VISIBLE) {
                        reportLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the card list. Step, exercise and, when reportEnabled, report come first as
     * full-width cards; half-width cards follow in the merged order, filtered by capability and
     * gender. The merged order is the saved order minus removed items, then the defaults that are
     * neither saved nor removed. Defaults heart, sleep, weight with saved order sleep and nothing
     * removed give sleep, heart, weight.
     */
    protected void refreshHealthOrder() {
        healthOrders = new ArrayList<>();
        List<String> dataList = SPUtils.DEFAULT_HEALTH_ITEMS;
        // user config
        List<String> userList = SPUtils.getUserList(context, "health_item_order", dataList);
        List<String> removeList = SPUtils.getUserList(context, "health_item_remove", new ArrayList<>());
        List<String> diffList = new ArrayList<String>(dataList);
        diffList.removeAll(userList);
        diffList.removeAll(removeList);
        userList.removeAll(removeList);
        userList.addAll(diffList);

        HealthOrder ho = new HealthOrder(true, stepLayout);
        healthOrders.add(ho);
        // Hook for subclasses, run right after the step card is added.
        resetDeviceOptions();

        ho = new HealthOrder(true, exerciseLayout);
        healthOrders.add(ho);
        if (reportEnabled) {
            ho = new HealthOrder(true, reportLayout);
            healthOrders.add(ho);
        }

        // Without capability data the oxygen, ECG, blood, glucose and temperature cards are left
        // out for now, and a rebuild is flagged for when the data arrives.
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData == null) {
            pendingOrderRefresh = true;
        }
        for (String type : userList) {
            Logger.logTagged(TAG, "" + type);
            switch (type) {
                // The female card shows for gender 0, or when the user's profile has not been
                // loaded.
                case "female":
                    ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
                    if (serverUserInfo != null) {
                        if (serverUserInfo.getGender() == 0) {
                            ho = new HealthOrder(false, femaleLayout);
                            healthOrders.add(ho);
                        }
                    } else {
                        ho = new HealthOrder(false, femaleLayout);
                        healthOrders.add(ho);
                    }
                    break;
                case "oxygen":
                    if (deviceAdapterData != null && deviceAdapterData.getBloodoxygen()) {
                        ho = new HealthOrder(false, oxygenLayout);
                        healthOrders.add(ho);
                    }
                    break;
                // Weight, heart and sleep cards need no capability flag.
                case "weight":
                    ho = new HealthOrder(false, weightLayout);
                    healthOrders.add(ho);
                    break;
                case "ecg":
                    if (deviceAdapterData != null && deviceAdapterData.getEcg()) {
                        ho = new HealthOrder(false, ecgLayout);
                        healthOrders.add(ho);
                    }
                    break;
                case "blood":
                    if (deviceAdapterData != null && deviceAdapterData.getBloodpressure()) {
                        ho = new HealthOrder(false, bloodLayout);
                        healthOrders.add(ho);
                    }
                    break;
                case "heart":
                    ho = new HealthOrder(false, heartLayout);
                    healthOrders.add(ho);
                    break;
                case "sleep":
                    ho = new HealthOrder(false, sleepLayout);
                    healthOrders.add(ho);
                    break;
                case "glucose":
                    if (deviceAdapterData != null && deviceAdapterData.getBloodglucose()) {
                        ho = new HealthOrder(false, glucoseLayout);
                        healthOrders.add(ho);
                    }
                    break;
                case "temperature":
                    if (deviceAdapterData != null && deviceAdapterData.getTemperature()) {
                        ho = new HealthOrder(false, temperatureLayout);
                        healthOrders.add(ho);
                    }
                    break;
                default:
                    break;
            }
        }

        addHealthOrderCard();
        Logger.logTagged(TAG, "size = " + healthOrders.size());
        healthAdapter.setOrders(healthOrders);
        // Set up GridLayoutManager with 2 columns
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // A new GridLayoutManager is created on each rebuild, and its span lookup gives full-width
        // entries both columns and the rest one.
        healthRecycler.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // full width items take both columns
                boolean b = healthOrders != null & position < healthOrders.size() && healthOrders.get(position).isFull();
                return b ? 2 : 1;
            }
        });
        healthRecycler.setAdapter(healthAdapter);
    }

    protected void resetDeviceOptions() {
    }

    @Override
    public void onLoginFail() {
        // Home data is requested whether login failed or succeeded.
        super.onLoginFail();
        requestHomeData();
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        requestHomeData();
    }

    /**
     * Routes taps by view id. The heart, blood, oxygen and glucose detail screens open on the date
     * part, before the first space, of the newest record's date-time. Sleep uses the sleep
     * record's date, and every one of these falls back to currentDate when no data has arrived.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.health_device_state_iv) {
            startSync();
        } else if (id == R.id.health_step_layout) {
            StepDetailActivity.startActivity(context, currentDate);
        } else if (id == R.id.health_sleep_layout) {
            String date = currentDate;
            if (sleepData != null) {
                date = sleepData.getDateTimes();
            }
            SleepDetailActivity.startActivity(context, date);
        } else if (id == R.id.health_heart_layout) {
            String date = currentDate;
            if (heartDetails != null && heartDetails.size() > 0) {
                date = ((HeartDetailData) heartDetails.get(heartDetails.size() - 1)).getDateTimes().split(" ")[0];
            }
            HeartDetailActivity.startActivity(context, date);
        } else if (id == R.id.health_blood_layout) {
            String date = currentDate;
            if (bloodDetails != null && bloodDetails.size() > 0) {
                date = ((BloodDetailData) bloodDetails.get(bloodDetails.size() - 1)).getDateTimes().split(" ")[0];
            }
            BpDetailActivity.startActivity(context, date);
        } else if (id == R.id.health_oxygen_layout) {
            String date = currentDate;
            if (bloodOxygenList != null && bloodOxygenList.size() > 0) {
                date = ((BloodOxygen) bloodOxygenList.get(bloodOxygenList.size() - 1)).getDateTime().split(" ")[0];
            }
            Spo2DetailActivity.startActivity(context, date);
        } else if (id == R.id.health_glucose_layout) {
            String date = currentDate;
            if (glucoseList != null && glucoseList.size() > 0) {
                date = ((GlucoseData) glucoseList.get(glucoseList.size() - 1)).getDateTimes().split(" ")[0];
            }
            BloodSugarDetailActivity.startActivity(context, date);
        } else if (id == R.id.health_temperature_layout) {
            TemperatureActivity.start(context);
        } else if (id == R.id.health_female_layout) {
            // With no stored recent period day the guide screen opens; otherwise the info screen
            // opens.
            String selectMDays = (String) SPUtils.getUserPreference(context, "menstrual_recent_day", "");
            if (selectMDays == null || selectMDays.isEmpty()) {
                FemaleGuideActivity.startActivity(context);
            } else {
                FemaleInfoActivity.startActivity(context);
            }
        } else if (id == R.id.health_exercise_layout) {
            SportHistoryActivity2.openSportHistory(context, -1);
        } else if (id == R.id.health_report_layout) {
            HealthReportActivity.start(context);
        } else if (id == R.id.health_ecg_layout) {
            EcgReportHistoryActivity.start(context);
        } else if (id == R.id.health_weight_layout) {
            WeightActivity.startActivity(context);
        } else if (id == R.id.btn_order) {
            AppRouter.getInstance().startHealthOrderActivity(getActivity(), healthOrderLauncher);
        } else if (id == R.id.rl_watch_face) {
            openWatchFace();
        } else if (id == R.id.rl_sport) {
            openSportTab();
        } else if (id == R.id.rl_course) {
            openTrainingTab();
        } else if (id == R.id.rl_manual) {
            openManualMeasure();
        } else if (id == R.id.tv_all_course) {
            openTrainingTab();
        }
    }

    /**
     * Drops all pending handler work, such as progress hides and trail drawing, so none of it
     * touches views after they are gone, then destroys the map.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hiddenState = hidden;
    }

    /**
     * Handles device and sync events. The progress ring steps to 20, 40, 60, 80 and 100 as the
     * step, sleep, heart, fourth and fifth stages succeed, or to any value sent with a progress
     * event. Completion or time-out clears syncInProgress, ends the pull-to-refresh and hides the
     * ring two seconds later. Measurement busy, unsupported, error and end events all return the
     * card to idle.
     */
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        switch (event.getType()) {
            case "receive_measurement_device_busy":
                showToast(getString(R.string.string_device_busy));
                resetMeasureState();
                break;
            case "receive_measurement_not_supported":
                showToast(getString(R.string.string_start_measuring_not_supported));
                resetMeasureState();
                break;
            case "receive_four_data_success":
                syncProgressBar.setValue(80);
                break;
            case "receive_ecg_data":
            case "receive_mtk_new_ecg_data":
            case "receive_frk_new_ecg_data":
                ecgDataView.setVisibility(View.VISIBLE);
                ecgEmptyView.setVisibility(View.INVISIBLE);
                // For these three ECG events the data must be an Integer heart rate; it is unboxed
                // without a null check.
                int hr = ((Integer) event.getData()).intValue();
                String formatWeight1 = AppUtils.sizedColorMarkup(hr + "", 23, AppUtils.getColorHex(context, R.color.color_menstrual_value)) + " " + getString(R.string.heart_once);
                ecgTitleView.setText(AppUtils.parseMarkupText(formatWeight1));
                break;
            case "receive_step_data_success":
                syncProgressBar.setVisibility(View.VISIBLE);
                syncProgressBar.setValue(20);
                break;
            case "receive_heart_data_success":
                syncProgressBar.setValue(60);
                break;
            case "receive_measurement_error":
                showToast(getString(R.string.string_start_measuring_fail));
                resetMeasureState();
                break;
            case "receive_measurement_start":
                startMeasureState();
                break;
            case "receive_sleep_data_success":
                syncProgressBar.setValue(40);
                break;
            case "receive_data_time_out":
                syncInProgress = false;
                refreshLayout.finishRefresh(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncProgressBar.setVisibility(View.INVISIBLE);
                    }
                }, 2000);
                break;
            case "receive_data_success":
                syncInProgress = false;
                refreshLayout.finishRefresh(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncProgressBar.setVisibility(View.INVISIBLE);
                    }
                }, 2000);
                // A completed sync asks again for every card's data, so newly synced watch records
                // show.
                requestHomeData();
                break;
            case "receive_five_data_success":
                syncProgressBar.setValue(100);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncProgressBar.setVisibility(View.INVISIBLE);
                    }
                }, 2000);
                break;
            // Empties the cached weights in place and shows the empty weight card.
            case "weight_data_empty":
                if (weightList != null) {
                    weightList.clear();
                }
                showWeightEmpty();
                break;
            case "receive_measurement_end":
                resetMeasureState();
                break;
            case "receive_progress_data_success":
                Integer progress = (Integer) event.getData();
                // A progress event without data leaves the ring where it is.
                if (progress != null) {
                    syncProgressBar.setValue(progress);
                }
                break;
            default:
                break;
        }
    }

    protected void showWeightEmpty() {
        weightDataView.setVisibility(View.INVISIBLE);
        weightEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * A pull gesture starts a sync. The spinner is stopped by startSync when no watch is
     * connected, or by the sync's success or time-out event.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        startSync();
    }

    @Override
    public void onRequestCourseDataEmpty() {
        courseSection.setVisibility(View.GONE);
    }

    /**
     * Shows the course row and refills courseList in place, since the adapter holds that list; a
     * null list leaves the earlier items.
     */
    @Override
    public void onRequestCourseDataSuccess(List list) {
        courseSection.setVisibility(View.VISIBLE);
        if (list != null) {
            courseList.clear();
            courseList.addAll(list);
            courseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestEcgReportDataEmpty() {
        Logger.logInfo(TAG, "onRequestEcgReportDataEmpty");
        ecgDataView.setVisibility(View.INVISIBLE);
        ecgEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the latest ECG report. Its date-time is converted to milliseconds before formatting.
     * The details field is a comma-separated list of integers, each passed through
     * Integer.parseInt, so any non-numeric part throws, and the preview receives them with 25.
     */
    @Override
    public void onRequestEcgReportDataSuccess(EcgReportData detail) {
        Logger.logInfo(TAG, "onRequestEcgReportDataSuccess" + new Gson().toJson(detail));
        setHealthBackground(ecgBgImage);
        ecgDataView.setVisibility(View.VISIBLE);
        ecgEmptyView.setVisibility(View.INVISIBLE);
        if (detail != null) {
            ecgDateView.setText(DateUtils.formatTimestamp(DateUtils.parseToMillis(detail.getDateTimes()) + "", getString(R.string.app_date_format3)));
            String formatWeight1 = AppUtils.sizedColorMarkup(detail.getAvgHeart() + "", 23, AppUtils.getColorHex(context, R.color.color_menstrual_value)) + " " + getString(R.string.heart_once);
            ecgTitleView.setText(AppUtils.parseMarkupText(formatWeight1));
            String[] parts = detail.getDetails().split(",");
            List<Integer> datas = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                datas.add(Integer.parseInt(parts[i]));
            }
            ecgPreview.setData(datas, 25);
        }
    }

    /**
     * Decides where banners come from. With no connected watch the row hides. With a shop id and
     * merchant id both other than -1 and a non-empty cached list, the cached banners are shown.
     * Otherwise the server is asked, and onResponseBannerDataSuccess or onResponseBannerDataEmpty
     * shows or hides the row.
     */
    @Override
    public void onResponseAmzMac() {
        super.onResponseAmzMac();
        if (!WearBleManager.getInstance().isConnected()) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }
        long id = UserOperationManager.get().getAmazonShopId();
        long marchId = UserOperationManager.get().getAmazonMerchantId();
        amazonBanners = new ArrayList<>();
        // Copies the cached banners into a new list held by this fragment before handing it on.
        amazonBanners.addAll(Collections.unmodifiableList(UserOperationManager.get().getAmazonBanners()));
        if (id != -1 && marchId != -1 && amazonBanners != null && amazonBanners.size() != 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            initBanner();
        } else {
            requestBanner();
        }
    }

    /**
     * Rebuilds the shortcut tiles from the server config, in the fixed order dial market, sport,
     * lessons, manual. A flag counts only when it equals "Y". The dial market also needs a
     * positive new-dial-center from the device, and the manual needs a non-empty string. A null
     * config clears all tiles.
     */
    @Override
    public void onResponseAppConfigSuccess(AppConfigData list) {
        super.onResponseAppConfigSuccess(list);
        if (list != null) {
            Logger.logInfo(TAG, list.toString());
            homeOpts.clear();
            String marketStatus = list.getDialMarket();
            String sport = list.getSport();
            String lesson = list.getExerciseCourse();
            String instructions = list.getUserManual();
            Integer dcInt = null;
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            if (deviceAdapterData != null) {
                dcInt = deviceAdapterData.getNewDialCenter();
            }
            // dial market
            if (null != marketStatus && "Y".equals(marketStatus) && dcInt != null && dcInt > 0) {
                HomeOpt homeOpt = new HomeOpt(0, R.mipmap.healthy_clock_dial_market, R.string.string_dial_manage_market);
                homeOpts.add(homeOpt);
            }
            // sport
            if (null != sport && "Y".equals(sport)) {
                HomeOpt homeOpt = new HomeOpt(1, R.mipmap.healthy_fitness, R.string.string_sport);
                homeOpts.add(homeOpt);
            }
            // lesson
            if (null != lesson && "Y".equals(lesson)) {
                HomeOpt homeOpt = new HomeOpt(2, R.mipmap.healthy_lesson, R.string.app_sport_course);
                homeOpts.add(homeOpt);
            }
            // instructions
            if (!TextUtils.isEmpty(instructions)) {
                HomeOpt homeOpt = new HomeOpt(3, R.mipmap.healthy_instructions, R.string.app_manual);
                homeOpts.add(homeOpt);
            }
            homeOptAdapter.notifyDataSetChanged();
        } else {
            homeOpts.clear();
            homeOptAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseBannerDataEmpty() {
        super.onResponseBannerDataEmpty();
        Logger.logInfo(TAG, "onResponseBannerDataEmpty");
        bannerLayout.setVisibility(View.GONE);
    }

    /**
     * Converts server banner items into AmazonBanner entries carrying only an image URL and a
     * link, then shows the row if any exist and hides it otherwise.
     */
    @Override
    public void onResponseBannerDataSuccess(List response) {
        super.onResponseBannerDataSuccess(response);
        amazonBanners = new ArrayList<>();
        if (response != null && response.size() > 0) {
            for (BannerItem item : (List<BannerItem>) response) {
                AmazonBanner ab = new AmazonBanner();
                ab.setImageUrl(item.getPic());
                ab.setLink(item.getLink());
                amazonBanners.add(ab);
            }
        }
        if (amazonBanners != null && amazonBanners.size() != 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            initBanner();
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the blood card. During a measurement the card keeps its measuring look, and each
     * positive reading is also written to the left and right live fields. Every detail with a
     * positive systolic value overwrites the card, so the last such record in list order remains.
     * Without details, the record's averages are shown.
     */
    @Override
    public void onResponseBloodData(BloodData data) {
        super.onResponseBloodData(data);
        Logger.logInfo(TAG, "bloodData = " + data.toString());
        setHealthBackground(bloodBgImage);
        if (!measuring) {
            bloodDataView.setVisibility(View.VISIBLE);
            bloodEmptyView.setVisibility(View.INVISIBLE);
        }
        bloodDetails = data.getBloodDetails();
        if (bloodDetails != null && bloodDetails.size() > 0) {
            for (int i = 0; i < bloodDetails.size(); i++) {
                BloodDetailData bloodDetailData = (BloodDetailData) bloodDetails.get(i);
                int sbp = bloodDetailData.getSBP();
                int dbp = bloodDetailData.getDBP();
                if (sbp > 0) {
                    if (measuring) {
                        TextView tv1 = bloodLayout.findViewById(R.id.tv_blood_left);
                        TextView tv2 = bloodLayout.findViewById(R.id.tv_blood_right);
                        tv1.setText(String.valueOf(sbp));
                        tv2.setText(String.valueOf(dbp));
                    }
                    bloodValueView.setText(sbp + "/" + dbp);
                    bloodDateView.setText(DateUtils.formatTimestamp(bloodDetailData.getTimestamp() + "", getString(R.string.app_date_format3)));
                }
            }
            drawBloodChart();
        } else {
            bloodValueView.setText(data.getAvgSBP() + "/" + data.getAvgDBP());
            bloodDateView.setText(DateUtils.formatTimestamp(data.getTimestamp() + "", getString(R.string.app_date_format3)));
        }
    }

    /**
     * Switches to the empty view only while bloodDetails is still null, so an empty reply after
     * real data keeps the old card.
     */
    @Override
    public void onResponseBloodEmptyData() {
        super.onResponseBloodEmptyData();
        if (bloodDetails == null) {
            bloodDataView.setVisibility(View.INVISIBLE);
            bloodEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A single glucose record is not shown here; it goes back to the presenter with a count of 25.
     */
    @Override
    public void onResponseGlucoseData(GlucoseData data) {
        super.onResponseGlucoseData(data);
        presenter.requestRecentGlucose(data, 25);
    }

    @Override
    public void onResponseGlucoseEmptyData() {
        super.onResponseGlucoseEmptyData();
        if (glucoseList == null) {
            glucoseDataView.setVisibility(View.INVISIBLE);
            glucoseEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the list, draws the chart, then walks every record. Each positive reading, in tenths,
     * overwrites the value and date, so raw 65 shows as 6.5 mmol/L and the last positive record in
     * list order wins. A null or empty list shows 0 mmol/L.
     */
    @Override
    public void onResponseGlucoseListData(List response) {
        setHealthBackground(glucoseBgImage);
        glucoseDataView.setVisibility(View.VISIBLE);
        glucoseEmptyView.setVisibility(View.INVISIBLE);
        glucoseList = response;
        if (glucoseList != null && glucoseList.size() > 0) {
            drawGlucoseChart();
            for (int i = 0; i < glucoseList.size(); i++) {
                GlucoseData glucoseData = (GlucoseData) glucoseList.get(i);
                float glucoseValue = glucoseData.getGlucose();
                glucoseValue = glucoseValue / 10;
                Logger.logInfo(TAG, "value = " + glucoseValue + "time = " + glucoseData.getDateTimes());
                if (glucoseValue > 0) {
                    String formatWeight1 = AppUtils.sizedColorMarkup(" mmol/L", 10.67f, "#676E78");
                    glucoseValueView.setText(AppUtils.parseMarkupText(glucoseValue + formatWeight1));
                    glucoseDateView.setText(DateUtils.formatTimestamp(DateUtils.parseToMillis(glucoseData.getDateTimes()) + "", getString(R.string.app_date_format3)));
                }
            }
        } else {
            String formatWeight1 = AppUtils.sizedColorMarkup(" mmol/L", 10.67f, "#676E78");
            glucoseValueView.setText(AppUtils.parseMarkupText("0" + formatWeight1));
        }
    }

    /**
     * While measuring, only the live value changes and heartDetails keeps its old contents, so
     * resetMeasureState can restore the earlier data view. Otherwise the details are sorted, the
     * last one's value is shown and the chart is redrawn; without details the record's summary
     * heart rate is shown.
     */
    @Override
    public void onResponseHeartData(HeartData data) {
        super.onResponseHeartData(data);
        setHealthBackground(heartBgImage);
        if (measuring) {
            TextView heartValue2View = heartLayout.findViewById(R.id.health_heart_value2);
            heartValue2View.setText(String.valueOf(data.getHeartRate()));
        } else {
            heartDataView.setVisibility(View.VISIBLE);
            heartEmptyView.setVisibility(View.GONE);
            heartDetails = data.getHeartDetails();
            if (heartDetails != null && heartDetails.size() > 0) {
                Collections.sort(heartDetails);
                HeartDetailData heartData2 = (HeartDetailData) heartDetails.get(heartDetails.size() - 1);
                heartValueView.setText(String.valueOf(heartData2.getHeart()));
                heartDateView.setText(DateUtils.formatTimestamp(data.getTimestamp() + "", getString(R.string.app_date_format3)));
                drawHeartChart();
            } else {
                heartValueView.setText(String.valueOf(data.getHeartRate()));
            }
        }
    }

    /**
     * Shows the empty state only while heartDetails is still null.
     */
    @Override
    public void onResponseHeartEmptyData() {
        super.onResponseHeartEmptyData();
        if (heartDetails == null) {
            heartDataView.setVisibility(View.INVISIBLE);
            heartEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A locale change triggers a new banner check, since banners are requested with the app
     * language.
     */
    @Override
    public void onResponseLocaleChanged() {
        super.onResponseLocaleChanged();
        onResponseAmzMac();
    }

    /**
     * Refills the calendar grid in place and recomputes the cycle title from stored preferences.
     * list must not be null, since its size is logged first.
     */
    @Override
    public void onResponseMenstrual(List list) {
        Logger.logTagged(TAG, "onResponseMenstrual" + list.size());
        setHealthBackground(femaleBgImage);
        femaleDataView.setVisibility(View.VISIBLE);
        femaleEmptyView.setVisibility(View.INVISIBLE);
        menstrualList.clear();
        menstrualList.addAll(list);
        menstrualAdapter.notifyDataSetChanged();
        refreshMenstrualCycle();
    }

    @Override
    public void onResponseMenstrualEmpty() {
        Logger.logTagged(TAG, "onResponseMenstrualEmpty");
        femaleDataView.setVisibility(View.INVISIBLE);
        femaleEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Daily oxygen summaries. The chart is drawn first, then the last record with a positive value
     * sets the card, so values 97, 0, 95 leave 95%. A null or empty list shows 0%.
     */
    @Override
    public void onResponseOxygen(List response) {
        setHealthBackground(oxygenBgImage);
        oxygenDataView.setVisibility(View.VISIBLE);
        oxygenEmptyView.setVisibility(View.INVISIBLE);
        bloodOxygenList = response;
        if (bloodOxygenList != null && bloodOxygenList.size() > 0) {
            drawOxygenChart();
            for (int i = 0; i < bloodOxygenList.size(); i++) {
                BloodOxygen bloodOxygen = (BloodOxygen) bloodOxygenList.get(i);
                int oxygenValue = bloodOxygen.getValue();
                if (oxygenValue > 0) {
                    oxygenValueView.setText(oxygenValue + "%");
                    oxygenDateView.setText(DateUtils.formatTimestamp(DateUtils.parseToMillis(bloodOxygen.getDateTime()) + "", getString(R.string.app_date_format3)));
                }
            }
        } else {
            oxygenValueView.setText("0%");
        }
    }

    /**
     * Detailed oxygen readings. The last reading, if positive, sets the card, and during a
     * measurement the live field too. The detail chart then replaces whatever drawOxygenChart put
     * into the shared oxygenChart.
     */
    @Override
    public void onResponseOxygenData(OxygenData data) {
        super.onResponseOxygenData(data);
        setHealthBackground(oxygenBgImage);
        if (!measuring) {
            oxygenDataView.setVisibility(View.VISIBLE);
            oxygenEmptyView.setVisibility(View.INVISIBLE);
        }
        if (data != null) {
            oxygenDetails = data.getOxygenDetailDataList();
            if (oxygenDetails != null && oxygenDetails.size() > 0) {
                OxygenDetailData oxygenData = (OxygenDetailData) oxygenDetails.get(oxygenDetails.size() - 1);
                if (oxygenData != null) {
                    int oxygenValue = oxygenData.getOxygen();
                    Logger.logInfo(TAG, "value = " + oxygenValue + "time = " + oxygenData.getDateTimes());
                    if (oxygenValue > 0) {
                        if (measuring) {
                            TextView oxygenValue2View = oxygenLayout.findViewById(R.id.health_oxygen_value2);
                            oxygenValue2View.setText(oxygenValue + "%");
                        }
                        oxygenValueView.setText(oxygenValue + "%");
                        oxygenDateView.setText(DateUtils.formatTimestamp(DateUtils.parseToMillis(oxygenData.getDateTimes()) + "", getString(R.string.app_date_format3)));
                    }
                }
            }
            if (oxygenDetails != null) {
                drawOxygenDetailChart();
            }
        }
    }

    /**
     * Goes empty only while neither oxygen source has produced data.
     */
    @Override
    public void onResponseOxygenEmptyData() {
        super.onResponseOxygenEmptyData();
        if (bloodOxygenList == null && oxygenDetails == null) {
            oxygenDataView.setVisibility(View.INVISIBLE);
            oxygenEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the sleep card: the total of light and deep sleep in hours and minutes, and a
     * four-part bar of deep, light, REM and awake time.
     */
    @Override
    public void onResponseSleepData(SleepData data) {
        super.onResponseSleepData(data);
        Logger.logTagged(TAG, "sleepData = " + data.toString());
        setHealthBackground(sleepBgImage);
        sleepDataView.setVisibility(View.VISIBLE);
        sleepEmptyView.setVisibility(View.INVISIBLE);
        sleepData = data;

        int lightSleepTime = sleepData.getLightSleepDuration();
        int deepSleepTime = sleepData.getDeepSleepDuration();
        int awakeSleepTime = sleepData.getAwakeDuration();
        // Awake time shows in the bar but is not part of the total.
        int totalSleepTime = lightSleepTime + deepSleepTime;
        // A quarter of light sleep, by integer division, is shown as REM and the rest as light:
        // 18000 light gives 4500 REM and 13500 light.
        int totalLightSleepTime = lightSleepTime - lightSleepTime / 4;
        int remSleepTime = lightSleepTime / 4;

        // The total is divided by 60 twice. Light 18000 plus deep 7200 is 25200, which becomes 420
        // and then 7 and 0.
        totalSleepTime = totalSleepTime / 60;
        int hour = totalSleepTime / 60;
        int minute = totalSleepTime % 60;

        sleepDateView.setText(DateUtils.formatTimestamp(data.getTimestamp() + "", getString(R.string.app_date_format3)));
        sleepValueView.setText(hour + "");
        sleepValue2View.setText(minute + "");

        float[] weights = new float[]{deepSleepTime, totalLightSleepTime, remSleepTime, awakeSleepTime};
        sleepProgressView.setWeights(weights);
        sleepProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponseSleepEmptyData() {
        super.onResponseSleepEmptyData();
        // Keeps an earlier sleep record on screen; the empty look appears only while sleepData is
        // null.
        if (sleepData == null) {
            sleepProgressView.setVisibility(View.INVISIBLE);
            sleepDataView.setVisibility(View.INVISIBLE);
            sleepEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the exercise card. Types in SportTypeManager's extra list show distance and pace and
     * may draw a map, but for device type 8 the types 11, 20, 50 and 51 leave that group. Other
     * types show calories and hide pace and map. A route comes from the trajectory details when
     * present, else from the GPS coordinate list, else the map hides.
     */
    @Override
    public void onResponseSportData(SportDetailData data) {
        super.onResponseSportData(data);
        exerciseDataView.setVisibility(View.VISIBLE);
        exerciseEmptyView.setVisibility(View.INVISIBLE);
        sportDetail = data;
        exerciseDateView.setText(DateUtils.formatTimestamp(data.getSportTimes() + "", getString(R.string.app_date_format3)));
        exerciseTypeView.setText(SportTypeManager.getInstance().lookupTypeName(data.getSportType()));
        int sportType = sportDetail.getSportType();
        List<Integer> extraList = Arrays.asList(SportTypeManager.getInstance().getExtraTypes());
        boolean containsFlag = extraList.contains(sportType);
        List<Integer> bleExtraList = Arrays.asList(11, 20, 50, 51);
        if (WearBleManager.getInstance().getDeviceType() == 8 && bleExtraList.contains(sportType)) {
            containsFlag = false;
        }
        if (containsFlag) {
            paceUnitView.setVisibility(View.VISIBLE);
            paceView.setVisibility(View.VISIBLE);
            boolean bool = (boolean) SPUtils.getUserPreference(context, "metric", true);
            // Distance is divided by 1000, and scaled by 0.62137 when the metric preference is
            // false: 5000 shows 5.0 or 3.11.
            exerciseValueView.setText(String.valueOf(LocaleUtils.roundTo(bool ? data.getDistance() / 1000 : data.getDistance() / 1000 * 0.62137, 2)));
            exerciseUnitView.setText(context.getString(bool ? R.string.string_distance_unit : R.string.string_distance_unit_metric));

            // 配速 = duration / distanceInKm
            int pace = 0;
            // Pace is duration per 1000 units of the possibly scaled distance, so duration 1800
            // over 5000 gives 1800 / 5 = 360 for LocaleUtils.formatPace; zero distance leaves pace
            // at 0.
            double distance = bool ? data.getDistance() : data.getDistance() * 0.62137;
            if (distance != 0) {
                double distKm = distance / 1000;
                pace = (int) (data.getDuration() / distKm);
            }
            paceView.setText(LocaleUtils.formatPace(pace));
            paceUnitView.setText("/" + (bool ? context.getString(R.string.string_distance_unit) : context.getString(R.string.string_distance_unit_metric)));
        } else {
            exerciseValueView.setText(String.valueOf(LocaleUtils.roundTo(data.getCalorie(), 2)));
            exerciseUnitView.setText(context.getString(R.string.string_calorie_unit));
            paceUnitView.setVisibility(View.INVISIBLE);
            paceView.setVisibility(View.INVISIBLE);
            mapContainer.setVisibility(View.INVISIBLE);
        }
        // 绘制轨迹
        List<LatLng> latList = new ArrayList<>();
        String strTrue = data.getSportTrajectoryDetails();
        String strFake = data.getGpsCoordinateArr();
        if (!TextUtils.isEmpty(strTrue)) {
            // Records are comma-separated and fields pipe-separated. Records with fewer than four
            // fields, or with a zero latitude or longitude, are skipped.
            String[] str = strTrue.split(",");
            if (str.length > 0) {
                for (String s : str) {
                    String[] parts = s.split("\\|");
                    if (parts.length >= 4) { // 确保至少有4个元素
                        double lat = Double.parseDouble(parts[2]); // 纬度 (lat)
                        double lng = Double.parseDouble(parts[3]); // 经度 (lng)
                        if (lat != 0 && lng != 0) {
                            latList.add(new LatLng(lat, lng));
                        }
                    }
                }
                // 绘制轨迹
                drawRoute(latList);
            }
        } else if (!TextUtils.isEmpty(strFake)) {
            String[] str = strFake.split(",");
            if (str.length > 0) {
                // Records are ordered by their first field read as a long, so a non-numeric first
                // field throws.
                Arrays.sort(str, new Comparator<String>() {
                    @Override
                    public int compare(String s1, String s2) {
                        long t1 = Long.parseLong(s1.split("\\|")[0]);
                        long t2 = Long.parseLong(s2.split("\\|")[0]);
                        return Long.compare(t1, t2); // Ascending order
                    }
                });
                for (String s : str) {
                    String[] parts = s.split("\\|");
                    // Coordinates are integers in millionths of a degree, so 12345678 becomes
                    // 12.345678.
                    double lat = (Integer.parseInt(parts[1])) / 1000000.00; // 纬度 (lat)
                    double lng = (Integer.parseInt(parts[2])) / 1000000.00; // 经度 (lng)
                    if (lat != 0 && lng != 0) {
                        latList.add(new LatLng(lat, lng));
                    }
                }
                // 绘制轨迹
                drawRoute(latList);
            }
        } else {
            mapContainer.setVisibility(View.INVISIBLE);
        }
        // Duration is written for every record, whichever display branch ran.
        durationView.setText(DateUtils.formatDuration(data.getDuration()));
    }

    /**
     * Shows the empty exercise card, still labelling the unit from the metric preference.
     */
    @Override
    public void onResponseSportEmptyData() {
        super.onResponseSportEmptyData();
        boolean bool = (boolean) SPUtils.getUserPreference(context, "metric", true);
        exerciseUnitView.setText(bool ? context.getString(R.string.string_distance_unit) : context.getString(R.string.string_distance_unit_metric));
        exerciseDataView.setVisibility(View.INVISIBLE);
        exerciseEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Only a record whose timestamp equals DateUtils.parseDayStart of today updates the card;
     * other days are ignored. All three rings use the step goal, 5000 by default, as their maximum
     * and today's steps as their value. The distance is kept in totalDistance and shown the same
     * way refreshDistance shows it.
     */
    @Override
    public void onResponseStepData(StepData data) {
        super.onResponseStepData(data);
        if (data.getTimestamp() == DateUtils.parseDayStart(DateUtils.formatDate(new Date()))) {
            int stepGoalValue = (int) SPUtils.getUserPreference(context, "step_goal", 5000);
            stepProgressView.setMaxValue(stepGoalValue);
            stepProgressView.setValue(data.getTotalStep());
            distanceProgressView.setMaxValue(stepGoalValue);
            distanceProgressView.setValue(data.getTotalStep());
            calorieProgressView.setMaxValue(stepGoalValue);
            calorieProgressView.setValue(data.getTotalStep());

            stepValueView.setText(String.valueOf(data.getTotalStep()));
            stepCalorieView.setText(String.valueOf(LocaleUtils.roundTo(data.getTotalCalorie(), 2)));
            int progressPercent = data.getTotalStep() * 100 / stepGoalValue;
            totalDistance = data.getTotalDistance();
            boolean bool = (boolean) SPUtils.getUserPreference(context, "metric", true);
            stepDistanceView.setText(String.valueOf(LocaleUtils.roundTo(bool ? totalDistance : totalDistance * 0.62137, 2)));
        }
    }

    @Override
    public void onResponseStepEmptyData() {
        super.onResponseStepEmptyData();
    }

    /**
     * Daily temperature list. The last positive value in list order sets the card, converted to
     * Fahrenheit when the temperature preference is false, so 36.5 becomes 97.7. A null or empty
     * list shows 0 with the chosen sign.
     */
    @Override
    public void onResponseTemperatureData(List data) {
        setHealthBackground(temperatureBgImage);
        temperatureDataView.setVisibility(View.VISIBLE);
        temperatureEmptyView.setVisibility(View.INVISIBLE);
        temperatureList = data;
        if (temperatureList != null && temperatureList.size() > 0) {
            drawTempChart();
            for (int i = 0; i < temperatureList.size(); i++) {
                Tempature tempature = (Tempature) temperatureList.get(i);
                double temperatureValue = tempature.getValue();
                Logger.logInfo(TAG, "value = " + temperatureValue + "time = " + tempature.getDateTime());
                if (temperatureValue > 0) {
                    boolean bool = (boolean) SPUtils.getUserPreference(context, "temperature", true);
                    String temp = "\u2103";  // 摄氏度 °C

                    if (!bool) {
                        temp = "\u2109";  // 华氏度 °F
                        temperatureValue = LocaleUtils.roundTo(((temperatureValue * 9 / 5) + 32), 2);
                    }
                    temperatureValueView.setText(temperatureValue + " " + temp);
                    temperatureDateView.setText(DateUtils.formatTimestamp(DateUtils.parseToMillis(tempature.getDateTime()) + "", getString(R.string.app_date_format3)));
                }
            }
        } else {
            temperatureValueView.setText("0 " + ((boolean) SPUtils.getUserPreference(context, "temperature", true) ? "\u2103" : "\u2109"));
        }
    }

    @Override
    public void onResponseTemperatureEmptyData() {
        super.onResponseTemperatureEmptyData();
        // Blanks the card only while neither temperature source has produced data.
        if (temperatureData == null && temperatureList == null) {
            temperatureDataView.setVisibility(View.INVISIBLE);
            temperatureEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The last list element is the weight shown. With the metric preference it is shown in the
     * first weight unit to one decimal; otherwise it goes through AppUtils.kilogramsToPounds
     * first. An empty reply shows the empty card only while no weights are stored.
     */
    @Override
    public void onResponseWeight(List list) {
        Logger.logInfo(TAG, "onResponseWeight:" + list);
        if (list != null && list.size() > 0) {
            weightList = list;
            setHealthBackground(weightBgImage);
            weightDataView.setVisibility(View.VISIBLE);
            weightEmptyView.setVisibility(View.INVISIBLE);
            Weight weight = (Weight) list.get(list.size() - 1);
            weightDateView.setText(DateUtils.formatTimestamp(weight.getTimestamp() + "", getString(R.string.app_date_format3)));
            boolean bool = (boolean) SPUtils.getUserPreference(context, "metric", true);
            if (bool) {
                weightUnitView.setText(R.string.app_weight_unit);
                weightValueView.setText("" + AppUtils.roundToOneDecimal(weight.getWeight()));
            } else {
                weightUnitView.setText(R.string.app_weight_unit2);
                weightValueView.setText("" + AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(weight.getWeight())));
            }
            drawWeightChart();
        } else {
            if (weightList == null) {
                showWeightEmpty();
            }
        }
    }

    /**
     * Runs each time the screen resumes. If the day has changed since currentDate was set,
     * placeholders reset, and with a connected watch and a loaded profile a sync is requested for
     * device types 9 and 10 or 1, 3 and 7. Data is then requested, capability flags re-applied and
     * the card order rebuilt, before the map resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshDistance();
        // Comparing formatted dates catches a midnight crossing while the fragment was in the
        // background.
        boolean diff = !DateUtils.formatDate(new Date()).equals(currentDate);
        if (diff) {
            resetPlaceholders();
            resetStats();
            if (WearBleManager.getInstance().getConnectState() == 2 && UserOperationManager.get().getServerUserInfo() != null) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                if (9 == WearBleManager.getInstance().getDeviceType() || 10 == WearBleManager.getInstance().getDeviceType()) {
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_frk_data"));
                } else if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3 || WearBleManager.getInstance().getDeviceType() == 7) {
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_ble_data"));
                }
            }
        }
        requestHomeData();

        onDeviceAdapterInfoChanged();
        refreshHealthOrder();
        // MapView needs the host's lifecycle calls: onCreate in initWidgets, onResume here, onPause
        // in onPause and onDestroy in onDestroyView.
        if (mapView != null) {
            mapView.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected HealthDataView10 createPresenter() {
        return new BannerClickPresenter(this);
    }

    /**
     * Re-renders the distance, re-checks the weather temperatures, and requests step and
     * temperature data again so those cards redraw under the current unit preferences.
     */
    @Override
    public void onMetricChanged() {
        Logger.logTagged(HealthFragment.class.getSimpleName(), "onResponseChangeMetric");
        super.onMetricChanged();
        refreshDistance();
        updateTemperatureUnit();
        presenter.requestStepData(currentDate);
        presenter.requestRecentTempature();
    }

    @Override
    public void onSleepGoalChanged() {
        super.onSleepGoalChanged();
    }

    /**
     * Sets the new maximum on the step ring, then re-applies its current value so it redraws
     * against the new goal. The distance and calorie rings keep their old maximum until the next
     * step data.
     */
    @Override
    public void onStepGoalChanged() {
        super.onStepGoalChanged();
        int stepGoalValue = (int) SPUtils.getUserPreference(context, "step_goal", 5000);
        stepGoalView.setText("" + stepGoalValue);
        stepProgressView.setMaxValue(stepGoalValue);
        stepProgressView.setValue(stepProgressView.getValue());
    }

    /**
     * A failed connection during a measurement ends it with a toast and returns the card to idle.
     */
    @Override
    public void onConnectFail() {
        super.onConnectFail();
        deviceStateIcon.setSelected(false);
        if (measuring) {
            showToast(getString(R.string.connect_fail));
            resetMeasureState();
        }
    }

    /**
     * Marks the device bound and connected, then schedules one banner re-check 500 ms later,
     * replacing any that is still pending.
     */
    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        deviceBound = true;
        deviceStateIcon.setSelected(true);
        deviceStateIcon.removeCallbacks(amazonRefreshTask);
        deviceStateIcon.postDelayed(amazonRefreshTask, 500);
    }

    @Override
    public void onConnecting() {
        super.onConnecting();
        deviceStateIcon.setSelected(false);
    }

    /**
     * Only today's record updates the value, preferring the first detail's body temperature over
     * the summary figure. Storing the record also stops onResponseTemperatureEmptyData from
     * blanking the card later.
     */
    @Override
    public void onResponseTemperatureData(TemperatureData data) {
        Logger.logTagged(HealthFragment.class.getSimpleName(), "onResponseTemperatureData");
        super.onResponseTemperatureData(data);

        temperatureData = data;
        setHealthBackground(temperatureBgImage);
        temperatureDataView.setVisibility(View.VISIBLE);
        temperatureEmptyView.setVisibility(View.INVISIBLE);

        if (data.getTimestamp() == DateUtils.parseDayStart(DateUtils.formatDate(new Date()))) {
            boolean bool = (boolean) SPUtils.getUserPreference(context, "temperature", true);
            Logger.logTagged(HealthFragment.class.getSimpleName(), "temperature bool:" + bool);
            String temp = "\u2103";  // 摄氏度 °C
            List<TemperatureDetailData> tempDetailData = data.getTempDetailData();
            double temperatureValue = 0;
            if (tempDetailData != null && tempDetailData.size() > 0) {
                temperatureValue = tempDetailData.get(0).getBodyTemp();
            } else {
                temperatureValue = data.getBodyTemp();
            }
            // Converted with F = C × 9/5 + 32 and rounded to two places, so 36.5 becomes 97.7.
            if (!bool) {
                temp = "\u2109";  // 华氏度 °F
                temperatureValue = LocaleUtils.roundTo(((temperatureValue * 9 / 5) + 32), 2);
            }
            temperatureValueView.setText(temperatureValue + " " + temp);
        }
    }
}
