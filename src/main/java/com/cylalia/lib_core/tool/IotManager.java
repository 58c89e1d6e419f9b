/*
 * Singleton wrapper around an IoT SDK object. It initializes the SDK once, connects it with
 * per-device credentials, relays Bluetooth state to it and forwards incoming messages to one
 * IotCallback. init must run first: while initialized is false, connect only posts a
 * ReceivedDataEvent on the EventBus. The connected flag, the ThingCommunicate used by
 * uploadBusCode and the thing topic are set from SDK callbacks, so they change asynchronously
 * rather than when connect returns. The duplicate flag of the most recent MQTT message decides
 * whether bus-code messages are forwarded.
 */
package com.cylalia.lib_core.tool;

import android.content.Context;

import com.fd.Aliiot.AliFdIotObject;
import com.fd.Aliiot.IAliFdIotCallback;
import com.fd.Aliiot.core.business.ThingCommunicate;
import com.fd.Aliiot.core.common.contracts.BluetoothState;
import com.fd.Aliiot.core.entity.WearCommonEvent;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.common.ReceivedDataEvent;

import java.nio.charset.StandardCharsets;
import org.greenrobot.eventbus.EventBus;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class IotManager {
    private static final String TAG = "b";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile IotManager instance;
    private final Context context;
    private boolean initialized;//是否初始化
    private boolean connected;//是否连接
    private AliFdIotObject iotObject;
    private ThingCommunicate communicate;
    /**
     * Set on each successful connection; here it is read only for logging.
     */
    private String thingTopic;

    /**
     * Written by onMessageArrived and read by onBusCodeMessageArrived.
     */
    private boolean busCodeSuppressed; // 为true时不转发通码

    private IotCallback callback;

    public static IotManager getInstance() {
        if (instance == null) {
            synchronized (IotManager.class) {
                if (instance == null) {
                    instance = new IotManager(MyApp.getInstance());
                }
            }
        }
        return instance;
    }

    private IotManager(Context context) {
        this.context = context;
    }

    //阿里Iot连接
    public void connect(IotDeviceInfo info) {
        String productKey = info.getProductKey();
        String deviceName = info.getDeviceName();
        String authCode = info.getAuthCode();
        String timestamp = info.getTimestamp();
        // The auth code is masked in this log line, but the other credentials are logged as given.
        // Logging happens before the connected check, so repeated calls still log.
        Logger.logTagged(TAG, "pk = " + productKey + ", dn = " + deviceName + ", authCode = ***, timestamp = " + timestamp);
        // This check sees only connections that an SDK callback has already marked as up. A
        // connection still in progress is not detected, because connected changes only in the
        // callbacks.
        if (connected) return;
        if (initialized) {
            try {
                //拼接iot服务器地址; a run may point it elsewhere with -Diot.host=tcp://HOST:PORT
                String host = System.getProperty("iot.host", "tcp://" + productKey + ".iot-as-mqtt.cn-shanghai.aliyuncs.com");
                Logger.logTagged(TAG, "host = " + host);
                // Only exceptions thrown synchronously by these calls reach the catch. An
                // asynchronous failure arrives through onIotConnectFailure instead, and both paths
                // end in callback.onDisconnected().
                iotObject.isAutoReconnect = false;
                iotObject.setHost(host);
                iotObject.setDeviceInfo(productKey, deviceName);
                iotObject.setAuthCode(timestamp, authCode);
                iotObject.connect();
            } catch (Exception e) {
                Logger.logTagged(TAG, "connect iot failure...");
                if (callback != null) {
                    callback.onDisconnected();
                }
            }
        } else {
            // Without a successful init, the device info is posted as an event instead of
            // connecting, and nothing here retries the connection.
            EventBus.getDefault().post(new ReceivedDataEvent("receive_atk_iot_init", info));
        }
    }

    /**
     * The body runs only while initialized is false. After a successful init, later calls are
     * ignored, including their callback. A failed SDK init leaves the flag false, so the next call
     * retries and replaces the callback.
     */
    public void init(IotCallback callback) {
        if (!initialized) {
            this.callback = callback;
            iotObject = AliFdIotObject.getInstance();
            // connect() later calls setHost again with the real address before connecting.
            iotObject.setHost("host");
            iotObject.setProductKey("pk");
            iotObject.setDevice("dn", "ds");
            //初始化Iot
            initialized = iotObject.init(context, new IAliFdIotCallback() {
                @Override
                public void onIotConnected() {
                    Logger.logInfo(TAG, "iot已连接");
                    connected = true;
                    // A new ThingCommunicate and topic segment are taken on every connection, so
                    // uploadBusCode uses the current ones. Before the first connection,
                    // communicate is null.
                    communicate = new ThingCommunicate(iotObject);
                    thingTopic = iotObject.getThingTopicSegment();
                    if (IotManager.this.callback != null) {
                        callback.onConnected();
                    }
                }

                @Override
                public void onIotConnectFailure(Throwable t) {
                    Logger.logInfo(TAG, "iot已断开");
                    connected = false;
                    if (IotManager.this.callback != null) {
                        callback.onDisconnected();
                    }
                }

                @Override
                public void onIotDisconnected(Throwable throwable) {
                    Logger.logInfo(TAG, "iot已断开");
                    connected = false;
                    if (IotManager.this.callback != null) {
                        callback.onDisconnected();
                    }
                }

                @Override
                public void onIotMessageArrived(String topic, String message, int qos) {
                    Logger.logTagged(TAG, "onIotMessageArrived = " + topic);
                    Logger.logTagged(TAG, "onIotMessageArrived = " + message);
                    Logger.logTagged(TAG, "onIotMessageArrived = " + thingTopic);
                    // Only the topic is forwarded, not the message body, as UTF-8 with a trailing
                    // NUL byte: topic "ab" becomes the three bytes 0x61 0x62 0x00.
                    IotManager.this.callback.onIotRawArrived((topic + "\0").getBytes(StandardCharsets.UTF_8));
                }

                @Override
                public void onMessageArrived(String s, MqttMessage cloudMessage) {
                    Logger.logTagged(TAG, "onMessageArrived = " + cloudMessage.isRetained());
                    Logger.logTagged(TAG, "onMessageArrived = " + cloudMessage.isDuplicate());
                    // The latest message's duplicate flag is kept. onBusCodeMessageArrived drops
                    // or forwards bus codes based on it until another message changes it.
                    busCodeSuppressed = cloudMessage.isDuplicate();
                }

                @Override
                public void onBusCodeMessageArrived(String busCode, String msg, int qos) {
                    Logger.logTagged(TAG, "onBusCodeMessageArrived = " + qos);
                    Logger.logTagged(TAG, "onBusCodeMessageArrived = " + busCode);
                    Logger.logTagged(TAG, "onBusCodeMessageArrived = " + msg);
                    Logger.logTagged(TAG, "onBusCodeMessageArrived = " + thingTopic);
                    if (busCodeSuppressed) {
                        return;
                    }
                    // The bus code is forwarded in the same NUL-terminated UTF-8 form as topics.
                    IotManager.this.callback.onBusCodeRawArrived((busCode + "\0").getBytes(StandardCharsets.UTF_8));
                }
            });
            // Exactly one of onInitialized or onInitFail is reported, right after the SDK's init
            // returns; a null callback gets neither.
            if (callback != null) {
                if (initialized) {
                    callback.onInitialized();
                } else {
                    callback.onInitFail();
                }
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void onBluetoothConnected() {
        if (iotObject != null) {
            iotObject.cbBluetoothStateChanged(BluetoothState.STATE_CONNECTED, "");
        }
    }

    public void onBluetoothConnecting() {
        if (iotObject != null) {
            iotObject.cbBluetoothStateChanged(BluetoothState.STATE_CONNECTING, "");
        }
    }


    /**
     * The state goes to the SDK first, and the client disconnects only if a callback had marked
     * the connection up. The connected flag is cleared later by onIotDisconnected, not here.
     * Disconnect errors are logged and swallowed.
     */
    public void onBluetoothDisconnected() {
        if (iotObject != null) {
            iotObject.cbBluetoothStateChanged(BluetoothState.STATE_DISCONNECTED, "");
            try {
                if(connected){
                    iotObject.disconnect();
                }
            } catch (Exception e) {
                Logger.logWarning(TAG, "unSub or disconnect error");
            }
        }
    }

    public void uploadBusCode(byte[] busCode) {
        // The raw bytes are decoded with the platform default charset, both for this log line and
        // for the event content.
        Logger.logTagged(TAG, "upload bus code raw = " + new String(busCode));
        try {
            // Only iotObject is checked. communicate is assigned in onIotConnected, so before the
            // first connection the upload call throws and the catch below discards the exception.
            if (iotObject != null) {
                WearCommonEvent commonEvent = new WearCommonEvent();
                commonEvent.setEventIdentifier("AlipayRideyard");
                commonEvent.setEventContent(new String(busCode));
                commonEvent.setTrackId("");
                communicate.wearCommonEventUpload(commonEvent);
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * valid is true only for instances built with the four-argument constructor; connect() reads
     * the fields without consulting it.
     */
    public static class IotDeviceInfo {
        private String productKey;
        private String deviceName;
        private String authCode;
        private String timestamp;
        private boolean valid;

        public IotDeviceInfo() {
            valid = false;
        }

        public IotDeviceInfo(String productKey, String deviceName, String authCode, String timestamp) {
            this.productKey = productKey;
            this.deviceName = deviceName;
            this.authCode = authCode;
            this.timestamp = timestamp;
            this.valid = true;
        }

        public String getAuthCode() {
            return authCode;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getProductKey() {
            return productKey;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public boolean isValid() {
            return valid;
        }
    }

    /**
     * The raw-arrival methods receive NUL-terminated UTF-8 bytes. onDisconnected is used for
     * failed connect attempts as well as for real disconnects.
     */
    public interface IotCallback {
        void onInitialized();

        void onInitFail();

        void onConnected();

        void onDisconnected();

        void onIotRawArrived(byte[] raw);

        void onBusCodeRawArrived(byte[] raw);
    }
}
