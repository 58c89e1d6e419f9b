/*
 * Drives one Bluetooth LE link to a watch. The watch's family is an integer deviceType kept in
 * preferences. Each family uses one transport: this BleManager's own GATT connection,
 * WearableManager, a WristbandManager or a CRPBleClient connection. Scanning sorts advertisements
 * into the same type numbers by manufacturer ids and service UUIDs, and connectDevice,
 * disconnectDevice, getConnectState and getConnectDevice then branch on the stored type. After a
 * GATT connection, GattCallback probes services in a fixed order, keeps the characteristics it
 * finds in shared fields, and wires their notifications to receive adapters that feed replies back
 * into the send queues. The send queues are built in init() around messageHandler, whose
 * main-thread cases write to the characteristics or hand results to the registered
 * BleConnectionListener list.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.android.mltcode.paycertification.call.VerificationListener;
import com.android.mltcode.paycertificationapi.PayCertificationApi;
import com.caltenex.ble.CRPBleClient;
import com.caltenex.ble.conn.CRPBleConnection;
import com.caltenex.ble.conn.CRPBleDevice;
import com.caltenex.ble.scan.CRPScanRecordParser;
import com.caltenex.ble.scan.bean.CRPScanRecordInfo;
import com.htsmart.wristband2.WristbandApplication;
import com.htsmart.wristband2.WristbandManager;
import com.htsmart.wristband2.bean.ConnectionError;
import com.htsmart.wristband2.bean.ConnectionState;
import com.mediatek.wearable.WearableManager;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.ble.blebean.BluetoothLeDevice;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.AtkIotController;
import com.cylalia.lib_core.common.BluetoothAudioConnector;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.DialUpgradeManager;
import com.cylalia.lib_core.common.JxdOtaController;
import com.cylalia.lib_core.common.RtkDialController;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import app.ble.packet.AtkL1Packet;
import app.ble.queue.AckCommandQueue;
import app.ble.queue.AckTimeoutTask;
import app.ble.queue.AtkCommandQueue;
import app.ble.queue.BleUuids;
import app.ble.queue.DataChannel;
import app.ble.queue.DeviceSession;
import app.ble.queue.RtkSendThread;
import ble.callback.BleConnectionListener;
import ble.callback.BleDataReceiveAdapter;
import ble.callback.BleReadWriteAdapter;
import ble.callback.BleScanListener;
import ota.XkyDfuManager;
import ota.BleDeviceListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.MtuCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.data.DefaultMtuSplitter;
import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * Used as a process-wide singleton through getInstance. Implementing WearableListener lets
 * WearableManager call onConnectChange here once init() has registered it.
 */
public class WearBleManager extends BleManager implements DeviceManager, com.mediatek.wearable.WearableListener {
    private static final String TAG = "u";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager to every thread.
     */
    private static volatile WearBleManager instance;
    private DeviceCommandSender sendCommand;
    /**
     * Family code that selects the transport, the scan type and the MTU. It is persisted under the
     * WATCH preference, and 0 means not loaded yet. getDeviceType reloads it in that case, but
     * most methods read this field directly, so they see 0 until init() or setDeviceType has run.
     */
    private int deviceType;
    /**
     * Subfamily code persisted under WATCHSUBTYPE. GattCallback and onDeviceReady read the field
     * directly, so for type 10 the requested MTU depends on it having been loaded first by init(),
     * getDeviceSubType or a setter.
     */
    private int deviceSubType;
    /**
     * Result of the last service probe in isRequiredServiceSupported.
     * shouldClearCacheWhenDisconnected returns its negation, so the library clears the GATT cache
     * on disconnect only when the last probe found no usable set of characteristics.
     */
    private boolean isWriteReady;
    /**
     * Set by both start-scan methods and cleared only by stopScanDevice. A start while it is
     * already true calls onAlreadyScan, but still replaces scanCallback and starts the scanner
     * again.
     */
    private boolean scanning;
    private CommandSender2 alexaAckSender;
    private BleDeviceBridge rtkDialSender;
    private AckCommandQueue sendThreadMain;
    private CommandSender alexaSender;
    private AtkCommandQueue alexaSendThread;
    private WristbandManager connectionManager;
    // 扫描时按 mac 地址过滤
    private String scanFilterAddress;
    /**
     * Last state delivered by the CRP connection listener through dispatchConnectState.
     * getConnectState returns it only for type 8.
     */
    private int connectState;
    /**
     * Set when the library calls isRequiredServiceSupported, before any service matching.
     * clearGattOnDisconnect only nulls it, while onServicesInvalidated closes it first.
     */
    private BluetoothGatt gatt;
    /**
     * Main notification source of whichever family matched. initialize() always routes it to
     * tjdReceiveCallback, which branches on deviceType.
     */
    private BluetoothGattCharacteristic primaryNotifyCharacteristic;
    /**
     * Used as a notification source: initialize() subscribes to it and routes its data to
     * rtkDialReceiveCallback. Only the bleUuid22 and bleUuid37 families set it.
     */
    private BluetoothGattCharacteristic primaryWriteCharacteristic;
    /**
     * Main command target for every family. sendToWriteChannel (message cases 1 and 6) and
     * sendToWriteCharacteristic write here. The queueing senders only log when it is null and
     * still queue.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Set only by the bleUuid22 and bleUuid37 families. sendToNChannel writes to it and
     * initialize() reads it once.
     */
    private BluetoothGattCharacteristic secondaryWriteCharacteristic;
    /**
     * Notify and write characteristics of XkyDfuManager's service, found only in the bleUuid10
     * family. Notifications go to XkyDfuManager.onNotify for type 10, and sendToPChannel writes to
     * the write one.
     */
    private BluetoothGattCharacteristic ancsNotifyCharacteristic;
    private BluetoothGattCharacteristic ancsWriteCharacteristic;
    /**
     * Notify/write pair of the optional bleUuid18 or bleUuid19 service in the bleUuid07 family.
     * Its notifications feed alexaReceiveCallback, and message cases 9 and 12 write to
     * dataWriteCharacteristic.
     */
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic dataWriteCharacteristic;
    /**
     * Characteristic of the bleUuid16 service in the bleUuid10 family. Its notifications go to
     * wechatAuthCallback, and sendToTxRxChannel writes to it.
     */
    private BluetoothGattCharacteristic txRxCharacteristic;
    /**
     * Listener of the scan in progress. leScanCallback reports every classified device to it, and
     * stopScanDevice clears it.
     */
    private BleScanListener scanCallback;
    /**
     * Set at the end of init() and never cleared, so it marks that init() has run rather than that
     * a link is up. It makes the WearableManager setup a one-time step. For types 2 and 6,
     * getConnectState answers 0 and getConnectDevice answers null until it is set.
     */
    private boolean connectedFlag;
    private DataChannel sendQueueThread;
    private RtkSendThread rtkSendThread;
    private DeviceSession dataSendThread;
    private AckTimeoutTask sendTimeoutThread;
    /**
     * Copy-on-write, so callbacks from the BLE, scanner and main threads can iterate while
     * listeners are added or removed. The list is raw and is cast to BleConnectionListener at each
     * loop.
     */
    private List listeners = new CopyOnWriteArrayList<>();
    /**
     * Collects type 6 text fragments until one containing '#' ends the frame. It is emptied at
     * each end of frame and, for type 6, on disconnect, connect failure and device ready, so a
     * partial frame never spans two links.
     */
    private StringBuffer receiveBuffer = new StringBuffer();
    /**
     * Payloads sent with sendRawData(data, true). Message case 5 searches this list by content,
     * resends a match once and removes it. clearSendData empties it.
     */
    private List pendingPackets = new ArrayList<>();
    // 为 true 时不解析广播包，扫描到的设备都按未知类型回调
    private boolean scanUnfiltered = false;

