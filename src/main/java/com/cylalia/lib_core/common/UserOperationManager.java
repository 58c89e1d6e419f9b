/*
 * Holds the signed-in user's session state in one process-wide singleton and answers questions
 * about the bound device. The server profile, VIP totals, device adapter data and app config are
 * kept in memory and set by callers. Everything else is read from user preferences or parsed on
 * demand from the JSON "ext" string of the device adapter data through getExtObj. The two clear
 * methods wipe account or device preferences and then both run the shared device cleanup. That
 * cleanup queues database and file deletion on the app thread pool. The dial folders it deletes
 * are named after the current uid, so the in-memory profile must still be set when an account is
 * cleared.
 */
package com.cylalia.lib_core.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.amz.AmazonBanner;
import com.cylalia.lib_core.bean.appstore.AppMarket;
import com.cylalia.lib_core.bean.course.AutoPlay;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.bean.ext.AtkDial;
import com.cylalia.lib_core.bean.ext.CustomWatchFace;
import com.cylalia.lib_core.bean.ext.GpsSportImage;
import com.cylalia.lib_core.bean.ext.QRCodeSetting;
import com.cylalia.lib_core.bean.music.MusicList;
import com.cylalia.lib_core.bean.notify.NotifyData;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.http.bean.AdTotalConfig;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import util.CacheDirUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserOperationManager {

    private static final String TAG = "UserOperationManager";
    /**
     * Music lists cached in memory; starts as an empty list rather than null, but setMusicLists
     * can replace it with any value including null.
     */
    private List<MusicList> musicLists = new ArrayList<>();
    /**
     * Defaults to 5 until a caller sets it; nothing in this class derives it.
     */
    private int musicCount = 5;
    /**
     * Membership totals behind isVip, isDialVip, isGameVip and getGameVipType; while it is null
     * all of them report non-member and type 0.
     */
    private VipTotal vipTotal;

    /**
     * Adapter data for the bound device; every ext-based query and isRideCode depend on it, and
     * clearPublicDeviceData resets it to null.
     */
    private DeviceAdapterData mDeviceAdapterData;
    /**
     * Server-side profile; while null, every profile getter below returns its fixed default
     * instead.
     */
    private ServerUserInfo mServerUserInfo;

    private boolean isUserEnterCamera;

    private int gameID;
    private int gameType;

    private AppConfigData appConfigData;
    private NotifyData notifyData;
    private int replayNum;
    private int liveNum = 0;

    private boolean supportStore = false;
    private String storeUrl;

    private AutoPlay autoPlay;
    private AdTotalConfig adTotalConfig;

    /**
     * Volatile so the double-checked locking in get never hands another thread a partly
     * constructed instance.
     */
    private static volatile UserOperationManager sInstance;

    /**
     * Creates the instance lazily under a class lock, with a second null check inside the lock so
     * two racing callers still share one instance. All state lives only in this object, so it is
     * lost when the process restarts.
     */
    public static UserOperationManager get() {
        if (sInstance == null) {
            synchronized (UserOperationManager.class) {
                if (sInstance == null) {
                    sInstance = new UserOperationManager();
                }
            }
        }
        return sInstance;
    }

    public DeviceAdapterData getDeviceAdapterData() {
        return mDeviceAdapterData;
    }

    public void setDeviceAdapterData(DeviceAdapterData deviceAdapterData) {
        this.mDeviceAdapterData = deviceAdapterData;
    }

    public ServerUserInfo getServerUserInfo() {
        return mServerUserInfo;
    }

    /**
     * Passing null clears the profile just like resetUserInfo; only a non-null value is logged.
     */
    public void setServerUserInfo(ServerUserInfo serverUserInfo) {
        this.mServerUserInfo = serverUserInfo;
        if (serverUserInfo != null) {
            Logger.logInfo(TAG, "set token");
        }
    }

    /**
     * Returns an empty string, not null, when no profile is set, so callers can concatenate it
     * directly.
     */
    public String getToken() {
        if (mServerUserInfo != null) {
            return mServerUserInfo.getToken();
        }
        return "";
    }

    /**
     * Falls back to the fixed date "1993-10-10" both when there is no profile and when the stored
     * birthday is null or empty.
     */
    public String getBirth() {
        if (mServerUserInfo != null) {
            String birth = mServerUserInfo.getBirthday();
            if (birth != null && !birth.isEmpty()) {
                return birth;
            }
        }
        return "1993-10-10";
    }

    /**
     * Returns -1 without a profile. getDialDirFile uses this value as a folder name, so with no
     * user the dial folders resolve under "-1".
     */
    public int getUid() {
        if (mServerUserInfo != null) {
            return mServerUserInfo.getUid();
        }
        return -1;
    }


    /**
     * A missing profile counts as anonymous; otherwise only login type 6 does.
     */
    public boolean isAnonymous() {
        if (mServerUserInfo == null) {
            return true;
        }
        return mServerUserInfo.getLoginType() == 6;
    }

    public int getGander() {
        if (mServerUserInfo != null) {
            return mServerUserInfo.getGender();
        }
        return 0;
    }

    /**
     * Defaults to 60 when no profile is set; getWeight2 has its own separate default of 60000.
     */
    public float getWeight() {

        if (mServerUserInfo != null) {
            return mServerUserInfo.getWeight();
        }
        return 60f;
    }

    public int getWeight2() {
        if (mServerUserInfo != null) {
            return mServerUserInfo.getWeight2();
        }
        return 60000;
    }

    /**
     * Uses the localized nickname resource both when no profile is set and when the stored name is
     * null or empty, so the result is never empty.
     */
    public String getName() {
        if (mServerUserInfo != null) {
            if (TextUtils.isEmpty(mServerUserInfo.getName())) {
                return MyApp.getInstance().getApplicationContext().getString(R.string.string_nick_name);
            }
            return mServerUserInfo.getName();
        }
        return MyApp.getInstance().getApplicationContext().getString(R.string.string_nick_name);
    }

    public String getEmail() {
        if (mServerUserInfo != null) {
            return mServerUserInfo.getEmail();
        }
        return "";
    }

    public String getHeadImage() {
        if (mServerUserInfo != null) {
            return mServerUserInfo.getHeadImage();
        }
        return "";
    }

    public int getHeight() {
        if (mServerUserInfo != null) {
            return mServerUserInfo.getHeight();
        }
        return 170;
    }

    /**
     * Clears only the in-memory profile. Preferences are untouched, and clearAccountData must run
     * before this, or its login-type check and uid-based folder lookup see no user.
     */
    public void resetUserInfo() {
        this.mServerUserInfo = null;
    }

    public void resetDeviceAdapterData() {
        this.mDeviceAdapterData = null;
    }

    /**
     * Blanks account and device preferences in one editor commit, applied asynchronously. It then
     * runs the shared device cleanup, signs out of Google when needed and clears the track cache.
     * The in-memory profile is deliberately left alone here.
     */
    public void clearAccountData() {
        MyApp mContext = MyApp.getInstance();
        SPUtils.getUserEditor(mContext)
                .putBoolean("bind_device", false)
                .putString(SPUtils.userInfoKey, "")
                .putString("deviceName", "")
                .putString("mac", "")
                .putInt("battery", 0)
                .putString("amz_shop_id", "")
                .putString("amz_merchant_id", "")
                .putString("amz_banners", "[]")
                .putString("weather_day", "")
                .putString("weather_info", "")
                .putString("wechat_code", "")
                .putString("qq_access_token", "")
                .putString("google_id", "")
                .putString("bind_device_server_sessionkey", "")
                .putString("ra_firmware_cu", "")
                .putString("ra_dial", "")
                .putString("step_updateTimes", "")
                .putLong("step_updateTimes2", 0L)
                .putString("sleep_updateTimes", "")
                .putLong("sleep_updateTimes2", 0L)
                .putString("temperature_updateTimes", "")
                .putLong("temperature_updateTimes2", 0L)
                .putString("heart_updateTimes", "")
                .putLong("heart_updateTimes2", 0L)
                .putString("blood_updateTimes", "")
                .putLong("blood_updateTimes2", 0L)
                .putString("oxygen_updateTimes", "")
                .putLong("oxygen_updateTimes2", 0L)
                .putString("sport_updateTimes", "")
                .putLong("sport_updateTimes2", 0L)
                .putString("menstrual_recent_day", "")
                .putInt("menstrual_period_duration", 0)
                .putInt("menstrual_interval_duration", 0)
                .putString("strava_oauth", "")
                .putInt("replay_num", 0)
                .apply();
        // Runs after the preference commit, while mServerUserInfo is still set, so the dial
        // folders it queues for deletion belong to the current uid.
        clearPublicDeviceData(mContext);
        // Read through the singleton rather than the field; both refer to the same instance, so
        // the value is the profile that is still in memory.
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        if (serverUserInfo != null && serverUserInfo.getLoginType() == 7) {
            //If use google login .
            GoogleSignInOptions signInOptions =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestId()
                            .build();
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(mContext, signInOptions);
            // The sign-out result is not awaited; the listener only logs, and the rest of the
            // clear continues immediately.
            googleSignInClient.signOut().addOnCompleteListener(task -> Logger.logMessage("google sign out success"));
        }
        TrackManager.getInstance().clearCache();
    }

    /**
     * Shared by both clear methods. It drops the in-memory adapter data, resets the weekly sync
     * flag, wipes the firmware preference file and resets OTA, Alexa, network-sharing, GPS sport,
     * weather timestamp, ad and auth preferences. It then queues dial and cache deletion.
     */
    private void clearPublicDeviceData(MyApp mContext) {
        // After this, getExtObj returns null, so every ext-driven capability query reports
        // unsupported until new adapter data is set.
        UserOperationManager.get().resetDeviceAdapterData();
        HealthSyncManager.getInstance().resetWeekFlag();
        SPUtils.clearSharedPreferences(mContext, "FIRMWARE_INFO");

        //ota 升级模式.
        SPUtils.putUserValue(mContext, "dfu_mode", false);
        SPUtils.putUserValue(mContext, "dfu_mode_dial", false);
        SPUtils.putUserValue(mContext, "ALEXA_TOKEN", "");
        SPUtils.putUserValue(mContext, "ALEXA_LOGIN", false);
        SPUtils.putUserValue(mContext, "dfu_mode", false);
        SPUtils.putUserValue(mContext, "dfu_mode_dial", false);
        //Personal network sharing identification.
        SPUtils.removeUserValue(mContext, SPUtils.networkSharingSpName);
        SPUtils.removeUserValue(mContext, SPUtils.networkSharingMacKey);
        SPUtils.putUserValue(mContext, "gps_sport_id", 0L);
        SPUtils.putUserValue(mContext, "weather_timestamp", 0L);
        SPUtils.putUserValue(mContext, "device_appRemoveAd", false);
        SPUtils.putUserValue(mContext, SPUtils.hxAuthCodeKey, "");

        //clear transfer
        FileTransferManager.getInstance().setSkipVerify(false);
        //clear notification.
        boolean isFirstObtain = (boolean) SPUtils.getUserPreference(mContext, SPUtils.firstObtainNotifyKey, false);
        if (isFirstObtain) {
            SPUtils.putUserValue(mContext, SPUtils.firstObtainNotifyKey, false);
            NotificationAppListManager.getInstance().resetAppList();
        }

        // Database and file deletion run on the thread pool, so they may finish after this method
        // returns. The dial folders are resolved through getUid before the task is queued, so a
        // later profile reset does not change which folders are deleted.
        final File dialDir = getDialDirFile(mContext);
        // Both getters also create the folder if it is missing, so resolving a folder just to
        // delete it may briefly create it first.
        final File dialAlbumDir = getDialAlbumDirFile(mContext);
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // 清空表.
                AppDatabase.getInstance(mContext).watchFaceDao().deleteAll();
                FileUtils.deleteDir(dialDir);
                FileUtils.deleteDir(dialAlbumDir);
                FileUtils.deleteFile(CacheDirUtils.getCacheDir(mContext));
                SPUtils.clearSharedPreferences(mContext, "dail");
            }
        });
    }

    /**
     * Unbinds only the device. Unlike clearAccountData it keeps the login, weather, Amazon and
     * sync-time preferences and does no Google sign-out, but it shares the same device cleanup.
     */
    public void clearDeviceData() {
        MyApp mContext = MyApp.getInstance();
        SPUtils.getUserEditor(mContext)
                .putBoolean("bind_device", false)
                .putString("deviceName", "")
                .putString("mac", "")
                .putInt("battery", 0)
                .putString("bind_device_server_sessionkey", "")
                .putString("ra_firmware_cu", "")
                .putString("ra_dial", "")
                .apply();
        clearPublicDeviceData(mContext);
    }

    /**
     * Reads the persisted MAC, which both clear methods blank; an empty result means no device is
     * bound.
     */
    public String getMac() {
        return (String) SPUtils.getUserPreference(MyApp.getInstance().getApplicationContext(), "mac", "");
    }

    public List<MusicList> getMusicLists() {
        return musicLists;
    }

    public void setMusicLists(List<MusicList> mMusicLists) {
        this.musicLists = mMusicLists;
    }

    public int getMusicCount() {
        return musicCount;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    public VipTotal getVipTotal() {
        return vipTotal;
    }

    public void setVipTotal(VipTotal vipTotal) {
        this.vipTotal = vipTotal;
    }

    /**
     * True only when the watch-face membership exists and its type is exactly 1; any other type
     * reports non-member.
     */
    public boolean isDialVip() {
        if (vipTotal == null) {
            return false;
        }
        if (vipTotal.getWatchFaceMember() == null) {
            return false;
        }
        return vipTotal.getWatchFaceMember().getMembershipType() == 1;
    }

    public boolean isUserEnterCamera() {
        return isUserEnterCamera;
    }

    public void setUserEnterCamera(boolean userEnterCamera) {
        isUserEnterCamera = userEnterCamera;
    }

    /**
     * Same rule as isDialVip, applied to the app membership entry.
     */
    public boolean isVip() {
        if (vipTotal == null) {
            return false;
        }
        if (vipTotal.getAppMember() == null) {
            return false;
        }
        return vipTotal.getAppMember().getMembershipType() == 1;
    }

    public boolean isGameVip() {
        if (vipTotal == null) {
            return false;
        }
        if (vipTotal.getGameMember() == null) {
            return false;
        }
        return vipTotal.getGameMember().getMembershipType() == 1;
    }

    /**
     * Unlike isGameVip, returns the raw membership type; 0 stands for both missing totals and a
     * missing game membership.
     */
    public int getGameVipType() {
        if (vipTotal == null) {
            return 0;
        }
        if (vipTotal.getGameMember() == null) {
            return 0;
        }
        return vipTotal.getGameMember().getMembershipType();
    }

    public int getGameID() {
        return gameID;
    }

    public void setGameID(int gameID) {
        this.gameID = gameID;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public AppConfigData getAppConfigData() {
        return appConfigData;
    }

    /**
     * Also replaces adTotalConfig by parsing the ad config JSON with Gson, but only when that
     * string is non-empty. An empty string leaves any earlier ad config in place rather than
     * clearing it.
     */
    public void setAppConfigData(AppConfigData appConfigData) {
        this.appConfigData = appConfigData;
        String adConfigStr = appConfigData.getAdConfig();
        if (!TextUtils.isEmpty(adConfigStr)) {
            AdTotalConfig mAdTotalConfig = new Gson().fromJson(adConfigStr, AdTotalConfig.class);
            setAdTotalConfig(mAdTotalConfig);
        }
    }

    public NotifyData getNotifyData() {
        return notifyData;
    }

    public void setNotifyData(NotifyData notifyData) {
        this.notifyData = notifyData;
    }


    public int getReplayNum() {
        return replayNum;
    }

    public void setReplayNum(int replayNum) {
        this.replayNum = replayNum;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
    }

    public boolean isSupportStore() {
        return supportStore;
    }

    public void setSupportStore(boolean supportStore) {
        this.supportStore = supportStore;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    /**
     * Both ids must parse to positive values. A missing or unparseable id yields -1, so for
     * example shop "123" with an empty merchant id reports false.
     */
    public boolean isAmazon() {
        long shopId = getAmazonShopId();
        long merchantId = getAmazonMerchantId();
        return shopId > 0 && merchantId > 0;
    }

    /**
     * Resolves <external Pictures dir>/<uid>/dail and creates it if needed. For example, uid 42
     * gives .../42/dail, and no profile gives .../-1/dail.
     */
    @NonNull
    private File getDialDirFile(Context context) {
        File picDir = FileUtils.getExternalDir(context, Environment.DIRECTORY_PICTURES, String.valueOf(get().getUid()));
        File dailDir = new File(picDir, "dail");
        FileUtils.createDir(dailDir);
        return dailDir;
    }

    /**
     * Same layout as getDialDirFile but with the "dailAlbum" subfolder, so both folders sit side
     * by side under the same uid folder.
     */
    @NonNull
    private File getDialAlbumDirFile(Context context) {
        File picDir = FileUtils.getExternalDir(context, Environment.DIRECTORY_PICTURES, String.valueOf(get().getUid()));
        File dailDir = new File(picDir, "dailAlbum");
        FileUtils.createDir(dailDir);
        return dailDir;
    }

    /**
     * Stored as a string preference; both an empty value and any parse failure map to -1, which
     * isAmazon treats as absent.
     */
    public long getAmazonShopId() {
        String shopId = (String) SPUtils.getUserPreference(MyApp.getInstance().getApplicationContext(), "amz_shop_id", "");
        if (shopId == null || "".equals(shopId)) {
            return -1;
        }
        try {
            return Long.parseLong(shopId);
        } catch (Exception e) {
            Logger.logTagged(TAG, "get AmazonShopId error");
            return -1;
        }
    }

    public boolean getAmazonBindEmail() {
        Boolean email_clicked = (Boolean) SPUtils.getUserPreference(MyApp.getInstance().getApplicationContext(), "amz_bind_email", false);
        return email_clicked != null && email_clicked;
    }

    public boolean getAmazonBindEmailClicked() {
        Boolean email_bind_clicked = (Boolean) SPUtils.getUserPreference(MyApp.getInstance().getApplicationContext(), "amz_email_clicked", false);
        return email_bind_clicked != null && email_bind_clicked;
    }

    public long getAmazonMerchantId() {
        String merchantId = (String) SPUtils.getUserPreference(MyApp.getInstance().getApplicationContext(), "amz_merchant_id", "");
        if (merchantId == null || "".equals(merchantId)) {
            return -1;
        }
        try {
            return Long.parseLong(merchantId);
        } catch (Exception e) {
            Logger.logTagged(TAG, "get getAmazonMerchantId error");
            return -1;
        }
    }

    /**
     * Parses the stored banner JSON and then filters out comment banners. In Chinese every comment
     * banner is removed. Otherwise comment banners are removed once this device's click counter
     * reaches 10: with 9 clicks they stay, with 10 they go. Non-comment banners are always kept.
     */
    public List<AmazonBanner> getAmazonBanners() {
        String language = LanguageUtils.getLanguage();
        String banners = (String) SPUtils.getUserPreference(MyApp.getInstance().getApplicationContext(), "amz_banners", "[]");
        if (banners == null || "".equals(banners)) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        List<AmazonBanner> list = gson.fromJson(banners, new TypeToken<List<AmazonBanner>>() {
        }.getType());

        // An empty parsed list is returned as is, before any MAC check, so a device-less user with
        // no banners gets the list Gson produced.
        if (list == null || list.size() == 0) {
            return list;
        }

        // Without a bound MAC there is no per-device click counter to check, so no banners are
        // shown at all, not even non-comment ones.
        String mac = getMac();
        if (mac == null || "".equals(mac)) {
            return new ArrayList<>();
        }

        // The click counter key includes the MAC, so each bound device keeps its own count.
        int click = SPUtils.getUserInt(MyApp.getInstance().getApplicationContext(), "amz_banner_click" + mac, 0);
        Iterator<AmazonBanner> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isComment()) {
                if ("zh".equals(language)) { //中文不能有评论.
                    iterator.remove();
                    continue;
                }
                if (click >= 10) { //点击够了也删掉.
                    iterator.remove();
                }
            }
        }
        return list;
    }

    /**
     * Returns null, not an empty list, when there is no ext data or no "appMarket" array. Entries
     * missing any of id, number or file are skipped silently.
     */
    public List<AppMarket> getAppMarket() {
        JsonObject extObj = getExtObj();
        if (extObj == null) {
            return null;
        }
        JsonArray appMarketArr = extObj.getAsJsonArray("appMarket");
        if (appMarketArr == null || appMarketArr.size() == 0) {
            return null;
        }
        List<AppMarket> apps = new ArrayList<>();
        for (int i = 0; i < appMarketArr.size(); i++) {
            JsonObject obj = appMarketArr.get(i).getAsJsonObject();
            JsonElement idEl = obj.get("id");
            JsonElement numberEl = obj.get("number");
            JsonElement fileEl = obj.get("file");
            if (idEl != null && numberEl != null && fileEl != null) {
                apps.add(new AppMarket(idEl.getAsInt(), numberEl.getAsInt(), fileEl.getAsString()));
            }
        }
        return apps;
    }

    /**
     * Any failure while reading hid.enable, including a missing "hid" object or a non-boolean
     * value, is caught and reported as unsupported.
     */
    public boolean isSupportHidBleConnect() {
        JsonObject extObj = getExtObj();
        if (extObj == null) {
            return false;
        }
        JsonObject hid = extObj.getAsJsonObject("hid");
        try {
            boolean enable = hid.get("enable").getAsBoolean();
            return enable;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same pattern as isSupportHidBleConnect, applied to the "audio" object.
     */
    public boolean isSupportAudioBleConnect() {
        JsonObject extObj = getExtObj();
        if (extObj == null) {
            return false;
        }
        JsonObject audio = extObj.getAsJsonObject("audio");
        try {
            boolean enable = audio.get("enable").getAsBoolean();
            return enable;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads a flag straight from the adapter data rather than from ext JSON; a missing device
     * counts as unsupported.
     */
    public boolean isRideCode() {
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData == null) {
            return false;
        }
        return deviceAdapterData.getRideCode();
    }

    /**
     * Returns null unless "gpsSportImage" exists and has all of enable, width and height. A
     * present but disabled entry is still returned, so check isEnable or use
     * isGpsSportImageEnable.
     */
    public GpsSportImage getGpsSportImage() {
        JsonObject extObj = getExtObj();
        if (extObj == null) {
            return null;
        }
        JsonObject image = extObj.getAsJsonObject("gpsSportImage");
        if (image == null) {
            return null;
        }

        JsonElement enableEl = image.get("enable");
        JsonElement widthEl = image.get("width");
        JsonElement heightEl = image.get("height");

        if (enableEl == null || widthEl == null || heightEl == null) {
            return null;
        }

        GpsSportImage gpsSportImage = new GpsSportImage();
        gpsSportImage.setEnable(enableEl.getAsBoolean());
        gpsSportImage.setWidth(widthEl.getAsInt());
        gpsSportImage.setHeight(heightEl.getAsInt());
        return gpsSportImage;
    }

    public boolean isGpsSportImageEnable() {
        GpsSportImage gpsSportImage = getGpsSportImage();
        return gpsSportImage != null && gpsSportImage.isEnable();
    }

    /**
     * Never returns null: missing ext data or a missing array both give an empty list. Entries
     * lacking pointer or image are skipped.
     */
    public List<CustomWatchFace> getCustomWatchFace() {
        List<CustomWatchFace> customWatchFaces = new ArrayList<>();
        JsonObject extObj = getExtObj();
        if (extObj == null) {
            return customWatchFaces;
        }
        JsonArray customWatch = extObj.getAsJsonArray("customWatchFace");
        if (customWatch == null || customWatch.size() == 0) {
            return customWatchFaces;
        }

        for (int i = 0; i < customWatch.size(); i++) {
            JsonObject idObj = customWatch.get(i).getAsJsonObject();
            JsonElement pointerEl = idObj.get("pointer");
            JsonElement imageEl = idObj.get("image");
            if (pointerEl == null || imageEl == null) {
                continue;
            }

            customWatchFaces.add(new CustomWatchFace(pointerEl.getAsInt(), imageEl.getAsString()));
        }
        return customWatchFaces;
    }

    /**
     * Like getGpsSportImage, it needs all three fields, but it does not drop a disabled entry;
     * callers must check the enable flag themselves.
     */
    public AtkDial getAtkDial() {
        JsonObject extObj = getExtObj();
        if (extObj == null) {
            return null;
        }
        JsonObject atkDialObj = extObj.getAsJsonObject("atkDial");
        if (atkDialObj == null) {
            return null;
        }
        JsonElement enableEl = atkDialObj.get("enable");
        JsonElement startAddrEl = atkDialObj.get("startAddr");
        JsonElement endAddrEl = atkDialObj.get("endAddr");

        if (enableEl == null || startAddrEl == null || endAddrEl == null) {
            return null;
        }
        AtkDial atkDial = new AtkDial();
        atkDial.setEnable(enableEl.getAsBoolean());
        atkDial.setStartAddr(startAddrEl.getAsInt());
        atkDial.setEndAddr(endAddrEl.getAsInt());
        return atkDial;
    }

    /**
     * Re-parses the ext JSON on every call and keeps no cache. The result therefore always
     * reflects the adapter data currently set, at the cost of a parse per query.
     */
    private JsonObject getExtObj() {
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData == null) {
            return null;
        }
        String ext = deviceAdapterData.getExt();
        if (ext == null || "".equals(ext)) {
            return null;
        }
        return new JsonParser().parse(ext).getAsJsonObject();
    }

    /**
     * Requires a non-empty "list" array plus width, height and maxPacketSize, otherwise returns
     * null. A missing type defaults to "square". The start and end addresses are set only when
     * both are present, so a lone startAddr is ignored.
     */
    public QRCodeSetting getQRCodeSetting() {
        JsonObject extObj = getExtObj();
        if (extObj == null) {
            return null;
        }
        JsonObject qrCodeObj = extObj.getAsJsonObject("qrCode");
        if (qrCodeObj == null) {
            return null;
        }
        QRCodeSetting qrCodeSetting = new QRCodeSetting();
        JsonArray listArray = qrCodeObj.getAsJsonArray("list");
        if (listArray == null || listArray.size() <= 0) {
            return null;
        }

        List<Integer> list = new ArrayList<>(listArray.size());
        for (int i = 0; i < listArray.size(); i++) {
            list.add(listArray.get(i).getAsInt());
        }
        qrCodeSetting.setList(list);

        JsonElement typeEl = qrCodeObj.get("type");
        JsonElement widthEl = qrCodeObj.get("width");
        JsonElement heightEl = qrCodeObj.get("height");
        JsonElement maxPacketSizeEl = qrCodeObj.get("maxPacketSize");

        if (widthEl == null || heightEl == null || maxPacketSizeEl == null) {
            return null;
        }
        qrCodeSetting.setType(typeEl == null ? "square" : typeEl.getAsString());
        qrCodeSetting.setWidth(widthEl.getAsInt());
        qrCodeSetting.setHeight(heightEl.getAsInt());
        qrCodeSetting.setMaxPacketSize(maxPacketSizeEl.getAsInt());

        JsonElement startAddrEl = qrCodeObj.get("startAddr");
        JsonElement endAddrEl = qrCodeObj.get("endAddr");
        if (startAddrEl != null && endAddrEl != null) {
            qrCodeSetting.setStartAddr(startAddrEl.getAsInt());
            qrCodeSetting.setEndAddr(endAddrEl.getAsInt());
        }
        return qrCodeSetting;
    }

    public boolean needRequest(Context context, String fileName, int time) {
        return true;
    }

    /**
     * Needs enable, width, height, type, corners and dial to be present. It also rejects the entry
     * when it is disabled, when width or height is 0, or when type or dial is empty; for example
     * width 0 returns null even with enable true.
     */
    public WatchInfo getWatchInfo() {
        JsonObject extObj = getExtObj();
        if (extObj == null) {
            return null;
        }
        JsonObject watchObj = extObj.getAsJsonObject("watch");
        if (watchObj == null) {
            return null;
        }

        JsonElement enableEl = watchObj.get("enable");
        JsonElement widthEl = watchObj.get("width");
        JsonElement heightEl = watchObj.get("height");
        JsonElement typeEl = watchObj.get("type");
        JsonElement cornersEl = watchObj.get("corners");
        JsonElement dialEl = watchObj.get("dial");
        JsonElement dialProEl = watchObj.get("dialPro");

        if (enableEl == null || widthEl == null || heightEl == null || typeEl == null || cornersEl == null || dialEl == null) {
            return null;
        }

        boolean enable = enableEl.getAsBoolean();
        int width = widthEl.getAsInt();
        int height = heightEl.getAsInt();
        String type = typeEl.getAsString();
        int corners = cornersEl.getAsInt();
        String dial = dialEl.getAsString();
        if (!enable || width == 0 || height == 0 || "".equals(type) || "".equals(dial)) {
            return null;
        }

        WatchInfo watchInfo = new WatchInfo(width, height, type, corners, dial);
        // dialPro is optional. Any parse error in it is swallowed and leaves dialPro unset, while
        // the rest of the watch info is still returned.
        try {
            if (dialProEl != null) {
                JsonArray dialPros = dialProEl.getAsJsonArray();
                if (dialPros.size() > 0) {
                    String[] dialProArr = new String[dialPros.size()];
                    for (int i = 0; i < dialPros.size(); i++) {
                        dialProArr[i] = dialPros.get(i).getAsString();
                    }
                    watchInfo.setDialPro(dialProArr);
                }
            }
        } catch (Exception e) {
        }

        return watchInfo;
    }

    /**
     * Gives weather only when the bound device supports forecasts and a cached "weather_info" JSON
     * exists. clearAccountData blanks that cache, so the result is null after an account clear.
     */
    public HeWeatherBean getHeWeather(Context context) {
        DeviceAdapterData deviceAdapterData = getDeviceAdapterData();
        if (deviceAdapterData == null) {
            return null;
        }
        if (!deviceAdapterData.getWeatherForecast()) {
            return null;
        }
        String weatherInfo = (String) SPUtils.getUserPreference(context, "weather_info", "");
        if (TextUtils.isEmpty(weatherInfo)) {
            return null;
        }
        return new Gson().fromJson(weatherInfo, HeWeatherBean.class);
    }

    public AutoPlay getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(AutoPlay autoPlay) {
        this.autoPlay = autoPlay;
    }

    public AdTotalConfig getAdTotalConfig() {
        return adTotalConfig;
    }

    public void setAdTotalConfig(AdTotalConfig adTotalConfig) {
        this.adTotalConfig = adTotalConfig;
    }

    /**
     * Returns null rather than an empty array when "appStore" is missing or empty; otherwise it
     * returns the entries in their JSON order as ints.
     */
    public int[] getAppStore() {
        JsonObject extObj = getExtObj();
        if (extObj == null) {
            return null;
        }
        JsonArray appStores = extObj.getAsJsonArray("appStore");
        if (appStores == null || appStores.size() == 0) {
            return null;
        }
        int[] ints = new int[appStores.size()];
        for (int i = 0; i < appStores.size(); i++) {
            ints[i] = appStores.get(i).getAsInt();
        }
        return ints;
    }
}
