/*
 * Shows one health metric (steps, sleep, heart rate, blood pressure or blood oxygen, chosen by the
 * "type" argument 101–105) for a day, week or month (the "position" argument 0, 1 or 2) as a
 * ViewPager that pages back in time, with the newest period at index 1000. loadData anchors the
 * date fields on today and asks the presenter for the current period. Each response builds a page
 * view, and addPageView files it under the index returned in getCount, then steps the date fields
 * back one period and requests again until five distinct dates exist. Paging below the lowest page
 * reached requests one more earlier period, and live Bluetooth samples refresh the newest page. On
 * the day tab a button sends measure start/stop commands, guarded by a ten-second timeout that
 * device responses cancel.
 */
package com.lanremex.WearPro.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cunoraz.gifview.library.GifView;
import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.HealthDetailAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataFragment;
import com.lanremex.WearPro.bean.dao.BloodData;
import com.lanremex.WearPro.bean.dao.DeviceAdapterData;
import com.lanremex.WearPro.bean.dao.HeartData;
import com.lanremex.WearPro.bean.dao.OxygenData;
import com.lanremex.WearPro.bean.dao.StepData;
import com.lanremex.WearPro.bean.health.HealthBloodDetailData;
import com.lanremex.WearPro.bean.health.HealthHeartDetailData;
import com.lanremex.WearPro.bean.health.HealthOxygenDetailData;
import com.lanremex.WearPro.bean.health.HealthSleepDetailData;
import com.lanremex.WearPro.bean.health.HealthStepDetailData;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.data.AppDataManager;
import com.lanremex.WearPro.presenter.contract.HealthDetailPresenter;
import com.lanremex.WearPro.presenter.contract.HealthDetailView;
import com.lanremex.WearPro.presenter.impl.HealthDetailPresenterImpl;
import com.lanremex.WearPro.utils.DateUtils;
import com.lanremex.WearPro.utils.Logger;
import com.lanremex.WearPro.utils.SpUtils;
import com.lanremex.WearPro.mvp.view.activity.HealthDetailActivity;
import com.lanremex.WearPro.widgets.ColumnChartView;
import com.lanremex.WearPro.widgets.SleepChartView;
import com.lanremex.WearPro.widgets.SleepHistogramView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HealthDetailFragment extends BaseBluetoothDataFragment<HealthDetailPresenter>
        implements HealthDetailView, ViewPager.OnPageChangeListener, HealthDetailActivity.FragmentBackListener {

    private static final String logTag = HealthDetailFragment.class.getSimpleName();

    /**
     * Holds the page views; the length of its getViews array is the limit checked before paging
     * right in onClick and onPageScrollStateChanged.
     */
    private HealthDetailAdapter adapter;
    private ViewPager viewPager;
    private ConstraintLayout startLayout;
    private Button startButton;
    private ImageView startImageView;
    private TextView dataTextView;
    private TextView unitTextView;
    private TextView selectDayView;
    private ImageView turnLeftView;
    private ImageView turnRightView;
    /**
     * Shared by every date string this class stores or parses (selectedDate, today, the week and
     * month bounds). The fixed English locale keeps the written and parsed strings independent of
     * the device language.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Dates already turned into pages. addPageView uses it to tell a first load, which is counted
     * and stored, from a refresh of a page that already exists.
     */
    private ArrayList<String> loadedDates = new ArrayList<>();
    /**
     * Indexed by pager position, newest at 1000. onPageSelected shows the entry for the selected
     * page as the date label. Slots never loaded stay null and show as blank.
     */
    private String[] dateLabels = new String[1001];
    /**
     * Page views by pager position, handed to the adapter as a whole once five distinct dates are
     * loaded. Slots never loaded stay null.
     */
    private View[] dateViews = new View[1001];
    /**
     * Today and today's week and month bounds are set once in resetToToday. Unlike weekFirstDay
     * and its siblings they never move as earlier pages load, so the live-sample handlers use them
     * to decide whether a sample belongs to the newest page.
     */
    private String todayDate;
    private String weekStartDate;
    private String weekEndDate;
    private String monthStartDate;
    private String monthEndDate;
    /**
     * Pager index of the next request. It starts at the newest page and drops by one for each
     * earlier period requested. Example: after the initial five responses (1000 down to 996) it is
     * 996.
     */
    private int currentItem = 1000;
    /**
     * Pager index of the current period. Responses for this index are cached for live updates, and
     * live samples are built with it as their page index.
     */
    private int centerPosition = 1000;
    /**
     * Count of distinct dates loaded; prefetching in addPageView continues while it is below five.
     */
    private int loadedCount = 0;
    /**
     * Date of the next day request. On the week and month tabs it holds the day before the
     * previous period's first day and is the input to updateWeekRange and updateMonthRange.
     */
    private String selectedDate;
    /**
     * Metric code from the "type" argument (101 step, 102 sleep, 103 heart, 104 blood pressure,
     * 105 oxygen). Every switch in this class branches on it.
     */
    private int detailType;
    /**
     * Period tab from the "position" argument: 0 day, 1 week, 2 month.
     */
    private int pagePosition;
    /**
     * Bounds of the week or month being requested next. They move back one period each time an
     * earlier page is requested.
     */
    private String weekFirstDay;
    private String weekLastDay;
    private String monthFirstDay;
    private String monthLastDay;
    /**
     * Lowest page the user has selected. onPageSelected returns before updating it on any move
     * that doesn't go lower, so it never rises. Live updates reach the newest page only while it
     * still equals centerPosition.
     */
    private int lastPage = 1000;
    /**
     * Set by onPageSelected and cleared on every scroll-state change, so at IDLE it tells whether
     * the last gesture actually changed page.
     */
    private boolean pageSelectedFlag = false;
    /**
     * Read from the "metric" preference in initData. When false, createStepView scales the shown
     * distance by 0.62137.
     */
    private boolean useMetric = true;
    /**
     * Latest response for the newest page, one per metric. The week and month live-sample branches
     * need it as their base and return early while it is null.
     */
    private HealthStepDetailData cachedStepData;
    private HealthHeartDetailData cachedHeartData;
    private HealthBloodDetailData cachedBloodData;
    private HealthOxygenDetailData cachedOxygenData;
    /**
     * True from a device start response until an end, error, busy or not-supported response, or
     * the timeout. It decides whether the button sends start or stop.
     */
    private boolean measuring = false;
    private GifView startGifView;

    /**
     * Used only to post and remove timeoutRunnable; handleMessage adds nothing. It is bound to the
     * main looper, so the runnable runs on the UI thread.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Runs ten seconds after a start or stop command unless a measurement callback removes it
     * first. It re-enables the button and clears measuring so the user can retry.
     */
    private Runnable timeoutRunnable = () -> {
        if (getActivity() != null){
            // getActivity is checked because the fragment may already be detached. On the main
            // thread runOnUiThread runs the block at once.
            getActivity().runOnUiThread(() -> {
                showToast(getString(R.string.string_timeout));
                startButton.setEnabled(true);
                measuring = false;
                startGifView.pause();
            });
        }
    };

    /**
     * Both arguments are read back in initData. A fragment built without them gets type 0 and
     * position 0, which match no metric, so no data is ever requested.
     */
    public static HealthDetailFragment newInstance(int type, int position) {
        HealthDetailFragment fragment = new HealthDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout so it cannot touch views or show a toast after the fragment is
        // destroyed.
        if (timeoutHandler != null){
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        // Unregisters the back listener set in initData, so the activity keeps no reference to a
        // destroyed fragment.
        if (context instanceof HealthDetailActivity){
            ((HealthDetailActivity) context).setOnFragmentBackListener(null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Records that this gesture changed page, which stops onPageScrollStateChanged from
        // showing the end-of-data toast.
        pageSelectedFlag = true;
        // Shows the date string addPageView stored for that page, or blank for a page never
        // loaded.
        selectDayView.setText(TextUtils.isEmpty(dateLabels[position])? "" : dateLabels[position]);
        // Moves to a page at or above the lowest page reached need nothing new, because those
        // pages were already requested.
        if (position >= lastPage){
            return;
        }
        // Steps the request fields one period back from the oldest period requested. Example on
        // the day tab: after the initial load selectedDate is four days before today, so swiping
        // from 1000 to 999 requests the fifth day back at index 995, keeping a lead of four pages.
        if (pagePosition == 0){
            setPreviousDate(selectedDate);
        } else if (pagePosition == 1) {
            // The day before weekFirstDay falls in the previous week, and updateWeekRange then
            // derives that week's bounds from selectedDate. The month branch works the same way
            // with monthFirstDay.
            setPreviousDate(weekFirstDay);
            updateWeekRange(selectedDate);
        } else if (pagePosition == 2) {
            setPreviousDate(monthFirstDay);
            updateMonthRange(selectedDate);
        }
        // currentItem must match the request so the response lands at the right index. Storing
        // position as lastPage makes the next request wait until the user goes lower still.
        currentItem--;
        requestData();
        lastPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Coming to rest without a page change while on the last adapter page means the user tried
        // to swipe past the newest period.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (!pageSelectedFlag && viewPager.getCurrentItem() + 1 >= adapter.getViews().length){
                Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
            }
        }
        // Cleared on every state change, so the flag only covers a selection made since the
        // previous state.
        pageSelectedFlag = false;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments detailType and pagePosition keep their default 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailType = bundle.getInt("type");
            pagePosition = bundle.getInt("position");
        }

        Logger.debug(logTag, "initView = " + pagePosition + " ; " + detailType);

        selectDayView = rootView.findViewById(R.id.health_detail_select_day_tv);
        viewPager = rootView.findViewById(R.id.health_detail_viewPager);
        startLayout = rootView.findViewById(R.id.detail_start_layout);
        startButton = rootView.findViewById(R.id.detail_start_btn);
        startGifView = rootView.findViewById(R.id.detail_start_gv);
        startImageView = rootView.findViewById(R.id.detail_start_iv);
        dataTextView = rootView.findViewById(R.id.detail_start_data_tv);
        unitTextView = rootView.findViewById(R.id.detail_start_unit_tv);
        // This fragment is both the page-change listener and, via the three setOnClickListener
        // calls below, the click listener. Its onClick routes the clicks.
        viewPager.addOnPageChangeListener(this);

        turnLeftView = rootView.findViewById(R.id.turn_left);
        turnRightView = rootView.findViewById(R.id.turn_right);

        turnLeftView.setOnClickListener(this);
        turnRightView.setOnClickListener(this);
        startButton.setOnClickListener(this);

        // The adapter starts without views and receives them from addPageView. The pager is parked
        // on the newest index and keeps one page on each side.
        adapter = new HealthDetailAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentItem);
        viewPager.setOffscreenPageLimit(1);

        // SpUtils returns an Object that is cast to Boolean. It defaults to metric when the
        // preference is unset.
        useMetric = (Boolean) SpUtils.get(context, "metric", true);

        // Lets the activity route back presses to onBack; onDestroy removes it again.
        if (context instanceof HealthDetailActivity){
            ((HealthDetailActivity) context).setOnFragmentBackListener(this);
        }
    }

    @Override
    protected HealthDetailPresenter createPresenter() {
        return new HealthDetailPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_detail;
    }

    @Override
    protected void loadData() {
        // resetToToday must run before updateDateLabel and requestData. Both read selectedDate and
        // the week and month bounds, which are null until it sets them.
        updateTurnIcons();
        updateStartLayout();
        resetToToday();
        updateDateLabel();
        requestData();
    }

    @Override
    protected void onFragmentHidden() {
    }

    private void resetToToday() {
        // Today anchors both the moving request fields and the fixed fields used to filter live
        // samples.
        Calendar todayCalendar = Calendar.getInstance();
        selectedDate = dateFormat.format(todayCalendar.getTime());
        todayDate = selectedDate;
        updateWeekRange(selectedDate);
        updateMonthRange(selectedDate);
        // These copies of today's week and month bounds stay fixed while weekFirstDay and the
        // others move back with each earlier request.
        weekStartDate = weekFirstDay;
        weekEndDate = weekLastDay;
        monthStartDate = monthFirstDay;
        monthEndDate = monthLastDay;
    }

    /**
     * Returns the measure panel to its idle look: the animation is shown, and the reading is
     * hidden and reset to "--".
     */
    private void resetMeasureViews() {
        dataTextView.setVisibility(View.GONE);
        dataTextView.setText("--");
        unitTextView.setVisibility(View.GONE);
        startGifView.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the arrow icons for the metric. Unknown types keep the icons from the layout.
     */
    private void updateTurnIcons() {
        switch (detailType) {
            case 101: // step
                turnLeftView.setImageResource(R.mipmap.icon_ecg_forward);
                turnRightView.setImageResource(R.mipmap.icon_ecg_backward);
                break;
            case 102: // sleep
                turnLeftView.setImageResource(R.mipmap.icon_sleep_forward);
                turnRightView.setImageResource(R.mipmap.icon_sleep_backward);
                break;
            case 103: // hr
                turnLeftView.setImageResource(R.mipmap.icon_heart_forward);
                turnRightView.setImageResource(R.mipmap.icon_heart_backward);
                break;
            case 104: // bp
                turnLeftView.setImageResource(R.mipmap.icon_pressure_forward);
                turnRightView.setImageResource(R.mipmap.icon_pressure_backward);
                break;
            case 105: // bo
                turnLeftView.setImageResource(R.mipmap.icon_oxygen_forward);
                turnRightView.setImageResource(R.mipmap.icon_oxygen_backward);
                break;
            default:
                break;
        }
    }

    private void updateStartLayout() {
        // The measure panel appears only on the day tab and only when device capability data is
        // available. Otherwise it stays hidden.
        if (pagePosition != 0) {
            startLayout.setVisibility(View.GONE);
            return;
        }
        DeviceAdapterData adapterData = AppDataManager.getInstance().getDeviceAdapterData();
        if (adapterData == null) {
            startLayout.setVisibility(View.GONE);
            return;
        }
        // Step and sleep have no on-demand measurement. Heart, blood pressure and oxygen show the
        // panel only when the device reports it can start that measurement.
        switch (detailType) {
            case 101:
            case 102:
                startLayout.setVisibility(View.GONE);
                break;
            case 103:
                resetMeasureViews();
                startImageView.setImageResource(R.mipmap.ic_heart_start_bg);
                startGifView.setGifResource(R.mipmap.ic_heart_rate_measuring);
                startButton.setTextColor(context.getResources().getColor(R.color.color_heart_start_btn_text));
                startLayout.setVisibility(adapterData.getHeartStart() ? View.VISIBLE : View.GONE);
                break;
            case 104:
                resetMeasureViews();
                startImageView.setImageResource(R.mipmap.ic_blood_pressure_start_bg);
                startGifView.setGifResource(R.mipmap.ic_blood_pressure_measuring);
                startButton.setTextColor(context.getResources().getColor(R.color.color_pressure_start_btn_text));
                startLayout.setVisibility(adapterData.getBloodPressureStart() ? View.VISIBLE : View.GONE);
                break;
            case 105:
                resetMeasureViews();
                startImageView.setImageResource(R.mipmap.ic_blood_oxygen_start_bg);
                startGifView.setGifResource(R.mipmap.ic_blood_oxygen_measuring);
                startButton.setTextColor(context.getResources().getColor(R.color.color_oxygen_start_btn_text));
                startLayout.setVisibility(adapterData.getBloodOxygenStart() ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on tab and metric to one of fifteen presenter calls, each passing currentItem.
     * The presenter returns it as getCount, and addPageView uses that as the page index. Day
     * requests pass selectedDate, while week and month requests pass the range bounds. Any other
     * combination sends nothing.
     */
    private void requestData() {
        if (pagePosition == 0) { // day
            if (detailType == 101) { // step
                presenter.requestDayStepData(selectedDate, currentItem);
            } else if (detailType == 102) { // sleep
                presenter.requestDaySleepData(selectedDate, currentItem);
            } else if (detailType == 103) { // hr
                presenter.requestDayHeartData(selectedDate, currentItem);
            } else if (detailType == 104) { // bp
                presenter.requestDayBloodData(selectedDate, currentItem);
            } else if (detailType == 105) { // bo
                presenter.requestDayOxygenData(selectedDate, currentItem);
            }
        } else if (pagePosition == 1) { // week
            if (detailType == 101) { // step
                presenter.requestWeekStepData(weekFirstDay, weekLastDay, currentItem);
            } else if (detailType == 102) { // sleep
                presenter.requestWeekSleepData(weekFirstDay, weekLastDay, currentItem);
            } else if (detailType == 103) { // hr
                presenter.requestWeekHeartData(weekFirstDay, weekLastDay, currentItem);
            } else if (detailType == 104) { // bp
                presenter.requestWeekBloodData(weekFirstDay, weekLastDay, currentItem);
            } else if (detailType == 105) { // bo
                presenter.requestWeekOxygenData(weekFirstDay, weekLastDay, currentItem);
            }
        } else if (pagePosition == 2) { // month
            if (detailType == 101) { // step
                presenter.requestMonthStepData(monthFirstDay, monthLastDay, currentItem);
            } else if (detailType == 102) { // sleep
                presenter.requestMonthSleepData(monthFirstDay, monthLastDay, currentItem);
            } else if (detailType == 103) { // hr
                presenter.requestMonthHeartData(monthFirstDay, monthLastDay, currentItem);
            } else if (detailType == 104) { // bp
                presenter.requestMonthBloodData(monthFirstDay, monthLastDay, currentItem);
            } else if (detailType == 105) { // bo
                presenter.requestMonthOxygenData(monthFirstDay, monthLastDay, currentItem);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateDateLabel() {
        // Label for the initial newest page. A day shows as yyyy/MM/dd, a week as its first and
        // last day joined by "-", and a month as the yyyy-MM prefix of its first day.
        if (pagePosition == 0) {
            selectDayView.setText(selectedDate.replace("-", "/"));
        } else if (pagePosition == 1) {
            selectDayView.setText(weekFirstDay.replace("-", "/") + "-" + weekLastDay.replace("-", "/"));
        } else if (pagePosition == 2) {
            selectDayView.setText(monthFirstDay.split("-")[0] + "-" + monthFirstDay.split("-")[1]);
        }
    }

    /**
     * Maps the metric to the code sent with measure commands; an unknown type yields 0.
     */
    private int getMeasureType() {
        int exerciseType = 0;
        switch (detailType) {
            case 101: // step
                exerciseType = 3;
                break;
            case 102: // sleep
                exerciseType = 1;
                break;
            case 103: // hr
                exerciseType = 2;
                break;
            case 104: // bp
                exerciseType = 5;
                break;
            case 105: // bo
                exerciseType = 7;
                break;
            default:
                break;
        }
        return exerciseType;
    }

    @Override
    public void onMeasurementStart(byte[] bytes) {
        // Set before the tab check, so measuring becomes true on every tab once the device reports
        // a start; onBack reads it on the month tab.
        measuring = true;
        if (pagePosition != 0) {
            return;
        }
        Logger.debug(logTag, "onResponseMeasuringStart");
        // The device answered, so the pending timeout is cancelled and the button turns into a
        // stop button while the animation plays.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        startButton.setEnabled(true);
        startButton.setText(getString(R.string.string_stop_measuring));
        startGifView.setVisibility(View.VISIBLE);
        dataTextView.setVisibility(View.GONE);
        unitTextView.setVisibility(View.GONE);
        startGifView.play();
    }

    @Override
    public void onMeasurementEnd(byte[] bytes) {
        if (pagePosition != 0) {
            return;
        }
        Logger.debug(logTag, "onResponseMeasuringEnd");
        // Measurement finished: cancel the timeout, clear measuring and turn the button back into
        // a start button with the animation paused.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        measuring = false;
        startButton.setEnabled(true);
        startButton.setText(getString(R.string.string_start_measuring));
        startGifView.setVisibility(View.VISIBLE);
        dataTextView.setVisibility(View.GONE);
        unitTextView.setVisibility(View.GONE);
        startGifView.pause();
    }

    @Override
    public void onMeasurementError() {
        if (pagePosition != 0) {
            return;
        }
        Logger.debug(logTag, "onResponseMeasuringError");
        // Failure path: same reset as the end response, plus a toast and the reading set back to
        // "--".
        timeoutHandler.removeCallbacks(timeoutRunnable);
        showToast(getString(R.string.string_start_measuring_fail));
        startButton.setText(getString(R.string.string_start_measuring));
        measuring = false;
        startButton.setEnabled(true);
        startGifView.setVisibility(View.VISIBLE);
        startGifView.pause();
        dataTextView.setVisibility(View.GONE);
        unitTextView.setVisibility(View.GONE);
        dataTextView.setText("--");
    }

    @Override
    public void onMeasurementNotSupported() {
        if (pagePosition != 0) {
            return;
        }
        Logger.debug(logTag, "onResponseMeasuringNotSupport");
        // Same reset as the error response, but the toast says the measurement is not supported.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        showToast(getString(R.string.string_start_measuring_not_supported));
        startButton.setText(getString(R.string.string_start_measuring));
        measuring = false;
        startButton.setEnabled(true);
        startGifView.setVisibility(View.VISIBLE);
        startGifView.pause();
        dataTextView.setVisibility(View.GONE);
        unitTextView.setVisibility(View.GONE);
        dataTextView.setText("--");
    }

    @Override
    public void onMeasurementDeviceBusy() {
        if (pagePosition != 0) {
            return;
        }
        Logger.debug(logTag, "onResponseMeasuringBusy");
        // Same reset as the error response, but the toast says the device is busy.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        showToast(getString(R.string.string_device_busy));
        startButton.setText(getString(R.string.string_start_measuring));
        measuring = false;
        startButton.setEnabled(true);
        startGifView.setVisibility(View.VISIBLE);
        startGifView.pause();
        dataTextView.setVisibility(View.GONE);
        unitTextView.setVisibility(View.GONE);
        dataTextView.setText("--");
    }

    @Override
    public void onResponseDayStepData(HealthStepDetailData data) {
        if (pagePosition != 0) {
            return;
        }
        if (detailType != 101) { //step
            return;
        }
        // getCount carries the pager index the request was made with, so responses arriving out of
        // order still land on the right page.
        String date = data.getDate();
        int position = data.getCount();
        View view = createStepView(data);
        // Caches the newest page's data; the week and month live-sample branches in onStepData
        // need it as their base.
        if (position == centerPosition) {
            cachedStepData = data;
        }
        addPageView(view, date, position);
    }

    @Override
    public void onResponseWeekOrMonthStepData(HealthStepDetailData data) {
        // Lets every week response through, but on the month tab only when the metric is step. The
        // sleep, heart, oxygen and blood handlers use the same shape with their own code.
        if (pagePosition != 1 && !(pagePosition == 2 && detailType == 101)) {
            return;
        }
        String date = data.getDate();
        int position = data.getCount();
        if (position == centerPosition) {
            cachedStepData = data;
        }
        Logger.info(logTag, "onResponseWeekOrMonthStepData = " + date + " ; " + position);
        View view = createStepView(data);
        addPageView(view, date, position);
    }

    @Override
    public void onStepData(StepData data) {
        super.onStepData(data);
        long timestamp = data.getTimestamp();
        // Day tab, sample dated today: the presenter rebuilds the whole newest page and it is fed
        // back through onResponseDayStepData. Because that date is already loaded, addPageView
        // replaces the page instead of adding one.
        if (pagePosition == 0 && !TextUtils.isEmpty(todayDate) && todayDate.equals(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd"))) {
            // lastPage never rises, so once the user has paged back from the newest page, live
            // samples stop updating it.
            if (lastPage != centerPosition) return;
            if (detailType == 101) { // step
                if (presenter != null) {
                    HealthStepDetailData data2 = presenter.buildDayStepData(data, DateUtils.formatDate(new Date()), centerPosition);
                    onResponseDayStepData(data2);
                }
            }
        } else if (pagePosition == 1 && !TextUtils.isEmpty(weekStartDate) && !TextUtils.isEmpty(weekEndDate)
                && DateUtils.parseToTimestamp(weekStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToTimestamp(weekEndDate, "yyyy-MM-dd") >= timestamp) {
            // Week tab: only samples inside today's fixed week bounds reach this point. The
            // presenter receives the sample, the cached newest-page data, true for a week range,
            // and the page index.
            if (lastPage != centerPosition) return;
            if (detailType == 101) { // step
                // No cached data exists until the newest page's response arrives, so earlier
                // samples are dropped.
                if (cachedStepData == null) return;
                if (presenter != null) {
                    presenter.updateStepRangeData(data, cachedStepData, true, weekStartDate, weekEndDate, centerPosition);
                }
            }
        } else if (pagePosition == 2 && !TextUtils.isEmpty(monthEndDate) && !TextUtils.isEmpty(monthStartDate)
                && DateUtils.parseToTimestamp(monthStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToTimestamp(monthEndDate, "yyyy-MM-dd") >= timestamp) {
            // Month tab: same as the week branch with today's month bounds and false for the range
            // flag.
            if (lastPage != centerPosition) return;
            if (detailType == 101) { // step
                if (cachedStepData == null) return;
                if (presenter != null) {
                    presenter.updateStepRangeData(data, cachedStepData, false, monthStartDate, monthEndDate, centerPosition);
                }
            }
        }
    }

    @Override
    public void onResponseDaySleepData(HealthSleepDetailData data) {
        if (pagePosition != 0) {
            return;
        }
        if (detailType != 102) { // sleep
            return;
        }
        String date = data.getDate();
        int position = data.getCount();
        // Sleep caches nothing for live updates; its pages change only through requested
        // responses.
        View view = createSleepView(data);
        Logger.info(HealthDetailFragment.class.getSimpleName(), "onResponseDaySleepData = " + date + " ; " + position);
        addPageView(view, date, position);
    }

    @Override
    public void onResponseWeekOrMonthSleepData(HealthSleepDetailData data) {
        if (pagePosition != 1 && !(pagePosition == 2 && detailType == 102)) {
            return;
        }
        String date = data.getDate();
        int position = data.getCount();
        View view = createSleepView(data);
        Logger.info(HealthDetailFragment.class.getSimpleName(), "onResponseWeekOrMonthSleepData = " + date + " ; " + position);
        addPageView(view, date, position);
    }

    @Override
    public void onResponseDayHeartData(HealthHeartDetailData data) {
        if (pagePosition != 0) {
            return;
        }
        if (detailType != 103) { // heart
            return;
        }
        String date = data.getDate();
        int position = data.getCount();
        View view = createHeartView(data);
        Logger.info(HealthDetailFragment.class.getSimpleName(), "onResponseDayHeartData = " + date + " ; " + position);
        // Cached so that week and month heart-rate samples in onHeartData have a base.
        if (position == centerPosition) {
            cachedHeartData = data;
        }
        addPageView(view, date, position);
    }

    @Override
    public void onResponseWeekOrMonthHeartData(HealthHeartDetailData data) {
        if (pagePosition != 1 && !(pagePosition == 2 && detailType == 103)) {
            return;
        }
        String date = data.getDate();
        int position = data.getCount();
        View view = createHeartView(data);
        if (position == centerPosition) {
            cachedHeartData = data;
        }
        Logger.info(HealthDetailFragment.class.getSimpleName(), "onResponseWeekOrMonthHeartData = " + date + " ; " + position);
        addPageView(view, date, position);
    }

    @Override
    public void onHeartData(HeartData data) {
        super.onHeartData(data);
        long timestamp = data.getTimestamp();
        // Same three-way live-sample routing as onStepData, for heart rate: rebuild today's day
        // page, or pass the week or month range update to the presenter.
        if (pagePosition == 0 && !TextUtils.isEmpty(todayDate) && todayDate.equals(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd"))) {
            if (lastPage != centerPosition) return;
            if (detailType == 103) { // heart
                if (presenter != null) {
                    HealthHeartDetailData data2 = presenter.buildDayHeartData(data, DateUtils.formatDate(new Date()), centerPosition);
                    onResponseDayHeartData(data2);
                }
            }
        } else if (pagePosition == 1 && !TextUtils.isEmpty(weekStartDate) && !TextUtils.isEmpty(weekEndDate)
                && DateUtils.parseToTimestamp(weekStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToTimestamp(weekEndDate, "yyyy-MM-dd") >= timestamp) {
            if (lastPage != centerPosition) return;
            if (detailType == 103) { // heart
                if (cachedHeartData == null) return;
                if (presenter != null) {
                    presenter.updateHeartRangeData(data, cachedHeartData, true, weekStartDate, weekEndDate, centerPosition);
                }
            }
        } else if (pagePosition == 2 && !TextUtils.isEmpty(monthStartDate) && !TextUtils.isEmpty(monthEndDate)
                && DateUtils.parseToTimestamp(monthStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToTimestamp(monthEndDate, "yyyy-MM-dd") >= timestamp) {
            if (lastPage != centerPosition) return;
            if (detailType == 103) { // heart
                if (cachedHeartData == null) return;
                if (presenter != null) {
                    presenter.updateHeartRangeData(data, cachedHeartData, false, monthStartDate, monthEndDate, centerPosition);
                }
            }
        }
    }

    @Override
    public void onResponseDayOxygenData(HealthOxygenDetailData data) {
        if (pagePosition != 0) {
            return;
        }
        if (detailType != 105) { // oxygen
            return;
        }
        String date = data.getDate();
        int position = data.getCount();
        View view = createOxygenView(data);
        Logger.info(HealthDetailFragment.class.getSimpleName(), "onResponseDayOxygenData = " + date + " ; " + position + " ； " + data.toString());
        // Cached for the week and month branches of onOxygenData.
        if (position == centerPosition) {
            cachedOxygenData = data;
        }
        addPageView(view, date, position);
    }

    @Override
    public void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData data) {
        if (pagePosition != 1 && !(pagePosition == 2 && detailType == 105)) {
            return;
        }
        String date = data.getDate();
        int position = data.getCount();
        View view = createOxygenView(data);
        // 1000 is the initial centerPosition, so this caches the newest page like the other
        // handlers.
        if (position == 1000) {
            cachedOxygenData = data;
        }
        Logger.info(HealthDetailFragment.class.getSimpleName(), "onResponseWeekOrMonthOxygenData = " + date + " ; " + position);
        addPageView(view, date, position);
    }

    @Override
    public void onOxygenData(OxygenData data) {
        super.onOxygenData(data);
        long timestamp = data.getTimestamp();
        // Same live-sample routing as onStepData, for blood oxygen readings.
        if (pagePosition == 0 && !TextUtils.isEmpty(todayDate) && todayDate.equals(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd"))) {
            if (lastPage != centerPosition) return;
            if (detailType == 105) { // oxygen
                if (presenter != null) {
                    HealthOxygenDetailData data2 = presenter.buildDayOxygenData(data, DateUtils.formatDate(new Date()), centerPosition);
                    onResponseDayOxygenData(data2);
                }
            }
        } else if (pagePosition == 1 && !TextUtils.isEmpty(weekStartDate) && !TextUtils.isEmpty(weekEndDate)
                && DateUtils.parseToTimestamp(weekStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToTimestamp(weekEndDate, "yyyy-MM-dd") >= timestamp) {
            if (lastPage != centerPosition) return;
            if (detailType == 105) { // oxygen
                if (cachedOxygenData == null) return;
                if (presenter != null) {
                    presenter.updateOxygenRangeData(data, cachedOxygenData, true, weekStartDate, weekEndDate, centerPosition);
                }
            }
        } else if (pagePosition == 2 && !TextUtils.isEmpty(monthStartDate) && !TextUtils.isEmpty(monthEndDate)
                && DateUtils.parseToTimestamp(monthStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToTimestamp(monthEndDate, "yyyy-MM-dd") >= timestamp) {
            if (lastPage != centerPosition) return;
            if (detailType == 105) { // oxygen
                if (cachedOxygenData == null) return;
                if (presenter != null) {
                    presenter.updateOxygenRangeData(data, cachedOxygenData, false, monthStartDate, monthEndDate, centerPosition);
                }
            }
        }
    }

    @Override
    public void onResponseDayBloodData(HealthBloodDetailData data) {
        if (pagePosition != 0) {
            return;
        }
        if (detailType != 104) { // blood
            return;
        }
        String date = data.getDate();
        int position = data.getCount();
        View view = createBloodView(data);
        Logger.info(HealthDetailFragment.class.getSimpleName(), "onResponseDayBloodData = " + date + " ; " + position);
        // Cached for the week and month branches of onBloodData.
        if (position == centerPosition) {
            cachedBloodData = data;
        }
        addPageView(view, date, position);
    }

    @Override
    public void onBloodData(BloodData data) {
        super.onBloodData(data);
        long timestamp = data.getTimestamp();
        // Same live-sample routing as onStepData, for blood pressure readings.
        if (pagePosition == 0 && !TextUtils.isEmpty(todayDate) && todayDate.equals(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd"))) {
            if (lastPage != centerPosition) return;
            if (detailType == 104) { // blood
                if (presenter != null) {
                    HealthBloodDetailData data2 = presenter.buildDayBloodData(data, DateUtils.formatDate(new Date()), centerPosition);
                    onResponseDayBloodData(data2);
                }
            }
        } else if (pagePosition == 1 && !TextUtils.isEmpty(weekStartDate) && !TextUtils.isEmpty(weekEndDate)
                && DateUtils.parseToTimestamp(weekStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToTimestamp(weekEndDate, "yyyy-MM-dd") >= timestamp) {
            if (lastPage != centerPosition) return;
            if (detailType == 104) { // blood
                if (cachedBloodData == null) return;
                if (presenter != null) {
                    presenter.updateBloodRangeData(data, cachedBloodData, true, weekStartDate, weekEndDate, centerPosition);
                }
            }
        } else if (pagePosition == 2 && !TextUtils.isEmpty(monthStartDate) && !TextUtils.isEmpty(monthEndDate)
                && DateUtils.parseToTimestamp(monthStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToTimestamp(monthEndDate, "yyyy-MM-dd") >= timestamp) {
            if (lastPage != centerPosition) return;
            if (detailType == 104) { // blood
                if (cachedBloodData == null) return;
                if (presenter != null) {
                    presenter.updateBloodRangeData(data, cachedBloodData, false, monthStartDate, monthEndDate, centerPosition);
                }
            }
        }
    }

    @Override
    public void onResponseWeekOrMonthBloodData(HealthBloodDetailData data) {
        if (pagePosition != 1 && !(pagePosition == 2 && detailType == 104)) {
            return;
        }
        String date = data.getDate();
        int position = data.getCount();
        View view = createBloodView(data);
        Logger.info(HealthDetailFragment.class.getSimpleName(), "onResponseWeekOrMonthBloodData = " + date + " ; " + position);
        if (position == centerPosition) {
            cachedBloodData = data;
        }
        addPageView(view, date, position);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.detail_start_btn:
                int exerciseType = getMeasureType();
                // Sends start while idle and stop while measuring. In both cases the button stays
                // disabled until a measurement callback or the timeout re-enables it.
                if (!measuring) { // start
                    startButton.setEnabled(false);
                    // 10 * 1000 ms is the ten-second window before timeoutRunnable restores the
                    // button.
                    timeoutHandler.postDelayed(timeoutRunnable, 10 * 1000);
                    // Device type 9 uses the extended commander and all other types the default
                    // one. The first argument is 1 for start and 2 for stop.
                    if (DeviceManager.getInstance().getDeviceType() == 9) {
                        DeviceManager.getInstance().getExtendedCommander().sendMeasureCommand(1, exerciseType);
                    } else {
                        DeviceManager.getInstance().getDefaultCommander().sendMeasureCommand(1, exerciseType);
                    }
                } else { // stop
                    startButton.setEnabled(false);
                    timeoutHandler.postDelayed(timeoutRunnable, 10 * 1000);
                    if (DeviceManager.getInstance().getDeviceType() == 9) {
                        DeviceManager.getInstance().getExtendedCommander().sendMeasureCommand(2, exerciseType);
                    } else {
                        DeviceManager.getInstance().getDefaultCommander().sendMeasureCommand(2, exerciseType);
                    }
                }
                break;
            case R.id.turn_left:
                // Moving one page left fires onPageSelected, which requests a further earlier
                // period when the page is new ground.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.turn_right:
                // The last adapter slot holds the newest period, so there is nothing to its right.
                if (viewPager.getCurrentItem() + 1 >= adapter.getViews().length) {
                    Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                    return;
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            default:
                break;
        }
    }

    /**
     * Sets selectedDate to the day before dateStr. If parsing fails the calendar keeps the current
     * time, so the result falls back to yesterday.
     */
    private void setPreviousDate(String dateStr){
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(dateStr)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        selectedDate = dateFormat.format(calendar.getTime());
    }

    /**
     * Sets weekFirstDay and weekLastDay to the week containing dateStr, using the DateUtils week
     * boundaries. On a parse failure both keep their previous values.
     */
    private void updateWeekRange(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(dateStr)));
            weekFirstDay = dateFormat.format(DateUtils.getFirstDayOfWeek(calendar.getTime()));
            weekLastDay = dateFormat.format(DateUtils.getLastDayOfWeek(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Logger.info(logTag, "mThisWeekFirstDay = " + weekFirstDay + " ; mThisWeekEndDay = " + weekLastDay);
    }

    /**
     * Sets monthFirstDay and monthLastDay to the month containing dateStr. On a parse failure both
     * keep their previous values.
     */
    private void updateMonthRange(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(dateStr)));
            monthFirstDay = dateFormat.format(DateUtils.getFirstDayOfMonth(calendar.getTime()));
            monthLastDay = dateFormat.format(DateUtils.getLastDayOfMonth(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Logger.info(logTag, "mThisMonthFirstDay = " + monthFirstDay + " ; mThisMonthEndDay = " + monthLastDay);
    }

    private View createStepView(HealthStepDetailData data) {
        Logger.debug(logTag, "initStepView = " + data.toString());
        // Inflated without a parent; the adapter places it in the pager.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_step_detail_item, null);
        ((TextView) view.findViewById(R.id.detail_first_tv_unit)).setText(R.string.max_step);
        ((TextView) view.findViewById(R.id.detail_second_tv_unit)).setText(useMetric ? R.string.kilometers : R.string.string_distance_unit_metric);
        ((TextView) view.findViewById(R.id.detail_third_tv_unit)).setText(R.string.duration_minute);
        ((TextView) view.findViewById(R.id.detail_four_tv_unit)).setText(R.string.consumption);
        ((TextView) view.findViewById(R.id.detail_first_tv)).setText(String.valueOf(data.getMaxStep()));
        // Zero prints "0" rather than "0.00"; otherwise two decimals, scaled by 0.62137 when
        // useMetric is false. The next value is Math.round(distance * 15), so a distance of 2.0
        // shows 30.
        double distance = data.getDistance();
        if (distance == 0) {
            ((TextView) view.findViewById(R.id.detail_second_tv)).setText("0");
        } else {
            ((TextView) view.findViewById(R.id.detail_second_tv)).setText(String.format(Locale.ENGLISH, "%.2f", useMetric ? distance : distance * 0.62137));
        }
        ((TextView) view.findViewById(R.id.detail_third_tv)).setText(String.valueOf(Math.round(data.getDistance() * 15)));
        // Calories follow the same zero rule: 0 prints "0" and 12.3 prints "12.30".
        double cal = data.getCalorie();
        if (cal == 0) {
            ((TextView) view.findViewById(R.id.detail_four_tv)).setText("0");
        } else {
            ((TextView) view.findViewById(R.id.detail_four_tv)).setText(String.format(Locale.ENGLISH, "%.2f", cal));
        }

        // Chart mode mirrors the tab: 0 day, 1 week, 2 month. The heart, blood and oxygen views
        // use the same mapping.
        ColumnChartView stepColumnChart = view.findViewById(R.id.detail_step_columnChartView);
        if (pagePosition == 0) {
            stepColumnChart.setMode(0);
        } else if (pagePosition == 1) {
            stepColumnChart.setMode(1);
        } else if (pagePosition == 2) {
            stepColumnChart.setMode(2);
        }

        ((TextView) view.findViewById(R.id.total_title_tv)).setTextColor(context.getResources().getColor(R.color.color_0A1648));
        ((TextView) view.findViewById(R.id.total_title_tv)).setText(String.valueOf(data.getStep()));
        ((TextView) view.findViewById(R.id.total_title_tv_unit)).setText(R.string.step_unit);
        // The largest step value sets the chart scale before the series is set and refresh redraws
        // it.
        stepColumnChart.setMaxValue(data.getMaxStep());
        stepColumnChart.setHistogramData(data.getDataList());
        stepColumnChart.refresh();
        return view;
    }

    private View createSleepView(HealthSleepDetailData data) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sleep_detail_item, null);
        ((TextView) view.findViewById(R.id.detail_first_tv_unit)).setText(R.string.deep_sleep_duration);
        ((TextView) view.findViewById(R.id.detail_second_tv_unit)).setText(R.string.light_sleep_duration);
        ((TextView) view.findViewById(R.id.detail_third_tv_unit)).setText(R.string.sleep_duration);
        ((TextView) view.findViewById(R.id.detail_four_tv_unit)).setText(R.string.awake_duration);
        // Durations are minute counts split into two-digit hours and minutes, so 95 shows "01:35".
        String deepTime = String.format(Locale.ENGLISH, "%02d", data.getDeepSleep()/60) + ":" + String.format(Locale.ENGLISH, "%02d", data.getDeepSleep()%60);
        String liteTime = String.format(Locale.ENGLISH, "%02d", data.getLightSleep()/60) + ":" + String.format(Locale.ENGLISH, "%02d", data.getLightSleep()%60);
        String awakeTime = String.format(Locale.ENGLISH, "%02d", data.getAwakeTime()/60) + ":" + String.format(Locale.ENGLISH, "%02d", data.getAwakeTime()%60);
        String sleepTime = String.format(Locale.ENGLISH, "%02d", data.getSleepTime()/60) + ":" + String.format(Locale.ENGLISH, "%02d", data.getSleepTime()%60);
        ((TextView) view.findViewById(R.id.detail_first_tv)).setText(deepTime);
        ((TextView) view.findViewById(R.id.detail_second_tv)).setText(liteTime);
        ((TextView) view.findViewById(R.id.detail_third_tv)).setText(sleepTime);
        ((TextView) view.findViewById(R.id.detail_four_tv)).setText(awakeTime);

        SleepChartView sleepChartView = view.findViewById(R.id.detail_sleepChartView);
        SleepHistogramView sleepHistogramView = view.findViewById(R.id.detail_sleepHistogramView);
        // The day tab draws the timeline chart and the other tabs the histogram (mode 0 week, 1
        // month). A null or empty list clears the chart instead of leaving earlier bars.
        if (pagePosition == 0){
            sleepChartView.setVisibility(View.VISIBLE);
            sleepHistogramView.setVisibility(View.GONE);
            List<SleepChartView.SleepChartItem> sleepChartItems = data.getChartDataList();
            if (sleepChartItems != null && sleepChartItems.size() > 0){
                sleepChartView.setValue(sleepChartItems);
            } else {
                sleepChartView.clear();
            }
        } else {
            sleepChartView.setVisibility(View.GONE);
            sleepHistogramView.setVisibility(View.VISIBLE);
            if (pagePosition == 1){
                sleepHistogramView.setMode(0);
            }else {
                sleepHistogramView.setMode(1);
            }
            List<SleepHistogramView.SleepHistogramItem> sleepHistogramItems = data.getHistogramDataList();
            if (sleepHistogramItems != null && sleepHistogramItems.size() > 0){
                sleepHistogramView.setValue(sleepHistogramItems);
            } else {
                sleepHistogramView.clear();
            }
        }
        // The total reads "01h 35m" for 95. The unit view is hidden because the text carries its
        // own units.
        String sleepTotalTime = String.format(Locale.ENGLISH, "%02d", data.getSleepTime()/60) + "h " + String.format(Locale.ENGLISH, "%02d", data.getSleepTime()%60) + "m";
        ((TextView) view.findViewById(R.id.total_title_tv)).setTextColor(context.getResources().getColor(R.color.color_0A1648));
        ((TextView) view.findViewById(R.id.total_title_tv)).setText(sleepTotalTime);
        view.findViewById(R.id.total_title_tv_unit).setVisibility(View.GONE);
        return view;
    }

    private View createHeartView(HealthHeartDetailData data) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_heart_detail_item, null);
        ((TextView) view.findViewById(R.id.detail_first_tv_unit)).setText(R.string.avg_heart_once);
        ((TextView) view.findViewById(R.id.detail_second_tv_unit)).setText(R.string.max_heart_once);
        ((TextView) view.findViewById(R.id.detail_third_tv_unit)).setText(R.string.min_heart_once);
        // Heart pages use three stat slots. The fourth is INVISIBLE, not GONE, so it still keeps
        // its space in the layout.
        view.findViewById(R.id.detail_four_ll).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.detail_first_tv)).setText(String.valueOf(data.getAvgHeart()));
        ((TextView) view.findViewById(R.id.detail_second_tv)).setText(String.valueOf(data.getMaxHeart()));
        ((TextView) view.findViewById(R.id.detail_third_tv)).setText(String.valueOf(data.getMinHeart()));
        view.findViewById(R.id.heart_title_time).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.heart_title_heart)).setText(String.valueOf(data.getHeart()));

        ColumnChartView heartColumnChart = view.findViewById(R.id.detail_heart_columnChartView);
        if (pagePosition == 0) {
            heartColumnChart.setMode(0);
        } else if (pagePosition == 1) {
            heartColumnChart.setMode(1);
        } else if (pagePosition == 2) {
            heartColumnChart.setMode(2);
        }
        heartColumnChart.setFirstLineValue(data.getData());
        // With no positive maximum the chart uses a fixed maximum of 200 instead.
        if (data.getMaxHeart() > 0) {
            heartColumnChart.setMaxValue(data.getMaxHeart());
        } else {
            heartColumnChart.setMaxValue(200);
        }
        heartColumnChart.refresh();
        return view;
    }


    private View createBloodView(HealthBloodDetailData data) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_blood_detail_item, null);
        ((TextView) view.findViewById(R.id.detail_first_tv_unit)).setText(R.string.string_avg_dbp_unit);
        ((TextView) view.findViewById(R.id.detail_second_tv_unit)).setText(R.string.string_avg_sbp_unit);
        // Only average DBP and SBP are shown; the third and fourth slots stay invisible but keep
        // their space.
        view.findViewById(R.id.detail_four_ll).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.detail_third_ll).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.detail_first_tv)).setText(String.valueOf(data.getAvgDBP()));
        ((TextView) view.findViewById(R.id.detail_second_tv)).setText(String.valueOf(data.getAvgSBP()));

        ColumnChartView pressureColumnChart = view.findViewById(R.id.detail_blood_columnChartView);
        if (pagePosition == 0) {
            pressureColumnChart.setMode(0);
        } else if (pagePosition == 1) {
            pressureColumnChart.setMode(1);
        } else if (pagePosition == 2) {
            pressureColumnChart.setMode(2);
        }
        // Both pressure series share one chart with a fixed maximum of 200.
        pressureColumnChart.setFirstLineValue(data.getDbpData());
        pressureColumnChart.setSecondLineValue(data.getSbpData());
        pressureColumnChart.setMaxValue(200);
        pressureColumnChart.refresh();
        return view;
    }

    private View createOxygenView(HealthOxygenDetailData data) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_oxygen_detail_item, null);
        ((TextView) view.findViewById(R.id.detail_oxygen_title)).setText(String.valueOf(data.getOxygen()));
        ((TextView) view.findViewById(R.id.detail_first_tv_unit)).setText(R.string.avg_oxygen);
        ((TextView) view.findViewById(R.id.detail_second_tv_unit)).setText(R.string.max_oxygen);
        ((TextView) view.findViewById(R.id.detail_third_tv_unit)).setText(R.string.min_oxygen);
        view.findViewById(R.id.detail_four_ll).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.detail_first_tv)).setText(String.valueOf(data.getAvgOxygen()));
        ((TextView) view.findViewById(R.id.detail_second_tv)).setText(String.valueOf(data.getMaxOxygen()));
        ((TextView) view.findViewById(R.id.detail_third_tv)).setText(String.valueOf(data.getMinOxygen()));

        ColumnChartView oxygenColumnChart = view.findViewById(R.id.detail_oxygen_columnChartView);
        if (pagePosition == 0) {
            oxygenColumnChart.setMode(0);
        } else if (pagePosition == 1) {
            oxygenColumnChart.setMode(1);
        } else if (pagePosition == 2) {
            oxygenColumnChart.setMode(2);
        }
        oxygenColumnChart.setFirstLineValue(data.getData());
        // The oxygen chart always uses a fixed maximum of 100.
        oxygenColumnChart.setMaxValue(100);
        oxygenColumnChart.refresh();
        return view;
    }

    @Override
    public void onBack() {
        // Stops a running measurement before leaving, but only on the month tab. The activity is
        // then finished rather than the fragment popped.
        if (pagePosition == 2 && measuring) {
            int exerciseType = getMeasureType();
            if (DeviceManager.getInstance().getDeviceType() == 9) {
                DeviceManager.getInstance().getExtendedCommander().sendMeasureCommand(2, exerciseType);
            } else {
                DeviceManager.getInstance().getDefaultCommander().sendMeasureCommand(2, exerciseType);
            }
        }
        if (getActivity() != null){
            getActivity().finish();
        }
    }

    /**
     * Stores a page the first time its date is seen and, until five distinct dates exist, chains
     * the next earlier request. Later calls for a date already seen only replace the view shown at
     * that index.
     */
    private void addPageView(View view, String date, int position) {
        boolean isExists = false;
        // Deduplicates by date string. A refreshed newest page, for example from a live sample, is
        // not counted again and triggers no request.
        if (!loadedDates.contains(date)) {
            loadedDates.add(date);
            loadedCount++;
            dateLabels[position] = date;
            dateViews[position] = view;
        } else {
            isExists = true;
        }

        // From five pages on, a new date republishes the whole dateViews array, and a repeated
        // date replaces its single slot in the adapter.
        if (loadedCount >= 5) {
            if (isExists) {
                adapter.setViewAt(view, position);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setViews(dateViews);
                adapter.notifyDataSetChanged();
            }
            if (loadedCount <= 3) {
                viewPager.setCurrentItem(centerPosition);
            }
        } else {
            // Keep requesting earlier periods until enough pages are loaded
            if (!isExists) {
                // Same back-step as onPageSelected. The response to requestData re-enters this
                // method, so the chain ends on the fifth distinct date. If a response repeats a
                // date before then, nothing is requested and the chain stops.
                if (pagePosition == 0){
                    setPreviousDate(selectedDate);
                } else if (pagePosition == 1) {
                    setPreviousDate(weekFirstDay);
                    updateWeekRange(selectedDate);
                } else if (pagePosition == 2) {
                    setPreviousDate(monthFirstDay);
                    updateMonthRange(selectedDate);
                }
                currentItem--;
                requestData();
            }
        }
    }
}
