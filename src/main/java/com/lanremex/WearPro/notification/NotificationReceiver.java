/*
 * Listens for posted status-bar notifications, filters them by source package, the user's package
 * list in NotificationFilter and the DeviceManager status, and forwards their text to a wristband.
 * onCreate builds the NotificationSender, which handles every notification when the device mode is
 * 2 or 6. In other modes the text comes from extractText or the notification's ticker text. In any
 * mode but 4, that text is deduplicated against the previous one, shortened, passed through
 * TextProcessor, encoded as UTF-16 and sent as a raw frame whose first byte depends on the
 * package. In mode 4 it goes out as a WristbandNotification through pushToBand. The last* fields
 * carry deduplication state from one onNotificationPosted call to the next.
 */
package com.lanremex.WearPro.notification;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.lanremex.WearPro.WearProApp;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.settings.NotificationFilter;
import com.lanremex.WearPro.util.Logger;
import com.htsmart.wristband2.bean.WristbandNotification;

import core.device.sender.WristbandContactSender;
import core.push.notify.model.PushMessage;
import core.push.notify.model.PushType;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 监听系统通知的Service
 * 用户或系统接收到通知都会进入该Receiver
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationReceiver extends NotificationListenerService {
    private static final String TAG = NotificationReceiver.class.getSimpleName();
    /**
     * Created once in onCreate and used only on the mode 2/6 path of onNotificationPosted.
     */
    private NotificationSender sender;
    /**
     * Only the package name of this notification is read, when checking whether a new post repeats
     * the previous one. lastText is always assigned together with it, so lastText is non-null
     * whenever this field is non-null.
     */
    private StatusBarNotification lastNotification;
    private String lastText;
    /**
     * Wall-clock millisecond timestamp used for the 1000 ms repeat window in onNotificationPosted.
     */
    private long lastPostTime;
    private Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Takes the context from the application singleton, so the sender is not tied to this
        // service instance.
        appContext = WearProApp.getInstance().getApplicationContext();
        sender = new NotificationSender(appContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called if a client binds again later.
        return false;
    }

    /**
     * Removals are ignored, so the deduplication state keeps the last posted text even after the
     * user dismisses it.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**
     * 提取消息内容
     */
    private String extractText(StatusBarNotification sbn) {
        // Stays empty for packages not handled below, and whenever no text is found, so callers
        // must treat an empty result as "nothing to send".
        String ticketText = "";
        String pkg = sbn.getPackageName();
        Notification notification = sbn.getNotification();
        // For this package the text is taken from the private action list of bigContentView
        // through reflection instead of from the extras. Without a big content view the result is
        // empty.
        if (pkg.equals("com.netease.cloudmusic")) {
            RemoteViews bigContentView = notification.bigContentView;
            if (bigContentView != null) {
                try {
                    // Resolving the class by its own name returns RemoteViews.class, whose
                    // declared fields are searched next.
                    Class remoteViewClass = Class.forName(RemoteViews.class.getName());
                    Field mActionsFiled = null;
                    // If no field is named mActions on this platform version, nothing is read and
                    // the result stays empty.
                    for (Field f : remoteViewClass.getDeclaredFields()) {
                        if (f.getName().equals("mActions")) {
                            mActionsFiled = f;
                            break;
                        }
                    }
                    if (mActionsFiled != null) {
                        mActionsFiled.setAccessible(true);
                        ArrayList actions = (ArrayList) mActionsFiled.get(bigContentView);
                        if (actions != null) {
                            for (Object action : actions) {
                                Field[] fs = action.getClass().getDeclaredFields();
                                String methodName = "";
                                Object v = null;
                                // Only fields declared directly on the action's own class are
                                // examined. Values held in a superclass's fields are not found,
                                // and the action is skipped.
                                for (int i = 0; i < fs.length; i++) {
                                    Field field = fs[i];
                                    field.setAccessible(true);
                                    if (field.getName().equals("value")) {
                                        v = field.get(action);
                                        continue;
                                    }
                                    if (field.getName().equals("methodName")) {
                                        methodName = (String) field.get(action);
                                        continue;
                                    }
                                }

                                // Every setText action overwrites the previous one, so the last
                                // one in the list wins. For actions setText("Song") followed by
                                // setText("Artist"), the result is "Artist".
                                if ("setText".equals(methodName) && v != null) {
                                    ticketText = v.toString();
                                }
                            }
                        }
                    }
                } catch (ClassNotFoundException | IllegalAccessException e1) {
                    // A reflection failure is only printed, and the method returns whatever text
                    // was collected before it.
                    e1.printStackTrace();
                }
            }
            Logger.log(TAG, "ticketText " + ticketText);
        } else if (pkg.equals("com.linkedin.android")
                || pkg.equals("com.viber.voip")
                || pkg.equals("jp.softbank.mb.mail")
                || pkg.equals("com.google.android.gm")
                || pkg.equals("com.microsoft.office.outlook")
                || pkg.equals("com.whatsapp")
                || pkg.equals("com.whatsapp.w4b")) {
            String title = notification.extras.getString(Notification.EXTRA_TITLE);
            // EXTRA_TEXT is read as a CharSequence first, so styled text is kept. The getString
            // call on the same key is used only when that read returns null.
            CharSequence bigText = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            String text = null;
            if (bigText != null) {
                text = bigText.toString();
            } else {
                text = notification.extras.getString(Notification.EXTRA_TEXT);
            }
            // For notifications that carry several lines, the newest (last) line replaces the main
            // text. For lines ["a", "b", "c"], the result is "c".
            CharSequence[] textLines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
            if (textLines != null && textLines.length > 0) {
                ticketText = textLines[textLines.length - 1].toString();
            } else {
                if (text != null) {
                    ticketText = text;
                }
            }
            // For all listed packages except two, a non-empty title is put in front of the text. A
            // title "Ann" with the text "hi" gives "Ann : hi".
            if (pkg.equals("com.viber.voip")
                    || pkg.equals("com.google.android.gm")
                    || pkg.equals("com.microsoft.office.outlook")
                    || pkg.equals("com.whatsapp")
                    || pkg.equals("com.whatsapp.w4b")) {
                if (title != null && !TextUtils.isEmpty(title)) {
                    ticketText = title + " : " + ticketText;
                }
            }
        }
        return ticketText;
    }


    /**
     * Filters in a fixed order, cheapest checks first, then takes one of three output paths: the
     * NotificationSender, a raw byte frame, or pushToBand.
     */
    @Override
    @TargetApi(18)
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn.getPackageName() == null) {
            return;
        }
        Notification notification = sbn.getNotification();
        if (notification == null) {
            return;
        }
        //忽略音乐
        if (sbn.getPackageName().contains(".music")) {
            return;
        }
        if (sbn.getPackageName().equals("com.miui.securitycenter")
                || sbn.getPackageName().equals(getPackageName())
                || sbn.getPackageName().equals("com.android.mms")) {
            return;
        }
        // Notifications without ticker text are dropped, except for one mail package whose text is
        // read from the extras later by extractText.
        if (TextUtils.isEmpty(notification.tickerText) && !"com.microsoft.office.outlook".equals(sbn.getPackageName())) {
            return;
        }
        // Only packages the user has enabled in NotificationFilter get past this point.
        if (!NotificationFilter.getInstance().getPackages().contains(sbn.getPackageName())) {
            return;
        }
        // Nothing is sent unless DeviceManager reports status 2.
        if (DeviceManager.getInstance().getStatus() != 2) return;
        String sourceAppPackage = sbn.getPackageName();
        if (sourceAppPackage != null) {
            Logger.log(NotificationReceiver.class.getSimpleName(), "新消息,app包名" + sourceAppPackage);
            if (sourceAppPackage.equals("com.kugou.android") ||
                    sourceAppPackage.equals("com.qihoo360.mobilesafe") ||
                    sourceAppPackage.equals("com.tencent.android.qqdownloader") ||
                    sourceAppPackage.contains(".mms") ||
                    sourceAppPackage.contains(".incallui")){
                return;
            }
            if ("com.android.contacts".equals(sourceAppPackage)) {
                return;
            }

            String tickerText = "";
            // Modes 2 and 6 skip text extraction, deduplication and encoding. The whole
            // Notification is handed to NotificationSender with an empty string and the default
            // PushType.
            if(DeviceManager.getInstance().getMode() == 2 ||
                    DeviceManager.getInstance().getMode() == 6){
                PushMessage model = sender.create(notification, sbn.getPackageName(), "",PushType.defaultType());
                sender.send(model,2);
                return;
            }else if(sourceAppPackage.equals("com.linkedin.android")
                    || sourceAppPackage.equals("com.viber.voip")
                    || sourceAppPackage.equals("com.netease.cloudmusic")
                    || sourceAppPackage.equals("jp.softbank.mb.mail")
                    || sourceAppPackage.equals("com.google.android.gm")
                    || sourceAppPackage.equals("com.microsoft.office.outlook")
                    || sourceAppPackage.equals("com.whatsapp")
                    || sourceAppPackage.equals("com.whatsapp.w4b")) {
                // For these packages the ticker text is replaced by text built from the extras, or
                // from reflection. An empty result stops the send later on.
                tickerText = extractText(sbn);
            } else {
                if (notification.tickerText != null && !TextUtils.isEmpty(notification.tickerText)) {
                    tickerText = notification.tickerText.toString();
                }
            }
            // A non-empty text in any mode but 4 is deduplicated and sent as a byte frame.
            // Everything else goes to pushToBand, which returns at once on empty text.
            if(DeviceManager.getInstance().getMode() != 4 &&
                    !TextUtils.isEmpty(tickerText)) {
                // A post counts as new when there is no previous one, or its text or package
                // differs. It is then recorded and sent.
                if (lastNotification == null || !lastText.equals(tickerText) || !lastNotification.getPackageName().equals(sourceAppPackage)) {
                    lastNotification = sbn;
                    lastText = tickerText.toString();
                    lastPostTime = System.currentTimeMillis();
                } else {
                    // For these two packages, a repeat of the same text from the same package is
                    // always suppressed, however much time has passed.
                    if (sourceAppPackage.equals("com.linkedin.android") || sourceAppPackage.equals("com.tencent.qqmusic")) {
                        Logger.log(NotificationReceiver.class.getSimpleName(), "同一条消息 = " + tickerText);
                        lastNotification = sbn;
                        lastText = tickerText.toString();
                        lastPostTime = System.currentTimeMillis();
                        return;
                    }
                    // Other packages suppress a repeat that arrives within 1000 ms. Each
                    // suppressed repeat resets the timer, so repeats every 900 ms stay suppressed.
                    // When a repeat passes this check, lastPostTime is not refreshed, so later
                    // repeats are still timed from the earlier post.
                    if ((System.currentTimeMillis() - lastPostTime) <= 1000L) {
                        Logger.log(NotificationReceiver.class.getSimpleName(), "同一条消息 = " + tickerText);
                        lastNotification = sbn;
                        lastText = tickerText.toString();
                        lastPostTime = System.currentTimeMillis();
                        return;
                    }
                }
                // Caps the text at 64 chars plus "...", so a 100-char text becomes its first 64
                // chars followed by "..." before TextProcessor runs.
                if (tickerText.length() > 64) {
                    tickerText = tickerText.substring(0, 64) + "...";
                }
                tickerText = TextProcessor.process(tickerText);
                // In Java, "Unicode" encodes big-endian UTF-16 with a two-byte byte-order mark,
                // while "UnicodeLittleUnmarked" encodes little-endian UTF-16 without one. For
                // example, "hi" becomes 6 bytes below API 27 and 4 bytes from API 27 on.
                String coding = "Unicode";
                if (Build.VERSION.SDK_INT >= 27) {
                    coding = "UnicodeLittleUnmarked";
                }

                try {
                    byte[] tranBytes = tickerText.getBytes(coding);
                    Logger.log(getClass().getSimpleName(), "处理后的tickerText =" + tickerText);

                    // Frame layout: one package byte, then the encoded text. "hi" on API 27+ gives
                    // a 5-byte frame.
                    byte[] buf = new byte[tranBytes.length + 1];
                    // Chooses the leading byte from the exact package name. Unlisted packages get
                    // 10, and two mail packages get a different value only in mode 7.
                    switch (sourceAppPackage) {
                        case "com.whatsapp":
                            buf[0] = 7;
                            break;
                        case "com.tencent.mm":
                            buf[0] = 3;
                            break;
                        case "com.linkedin.android":
                            buf[0] = 9;
                            break;
                        case "com.facebook.katana":
                            buf[0] = 4;
                            break;
                        case "com.facebook.orca":
                        case "com.google.android.apps.messaging":
                            buf[0] = 5;
                            break;
                        case "org.telegram.messenger":
                            buf[0] = 27;
                            break;
                        case "com.snapchat.android":
                            buf[0] = 22;
                            break;
                        case "com.skype.raider":
                            buf[0] = 19;
                            break;
                        case "com.kakao.talk":
                            buf[0] = 25;
                            break;
                        case "com.viber.voip":
                            buf[0] = 17;
                            break;
                        case "com.tencent.androidqqmail":
                            if (DeviceManager.getInstance().getMode() == 7) {
                                buf[0] = 23;
                            } else {
                                buf[0] = 10;
                            }
                            break;
                        case "com.yahoo.mobile.client.android.mail":
                            if (DeviceManager.getInstance().getMode() == 7) {
                                buf[0] = 24;
                            } else {
                                buf[0] = 10;
                            }
                            break;
                        case "com.vkontakte.android":
                            buf[0] = 26;
                            break;
                        case "com.tencent.mobileqq":
                            buf[0] = 2;
                            break;
                        case "com.microsoft.office.outlook":
                            buf[0] = 21;
                            break;
                        case "com.google.android.gm":
                            buf[0] = 20;
                            break;
                        case "jp.naver.line.android":
                            buf[0] = 18;
                            break;
                        case "com.instagram.android":
                            buf[0] = 8;
                            break;
                        case "com.twitter.android":
                            buf[0] = 6;
                            break;
                        case "com.android.dialer":
                        case "com.android.incallui":
                            buf[0] = 0;
                            break;
                        case "com.android.mms":
                        case "cn.nubia.mms":
                            buf[0] = 1;
                            break;
                        default:
                            buf[0] = 10;
                            break;
                    }
                    System.arraycopy(tranBytes, 0, buf, 1, tranBytes.length);
                    // Mode 9 sends the frame through the primary sender, and every other mode uses
                    // the secondary one.
                    if (DeviceManager.getInstance().getMode() == 9) {
                        DeviceManager.getInstance().getPrimarySender().send(buf);
                    } else {
                        DeviceManager.getInstance().getSecondarySender().send(buf);
                    }
                } catch (UnsupportedEncodingException e) {
                    // If the charset name is not supported, the error is only printed and nothing
                    // is sent for this notification.
                    e.printStackTrace();
                }
            } else {
                // Reached in mode 4, or with empty text, which pushToBand then ignores.
                pushToBand(sourceAppPackage,tickerText.toString());
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY is passed as the flags argument, and the return value is whatever the
        // superclass returns.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    /**
     * Wraps the text in a WristbandNotification whose type byte depends on the package, with -1
     * for unlisted packages, and sends it through WristbandContactSender.
     */
    private void pushToBand(String appPacket,String tickerText){
        // Null or empty text is not sent, so empty extraction results from the caller end here.
        if(tickerText ==null||"".equals(tickerText)){
            return;
        }
        WristbandNotification msg = new WristbandNotification();
        msg.setContent(tickerText);
        switch (appPacket){
            case "com.android.incallui":
            case "com.android.dialer":
                msg.setType((byte)1);
                break;
            case "com.android.mms":
                msg.setType((byte)4);
                break;
            case "cn.nubia.mms":
                msg.setType((byte)4);
                break;
            case "com.tencent.mobileqq":
                msg.setType((byte)5);
                break;
            case "com.tencent.mm":
                msg.setType((byte)6);
                break;
            case "com.facebook.katana":
                msg.setType((byte)7);
                break;
            case "com.facebook.orca":
                msg.setType((byte)14);
                break;
            case "com.google.android.apps.messaging":
                msg.setType((byte)14);
                break;
            case "com.google.android.youtube":
                msg.setType((byte)34);
                break;
            case "com.snapchat.android":
                msg.setType((byte)21);
                break;
            case "com.skype.raider":
                msg.setType((byte)16);
                break;
            case "com.viber.voip":
                msg.setType((byte)19);
                break;
            case "com.google.android.gm":
                msg.setType((byte)17);
                break;
            case "com.tencent.androidqqmail":
                msg.setType((byte)17);
                break;
            case "jp.naver.line.android":
                msg.setType((byte)13);
                break;
            case "com.whatsapp":
                msg.setType((byte)12);
                break;
            case "com.instagram.android":
                msg.setType((byte)10);
                break;
            case "com.twitter.android":
                msg.setType((byte)8);
                break;
            case "com.linkedin.android":
                msg.setType((byte)9);
                break;
            default:
                msg.setType((byte)-1);
                break;
        }
        // Subscribing is what starts the send. The observer ignores both completion and errors, so
        // a failed send is neither reported nor retried.
        WristbandContactSender.getInstance().send(msg).subscribe(new CompletableObserver() {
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
    }
}
