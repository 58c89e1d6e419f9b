/*
 * Runs an ECG measurement page driven by device events. onMessageEvent maps the start, end and
 * data actions of several device families onto startDetection and finishDetection, and data events
 * add heart rates to heartRateSum and count and append samples to ecgData. When an event brings
 * only a heart rate, samples are built from the ecg template with random jitter; for the tjd
 * actions a Handler and Runnable append one copy per second until the rate arrives.
 * finishDetection turns the collected values into an EcgReportData for the presenter. Switching
 * Bluetooth off resets everything, and onDestroy releases the receiver, the callbacks and the ECG
 * mode entered for device type 2.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dao.EcgReportData;
import com.lanremex.WearPro.common.AppDataManager;
import com.lanremex.WearPro.common.CommandSender;
import com.lanremex.WearPro.common.MessageEvent;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.module.contract.EcgPresenter;
import com.lanremex.WearPro.module.contract.EcgView;
import com.lanremex.WearPro.module.presenter.EcgPresenterImpl;
import com.lanremex.WearPro.util.DateUtils;

import java.util.List;
import java.util.Random;

public class MtkEcgActivity extends BaseBluetoothDataActivity<EcgPresenter> implements EcgView {

    private TextView checkTextView;
    private LottieAnimationView animationView;
    private LinearLayout againCheckLayout;
    private LinearLayout listLayout;
    private ImageView checkBgView;

    /**
     * Running total and number of heart-rate readings in the current measurement; finishDetection
     * divides them with integer division to get the average heart rate.
     */
    private int heartRateSum, count;
    /**
     * Report of the last finished measurement. It is null while measuring or after a reset, and
     * while it is null the list button does nothing.
     */
    private EcgReportData report;
    /** Set once a detection has been finished, so it is only saved once */
    private boolean isFinished = false;
    /**
     * Comma-separated waveform samples for the current measurement, stored as the report details.
     * While it is empty, finishDetection saves no report.
     */
    private String ecgData = "";
    /**
     * Template waveform that is copied with random jitter whenever samples have to be generated
     * rather than received.
     */
    private int[] ecg = new int[]{-168, 34, -34, 67, 101, 168, 236, 269, 337, 269, 236, 67, 101,
            67, 67, 34, 0, 67, 34, 34, 101, 101, 67, 67, 101, 67, 0, -34, 34, 34, 202, 438, -168, 0, 67};

    /**
     * Listens for Bluetooth adapter state changes; registered in onInitPage and unregistered in
     * onDestroy.
     */
    private BluetoothStateReceiver bluetoothStateReceiver;

    public static void start(Context context) {
        Intent intent = new Intent(context, MtkEcgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mtk_ecg;
    }

    @Override
    protected void onInitPage(Bundle savedInstanceState) {
        super.onInitPage(savedInstanceState);
        setTitleText(this.getString(R.string.ecg_detection));
        titleRightIcon.setVisibility(View.VISIBLE);
        titleRightIcon.setImageResource(R.mipmap.ic_ecg_history);
        // Only device type 2 is switched into ECG mode here, which matches the exitEcgMode call in
        // onDestroy.
        if (DeviceManager.getInstance().getDeviceType() == 2) {
            CommandSender.getInstance().enterEcgMode();
        }
        // Registered for the whole life of the page, so turning Bluetooth off in the middle of a
        // measurement resets it.
        bluetoothStateReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, filter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        checkBgView = (ImageView)findViewById(R.id.mtk_ecg_check_bg);
        checkTextView = (TextView)findViewById(R.id.mtk_ecg_check);
        againCheckLayout = (LinearLayout)findViewById(R.id.mtk_ecg_again_check_layout);
        listLayout = (LinearLayout)findViewById(R.id.mtk_ecg_list_layout);
        animationView = findViewById(R.id.mtk_ecg_lottieAnimationView);
        // The animation loops until finishDetection or the Bluetooth-off reset calls
        // cancelAnimation.
        animationView.setAnimation("ecg.json");
        animationView.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.mtk_ecg_list_btn).setOnClickListener(this);
        findViewById(R.id.mtk_ecg_again_check_btn).setOnClickListener(this);
    }

    @Override
    protected void openHistory() {
        super.openHistory();
        EcgReportHistoryActivity.start(context);
    }

    @Override
    public void showReport(EcgReportData data) {
        this.report = data;
        listLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReportClear() {
        this.report = null;
        listLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int id = v.getId();
        // Resets the page and the accumulators for a new measurement. The measurement itself
        // starts only when the device sends a start event.
        if (id == R.id.mtk_ecg_again_check_btn) {
            againCheckLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            checkTextView.setVisibility(View.GONE);
            report = null;
            this.ecgData = "";
            heartRateSum = count = 0;
        } else if (id == R.id.mtk_ecg_list_btn) {
            // Nothing to open until a finished measurement or showReport has set a report.
            if (report != null) {
                EcgReportDetailActivity.start(context, report.getId(), report.getDateTimes());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both the queued runnable and any pending handler message, so the one-second loop
        // between them cannot outlive the page.
        handler.removeCallbacksAndMessages(null);
        if (DeviceManager.getInstance().getDeviceType() == 2) {
            CommandSender.getInstance().exitEcgMode();
        }
        if (bluetoothStateReceiver != null) {
            unregisterReceiver(bluetoothStateReceiver);
        }
    }

    @Override
    protected EcgPresenter createPresenter() {
        return new EcgPresenterImpl(this);
    }

    /**
     * Presenter callbacks that this page does not react to.
     */
    @Override
    public void onReportSaved(EcgReportData data) {
    }

    @Override
    public void onReportsLoaded(List<EcgReportData> list) {
    }

    @Override
    public void onDataRefreshed() {
    }

    /**
     * Shows the running animation and disables the history icon while measuring. It clears the
     * report and all accumulators, and resets isFinished so that the next end event saves again.
     */
    private void startDetection() {
        isFinished = false;
        animationView.setVisibility(View.VISIBLE);
        checkBgView.setVisibility(View.INVISIBLE);
        animationView.playAnimation();
        againCheckLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);
        checkTextView.setVisibility(View.VISIBLE);
        checkTextView.setText(getString(R.string.ecg_detection_start));
        titleRightIcon.setEnabled(false);
        report = null;
        this.ecgData = "";
        heartRateSum = count = 0;
    }

    /**
     * Returns at once when the measurement is already finished, so repeated end events save only
     * one report.
     */
    private void finishDetection() {
        if (isFinished) {
            return;
        }
        isFinished = true;
        checkTextView.setText(getString(R.string.ecg_detection_end));
        againCheckLayout.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        checkBgView.setVisibility(View.VISIBLE);
        titleRightIcon.setEnabled(true);
        animationView.cancelAnimation();
        // A report is built only when samples were collected. The average is the integer mean,
        // e.g. heartRateSum 216 over count 3 gives 72, and a count of 0 gives 0 instead of
        // dividing by zero.
        if (!TextUtils.isEmpty(ecgData)) {
            report = new EcgReportData();
            report.setAvgHeart(count == 0 ? 0 : heartRateSum / count);
            report.setMid(AppDataManager.getInstance().getMid());
            report.setMacAddress(AppDataManager.getInstance().getMacAddress());
            // The timestamp is in seconds, and the same value is formatted as the readable
            // dateTimes passed on when the report detail is opened.
            long timestamp = System.currentTimeMillis() / 1000;
            report.setTimestamp(timestamp);
            report.setDateTimes(DateUtils.format(timestamp, "yyyy-MM-dd HH:mm:ss"));
            report.setHeight(AppDataManager.getInstance().getHeight());
            report.setWeight(AppDataManager.getInstance().getWeight());
            // Marked as not uploaded, then handed to the presenter through saveReport.
            report.setUpload(false);
            report.setDetails(ecgData);
            presenter.saveReport(report);
        } else {
            listLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getAction()) {
            case "receive_ecg_start":
            case "receive_mtk_new_ecg_start":
            case "receive_frk_new_ecg_start":
                startDetection();
                break;
            case "receive_ecg_end":
            case "receive_mtk_new_ecg_end":
            case "receive_frk_new_ecg_end":
                finishDetection();
                break;
            case "receive_ecg_data":
            case "receive_mtk_new_ecg_data":
            case "receive_frk_new_ecg_data":
                // Each of these events carries one heart rate as an Integer and no samples.
                int rate = ((Integer)event.getData()).intValue();
                heartRateSum += rate;
                count++;
                // Appends one jittered copy of the template waveform
                Random random = new Random();
                for (int i = 0; i < ecg.length; i++) {
                    // temp and temp1 bound a 21-value window around the magnitude. For 168, temp
                    // is 178 and temp1 is 158; nextInt(178) % 21 lies in 0..20, giving 158..178,
                    // and the sign is restored for entries that are not positive. For 0, temp is
                    // 10 and temp1 is -10; nextInt(10) % 21 is 0..9, giving -10..-1 before
                    // negation, so the result is 1..10.
                    int temp = ecg[i] > 0 ? ecg[i] + 10 : Math.abs(ecg[i]) + 10;
                    int temp1 = ecg[i] > 0 ? ecg[i] - 10 : Math.abs(ecg[i]) - 10;
                    int value = ecg[i] > 0 ? (random.nextInt(temp) % (temp - temp1 + 1) + temp1) :
                            -(random.nextInt(temp) % (temp - temp1 + 1) + temp1);
                    if (TextUtils.isEmpty(ecgData)) {
                        ecgData += value;
                    } else {
                        ecgData += "," + value;
                    }
                    // A 0 sample closes each copy of the template.
                    if (i == ecg.length - 1) {
                        ecgData += ",0";
                    }
                }
                break;
            case "receive_mtk_ecg_data":
                String data = (String)event.getData();
                if (!TextUtils.isEmpty(data)) {
                    // First field is the heart rate, the rest are waveform samples
                    String[] array = data.split("\\|");
                    for (int i = 0; i < array.length; i++) {
                        if (i == 0) {
                            int avgHeart = Integer.parseInt(array[i]);
                            heartRateSum += avgHeart;
                            count++;
                        } else {
                            if (TextUtils.isEmpty(ecgData)) {
                                ecgData += array[i];
                            } else {
                                ecgData += "," + array[i];
                            }
                        }
                    }
                }
                break;
            case "receive_mtk_ecg_start_or_end":
                String status = (String) event.getData();
                // Status 1 starts a measurement and 0 finishes it; any other value is ignored.
                if ("0".equals(status)) {
                    finishDetection();
                } else if ("1".equals(status)) {
                    startDetection();
                }
                break;
            case "receive_tjd_new_ecg_start":
                startDetection();
                // Starts the once-per-second loop: the runnable appends a template copy and sends
                // a message, and the handler schedules the runnable again.
                handler.postDelayed(runnable, 1000);
                break;
            case "receive_tjd_new_ecg_data":
                // The result replaces the totals instead of adding to them, so the saved average
                // is exactly the device's value, e.g. 75 with count 1 gives 75. The loop is
                // stopped before saving.
                handler.removeCallbacks(runnable);
                int avgHeart = ((Integer)event.getData()).intValue();
                heartRateSum = avgHeart;
                count = 1;
                finishDetection();
                break;
            case "receive_tjd_new_ecg_end":
                // Ending without a result stops the loop and closes the page without saving.
                handler.removeCallbacks(runnable);
                finish();
                break;
        }
    }

    /**
     * Handler on the main looper. Each message reschedules runnable one second later, which keeps
     * the sample loop going until runnable is removed.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            handler.postDelayed(runnable, 1000);
        }
    };

    // Appends one jittered copy of the template waveform every second
    private Runnable runnable = () -> {
        Random random = new Random();
        for (int i = 0; i < ecg.length; i++) {
            int temp = ecg[i] > 0 ? ecg[i] + 10 : Math.abs(ecg[i]) + 10;
            int temp1 = ecg[i] > 0 ? ecg[i] - 10 : Math.abs(ecg[i]) - 10;
            int value = ecg[i] > 0 ? (random.nextInt(temp) % (temp - temp1 + 1) + temp1) :
                    -(random.nextInt(temp) % (temp - temp1 + 1) + temp1);
            if (TextUtils.isEmpty(ecgData)) {
                ecgData += value;
            } else {
                ecgData += "," + value;
            }
            if (i == ecg.length - 1) {
                ecgData += ",0";
            }
        }
        // Hands control to the handler, which posts this runnable again after 1000 ms.
        handler.sendEmptyMessage(0);
    };

    private class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // If the state extra is missing, the value defaults to STATE_OFF and is treated as
                // Bluetooth off.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (blueState == BluetoothAdapter.STATE_OFF) {
                    // Stops the sample loop and restores the idle page, dropping any partial
                    // report, samples and heart totals.
                    runOnUiThread(() -> {
                        handler.removeCallbacks(runnable);
                        animationView.setVisibility(View.GONE);
                        animationView.cancelAnimation();
                        checkBgView.setVisibility(View.VISIBLE);
                        titleRightIcon.setEnabled(true);
                        animationView.cancelAnimation();
                        listLayout.setVisibility(View.GONE);
                        againCheckLayout.setVisibility(View.GONE);
                        checkTextView.setVisibility(View.GONE);
                        report = null;
                        ecgData = "";
                        heartRateSum = count = 0;
                    });
                }
            }
        }
    }
}
