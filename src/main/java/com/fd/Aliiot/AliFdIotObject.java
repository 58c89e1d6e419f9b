/*
 * Singleton that holds one device's MQTT credentials, builds an MqttAndroidClient from them and
 * forwards connection and message events to a single IAliFdIotCallback. Credentials come from one
 * of two places. One is init, which derives them through AiotMqttOption when setDevice supplied a
 * device name and secret beforehand. The other is setDeviceInfo followed by setAuthCode. connect
 * reads the shared host, clientId, userName and passWord fields, so these must be filled first;
 * publish, subscribe and disconnect then use the client it created. Messages on the device's
 * WearCommonCommand service topic are parsed as JSON and dispatched by command identifier to the
 * callback.
 */
package com.fd.Aliiot;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fd.Aliiot.core.common.AiotMqttOption;
import com.fd.Aliiot.core.common.contracts.BluetoothState;
import com.fd.Aliiot.core.entity.ThingPack;
import com.fd.Aliiot.core.entity.WearCommonCommand;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;

import info.mqtt.android.service.Ack;
import info.mqtt.android.service.MqttAndroidClient;

public class AliFdIotObject {

    private final String TAG = "AiotMqtt";
    /**
     * Default broker URI; setHost replaces it, and the change takes effect at the next connect,
     * which is when a new client is built.
     */
    private String host = "tcp://iot-instance.mqtt.iothub.example";
    private String clientId;
    private String userName;
    private String passWord;

    private String deviceName;
    private String deviceSecret;
    private String productKey = "YOUR_PRODUCT_KEY";
    /**
     * Topic prefix of the form /sys/<productKey>/<deviceName>/thing, rebuilt by setTopicSegment
     * whenever setDeviceName or setDeviceInfo change the name; setProductKey alone does not
     * rebuild it.
     */
    private String thingTopicSegment;
    private AliFdIotObject() {
    }

    /**
     * Created eagerly at class load, so every caller shares the same credentials, client and
     * callback.
     */
    private static final AliFdIotObject INSTANCE = new AliFdIotObject();

    public static AliFdIotObject getInstance() {
        return INSTANCE;
    }

    private Context context;
    MqttAndroidClient mqttAndroidClient;
    IAliFdIotCallback aliFdIotCallback;
    /**
     * Used both for MqttConnectOptions.setAutomaticReconnect and by connectionLost, which calls
     * connect again when it is true.
     */
    public boolean isAutoReconnect = true;
    private MqttCallback mqttCallback = new MqttCallback() {

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            if (aliFdIotCallback != null) {
                aliFdIotCallback.onMessageArrived(topic, message);
                byte[] content = message.getPayload();
                // 这里用消息来区分会码消息和指令消息
                if (topic.equals(thingTopicSegment + "/service/WearCommonCommand")) {
                    String json = new String(content);
                    // The anonymous TypeReference subclass keeps the full generic type so fastjson
                    // can build the nested params object as a WearCommonCommand.
                    TypeReference<ThingPack<WearCommonCommand>> typeReference = new TypeReference<ThingPack<WearCommonCommand>>() {
                    };
                    ThingPack<WearCommonCommand> thingPack = JSON.parseObject(json, typeReference);
                    WearCommonCommand command = thingPack.getParams();
                    // Identifiers other than these two cases get no further callback.
                    switch (command.getCmdIdentifier()) {
                        case "AlipayRideyard":
                            aliFdIotCallback.onBusCodeMessageArrived(command.getData(), command.getMessage(), command.getCode());
                            break;
                        case "iot":
                            aliFdIotCallback.onIotMessageArrived(command.getData(), command.getMessage(), command.getCode());
                            // 注意：这里列出了常用的两部分业务，其它业务或者还有待扩展，自行扩展这里即可
                            break;
                    }
                }
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }

        @Override
        public void connectionLost(Throwable cause) {
            if (aliFdIotCallback != null) {
                aliFdIotCallback.onIotDisconnected(cause);
            }
            // connect releases the lost client and builds a fresh one from the stored credentials.
            if (isAutoReconnect) {
                connect();
            }
        }
    };
    /**
     * Kept after connect so publishMessageInByte can reconnect the existing client with the same
     * user name and password.
     */
    MqttConnectOptions mqttConnectOptions;