    /**
     * Sent-callback for writes on writeCharacteristic and for the read issued in initialize(). For
     * type 6 it creates and starts rtkSendThread if needed and marks it ready after each completed
     * write. For types 9 and 10 it starts sendThreadMain's timer instead.
     */
    private final BleReadWriteAdapter dataSentCallback = new BleReadWriteAdapter() {
        @Override
        public void onDataSent(BluetoothDevice device, Data data) {
            super.onDataSent(device, data);
            Logger.logInfo(TAG, "onDataSent = " + ByteHexUtils.toLowerHex(data.getValue()));
            if (deviceType == 6) {
                if (rtkSendThread == null) {
                    rtkSendThread = new RtkSendThread(messageHandler);
                    rtkSendThread.start();
                }
                rtkSendThread.setReady(true);
                return;
            }
            if ((deviceType == 9 || deviceType == 10) && sendThreadMain != null) {
                sendThreadMain.startTimer();
            }
        }

        @Override
        public void onInvalidDataReceived(BluetoothDevice device, Data data) {
        }
    };
    /**
     * Receives primaryNotifyCharacteristic notifications for every family. Type 6 data is treated
     * as UTF-8 text and framed by appendTjdBuffer. Types 9 and 10 feed sendThreadMain, and all
     * other types ask dataSendThread whether the bytes are a reply.
     */
    private final BleDataReceiveAdapter tjdReceiveCallback = new BleDataReceiveAdapter() {
        // 拼接分包数据，收到 "#" 时视为一帧结束
        private void appendTjdBuffer(String incoming) {
            receiveBuffer.append(incoming);
            Logger.logTagged(TAG, "TJDBuffer = " + receiveBuffer.toString() + " ; length = " + receiveBuffer.toString().length());
            if (incoming.contains("#")) {
                // A frame needs more than five space-separated tokens. The first five, each
                // followed by a space, form the header data0. Every occurrence of data0 is then
                // removed from the text and '#' is stripped to give the body. Example: 'a b c d e
                // XYZ#' gives data0 'a b c d e ' and body 'XYZ', while 'a b c#' has three tokens
                // and is dropped.
                String[] split = receiveBuffer.toString().split(" ");
                if (split.length > 5) {
                    String data0 = split[0] + " " + split[1] + " " + split[2] + " " + split[3] + " " + split[4] + " ";
                    String s = receiveBuffer.toString().replace(data0, "");
                    String result = s.replace("#", "");
                    if (listeners.size() > 0) {
                        for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                            listener.onTJDDataWrite(data0, result);
                        }
                    }

                }
                // Cleared whenever the fragment holds '#', whether or not a frame was dispatched,
                // so any text after '#' in the same fragment is discarded with it.
                receiveBuffer.delete(0, receiveBuffer.length());
            }
        }

        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            super.onDataReceived(device, data);
            if (deviceType == 6 && data.getValue() != null) {
                byte[] bs = data.getValue();
                String incoming = new String(bs, StandardCharsets.UTF_8);
                Logger.logInfo(TAG, "TJD onDataReceive = " + ByteHexUtils.toLowerHex(bs) + " ; " + incoming);

                // Posting to the main looper keeps all buffer appends on one thread, in the order
                // they were posted, so fragments from the BLE callback thread are joined in
                // sequence.
                runOnMainThread(() -> appendTjdBuffer(incoming));
            } else {
                Logger.logInfo(TAG, "onDataReceived = " + ByteHexUtils.toLowerHex(data.getValue()));
                if (deviceType == 9 || deviceType == 10) {
                    String s = ByteHexUtils.toLowerHex(data.getValue());
                    // This one exact payload is dropped for types 9 and 10 before it reaches the
                    // ack queue.
                    if ("bb000000acbe000000000000".equals(s)) {
                        Logger.logInfo(TAG, "onDataReceived = 跳出");
                        return;
                    }
                    // sendThreadMain is dereferenced without a check here, so init() or
                    // sendCommandPacket must have created it before types 9 and 10 receive data.
                    sendThreadMain.receiveData(data.getValue());
                    return;
                }
                // dataSendThread exists only after init(). On a reply, the armed timeout task is
                // cancelled and removed from messageHandler before sendQueueThread.onReply gets
                // the pending list, so the timeout cannot fire for an answered packet.
                if (dataSendThread.isReply(data.getValue())) {
                    if (sendTimeoutThread != null) {
                        sendTimeoutThread.cancel();
                        messageHandler.removeCallbacks(sendTimeoutThread);
                    }
                    if (sendQueueThread != null) {
                        sendQueueThread.onReply(true, pendingPackets);
                    }
                }
            }
        }

        @Override
        public void onInvalidDataReceived(BluetoothDevice device, Data data) {
            Logger.logTagged(TAG, "onInvalidDataReceived = " + data.toString());
        }
    };
    /**
     * Logs sends on secondaryWriteCharacteristic made by sendToNChannel and by the read issued in
     * initialize().
     */
    private final BleReadWriteAdapter rtkDialSentCallback = new BleReadWriteAdapter() {
        @Override
        public void onDataSent(BluetoothDevice device, Data data) {
            super.onDataSent(device, data);
            Logger.logInfo(TAG, "onRtkDialDataSent = " + ByteHexUtils.toLowerHex(data.getValue()));
        }

        @Override
        public void onInvalidDataReceived(BluetoothDevice device, Data data) {
        }
    };
    /**
     * Handles notifications from primaryWriteCharacteristic; null or empty values are ignored.
     * Type 7 bytes go to RtkDialController as acks, type 6 bytes go to DialUpgradeManager, and
     * other types are dropped. The type is read through getInstance().getDeviceType(), which
     * reloads it from preferences when the field is 0.
     */
    private final BleDataReceiveAdapter rtkDialReceiveCallback = new BleDataReceiveAdapter() {

        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            super.onDataReceived(device, data);
            Logger.logInfo(TAG, "onRtkDialDataReceived = " + ByteHexUtils.toLowerHex(data.getValue()));
            if (data.getValue() != null && data.getValue().length > 0) {
                byte[] bytes = data.getValue();
                if (WearBleManager.getInstance().getDeviceType() == 7) {
                    RtkDialController.getInstance().onAckReceived(bytes);
                    return;
                }

                if (WearBleManager.getInstance().getDeviceType() == 6) {
                    DialUpgradeManager.getInstance().onReplyReceived(bytes);
                }
            }
        }
    };
    /**
     * Logs sends on dataWriteCharacteristic from sendToDataChannel and from the read issued in
     * initialize().
     */
    private final BleReadWriteAdapter alexaSentCallback = new BleReadWriteAdapter() {
        @Override
        public void onDataSent(BluetoothDevice device, Data data) {
            super.onDataSent(device, data);
            Logger.logInfo(TAG, "onAlexaDataSent = " + ByteHexUtils.toLowerHex(data.getValue()));
        }

        @Override
        public void onInvalidDataReceived(BluetoothDevice device, Data data) {
        }
    };

    /**
     * Handles notifyCharacteristic data. Only types 9 and 10 pass it to alexaSendThread, which
     * init() or sendAlexaPacket must have created.
     */
    private final BleDataReceiveAdapter alexaReceiveCallback = new BleDataReceiveAdapter() {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            super.onDataReceived(device, data);
            Logger.logInfo(TAG, "onAlexaDataReceived = " + ByteHexUtils.toLowerHex(data.getValue()));
            if (deviceType == 9 || deviceType == 10) {
                alexaSendThread.receiveData(data.getValue());
            }
        }
    };
    /**
     * Passes each txRxCharacteristic notification unchanged to
     * PayCertificationApi.distributionData. A new listener is built per notification and its
     * outcomes are only logged, so nothing here reacts to the result of the check.
     */
    private final BleDataReceiveAdapter wechatAuthCallback = new BleDataReceiveAdapter() {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            super.onDataReceived(device, data);
            Logger.logInfo(TAG, "微信授权数据回调 Received = " + ByteHexUtils.toLowerHex(data.getValue()));
            VerificationListener listener = new VerificationListener() {
                @Override
                public void onError(int code) {
                    Logger.logInfo("zl", "onError: 错误码: " + code);
                }
                @Override
                public void onSuccess() {
                    Logger.logInfo("zl", "onSuccess: 校验成功");
                }
                @Override
                public void onUnknown(int code) {
                    Logger.logInfo("zl", "onError: 未知错误码: " + code);
                }
            };
            PayCertificationApi.distributionData(data.getValue(), listener);
        }
    };
    /**
     * Classifies each advertisement into a device type and reports it to scanCallback. The checks
     * run in a fixed order and the first match wins: manufacturer ids first, then service UUIDs,
     * then the fallbacks. onScanResult and onBatchScanResults largely repeat the same ladder, so a
     * change to one usually belongs in the other.
     */
    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Copied to a local, so a stopScanDevice on another thread, which nulls scanCallback,
            // cannot null it mid-callback.
            BleScanListener listener = scanCallback;
            if (listener != null) {
                ScanRecord scanRecord = result.getScanRecord();

                // Unfiltered mode reports every result as type 0 with its advertised name and
                // skips all parsing.
                if (scanUnfiltered) {
                    listener.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 0, result.getScanRecord().getDeviceName()));
                    return;
                }
                // Id 61679 is parsed with CRPScanRecordParser and reported as type 8. A platform
                // found in the record becomes the device's subtype and is stored under
                // mcuPlatformKey, not WATCHSUBTYPE, so deviceSubType is untouched. A parse failure
                // drops the result without trying the later checks.
                if (scanRecord != null && scanRecord.getManufacturerSpecificData(61679) != null) {
                    try {
                        CRPScanRecordInfo scanRecordInfo = CRPScanRecordParser.parseScanRecord(scanRecord.getBytes());
                        CRPScanRecordInfo.McuPlatform platform = scanRecordInfo.getPlatform();
                        BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice(), result.getRssi(), 8, result.getScanRecord().getDeviceName());

                        if (platform != null) {
                            device.setDeviceSubType(platform.getValue());
                            SPUtils.putUserValue(context, SPUtils.mcuPlatformKey, platform.getValue());
                        }
                        listener.onScanDevice(device);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                // Fixed id-to-type map, first match wins. 5745 or 27328 give type 9; 5760 or 27312
                // give type 10; 5761 gives type 10 subtype 1; 6272 gives type 10 subtype 2; 87
                // gives type 3 subtype 1; 16980 or 21576 give type 4. A record carrying both 5745
                // and 5760 is therefore type 9.
                if (scanRecord != null && (scanRecord.getManufacturerSpecificData(5745) != null || scanRecord.getManufacturerSpecificData(27328) != null)) {
                    listener.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 9, result.getScanRecord().getDeviceName()));
                    return;
                }
                if (scanRecord != null && (scanRecord.getManufacturerSpecificData(5760) != null || scanRecord.getManufacturerSpecificData(27312) != null)) {
                    listener.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 10, result.getScanRecord().getDeviceName()));
                    return;
                }
                if (scanRecord != null && scanRecord.getManufacturerSpecificData(5761) != null) {
                    BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice(), result.getRssi(), 10, result.getScanRecord().getDeviceName());
                    device.setDeviceSubType(1);
                    listener.onScanDevice(device);
                    return;
                }
                if (scanRecord != null && scanRecord.getManufacturerSpecificData(6272) != null) {
                    BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice(), result.getRssi(), 10, result.getScanRecord().getDeviceName());
                    device.setDeviceSubType(2);
                    listener.onScanDevice(device);
                    return;
                }
                if (scanRecord != null && scanRecord.getManufacturerSpecificData(87) != null) {
                    BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice(), result.getRssi(), 3, result.getScanRecord().getDeviceName());
                    device.setDeviceSubType(1);
                    // Only this branch saves a subtype during live scanning. Every advertiser with
                    // id 87 overwrites the stored WATCHSUBTYPE with 1 before any device is chosen,
                    // while the batch path leaves it alone.
                    setDeviceSubTypeAndSave(1);
                    listener.onScanDevice(device);
                    return;
                }
                if (scanRecord != null && (scanRecord.getManufacturerSpecificData(16980) != null || scanRecord.getManufacturerSpecificData(21576) != null)) {
                    // Type 4 takes its name from BluetoothDevice.getName() rather than from the
                    // scan record. The batch path uses the scan record name.
                    listener.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 4, result.getDevice().getName()));
                    return;
                }
                boolean isFind = false;
                // Service UUIDs are checked in list order, and the first UUID that belongs to any
                // group decides. bleUuid33, 34, 36 or 35 give type 2, except bleUuid35 on a device
                // named exactly 'Smart WatchT', which gives type 6. bleUuid31 gives 7, bleUuid29
                // gives 3, and bleUuid01, 32 or 28 give 1. Groups 31 and 29 compare ignoring case;
                // the others compare exactly.
                if (scanRecord != null && scanRecord.getServiceUuids() != null && scanRecord.getServiceUuids().size() > 0) {
                    for (ParcelUuid uuid : scanRecord.getServiceUuids()) {
                        if (BleUuids.bleUuid33.toString().equals(uuid.toString()) ||
                                BleUuids.bleUuid34.toString().equals(uuid.toString()) ||
                                BleUuids.bleUuid36.toString().equals(uuid.toString()) ||
                                BleUuids.bleUuid35.toString().equals(uuid.toString())) {
                            if (BleUuids.bleUuid35.toString().equals(uuid.toString())
                                    && "Smart WatchT".equals(result.getDevice().getName())) {
                                listener.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 6, result.getScanRecord().getDeviceName()));
                            } else {
                                listener.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 2, result.getScanRecord().getDeviceName()));
                            }
                            isFind = true;
                            break;
                        } else if (BleUuids.bleUuid31.toString().equalsIgnoreCase(uuid.toString())) {
                            listener.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 7, result.getScanRecord().getDeviceName()));
                            isFind = true;
                            break;
                        } else if (BleUuids.bleUuid29.toString().equalsIgnoreCase(uuid.toString())) {
                            listener.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 3, result.getScanRecord().getDeviceName()));
                            isFind = true;
                            break;
                        } else if (BleUuids.bleUuid01.toString().equals(uuid.toString()) ||
                                BleUuids.bleUuid32.toString().equals(uuid.toString()) ||
                                BleUuids.bleUuid28.toString().equals(uuid.toString())) {
                            listener.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 1, result.getScanRecord().getDeviceName()));
                            isFind = true;
                            break;
                        }
                    }
                }
                // Fallbacks when no UUID matched. Id 86 means type 3. Otherwise each manufacturer
                // payload is hex-encoded, and one ending in '30b0' or 'b030' means type 6.
                // Example: a payload whose last two bytes are 0x30 0xB0 becomes a string ending in
                // '30b0'.
                if (!isFind) {
                    if (scanRecord != null && scanRecord.getManufacturerSpecificData(86) != null) {
                        listener.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 3, result.getScanRecord().getDeviceName()));
                        return;
                    }
                    if (scanRecord != null) {
                        SparseArray<byte[]> scanRecords = scanRecord.getManufacturerSpecificData();
                        if (scanRecords != null && scanRecords.size() > 0) {
                            for (int i = 0; i < scanRecords.size(); i++) {
                                byte[] records = scanRecords.valueAt(i);
                                String s = ByteHexUtils.toLowerHex(records).toLowerCase();
                                if (s.endsWith("30b0") || s.endsWith("b030")) {
                                    listener.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 6, result.getScanRecord().getDeviceName()));
                                    break;
                                } else {
                                    int key = scanRecords.keyAt(i);
                                    if (scanRecord.getServiceUuids() != null && scanRecord.getServiceUuids().size() > 0) {
                                        boolean finda = false;
                                        for (ParcelUuid uuid : scanRecord.getServiceUuids()) {
                                            if (BleUuids.bleUuid32.toString().equals(uuid.toString())) {
                                                if (key == 21576) {
                                                    listener.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 4, result.getDevice().getName()));
                                                    finda = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (finda) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The address match runs after the manufacturer loop, whatever that loop
                    // reported, and only while scanning by address. The matching device is
                    // reported as unknown type 0.
                    if (scanFilterAddress != null) {
                        if (scanFilterAddress.equals(result.getDevice().getAddress())) {
                            listener.onUnknownTypeScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 0, result.getScanRecord().getDeviceName()));
                        }
                    }
                }
            }
        }

        // Every scan error code is reported to the listener as onScanNoSupport. The scanning flag
        // is left as it was.
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            if (scanCallback != null) {
                scanCallback.onScanNoSupport();
            }
        }

        // Same ladder as onScanResult, applied to each result in the batch with continue in place
        // of return. It reads the scanCallback field directly at each step, and unfiltered mode
        // applies per result.
        @Override
        public void onBatchScanResults(List results) {
            super.onBatchScanResults(results);

            if (scanCallback != null) {
                for (ScanResult result : (List<ScanResult>) results) {
                    if (scanUnfiltered) {
                        scanCallback.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 0, result.getScanRecord().getDeviceName()));
                        continue;
                    }
                    ScanRecord scanRecord = result.getScanRecord();
                    // isFind starts true only when the 61679 parse fails. That result still goes
                    // through the later id and UUID checks but skips the fallback block, whereas
                    // onScanResult drops it at once.
                    boolean isFind;
                    if (scanRecord != null && scanRecord.getManufacturerSpecificData(61679) != null) {
                        try {
                            CRPScanRecordInfo scanRecordInfo = CRPScanRecordParser.parseScanRecord(scanRecord.getBytes());
                            CRPScanRecordInfo.McuPlatform platform = scanRecordInfo.getPlatform();
                            BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice(), result.getRssi(), 8, result.getScanRecord().getDeviceName());

                            if (platform != null) {
                                device.setDeviceSubType(platform.getValue());
                                SPUtils.putUserValue(context, SPUtils.mcuPlatformKey, platform.getValue());
                            }
                            scanCallback.onScanDevice(device);
                            continue;
                        } catch (Exception e) {
                            System.err.println(e.getMessage());
                            isFind = true;
                        }
                    } else {
                        isFind = false;
                    }

                    if (scanRecord != null && (scanRecord.getManufacturerSpecificData(5745) != null || scanRecord.getManufacturerSpecificData(27328) != null)) {
                        scanCallback.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 9, result.getScanRecord().getDeviceName()));
                        continue;
                    }
                    if (scanRecord != null && (scanRecord.getManufacturerSpecificData(5760) != null || scanRecord.getManufacturerSpecificData(27312) != null)) {
                        scanCallback.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 10, result.getScanRecord().getDeviceName()));
                        continue;
                    }
                    if (scanRecord != null && scanRecord.getManufacturerSpecificData(5761) != null) {
                        BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice(), result.getRssi(), 10, result.getScanRecord().getDeviceName());
                        device.setDeviceSubType(1);
                        scanCallback.onScanDevice(device);
                        continue;
                    }
                    if (scanRecord != null && scanRecord.getManufacturerSpecificData(6272) != null) {
                        BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice(), result.getRssi(), 10, result.getScanRecord().getDeviceName());
                        device.setDeviceSubType(2);
                        scanCallback.onScanDevice(device);
                        continue;
                    }
                    // Unlike the live path, id 87 here sets the subtype only on the reported
                    // device and does not save it.
                    if (scanRecord != null && scanRecord.getManufacturerSpecificData(87) != null) {
                        BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice(), result.getRssi(), 3, result.getScanRecord().getDeviceName());
                        device.setDeviceSubType(1);
                        scanCallback.onScanDevice(device);
                        continue;
                    }
                    if (scanRecord != null && (scanRecord.getManufacturerSpecificData(16980) != null || scanRecord.getManufacturerSpecificData(21576) != null)) {
                        scanCallback.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 4, result.getScanRecord().getDeviceName()));
                        continue;
                    }
                    if (scanRecord != null && scanRecord.getServiceUuids() != null && scanRecord.getServiceUuids().size() > 0) {
                        for (ParcelUuid uuid : scanRecord.getServiceUuids()) {
                            if (BleUuids.bleUuid33.toString().equals(uuid.toString()) ||
                                    BleUuids.bleUuid34.toString().equals(uuid.toString()) ||
                                    BleUuids.bleUuid36.toString().equals(uuid.toString()) ||
                                    BleUuids.bleUuid35.toString().equals(uuid.toString())) {
                                if (BleUuids.bleUuid35.toString().equals(uuid.toString())
                                        && "Smart WatchT".equals(result.getDevice().getName())) {
                                    scanCallback.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 6, result.getScanRecord().getDeviceName()));
                                } else {
                                    scanCallback.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 2, result.getScanRecord().getDeviceName()));
                                }
                                isFind = true;
                                break;
                            } else if (BleUuids.bleUuid31.toString().equalsIgnoreCase(uuid.toString())) {
                                scanCallback.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 7, result.getScanRecord().getDeviceName()));
                                isFind = true;
                                break;
                            } else if (BleUuids.bleUuid29.toString().equalsIgnoreCase(uuid.toString())) {
                                scanCallback.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 3, result.getScanRecord().getDeviceName()));
                                isFind = true;
                                break;
                            } else if (BleUuids.bleUuid01.toString().equals(uuid.toString()) ||
                                    BleUuids.bleUuid32.toString().equals(uuid.toString()) ||
                                    BleUuids.bleUuid28.toString().equals(uuid.toString())) {
                                scanCallback.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 1, result.getScanRecord().getDeviceName()));
                                isFind = true;
                                break;
                            }
                        }
                    }
                    if (!isFind) {
                        if (scanRecord != null && scanRecord.getManufacturerSpecificData(86) != null) {
                            scanCallback.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 3, result.getScanRecord().getDeviceName()));
                            continue;
                        }
                        if (scanRecord != null) {
                            SparseArray<byte[]> scanRecords = scanRecord.getManufacturerSpecificData();
                            if (scanRecords != null && scanRecords.size() > 0) {
                                for (int i = 0; i < scanRecords.size(); i++) {
                                    byte[] records = scanRecords.valueAt(i);
                                    String s = ByteHexUtils.toLowerHex(records).toLowerCase();
                                    if (s.endsWith("30b0") || s.endsWith("b030")) {
                                        scanCallback.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 6, result.getScanRecord().getDeviceName()));
                                        break;
                                    } else {
                                        int key = scanRecords.keyAt(i);
                                        if (scanRecord.getServiceUuids() != null && scanRecord.getServiceUuids().size() > 0) {
                                            boolean finda = false;
                                            for (ParcelUuid uuid : scanRecord.getServiceUuids()) {
                                                if (BleUuids.bleUuid32.toString().equals(uuid.toString())) {
                                                    if (key == 21576) {
                                                        scanCallback.onScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 4, result.getScanRecord().getDeviceName()));
                                                        finda = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (finda) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (scanFilterAddress != null) {
                            if (scanFilterAddress.equals(result.getDevice().getAddress())) {
                                scanCallback.onUnknownTypeScanDevice(new BluetoothLeDevice(result.getDevice(), result.getRssi(), 0, result.getScanRecord().getDeviceName()));
                            }
                        }
                    }
                }
            }
        }

    };
    /**
     * Main-looper handler shared with every queue object, so all writes it issues and all listener
     * calls it makes run on the main thread. Case 1 (raw bytes) and case 6 (encoded packets) go to
     * writeCharacteristic; cases 9 and 12 send encoded packets to dataWriteCharacteristic. Case 2
     * sends received bytes and case 10 sends packets to listeners. Case 5 resends, 7 routes by
     * retry count, 8 reports a DFU timeout and 11 only logs; other codes are ignored.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    byte[] data = (byte[]) msg.obj;
                    sendToWriteChannel(data);
                }
                break;
                case 2: {
                    byte[] data = (byte[]) msg.obj;
                    if (listeners.size() > 0) {
                        for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                            listener.onDataWrite(data);
                        }
                    }
                }
                break;
                case 5: {
                    byte[] data = (byte[]) msg.obj;
                    // Matching is by content against a snapshot copy. On the first match, the
                    // packet is resent through sendQueueThread and pendingPackets is replaced by
                    // the copy without it, so each pending payload is resent at most once. With no
                    // match, the timeout task is posted again for 3000 ms.
                    CopyOnWriteArrayList<byte[]> copyData = new CopyOnWriteArrayList<>(pendingPackets);
                    boolean found = false;
                    for (byte[] bytes : copyData) {
                        if (Arrays.equals(data, bytes)) {
                            ByteHexUtils.toLowerHex(data);
                            ByteHexUtils.toLowerHex(bytes);
                            found = true;
                            sendQueueThread.resend(true, bytes);
                            copyData.remove(bytes);
                            pendingPackets = copyData;
                            break;
                        }
                    }
                    if (!found) {
                        if (sendTimeoutThread != null) {
                            messageHandler.postDelayed(sendTimeoutThread, 3000L);
                        }
                    }
                }
                break;
                case 6: {
                    AtkL1Packet packet = (AtkL1Packet) msg.obj;
                    byte[] data = packet.encodePacket();
                    sendToWriteChannel(data);
                }
                break;
                case 7: {
                    AtkL1Packet packet = (AtkL1Packet) msg.obj;
                    // retryCount selects the receiver: 0 goes to listeners via onFRKDataWrite, 1
                    // or 2 goes to AtkIotController, and any other value is dropped.
                    if (packet.getRetryCount() == 0) {
                        if (listeners.size() > 0) {
                            for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                                listener.onFRKDataWrite(packet);
                            }
                        }
                    } else if (packet.getRetryCount() == 1 ||
                            packet.getRetryCount() == 2) {
                        AtkIotController.getInstance().onReceive(packet);
                    }
                }
                break;
                case 8: {
                    AtkL1Packet packet = (AtkL1Packet) msg.obj;
                    AtkDfuController.getInstance().onTimeout(packet);
                }
                break;
                case 9: {
                    AtkL1Packet packet = (AtkL1Packet) msg.obj;
                    byte[] data = packet.encodePacket();
                    sendToDataChannel(data);
                }
                break;
                case 10: {
                    Logger.logInfo(TAG, "on alexa received");
                    AtkL1Packet packet = (AtkL1Packet) msg.obj;
                    if (listeners.size() > 0) {
                        for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                            listener.onAlexaDataWrite(packet);
                        }
                    }
                }
                break;
                case 11: {
                    Logger.logInfo(TAG, "on alexa write time out");
                    AtkL1Packet packet = (AtkL1Packet) msg.obj;
                }
                break;
                case 12: {
                    Logger.logInfo(TAG, "on alexa ack write");
                    AtkL1Packet packet = (AtkL1Packet) msg.obj;
                    byte[] data = packet.encodePacket();
                    sendToDataChannel(data);
                }
                break;
            }
        }
    };
    private Context context;
    private Handler mainHandler;

    /**
     * Private, so getInstance is the only way in. ConnectionCallback is installed here, before any
     * connect, so library connection events reach the listeners from the first link on.
     */
    private WearBleManager(Context context) {
        super(context);
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        setConnectionObserver(new ConnectionCallback());
    }

    /**
     * Null until a connection reaches isRequiredServiceSupported, and null again after a
     * disconnect or service invalidation. getBluetoothGatt returns the same field.
     */
    public BluetoothGatt getGatt() {
        return gatt;
    }

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    /**
     * True only for state 2, so for type 6 it needs both the WearableManager link and the direct
     * GATT link.
     */
    public boolean isConnected() {
        return getConnectState() == 2;
    }

    /**
     * The chip platform of type 10 watches, kept as the subtype.
     */
    public int getPlatform() {
        return getDeviceSubType();
    }

    public void setDeviceSubType(int deviceSubType) {
        setDeviceSubTypeAndSave(deviceSubType);
    }

    public boolean isAmazon() {
        return UserOperationManager.get().isAmazon();
    }

    /**
     * The command senders of types 9 and 10 (IoT, settings, protocol and track commands) are the
     * ack sender.
     */
    public CommandSender2 getCommandSender() {
        return getAlexaAckSender();
    }

    public CommandSender2 getSettingCommand() {
        return getAlexaAckSender();
    }

    public CommandSender2 getProtocolCommand() {
        return getAlexaAckSender();
    }

    public CommandSender2 getCommandManager() {
        return getAlexaAckSender();
    }

    /**
     * Type 8 commands and text notifications go through the CRP connection holder.
     */
    public BleDeviceBridge getMyCommand() {
        return getCrpConnectionHolder();
    }

    public BleDeviceBridge getTextNotifier() {
        return getCrpConnectionHolder();
    }

    public BleDeviceBridge getCrpConnection() {
        return getCrpConnectionHolder();
    }

    /**
     * Refreshes sendQueueThread when it exists. The value returned is 0 on every path.
     */
    public int getConnectionStateCode() {
        DataChannel channel = sendQueueThread;
        if (channel != null) {
            channel.refresh();
        }
        return 0;
    }

    /**
     * Loads from WATCHSUBTYPE only while the field is 0, so a stored 0 is reread from preferences
     * on every call.
     */
    public int getDeviceSubType() {
        if (deviceSubType == 0) {
            deviceSubType = (Integer) SPUtils.getUserPreference(context, "WATCHSUBTYPE", 0);
        }
        return deviceSubType;
    }

    /**
     * Empties every send queue and the pending-resend list. sendToWriteChannel calls it after a
     * failed write, before disconnecting.
     */
    @Override
    public void clearSendData() {
        if (sendQueueThread != null) {
            sendQueueThread.clear();
        }
        if (dataSendThread != null) {
            dataSendThread.clear();
        }
        if (rtkSendThread != null) {
            rtkSendThread.clear();
        }
        if (sendThreadMain != null) {
            sendThreadMain.clearQueues();
        }
        if (alexaSendThread != null) {
            alexaSendThread.clearQueues();
        }
        pendingPackets.clear();
    }

    /**
     * The transport is chosen by deviceType. Types 1, 3, 7, 9 and 10 use this manager's own
     * connection, types 2 and 6 use WearableManager, type 4 uses connectionManager, and type 8 uses
     * the CRP client.
     */
    @Override
    public void connectDevice(BluetoothDevice device) {
        if (deviceType == 1 || deviceType == 3 || deviceType == 7 || deviceType == 9 || deviceType == 10) {
            // The library's own link: up to 3 retries 3 s apart, a 30 s overall timeout and a
            // direct (non-auto) connect. These callbacks only log; state reaches listeners through
            // ConnectionCallback and GattCallback.
            connect(device)
                    .retry(3, 3 * 1000)
                    .timeout(30 * 1000).useAutoConnect(false).before(bluetoothDevice -> {
                Logger.logTagged(TAG, "connect before = " + bluetoothDevice.getName());
            }).done(bluetoothDevice -> {
                Logger.logTagged(TAG, "connect done = " + bluetoothDevice.getName());
            }).fail((bluetoothDevice, i) -> {
                Logger.logTagged(TAG, "connect fail = " + bluetoothDevice.getName() + ",status:" + i + "," +
                        "\t原因设备断开 = -1;\n" +
                        "\t原因设备不支持 = -2;\n" +
                        "\t空属性 = -3;\n" +
                        "\t请求失败 = -4;\n" +
                        "\t原因超时 = -5;\n" +
                        "\t原因验证 = -6;\n" +
                        "\t原因取消了 = -7;\n" +
                        "\t蓝牙被禁用 = -100;");
            }).enqueue();
        } else if (deviceType == 2) {
            WearableManager.getInstance().setRemoteDevice(device);
            WearableManager.getInstance().connect();
        } else if (deviceType == 6) {
            // Type 6 opens the direct link only when getConnectState() reports STATE_CONNECTED, the
            // same value onConnectChange treats as ready. Otherwise it connects through
            // WearableManager.
            if (WearableManager.getInstance().getConnectState() == WearableManager.STATE_CONNECTED) {
                connect(device)
                        .retry(3, 3 * 1000)
                        .timeout(15 * 1000).useAutoConnect(false).enqueue();
            } else {
                WearableManager.getInstance().setRemoteDevice(device);
                WearableManager.getInstance().connect();
            }
        } else if (deviceType == 4) {
            // Type 4 needs initConnectionManager to have run; otherwise nothing happens. It passes
            // the user id as text, the inverse of the stored bind_device flag, gender 1 as true,
            // then age, height and weight. getServerUserInfo must not return null here.
            ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
            boolean isBound = (Boolean) SPUtils.getUserPreference(context, "bind_device", Boolean.FALSE);
            if (connectionManager != null) {
                connectionManager.connect(device, String.valueOf(userInfo.getUid()), !isBound, userInfo.getGender() == 1, userInfo.getAge(), userInfo.getHeight(), userInfo.getWeight());
            }
        } else if (deviceType == 8) {
            // Any previous CRP connection is closed before a new client, device and connection are
            // made. The MAC is saved under 'mac' and the pair is bound into the shared holder.
            // Connection states flow to dispatchConnectState, which keeps connectState for
            // getConnectState.
            CRPBleConnection bleConnection = getCrpConnectionHolder().getConnection();
            if (bleConnection != null) {
                bleConnection.close();
            }
            CRPBleClient bleClient = CRPBleClient.create(context);
            CRPBleDevice bleDevice = bleClient.getBleDevice(device.getAddress());
            BluetoothDevice bluetoothDevice = bleDevice.getBluetoothDevice();
            bleConnection = bleDevice.connect();
            SPUtils.putUserValue(MyApp.getInstance().getApplicationContext(), "mac", device.getAddress());
            getCrpConnectionHolder().bind(bleDevice, bleConnection);
            bleConnection.setConnectionStateListener(state -> dispatchConnectState(bluetoothDevice, state));
        }
    }

    /**
     * Only for type 10. The negotiated value reported by onMtuChanged, which can differ from the
     * 517 asked for, is handed to XkyDfuManager.setMtu.
     */
    public void setMtuTo517() {
        if (deviceType == 10) {
            int value = 517;
            requestMtu(value)
                    .done(bluetoothDevice -> {
                        Logger.logTagged(TAG, "set mtu success = " + value);
                    }).with(new MtuCallback() {
                        @Override
                        public void onMtuChanged(BluetoothDevice device, int mtu) {
                            Logger.logTagged(TAG, "changed mtu value = " + value);
                            XkyDfuManager.getInstance().setMtu(mtu);
                        }
                    })
                    .fail((bluetoothDevice, i) -> {
                        Logger.logTagged(TAG, "set mtu fail");
                    }).invalid(() -> {
                        Logger.logTagged(TAG, "set mtu invalid");
                    })
                    .enqueue();
        }
    }

    @Override
    public void disconnectDevice() {
        Logger.logInfo(TAG, "do disconnect");
        if (deviceType == 1 || deviceType == 3 || deviceType == 7 || deviceType == 9 || deviceType == 10) {
            // For the library's own link, a successful disconnect clears the gatt field through
            // clearGattOnDisconnect, and a failure only logs.
            disconnect()
                    .timeout(15 * 1000)
                    .before(bluetoothDevice -> {
                        Logger.logTagged(TAG, "disconnect before = " + bluetoothDevice.getName());
                    })
                    .done(bluetoothDevice -> {
                        clearGattOnDisconnect(bluetoothDevice);
                    }).fail((bluetoothDevice, i) -> {
                        Logger.logTagged(TAG, "disconnect before fail = " + bluetoothDevice.getName());
                    }).enqueue();
        } else if (deviceType == 2) {
            WearableManager.getInstance().disconnect();
        } else if (deviceType == 6) {
            // Type 6 may hold both the direct link and the WearableManager link, so both are torn
            // down.
            disconnect()
                    .timeout(15 * 1000).enqueue();
            WearableManager.getInstance().disconnect();
        } else if (deviceType == 4) {
            if (connectionManager != null) {
                connectionManager.close();
            }
        } else if (deviceType == 8) {
            // Type 8 disconnects the device but keeps it in the holder. connectDevice closes the
            // old connection before making the next one.
            CRPBleDevice bleDevice = getCrpConnectionHolder().getDevice();
            if (bleDevice != null) {
                bleDevice.disconnect();
            }
        }
    }

    @Override
    protected BleManager.BleManagerGattCallback getGattCallback() {
        return new GattCallback();
    }

    /**
     * Queues even when dataWriteCharacteristic is missing. The queue's messages later reach
     * sendToDataChannel, which logs and returns without writing in that case. The queue is created
     * here if init() has not run.
     */
    public void sendAlexaPacket(AtkL1Packet packet) {
        if (dataWriteCharacteristic == null) {
            Logger.logTagged(TAG, "the alexa is not connected");
        }
        if (alexaSendThread == null) {
            alexaSendThread = new AtkCommandQueue(messageHandler);
        }
        alexaSendThread.enqueue(packet);
    }

    @Override
    public BluetoothDevice getConnectDevice() {
        // Types 2 and 6 return WearableManager's remote device, but only after init(). Type 4
        // returns the wristband manager's device and type 8 the CRP device's. Unknown types and
        // missing managers give null.
        if (deviceType == 1 || deviceType == 3 || deviceType == 7 || deviceType == 9 || deviceType == 10) {
            return getBluetoothDevice();
        } else if (deviceType == 2 || deviceType == 6) {
            if (connectedFlag) {
                return WearableManager.getInstance().getRemoteDevice();
            }
        } else if (deviceType == 4) {
            if (connectionManager != null) {
                BluetoothDevice bluetoothDevice = connectionManager.getConnectedDevice();
                return bluetoothDevice;
            }
        } else if (deviceType == 8) {
            CRPBleDevice bleDevice = getCrpConnectionHolder().getDevice();
            if (bleDevice != null) {
                BluetoothDevice bluetoothDevice = bleDevice.getBluetoothDevice();
                return bluetoothDevice;
            }
        }
        return null;
    }

    /**
     * Returns 0 for disconnected, 1 for connecting, 2 for connected and 3 for disconnecting;
     * WearableManager states are mapped onto this scale. Type 4 can only report 2 or 0, and type 8
     * reports the last CRP state.
     */
    @Override
    public int getConnectState() {
        if (deviceType == 1 || deviceType == 3 || deviceType == 7 || deviceType == 9 || deviceType == 10) {
            return getConnectionState();
        } else if (deviceType == 2) {
            if (!connectedFlag) {
                return 0;
            }
            int state = WearableManager.getInstance().getConnectState();
            switch (state) {
                case WearableManager.STATE_CONNECTING:
                    return 1;
                case WearableManager.STATE_CONNECTED:
                    return 2;
                case WearableManager.STATE_DISCONNECTING:
                    return 3;
                default:
                    return 0;
            }
        } else if (deviceType == 6) {
            if (!connectedFlag) {
                return 0;
            }
            int state = WearableManager.getInstance().getConnectState();
            // For type 6, STATE_CONNECTED is answered with getConnectionState() instead of a fixed value.
            if (state == WearableManager.STATE_CONNECTED) {
                return getConnectionState();
            }
            if (state == WearableManager.STATE_CONNECTING) {
                return 1;
            }
            if (state == WearableManager.STATE_DISCONNECTING) {
                return 3;
            }
            return 0;
        } else if (deviceType == 4) {
            if (connectionManager != null && connectionManager.isConnected()) {
                return 2;
            }
        } else if (deviceType == 8) {
            return connectState;
        }
        return 0;
    }

    @Override
    public int getDeviceType() {
        // Reloads from WATCH while the field is 0. The dial and notify callbacks call this through
        // getInstance, so they see the stored type even before init().
        if (deviceType == 0) {
            deviceType = (Integer) SPUtils.getUserPreference(context, "WATCH", 0);
        }
        return deviceType;
    }

    @Override
    public int getMtuSize() {
        return getMtu();
    }

    @Override
    public DeviceCommandSender getSendCommand() {
        // Created lazily here. init() replaces it with a fresh sender on every call.
        if (sendCommand == null) {
            sendCommand = new DeviceCommandSender();
        }
        return sendCommand;
    }

    public void sendToTxRxChannel(byte[] data) {
        BluetoothGattCharacteristic characteristic = txRxCharacteristic;
        if (characteristic == null) {
            Logger.logTagged(TAG, "the mltcodeTXRXCharacteristic is not connected");
            return;
        }
        // Payloads longer than the MTU are cut into chunks by DefaultMtuSplitter. No sent callback
        // is attached.
        writeCharacteristic(characteristic, data)
                .split(new DefaultMtuSplitter())
                .enqueue();
    }

    /**
     * DataChannel and DeviceSession must exist before AckTimeoutTask, which takes both of them.
     * The WearableManager setup runs only on the first call, because connectedFlag is set only
     * afterwards.
     */
    @Override
    public void init() {
        Integer defaultValue = 0;
        if (context == null) {
            context = MyApp.getInstance().getApplicationContext();
        }
        sendCommand = new DeviceCommandSender();
        // Each worker is created and started only when null, so calling init() again keeps the
        // running threads and their queues.
        if (sendQueueThread == null) {
            sendQueueThread = new DataChannel(messageHandler);
            sendQueueThread.start();
        }
        if (dataSendThread == null) {
            dataSendThread = new DeviceSession(messageHandler);
            dataSendThread.start();
        }
        if (rtkSendThread == null) {
            rtkSendThread = new RtkSendThread(messageHandler);
            rtkSendThread.start();
        }
        if (sendTimeoutThread == null) {
            sendTimeoutThread = new AckTimeoutTask(sendQueueThread, dataSendThread, messageHandler);
        }
        if (sendThreadMain == null) {
            sendThreadMain = new AckCommandQueue(messageHandler);
        }
        if (alexaSendThread == null) {
            alexaSendThread = new AtkCommandQueue(messageHandler);
        }
        // Both codes are reloaded from preferences on every init(), overwriting the fields with
        // the stored values.
        deviceType = (Integer) SPUtils.getUserPreference(context, "WATCH", defaultValue);
        deviceSubType = (Integer) SPUtils.getUserPreference(context, "WATCHSUBTYPE", defaultValue);
        if (!connectedFlag) {
            WearableManager.getInstance().registerWearableListener(this);
            WearableManager.getInstance().init(Boolean.TRUE, context, "we had", R.xml.wearable_config);
            try {
                // Any exception from the LE profile setup is printed and ignored, so the rest of
                // init() still runs and connectedFlag is still set.
                com.mediatek.leprofiles.LocalBluetoothLEManager.getInstance().init(context, 479);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If WearableManager reports SPP mode, switchMode is called. This check runs only in
            // the one-time setup.
            if (WearableManager.getInstance().getWorkingMode() == WearableManager.MODE_SPP) {
                WearableManager.getInstance().switchMode();
            }

        }
        connectedFlag = true;

    }

    /**
     * Packets are dropped while JxdOtaController reports an upgrade in progress. Otherwise they
     * join sendThreadMain with the immediate flag; the null check on writeCharacteristic only
     * logs.
     */
    public void sendCommandPacket(AtkL1Packet packet, boolean isSendImmediately) {
        if (writeCharacteristic == null) {
            Logger.logTagged(TAG, "the bluetooth is not connected");
        }

        if (JxdOtaController.getInstance().isUpgrading()) {
            return;
        }
        if (sendThreadMain == null) {
            sendThreadMain = new AckCommandQueue(messageHandler);
        }
        sendThreadMain.enqueue(packet, isSendImmediately);

    }

    /**
     * With isPending, the same array is kept in pendingPackets before queueing, so message case 5
     * can match it by content and resend it once.
     */
    public void sendRawData(byte[] data, boolean isPending) {
        if (writeCharacteristic == null) {
            Logger.logTagged(TAG, "the bluetooth is not connected");
        }
        if (sendQueueThread == null) {
            sendQueueThread = new DataChannel(messageHandler);
            sendQueueThread.start();
        }
        if (isPending) {
            pendingPackets.add(data);
        }
        sendQueueThread.addData(data);
    }

    /**
     * Type 6 writes go through rtkSendThread, which dataSentCallback marks ready after each write.
     * Other types are written at once, split to the MTU, with dataSentCallback attached.
     */
    public void sendToWriteCharacteristic(byte[] data) {
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (characteristic == null) {
            Logger.logTagged(TAG, "the bluetooth is not connected");
            return;
        }
        if (deviceType == 6) {
            if (rtkSendThread == null) {
                rtkSendThread = new RtkSendThread(messageHandler);
                rtkSendThread.start();
            }
            rtkSendThread.addData(data);
            return;
        }
        writeCharacteristic(characteristic, data)
                .with(dataSentCallback)
                .split(new DefaultMtuSplitter())
                .enqueue();
    }

    @Override
    public void log(int priority, String message) {
        super.log(priority, message);
    }

    /**
     * Target of message cases 1 and 6; bytes are cut by PacketSplitter. Any failed write tears
     * down the whole link: the queues are cleared, the device is disconnected and
     * DeviceConnectManager is told.
     */
    private void sendToWriteChannel(byte[] data) {
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (characteristic == null) {
            Logger.logTagged(TAG, "the bluetooth is not connected");
            return;
        }
        writeCharacteristic(characteristic, data)
                .with(dataSentCallback)
                .fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(BluetoothDevice device, int status) {
                        device.getAddress();
                        Arrays.toString(data);
                        // 写入失败时清空队列并断开
                        clearSendData();
                        disconnectDevice();
                        DeviceConnectManager.getInstance().onWriteFailed();
                    }
                })
                .split(new PacketSplitter())
                .enqueue();
    }

    /**
     * Target of message cases 9 and 12. It writes to dataWriteCharacteristic with
     * alexaSentCallback attached, and returns at once when that characteristic is absent.
     */
    private void sendToDataChannel(byte[] data) {
        BluetoothGattCharacteristic characteristic = dataWriteCharacteristic;
        if (characteristic == null) {
            Logger.logTagged(TAG, "the bluetooth is not connected");
            return;
        }
        writeCharacteristic(characteristic, data)
                .split(new DefaultMtuSplitter())
                .with(alexaSentCallback)
                .split().enqueue();

    }

    /**
     * Writes DFU data to ancsWriteCharacteristic, which is set only when the bleUuid10 family has
     * XkyDfuManager's service. XkyDfuManager.onPacketSent is called from the sent callback.
     */
    public void sendToPChannel(byte[] data) {
        BluetoothGattCharacteristic characteristic = ancsWriteCharacteristic;
        if (characteristic == null) {
            Logger.logTagged(TAG, "the bluetooth is not connected");
            return;
        }
        writeCharacteristic(characteristic, data)
                .split(new DefaultMtuSplitter())
                .with(new DataSentCallback() {
                    @Override
                    public void onDataSent(BluetoothDevice device, Data data) {
                        XkyDfuManager.getInstance().onPacketSent();
                    }
                })
                .split().enqueue();
    }

    /**
     * Unlike the other senders there is no null check. Callers must use it only after the
     * bleUuid22 or bleUuid37 family was matched and secondaryWriteCharacteristic is set.
     */
    public void sendToNChannel(byte[] data) {
        writeCharacteristic(secondaryWriteCharacteristic, data)
                .with(rtkDialSentCallback)
                .split(new DefaultMtuSplitter())
                .enqueue();
    }

    /**
     * Keeps the field and the WATCHSUBTYPE preference in step. setDeviceSubType, the live scan for
     * id 87 and the bleUuid10 probe all go through here.
     */
    public void setDeviceSubTypeAndSave(int deviceSubType) {
        this.deviceSubType = deviceSubType;
        SPUtils.putUserValue(context, "WATCHSUBTYPE", deviceSubType);
    }

    /**
     * Receives WearableManager state changes for types 2 and 6. On connect, type 6 then opens the
     * direct GATT link to the same device, so its listeners hear onDeviceReady later from
     * ConnectionCallback; other types are ready at once. On a lost or failed link, listeners are
     * told first, type 6 also drops its direct link, and rtkSendThread is cleared for any type.
     */
    @Override
    public void onConnectChange(int oldState, int newState) {
        Logger.logWarning(TAG, "onConnectChange oldState = " + oldState + " ; newState = " + newState);
        if (newState == WearableManager.STATE_CONNECTED) {
            if (deviceType == 6) {
                connect(WearableManager.getInstance().getRemoteDevice())
                        .retry(3, 3 * 1000)
                        .timeout(15 * 1000).useAutoConnect(false)
                        .enqueue();
            } else {
                if (listeners.size() > 0) {
                    for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                        listener.onDeviceReady(WearableManager.getInstance().getRemoteDevice());
                    }
                }
            }
        } else if (newState == WearableManager.STATE_CONNECTING) {
            if (listeners.size() > 0) {
                for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                    listener.onConnecting(WearableManager.getInstance().getRemoteDevice());
                }
            }
        } else if (newState == WearableManager.STATE_CONNECT_LOST || newState == WearableManager.STATE_CONNECT_FAIL) {
            if (listeners.size() > 0) {
                for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                    listener.onDisConnect(WearableManager.getInstance().getRemoteDevice());
                }
            }
            if (deviceType == 6) {
                disconnectDevice();
            }
            if (rtkSendThread != null) {
                rtkSendThread.clear();
            }
        } else if (newState == WearableManager.STATE_DISCONNECTING) {
            if (listeners.size() > 0) {
                for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                    listener.onDisConnecting(WearableManager.getInstance().getRemoteDevice());
                }
            }
        }
    }

    @Override
    public void onDeviceChange(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onDeviceScan(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onModeSwitch(int mode) {
    }

    /**
     * Sets scanFilterAddress before starting, so leScanCallback can still report the target when
     * it cannot be classified. The platform filter also limits results to that address, and scan
     * mode 2 is low latency. scanUnfiltered is not reset here, so the setting of a previous
     * unfiltered scan carries over. Any exception stops the scan.
     */
    public void startScanByAddress(BleScanListener listener, String address) {
        try {
            scanFilterAddress = address;
            if (scanning) {
                Logger.logTagged(TAG, "The bluetooth is already scan");
                listener.onAlreadyScan();
            }
            scanCallback = listener;
            scanning = true;
            ScanSettings scanSettings = new ScanSettings.Builder()
                    .setScanMode(2).build();
            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            List<ScanFilter> filters = new ArrayList<>();
            ScanFilter.Builder scanFilter = new ScanFilter.Builder();
            scanFilter.setDeviceAddress(address);
            filters.add(scanFilter.build());
            scanner.startScan(filters, scanSettings, leScanCallback);
        } catch (Exception e) {
            e.printStackTrace();
            stopScanDevice();
        }
    }

    /**
     * Lazily created and then shared by every caller.
     */
    public CommandSender getAlexaSender() {
        if (alexaSender == null) {
            alexaSender = new CommandSender();
        }
        return alexaSender;
    }

    public CommandSender2 getAlexaAckSender() {
        if (alexaAckSender == null) {
            alexaAckSender = new CommandSender2();
        }
        return alexaAckSender;
    }

    @Override
    protected boolean shouldClearCacheWhenDisconnected() {
        return !isWriteReady;
    }

    /**
     * Lazily creates the one BleDeviceBridge that holds the CRP device and connection.
     * getMyCommand, getTextNotifier and getCrpConnection all return it.
     */
    public BleDeviceBridge getCrpConnectionHolder() {
        if (rtkDialSender == null) {
            rtkDialSender = new BleDeviceBridge();
        }
        return rtkDialSender;
    }

    /**
     * An empty filter list scans for every device. Clearing scanFilterAddress means
     * onUnknownTypeScanDevice is never called in this mode. An exception here is only printed, so
     * scanning stays true.
     */
    public void startScanWithFilter(BleScanListener listener, boolean unfiltered) {
        scanUnfiltered = unfiltered;
        try {
            scanFilterAddress = null;
            if (scanning) {
                Logger.logTagged(TAG, "The bluetooth is already scan");
                listener.onAlreadyScan();
            }
            scanCallback = listener;
            scanning = true;
            ScanSettings scanSettings = new ScanSettings.Builder()
                    .setScanMode(2).build();
            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            List<ScanFilter> filters = new ArrayList<>();
            scanner.startScan(filters, scanSettings, leScanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Double-checked locking on the class. The manager is always built with the application
     * context.
     */
    public static WearBleManager getInstance() {
        if (instance == null) {
            synchronized (WearBleManager.class) {
                if (instance == null) {
                    instance = new WearBleManager(MyApp.getInstance().getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Must run before a type 4 connect, disconnect or state query; those do nothing while
     * connectionManager is null. Each call subscribes a new pair of observers.
     */
    public void initConnectionManager() {
        WristbandApplication.init(MyApp.getInstance());
        WristbandApplication.setDebugEnable(false);
        connectionManager = WristbandApplication.getWristbandManager();
        registerConnectionObservers();
    }

    // 将 CRP 连接状态转发给各监听者
    private void dispatchConnectState(BluetoothDevice bluetoothDevice, int state) {
        // Stored before listeners run, so getConnectState for type 8 already reports the new state
        // inside their callbacks. Values other than 0 to 3 are stored but not announced.
        connectState = state;
        if (state == 2) {
            if (listeners.size() > 0) {
                for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                    listener.onDeviceReady(bluetoothDevice);
                }
            }
        } else if (state == 1) {
            if (listeners.size() > 0) {
                for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                    listener.onConnecting(bluetoothDevice);
                }
            }
        } else if (state == 0) {
            if (listeners.size() > 0) {
                for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                    listener.onDisConnect(bluetoothDevice);
                }
            }
        } else if (state == 3) {
            if (listeners.size() > 0) {
                for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                    listener.onDisConnecting(bluetoothDevice);
                }
            }
        }

    }

    /**
     * Maps wristband states to listener calls: DISCONNECTED to onDisConnect, CONNECTED to
     * onDeviceReady and CONNECTING to onConnecting. Other states and all connection errors are
     * ignored. The device passed is whatever getConnectedDevice returns at that moment.
     */
    private void registerConnectionObservers() {
        connectionManager.observerConnectionState().subscribe(new Observer<ConnectionState>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ConnectionState connectionState) {
                BluetoothDevice device = connectionManager.getConnectedDevice();
                if (connectionState == ConnectionState.DISCONNECTED) {
                    // 处理断开连接状态
                    if (listeners.size() > 0) {
                        for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                            listener.onDisConnect(device);
                        }
                    }
                } else if (connectionState == ConnectionState.CONNECTED) {
                    // 处理连接状态
                    if (listeners.size() > 0) {
                        for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                            listener.onDeviceReady(device);
                        }
                    }
                } else if (connectionState == ConnectionState.CONNECTING) {
                    // 正在连接
                    if (listeners.size() > 0) {
                        for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                            listener.onConnecting(device);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

        connectionManager.observerConnectionError().subscribe(new Observer<ConnectionError>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ConnectionError errorType) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }

    // 非主线程时切到主线程执行
    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(runnable);
            return;
        }
        runnable.run();
    }

    /**
     * Only forgets the gatt field; it does not close it.
     */
    private void clearGattOnDisconnect(BluetoothDevice bluetoothDevice) {
        Logger.logTagged(TAG, "disconnect before done = " + bluetoothDevice.getName());
        gatt = null;

    }

    @Override
    public void registerListener(BleConnectionListener connectStateListener) {
        // Duplicates by equals are ignored, so a listener registered twice still gets one call per
        // event.
        if (!listeners.contains(connectStateListener)) {
            listeners.add(connectStateListener);
        }
    }

    /**
     * Same path as sendRawData without a pending copy, so message case 5 never resends these
     * bytes.
     */
    @Override
    public void sendDataToDevice(byte[] data) {
        if (writeCharacteristic == null) {
            Logger.logTagged(TAG, "the bluetooth is not connected");
        }
        if (sendQueueThread == null) {
            sendQueueThread = new DataChannel(messageHandler);
            sendQueueThread.start();
        }
        sendQueueThread.addData(data);
    }

    @Override
    public void setDeviceType(int deviceType) {
        // Saved under WATCH. Connect, disconnect and state queries read the field, so the type is
        // set before connecting.
        this.deviceType = deviceType;
        SPUtils.putUserValue(context, "WATCH", deviceType);
    }

    @Override
    public void startScanDevice(BleScanListener scanCallback) {
        startScanWithFilter(scanCallback, false);
    }

    @Override
    public void stopScanDevice() {
        // scanning is cleared first. If stopScan throws, the exception is printed and scanCallback
        // keeps its listener.
        try {
            scanning = false;
            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            scanner.stopScan(leScanCallback);
            scanCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterListener(BleConnectionListener connectStateListener) {
        listeners.remove(connectStateListener);
    }

    /**
     * The library calls isRequiredServiceSupported after service discovery and then initialize().
     * onServicesInvalidated runs when the services go away.
     */
    private class GattCallback extends BleManager.BleManagerGattCallback {
        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            Logger.logWarning("ble", "ble isRequiredServiceSupported");
            // Stored before any matching, so getGatt() and onServicesInvalidated can reach this GATT
            // even when no family matches.
            WearBleManager.this.gatt = gatt;
            // High connection priority is requested for every link, before any service matching.
            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            // 依次匹配各类设备的服务
            BluetoothGattService jieLiService = gatt.getService(BleUuids.bleUuid01);
            // Families are probed in the order bleUuid01, 07, 10, 04, 22, 37. The first family
            // with all its required characteristics returns true. A family found but incomplete
            // falls through, and its assignments stay in the fields unless a later family
            // overwrites them. Returning false makes the library treat the device as unsupported.
            if (jieLiService != null) {
                primaryNotifyCharacteristic = jieLiService.getCharacteristic(BleUuids.bleUuid03);
                writeCharacteristic = jieLiService.getCharacteristic(BleUuids.bleUuid02);
                isWriteReady = primaryNotifyCharacteristic != null && writeCharacteristic != null;
                if (isWriteReady) {
                    writeCharacteristic
                            .setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    // The shared static BleUuids.xorKey is set per family: -70 here and 85 for the
                    // next four. The bleUuid37 family leaves the value from the previous match.
                    BleUuids.xorKey = -70;

                    return true;
                }
            }

            BluetoothGattService rtkService = gatt.getService(BleUuids.bleUuid07);
            if (rtkService != null) {
                primaryNotifyCharacteristic = rtkService.getCharacteristic(BleUuids.bleUuid09);
                writeCharacteristic = rtkService.getCharacteristic(BleUuids.bleUuid08);
                // The optional second service is looked up under bleUuid18, then bleUuid19, with
                // the same two characteristic UUIDs. Local notification and no-response writes are
                // set only when both characteristics are found.
                BluetoothGattService alexaService = gatt.getService(BleUuids.bleUuid18);
                if (alexaService != null) {
                    dataWriteCharacteristic = alexaService.getCharacteristic(BleUuids.bleUuid21);
                    notifyCharacteristic = alexaService.getCharacteristic(BleUuids.bleUuid20);
                } else {
                    alexaService = gatt.getService(BleUuids.bleUuid19);
                    if (alexaService != null) {
                        dataWriteCharacteristic = alexaService.getCharacteristic(BleUuids.bleUuid21);
                        notifyCharacteristic = alexaService.getCharacteristic(BleUuids.bleUuid20);
                    }
                }
                if (notifyCharacteristic != null && dataWriteCharacteristic != null) {
                    gatt.setCharacteristicNotification(notifyCharacteristic, true);
                    dataWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                }
                isWriteReady = primaryNotifyCharacteristic != null && writeCharacteristic != null;
                if (isWriteReady) {
                    writeCharacteristic
                            .setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    BleUuids.xorKey = 85;

                    return true;
                }
            }

            BluetoothGattService xkyService = gatt.getService(BleUuids.bleUuid10);
            if (xkyService != null) {
                primaryNotifyCharacteristic = xkyService.getCharacteristic(BleUuids.bleUuid12);
                writeCharacteristic = xkyService.getCharacteristic(BleUuids.bleUuid11);
                BluetoothGattService xkyOTAService = gatt.getService(XkyDfuManager.SERVICE_UUID);
                // When XkyDfuManager's service is present, subtype 1 is saved and its notify and
                // write characteristics are handed to XkyDfuManager.init together with this gatt.
                if (xkyOTAService != null) {
                    setDeviceSubTypeAndSave(1);
                    ancsNotifyCharacteristic =
                            xkyOTAService.getCharacteristic(XkyDfuManager.NOTIFY_CHARACTERISTIC_UUID);
                    ancsWriteCharacteristic =
                            xkyOTAService.getCharacteristic(XkyDfuManager.WRITE_CHARACTERISTIC_UUID);
                    XkyDfuManager.getInstance().init(gatt, xkyOTAService,
                            ancsNotifyCharacteristic, ancsWriteCharacteristic);
                    ancsNotifyCharacteristic.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                }
                BluetoothGattService fromService = gatt.getService(BleUuids.bleUuid16);
                if (fromService != null) {
                    txRxCharacteristic = fromService.getCharacteristic(BleUuids.bleUuid17);
                }
                isWriteReady = primaryNotifyCharacteristic != null && writeCharacteristic != null;
                if (isWriteReady) {
                    writeCharacteristic
                            .setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    BleUuids.xorKey = 85;

                    return true;
                }
            }

            BluetoothGattService jieliService = gatt.getService(BleUuids.bleUuid04);
            if (jieliService != null) {
                // For subtype 1, the audio connector is started on the shared thread pool with the
                // current device, off the GATT callback thread. The field is read directly, so the
                // subtype must have been loaded beforehand.
                if (deviceSubType == 1) {
                    AppUtils.threadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothAudioConnector.getInstance().init(context, WearBleManager.this.getConnectDevice());
                        }
                    });
                }
                primaryNotifyCharacteristic = jieliService.getCharacteristic(BleUuids.bleUuid06);
                writeCharacteristic = jieliService.getCharacteristic(BleUuids.bleUuid05);
                Objects.toString(writeCharacteristic);
                isWriteReady = primaryNotifyCharacteristic != null && writeCharacteristic != null;
                if (isWriteReady) {
                    writeCharacteristic
                            .setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    BleUuids.xorKey = 85;

                    return true;
                }
            }

            BluetoothGattService tjdService = gatt.getService(BleUuids.bleUuid22);
            if (tjdService != null) {
                primaryNotifyCharacteristic = tjdService.getCharacteristic(BleUuids.bleUuid25);
                writeCharacteristic = tjdService.getCharacteristic(BleUuids.bleUuid23);
                primaryWriteCharacteristic = tjdService.getCharacteristic(BleUuids.bleUuid26);
                secondaryWriteCharacteristic = tjdService.getCharacteristic(BleUuids.bleUuid24);
                // This family requires all four characteristics, and both of its write
                // characteristics use no-response writes.
                isWriteReady = primaryNotifyCharacteristic != null && writeCharacteristic != null && secondaryWriteCharacteristic != null && primaryWriteCharacteristic != null;
                if (isWriteReady) {
                    writeCharacteristic
                            .setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    secondaryWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    BleUuids.xorKey = 85;

                    return true;
                }
            }

            BluetoothGattService oppoService = gatt.getService(BleUuids.bleUuid37);
            if (oppoService != null) {
                primaryNotifyCharacteristic = oppoService.getCharacteristic(BleUuids.bleUuid39);
                writeCharacteristic = oppoService.getCharacteristic(BleUuids.bleUuid38);
                BluetoothGattService oppoService1 = gatt.getService(BleUuids.bleUuid40);
                if (oppoService1 != null) {
                    secondaryWriteCharacteristic = oppoService1.getCharacteristic(BleUuids.bleUuid41);
                    primaryWriteCharacteristic = oppoService1.getCharacteristic(BleUuids.bleUuid42);
                }
                // Requires four characteristics, two of them from the bleUuid40 service. Local
                // notification is turned on for primaryNotifyCharacteristic and
                // primaryWriteCharacteristic.
                isWriteReady = primaryNotifyCharacteristic != null && writeCharacteristic != null && secondaryWriteCharacteristic != null && primaryWriteCharacteristic != null;
                if (isWriteReady) {
                    gatt.setCharacteristicNotification(primaryNotifyCharacteristic, true);
                    gatt.setCharacteristicNotification(primaryWriteCharacteristic, true);
                    writeCharacteristic
                            .setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    secondaryWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicNotified(gatt, characteristic);
            characteristic.getUuid().toString();
            // Notifications are forwarded only for type 10 with subtype 2. The fixed UUID goes to
            // JxdOtaController's main device and JxdOTA2Notify goes to its secondary device; each
            // is skipped while that device is null.
            if (characteristic.getUuid().toString().equalsIgnoreCase(
                    "e49a28e1-f69a-11e8-8eb2-f2801f1b9fd1")) {
                if (WearBleManager.getInstance().getDeviceType() == 10
                        && WearBleManager.getInstance().getDeviceSubType() == 2) {
                    BleDeviceListener bleDeviceListener = JxdOtaController.getInstance().getBleDevice();
                    if (bleDeviceListener != null) {
                        bleDeviceListener.readIndicator(characteristic);
                    }
                }
            } else if (characteristic.getUuid().toString().equalsIgnoreCase(
                    BleUuids.JxdOTA2Notify.toString())
                    && WearBleManager.getInstance().getDeviceType() == 10
                    && WearBleManager.getInstance().getDeviceSubType() == 2) {
                BleDeviceListener bleDeviceListener = JxdOtaController.getInstance().getSecondaryDevice();
                if (bleDeviceListener != null) {
                    bleDeviceListener.readIndicator(characteristic);
                }
            }
        }

        /**
         * The same routing as onCharacteristicNotified but for writes. The status passed on is
         * always 0.
         */
        @Override
        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicWrite(gatt, characteristic);
            if (characteristic.getUuid().toString().equalsIgnoreCase(
                    "e49a25e0-f69a-11e8-8eb2-f2801f1b9fd1")) {
                if (WearBleManager.getInstance().getDeviceType() == 10
                        && WearBleManager.getInstance().getDeviceSubType() == 2) {
                    BleDeviceListener bleDeviceListener = JxdOtaController.getInstance().getBleDevice();
                    if (bleDeviceListener != null) {
                        bleDeviceListener.onWrite(gatt, characteristic, 0);
                    }
                }
            } else if (characteristic.getUuid().toString().equalsIgnoreCase(
                    BleUuids.JxdOTA2Write.toString())
                    && WearBleManager.getInstance().getDeviceType() == 10
                    && WearBleManager.getInstance().getDeviceSubType() == 2) {
                BleDeviceListener bleDeviceListener = JxdOtaController.getInstance().getSecondaryDevice();
                if (bleDeviceListener != null) {
                    bleDeviceListener.onWrite(gatt, characteristic, 0);
                }
            }
        }


        @Override
        protected void onServicesInvalidated() {
            // Every characteristic field is nulled, so senders that check them stop writing.
            // isWriteReady keeps the last probe result.
            writeCharacteristic = null;
            primaryNotifyCharacteristic = null;
            primaryWriteCharacteristic = null;
            secondaryWriteCharacteristic = null;
            ancsNotifyCharacteristic = null;
            ancsWriteCharacteristic = null;
            txRxCharacteristic = null;
            notifyCharacteristic = null;
            dataWriteCharacteristic = null;
            if (gatt != null) {
                gatt.close();
                gatt = null;
            }
        }

        /**
         * Registers callbacks only for the characteristics isRequiredServiceSupported found. The main
         * notifications of every family go to tjdReceiveCallback, which branches on deviceType
         * itself.
         */
        @Override
        protected void initialize() {
            super.initialize();
            Logger.logWarning("ble", "ble initialize setNotificationCallback:" + primaryNotifyCharacteristic);
            // The main pair needs no null check, because initialize() runs only after
            // isRequiredServiceSupported returned true, which required both. Requests enqueued
            // here run before the library reports onDeviceReady.
            WearBleManager.this.setNotificationCallback(primaryNotifyCharacteristic)
                    .with(tjdReceiveCallback);
            WearBleManager.this.readCharacteristic(writeCharacteristic)
                    .with(dataSentCallback)
                    .enqueue();
            WearBleManager.this.enableNotifications(primaryNotifyCharacteristic)
                    .enqueue();
            if (ancsNotifyCharacteristic != null) {
                WearBleManager.this.setNotificationCallback(ancsNotifyCharacteristic)
                        .with(new DataReceivedCallback() {
                            @Override
                            public void onDataReceived(BluetoothDevice device, Data data) {
                                if (WearBleManager.this.getDeviceType() == 10) {
                                    byte[] result = data.getValue();
                                    XkyDfuManager.getInstance().onNotify(result);
                                }
                            }

                        });
                WearBleManager.this.enableNotifications(ancsNotifyCharacteristic)
                        .enqueue();
            }
            if (primaryWriteCharacteristic != null) {
                WearBleManager.this.setNotificationCallback(primaryWriteCharacteristic)
                        .with(rtkDialReceiveCallback);
                WearBleManager.this.enableNotifications(primaryWriteCharacteristic)
                        .enqueue();
            }
            if (secondaryWriteCharacteristic != null) {
                WearBleManager.this.readCharacteristic(secondaryWriteCharacteristic)
                        .with(rtkDialSentCallback)
                        .enqueue();
            }
            if (notifyCharacteristic != null) {
                WearBleManager.this.setNotificationCallback(notifyCharacteristic)
                        .with(alexaReceiveCallback);
                WearBleManager.this.enableNotifications(notifyCharacteristic)
                        .enqueue();
            }
            if (dataWriteCharacteristic != null) {
                WearBleManager.this.readCharacteristic(dataWriteCharacteristic)
                        .with(alexaSentCallback)
                        .enqueue();
            }
            if (txRxCharacteristic != null) {
                WearBleManager.this.setNotificationCallback(txRxCharacteristic)
                        .with(wechatAuthCallback);
                WearBleManager.this.enableNotifications(txRxCharacteristic)
                        .enqueue();
            }
        }

    }

    /**
     * Library connection observer. It reports each stage to listeners, and on disconnecting,
     * disconnect or failure it empties the send queues and removes the armed timeout task.
     */
    private class ConnectionCallback implements ConnectionObserver {

        private void notifyDeviceReady(BluetoothDevice bluetoothDevice) {
            for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                listener.onDeviceReady(bluetoothDevice);
            }
        }

        /**
         * onConnectSuccess comes before service discovery. Listeners learn that the link is usable
         * only from onDeviceReady.
         */
        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            // 连接成功
            if (listeners.size() > 0) {
                for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                    listener.onConnectSuccess(device);
                }
            }
        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            // 连接中
            if (listeners.size() > 0) {
                for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                    listener.onConnecting(device);
                }
            }
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device, int reason) {
            // 断开连接
            if (listeners.size() > 0) {
                for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                    listener.onDisConnect(device);
                }
            }
            // Listeners are told first; then the queues are emptied and the timeout task is
            // removed. pendingPackets and rtkSendThread are not cleared here.
            if (sendQueueThread != null) {
                sendQueueThread.clear();
            }
            if (dataSendThread != null) {
                dataSendThread.clear();
            }
            if (sendTimeoutThread != null) {
                messageHandler.removeCallbacks(sendTimeoutThread);
            }
            if (sendThreadMain != null) {
                sendThreadMain.clearQueues();
            }
            if (alexaSendThread != null) {
                alexaSendThread.clearQueues();
            }
            if (deviceType == 6) {
                receiveBuffer.delete(0, receiveBuffer.length());
            }
        }

        @Override
        public void onDeviceDisconnecting(BluetoothDevice device) {
            if (listeners.size() > 0) {
                for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                    listener.onDisConnecting(device);
                }
            }
            if (sendQueueThread != null) {
                sendQueueThread.clear();
            }
            if (dataSendThread != null) {
                dataSendThread.clear();
            }
            if (sendTimeoutThread != null) {
                messageHandler.removeCallbacks(sendTimeoutThread);
            }
            if (sendThreadMain != null) {
                sendThreadMain.clearQueues();
            }
            if (alexaSendThread != null) {
                alexaSendThread.clearQueues();
            }
        }

        @Override
        public void onDeviceFailedToConnect(BluetoothDevice device, int reason) {
            // 连接失败
            if (listeners.size() > 0) {
                // A failed connect is reported to listeners as onDisConnect, the same call as a
                // disconnect.
                for (BleConnectionListener listener : (List<BleConnectionListener>) listeners) {
                    listener.onDisConnect(device);
                }
            }
            if (sendQueueThread != null) {
                sendQueueThread.clear();
            }
            if (dataSendThread != null) {
                dataSendThread.clear();
            }
            if (sendTimeoutThread != null) {
                messageHandler.removeCallbacks(sendTimeoutThread);
            }
            if (sendThreadMain != null) {
                sendThreadMain.clearQueues();
            }
            if (alexaSendThread != null) {
                alexaSendThread.clearQueues();
            }
            if (deviceType == 6) {
                receiveBuffer.delete(0, receiveBuffer.length());
            }
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
            // 准备完毕，按设备类型设置 mtu
            if (deviceType == 10) {
                int value = 247;
                if (deviceSubType != 1) {
                    value = 500;
                }
                int value1 = value;
                WearBleManager.this.requestMtu(value)
                        .with(new MtuCallback() {

                            @Override
                            public void onMtuChanged(BluetoothDevice device, int mtu) {
                                Logger.logTagged(TAG, "changed mtu value = " + mtu);
                            }
                        })
                        .done(bluetoothDevice1 -> {
                            Logger.logTagged(TAG, "set mtu success = " + value1);
                        })
                        .fail((bluetoothDevice, i) -> {
                            Logger.logTagged(TAG, "set mtu fail");
                        }).invalid(() -> {
                            Logger.logTagged(TAG, "set mtu invalid");
                        })
                        .enqueue();
            } else if (deviceType == 3 || deviceType == 9) {
                int mtu = 500;
                if (deviceType == 3) {
                    mtu = 247;
                }
                int value = mtu;
                WearBleManager.this.requestMtu(mtu)
                        .done(bluetoothDevice1 -> {
                            Logger.logTagged(TAG, "set mtu success = " + value);
                        })
                        .fail((bluetoothDevice, i) -> {
                            Logger.logTagged(TAG, "set mtu fail");
                        }).invalid(() -> {
                            Logger.logTagged(TAG, "set mtu invalid");
                        })
                        .enqueue();
            } else if (deviceType == 1) {
                WearBleManager.this.requestMtu(23)
                        .done(bluetoothDevice1 -> {
                            Logger.logTagged(TAG, "set mtu success = 23");
                        })
                        .fail((bluetoothDevice, i) -> {
                            Logger.logTagged(TAG, "set mtu fail");
                        }).invalid(() -> {
                            Logger.logTagged(TAG, "set mtu invalid");
                        })
                        .enqueue();
            }
            if (listeners.size() > 0) {
                // Listeners are told 100 ms later on the main thread. This does not wait for the
                // MTU request to finish.
                mainHandler.postDelayed(() -> {
                    notifyDeviceReady(device);
                }, 100L);
            }

            if (deviceType == 6) {
                receiveBuffer.delete(0, receiveBuffer.length());
            }
        }

    }

}
