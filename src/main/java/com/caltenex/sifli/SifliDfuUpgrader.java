/*
 * Runs a firmware upgrade over Bluetooth LE against one device address. startUpgrade connects, and
 * the GATT callbacks then chain the setup: an MTU request, a cache refresh, service discovery, the
 * serial characteristic and its notification. The descriptor-write callback then starts the
 * exchange. Each outgoing command goes through sendToSerial, which splits it into framed writes.
 * onPacketWritten sends the rest after each write callback. Incoming notifications are rebuilt by
 * reassemblePacket and dispatched by handleResponse, which sends the next command: init, image
 * start, data, image end and end-wait. Shared counters, dfuState and a one-second inactivity timer
 * tie the steps together, and a disconnect before completion triggers up to three delayed
 * reconnects.
 */
package com.caltenex.sifli;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caltenex.ble.R;
import com.caltenex.ble.conn.listener.CRPBleFirmwareUpgradeListener;
import com.caltenex.ble.sifli.dfu.CurrentSendFile;
import com.caltenex.ble.sifli.dfu.DFUImagePath;
import com.caltenex.ble.sifli.dfu.DFUState;
import com.caltenex.ble.sifli.dfu.FileProcess;
import com.caltenex.ble.sifli.dfu.OTAFile;
import com.caltenex.ble.sifli.dfu.OTAImageComparator;
import com.caltenex.ble.sifli.dfu.Utils;
import com.caltenex.ble.util.BleLog;
import com.caltenex.gatt.GattUuids;
import util.ByteUtils;
import com.caltenex.util.ContextProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the state of one upgrade session. startUpgrade resets only the address, mode, image paths,
 * reconnect count and state, so the other counters keep their values until the next init or image
 * step overwrites them.
 */
public class SifliDfuUpgrader {

    /**
     * Set by retryImageTransfer while images are sent. A disconnect in this state moves dfuState
     * back to 1, so after reconnecting, the descriptor-write callback restarts from prepareImages.
     */
    private static final int STATE_SENDING = 3;

    private static final int RESPONSE_NONE = 0;

    public static final int MODE_V1 = 1;
    public static final int MODE_V2 = 2;

    /**
     * Used both as the "more images follow" byte in the image-end command and as the value of
     * imageSkip that makes an image be skipped.
     */
    private static final int FLAG_TRUE = 1;

    /**
     * Shared delay for scheduled reconnects and for the delayed finishUpgrade after the end-wait
     * and dfu-end commands.
     */
    private static final int RECONNECT_DELAY_MS = 3000;

    /**
     * Compared with reconnectCount in delayReconnect. Once three reconnects have been scheduled,
     * the next disconnect reports an error instead.
     */
    private static final int MAX_RECONNECT_TIMES = 3;

    /**
     * Counted in timer ticks. The timer fires every TIMER_PERIOD_MS and each tick adds one to
     * waitTime, so 120 means about 120 seconds with no GATT activity before the timeout error.
     */
    private static final int DEFAULT_TRANS_TIMEOUT = 120;

    private static final int TIMER_PERIOD_MS = 1000;

    private Context context;
    private CRPBleFirmwareUpgradeListener listener;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;

    private BluetoothGattCharacteristic serialCharacteristic;
    private ArrayList<OTAFile> otaFileList;
    private String address;
    private int upgradeMode;
    /**
     * Kept so prepareImages can rebuild the image list on every pass through state 1, including
     * after a reconnect.
     */
    ArrayList<DFUImagePath> imagePaths;
    private int reconnectCount = 0;

    /**
     * One callback instance is reused by every connectGatt call, including reconnects.
     */
    private GattCallbackHandler gattCallback = new GattCallbackHandler(this);

    private boolean busy = false;

    /**
     * Read and written both from GATT callbacks and from runnables posted to handler. Its value
     * picks what the descriptor-write and disconnect callbacks do next.
     */
    DFUState dfuState = new DFUState();
    /**
     * Main-looper handler for all delayed steps. disconnect clears every pending task on it,
     * including scheduled reconnects and completions.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    // ota max packet size
    private int maxPacketSize;
    // write total length
    private int serialLength;
    // write BLE offset
    private int writeOffset = 0;
    // write BLE data
    private byte[] serialBuffer;

    // response data
    private int responseType;
    /**
     * Reassembly state for notifications split across several frames: the expected total length,
     * the bytes copied so far, and the buffer being filled.
     */
    int receiveLength;
    int receivedLength;
    byte[] receiveBuffer;

    // current boot mode
    private int bootMode = 0;
    // current wait end mode
    private int waitEndMode = 0;

    // currently selected image index
    int imageIndex = 0;
    // total packet count of all images
    int totalPacketCount;
    // already sent packet count
    int packetIndex;
    // the count of packet that need to transmit before current image
    int packetsBeforeImage;
    // current selected image
    OTAFile currentImage;
    CurrentSendFile currentSendFile;
    boolean sendingImage = false;

    boolean mtuRequested = false;

    // transmission timer used
    private int transTimeout = DEFAULT_TRANS_TIMEOUT;
    /**
     * Created at construction and set to null by cancelTimer. startWaitTimer creates a new one if
     * needed.
     */
    private Timer timer = new Timer();
    private int waitTime = 0;

    // link loss check
    private int lastLostIndex;
    /**
     * lastLostIndex and lastLostCheckTime let repeated link-loss messages within two seconds be
     * ignored. The remaining fields store values parsed from init and resume responses.
     */
    private int lostIndex;
    private long lastLostCheckTime;
    private int imageCount;
    private int imageId;
    private int resumeMode;
    private int restartFlag;
    private int imageSkip;
    private int replyFreq;

    public SifliDfuUpgrader(Context context) {
        this.context = context;
    }

    /**
     * Holds the upgrader only through a WeakReference, so a pending GATT callback does not keep it
     * alive. If it has been collected, the callbacks that receive the gatt close it and stop.
     */
    private static class GattCallbackHandler extends BluetoothGattCallback {

        private WeakReference<SifliDfuUpgrader> upgrader;