    public void connect() {
        try {

            // If passWord was never set, toCharArray throws here and the catch below reports it
            // through onIotConnectFailure instead of propagating it.
            mqttConnectOptions = new MqttConnectOptions();
            mqttConnectOptions.setUserName(userName);
            mqttConnectOptions.setPassword(passWord.toCharArray());
            mqttConnectOptions.setAutomaticReconnect(isAutoReconnect);
            // The old client is released before a new one is built, so repeated connect calls,
            // including those from connectionLost, leave a single client registered.
            releaseClient();
            mqttAndroidClient = new MqttAndroidClient(context, host, clientId, Ack.AUTO_ACK);

            mqttAndroidClient.setCallback(mqttCallback);
            // connect returns at once; success or failure arrives later through this listener.
            mqttAndroidClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (aliFdIotCallback != null) {
                        aliFdIotCallback.onIotConnected();
                    }
                }

                @Override public void onFailure(IMqttToken asyncActionToken, Throwable throwable) {
                    if (aliFdIotCallback != null) {
                        aliFdIotCallback.onIotConnectFailure(throwable);
                    }
                    throwable.printStackTrace();
                }
            });
        } catch (Throwable e) {
            if (aliFdIotCallback != null) {
                aliFdIotCallback.onIotConnectFailure(e);
            }
            e.printStackTrace();
        }
    }

    /**
     * Disconnect and release sit in separate try blocks so a failed disconnect still lets
     * unregisterResources and close run.
     */
    private void releaseClient() {
        if (mqttAndroidClient == null) {
            return;
        }
        try {
            if (mqttAndroidClient.isConnected()) {
                mqttAndroidClient.disconnect();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            mqttAndroidClient.unregisterResources();
            mqttAndroidClient.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the topic prefix in step with the new name.
     */
    private void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        setTopicSegment();
    }

    /**
     * Always returns true. Credentials are derived only when setDevice supplied both a name and a
     * secret before this call; otherwise clientId, userName and passWord keep whatever
     * setDeviceInfo and setAuthCode stored.
     */
    public boolean init(Context context, IAliFdIotCallback aliFdIotCallback) {
        this.context = context;
        this.aliFdIotCallback = aliFdIotCallback;
        // 如果都为空，说没有用静态方案，就跳过初始化，等待其它初始化手段
        if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(deviceSecret)) {

            AiotMqttOption aiotMqttOption = new AiotMqttOption().getMqttOption(productKey, deviceName, deviceSecret);
            if (aiotMqttOption != null) {
                clientId = aiotMqttOption.getClientId();
                userName = aiotMqttOption.getUsername();
                passWord = aiotMqttOption.getPassword();
            }
        }
        return true;
    }
    public void setDevice(String dName, String dsecret) {
        setDeviceName(dName);
        deviceSecret = dsecret;
    }

    // 蓝牙状态变更的回调
    public void cbBluetoothStateChanged(BluetoothState state, Object message) {
        String msg = state.toString();
        int param = state.ordinal();
    }

    /**
     * Builds the client id and user name directly instead of deriving them from a secret. For pk
     * and d1 this gives pk&d1|timestamp=1234567890123,securemode=2,signmethod=hmacsha1| and user
     * name d1&pk. The 13 characters after timestamp= in an earlier clientId are kept: index + 10
     * skips the ten-character marker and index + 23 ends thirteen characters later.
     */
    public void setDeviceInfo(String productK, String deviceN) {
        productKey = productK;
        deviceName = deviceN;
        setTopicSegment();
        String sample = "1234567890123";
        if (clientId != null && clientId.indexOf("timestamp=") != -1) {
            int index = clientId.indexOf("timestamp=");
            sample = clientId.substring(index + 10, index + 23);
        }
        clientId = productK + "&" + deviceN + "|timestamp=" + sample + ",securemode=2,signmethod=hmacsha1|";
        userName = deviceN + "&" + productK;
    }

    /**
     * Replaces the 13 characters after timestamp= with sample, which may be of any length, and
     * keeps the rest, e.g. timestamp=1234567890123,securemode=2 with sample 42 becomes
     * timestamp=42,securemode=2. Expects clientId to be set already, as setDeviceInfo does.
     */
    public void setAuthCode(String sample, String password) {
        if (clientId.indexOf("timestamp=") != -1) {
            int index = clientId.indexOf("timestamp=");
            String string1 = clientId.substring(0, index + 10);
            String string2 = clientId.substring(index + 23);
            clientId = string1.concat(sample).concat(string2);
        }
        passWord = password;
    }

    public void setHost(String host) {
        this.host = host;
    }
    /**
     * Only disconnects; unlike releaseClient it neither unregisters nor closes the client, which
     * the next connect releases.
     */
    public void disconnect() {
        if (this.mqttAndroidClient.isConnected()) {
            try {
                this.mqttAndroidClient.disconnect();
            } catch (Exception e) {

            }
        }
    }

    /**
     * When the client is not connected, this reconnects with the stored options and publishes
     * again from onSuccess; a failed reconnect drops the message. Messages go out at QoS 0, with
     * no delivery acknowledgement.
     */
    public void publishMessageInByte(String topic, byte[] message) {
        try {
            if (!this.mqttAndroidClient.isConnected()) {
                this.mqttAndroidClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        publishMessageInByte(topic, message);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    }
                });
                return;
            }
            MqttMessage message1 = new MqttMessage();
            message1.setPayload(message);
            message1.setQos(0);

            mqttAndroidClient.publish(topic, message1, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                }
            });
        } catch (Throwable e) {
            e.toString();
            e.printStackTrace();
        }
    }

    /**
     * Subscribes on the current client at QoS 0; the outcome reaches only empty listeners.
     */
    public void subscribeTopic(String topic) {
        try {
            mqttAndroidClient.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void unSubscribeTopic(String topic) {
        try {
            mqttAndroidClient.unsubscribe(topic, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return this.mqttAndroidClient.isConnected();
    }

    /**
     * Public so callers can rebuild the prefix after setProductKey.
     */
    public void setTopicSegment() {
        thingTopicSegment = "/sys/" + productKey + "/" + deviceName + "/thing";
    }

    // Getter Functions;
    public String getDeviceName() {
        return deviceName;
    }
    public void setProductKey(String productk) {
        productKey = productk;
    }
    public String getProductKey() {
        return productKey;
    }
    public String getThingTopicSegment() { return thingTopicSegment; }
}
