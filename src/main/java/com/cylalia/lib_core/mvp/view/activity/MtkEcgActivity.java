/*
 * Runs an ECG measurement screen driven by device events delivered to onMessageEvent. Start events
 * reset the measurement and play an animation. Data events add heart-rate readings to
 * heartSum/sampleCount and append wave samples to the comma-separated details string. End events
 * call finishCheck, which builds an EcgReportData with the average heart rate and hands it to the
 * presenter to save; the save callbacks keep or clear the saved record that the list button opens.
 * For "tjd" events the wave is built locally by a handler loop that appends one randomized batch
 * per second until the handler is cleared, which a Bluetooth-off broadcast, the tjd data and end
 * events, and onDestroy all do.
 */
package com.cylalia.lib_core.mvp.view.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.common.PedometerCommands;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.EcgReportPresenter;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.DataView;
import app.contract.HealthDataPresenter;

import app.device.WearBleManager;

import java.util.List;
import java.util.Random;

public class MtkEcgActivity extends BaseBluetoothDataActivity<HealthDataPresenter> implements DataView {

    /**
     * Running total and count of heart-rate readings; finishCheck divides them with integer
     * division, e.g. readings 72, 75 and 80 give 227 / 3 = 75.
     */
    private int heartSum;
    private int sampleCount;
    private ImageView checkBgView;
    private TextView checkText;
    /**
     * Stays null until a save succeeds, so the list button does nothing before then.
     */
    private EcgReportData reportData;
    private LinearLayout againCheckLayout;
    private LinearLayout listLayout;
    private LottieAnimationView animationView;
    private boolean checkFinished;//检测结束

    /**
     * Comma-separated wave samples for the current measurement; it is reset to "" on every start,
     * restart and Bluetooth-off, and if it is still empty at finish no report is saved.
     */
    private String details = "";
    /**
     * Template of 35 amplitudes; each generated batch holds one randomized value per entry, kept
     * near that entry's magnitude and sign.
     */
    private int[] waveData = {-168, 34, -34, 67, 101, 168, 236, 269, 337, 269, 236, 67,
            101, 67, 67, 34, 0, 67, 34, 34, 101, 101, 67, 67, 101, 67, 0, -34, 34, 34, 202, 438, -168, 0, 67};

