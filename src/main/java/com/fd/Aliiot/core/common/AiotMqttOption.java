/*
 * Computes the username, password and client id for an MQTT connection to the IoT platform from a
 * device's ProductKey, DeviceName and DeviceSecret. getMqttOption fills these fields and returns
 * this same instance. Until a call succeeds, the getters return empty strings.
 */
package com.fd.Aliiot.core.common;

import java.math.BigInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AiotMqttOption {
    private String username = "";
    private String password = "";

    private String clientId = "";

    public String getClientId() {
        return clientId;
    }
    /**
     * 获取物联网平台 MQTT 连接需要的参数。
     *
     * @param productKey    -设备证书里的 ProductKey
     * @param deviceName    -设备证书里的 DeviceName
     * @param deviceSecret  -设备证书里的 DeviceSecret
     * @return 连接所需的参数，失败返回 NULL
     */

    public AiotMqttOption getMqttOption(String productKey, String deviceName, String deviceSecret) {
        // Null input returns null before any field is touched.
        if (productKey == null || deviceName == null || deviceSecret == null) {
            return null;
        }

        try {
            long timestamp = System.currentTimeMillis();
            //签名方法
            String signMethod="hmacsha1";
            // This plain id, without the timestamp suffix, is the clientId value that goes into
            // the signed string below.
            String clientId=productKey+"&"+deviceName;
            //时间戳，当前时间的毫秒值
            String timestampStr=Long.toString(timestamp);
            //clientId 中带时间戳、安全模式和签名方法
            this.clientId = clientId + "|" +
                    "timestamp="+ timestampStr +
                    ",securemode=2,signmethod="+signMethod+"|";
            //用户名
            this.username = deviceName + "&" + productKey;
            //参数排序
            String plainPasswd = "clientId"+clientId+"deviceName"+deviceName+"productKey"+productKey+"timestamp"+timestampStr;
            //密码：HmacSHA1 签名的十六进制字符串
            Mac mac = Mac.getInstance("HmacSHA1");
            // The key and the signed text both use the platform default charset through
            // getBytes().
            mac.init(new SecretKeySpec(deviceSecret.getBytes(), "HmacSHA1"));
            byte[] signBytes = mac.doFinal(plainPasswd.getBytes());
            // Reads the 20-byte HMAC-SHA1 digest as an unsigned number and zero-pads it to 40 hex
            // digits, so leading zero bytes still appear as "00".
            this.password = String.format("%040x", new BigInteger(1, signBytes));
        } catch (Exception e) {
            // After a failure the method returns null, but clientId and username may already hold
            // the new values.
            e.printStackTrace();
            return null;
        }

        return this;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }
}
