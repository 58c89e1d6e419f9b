/*
 * Forwards incoming SMS messages and phone call state changes to the connected wearable. onReceive
 * ignores every broadcast unless WearBleManager reports connect state 2. For each action it then
 * requires the user's notify toggle in preferences and the needed runtime permissions, and builds
 * a ticker text from the sender's contact name and number. Call states go through
 * sendCallNotification, while SMS text is handled inline. Both pick a sender by device type:
 * NotificationController for types 2 and 6, the wristband helper for type 4, AlexaAckSender for 9
 * and 10, the CRP holder for SMS on type 8, and otherwise the raw send command with a one-byte
 * prefix.
 */
package com.cylalia.lib_core.notification;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.mediatek.ctrl.notification.NotificationData;
import com.mediatek.ctrl.notification.NotificationController;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import app.device.WearBleManager;

import text.TextEncoder;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

import com.htsmart.wristband2.bean.WristbandNotification;

import wristband.WristbandApplication;

/**
 * 监听短信和来电的动作
 */
public class CallAndSmsReceive extends BroadcastReceiver {
    /**
     * Log tag used by the SMS logging below.
     */
    private String tag = CallAndSmsReceive.class.getSimpleName();

    public CallAndSmsReceive() {
        Logger.logWithSimpleName(getClass(), "CallAndSmsReceive(), CallAndSmsReceive created!");
    }


    /**
     * Builds one call alert from the number and the phone state and sends it through the sender
     * chosen by device type. Nothing is sent when the number is null or empty, or when its text
     * cannot be encoded.
     */
    private void sendCallNotification(Context context, String incomingNumber, String state) {
        if (incomingNumber == null || TextUtils.isEmpty(incomingNumber)) return;
        boolean canPost = true;

        String name = "";
        try {
            // A failed contact lookup is only printed, and the alert falls back to the bare
            // number.
            name = LanguageUtils.getContactName(context, incomingNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name == null || name.equals("")) {
            name = "";
        }
        // 1-ringing   2-offhook   3-idle
        String stateInfo = "";
        // An unrecognized state leaves the label empty. The label is used only by the structured
        // record for types 2 and 6.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            stateInfo = "IncomingCall";
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            stateInfo = "MissedCall";
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            stateInfo = "ReceivedCall";
        }

        // With a contact name the text reads name:number, for example Office:5550100; without one
        // it is the number alone.
        String tickerText = "";
        if (TextUtils.isEmpty(name)) {
            tickerText = incomingNumber;
        } else {
            tickerText = name + ":" + incomingNumber;
        }

        // In Java, "Unicode" is UTF-16 with a big-endian byte-order mark, while from API 27 the
        // text is encoded as UTF-16LE without a mark. So "12" becomes FE FF 00 31 00 32 (6 bytes)
        // below API 27 and 31 00 32 00 (4 bytes) from API 27.
        String captchars = "Unicode";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            captchars = "UnicodeLittleUnmarked";
        }

        byte[] buf = null;
        try {
            buf = tickerText.getBytes(captchars);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            canPost = false;
        }

        if (buf != null && canPost) {
            // The payload is one state byte followed by the encoded text, so a 4-byte text gives a
            // 5-byte array.
            byte[] data = new byte[buf.length + 1];
            // Ringing and any unrecognized state share prefix 0.
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                data[0] = 0;
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                data[0] = 0x0f;
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                data[0] = 0x10;
            } else {
                data[0] = 0;
            }