    private BluetoothStateReceiver stateReceiver;
    /**
     * Each message reposts refreshRunnable after 1 s, and generateMockData sends another message,
     * so batches repeat about once a second. The loop stops only when refreshRunnable and pending
     * messages are removed.
     */
    private Handler handler17 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handler17.postDelayed(refreshRunnable, 1000);
        }
    };
    /**
     * Each run appends one batch and, through the message it sends, schedules the next.
     */
    private Runnable refreshRunnable = () -> generateMockData();

    /**
     * The checkFinished guard makes repeated end events harmless, so a measurement is saved at
     * most once until startCheck clears the flag.
     */
    private void finishCheck() {
        if (checkFinished) {
            return;
        }
        checkFinished = true;
        checkText.setText(getString(R.string.ecg_detection_end));
        againCheckLayout.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        checkBgView.setVisibility(View.VISIBLE);
        toolbarShare.setEnabled(true);
        animationView.cancelAnimation();
        if (!TextUtils.isEmpty(details)) {
            // Seconds since the epoch; the same value feeds both the numeric timestamp and the
            // formatted date, so the two always agree.
            long now = System.currentTimeMillis() / 1000;
            reportData = new EcgReportData();
            // The zero guard covers an end event that arrives with no heart-rate readings, which
            // would otherwise divide by zero.
            reportData.setAvgHeart(sampleCount == 0 ? 0 : heartSum / sampleCount);
            reportData.setMid(UserOperationManager.get().getUid());
            reportData.setMacAddress(UserOperationManager.get().getMac());
            reportData.setTimestamp(now);
            reportData.setDateTimes(DateUtils.formatTime(now, "yyyy-MM-dd HH:mm:ss"));
            reportData.setHeight(UserOperationManager.get().getHeight());
            reportData.setWeight((int) UserOperationManager.get().getWeight());
            reportData.setUpload(false);
            reportData.setDetails(details);
            presenter.saveEcgReportData(reportData);
        } else {
            // With no samples there is no report, so the button that opens a report stays hidden.
            listLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For an entry w, rang = |w| + 10 and num = rang - 20, and nextInt(rang) % 21 + num gives a
     * value in about |w| - 10 to |w| + 10. For w = 101 that is 91 to 111; for w = -168 it gives
     * -178 to -158. For w = 0 the offset is 0 to 9, giving -10 to -1, which is then negated to 1
     * to 10.
     */
    private void generateMockData() {
        Random rand = new Random();
        for (int i = 0; i < waveData.length; i++) {
            int rang = Math.abs(waveData[i] <= 0 ? (-waveData[i]) : waveData[i]) + 10;
            int num = rang - 20;
            int sourceT = waveData[i] > 0 ? rand.nextInt(rang) % (rang - num + 1) + num : -(rand.nextInt(rang) % (rang - num + 1) + num);
            if (TextUtils.isEmpty(details)) {
                details += sourceT;
            } else {
                details += "," + sourceT;
            }
            // A 0 follows the last entry, so each batch adds 36 values to details.
            if (i == (waveData.length - 1)) {
                details += "," + 0;
            }
        }
        // The message makes the handler post refreshRunnable again after 1 s, which keeps the loop
        // going.
        handler17.sendEmptyMessage(0);
    }

    /**
     * Clears the accumulators so samples from an earlier run never mix into the new report, and
     * disables the history button while the measurement is running.
     */
    private void startCheck() {
        checkFinished = false;
        animationView.setVisibility(View.VISIBLE);
        checkBgView.setVisibility(View.INVISIBLE);
        animationView.playAnimation();
        againCheckLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);
        checkText.setVisibility(View.VISIBLE);
        checkText.setText(getString(R.string.ecg_detection_start));
        toolbarShare.setEnabled(false);
        reportData = null;
        details = "";
        heartSum = 0;
        sampleCount = 0;
    }

    @Override
    protected void initData2() {
        super.initData2();
        checkBgView = findViewById(R.id.mtk_ecg_check_bg);
        checkText = findViewById(R.id.mtk_ecg_check);
        againCheckLayout = findViewById(R.id.mtk_ecg_again_check_layout);
        listLayout = findViewById(R.id.mtk_ecg_list_layout);
        animationView = findViewById(R.id.mtk_ecg_lottieAnimationView);
        animationView.setAnimation("ecg.json");
        // -1 is Lottie's infinite repeat, so the animation runs until cancelAnimation is called.
        animationView.setRepeatCount(-1);
        checkText.setVisibility(View.VISIBLE);
        checkText.setText(getString(R.string.ecg_used_tip));

        findViewById(R.id.mtk_ecg_list_btn).setOnClickListener(this);
        findViewById(R.id.mtk_ecg_again_check_btn).setOnClickListener(this);
    }

    @Override
    protected void onShareClick() {
        super.onShareClick();
        // The toolbar share button opens the report history; initSavedState gives it the history
        // icon.
        EcgReportHistoryActivity.start(context);
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        int id = view.getId();
        // Resets state and shows the usage tip, but the animation and data collection only restart
        // when the device sends a start event.
        if (id == R.id.mtk_ecg_again_check_btn) {
            listLayout.setVisibility(View.GONE);
            againCheckLayout.setVisibility(View.GONE);
            checkText.setVisibility(View.VISIBLE);
            checkText.setText(getString(R.string.ecg_used_tip));
            reportData = null;
            details = "";
            heartSum = 0;
            sampleCount = 0;
        } else if (id == R.id.mtk_ecg_list_btn) {
            // reportData is set only by a successful save, so the detail page always gets a stored
            // id.
            if (reportData != null) {
                EcgReportDetailActivity.launch(context, reportData.getId(), reportData.getDateTimes());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the batch loop so no queued runnable touches views after the screen is gone.
        handler17.removeCallbacksAndMessages(null);
        // Undoes the setSetting16On call that initSavedState makes for device type 2.
        if (WearBleManager.getInstance().getDeviceType() == 2) {
            PedometerCommands.getInstance().setSetting16Off();
        }
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        // Event types not listed here fall through the switch and are ignored.
        switch (event.getType()) {
            case "receive_ecg_start":
            case "receive_frk_new_ecg_start":
            case "receive_mtk_new_ecg_start":
                startCheck();
                break;
            case "receive_tjd_new_ecg_start":
                startCheck();
                // Unlike the other start events, this one also starts the local wave loop, whose
                // first batch comes after 1 s.
                handler17.postDelayed(refreshRunnable, 1000);
                break;
            case "receive_mtk_ecg_start_or_end":
                // "0" ends the measurement and "1" starts it; any other value is ignored. The cast
                // requires the event data to be a String.
                String state2 = (String) event.getData();
                if ("0".equals(state2)) {
                    finishCheck();
                } else if ("1".equals(state2)) {
                    startCheck();
                }
                break;
            case "receive_mtk_ecg_data":
                String data = (String) event.getData();
                if (!TextUtils.isEmpty(data)) {
                    // The bar is escaped because split takes a regex. For "72|10|-5" the first
                    // field goes to the heart-rate total and "10" and "-5" are appended to
                    // details.
                    String[] dataArr = data.split("\\|");
                    for (int i = 0; i < dataArr.length; i++) {
                        String value = dataArr[i];
                        if (i == 0) {
                            // The first field must parse as an int; only this field counts as a
                            // heart-rate reading.
                            heartSum += Integer.parseInt(value);
                            sampleCount++;
                        } else {
                            if (TextUtils.isEmpty(details)) {
                                details += value;
                            } else {
                                details += "," + value;
                            }
                        }

                    }
                }
                break;
            case "receive_ecg_end":
            case "receive_frk_new_ecg_end":
            case "receive_mtk_new_ecg_end":
                finishCheck();
                break;

            case "receive_ecg_data":
            case "receive_mtk_new_ecg_data":
            case "receive_frk_new_ecg_data":
                // The event data must be an Integer reading. Each reading also appends one
                // randomized 36-value batch, so the wave grows with the number of readings.
                int temp = (int) event.getData();
                heartSum += temp;
                sampleCount++;
                Random rand = new Random();
                for (int i = 0; i < waveData.length; i++) {
                    int rang = Math.abs(waveData[i] <= 0 ? (-waveData[i]) : waveData[i]) + 10;
                    int num = rang - 20;
                    int sourceT = waveData[i] > 0 ? rand.nextInt(rang) % (rang - num + 1) + num : -(rand.nextInt(rang) % (rang - num + 1) + num);
                    if (TextUtils.isEmpty(details)) {
                        details += sourceT;
                    } else {
                        details += "," + sourceT;
                    }
                    if (i == (waveData.length - 1)) {
                        details += "," + 0;
                    }
                }
                break;
            case "receive_tjd_new_ecg_data":
                // Stops the loop before finishing so no batch is appended after the report is
                // built.
                handler17.removeCallbacksAndMessages(null);
                temp = (int) event.getData();
                // The sum is overwritten rather than added to, and with a count of 1 the saved
                // average equals this single value.
                heartSum = temp;
                sampleCount = 1;
                finishCheck();
                break;
            case "receive_tjd_new_ecg_end":
                handler17.removeCallbacksAndMessages(null);
                // A tjd end event closes the screen instead of showing a result.
                finish();
                break;
        }
    }

    /**
     * Left empty because this screen only saves reports and does not load them.
     */
    @Override
    public void onRequestEcgReportDataEmpty() {

    }

    @Override
    public void onRequestEcgReportDataSuccess(EcgReportData data) {

    }

    @Override
    public void onSaveEcgReportDataFail() {
        // Clearing the record and hiding the button keeps the list action from pointing at an
        // unsaved report.
        reportData = null;
        listLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSaveEcgReportDataSuccess(EcgReportData data) {
        // Keeps the saved record returned by the save, whose id the list button passes to the
        // detail page.
        reportData = data;
        listLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected HealthDataPresenter createPresenter() {
        return new EcgReportPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mtk_ecg;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        setToolbarTitle(getString(R.string.ecg_detection));
        toolbarShare.setVisibility(View.VISIBLE);
        toolbarShare.setImageResource(R.mipmap.ic_ecg_history);
        // For device type 2, setting 16 is switched on for as long as this screen lives; onDestroy
        // switches it off.
        if (WearBleManager.getInstance().getDeviceType() == 2) {
            PedometerCommands.getInstance().setSetting16On();
        }
        stateReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered here and unregistered in onDestroy.
        registerReceiver(stateReceiver, filter);
    }

    @Override
    public void onRequestEcgReportDataSuccess(List datas) {

    }

    /**
     * Watches adapter state changes so a measurement is abandoned when Bluetooth is turned off.
     */
    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra defaults to STATE_OFF and is handled as Bluetooth off.
                int st = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (st == BluetoothAdapter.STATE_OFF) {
                    // Stops the wave loop, hides all result controls and clears the accumulators,
                    // leaving the screen with no result until a new start event arrives.
                    runOnUiThread(() -> {
                        handler17.removeCallbacksAndMessages(null);
                        animationView.setVisibility(View.GONE);
                        animationView.cancelAnimation();
                        checkBgView.setVisibility(View.VISIBLE);
                        toolbarShare.setEnabled(true);
                        animationView.cancelAnimation();
                        listLayout.setVisibility(View.GONE);
                        againCheckLayout.setVisibility(View.GONE);
                        checkText.setVisibility(View.GONE);
                        reportData = null;
                        details = "";
                        heartSum = 0;
                        sampleCount = 0;
                    });
                }
            }
        }
    }
}
