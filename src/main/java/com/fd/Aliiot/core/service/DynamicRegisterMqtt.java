/*
 * Obtains a device secret through MQTT dynamic registration and caches it in the "deviceAuthInfo"
 * SharedPreferences. getDeviceSecret reloads the cached user name and secret into static fields
 * and returns the secret when the name matches. Otherwise register signs the product key, device
 * name and a random number with productSecret and connects with that signature as the password. A
 * reply on the register topic is stored, the listener reloads the static fields, and the client
 * disconnects. Meanwhile getDeviceSecret waits three seconds and returns whatever the static field
 * then holds.
 */
package com.fd.Aliiot.core.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DynamicRegisterMqtt {

    public static final String productKey = "YOUR_PRODUCT_KEY";//阿里云产品
    
    public static final String productSecret = "";//密钥
    /**
     * Serves both as the Mac algorithm name and as the signmethod value placed in the client id.
     */
    private static final String HMAC_ALGORITHM = "hmacsha1";//加密使用的散列算法

    //动态注册
    private static final String REGISTER_TOPIC = "/ext/register";

    private IRegisterListener registerCallback;
    MqttClient sampleClient;
    String tag = "DynamicRegisterMqtt";
    String deviceName;
    Context context;
    /**
     * Shared by every instance and refreshed only by setDeviceAuthInfo.
     */
    private static String userNameSave;
    private static String deviceSecret;

    /**
     * Turns each byte into two upper-case hex digits, padding single digits: 0x0A becomes "0A" and
     * 0xFF becomes "FF". A null array gives "".
     */
    private String byte2hex(byte[] bytes) {
        StringBuffer sign = new StringBuffer();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sign.append("0");
            }
            sign.append(hex);
        }
        return sign.toString().toUpperCase();
    }

    /**
     * MQTT version 4 selects protocol 3.1.1, and automatic reconnect is off. An MqttException is
     * printed, not rethrown, so register returns normally when connecting fails.
     */
    private void connect(String url, String clientId, String userName, String passWord) {

        try {
            sampleClient = new MqttClient(url, clientId, new MemoryPersistence());
            MqttConnectOptions connOpts = new MqttConnectOptions();
            connOpts.setMqttVersion(4);
            connOpts.setUserName(userName);
            connOpts.setPassword(passWord.toCharArray());
            connOpts.setAutomaticReconnect(false);
            String contentmsg = "server=" + url + ",clientId=" + clientId + ",username=" + userName + ",password=" + passWord;

            // 后台线程接收Broker返回的异步消息
            sampleClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable throwable) {

                }

                @Override
                public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
                    if (REGISTER_TOPIC.equals(topic)) {
                        String payload = new String(mqttMessage.getPayload(), StandardCharsets.UTF_8);
                        System.out.println("----- register result -----");

                        JSONObject obj = JSON.parseObject(payload);
                        String deviceSecret = obj.getString("deviceSecret");
                        SharedPreferences deviceAuthInfo = context.getSharedPreferences("deviceAuthInfo", context.MODE_PRIVATE);
                        // An absent or empty secret is not stored, yet the listener still runs, so
                        // cached values stay as they were.
                        if (!TextUtils.isEmpty(deviceSecret)) {
                            SharedPreferences.Editor editor = deviceAuthInfo.edit();
                            editor.putString("userName", deviceName + "&" + productKey);
                            editor.putString("deviceSecret", deviceSecret);
                            // commit writes synchronously, so the listener's reread in
                            // setDeviceAuthInfo sees the new values.
                            editor.commit();
                        }
                        if (registerCallback != null) {
                            registerCallback.onRegistered();
                        }
                        // 关闭连接
                        sampleClient.disconnect();
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                }
            });

            sampleClient.connect(connOpts);

        } catch (MqttException e) {

            String contentmsg = "register failed: clientId=" + clientId;
            contentmsg += ",username=" + userName + ",password=" + passWord;
            contentmsg += "reason " + e.getReasonCode();
            contentmsg += "msg " + e.getMessage();
            contentmsg += "loc " + e.getLocalizedMessage();
            contentmsg += "cause " + e.getCause();
            contentmsg += "excep " + e;
            e.printStackTrace();
        }

    }

    /**
     * Computes HMAC-SHA1 over the UTF-8 content, keyed by the UTF-8 secret, and returns 40
     * upper-case hex digits, or null on any failure.
     */
    private String encrypt(String content,String appsecret) {
        try {
            byte[] clientidbyte = content.getBytes(StandardCharsets.UTF_8);
            byte[] appsecretbyte = appsecret.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKey = new SecretKeySpec(appsecretbyte, HMAC_ALGORITHM);
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            byte[] signres = mac.doFinal(clientidbyte);
            return byte2hex(signres);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getDeviceSecret(Context context, String deviceName) {
        setDeviceAuthInfo(context);
        // A cache hit needs both a stored name equal to deviceName + "&" + productKey and a
        // non-empty secret.
        if (!TextUtils.isEmpty(userNameSave) && userNameSave.equals(deviceName + "&" + productKey)) {
            if (!TextUtils.isEmpty(deviceSecret)) {
                return deviceSecret;
            }
        }
        DynamicRegisterMqtt mqtt = new DynamicRegisterMqtt();
        mqtt.setRegisterCallback(new IRegisterListener() {
            @Override
            public void onRegistered() {
                setDeviceAuthInfo(context);
            }
        });
        try {
            // Returns once connect has returned or failed; the broker's reply arrives later on the
            // MQTT client's thread.
            mqtt.register(context, deviceName);
        } catch (Exception exception) {
            exception.printStackTrace();
            return deviceSecret;
        }
        try {
            // A fixed wait with interruption ignored. A reply that comes later still updates the
            // preferences for the next call but not this return value.
            Thread.sleep(3000);
        } catch (Exception e) {
        }
        return deviceSecret;
    }

    /**
     * Copies the keys into a TreeMap so they come back in natural String order. Removing from the
     * returned set changes only that copy, not the params.
     */
    private Set<String> getSortedKeys(JSONObject map) {
        TreeMap<String, String> sortMap = new TreeMap<>();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            sortMap.put(key, map.getString(key));
        }
        return sortMap.keySet();
    }

    private static void setDeviceAuthInfo(Context context){
        SharedPreferences deviceAuthInfo = context.getSharedPreferences("deviceAuthInfo", context.MODE_PRIVATE);
        userNameSave = deviceAuthInfo.getString("userName", null);
        deviceSecret = deviceAuthInfo.getString("deviceSecret", null);
    }

    /**
     * Leaves out sign and signMethod, then joins each key with its value. For example productKey
     * "pk", deviceName "d1" and random 42 give "deviceNamed1productKeypkrandom42".
     */
    private String sign(JSONObject params, String deviceSecret) {
        Set<String> keys = getSortedKeys(params);
        keys.remove("sign");
        keys.remove("signMethod");
        StringBuffer stringToSign = new StringBuffer();
        for (String key : keys) {
            stringToSign.append(key).append(params.getString(key));
        }
        String sign = encrypt(stringToSign.toString(), deviceSecret);
        String contentmsg = "sign content=" + stringToSign;
        contentmsg = "sign result=" + sign;
        return sign;
    }

    /**
     * The random value, between 0 and 999999, goes into both the client id and the signed
     * parameters. The user name has the form deviceName&productKey, and the signature is sent as
     * the password.
     */
    public void register(Context context, String deviceName) throws Exception {
        this.context = context;
        this.deviceName = deviceName;
        String clientId = productKey + "." + deviceName;
        int random = new Random().nextInt(1000000);
        String extend = "|securemode=2,authType=register,signmethod=" + HMAC_ALGORITHM + ",random=" + random + "|";
        clientId = clientId + extend;
        String userName = deviceName + "&" + productKey;
        JSONObject params = new JSONObject();
        params.put("productKey", productKey);
        params.put("deviceName", deviceName);
        params.put("random", random);
        String sign = sign(params, productSecret);
        String REGISTER_BROKER_URL = "ssl://mqtt-broker.example" + ":1883";
        connect(REGISTER_BROKER_URL, clientId, userName, sign);
    }

    /**
     * Called after a register reply has been handled, whether or not a secret was saved.
     */
    public void setRegisterCallback(IRegisterListener callback) {
        this.registerCallback = callback;
    }

    public interface IRegisterListener {
        void onRegistered();
    }
}
