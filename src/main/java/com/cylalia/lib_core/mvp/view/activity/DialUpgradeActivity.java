/*
 * Pushes a dial file bundled under assets/dial to the connected watch in fixed-size packets, with
 * one tile per file in a three-column grid. A tile tap needs a connected device and a
 * confirmation. startUpgrade then splits the file into packets and announces its total size to the
 * watch. From then on the watch drives the transfer through onMessageEvent: the start response
 * sends the first packet, and each data response counts the last packet as sent, updates the
 * percentage and sends the next. resetUpgradeState clears all counters when the last packet is
 * done or the connection fails.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.Decoration.DialDecoration;
import com.cylalia.lib_core.adapter.DialAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dial.DialData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.mvp.presenter.MainDevicePresenter;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.LocaleUtils;

import app.contract.DataPresenter3;
import app.contract.HealthView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.device.WearBleManager;

public class DialUpgradeActivity extends BaseBluetoothDataActivity<DataPresenter3> implements HealthView, DialAdapter.ChildItemClickListener {
    private static final String TAG = "DialUpgradeActivity";
    private DialAdapter adapter;
    private List dialList = new ArrayList<>();
    private AlertDialog progressDialog;
    /**
     * Zero-based index of the next packet to send. It advances only when the watch acknowledges a
     * packet.
     */
    private int packetIndex;
    // Bytes acknowledged so far
    private int sentLength;
    // Total bytes to send
    private int totalLength;
    // Length of the packet currently being sent
    private int packetSize;
    /**
     * The byte[] chunks of the current file in order. startUpgrade fills the list and
     * resetUpgradeState empties it.
     */
    private List packets = new ArrayList<>();

    private void onUpgradeConfirmed(int position, DialogInterface dialog, int which) {
        dialog.dismiss();
        startUpgrade(position);
    }

    /**
     * Nulling progressDialog here lets startUpgrade run again, since it does nothing while a
     * dialog exists.
     */
    private void resetUpgradeState() {
        packets.clear();
        packetIndex = 0;
        packetSize = 0;
        totalLength = 0;
        sentLength = 0;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void sendNextPacket() {
        Logger.logInfo(TAG, "mDialPacketIndex = " + packetIndex + " ; fileSize = " + packets.size());
        // The watch receives a 1-based packet number, the packet count, a CRC over the packet
        // bytes and the packet length. Once the index passes the last packet, the transfer counts
        // as done.
        if (packetIndex < packets.size()) {
            byte[] packet = (byte[]) packets.get(packetIndex);
            packetSize = packet.length;
            int crc = LocaleUtils.calcCrc(packet);
            WearBleManager.getInstance().getSendCommand().sendDialPacket(packetIndex + 1, packets.size(), crc, packetSize, packet);
        } else {
            resetUpgradeState();
            showToast(getString(R.string.string_dial_push_success));
        }
    }

    /**
     * Bytes per packet. The last packet holds the remainder.
     */
    private static final int PACKET_SIZE = 200;

    private void startUpgrade(int position) {
        // A non-null progress dialog means an upgrade is under way, so a second call is ignored.
        if (progressDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.string_dial_upgrade_tip);
            builder.setMessage(getString(R.string.string_dial_upgrade_progress_message, 0));
            builder.setCancelable(false);
            progressDialog = builder.create();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // position indexes dialList, whose entries hold an asset path relative to the assets
            // root.
            DialData dailData = (DialData) dialList.get(position);
            try (InputStream is = context.getAssets().open(dailData.getFilePath())) {
                int fileTotalSize = is.available();
                byte[] wholeData = new byte[fileTotalSize];
                is.read(wholeData);
                // totalLength is added to rather than set, so it relies on resetUpgradeState
                // having zeroed it after the previous push.
                totalLength += fileTotalSize;

                int packetSize = PACKET_SIZE;
                // This is ceiling division. A 450-byte file gives 450 / 200 = 2, plus 1 for the
                // 50-byte remainder, so the packets are 200, 200 and 50 bytes.
                int packetCount = totalLength / packetSize + ((totalLength % packetSize == 0) ? 0 : 1);
                for (int i = 0; i < packetCount; ++i) {
                    byte[] packet;
                    if (i == packetCount - 1 && (totalLength % packetSize != 0)) {
                        packet = new byte[totalLength % packetSize];
                        int global = i * packetSize;
                        System.arraycopy(wholeData, global, packet, 0, totalLength % packetSize);
                    } else {
                        packet = new byte[packetSize];
                        int globalIndex = i * packetSize;
                        System.arraycopy(wholeData, globalIndex, packet, 0, packetSize);
                    }
                    packets.add(packet);
                }
                packetIndex = 0;
                // Announces the total length. No packet goes out until the watch answers with the
                // upgrade start response.
                WearBleManager.getInstance().getSendCommand().sendGoalConfig(1, 1, totalLength);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void start(Context context) {
        AppRouter.getInstance().startDialUpgradeActivity(context);
    }

    @Override
    protected void initData2() {
        super.initData2();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // One tile for each dial file bundled in assets/dial.
        try {
            for (String file : getAssets().list("dial")) {
                dialList.add(new DialData("dial/" + file, R.mipmap.pay_index_dial_default));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = findViewById(R.id.dial_upgrade_recyclerView);
        adapter = new DialAdapter(this, dialList, ImmersionBar.B(this));
        adapter.setOnChildItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new DialDecoration(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onConnectFailed() {
        super.onConnectFailed();
        // A dropped connection abandons the push: packets and counters are cleared and the dialog
        // is closed.
        resetUpgradeState();
        showToast(getString(R.string.string_dial_push_fail));
    }

    @Override
    protected DataPresenter3 createPresenter() {
        return new MainDevicePresenter(this);
    }

    @Override
    public void onChildItemClick(List data, int position, View view) {
        // 2: device connected
        if (WearBleManager.getInstance().getConnectState() != 2) {
            showToast(getString(R.string.please_connect_device_first));
            return;
        }
        if (position <= dialList.size()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.string_dial_upgrade_tip);
            builder.setMessage(R.string.string_dial_upgrade_message);
            // Only the positive button starts the upgrade, using the tapped position.
            builder.setPositiveButton(R.string.sure, (dialog, which) -> onUpgradeConfirmed(position, dialog, which));
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        // Event types are matched by exact string. Other events only reach the base class.
        if (event.getType().equals("receive_dial_upgrade_start_response")) {
            sendNextPacket();
        } else if (event.getType().equals("receive_dial_send_data_response")) {
            // packetSize still holds the length of the packet just acknowledged. With 450 bytes in
            // total, the first acknowledgement gives 200 / 450, which shows as 44 percent after
            // truncation to int.
            sentLength += packetSize;
            packetIndex++;
            if (progressDialog != null) {
                progressDialog.setMessage(getString(R.string.string_dial_upgrade_progress_message, (int) ((sentLength * 1.0f / totalLength) * 100)));
            }
            sendNextPacket();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_upgrade;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        setToolbarTitle(getString(R.string.dial_push));
        adapter.notifyItemChanged(dialList.size());
    }


}
