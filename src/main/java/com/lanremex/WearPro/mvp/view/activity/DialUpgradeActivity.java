/*
 * Lists the dial files bundled under assets/dial in a three-column grid and pushes a chosen one to
 * the connected device. After the user confirms, the whole file is read into memory, split into
 * 200-byte packets, and the device is asked to start an upgrade. From then on, MessageEvents drive
 * the transfer. The start response sends the first packet, and each data response credits the
 * acknowledged packet, updates the progress dialog and sends the next. After the last packet, or
 * on failure, resetUpgrade clears the shared packet state and dismisses the dialog.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.Decoration.DialDecoration;
import com.lanremex.WearPro.adapter.DialAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dial.DialData;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.manager.MessageEvent;
import com.lanremex.WearPro.module.contract.DialUpgradePresenter;
import com.lanremex.WearPro.module.contract.DialUpgradeView;
import com.lanremex.WearPro.module.impl.DialUpgradePresenterImpl;
import com.lanremex.WearPro.utils.MathUtils;
import com.lanremex.WearPro.utils.Logger;
import com.gyf.immersionbar.i_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DialUpgradeActivity extends BaseBluetoothDataActivity<DialUpgradePresenter> implements DialUpgradeView, DialAdapter.OnChildItemClickListener {
    /**
     * One entry per file under assets/dial; the grid reports positions in this list.
     */
    private List<DialData> dials = new ArrayList<>();
    private DialAdapter dialAdapter;
    /**
     * Transfer state shared by loadDialPackets, sendNextPacket and onMessageEvent; resetUpgrade
     * clears all of it.
     */
    private List<byte[]> packets = new ArrayList<>();
    /**
     * Length of the packet currently awaiting acknowledgement; it is added to sentBytes when the
     * device responds.
     */
    private int packetSize;
    private int packetIndex;
    private int totalSize;
    private int sentBytes;
    /**
     * Non-null while an upgrade is running; loadDialPackets ignores new requests until
     * resetUpgrade dismisses and clears it.
     */
    private AlertDialog upgradeDialog;

    private static final String TAG = DialUpgradeActivity.class.getSimpleName();

    private void resetUpgrade() {
        packets.clear();
        packetIndex = 0;
        packetSize = 0;
        totalSize = 0;
        sentBytes = 0;

        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
    }

    /**
     * Packets are numbered from 1 for the device and sent with the total packet count, a CRC of
     * the payload and the payload length. Once the index passes the last packet, the upgrade is
     * complete: state is cleared and success is shown.
     */
    private void sendNextPacket() {
        Logger.info(TAG, "mDialPacketIndex = " + packetIndex + " ; fileSize = " + packets.size());
        if (packetIndex < packets.size()) {
            byte[] sendData = packets.get(packetIndex);
            packetSize = sendData.length;
            int crc = MathUtils.calculateCrc(sendData);
            DeviceManager.getInstance().getCommandSender().sendDialPacket(packetIndex + 1, packets.size(), crc, packetSize, sendData);
        } else {
            resetUpgrade();
            showToast(getString(R.string.string_dial_push_success));
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, DialUpgradeActivity.class);
        context.startActivity(intent);
    }

    private void loadDialPackets(int position) {
        if (upgradeDialog == null) {
            AlertDialog.Builder ad = new AlertDialog.Builder(context);
            ad.setTitle(R.string.string_dial_upgrade_tip);
            ad.setMessage(getString(R.string.string_dial_upgrade_progress_message, 0));
            ad.setCancelable(false);
            upgradeDialog = ad.create();
            upgradeDialog.setCanceledOnTouchOutside(false);
            upgradeDialog.setCanceledOnTouchOutside(false);
            upgradeDialog.show();

            DialData dialData = dials.get(position);
            try {
                // The loop keeps reading until size bytes have arrived or read returns nothing
                // more, and the stream is closed even if reading throws.
                InputStream inputStream = context.getAssets().open(dialData.getFilePath());
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                try {
                    int offset = 0;
                    int read;
                    while (offset < size && (read = inputStream.read(buffer, offset, size - offset)) > 0) {
                        offset += read;
                    }
                } finally {
                    inputStream.close();
                }

                // split the dial file into 200-byte packets
                totalSize += buffer.length;
                // For example, 450 bytes give 450 / 200 = 2 plus 1 for the remainder, so packets
                // of 200, 200 and 50 bytes; 400 bytes give exactly 2 full packets.
                int packetCount = totalSize / 200 + (totalSize % 200 == 0 ? 0 : 1);
                for (int i = 0; i < packetCount; i++) {
                    byte[] temp;
                    if (i == packetCount - 1 && totalSize % 200 != 0) {
                        temp = new byte[totalSize % 200];
                        System.arraycopy(buffer, (packetCount - 1) * 200, temp, 0, totalSize % 200);
                    } else {
                        temp = new byte[200];
                        System.arraycopy(buffer, i * 200, temp, 0, 200);
                    }
                    packets.add(temp);
                }

                packetIndex = 0;
                // Nothing is sent until the device's start response arrives as a MessageEvent,
                // which sends packet 1.
                DeviceManager.getInstance().getCommandSender().startDialUpgrade(1, 1, totalSize);
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure clears the state and closes the dialog, so another dial can be
                // chosen.
                resetUpgrade();
                showToast(getString(R.string.string_dial_push_fail));
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Keeps the display awake while this screen is showing, which covers long transfers.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RecyclerView dialUpgradeRecyclerView = (RecyclerView) findViewById(R.id.dial_upgrade_recyclerView);
        dialAdapter = new DialAdapter(this, dials, i_2.b(this));
        dialAdapter.setOnChildItemClickListener(this);
        // Three dials per row.
        dialUpgradeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        dialUpgradeRecyclerView.addItemDecoration(new DialDecoration(this));
        dialUpgradeRecyclerView.setAdapter(dialAdapter);
    }

    @Override
    public void onUpgradeFail() {
        super.onUpgradeFail();
        resetUpgrade();
        showToast(getString(R.string.string_dial_push_fail));
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Packets go strictly one at a time: each data response credits the acknowledged packet,
        // advances the index and only then sends the next one.
        if (event.getMessage().equals("receive_dial_upgrade_start_response")) {
            sendNextPacket();
        } else if (event.getMessage().equals("receive_dial_send_data_response")) {
            sentBytes += packetSize;
            packetIndex++;
            if (upgradeDialog != null) {
                // Progress is the whole percentage of bytes acknowledged; for example, 400 of 450
                // bytes gives 88.9, truncated to 88.
                upgradeDialog.setMessage(getString(R.string.string_dial_upgrade_progress_message, (int) ((float) sentBytes * 1.0f / totalSize * 100.0f)));
            }
            sendNextPacket();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setTitle(getString(R.string.dial_push));
        // One tile for each dial file bundled in assets/dial.
        try {
            for (String file : getAssets().list("dial")) {
                dials.add(new DialData("dial/" + file, R.mipmap.pay_index_dial_default));
            }
        } catch (IOException e) {
            // If listing fails, the grid stays empty.
            e.printStackTrace();
        }
        dialAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_upgrade;
    }

    @Override
    protected DialUpgradePresenter createPresenter() {
        return new DialUpgradePresenterImpl(this);
    }

    @Override
    public void onChildItemClick(List<DialData> dialDataList, int position, View childView) {
        // An upgrade is allowed only when the connection state is 2; any other state shows a
        // connect-first toast.
        if (DeviceManager.getInstance().getConnectState() == 2) {
            // The index is checked against this activity's own dials list, which loadDialPackets
            // then reads; the dialDataList argument is not used.
            if (position < dials.size()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.string_dial_upgrade_tip);
                builder.setMessage(R.string.string_dial_upgrade_message);
                builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                    dialog.dismiss();
                    // Loading begins only after the user confirms.
                    loadDialPackets(position);
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.create().show();
            }
        } else {
            showToast(getString(R.string.please_connect_device_first));
        }
    }
}
