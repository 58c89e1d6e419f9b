/*
 * Runs a Bluetooth handshake that collects device credentials and passes them to an
 * AliFdIotObject. connect opens the link, and onConnected then calls deviceAuth, which stores the
 * current millisecond timestamp in mTimestamp and sends it in a frame. The device's reply arrives
 * in onDataReceived and is sliced into three text fields. Those fields are paired with the stored
 * timestamp before aliFdIotObject.connect is called.
 */
package com.fd.Aliiot;

import android.content.Context;

import com.fd.Aliiot.core.common.btVtransfer;
import com.fd.Aliiot.core.common.btVtransferCallback;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class AliFdIotAutomatic {

    private static final String TAG = "AliFdIotAutomatic";

    private AliFdIotObject aliFdIotObject;
    private btVtransfer mBtVtrans;

    private String mTimestamp;

    public AliFdIotAutomatic(AliFdIotObject aliFdIotObject, Context context) {

        this.aliFdIotObject = aliFdIotObject;
        mBtVtrans = new btVtransfer(context);
    }

    private btVtransferCallback vtransferCallback = new btVtransferCallback() {

        @Override
        public void onConnected(String macAddress) {
            String msg = "bt on connected" + macAddress;
            deviceAuth();
        }

        @Override
        public void onDataReceived(UUID uuid, byte[] data, int len) {
            // Fixed offsets: bytes 3–13 (11 bytes), 14–42 (29) and 43–82 (40). copyOfRange pads
            // with zeros when data ends early, but throws if data has fewer than 43 bytes. new
            // String uses the platform default charset, so any padding ends up inside the strings.
            byte[] pks = Arrays.copyOfRange(data, 3, 14);
            byte[] dns = Arrays.copyOfRange(data, 14, 43);
            byte[] Codes = Arrays.copyOfRange(data, 43, 83);

            String mCode = new String(Codes);
            String pk = new String(pks);
            String dn = new String(dns);
            // This is the timestamp stored by the most recent deviceAuth call, so the reply is
            // assumed to answer that call.
            String timeStamp = mTimestamp;

            String msg = "pk:" + pk + ", " + "dn:" + dn;

            msg = "timeStamp:" + timeStamp + ", " + "Auth Code:" + mCode;

            aliFdIotObject.setDeviceInfo(pk, dn);
            aliFdIotObject.setAuthCode(timeStamp, mCode);

            aliFdIotObject.connect();
        }
    };

    //连接
    public void connect(String macAddr) {
        mBtVtrans.btVtransferConnect(macAddr, vtransferCallback);
    }

    //获取时间戳， 并发送
    public void deviceAuth() {
        long t = System.currentTimeMillis();
        final byte[] au = {1, 13, 0, 49, 50, 51, 52, 53, 54, 55, 56, 57, 48, 49, 50, 51};

        String s = Long.toString(t);
        mTimestamp = s;
        String msg = "get timestamp:" + s;

        byte[] mAu = s.getBytes(StandardCharsets.UTF_8);

        // Overwrites bytes 3 to 15 with the first 13 characters of the timestamp and keeps the
        // three leading bytes. A timestamp string shorter than 13 characters would throw.
        for (int i = 0; i < 13; ++i) {
            au[i + 3] = mAu[i];
        }

        mBtVtrans.btVtransfersendData(au);
    }

    public void sendMqttStateToDevice(byte state) {
        // This is a four-byte frame whose last byte is replaced by state.
        byte[] mState = {3, 1, 0, 0x55};
        mState[3] = state;
        mBtVtrans.btVtransfersendData(mState);
    }
}
