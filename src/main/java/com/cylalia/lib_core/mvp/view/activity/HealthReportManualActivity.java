/*
 * Runs a three-step measurement on the connected wearable, then asks the presenter to build a
 * health report from it. A button tap checks the connection and sync state, then sends measure
 * command 2. Each "receive_measurement_end" event moves `step` on and sends command 5, then 7, and
 * then finishes the run. Device error events mark the current row as failed and switch the button
 * to retest. The flags `measuring`, `retesting` and `reportReady` set the button label and decide
 * whether back needs confirmation. Once the report is ready, the button opens a quota dialog
 * driven by `maxTimes`/`times` before calling `presenter.getData`, whose callbacks either open the
 * details screen or restore the default layout.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.HealthReportManualAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.health.HealthReportData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.presenter.HealthReportPresenter;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.TipDialog3;

import app.contract.HealthDataView;
import app.contract.WearDataPresenter2;

import java.util.List;

import app.device.WearBleManager;

public class HealthReportManualActivity extends BaseBluetoothDataActivity<WearDataPresenter2> implements HealthDataView {
    private LinearLayoutCompat defaultLayout;
    private ConstraintLayout loadingLayout;
    /**
     * Both counts come from intent extras and default to 0. A `maxTimes` of 0 makes
     * `showGenerateDialog` return without showing anything.
     */
    private int maxTimes;
    private int times;
    /**
     * Set true when a report request starts and set false by each upload or empty-data callback.
     */
    private boolean loading;
    private AppCompatButton generateButton;
    /**
     * Rows 0 to 2 line up with the measurement steps, because `advanceStep` and `onMeasureError`
     * pass `step` (or `step - 1`) as the row position.
     */
    private HealthReportManualAdapter adapter = new HealthReportManualAdapter();

    /**
     * `measuring` is true from `startMeasure` until the run completes or an error event arrives.
     * `retesting` stays true after an error until a later run completes. Only the completion
     * branch of `advanceStep` sets `reportReady`, and nothing in this class clears it.
     */
    private boolean measuring;
    private boolean retesting;
    private boolean reportReady;

    // 测量步骤：0~2 依次发送测量命令，3=完成
    private int step = 0;

    @Override
    protected WearDataPresenter2 createPresenter() {
        return new HealthReportPresenter(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The keys match those written by `start`; a missing extra yields 0.
        maxTimes = intent.getIntExtra("maxtimes", 0);
        times = intent.getIntExtra("times", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_report_manual;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.health_detection));
        backView.setImageResource(R.mipmap.equipment_add_icon);
        backView.setRotation(45);
        defaultLayout = findViewById(R.id.layout_default);
        loadingLayout = findViewById(R.id.layout_loading);
        AppCompatImageView imageView = findViewById(R.id.iv_loading);
        ImageLoader.getInstance(context).loadGifResource(R.mipmap.gif_generate_report, imageView);
        generateButton = findViewById(R.id.btn_generate_report);
        // The button's clicks are routed to this activity's `onClick`.
        generateButton.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // All flags start false, so the first label is the start-measure text with the button
        // enabled.
        updateButtonText();
    }

    /**
     * The text is chosen by priority: `reportReady` first, then `retesting`, then the default.
     * After that, `measuring` overrides the text and disables the button. For example, after an
     * error (`retesting` true, `measuring` false) the label reads retest and the button is
     * clickable.
     */
    private void updateButtonText() {
        if (reportReady) {
            generateButton.setText(getString(R.string.app_generate_report));
        } else if (retesting) {
            generateButton.setText(getString(R.string.ecg_retest));
        } else {
            generateButton.setText(getString(R.string.app_start_measure));
        }
        if (measuring) {
            generateButton.setText(getString(R.string.app_generate_report));
            generateButton.setEnabled(false);
        } else {
            generateButton.setEnabled(true);
        }
    }

    /**
     * The keep-screen-on flag added here is cleared only in `onDestroy`. `step` is not reset here,
     * so a retest after a failure at step 1 clears the rows and then `advanceStep` sends command 5
     * again, marking row 0 done.
     */
    private void startMeasure() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        measuring = true;
        updateButtonText();
        adapter.resetStatus();
        advanceStep();
    }

    /**
     * Device types 9 and 10 send through the ack sender; all other types use the plain command
     * sender. The first argument is always 1.
     */
    public void sendMeasureCommand(int command) {
        if (WearBleManager.getInstance().getDeviceType() == 9
                || WearBleManager.getInstance().getDeviceType() == 10) {
            WearBleManager.getInstance().getAlexaAckSender().sendMeasureCommand(1, command);
        } else {
            WearBleManager.getInstance().getSendCommand().sendMeasureCommand(1, command);
        }
    }

    /**
     * The current step is mapped to a command, and the previous row is marked done before it is
     * sent. Step 0 sends 2. Step 1 marks row 0 and sends 5. Step 2 marks row 1 and sends 7. Step 3
     * sends nothing.
     */
    private void advanceStep() {
        int cmd;
        // 状态 1 表示该项已完成
        switch (step) {
            case 0:
                cmd = 2;
                break;
            case 1:
                adapter.updateStatus(0, 1);
                cmd = 5;
                break;
            case 2:
                adapter.updateStatus(1, 1);
                cmd = 7;
                break;
            default:
                cmd = -1;
                break;
        }
        // Completion resets `step` to 0 for the next run, marks the last row done and flips the
        // button to generate-report.
        if (step == 3) {
            step = 0;
            measuring = false;
            retesting = false;
            reportReady = true;
            adapter.updateStatus(2, 1);
            updateButtonText();
        }
        // Nothing is sent after completion or for any step above 3.
        if (cmd != -1) {
            sendMeasureCommand(cmd);
        }
    }

    /**
     * `step` is left unchanged, so the failed row stays marked and a retest resumes at that step.
     */
    private void onMeasureError() {
        retesting = true;
        measuring = false;
        updateButtonText();
        // 状态 2 表示该项出错
        adapter.updateStatus(step, 2);
    }

    /**
     * Writes the two counts under the keys that `handleIntent` reads back.
     */
    public static void start(Context context, int maxTimes, int times) {
        Intent intent = new Intent(context, HealthReportManualActivity.class);
        intent.putExtra("maxtimes", maxTimes);
        intent.putExtra("times", times);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only mid-measurement. Confirming calls `finish` directly instead
        // of the default back handling.
        if (measuring) {
            TipDialog3 dialog = new TipDialog3(context).build();
            dialog.setDescription(getString(R.string.measuring_remind));
            dialog.setPostText(getString(R.string.string_exit));
            dialog.setListener(new TipDialog3.TipListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onPost() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.btn_generate_report) {
            // Once a report is ready, taps go to the quota dialog. Before that, a tap starts a
            // measurement only if both checks below pass.
            if (reportReady) {
                showGenerateDialog();
            } else {
                // 2 表示设备已连接
                if (WearBleManager.getInstance().getConnectState() != 2) {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                // While `isSynced()` returns true, measuring is refused with a wait message.
                if (HealthSyncManager.getInstance().isSynced()) {
                    Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
                startMeasure();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the keep-screen-on flag that `startMeasure` added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The list query callbacks are empty; this screen reacts only to upload and empty-data
     * results.
     */
    @Override
    public void onLoadMoreFail() {
    }

    @Override
    public void onLoadMoreSucceed(List list) {
    }

    @Override
    public void onQueryFail() {
    }

    @Override
    public void onQuerySucceed(List list, boolean load, int havePage, int nextPage, int totalPage) {
    }

    /**
     * Restores the normal layout, opens the report details with the returned data and closes this
     * screen.
     */
    @Override
    public void onUploadSucceed(HealthReportData healthReportData) {
        loading = false;
        defaultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        HealthReportDetailsActivity.start(context, healthReportData);
        finish();
    }

    /**
     * Stays on this screen with `reportReady` still true, so the button reopens the generate
     * dialog.
     */
    @Override
    public void onUploadFail() {
        loading = false;
        defaultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        showToast("Failed to upload server");
    }

    /**
     * The dialog's confirm action starts a fresh measurement with `startMeasure`.
     */
    @Override
    public void onEmptyData() {
        loading = false;
        defaultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        TipDialog3 dialog = new TipDialog3(context).build();
        dialog.setDescription(getString(R.string.string_report_no_data));
        dialog.setPostText(getString(R.string.app_start_measure));
        dialog.setListener(new TipDialog3.TipListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onPost() {
                dialog.dismiss();
                startMeasure();
            }
        });
        dialog.show();
    }

    /**
     * With `maxTimes` 3 and `times` 3, only an informational limit dialog appears. With 3 and 1,
     * the reminder dialog's confirm action swaps in the loading layout and requests data.
     */
    private void showGenerateDialog() {
        if (maxTimes == 0) return;
        if (maxTimes == times) {
            TipDialog3 tipDialog = new TipDialog3(context).build();
            tipDialog.setDescription(getString(R.string.generate_times, String.valueOf(maxTimes), String.valueOf(times)));
            tipDialog.setListener(new TipDialog3.TipListener() {
                @Override
                public void onCancel() {
                    tipDialog.dismiss();
                }

                @Override
                public void onPost() {
                    tipDialog.dismiss();
                }
            });
            tipDialog.show();
        } else {
            TipDialog3 dialog = new TipDialog3(context).build();
            dialog.setDescription(getString(R.string.string_report_produce_reminder, String.valueOf(maxTimes), String.valueOf(times)));
            dialog.setListener(new TipDialog3.TipListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onPost() {
                    dialog.dismiss();
                    defaultLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    loading = true;
                    presenter.getData();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        // The base class handles the event first; the switch then reacts only to the
        // measurement-related types listed.
        super.onMessageEvent(event);
        switch (event.getType()) {
            case "receive_measurement_end":
                // End events that arrive outside a run are ignored. `step` is incremented before
                // `advanceStep`, so the end of command 2 (step 0) leads to step 1 and command 5.
                if (measuring) {
                    step++;
                    advanceStep();
                }
                break;
            // Error-type events are handled whether or not a run is active.
            case "receive_measurement_error":
                showToast(getString(R.string.string_start_measuring_fail));
                onMeasureError();
                break;
            case "response_connect_fail":
                showToast(getString(R.string.app_pair_fail));
                onMeasureError();
                break;
            case "receive_measurement_device_busy":
                showToast(getString(R.string.string_device_busy));
                onMeasureError();
                break;
            case "receive_measurement_not_supported":
                showToast(getString(R.string.string_start_measuring_not_supported));
                onMeasureError();
                break;
        }

    }
}
