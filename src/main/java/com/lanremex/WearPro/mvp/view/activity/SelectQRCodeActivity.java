/*
 * Lists QR code slot indexes and hands the locally stored QR code entries to QRCodeSyncManager for
 * syncing. initData registers this activity as the manager's listener, fills the slot list and
 * packet size from AppDataManager's QRCodeSetting, and asks the presenter to load entries; they
 * arrive in onQRCodeListLoaded, and onResume loads them again. Tapping the sync button runs
 * startSync, which arms a timeout, marks the manager as syncing and gives it the entries.
 * onSynSuccess, onSynFail or the timeout task then re-enable the button and clear the manager's
 * syncing flag and state.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.SelectQRCodeAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dao.QRCodeData;
import com.lanremex.WearPro.bean.ext.QRCodeSetting;
import com.lanremex.WearPro.manager.AppDataManager;
import com.lanremex.WearPro.manager.QRCodeSyncManager;
import com.lanremex.WearPro.module.contract.SelectQRCodePresenter;
import com.lanremex.WearPro.module.contract.SelectQRCodeView;
import com.lanremex.WearPro.module.presenter.QRCodePresenterImpl;
import com.lanremex.WearPro.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * desc   :  自定义二维码
 */
public class SelectQRCodeActivity extends BaseBluetoothDataActivity<SelectQRCodePresenter>
        implements SelectQRCodeView, SelectQRCodeAdapter.SelectQRCodeItemListener, QRCodeSyncManager.OnSynDataListener {

    /**
     * Slot indexes for the list; this same list object is given to the adapter in initViews, then
     * filled in initData, which notifies the adapter.
     */
    private List<Integer> qrCodeIndexes = new ArrayList<>();
    private SelectQRCodeAdapter qrCodeAdapter;
    /**
     * Packet size passed to syncQRCodes; it stays 0 when AppDataManager has no QRCodeSetting,
     * otherwise it takes the setting's value, or 165 when that is 0 (0 gives 165, 240 gives 240).
     */
    private int maxPacketSize;
    private static final String TAG = SelectQRCodeActivity.class.getName();
    private Button syncButton;
    /**
     * Created during field initialisation, so it posts to the thread that builds the activity; it
     * only carries the sync timeout.
     */
    private Handler handler = new Handler();
    private List<QRCodeData> qrCodeDataList = new ArrayList<>();
    /**
     * Runs when neither success nor failure arrives in time: it clears the manager's flag and
     * state and restores the button just as the callbacks do, but shows a timeout toast instead.
     */
    private Runnable syncTimeoutTask = () -> {
        QRCodeSyncManager.getInstance().setSyncing(false);
        QRCodeSyncManager.getInstance().reset();
        syncButton.setEnabled(true);
        syncButton.setText(getString(R.string.string_contact_sync));
        showToast(getString(R.string.string_timeout));
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectQRCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        syncButton = findViewById(R.id.qr_code_cmd_btn);

        syncButton.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.qr_code_recyclerView);
        // Item taps on the list come back to onItemClick through the listener set next.
        qrCodeAdapter = new SelectQRCodeAdapter(this, qrCodeIndexes);
        qrCodeAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(qrCodeAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onSynFail() {
        Logger.d(TAG, "onSynQRCodeFail");
        syncButton.setEnabled(true);
        syncButton.setText(getString(R.string.string_contact_sync));
        showToast(getString(R.string.syn_data_fail));
        QRCodeSyncManager.getInstance().setSyncing(false);
        QRCodeSyncManager.getInstance().reset();
        handler.removeCallbacks(syncTimeoutTask);
    }

    @Override
    public void onEmptyData() {
        Logger.d(TAG, "onResponseQRCodeEmptyData");
        // With the list emptied, the next startSync takes its empty branch and reports success
        // without calling syncQRCodes.
        qrCodeDataList.clear();
    }

    @Override
    public void onSynSuccess() {
        Logger.d(TAG, "onSynQRCodeSuccess");
        syncButton.setEnabled(true);
        syncButton.setText(getString(R.string.string_contact_sync));
        showToast(getString(R.string.syn_data_success));
        QRCodeSyncManager.getInstance().setSyncing(false);
        QRCodeSyncManager.getInstance().reset();
        handler.removeCallbacks(syncTimeoutTask);
    }

    @Override
    public void onQRCodeListLoaded(List<QRCodeData> list) {
        // Replaces the contents rather than appending, so the repeated loads from initData and
        // onResume never duplicate entries.
        this.qrCodeDataList.clear();
        this.qrCodeDataList.addAll(Collections.unmodifiableList(list));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.qr_code_cmd_btn) {
            // The syncing flag lives in the QRCodeSyncManager singleton, so a second tap while a
            // sync runs only shows a wait toast.
            if (QRCodeSyncManager.getInstance().isSyncing()) {
                showToast(getString(R.string.is_syn_data_wait));
            } else {
                startSync();
            }
        }
    }

    private void startSync() {
        // 20 秒内未完成同步视为超时
        handler.postDelayed(syncTimeoutTask, 20000);
        // The button stays disabled until success, failure or the timeout re-enables it.
        syncButton.setEnabled(false);
        syncButton.setText(getString(R.string.is_syn_data));
        QRCodeSyncManager.getInstance().setSyncing(true);
        // The manager is reset and given the entry list before prepare and syncQRCodes are called.
        QRCodeSyncManager.getInstance().reset();
        QRCodeSyncManager.getInstance().setQRCodeList(qrCodeDataList);

        QRCodeSyncManager.getInstance().prepare();
        // With no entries there is nothing to send, so success is reported at once, which also
        // cancels the timeout posted above.
        if (qrCodeDataList != null && qrCodeDataList.size() > 0) {
            QRCodeSyncManager.getInstance().syncQRCodes(maxPacketSize);
        } else {
            onSynSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping pending callbacks keeps the timeout task from touching views after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        // Unregistering stops the singleton from calling back into a destroyed activity.
        QRCodeSyncManager.getInstance().setOnSynDataListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again on each resume, for example after returning from QRCodeDetailActivity, so
        // startSync sends the current entries.
        presenter.loadQRCodeData((Integer) null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.string_qr_code));
        // Registered here and cleared in onDestroy.
        QRCodeSyncManager.getInstance().setOnSynDataListener(this);

        QRCodeSetting qrCodeSetting = AppDataManager.getInstance().getQrCodeSetting();
        Logger.d(TAG, "qrCodeSetting = " + ((qrCodeSetting == null) ? "null" : qrCodeSetting.toString()));
        if (qrCodeSetting != null) {
            // Needs initViews to have run first, since qrCodeAdapter is created there.
            qrCodeIndexes.addAll(qrCodeSetting.getList());
            qrCodeAdapter.notifyDataSetChanged();
            // 未设置包长时使用默认值
            maxPacketSize = (qrCodeSetting.getMaxPacketSize() == 0) ? 165 : qrCodeSetting.getMaxPacketSize();
        }

        presenter.loadQRCodeData((Integer) null);
    }

    @Override
    protected SelectQRCodePresenter createPresenter() {
        return new QRCodePresenterImpl(this);
    }

    @Override
    public void onItemClick(int type, int position) {
        Logger.d(TAG, "type: " + type + ",index = " + position);
        // Only the type picks the detail page; the position is just logged.
        QRCodeDetailActivity.start(context, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_qr_code;
    }


}
