/*
 * Keeps the set of app package names whose notifications are enabled as an in-memory list, saved
 * as a JSON string array under the user preference "notification_open_app". The singleton loads
 * the list once, filling in a default set when nothing is stored. setAppEnabled changes and saves
 * the list, then, for a connected band of device type 4, mirrors the change into the band's
 * notification flags and undoes the local change if that push fails. getAppList and setAppList
 * share the live list with callers.
 */
package com.cylalia.lib_core.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.tool.SPUtils;

import app.device.WearBleManager;

import app.settings.window.FlagOnlySettings;

import config.HeTangBandConfig;

import wristband.WristbandApplication;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NotificationAppListManager {

    private static NotificationAppListManager instance;

    private Context context;

    /**
     * Holds each package name at most once when changed through setAppEnabled; setAppList can
     * replace it with any list.
     */
    private List<String> appList;
    private NotificationAppListManager() {
        context = MyApp.getInstance().getApplicationContext();
        loadAppList();

    }

    public static NotificationAppListManager getInstance() {

        if (instance == null) {
            synchronized (NotificationAppListManager.class) {
                if (instance == null) {
                    instance = new NotificationAppListManager();
                }
            }
        }
        return instance;

    }
    /**
     * A null or empty stored value leads to the 25 default packages, which are saved at once, so
     * later loads take the Gson branch.
     */
    private void loadAppList(){
        appList = new ArrayList<>();
        String notificationAppListJson = (String) SPUtils.getUserPreference(context, "notification_open_app", "");
        if (notificationAppListJson != null && !TextUtils.isEmpty(notificationAppListJson)) {
            Gson gson = new Gson();
            appList.addAll(gson.fromJson(notificationAppListJson, new TypeToken<List<String>>() {
            }.getType()));
        } else {
            // 添加默认通知内容开关状态
            appList.add("com.tencent.mobileqq");//qq
            appList.add("com.tencent.mm");//wechat
            appList.add("com.whatsapp");//whatsapp
            appList.add("com.whatsapp.w4b");//business whatsapp
            appList.add("com.facebook.orca");//messenger android
            appList.add("com.google.android.apps.messaging");//message android
            appList.add("com.twitter.android");//twitter android
            appList.add("com.linkedin.android");//linkedin android
            appList.add("com.instagram.android");//instagram android
            appList.add("com.facebook.katana");//facebook android
            appList.add("com.skype.raider");//skype android
            appList.add("com.microsoft.office.outlook");//outlook android
            appList.add("com.google.android.gm");//gmail android
            appList.add("com.viber.voip");//viber android
            appList.add("jp.naver.line.android");//line android
            appList.add("com.snapchat.android");//snapchat android
            appList.add("com.tencent.androidqqmail");//qqmail android
            appList.add("com.yahoo.mobile.client.android.mail");//yahoomail android
            appList.add("com.pinterest");//pinterest android
            appList.add("org.telegram.messenger");//telegram android
            appList.add("com.android.calendar");//calendar android
            appList.add("ai.botbrain.haike");//HaiKe android
            appList.add("com.google.android.youtube");//youtube android
            appList.add("com.kakao.talk");//kakao android
            appList.add("com.vkontakte.android");//vk android
            SPUtils.putUserValue(context, "notification_open_app", new Gson().toJson(appList));
        }
    }

    /**
     * The saved list changes first, before any band update. Adding is skipped when the name is
     * already present; removing a name that is absent still rewrites the preference.
     */
    public void setAppEnabled(String packageName,boolean enabled){
        boolean wasEnabled = appList.contains(packageName);
        if (enabled){
            if (!appList.contains(packageName)){
                appList.add(packageName);
                SPUtils.putUserValue(context,"notification_open_app",new Gson().toJson(appList));
            }
        }else {
            appList.remove(packageName);
            SPUtils.putUserValue(context,"notification_open_app",new Gson().toJson(appList));
        }
        // The band is updated only when the device type is 4, the connection state is 2 and a
        // wristband config exists; otherwise the change stays local.
        if (WearBleManager.getInstance().getDeviceType() == 4 &&  WearBleManager.getInstance().getConnectState() == 2) {
            HeTangBandConfig wristbandConfig = WristbandApplication.getBleHelper().getWristbandConfig();
            if (wristbandConfig != null) {
                FlagOnlySettings flagOnlySettings = wristbandConfig.getNotificationConfig();
                // Each listed package sets one flag index in the band's notification settings; for
                // example, enabling "com.tencent.mm" sets flag 3.
                switch (packageName) {
                    case "com.tencent.mobileqq":
                        flagOnlySettings.setFlag(2, enabled);
                        break;
                    case "com.tencent.mm":
                        flagOnlySettings.setFlag(3, enabled);
                        break;
                    case "com.whatsapp":
                        flagOnlySettings.setFlag(9, enabled);
                        break;
                    case "com.facebook.orca":
                        flagOnlySettings.setFlag(11, enabled);
                        break;
                    case "com.twitter.android":
                        flagOnlySettings.setFlag(5, enabled);
                        break;
                    case "com.linkedin.android":
                        flagOnlySettings.setFlag(6, enabled);
                        break;
                    case "com.instagram.android":
                        flagOnlySettings.setFlag(7, enabled);
                        break;
                    case "com.facebook.katana":
                        flagOnlySettings.setFlag(4, enabled);
                        break;
                    case "com.skype.raider":
                        flagOnlySettings.setFlag(13, enabled);
                        break;
                    case "com.viber.voip":
                        flagOnlySettings.setFlag(16, enabled);
                        break;
                    case "jp.naver.line.android":
                        flagOnlySettings.setFlag(10, enabled);
                        break;
                    case "com.snapchat.android":
                        flagOnlySettings.setFlag(18, enabled);
                        break;
                    case "com.pinterest":
                        flagOnlySettings.setFlag(8, enabled);
                        break;
                    case "org.telegram.messenger":
                        flagOnlySettings.setFlag(15, enabled);
                        break;
                    case "com.android.calendar":
                        flagOnlySettings.setFlag(17, enabled);
                        break;
                    case "ai.botbrain.haike":
                        flagOnlySettings.setFlag(19, enabled);
                        break;
                    case "com.google.android.youtube":
                        flagOnlySettings.setFlag(20, enabled);
                        break;
                    case "com.kakao.talk":
                        flagOnlySettings.setFlag(12, enabled);
                        break;
                    default:
                        // Packages without a flag, such as "com.google.android.gm" or
                        // "com.whatsapp.w4b", stay changed locally and nothing is pushed to the
                        // band.
                        return;
                }
                WristbandApplication.getBleHelper().setNotificationConfig(flagOnlySettings).subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only a real change: for example, enabling an app that was
                        // absent and then failing removes it again, while disabling an app that
                        // was already absent does nothing here.
                        if (wasEnabled != enabled) {
                            if (enabled) {
                                appList.remove(packageName);
                            } else if (!appList.contains(packageName)) {
                                appList.add(packageName);
                            }
                            SPUtils.putUserValue(context, "notification_open_app", new Gson().toJson(appList));
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the live list, so callers that modify it bypass saving and the band update.
     */
    public List<String> getAppList() {
        return appList;
    }
    /**
     * Clearing the stored string makes loadAppList rebuild and save the default list.
     */
    public void resetAppList() {
        SPUtils.putUserValue(context, "notification_open_app", "");
        loadAppList();
    }

    /**
     * Replaces only the in-memory list without saving it, so the stored list is unchanged until
     * the next setAppEnabled call.
     */
    public List<String> setAppList (List<String> appList) {
        this.appList = appList;
        return appList;
    }
}