        public GattCallbackHandler(SifliDfuUpgrader dfu) {
            upgrader = new WeakReference<>(dfu);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            BleLog.d("onConnectionStateChange status " + status + ", new state " + newState);
            SifliDfuUpgrader dfu = upgrader.get();
            if (dfu == null) {
                gatt.close();
                return;
            }
            // Any connection change counts as activity for the inactivity timeout.
            dfu.resetWaitTime();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // request a larger MTU
                dfu.handler.postDelayed(() -> enableMtuRequest(dfu, gatt), 1000);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close();
                int state = dfu.dfuState.getState();
                // State 4 is set only by finishUpgrade, so a disconnect after completion does not
                // reconnect. A disconnect in any other state schedules a reconnect.
                if (state != 4) {
                    dfu.delayReconnect();
                }
                // When the link drops during image sending, the session falls back to state 1. The
                // next successful descriptor write then calls prepareImages and restarts from the
                // init command.
                if (state == STATE_SENDING) {
                    dfu.dfuState.setState(1);
                }
            }
        }

        /**
         * Sets mtuRequested so onMtuChanged knows to go on with cache refresh and discovery. An
         * MTU change without this flag only updates the packet size.
         */
        private static void enableMtuRequest(SifliDfuUpgrader dfu, BluetoothGatt gatt) {
            dfu.mtuRequested = true;
            // 247 is also the upper bound in setMtuSize, which turns it into a 244-byte write
            // payload.
            gatt.requestMtu(247);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            BleLog.d("onServicesDiscovered: " + status);
            SifliDfuUpgrader dfu = upgrader.get();
            if (dfu != null) {
                dfu.handleServices(gatt);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            BleLog.i("onDescriptorWrite: " + descriptor.getCharacteristic().getUuid().toString());
            SifliDfuUpgrader dfu = upgrader.get();
            if (dfu == null) {
                gatt.close();
                return;
            }
            // Waits two seconds after the notification descriptor is written. State 1 (fresh start
            // or connection recovered mid-transfer) rebuilds the images and sends init. State 11
            // (init complete already sent) restarts image sending at the first image. Any other
            // state does nothing.
            dfu.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int state = dfu.dfuState.getState();
                    BleLog.d("dfuState: " + state);
                    if (state == 1) {
                        // notification enabled, start the upgrade
                        dfu.prepareImages();
                    } else if (state == 11) {
                        dfu.retryImageTransfer();
                    }
                }
            }, 2000);
        }

        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
            super.onCharacteristicChanged(gatt, characteristic, value);
            BleLog.i("onCharacteristicChanged: " + ByteUtils.bytesToString(characteristic.getValue()));
            SifliDfuUpgrader dfu = upgrader.get();
            if (dfu != null) {
                // handle the upgrade response
                if (characteristic.getUuid().equals(dfu.serialCharacteristic.getUuid())) {
                    dfu.handleResponse(characteristic.getValue());
                    dfu.resetWaitTime();
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // On Android 13 and later, the platform calls the three-argument overload, and its
            // base implementation forwards to this one. Returning here stops the same notification
            // from being handled twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return;
            }
            BleLog.i("onCharacteristicChanged: " + ByteUtils.bytesToString(characteristic.getValue()));
            SifliDfuUpgrader dfu = upgrader.get();
            if (dfu != null) {
                // handle the upgrade response
                if (characteristic.getUuid().equals(dfu.serialCharacteristic.getUuid())) {
                    dfu.handleResponse(characteristic.getValue());
                    dfu.resetWaitTime();
                }
            }
        }

        /**
         * Each completed write to the serial characteristic calls onPacketWritten, which sends the
         * next fragment or the next data packet. So the write callbacks pace the outgoing stream.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            BleLog.i("onCharacteristicWrite: " + ByteUtils.bytesToString(characteristic.getValue()));
            SifliDfuUpgrader dfu = upgrader.get();
            if (dfu != null) {
                if (characteristic.getUuid().equals(dfu.serialCharacteristic.getUuid())) {
                    BluetoothGattDescriptor descriptor = dfu.serialCharacteristic.getDescriptor(GattUuids.CLIENT_CONFIG_DESCRIPTOR);
                    int describeContents = descriptor.describeContents();
                    int permissions = descriptor.getPermissions();
                    BleLog.i("onCharacteristicWrite describeContents: " + describeContents);
                    BleLog.i("onCharacteristicWrite permissions: " + permissions);
                    dfu.onPacketWritten();
                    dfu.resetWaitTime();
                }
            }
        }

        /**
         * Reports error 23 if there is no gatt or if discovery could not be started. A started
         * discovery goes on in onServicesDiscovered.
         */
        private static void discoverServicesOrFail(BluetoothGatt gatt, SifliDfuUpgrader dfu) {
            if (gatt == null || !gatt.discoverServices()) {
                BleLog.d("gatt: " + gatt);
                dfu.notifyError(23, "discoverServices error!");
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            BleLog.i("onMtuChanged: " + mtu);
            SifliDfuUpgrader dfu = upgrader.get();
            if (dfu == null) {
                gatt.close();
                return;
            } else if (dfu.mtuRequested) {
                // refresh the gatt cache, then discover services
                dfu.handler.postDelayed(() -> refreshGatt(dfu, gatt), 1000);
                dfu.handler.postDelayed(() -> discoverServicesOrFail(gatt, dfu), 3000);
            }
            // Runs whether or not the MTU was requested here, so the packet size always follows
            // the latest negotiated MTU.
            dfu.setMtuSize(mtu);
        }
    }

    /**
     * Static bridge so the posted lambda in the callback class can reach refreshGattCache.
     */
    private static void refreshGatt(SifliDfuUpgrader dfu, BluetoothGatt gatt) {
        dfu.refreshGattCache(gatt);
    }

    /**
     * reconnect to the saved address
     */
    private void reconnect() {
        connectGatt(address);
    }

    private void completeAfterEnd() {
        finishUpgrade();
    }

    /**
     * Continues the message that sendToSerial started. Each continuation frame starts with 1, then
     * 2 for a middle frame or 3 for the last. Example with maxPacketSize 244 and a 500-byte
     * message: the first frame carried 240 bytes. 260 remain, which is more than 242, so a middle
     * frame takes 242 bytes. The last frame then carries the final 18 bytes.
     */
    private void onPacketWritten() {
        // write data
        if (writeOffset < serialLength) {
            int remainDataLen = serialLength - writeOffset;
            if (remainDataLen > maxPacketSize - 2) {
                // continue data
                byte[] writeBuffer = new byte[maxPacketSize];
                writeBuffer[0] = 1;
                writeBuffer[1] = 2;
                System.arraycopy(serialBuffer, writeOffset, writeBuffer, 2, maxPacketSize - 2);
                writeOffset += maxPacketSize - 2;
                writeToGatt(writeBuffer);
            } else {
                byte[] remainDataBuffer = new byte[remainDataLen + 2];
                remainDataBuffer[0] = 1;
                remainDataBuffer[1] = 3;
                System.arraycopy(serialBuffer, writeOffset, remainDataBuffer, 2, remainDataLen);
                writeOffset = serialLength;
                writeToGatt(remainDataBuffer);
            }
        } else {
            // The whole message has been written. In state 11 with any boot mode other than 1,
            // image sending starts. With boot mode 1, nothing is sent here, and the flow goes on
            // after a disconnect, reconnect and descriptor write in state 11.
            if (dfuState.getState() == 11 && bootMode != 1) {
                retryImageTransfer();
            } else {
                // check next image
                if (sendingImage) {
                    packetIndex++;
                    BleLog.d("onCharacteristicWrite countCurrent: " + packetIndex);
                    sendImageDataPacket(packetIndex);
                }
            }
        }
    }

    /**
     * Synchronized because checkTransTimeout increments waitTime on the Timer thread while GATT
     * callbacks reset it.
     */
    private synchronized void resetWaitTime() {
        waitTime = 0;
    }

    /**
     * restart from image start
     */
    private void retryImageTransfer() {
        // Restarts from the first entry of the sorted list. Entries with image ID -1 are skipped
        // inside sendNextImage.
        dfuState.setState(STATE_SENDING);
        imageIndex = 0;
        sendingImage = false;
        sendNextImage();
    }

    /**
     * State 4 stops a later disconnect from scheduling a reconnect. Cancelling the timer stops the
     * inactivity check.
     */
    private void finishUpgrade() {
        dfuState.setState(4);
        if (listener != null) {
            listener.onUpgradeCompleted();
        }
        cancelTimer();
    }

    /**
     * Recomputes the image list and the packet total each time state 1 reaches this point. Any
     * upgradeMode other than MODE_V1 uses the V2 init command.
     */
    private void prepareImages() {
        otaFileList = buildOtaFileList(imagePaths);
        if (otaFileList == null) {
            BleLog.e("otaFileList is null!");
            notifyError(17, "Firmware is null!");
            return;
        }
        // 548 is the chunk size used for every data packet here, in calcPacketsBeforeImage and in
        // CurrentSendFile. All three must agree, or the progress numbers and packet counts will
        // not match.
        totalPacketCount = calcTotalPacketCount(otaFileList, 548);
        BleLog.d("countAll: " + totalPacketCount);
        sendingImage = false;
        if (upgradeMode == MODE_V1) {
            sendInitV1();
        } else {
            sendInitV2();
        }
    }

    /**
     * Five-byte message: 16-bit ID 2, 16-bit payload length 1, then value 1. State 11 is set
     * before sending so that onPacketWritten, once the message is fully written, starts the image
     * transfer.
     */
    private void sendInitCompleteV1() {
        BleLog.d("sendDfuImageInitCompleteOfV1");
        byte[] initCompleteBuffer = new byte[5];
        Utils.addShortToByteArray(2, initCompleteBuffer, 0);
        Utils.addShortToByteArray(1, initCompleteBuffer, 2);
        initCompleteBuffer[4] = (byte) 1;
        dfuState.setState(11);
        sendToSerial(initCompleteBuffer);
    }

    /**
     * Same layout as the V1 variant, but with message ID 34 and value 0.
     */
    private void sendInitCompleteV2() {
        BleLog.d("sendDfuImageInitCompleteOfV2");
        byte[] initCompleteBuffer = new byte[5];
        Utils.addShortToByteArray(34, initCompleteBuffer, 0);
        Utils.addShortToByteArray(1, initCompleteBuffer, 2);
        initCompleteBuffer[4] = (byte) 0;
        dfuState.setState(11);
        sendToSerial(initCompleteBuffer);
    }

    /**
     * Message ID 12 with a one-byte zero payload. With waitEndMode 0, the upgrade finishes after a
     * fixed delay without waiting for a reply. Other modes rely on the end response (message 13).
     */
    private void sendTransmissionEndWait() {
        BleLog.d("sendDfuImageTransmissionEndWait: " + waitEndMode);
        byte[] commandBuffer = new byte[5];
        Utils.addShortToByteArray(12, commandBuffer, 0);
        Utils.addShortToByteArray(1, commandBuffer, 2);
        commandBuffer[4] = 0;
        sendToSerial(commandBuffer);
        if (waitEndMode == 0) {
            handler.postDelayed(() -> completeAfterWait(), RECONNECT_DELAY_MS);
        }
    }

    /**
     * Sends the data of the entry with image ID -1 as the init payload, after message ID 14 and a
     * 16-bit length. The list must contain such an entry.
     */
    private void sendInitV1() {
        byte[] bootImageData = findImageById(otaFileList, -1).getFileData();
        BleLog.d("sendDfuImageInitOfV1 " + bootImageData.length + ", mode 3");
        byte[] bootImageInitBuffer = new byte[4 + bootImageData.length];
        Utils.addShortToByteArray(14, bootImageInitBuffer, 0);
        Utils.addShortToByteArray(bootImageData.length, bootImageInitBuffer, 2);
        System.arraycopy(bootImageData, 0, bootImageInitBuffer, 4, bootImageData.length);
        sendToSerial(bootImageInitBuffer);
    }

    /**
     * Same as sendInitV1 but with message ID 32. The reply is handled as message 33.
     */
    private void sendInitV2() {
        byte[] bootImageData = findImageById(otaFileList, -1).getFileData();
        BleLog.d("sendDfuImageInitOfV2 " + bootImageData.length);
        byte[] bootImageInitBuffer = new byte[4 + bootImageData.length];
        Utils.addShortToByteArray(32, bootImageInitBuffer, 0);
        Utils.addShortToByteArray(bootImageData.length, bootImageInitBuffer, 2);
        System.arraycopy(bootImageData, 0, bootImageInitBuffer, 4, bootImageData.length);
        sendToSerial(bootImageInitBuffer);
    }

    /**
     * Takes the entry at imageIndex and advances the index before anything is sent. Entries with
     * ID -1 are skipped by calling itself again. Example with sorted IDs [-1, 0]: the first call
     * skips index 0 and starts image 0. The next call finds no entry left and sends the end-wait
     * command.
     */
    private void sendNextImage() {
        BleLog.d("sendNextDFUImage");
        if (hasUnsentImage()) {
            currentImage = otaFileList.get(imageIndex);
            imageIndex++;
            packetsBeforeImage = calcPacketsBeforeImage(
                    otaFileList, currentImage.getImageID(), 548);
            if (currentImage.getImageID() != -1) {
                currentSendFile = new CurrentSendFile(currentImage.getFileData(),
                        548, currentImage.getFileName());
                sendImageStart(currentSendFile.getTotalSize(), currentSendFile.getTotalCount(), currentImage.getImageID());
            } else {
                sendNextImage();
            }
        } else {
            BleLog.d("sendNextDFUImage otaFileList is null!");
            sendTransmissionEndWait();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Ticks every second after a one-second delay, starting from a waitTime of zero. It is started
     * in startUpgrade before the connection attempt.
     */
    protected void startWaitTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        resetWaitTime();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkTransTimeout();
            }
        }, TIMER_PERIOD_MS, TIMER_PERIOD_MS);
    }

    /**
     * Sums the ceiling of length / maxPacketSize for entries whose ID is below imageID, skipping
     * ID -1. It stops at the first entry that is not below, so it depends on the list being in
     * ascending ID order. Example: IDs 0 (1000 bytes) and 1 (548 bytes) before image 2 give 2 + 1
     * = 3.
     */
    private int calcPacketsBeforeImage(ArrayList<OTAFile> files, int imageID, int maxPacketSize) {
        int count = 0;
        for (OTAFile item : files) {
            if (item.getImageID() == -1) {
                continue;
            }
            if (item.getImageID() < imageID) {
                int remain = item.getFileLength() % maxPacketSize;
                int tmp = item.getFileLength() / maxPacketSize;
                count += (remain == 0) ? tmp : tmp + 1;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * packetIndex is zero-based, but the index sent on the wire is one-based. Example with 3
     * chunks: packetIndex 2 sends index 3, the last frame, and clears sendingImage. A later call
     * with 3 is past the end and sends the image-end command instead.
     */
    private void sendImageDataPacket(int packetIndex) {
        if (currentSendFile.getTotalCount() > packetIndex) {
            int index = packetIndex + 1;
            boolean isLastImageFrame = false;
            if (index == currentSendFile.getTotalCount()) {
                isLastImageFrame = true;
                // The size of the last chunk is computed only for the log. It is not used to build
                // the packet.
                long imageSize = FileProcess.getFileSize(currentImage.getFilePath());
                int sent = packetIndex * 548;
                BleLog.d("last packet " + (imageSize - sent));
            }
            sendingImage = !isLastImageFrame;
            BleLog.d("sendDfuImageData index: " + packetIndex);
            sendImageData(currentImage.getImageID(), index, currentSendFile.getData(packetIndex));
            notifyProgress();
        } else {
            BleLog.d("sendDfuImageData complete ");
            sendImageEnd(currentImage.getImageID(), hasUnsentImage());
        }
    }

    /**
     * Message ID 13 with the error code as a one-byte payload. The upgrade finishes after a fixed
     * delay whatever the device replies.
     */
    private void sendDfuEnd(int errorCode) {
        BleLog.d("sendDfuEndCommand " + errorCode);
        byte[] endCmdBuffer = new byte[5];
        Utils.addShortToByteArray(13, endCmdBuffer, 0);
        Utils.addShortToByteArray(1, endCmdBuffer, 2);
        endCmdBuffer[4] = (byte) errorCode;
        sendToSerial(endCmdBuffer);
        handler.postDelayed(this::completeAfterEnd, RECONNECT_DELAY_MS);
    }

    /**
     * Six-byte message: ID 36, payload length 2, then the 16-bit index.
     */
    private void sendLinkLoseResponse(int index) {
        BleLog.d("sendDfuLinkLoseResponse");
        byte[] responseBuffer = new byte[6];
        Utils.addShortToByteArray(36, responseBuffer, 0);
        Utils.addShortToByteArray(2, responseBuffer, 2);
        Utils.addShortToByteArray(index, responseBuffer, 4);
        sendToSerial(responseBuffer);
    }

    private void completeAfterWait() {
        finishUpgrade();
    }

    /**
     * Progress is the share of packets sent across all images. Example: with 200 packets in total,
     * 50 before the current image and packetIndex 30, it reports 80 * 100 / 200 = 40. The value is
     * clamped to 0..100, and the second argument is always 1.0.
     */
    private void notifyProgress() {
        if (listener != null) {
            int progress = ((packetIndex + packetsBeforeImage) * 100) / totalPacketCount;
            if (progress < 0) {
                progress = 0;
            }
            listener.onUpgradeProgressChanged(progress <= 100 ? progress : 100, 1.0F);
        }
    }

    /**
     * Needs a saved address. It schedules at most MAX_RECONNECT_TIMES reconnects per startUpgrade
     * call, each after RECONNECT_DELAY_MS. Any further disconnect ends the session with error 23.
     */
    private void delayReconnect() {
        BleLog.e("delayConnectDevice addrss: " + address);
        if (TextUtils.isEmpty(address)) {
            notifyError(23, "address is null!");
        } else if (reconnectCount < MAX_RECONNECT_TIMES) {
            reconnectCount++;
            handler.postDelayed(this::reconnect, RECONNECT_DELAY_MS);
        } else {
            notifyError(23, "reconnect times exceeded!");
        }
    }

    /**
     * Only raises the limit: values of 120 or less are ignored, so the default is the floor.
     */
    public void setTransTimeout(int timeout) {
        if (DEFAULT_TRANS_TIMEOUT < timeout) {
            transTimeout = timeout;
        }
    }

    /**
     * Also reached through notifyError, so every error ends the connection, clears pending delayed
     * steps and stops the timer.
     */
    @SuppressLint("MissingPermission")
    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
        }
        handler.removeCallbacksAndMessages(null);
        cancelTimer();
    }

    /**
     * imageIndex has already moved past the current image, so true means at least one later entry
     * is left in the list.
     */
    private boolean hasUnsentImage() {
        BleLog.d("hasUnsentImage otaFileList size : " + otaFileList.size() + ", imageIndex: " + imageIndex);
        return imageIndex < otaFileList.size();
    }

    /**
     * Ceiling division per file, skipping ID -1. Example with maxPacketSize 548: a 1000-byte file
     * counts 2 packets, and a 1096-byte file counts exactly 2.
     */
    private int calcTotalPacketCount(ArrayList<OTAFile> files, int maxPacketSize) {
        int len = 0;
        for (OTAFile item : files) {
            if (item.getImageID() == -1) {
                continue;
            }
            int remain = item.getFileLength() % maxPacketSize;
            int tmp = item.getFileLength() / maxPacketSize;
            len += (remain == 0) ? tmp : tmp + 1;
        }
        BleLog.d("all file len " + len);
        return len;
    }

    /**
     * Both a null and an empty result from FileProcess come back as null, so callers need only one
     * check. A non-empty list is sorted with OTAImageComparator before it is returned.
     */
    private ArrayList<OTAFile> buildOtaFileList(ArrayList<DFUImagePath> imagePathList) {
        ArrayList<OTAFile> otaFiles = null;
        otaFiles = FileProcess.getImageFile(imagePathList, context, 0);
        if (otaFiles != null && !otaFiles.isEmpty()) {
            Collections.sort(otaFiles, new OTAImageComparator());
        } else {
            otaFiles = null;
        }
        return otaFiles;
    }

    /**
     * Keeps the adapter for every later connectGatt call, including reconnects. It returns false,
     * without reporting an error to the listener, when the system service or the adapter is
     * missing.
     */
    private boolean initBluetoothAdapter() {
        BluetoothManager bluetoothManager
                = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            BleLog.e("Unable to initialize BluetoothManager.");
            return false;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            BleLog.e("Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Returns the first entry with a matching ID, or null when there is none.
     */
    private OTAFile findImageById(ArrayList<OTAFile> otaFiles, int imageId) {
        for (OTAFile item : otaFiles) {
            if (item.getImageID() == imageId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Calls the hidden refresh method on BluetoothGatt through reflection. Any exception,
     * including a missing method, is logged and swallowed, so discovery still runs afterwards.
     */
    protected void refreshGattCache(BluetoothGatt gatt) {
        try {
            BleLog.d("Refreshing result: "
                    + (boolean) gatt.getClass().getMethod("refresh", null).invoke(gatt, null));
        } catch (Exception e) {
            BleLog.e("An exception occurred while refreshing device");
            e.printStackTrace();
        }
    }

    /**
     * Runs on the Timer thread. When the limit is reached, notifyError calls disconnect, which
     * cancels the timer, so the timeout is reported once.
     */
    private synchronized void checkTransTimeout() {
        BleLog.d("waitTime: " + waitTime);
        if (waitTime < transTimeout) {
            waitTime++;
        } else {
            BleLog.d("trans time out!");
            notifyError(23, ContextProvider.get().getString(R.string.trans_timeout_msg));
        }
    }

    /**
     * Reverses the outgoing framing. Byte 0 is the response type, and byte 1 is the frame kind.
     * Kind 0 is a complete message with a 16-bit length at offset 2. Kind 1 is a first fragment
     * carrying the total length. Kinds 2 and 3 are middle and last fragments. Null is returned
     * until a message is complete. Example: a total of 300 bytes arrives as a 244-byte first frame
     * (240 data bytes) and a 62-byte last frame (60 data bytes), and the buffer is returned when
     * 300 bytes have been received.
     */
    private byte[] reassemblePacket(byte[] responseBytes) {
        if (responseBytes == null || responseBytes.length < 2) {
            return null;
        }
        // analyse the data
        responseType = responseBytes[0];
        switch (responseBytes[1]) {
            case 0:
                if (responseBytes.length < 4) {
                    return null;
                }
                receiveLength = Utils.getUnsignedShortFromByteArray(responseBytes, 2);
                // A single frame shorter than its declared length is rejected. Bytes after the
                // declared length are dropped.
                if (responseBytes.length - 4 < receiveLength) {
                    BleLog.e("length error, data: " + (responseBytes.length - 4) + ", expect: " + receiveLength);
                    receiveBuffer = null;
                    return null;
                }
                receiveBuffer = new byte[receiveLength];
                System.arraycopy(responseBytes, 4, receiveBuffer, 0, receiveLength);
                return receiveBuffer;
            case 1:
                if (responseBytes.length < 4) {
                    receiveBuffer = null;
                    return null;
                }
                receivedLength = 0;
                receiveLength = Utils.getUnsignedShortFromByteArray(responseBytes, 2);
                BleLog.d("receiveDataLen " + receiveLength);
                // A first fragment may not carry more data than the declared total. The buffer is
                // sized to the total so later fragments can fill it.
                if (responseBytes.length - 4 > receiveLength) {
                    BleLog.e("length error, data: " + (responseBytes.length - 4) + ", expect: " + receiveLength);
                    receiveBuffer = null;
                    return null;
                }
                receiveBuffer = new byte[receiveLength];
                System.arraycopy(responseBytes, 4, receiveBuffer, 0, responseBytes.length - 4);
                receivedLength += responseBytes.length - 4;
                break;
            case 2:
                // Middle fragments with no first fragment before them, or that would overflow the
                // buffer, clear it. Fragments that follow are then rejected too, until a new first
                // fragment arrives.
                if (!fragmentFits(responseBytes.length - 2)) {
                    receiveBuffer = null;
                    return null;
                }
                System.arraycopy(responseBytes, 2, receiveBuffer, receivedLength, responseBytes.length - 2);
                receivedLength += responseBytes.length - 2;
                break;
            case 3:
                if (!fragmentFits(responseBytes.length - 2)) {
                    receiveBuffer = null;
                    return null;
                }
                System.arraycopy(responseBytes, 2, receiveBuffer, receivedLength, responseBytes.length - 2);
                receivedLength += responseBytes.length - 2;
                // The message is returned only when the bytes received add up exactly to the
                // declared total.
                if (receivedLength != receiveLength) {
                    BleLog.e("length error, final: " + receivedLength + ", expect: " + receiveLength);
                    return null;
                }
                BleLog.d("receive finish");
                return receiveBuffer;
            default:
                break;
        }
        return null;
    }

    /**
     * Fails when no first fragment set up a buffer or when the fragment is longer than the space
     * left.
     */
    private boolean fragmentFits(int fragmentLength) {
        if (receiveBuffer == null || receivedLength < 0
                || fragmentLength > receiveBuffer.length - receivedLength) {
            BleLog.e("fragment error, received: " + receivedLength + ", fragment: " + fragmentLength);
            return false;
        }
        return true;
    }

    /**
     * Sends one frame as a write without response. If the characteristic or gatt is missing, the
     * session ends with error 23 instead.
     */
    @SuppressLint("MissingPermission")
    private void writeToGatt(byte[] data) {
        if (serialCharacteristic != null && bluetoothGatt != null) {
            serialCharacteristic.setValue(data);
            serialCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            bluetoothGatt.writeCharacteristic(serialCharacteristic);
        } else {
            BleLog.e("gattCharacteristic or bluetoothGatt is null!");
            notifyError(23, "gattCharacteristic or bluetoothGatt is null!");
        }
    }

    /**
     * Subtracts the 3-byte ATT write header from the MTU and clamps the result to 20..244.
     * Example: an MTU of 185 gives 182, and an MTU of 512 gives 244.
     */
    private void setMtuSize(int mtu) {
        if (mtu > 247) {
            maxPacketSize = 244;
        } else if (mtu < 23) {
            maxPacketSize = 20;
        } else {
            maxPacketSize = mtu - 3;
        }
    }

    /**
     * The message length goes into a 16-bit field, so oversized data is logged and dropped with no
     * write and no error. Single frames carry 1, 0 and the length before the data. Longer messages
     * start with 1, 1 and the total length. Example with maxPacketSize 244 and 558 bytes: the
     * first frame takes 240 bytes, and onPacketWritten sends the rest.
     */
    private void sendToSerial(byte[] data) {
        int writeSerialBytesLen = data.length;
        if (writeSerialBytesLen + 4 > 65535) {
            BleLog.e("serial length over");
            return;
        }
        this.serialBuffer = data;
        this.serialLength = writeSerialBytesLen;
        BleLog.d("sendToSerial: " + ByteUtils.bytesToString(data));
        BleLog.d("sendToSerial writeSerialBytesLen: " + writeSerialBytesLen);
        if (writeSerialBytesLen + 4 <= maxPacketSize) {
            byte[] writeSerialBytes = new byte[writeSerialBytesLen + 4];
            writeSerialBytes[0] = 1;
            writeSerialBytes[1] = 0;
            int finalWriteSerialBytesLen = writeSerialBytesLen;
            byte[] finalWriteSerialBytes = Utils.addShortToByteArray(finalWriteSerialBytesLen, writeSerialBytes, 2);
            System.arraycopy(data, RESPONSE_NONE, finalWriteSerialBytes, 4, finalWriteSerialBytesLen);
            //  these data can be transmitted in one pass.
            this.writeOffset = serialLength;
            writeToGatt(finalWriteSerialBytes);
        } else {
            // split into several packets, the first one carries the total length
            byte[] writeSerialBytes = new byte[maxPacketSize];
            writeSerialBytes[0] = 1;
            writeSerialBytes[1] = 1;
            int finalWriteSerialBytesLen = writeSerialBytesLen;
            byte[] finalWriteSerialBytes = Utils.addShortToByteArray(finalWriteSerialBytesLen, writeSerialBytes, 2);
            System.arraycopy(data, RESPONSE_NONE, finalWriteSerialBytes, 4, maxPacketSize - 4);

            writeOffset = maxPacketSize - 4;
            writeToGatt(finalWriteSerialBytes);
        }
    }

    /**
     * Message ID 6 with a 10-byte payload: a 32-bit image size, a 32-bit packet count, a zero byte
     * and the image ID byte.
     */
    private void sendImageStart(int imageSize, int imagePackCount, int imageID) {
        BleLog.d("send dfu start id " + imageID + ", count " + imagePackCount + ", len " + imageSize);
        BleLog.d("IMG ID: " + imageID);
        byte[] commandBuffer = new byte[14];
        Utils.addShortToByteArray(6, commandBuffer, 0);
        Utils.addShortToByteArray(10, commandBuffer, 2);
        Utils.addIntToByteArray(imageSize, commandBuffer, 4);
        Utils.addIntToByteArray(imagePackCount, commandBuffer, 8);
        commandBuffer[12] = 0;
        commandBuffer[13] = (byte) imageID;
        sendToSerial(commandBuffer);
    }

    /**
     * Message ID 10. The payload holds a 16-bit image ID, a 16-bit one-based packet index and a
     * 16-bit data length, then the data. A 548-byte chunk makes a 558-byte message, which
     * sendToSerial splits across several writes.
     */
    private void sendImageData(int imageID, int packetIndex, byte[] dataBytes) {
        byte[] pktSendBytes = new byte[10 + dataBytes.length];
        Utils.addShortToByteArray(10, pktSendBytes, 0);
        Utils.addShortToByteArray(6 + dataBytes.length, pktSendBytes, 2);
        Utils.addShortToByteArray(imageID, pktSendBytes, 4);
        Utils.addShortToByteArray(packetIndex, pktSendBytes, 6);//count
        Utils.addShortToByteArray(dataBytes.length, pktSendBytes, 8);
        System.arraycopy(dataBytes, RESPONSE_NONE, pktSendBytes, 10, dataBytes.length);
        sendToSerial(pktSendBytes);
    }

    /**
     * Reports to the listener if one is set, then always disconnects. Every error here uses code
     * 23, except the missing-firmware case in prepareImages, which uses 17.
     */
    private void notifyError(int errorType, String msg) {
        if (listener != null) {
            listener.onError(errorType, msg);
        }
        disconnect();
    }

    /**
     * Message ID 8 with a two-byte payload: the image ID and a flag that is 1 when more entries
     * remain. It also clears sendingImage so the write callback does not send more data.
     */
    private void sendImageEnd(int imageID, boolean hasMore) {
        BleLog.d("sendDfuImageEnd");
        sendingImage = false;
        byte[] commandBuffer = new byte[6];
        Utils.addShortToByteArray(8, commandBuffer, 0);
        Utils.addShortToByteArray(2, commandBuffer, 2);
        commandBuffer[4] = (byte) imageID;
        commandBuffer[5] = (byte) (hasMore ? FLAG_TRUE : 0);
        BleLog.d("sendDfuImageEnd, id " + imageID + ",more image: " + hasMore);
        sendToSerial(commandBuffer);
    }

    /**
     * Looks for the serial characteristic by its fixed UUID. Once it is found, the scan of later
     * services stops at their first characteristic. Success only queues the notification
     * descriptor write, and onDescriptorWrite continues the flow from there.
     */
    @SuppressLint("MissingPermission")
    private void handleServices(BluetoothGatt gatt) {
        if (gatt == null) {
            notifyError(23, "onServicesDiscovered gatt is null!");
            return;
        }
        List<BluetoothGattService> gattServices = gatt.getServices();
        if (gattServices == null || gattServices.isEmpty()) {
            notifyError(23, "BluetoothGattService is null!");
            return;
        }
        /* iterate through gatt profile and look for write characteristic */
        for (BluetoothGattService service : gattServices) {
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
                BleLog.e("characteristic uuid: " + gattCharacteristic.getUuid().toString());
                if (gattCharacteristic.getUuid().toString()
                        .equals("00000000-0000-0200-6473-5f696c666973")) {
                    BleLog.d("find serial trans UUID" + gattCharacteristic.getProperties());
                    this.serialCharacteristic = gattCharacteristic;
                    break;
                } else if (this.serialCharacteristic != null) {
                    break;
                }
            }
        }
        if (this.serialCharacteristic != null) {
            //found write characteristic
            /* enable characteristic notification */
            if (!enableNotification(gatt, serialCharacteristic)) {
                notifyError(23, "writeDescriptor error!");
            }
            return;
        }
        //write characteristic not found
        BleLog.e("gattCharacteristic is null");
        notifyError(23, "BluetoothGattService is null!");
    }

    /**
     * Connects directly, without autoConnect, over LE. On Android O and later it also allows the
     * 1M and 2M PHYs. The gatt returned replaces the previous one, which onConnectionStateChange
     * has already closed on disconnect.
     */
    @SuppressLint("MissingPermission")
    private void connectGatt(String address) {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                BleLog.d("gatt = device.connectGatt(autoConnect = false, TRANSPORT_LE, preferredPhy = LE_1M|LE_2M)");
                bluetoothGatt = device.connectGatt(
                        context,
                        false,
                        gattCallback,
                        BluetoothDevice.TRANSPORT_LE,
                        BluetoothDevice.PHY_LE_1M_MASK | BluetoothDevice.PHY_LE_2M_MASK);
            } else {
                BleLog.d("gatt = device.connectGatt(autoConnect = false, TRANSPORT_LE)");
                bluetoothGatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            }
            if (bluetoothGatt == null) {
                notifyError(23, "bluetoothGatt is null!");
            }
        } else {
            BleLog.d("bluetoothAdapter is null or disable");
            notifyError(23, "Bluetooth disable!");
        }
    }

    @SuppressLint("MissingPermission")
    private void handleResponse(byte[] bytes) {
        bytes = reassemblePacket(bytes);
        if (bytes == null || bytes.length < 4) {
            // the packet is incomplete or error
            return;
        }
        if (responseType != 1) {
            return;
        }
        int messageID = Utils.getUnsignedShortFromByteArray(bytes, 0);
        int payloadLength = Utils.getUnsignedShortFromByteArray(bytes, 2);
        switch (messageID) {
            // init result
            case 1:
                BleLog.d("receiveBytes init response len " + bytes.length);
                int initResponseResult = Utils.getUnsignedShortFromByteArray(bytes, 4);
                BleLog.d("image init response " + initResponseResult);
                if (initResponseResult != 0) {
                    notifyError(23, "init error, code is " + initResponseResult);
                    return;
                }
                byte mode = bytes[6];
                BleLog.d("receiveBytes init response, result: " + initResponseResult + ", boot: " + mode);
                bootMode = mode;
                sendInitCompleteV1();
                break;
            // current state
            case 4:
                BleLog.d("receiveBytes resume response");
                int resumeResult = Utils.getUnsignedShortFromByteArray(bytes, 4);
                if (resumeResult == 0) {
                    this.bootMode = bytes[6];
                    this.restartFlag = bytes[7];
                    BleLog.d("resume message len " + payloadLength);
                    if (payloadLength == 8) {
                        this.imageCount = Utils.getUnsignedShortFromByteArray(bytes, 8);
                        this.imageId = bytes[10];
                        BleLog.d("resume rsp, img id " + this.imageId + ", img num " + this.imageCount);
                    } else if (payloadLength == 12) {
                        this.imageCount = Utils.getIntFromByteArray(bytes, 8);
                        this.imageId = bytes[12];
                        this.replyFreq = bytes[13];
                        BleLog.d("resume rsp, img id " + this.imageId + ", img num " + this.replyFreq + ",reply freq " + this.replyFreq);
                    } else {
                        BleLog.d("fail to resume due to get bytes errorCode");
                        return;
                    }
                    BleLog.d("resume rsp: boot " + bootMode + ", resume restart " + restartFlag);
                }
                break;
            // image start result
            case 7:
                int sifliDfuImageSendStartResponse = Utils.getUnsignedShortFromByteArray(bytes, 4);
                BleLog.d("SIFLI_DFU_IMAGE_SEND_START_RESPONSE " + sifliDfuImageSendStartResponse);
                BleLog.d("image start rsp " + sifliDfuImageSendStartResponse);
                if (sifliDfuImageSendStartResponse != 0) {
                    notifyError(23, "image start error, code is " + sifliDfuImageSendStartResponse);
                    return;
                }
                int senImgStartLen = bytes.length;
                if (senImgStartLen == 8) {
                    this.waitEndMode = bytes[6];
                    BleLog.d("wait end mode " + this.waitEndMode);
                    this.imageSkip = bytes[7];
                    BleLog.e("image skip " + this.imageSkip);
                    if (this.imageSkip == FLAG_TRUE) {
                        BleLog.d("skip " + currentImage.getImageID());
                        sendImageEnd(currentImage.getImageID(), hasUnsentImage());
                        return;
                    }
                    packetIndex = 0;
                    sendImageDataPacket(0);
                }
                break;
            // image data response
            case 11:
                int dfuImgRes = Utils.getUnsignedShortFromByteArray(bytes, 4);
                BleLog.d("DFU_IMAGE_PACKET_DATA_RESPONSE " + dfuImgRes);
                if (dfuImgRes != 0) {
                    notifyError(23, "image data error, code is " + dfuImgRes);
                } else {
                    sendImageDataPacket(++packetIndex);
                }
                break;
            // image end response
            case 9:
                byte dfuEndRemoteRes = bytes[4];
                BleLog.d("DFU_IMAGE_END_RESPONSE " + dfuEndRemoteRes);
                BleLog.d("image end rsp " + dfuEndRemoteRes);
                if (dfuEndRemoteRes != 0) {
                    notifyError(23, "image end error, code is " + dfuEndRemoteRes);
                    return;
                }
                //trigger next image
                sendNextImage();
                break;
            // V2 init reply, with a 32-bit image count at offset 8 and single bytes after it for
            // image ID, reply frequency and boot mode. A zero result leads to the V2 init-complete
            // command.
            case 33:
                BleLog.d("bytes length " + bytes.length);
                int initRspExtResult = Utils.getUnsignedShortFromByteArray(bytes, 4);
                BleLog.d("dfu init rsp ext result " + initRspExtResult);
                if (initRspExtResult != 0) {
                    notifyError(23, "init error, code is " + initRspExtResult);
                } else {
                    this.resumeMode = bytes[6];
                    this.restartFlag = bytes[7];
                    this.imageCount = Utils.getIntFromByteArray(bytes, 8);
                    this.imageId = ((int) bytes[12]);
                    this.replyFreq = ((int) bytes[13]);
                    this.bootMode = ((int) bytes[14]);
                    BleLog.d("remote dfu version " + ((int) bytes[15]));
                    BleLog.d("dfu init rsp ext resume " + this.resumeMode + ", restart " + this.restartFlag);
                    BleLog.d("dfu init rsp ext count " + this.imageCount + ", id " + this.imageId + ", rsp " + this.replyFreq + ", boot " + this.bootMode);
                    BleLog.d("init rsp ext " + initRspExtResult);
                    BleLog.d("dfu init rsp ext resume " + this.resumeMode + ", restart " + this.restartFlag);
                    BleLog.d("dfu init rsp ext count " + this.imageCount + ", id " + this.imageId + ", rsp " + this.replyFreq + ", boot " + this.bootMode);
                    sendInitCompleteV2();
                }
                break;
            // dfu end result
            case 13:
                byte dfuEndResult = bytes[4];
                BleLog.d("DFU_END " + dfuEndResult);
                if (dfuEndResult != 0) {
                    notifyError(23, "dfu end error, code is " + dfuEndResult);
                } else {
                    if (waitEndMode == 2) {
                        sendDfuEnd(0);
                    } else finishUpgrade();
                }
                break;
            // dfu abort
            case 37:
                int abortResult = Utils.getUnsignedShortFromByteArray(bytes, 4);
                BleLog.d("dfu abort with " + abortResult);
                BleLog.d("dfu abort " + abortResult);
                break;
            // link lost
            case 35:
                byte chechStat = bytes[4];
                this.lostIndex = Utils.getUnsignedShortFromByteArray(bytes, 6);
                if (this.lastLostIndex == Utils.getIntFromByteArray(bytes, 8) && System.currentTimeMillis() - this.lastLostCheckTime < 2000) {
                    BleLog.e("repeat message, ignore");
                    return;
                }
                this.lastLostIndex = Utils.getIntFromByteArray(bytes, 8);
                this.lastLostCheckTime = System.currentTimeMillis();
                BleLog.e("lost check at index " + lastLostIndex);
                bluetoothGatt.disconnect();
                break;
            default:
                break;
        }
    }

    /**
     * Enables local notification and then writes ENABLE_NOTIFICATION_VALUE to the client
     * configuration descriptor. It returns false at the first step that fails. True only means the
     * descriptor write was queued.
     */
    @SuppressLint("MissingPermission")
    private boolean enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (gatt == null || characteristic == null) {
            return false;
        }
        if ((characteristic.getProperties() | BluetoothGattCharacteristic.PROPERTY_NOTIFY) <= 0) {
            return false;
        }
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(GattUuids.CLIENT_CONFIG_DESCRIPTOR);
        if (clientConfig == null) {
            return false;
        }
        clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(clientConfig);
    }

    /**
     * Returns false, without touching the listener or the connection, when the address, image list
     * or listener is missing or no adapter is available. Otherwise it resets the reconnect budget,
     * sets state 1 so the descriptor write triggers prepareImages, starts the timer and connects.
     */
    public boolean startUpgrade(String address, ArrayList<DFUImagePath> imagePaths, int mode, CRPBleFirmwareUpgradeListener crpBleFirmwareUpgradeListener) {
        if (TextUtils.isEmpty(address) || imagePaths == null || imagePaths.isEmpty() || crpBleFirmwareUpgradeListener == null) {
            BleLog.e("parameter error!");
            return false;
        }
        if (!initBluetoothAdapter()) {
            return false;
        }
        this.listener = crpBleFirmwareUpgradeListener;
        // init data
        this.address = address;
        this.upgradeMode = mode;
        this.imagePaths = imagePaths;
        reconnectCount = 0;
        dfuState.setState(1);
        startWaitTimer();
        // connect to bluetooth Gatt
        connectGatt(address);
        return true;
    }
}
