/*
 * Lists the QR code slots from the stored QR code setting and syncs the codes returned by the
 * presenter to the device through the shared QrCodeSyncManager. Each presenter reply refills
 * receivedQRCodes and the adapter's remark labels. The sync button hands that list to the manager
 * and then waits for onSynQRCodeSuccess, onSynQRCodeFail or a 20-second timeout. The manager's
 * shared sync flag is cleared on each of those three paths, and also on destroy if a sync was
 * still running.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.QRCodeSelectAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.ext.QRCodeSetting;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.QrCodeSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.ServicePresenter;
import com.cylalia.lib_core.tool.Logger;

import app.contract.HealthDataPresenter2;
import app.contract.WearDataView2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class QRCodeSelectActivity extends BaseBluetoothDataActivity<HealthDataPresenter2> implements WearDataView2, QRCodeSelectAdapter.QRCodeItemClickListener, QrCodeSyncManager.SyncQrCodeListener {
    private Button syncButton;
    /**
     * Slots from the QR code setting; this list is shared with the adapter, so addAll followed by
     * notifyDataSetChanged is what makes rows appear.
     */
    private List items = new ArrayList();
    private QRCodeSelectAdapter adapter;
    /**
     * Packet size passed to syncQrCode; it stays 0 when there is no stored setting.
     */
    private int maxPacketSize;
    private static final String TAG23 = QRCodeSelectActivity.class.getSimpleName();
    private Handler handler21 = new Handler();
    /**
     * Latest code list from the presenter and the list a sync sends; it is cleared and refilled,
     * never replaced.
     */
    private List receivedQRCodes = new ArrayList();

    @Override
    protected HealthDataPresenter2 createPresenter() {
        return new ServicePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_qr_code;
    }

    public static void start(Context context) {
        AppRouter.getInstance().startSelectQRCodeActivity(context);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_qr_code));
        // This activity becomes the manager's listener before any sync can start.
        QrCodeSyncManager.getInstance().setOnSynDataListener(this);
        QRCodeSetting qrCodeSetting = UserOperationManager.get().getQRCodeSetting();
        Logger.logTagged(TAG23, "qrCodeSetting = " + ((qrCodeSetting == null)? "null":qrCodeSetting.toString()));
        if(qrCodeSetting != null) {
            items.addAll(qrCodeSetting.getList());
            // adapter is built in initData2, so this relies on that having run first.
            adapter.notifyDataSetChanged();
            // A configured size of 0 falls back to 165; any other value is used as is.
            maxPacketSize = qrCodeSetting.getMaxPacketSize() == 0?165:qrCodeSetting.getMaxPacketSize();
        }
        // The reply lands in onResponseQRCodeListData or onResponseQRCodeEmptyData.
        presenter.requestQRCodeData(-1);
    }

    @Override
    protected void initData2() {
        syncButton = findViewById(R.id.qr_code_cmd_btn);
        syncButton.setOnClickListener(this);


        RecyclerView recyclerView = findViewById(R.id.qr_code_recyclerView);
        adapter = new QRCodeSelectAdapter(this, items);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.qr_code_cmd_btn) {

            // The flag lives on the singleton, so it can also be reset from the detail screen;
            // while it is set, a tap only shows a wait message.
            if(QrCodeSyncManager.getInstance().isSyncEnabled()) {
                showToast(getString(R.string.is_syn_data_wait));
                return;
            }
            startSync();
        }
    }

    /**
     * The timeout is armed first, and the disabled button then marks the sync as running, which
     * onDestroy checks. The manager is reset, given the current list and asked to
     * prepareEmptyQrCode. With an empty list no packets are sent and success is reported at once,
     * which also cancels the timeout.
     */
    private void startSync() {
        handler21.postDelayed(timeoutRunnable, 20 * 1000);
        syncButton.setEnabled(false);
        syncButton.setText(getString(R.string.is_syn_data));
        QrCodeSyncManager.getInstance().setSyncEnabled(true);
        QrCodeSyncManager.getInstance().clearQrCodes();
        QrCodeSyncManager.getInstance().setQrCodes(receivedQRCodes);
        QrCodeSyncManager.getInstance().prepareEmptyQrCode();
        if (receivedQRCodes != null && receivedQRCodes.size() > 0 )
            QrCodeSyncManager.getInstance().syncQrCode(maxPacketSize);
        else onSynQRCodeSuccess();
    }

    private Runnable timeoutRunnable = () -> onSyncTimeout();
    @Override
    public void onSynQRCodeSuccess() {
        Logger.logTagged(TAG23, "onSynQRCodeSuccess");
        syncButton.setEnabled(true);
        syncButton.setText(getString(R.string.string_contact_sync));
        showToast(getString(R.string.syn_data_success));
        QrCodeSyncManager.getInstance().setSyncEnabled(false);
        QrCodeSyncManager.getInstance().clearQrCodes();
        // Cancels the pending timeout so that it cannot report a timeout after success.
        handler21.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void onSynQRCodeFail() {
        Logger.logTagged(TAG23, "onSynQRCodeFail");
        syncButton.setEnabled(true);
        syncButton.setText(getString(R.string.string_contact_sync));
        showToast(getString(R.string.syn_data_fail));
        QrCodeSyncManager.getInstance().setSyncEnabled(false);
        QrCodeSyncManager.getInstance().clearQrCodes();
        handler21.removeCallbacks(timeoutRunnable);
    }

    /**
     * Runs 20 seconds after startSync if neither callback came; it leaves the manager idle and the
     * button usable again.
     */
    private void onSyncTimeout() {
        QrCodeSyncManager.getInstance().setSyncEnabled(false);
        QrCodeSyncManager.getInstance().clearQrCodes();
        syncButton.setEnabled(true);
        syncButton.setText(getString(R.string.string_contact_sync));
        showToast(getString(R.string.string_timeout));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler21 != null) {
            handler21.removeCallbacksAndMessages(null);
        }
        // A still-disabled button means a sync was in progress, so the shared manager is reset
        // rather than left flagged as busy.
        if (syncButton != null && !syncButton.isEnabled()) {
            QrCodeSyncManager.getInstance().setSyncEnabled(false);
            QrCodeSyncManager.getInstance().clearQrCodes();
        }
    }

    @Override
    public void onItemClick(int type, int index) {
        Logger.logTagged(TAG23, "type: " + type + ",index = " + index);
        QRCodeDetailActivity.start(this.context, type);
    }

    @Override
    public void onResponseQRCodeListData(List data) {
        // Labels are rebuilt from scratch, keyed by type, with the remark as the value and null
        // turned into empty. When two entries share a type, the later one wins.
        receivedQRCodes.clear();
        receivedQRCodes.addAll(Collections.unmodifiableList(data));
        Map map = adapter.getLabels();
        map.clear();
        for (Object s : receivedQRCodes) {
            String remark = ((QRCodeData) s).getRemark();
            if(remark == null)
                remark = "";
            map.put(((QRCodeData) s).getType(), remark);
        }
        adapter.setLabels(map);
    }

    @Override
    public void onResponseQRCodeEmptyData() {
        // Only the list is cleared; the adapter's labels from the last response stay.
        Logger.logTagged(TAG23, "onResponseQRCodeEmptyData");
        receivedQRCodes.clear();
    }

    @Override
    protected void onResume() {
        // Refreshes the list each time the screen comes back, so changes made in the detail screen
        // show up.
        super.onResume();
        presenter.requestQRCodeData(-1);
    }
}