            System.arraycopy(buf, 0, data, 1, buf.length);
            if (WearBleManager.getInstance().getConnectState() == 2) {
                if (WearBleManager.getInstance().getDeviceType() == 2 || WearBleManager.getInstance().getDeviceType() == 6) {
                    NotificationData notificationData = new NotificationData();
                    notificationData.setAppID("");
                    notificationData.setActionsList(null);
                    // Types 2 and 6 get a structured record tagged with the in-call UI package
                    // instead of the byte payload.
                    notificationData.setPackageName("com.android.incallui");

                    long time = System.currentTimeMillis();
                    // The time is in whole seconds, so 12345678 ms becomes 12345.
                    notificationData.setWhen(time / 1000);

                    notificationData.setGroupKey("");
                    notificationData.setTag("");
                    notificationData.setMsgId(NotificationController.genMessageId());
                    // The text list holds the state label and the raw number, without the contact
                    // name.
                    notificationData.setTextList(new String[]{stateInfo, incomingNumber});
                    notificationData.setTickerText(stateInfo);
                    NotificationController.getInstance(context).sendNotfications(notificationData);
                } else if (WearBleManager.getInstance().getDeviceType() == 9
                        || WearBleManager.getInstance().getDeviceType() == 10) {
                    // Types 9 and 10 take the same prefixed payload through the AlexaAckSender.
                    WearBleManager.getInstance().getAlexaAckSender().sendPayload8007(data);
                } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                    // Type 4 gets the plain ticker text with its own type code: 1 for ringing or
                    // an unknown state, 3 for idle and 2 for off-hook.
                    WristbandNotification wristbandNotification = new WristbandNotification();
                    wristbandNotification.setContent(tickerText);
                    if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                        wristbandNotification.setType((byte) 1);
                    } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                        wristbandNotification.setType((byte) 3);
                    } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                        wristbandNotification.setType((byte) 2);
                    } else {
                        wristbandNotification.setType((byte) 1);
                    }
                    // The observer ignores completion and errors, so a failed send is not
                    // reported.
                    WristbandApplication.getBleHelper().sendWristbandNotification(wristbandNotification).subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                } else {
                    // Every other device type receives the prefixed payload as a single
                    // notification.
                    WearBleManager.getInstance().getSendCommand().sendNotification(data);
                }
            }

        }
    }

    /**
     * Only the SMS-received and phone-state actions are handled; any other action falls through
     * without effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        if (WearBleManager.getInstance().getConnectState() != 2) {//没有连接不需要进行广播接收处理
            return;
        }
        if (action.equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            boolean canPost = true;

            //判断短信权限
            canPost = (Boolean) SPUtils.getUserPreference(context, "tb_sms_notify", false);
            // The preference defaults to false, so SMS forwarding stays off until the user turns
            // it on.
            if (!canPost) {
                return;
            }
            // The receive, read and contacts permissions are all required; if any one is missing,
            // the message is dropped without notice.
            boolean smsReceive = ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS)
                    == PackageManager.PERMISSION_GRANTED;
            boolean smsRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS)
                    == PackageManager.PERMISSION_GRANTED;
            boolean smsContact = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED;
            if (!smsReceive || !smsRead || !smsContact) {
                return;
            }

            Bundle bundle = intent.getExtras();
            SmsMessage[] msgs = null;
            String msg_from = null;
            StringBuilder sb = new StringBuilder();
            if (bundle != null) {
                //---retrieve the SMS message received---
                Object[] pdus = (Object[]) bundle.get("pdus");
                // Each PDU is one part of a possibly multipart message. Bodies are appended in
                // order, and msg_from ends up as the sender of the last part decoded.
                if (pdus != null) {
                    int len = pdus.length;
                    msgs = new SmsMessage[len];
                    for (int i = 0; i < len; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        msg_from = msgs[i].getOriginatingAddress();
                        String msgBody = msgs[i].getMessageBody();
                        if (msgBody != null && msg_from != null) {
                            sb.append(msgBody);
                        }
                    }
                }
            }

            // Continues only when some body text was collected and the last sender is not the
            // empty string.
            if (sb.length() > 0 && !"".equals(msg_from)) {
                String text = sb.toString();

                String name = "";
                try {
                    name = LanguageUtils.getContactName(context, msg_from);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String tickerText = "";
                if (name == null || name.equals("")) {
                    // The text passes through TextEncoder before being joined as number: text, or
                    // as name number: text when a contact name was found.
                    tickerText = msg_from + ": " + TextEncoder.encode(text);
                } else {
                    tickerText = name + " " + msg_from + ": " + TextEncoder.encode(text);
                }
                DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
                // Without multi-packet support the ticker is cut to 64 characters plus "...", so a
                // 100-character ticker becomes 67 characters.
                if (deviceAdapterData == null || !deviceAdapterData.isNotifyMultiPacket()) {
                    if (tickerText.length() > 64) {
                        tickerText = tickerText.substring(0, 64) + "...";
                    }
                }

                String captchars = "Unicode";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    captchars = "UnicodeLittleUnmarked";
                }

                // canPost is true at this point, because a false preference already returned
                // above.
                if (canPost) {
                    // Types 2 and 6 get only the structured record and skip the chain below.
                    if (WearBleManager.getInstance().getDeviceType() == 2 || WearBleManager.getInstance().getDeviceType() == 6) {
                        NotificationController.getInstance(context).sendSmsMessage(tickerText, msg_from);

                    } else if (WearBleManager.getInstance().getDeviceType() == 8) {//单独处理
                        // Type 8 takes the ticker string directly through the CRP connection
                        // holder.
                        WearBleManager.getInstance().getCrpConnectionHolder().sendMessage(tickerText);
                    } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                        WristbandNotification wristbandNotification = new WristbandNotification();
                        wristbandNotification.setContent(tickerText);
                        // Type code 4 is used for SMS on the wristband helper, whose result is
                        // again ignored.
                        wristbandNotification.setType((byte) 4);
                        WristbandApplication.getBleHelper().sendWristbandNotification(wristbandNotification).subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    } else {
                        byte[] buf = null;
                        try {
                            Logger.logInfo(tag, "处理前的tickerText =" + tickerText);
                            buf = tickerText.getBytes(captchars);

                            // With multi-packet support the bytes are capped at 560: at or above
                            // that size, the first 560 are kept and the last 6 are overwritten
                            // with an encoded "...". markLen skips the 2-byte mark, since
                            // big-endian "..." encodes to 8 bytes. That gives markLen 2 and writes
                            // 6 bytes at offsets 554 to 559. The little-endian form is 6 bytes
                            // with markLen 0, which lands at the same offsets.
                            if (deviceAdapterData != null && deviceAdapterData.isNotifyMultiPacket()) {
                                int max = 560;
                                if (buf.length >= max) {
                                    byte[] per = new byte[max];
                                    System.arraycopy(buf, 0, per, 0, max);
                                    byte[] perInfo = "...".getBytes(captchars);
                                    Logger.logInfo(tag, "per len = " + perInfo.length);
                                    int markLen = perInfo.length - "...".length() * 2;
                                    System.arraycopy(perInfo, markLen, per, per.length - perInfo.length + markLen, perInfo.length - markLen);
                                    buf = per;
                                }
                                // The decoded string is used only for the log line.
                                String str = new String(buf, captchars);

                                Logger.logInfo(tag, "处理后的tickerText =" + str);
                            }

                            byte[] data = new byte[buf.length + 1];
                            // Prefix byte 1 precedes the SMS text, where call alerts use 0, 0x0f
                            // or 0x10.
                            data[0] = 1;
                            System.arraycopy(buf, 0, data, 1, buf.length);
                            if (WearBleManager.getInstance().getDeviceType() == 9
                                    || WearBleManager.getInstance().getDeviceType() == 10) {
                                // Types 9 and 10 send the single prefixed payload even when
                                // multi-packet support is set.
                                WearBleManager.getInstance().getAlexaAckSender().sendPayload8007(data);
                            } else if (deviceAdapterData != null && deviceAdapterData.isNotifyMultiPacket()) {
                                //需要分包 每包200字节 最多三包
                                //计算分包数量
                                int total = buf.length;
                                int index = 0;
                                // Packets hold 200 bytes, and count is the ceiling of total / 200,
                                // capped at 3. Total is at most 560 after the cap above, so the
                                // packet cap never cuts data. For example, 450 bytes give packets
                                // of 200, 200 and 50 bytes at offsets 0, 200 and 400.
                                int maxCount = 200;
                                int count = total / maxCount;
                                if (total % maxCount > 0) {
                                    count = count + 1;
                                }
                                if (count > 3) {
                                    count = 3;
                                }
                                for (int i = 0; i < count; i++) {
                                    //取buf展开
                                    int start = i * maxCount;
                                    int endPos = (i + 1) * maxCount;
                                    if (endPos > total) {
                                        endPos = total;
                                    }

                                    byte[] msgContent = new byte[endPos - start];
                                    System.arraycopy(buf, start, msgContent, 0, msgContent.length);
                                    Logger.logInfo(tag, "index = " + (i) + "len = " + msgContent.length + "total = " + total + "byte = " + ByteHexUtils.toLowerHex(msgContent));
                                    // Each call passes 1, the packet index, its start offset, its
                                    // length, the total length and the slice. The prefix byte is
                                    // not part of these packets.
                                    WearBleManager.getInstance().getSendCommand().sendNotificationPacket(1, (i), start, msgContent.length, total, msgContent);
                                }
                            } else {
                                // Without multi-packet support the whole prefixed payload goes out
                                // in one notification.
                                WearBleManager.getInstance().getSendCommand().sendNotification(data);
                            }

                        } catch (UnsupportedEncodingException e) {
                            // An unsupported charset prints the error, and nothing is sent.
                            e.printStackTrace();
                            canPost = false;
                        }
                    }
                }
            }
        } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            // The call branch mirrors the SMS one: a preference toggle that defaults to false,
            // then phone state, contacts and call log permissions, all of them required.
            boolean canPost = true;

            //判断来电权限
            canPost = (Boolean) SPUtils.getUserPreference(context, "tb_call_notify", false);
            if (!canPost) {
                return;
            }

            boolean phoneStatePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED;
            boolean contactReadPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED;
            boolean callLogReadPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG)
                    == PackageManager.PERMISSION_GRANTED;
            if (!phoneStatePermission || !contactReadPermission || !callLogReadPermission) {
                return;
            }

            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // A broadcast that carries no number is still passed on, but the null check in
            // sendCallNotification drops it.
            String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            Logger.logWithSimpleName(getClass(), "state = " + state + "---------- incoming_number = " + incomingNumber);
            sendCallNotification(context, incomingNumber, state);
        }
    }
}
