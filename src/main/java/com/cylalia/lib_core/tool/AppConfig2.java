/*
 * Holds app-wide settings, identifiers and status flags as public static fields that any class can
 * read and overwrite at any time. The class is abstract and declares no methods, so it serves only
 * as a shared holder. Nothing here loads or saves the values, so each field starts from its
 * initializer on every launch. The fields are neither volatile nor guarded by a lock, so a write
 * on one thread is not guaranteed to be seen by another thread without outside synchronization.
 */
package com.cylalia.lib_core.tool;

import java.util.List;

public  abstract class AppConfig2 {
    public static String appToken = "YOUR_APP_TOKEN";
    public static int bleState = 0;
    public static boolean hasNewVersion = false;
    public static boolean connected = false; //是否连接了设备
    public static int serverPort = 2323;
    public static String appPackageName = "com.lanremex.WearPro";
    public static boolean loggedIn = false;
    public static String appName = "WearPro";
    public static boolean firstRun = false;
    public static int counter = 0;
    public static boolean notifyEnabled = true;
    public static boolean syncing = false;
    public static boolean updating = false;
    public static boolean resumed = false;
    public static boolean vibrateEnabled = true;
    public static boolean autoConnect = true;
    public static boolean showTips = true;
    /**
     * Boxed and starting as null; unboxing it into an int before anything assigns it throws
     * NullPointerException.
     */
    public static Integer selectedIndex = null;
    public static String currentDeviceMac = null;
    public static int unitType = 1;
    public static boolean locked = false;
    public static int lastStatus = -1;
    public static boolean soundEnabled = true;
    public static boolean paused = false;
    public static boolean animEnabled = true;
    public static boolean wechatInstalled = false;
    public static boolean qqInstalled = false;
    public static boolean weiboInstalled = false;
    public static String userId = null;
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Raw List with no element type, so the compiler checks nothing that is added or read; callers
     * must cast elements themselves.
     */
    public static List deviceList = null;
    public static String pushAppKey = "YOUR_PUSH_APP_KEY";
    public static String qqAppId = "YOUR_QQ_APP_ID";
    public static String fileProviderAuthority = "com.cylalia.lib_core.fileProvider";
    /**
     * final fixes only the array reference; the eleven entries can still be overwritten by element
     * assignment.
     */
    public static final String[] menuKeys = new String[]{"contactUrl", "latestNewsUrl", "discoverVideo", "discoverMusic", "exerciseCourse", "dialMarket", "sport", "userManual", "healthScience", "found", "member"};
    public static String scanActivityClass = "com.lanremex.scanActivity";
    public static String logTag = "WearPro";
    public static String APPLICATION_ID = "com.lanremex.WearPro";
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static boolean discoverEnabled = true;
    public static boolean supportGameMember = false;
    public static boolean supportWxVerify = false;
    public static boolean isConnected = false;
    /**
     * Boxed so it can hold null; null and 0 mean the default app type.
     */
    public static Integer appType = null;
    public static boolean darkMode = false;
    public static boolean mapEnabled = true;
    public static Integer deviceType = null;
    public static String appId = "YOUR_APP_ID";
    public static String appSecret = "YOUR_APP_SECRET";
    public static String serverDomain = "YOUR_SERVER_DOMAIN";
    public static String subChannel = "YOUR_SUB_CHANNEL";
}
