/*
 * Listens for posted status-bar notifications and forwards their text to a connected wearable, and
 * also tracks which media session is currently playing. onNotificationPosted filters each post by
 * category, package name, an allow-list and connection state. It then picks a path by
 * WearBleManager's device type: a NotificationSender for some types, a typed WristbandNotification
 * for another, and for the rest an encoded byte payload with a one-byte app header. The
 * lastNotification, lastText and lastPostTime fields hold the previous forwarded message so that
 * repeats can be suppressed. startForegroundNotification keeps the service in the foreground when
 * it is started with a command.
 */
package com.cylalia.lib_core.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.tallaren.mas.service.NoticeReceiverManager;
import com.mediatek.ctrl.notification.NotificationData;
import com.realsil.sdk.core.base.b_2;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.MediaSessionController;
import com.cylalia.lib_core.common.NotificationAppListManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.Logger;

import channel.ChannelHelper;

import app.device.WearBleManager;

import notifier.NotificationSender;
import text.TextEncoder;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import wristband.WristbandApplication;

import wristbandmodel.WristbandNotification;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationReceiver extends NotificationListenerService {
    private final static String TAG = NotificationReceiver.class.getSimpleName();

    private android.content.Context appContext;
    /**
     * Created in onCreate from the application instance in appContext, so it is null until
     * onCreate has run; used only for device types 2 and 6.
     */
    private NotificationSender notificationSender;
    /**
     * Together with lastText and lastPostTime, this records the last non-duplicate message on the
     * byte-payload path; all three are written together, and repeated posts of the same text also
     * refresh them.
     */
    private StatusBarNotification lastNotification;
    private String lastText;
    private long lastPostTime;
    /**
     * Time of the last handled transport-category post; starting at 0 means the first such post
     * always passes the 500 ms check.
     */
    private long lastTransportTime = 0;

    private int retryCount = 0;


    /**
     * Builds a typed wristband notification and sends it without waiting; this is used only on the
     * device-type-4 path. Null or empty text is dropped before anything is sent.
     */
    private void sendAppNotification(String notifyId, String text) {
        if (text == null || "".equals(text)) {
            return;
        }
        WristbandNotification notification = new WristbandNotification();
        notification.setText(text);
        // Maps the source package to the wristband type byte; several packages share a value, and
        // any package not listed gets -1.
        switch (notifyId) {
            case "com.android.dialer":
            case "com.android.incallui":
                notification.setType((byte) 1);
                break;
            case "com.android.mms":
            case "cn.nubia.mms":
                notification.setType((byte) 4);
                break;
            case "com.tencent.mobileqq":
                notification.setType((byte) 5);
                break;
            case "com.tencent.mm":
                notification.setType((byte) 6);
                break;
            case "com.facebook.katana":
                notification.setType((byte) 7);
                break;
            case "com.twitter.android":
                notification.setType((byte) 8);
                break;
            case "com.linkedin.android":
                notification.setType((byte) 9);
                break;
            case "com.instagram.android":
                notification.setType((byte) 10);
                break;
            case "com.facebook.orca":
            case "com.google.android.apps.messaging":
                //FB Messenger / 其他消息类
                notification.setType((byte) 14);
                break;
            case "com.whatsapp.w4b":
            case "com.whatsapp":
                notification.setType((byte) 12);
                break;
            case "jp.naver.line.android":
                notification.setType((byte) 13);
                break;
            case "com.google.android.gm":
            case "com.tencent.androidqqmail":
                notification.setType((byte) 17);
                break;
            case "com.skype.raider":
                notification.setType((byte) 16);
                break;
            case "com.viber.voip":
                notification.setType((byte) 19);
                break;
            case "com.snapchat.android":
                notification.setType((byte) 21);
                break;
            case "com.google.android.youtube":
                notification.setType((byte) 34);
                break;
            default:
                notification.setType((byte) -1);
                break;
        }

        // The subscription ignores every callback, so a failed send is silently dropped and
        // nothing is retried.
        WristbandApplication.getWristbandManager().sendWristbandNotification(notification).subscribe(new CompletableObserver() {
            public void onSubscribe(Disposable d) {
            }

            public void onComplete() {
            }

            public void onError(Throwable e) {
            }
        });

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any post reaches the device-type 2/6 branch, which uses
        // notificationSender.
        appContext = MyApp.getInstance();
        notificationSender = new NotificationSender(appContext);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false tells the framework not to call onRebind when a client binds again
        // later.
        return false;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Refreshes the media session as soon as the listener is connected, because
        // getActiveSessions needs this listener's component to be enabled.
        handleActiveMediaSession();
    }

    /**
     * Entry point for every posted notification. Each return below drops the post; only posts that
     * reach the device-type routing are forwarded.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Logger.logWarning(TAG, "StatusBarNotification :" + sbn.toString());
        // A post with no package name or no Notification object cannot be classified, so it is
        // ignored.
        if (sbn.getPackageName() == null) return;
        Notification notification = sbn.getNotification();
        if (notification == null) return;
        
        // 媒体播放类通知：刷新当前活跃的MediaSession
        if (Notification.CATEGORY_TRANSPORT.equals(notification.category)) {
            // 添加防抖处理，避免短时间内重复调用
            long currentTime = System.currentTimeMillis();
            // Debounce example: transport posts at t=0, 300 and 600 ms run the refresh at 0 and
            // 600, and skip 300 because only 300 ms have passed.
            if (currentTime - lastTransportTime > 500) { // 500ms内只处理一次
                lastTransportTime = currentTime;
                handleActiveMediaSession();
            }
            // Transport posts are never forwarded as text, even when the debounce skips the
            // refresh.
            return;
        }

        // Packages whose name contains "music", one listed system package and this app's own
        // notifications are dropped before the allow-list check.
        if (sbn.getPackageName().contains(".music") ||
                sbn.getPackageName().contains("music") ||
                sbn.getPackageName().equals("com.miui.securitycenter") ||
                sbn.getPackageName().equals(getPackageName())) {
            return;
        }
        
        String packageName = sbn.getPackageName();
        // Only packages that appear in the user's allow-list from NotificationAppListManager go
        // any further.
        if (!NotificationAppListManager.getInstance().getAppList().contains(packageName)) {
            return;
        }
        String text = extractNotificationText(sbn);
        
        if (!TextUtils.isEmpty(text)) {
            // 设备类型 10、子类型 2 时，文本需带有 ":" 分隔符
            if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
                // Example: "hello" becomes " :hello". Text built with a title already contains " :
                // ", so it is left unchanged.
                if(!text.contains(":")){
                    text = " :" + text;
                }
            }
            // Forwarding happens only when getConnectState returns 2; in any other state the post
            // is dropped.
            if (WearBleManager.getInstance().getConnectState() == 2) {
                String pkgName = sbn.getPackageName();
                if (pkgName != null) {
                    // A fixed set of packages, and any package containing ".incallui", are never
                    // forwarded while connected.
                    if (pkgName.equals("com.kugou.android")) {
                        return;
                    }
                    if (pkgName.equals("com.qihoo360.mobilesafe")) {
                        return;
                    }
                    if (pkgName.equals("com.tencent.android.qqdownloader")) {
                        return;
                    }
                    if (pkgName.contains(".incallui")) {
                        return;
                    }
                    if ("com.android.contacts".equals(pkgName)) {
                        return;
                    }
                    // Posts from this package that have no tag are skipped; tagged posts continue.
                    if ("com.whatsapp".equals(pkgName) && sbn.getTag() == null) {
                        return;
                    }
                    
                    // For these two packages, receiveNotice runs only on device type 10 subtype 2,
                    // and there only when the post has a publicVersion. Every other package always
                    // goes through receiveNotice, whose result is only logged.
                    if ("com.whatsapp".equals(pkgName) || "com.whatsapp.w4b".equals(pkgName)) {
                        if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
                            //过滤发送的消息
                            if (sbn.getNotification().publicVersion == null) {
                                //自己发的消息
                                Logger.logWarning(TAG, "Notification WHATSAPP:过滤三星发送消息");
                                return;
                            }

                            String uncheckedText = NoticeReceiverManager.instance().receiveNotice(sbn);
                            Logger.logTagged(TAG, "微信回复助手处理：" + uncheckedText);
                        }
                    } else {
                        String uncheckedText = NoticeReceiverManager.instance().receiveNotice(sbn);
                        Logger.logTagged(TAG, "微信回复助手处理：" + uncheckedText);
                    }

                    if ("com.skype.raider".equals(sbn.getPackageName())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String channelId = sbn.getNotification().getChannelId();
                            // From Android O, posts from this package on the channel id shown are
                            // dropped; on earlier versions the channel is not checked.
                            if (channelId != null && channelId.equals("skype_smart_group_messages_channel_id")) {
                                return;
                            }
                        }
                    }

                }
                // Device types 2 and 6 hand the whole Notification to NotificationSender, so this
                // path skips the dedupe, the truncation and the byte encoding below.
                if (WearBleManager.getInstance().getDeviceType() == 2 || WearBleManager.getInstance().getDeviceType() == 6) {
                    NotificationData data = notificationSender.buildData(notification,
                            sbn.getPackageName(), "", com.mediatek.ctrl.notification.NotificationController.genMessageId());
                    notificationSender.send(data, 2);
                } else {
                    // Device type 4 sends the text as a typed WristbandNotification and also skips
                    // dedupe and encoding.
                    if (WearBleManager.getInstance().getDeviceType() == 4 || TextUtils.isEmpty(text)) {
                        sendAppNotification(packageName, text);
                        return;
                    }

                    // A post is treated as new when nothing was sent before, or when its text or
                    // package differs from the last one; a new post updates the dedupe state and
                    // falls through to sending.
                    if (lastNotification == null || !lastText.equals(text)
                            || !lastNotification.getPackageName().equals(packageName)) {
                        // 第一条数据，或者该数据与上一条数据不同时，才需要发送给手表
                        lastNotification = sbn;
                        lastText = text;
                        lastPostTime = System.currentTimeMillis();
                    } else {
                        // 当前数据与上一条数据相同
                        if (packageName.equals("com.linkedin.android") || packageName.equals("com.tencent.qqmusic")) {
                            // 这两个应用的重复消息直接忽略
                            Logger.logWarning(this.getClass().getSimpleName(), "同一条消息 = " + text);
                            // The timestamp is refreshed even when the post is dropped, so
                            // identical posts that keep arriving less than 1000 ms apart keep
                            // being suppressed.
                            lastNotification = sbn;
                            lastText = text;
                            lastPostTime = System.currentTimeMillis();
                            return;
                        } else if (System.currentTimeMillis() - lastPostTime <= 1000) {
                            Logger.logWarning(this.getClass().getSimpleName(), "同一条消息 = " + text);
                            lastNotification = sbn;
                            lastText = text;
                            lastPostTime = System.currentTimeMillis();
                            return;
                        }

                    }
                    DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
                    // Without multi-packet support (no adapter data, or the flag is off), text
                    // longer than 64 chars is cut to 64 and "..." is added, giving 67 chars.
                    if ((data == null || !data.isNotifyMultiPacket()) && text.length() > 64) {
                        text = text.substring(0, 64);
                        text += "...";
                    }
                    // From here on the encoded form str is what gets sent; the 64-char limit above
                    // applied to the text before encoding.
                    String str = TextEncoder.encode(text);
                    String unicode;
                    // Both names are Java charset aliases for UTF-16: "UnicodeLittleUnmarked" is
                    // little-endian with no byte-order mark, and "Unicode" writes a 2-byte BOM
                    // first.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
                        unicode = "UnicodeLittleUnmarked";
                    } else {
                        unicode = "Unicode";
                    }
                    try {
                        byte[] b2 = str.getBytes(unicode);
                        if (data != null && data.isNotifyMultiPacket()) {
                            // In multi-packet mode, payloads of 560 bytes or more are cut to
                            // exactly 560 bytes, and the last characters are overwritten with
                            // "...".
                            if (b2.length >= (560)) {
                                byte[] dst = new byte[(560)];

                                System.arraycopy(b2, 0, dst, 0, dst.length);
                                //dst 最后加上...
                                byte[] b3 = "...".getBytes(unicode);
                                Logger.logInfo(TAG, "per len = " + b3.length);
                                // markLen skips any BOM. With "Unicode", "..." encodes to 8 bytes,
                                // so markLen=2 and 6 bytes go to dst[554..559]. With the
                                // little-endian alias it is 6 bytes, markLen=0, and they land at
                                // the same spot.
                                int markLen = b3.length - "...".length() * 2;
                                System.arraycopy(b3, markLen, dst, dst.length - b3.length + markLen, b3.length - markLen);
                                b2 = dst;
                            }
                            // The decoded string is used only for logging; the bytes in b2 are
                            // what get sent.
                            String tickerText = new String(b2, unicode);
                            Logger.logWarning(this.getClass().getSimpleName(), "处理后的tickerText =" + tickerText);
                        }


                        // b3 is one header byte followed by the whole encoded payload.
                        byte[] b3 = new byte[b2.length + 1];
                        // 首字节表示通知来源应用的类型
                        switch (packageName) {
                            case "com.android.dialer":
                            case "com.android.incallui":
                                b3[0] = 0x00;
                                break;
                            case "com.android.mms":
                            case "cn.nubia.mms":
                                b3[0] = 0x01;
                                break;
                            case "com.tencent.mobileqq":
                                b3[0] = 0x02;
                                break;
                            case "com.tencent.mm":
                                b3[0] = 0x03;
                                break;
                            case "com.facebook.katana":
                                b3[0] = 0x04;
                                break;
                            case "com.twitter.android":
                                b3[0] = 0x06;
                                break;
                            case "com.instagram.android":
                                b3[0] = 0x08;
                                break;
                            case "com.linkedin.android":
                                b3[0] = 0x09;
                                break;
                            case "com.zhiliaoapp.musically":
                                b3[0] = 0x1d;
                                break;
                            case "com.facebook.orca":
                            case "com.google.android.apps.messaging":
                                b3[0] = 0x05;
                                break;
                            case "com.whatsapp.w4b":
                            case "com.whatsapp":
                                b3[0] = 0x07;
                                break;
                            case "jp.naver.line.android":
                                b3[0] = 0x12;
                                break;
                            case "com.google.android.gm":
                                b3[0] = 0x14;
                                break;
                            case "com.tencent.androidqqmail":
                                // For these two mail packages the header byte depends on device
                                // type 7; every other device type gets the default value.
                                if (WearBleManager.getInstance().getDeviceType() == 7) {
                                    b3[0] = 0x17;
                                } else {
                                    b3[0] = 0x0a;
                                }
                                break;
                            case "com.yahoo.mobile.client.android.mail":
                                if (WearBleManager.getInstance().getDeviceType() == 7) {
                                    b3[0] = 0x18;
                                } else {
                                    b3[0] = 0x0a;
                                }
                                break;

                            case "com.microsoft.office.outlook":
                                b3[0] = 0x15;
                                break;

                            case "com.skype.raider":
                                b3[0] = 0x13;
                                break;
                            case "com.viber.voip":
                                b3[0] = 0x11;
                                break;
                            case "com.snapchat.android":
                                b3[0] = 0x16;
                                break;
                            case "com.kakao.talk":
                                b3[0] = 0x19;
                                break;
                            case "com.vkontakte.android":
                                b3[0] = 0x1a;
                                break;
                            case "org.telegram.messenger":
                                b3[0] = 0x1b;
                                break;
                            case "com.bank.android":
                                b3[0] = 0x1c;
                                break;
                            case "com.zing.zalo":
                                b3[0] = 0x1e;
                                break;

                            default:
                                b3[0] = 0x0a;
                                break;
                        }

                        // The payload is copied after the header, so b3.length is always b2.length
                        // + 1.
                        System.arraycopy(b2, 0, b3, 1, b2.length);
                        // Routing by device type: types 9 and 10 get the header-prefixed bytes,
                        // type 8 gets the encoded string and package name, and all others use the
                        // send-command channel.
                        if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                            WearBleManager.getInstance().getAlexaAckSender().sendPayload8007(b3);
                        } else if (WearBleManager.getInstance().getDeviceType() == 8) {
                            WearBleManager.getInstance().getTextNotifier().sendNotification(str, packageName);
                        } else {
                            if (data != null && data.isNotifyMultiPacket()) {
                                int len = b2.length;
                                int PER_LEN = 200;
                                // Chunk count is ceil(len/200), capped at 3. Example: len=450
                                // gives 3 chunks of 200, 200 and 50 bytes; the 560-byte cap above
                                // keeps len within 3 chunks.
                                int count = len / PER_LEN + (len % PER_LEN > 0 ? 1 : 0);
                                count = count > 3 ? 3 : count;
                                for (int index = 0; index < count; index++) {
                                    int start = index * PER_LEN;
                                    int end = (index + 1) * PER_LEN > len ? len : (index + 1) * PER_LEN;
                                    int per_len = end - start;
                                    byte[] perData = new byte[per_len];
                                    System.arraycopy(b2, start, perData, 0, perData.length);
                                    Logger.logInfo(TAG, "index = " + index + "len = " + per_len + "total = " + len + ByteHexUtils.toLowerHex(perData));
                                    // Each chunk comes from b2 without the header; the header
                                    // byte, chunk index, offset, chunk length and total length are
                                    // passed separately.
                                    WearBleManager.getInstance().getSendCommand().sendMultiPacket(b3[0], index, start, per_len, len, perData);
                                }

                            } else {
                                // Single-packet devices get the whole header-prefixed array in one
                                // call.
                                WearBleManager.getInstance().getSendCommand().sendPacket(b3);
                            }
                        }

                    } catch (UnsupportedEncodingException e) {
                        // If the charset is unavailable, nothing is sent, but the dedupe state has
                        // already been updated.
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Builds the text to forward, trying four sources in turn: the title and text extras, then the
     * last entry of the text-lines extra, then tickerText, then setText actions read from the
     * RemoteViews. A non-empty title makes the result non-empty even when there is no body, so the
     * later fallbacks never run in that case.
     */
    private String extractNotificationText(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();

        String text = "";
        if (TextUtils.isEmpty(text)) {
            String title = notification.extras.getString(Notification.EXTRA_TITLE);
            CharSequence charSequence = notification.extras.getCharSequence(Notification.EXTRA_TEXT);

            if (charSequence != null) {
                text = charSequence.toString();
            } else {
                text = notification.extras.getString(Notification.EXTRA_TEXT);
            }

            // When the text-lines extra is present, its last line replaces the plain text extra.
            // Example: lines ["a","b"] give "b".
            CharSequence[] lines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
            if (lines != null && lines.length > 0) {
                CharSequence msg = lines[lines.length - 1];
                text = msg.toString();
            } else if (text == null) {
                text = "";
            }

            // Example: title "Ann" and text "hi" give "Ann : hi"; title "Ann" with no text gives
            // "Ann : ".
            if (!TextUtils.isEmpty(title)) {
                text = title + " : " + text;
            }
        }

        // tickerText is used only when the title and both text extras produced nothing.
        if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(notification.tickerText)) {
            text = notification.tickerText.toString();
        }

        // Last resort: the big content view is preferred, then the normal one. The private
        // mActions list is read by reflection.
        if (TextUtils.isEmpty(text)) {
            RemoteViews remoteViews = notification.bigContentView;
            if (remoteViews == null) {
                remoteViews = notification.contentView;
            }
            if (remoteViews != null) {
                Class<?> clazz = null;
                try {
                    clazz = Class.forName(RemoteViews.class.getName());
                    Field[] fields = clazz.getDeclaredFields();

                    Field field = null;
                    for (Field f : fields) {
                        if (f.getName().equals("mActions")) {
                            field = f;
                            break;
                        }
                    }
                    // If the field is missing or the list is null, the text found so far (empty
                    // here) is returned.
                    if (field == null) {
                        return text;
                    }
                    field.setAccessible(true);
                    ArrayList<Object> actions = (ArrayList<Object>) field.get(remoteViews);
                    if (actions == null) {
                        return text;
                    }
                    for (Object action : actions) {
                        Field[] actionFields = action.getClass().getDeclaredFields();
                        String data = "";
                        Object value = null;
                        for (Field f : actionFields) {
                            f.setAccessible(true);
                            if (f.getName().equals("value")) {
                                value = f.get(action);
                            } else if (f.getName().equals("methodName")) {
                                data = (String) f.get(action);
                            }
                        }

                        // Each setText action overwrites text, so the value of the last one in the
                        // list wins.
                        if ("setText".equals(data)) {
                            if (value != null) {
                                text = value.toString();
                            }
                        }
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return text;
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // 不处理通知移除事件
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logWarning(TAG, "onStartCommand :start");
        // Put in the foreground on each start command before delegating to the superclass.
        startForegroundNotification();
        Logger.logWarning(TAG, "onStartCommand :end");
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    /**
     * Only on Android O and above, with a NotificationManager available, is a low-importance
     * channel created and the service started in the foreground. On earlier versions nothing
     * happens.
     */
    private void startForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            ChannelHelper.init();
            NotificationChannel channel = new NotificationChannel("Service_Channel", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            b_2.a();
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "Service_Channel");
            Intent intent = AppRouter.getInstance().getMainActivity(getApplicationContext());
            // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions; tapping the
            // notification opens the main activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.app_notify_content, getString(R.string.app_name)))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .setOngoing(false);
            // The foreground id is taken from AppConfig2.serverPort; it must be non-zero, or
            // startForeground throws.
            Notification notification = builder.build();
            //开启一个前台服务
            startForeground(AppConfig2.serverPort, notification);
        }
    }

    /**
     * 处理MediaSession的激活和停用
     */
    private void handleActiveMediaSession() {
        // Called when the listener connects and for debounced transport posts.
        MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
        if (mediaSessionManager == null) {
            return;
        }

        try {
            // getActiveSessions needs this listener to have notification access; any exception,
            // such as a SecurityException when access is missing, is caught below and the current
            // session is left unchanged.
            List<MediaController> sessions = mediaSessionManager.getActiveSessions(new ComponentName(this, NotificationReceiver.class));
            MediaController activeController = null;

            // 寻找正在播放的MediaSession
            for (MediaController controller : sessions) {
                PlaybackState playbackState = controller.getPlaybackState();
                if (playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING) {
                    activeController = controller;
                    break;
                }
            }

            // 如果没有正在播放的，选择列表中最后一个session
            if (activeController == null && !sessions.isEmpty()) {
                // If no session is playing, the last session in the list is used. Only an empty
                // list clears the controller.
                activeController = sessions.get(sessions.size() - 1);
            }

            if (activeController != null) {
                MediaSessionController.getInstance().setActiveSession(activeController.getSessionToken());
            } else {
                // 没有活跃的session，清空当前session
                MediaSessionController.getInstance().clearSession();
            }
        } catch (Exception e) {
            // 无法获取活跃会话时忽略
        }
    }
}
