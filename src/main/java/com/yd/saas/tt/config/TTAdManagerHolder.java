/*
 * Sets up and starts the TT ad SDK once per process, and pulls ad material JSON out of SDK ad
 * objects by reflection. init and preInit compare the requested app id with the one cached under
 * "tId" in SPUtil and save the direct-download network setting. They reach doInit only when the id
 * is known and unchanged; doInit runs TTAdSdk.init and start with the buildConfig result, then
 * pushes the personalization flag. The static fields are shared by every instance, so the state
 * left by one init call decides later ones. parseAdMaterialData walks an ad's fields to an SDK
 * core object and returns the first matching JSON from its parameterless JSONObject methods, or a
 * shared empty result.
 */
package com.yd.saas.tt.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.yd.saas.base.adapter.AdapterPreInitialize;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.base.interfaces.AdMaterial;
import com.yd.saas.common.util.ReflectUtils;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.common.util.feature.joor.Reflect;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.config.utils.OaidUtils;
import com.yd.saas.config.utils.SPUtil;
import com.yd.spi.SPI;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

@SPI(AdapterPreInitialize.class)
@SuppressWarnings("ALL")
public class TTAdManagerHolder implements AdapterPreInitialize {

    /**
     * Starts empty so that the first init call falls back to the id cached under "tId"; after that
     * it holds the id in use.
     */
    private static String tAppId = "";
    /**
     * Null means the stored setting has not been read yet, while an empty string means it was read
     * and nothing was stored. Both accessors load it lazily from "tDNType".
     */
    private static String tDNType;
    /**
     * Set after a successful doInit, and also when CSJ initialization is switched off in
     * DeviceUtil; get() returns null until then.
     */
    private static boolean isInit;
    /**
     * Set when a new non-empty id replaces an already known one. Nothing in this class clears it,
     * so every later init call that reaches the id check returns false.
     */
    private static boolean isChange;
    /**
     * Starts at 1 and is forced to 0 when personalization is off; updateData sends it as the
     * personal_ads_type value.
     */
    private static int personalTypeValue = 1;

    /**
     * Sentinel passed by the two-argument init so that setDownloadNetworkType leaves the stored
     * network setting untouched.
     */
    private final String
            NODOWNLOADNETWORKTYPE = "NODOWNLOADNETWORKTYPE";

    /**
     * The custom controller answers the SDK's device-data queries from the DeviceUtil switches.
     * directDownloadNetworkType receives the parsed stored setting, which is null when a 0 entry
     * is present.
     */
    private TTAdConfig buildConfig(String tAppId) {
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(tAppId)
                .appName(DeviceUtil.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(LogcatUtil.isDebug)
                .directDownloadNetworkType(getDownloadNetworkType())//允许直接下载的网络状态集合
                .customController(new TTCustomController() {
                    // Wi-Fi state access is denied whenever MAC use is disabled; otherwise the SDK
                    // default applies.
                    @Override
                    public boolean isCanUseWifiState() {
                        if (!DeviceUtil.isCanUseMac) {
                            return false;
                        }
                        return super.isCanUseWifiState();
                    }

                    @Override
                    public String getMacAddress() {
                        if (!DeviceUtil.isCanUseMac) {
                            return DeviceUtil.getMacAddress();
                        }
                        return super.getMacAddress();
                    }

                    // All three switches must be on: turning off any one of Android id, IMEI or
                    // IMSI denies phone state.
                    @Override
                    public boolean isCanUsePhoneState() {
                        if (!DeviceUtil.isCanUseAndroid
                                || !DeviceUtil.isCanUseIMEI
                                || !DeviceUtil.isCanUseIMSI) {
                            return false;
                        }
                        return super.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevImei() {
                        if (!DeviceUtil.isCanUseIMEI) {
                            return DeviceUtil.getImei();
                        }
                        return super.getDevImei();
                    }

                    // OAID is always taken from OaidUtils, whatever the DeviceUtil switches say.
                    @Override
                    public String getDevOaid() {
                        return OaidUtils.getOaid();
                    }

                    @Override
                    @Nullable
                    public String getAndroidId() {
                        if (!DeviceUtil.isCanUseAndroid) {
                            return DeviceUtil.getAndroidID();
                        }
                        return super.getAndroidId();
                    }

                    // Location is denied when its switch is off; otherwise the SDK default
                    // applies.
                    @Override
                    public boolean isCanUseLocation() {
                        if (!DeviceUtil.isCanUseLocation) {
                            return false;
                        }
                        return super.isCanUseLocation();
                    }

                    @Override
                    public LocationProvider getTTLocation() {
                        return super.getTTLocation();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return super.isCanUseWriteExternal();
                    }

                    // The answer comes straight from the app-install collection switch.
                    @Override
                    public boolean alist() {
                        return DeviceUtil.enableCollectAppInstallStatus;
                    }
                });
        // useMediation is invoked by name through ReflectUtils with TRUE rather than called
        // directly on the builder.
        ReflectUtils.callMethodByName(builder, "useMediation", Boolean.TRUE);
        return builder.build();
    }

    /**
     * Tests the value the Reflect currently holds, not a declared type, so a field declared as a
     * supertype but holding a Bridge passes.
     */
    public static boolean holdsBridge(Reflect reflect) {
        return reflect.get() instanceof Bridge;
    }

    public static boolean holdsBridgeValue(Reflect reflect) {
        return reflect.get() instanceof Bridge;
    }

    /**
     * Compares the full class name of the declared type. For example, a field of type
     * com.bytedance.msdk.api.X passes for the prefix "com.bytedance.msdk.api.".
     */
    public static boolean hasTypeNamePrefix(final String packagePreFix, final Field field) {
        return field.getType().getName()
                .startsWith(packagePreFix);
    }

    /**
     * The declared return type must be exactly JSONObject and the method must take no arguments; a
     * method declared to return a JSONObject subclass is not selected.
     */
    public static boolean returnsJsonWithoutParams(Method m) {
        return m.getReturnType() == JSONObject.class && m.getParameterTypes().length == 0;
    }

    public static BiddingResult bindTTbiddingResult(TTClientBidding ttBridingCall) {
        // A null bidding object turns every result into a no-op. Otherwise the own price is always
        // set first. A loss reports the winning price with reason "102" and the competitor name
        // from getBidAdvName.
        return (iswin, price, winprice, adv) -> {
            if (ttBridingCall == null) {
                return;
            }
            ttBridingCall.setPrice((double) price);
            if (iswin) {
                ttBridingCall.win((double) winprice);
            } else {
                ttBridingCall.loss((double) winprice, "102", getBidAdvName(adv));
            }
        };
    }

    /**
     * The value under "price" is cast to Integer, so a price stored as another number type throws
     * ClassCastException instead of being converted.
     */
    public static Integer getTTC2SBidECPM(Map<String, Object> extras) {
        return Optional.ofNullable(extras)
                .map(it -> (Integer) it.get("price"))
                .orElse(0);
    }

    /**
     * Callers must handle null. isInit can also be true when CSJ initialization was disabled and
     * the SDK was never started.
     */
    public static TTAdManager get() {
        return !isInit ? null : TTAdSdk.getAdManager();
    }

    /**
     * This helper, isBridgeTypedField and isBridgeField all run the same declared-type check; they
     * are used at different steps of the field walk in parseAdMaterialData.
     */
    public static boolean isBridgeFieldType(final Field field) {
        return Bridge.class.isAssignableFrom(field.getType());
    }

    public static boolean isBridgeTypedField(final Field field) {
        return Bridge.class.isAssignableFrom(field.getType());
    }

    public static boolean isBridgeField(final Field field) {
        return Bridge.class.isAssignableFrom(field.getType());
    }

    /**
     * Matches fields declared as TTClientBidding or a subtype of it.
     */
    public static boolean isBiddingField(final Field field) {
        return TTClientBidding.class.isAssignableFrom(field.getType());
    }

    private static AdMaterial.AdMaterialData TT_EMPTY_AdMaterialData;
    private static final String PACKAGE_OPENADSDK_CORE = "com.bytedance.sdk.openadsdk.core.";
    private static final String PACKAGE_NAME_REGEX = "^com\\.bytedance\\.sdk\\.openadsdk\\.core\\.[a-zA-Z]+\\.[a-zA-Z]+$";

    /**
     * A field passes only if its declared type is a non-primitive class whose direct superclass is
     * Object and whose name is the core package plus exactly two more segments. Interfaces fail
     * because their superclass is null.
     */
    public static boolean isCoreClassField(Field field) {
        final Class<?> type = field.getType();
        if (type.isPrimitive()) {
            return false;
        }
        if (type.getSuperclass() != Object.class) {
            return false;
        }
        String name = type.getName();
        // The cheap prefix test rejects most types before any regex work.
        if (!name.startsWith(PACKAGE_OPENADSDK_CORE)) {
            return false;
        }
        // 使用正则表达式检查是否为指定格式的包名
        Pattern pattern = Pattern.compile(PACKAGE_NAME_REGEX);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    /**
     * Takes the first field of the ad whose type passes isCoreClassField, then the methods on it
     * chosen by returnsJsonWithoutParams. Any reflection failure is printed and becomes null,
     * which parseAdMaterial treats as no material.
     */
    private static List<Reflect> handleMaterialMethod(Reflect ad) {
        try {
            return ad
                    .findFirstField(TTAdManagerHolder::isCoreClassField)
                    .filterMethod(
                            TTAdManagerHolder::returnsJsonWithoutParams,
                            null
                    );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Scans the selected results in order and accepts the first JSONObject that carries all three
     * marker keys.
     */
    private static AdMaterial.AdMaterialData parseAdMaterial(Reflect ad) {
        if (ad != null) {
            try {
                List<Reflect> list = handleMaterialMethod(ad);
                if (list != null) {
                    for (Reflect jsonMap : list) {
                        Object jsonObj = jsonMap.get();
                        if (jsonObj instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject) jsonObj;
                            String json = jsonObject.toString();
                            // This is a substring test on the serialized text, so a key name that
                            // only appears inside a value also counts.
                            if (!json.contains("ad_rec_stamp")
                                    || !json.contains("title")
                                    || !json.contains("s_sig_ts")) {
                                continue;
                            }
                            // The first qualifying JSON wins and later results are not examined.
                            return AdMaterial.AdMaterialData.create(1, "6.4.1.6", json);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for a null ad, when no JSON qualifies, or after any exception, so callers always
        // get a non-null result.
        return createEmpty();
    }

    private static AdMaterial.AdMaterialData createEmpty() {
        // Created lazily with an empty JSON string, then the same instance is returned every time.
        if (TT_EMPTY_AdMaterialData == null) {
            TT_EMPTY_AdMaterialData = AdMaterial.AdMaterialData.create(1, "6.4.1.6", "");
        }
        return TT_EMPTY_AdMaterialData;
    }

    private static final String PACKAGE_GROMORE = "com.bytedance.sdk.gromore.";
    private static final String PACKAGE_GROMORE_AD_API = "com.bytedance.msdk.api.";
    private static final String PACKAGE_GROMORE_AD_MANAGER = "com.bytedance.msdk.core.admanager.";

    /**
     * Any exception along the walk is printed and turns into the shared empty result.
     */
    public static AdMaterial.AdMaterialData parseAdMaterialData(Object ad, boolean isGro) {
        if (ad == null) {
            return createEmpty();
        }
        try {
            Reflect object = Reflect.on(ad).findFirstField(TTAdManagerHolder::isBridgeFieldType);
            // Only ads whose first Bridge field has a type in the gromore package take the deeper
            // walk; other ads are parsed from that field directly.
            if (object.type().getName()
                    .startsWith(PACKAGE_GROMORE)) {
                // isGro decides which of the two prefixes marks the next field to follow.
                String pre = isGro ? PACKAGE_GROMORE_AD_API : PACKAGE_GROMORE_AD_MANAGER;
                // Each step moves to the first field matching its predicate, in the fixed order:
                // prefix type, Bridge value, Bridge type, bidding type, then Bridge type again.
                object = object.findFirstField(it -> hasTypeNamePrefix(pre, it))
                        .findFirstFieldByReflect(TTAdManagerHolder::holdsBridge)
                        .findFirstField(TTAdManagerHolder::isBridgeTypedField)
                        .findFirstField(TTAdManagerHolder::isBiddingField)
                        .findFirstField(TTAdManagerHolder::isBridgeField);
            }
            Reflect accessor = object;
            // For isGro, one more hop follows the first field whose current value is a Bridge.
            if (isGro) {
                accessor = accessor.findFirstFieldByReflect(TTAdManagerHolder::holdsBridgeValue);
            }
            return parseAdMaterial(accessor);
        } catch (Exception e) {
            e.printStackTrace();
            return createEmpty();
        }
    }

    public static AdMaterial.AdMaterialData parseAdObjectMaterialData(Object object) {
        // Skips the field walk and searches the given object directly; null gives the empty
        // result.
        return parseAdMaterial(object == null ? null : Reflect.on(object));
    }

    /**
     * Maps competitor key codes to the names passed to loss(). For example, 3 gives "kuai", 6
     * gives "bqt", and any key other than 2, 3 or 6 gives "other".
     */
    public static String getBidAdvName(int key) {
        return key == 2 ? "ylh" : key == 3 ? "kuai" : key == 6 ? "bqt" : "other";
    }

    public boolean init(Context context, String id) {
        // The sentinel keeps the stored download setting as it is.
        return init(context, id, NODOWNLOADNETWORKTYPE);
    }

    public boolean init(Context context, String id, String types) {
        log("init appid:" + id + ",downloadType:" + types);
        setDownloadNetworkType(types);
        // Only an empty in-memory id triggers the cache read; an id held from earlier is kept.
        if (TextUtils.isEmpty(tAppId)) {
            tAppId = SPUtil.getInstance().getString("tId", "");
            log("cacheId:" + tAppId);
        }
        // Example: with "A" cached, a call with "B" stores "B", sets isChange and returns false
        // below. With nothing cached, "B" is stored, isChange stays false and init goes on.
        if (!TextUtils.isEmpty(id) && !TextUtils.equals(id, tAppId)) {
            SPUtil.getInstance().putString("tId", id);
            isChange = !TextUtils.isEmpty(tAppId);
            tAppId = id;
        }

        // With CSJ initialization disabled, the id is still saved and isInit is set, but the SDK
        // is neither initialized nor started.
        if (!DeviceUtil.isInitializeCSJ) {
            if (!TextUtils.isEmpty(id)) {
                SPUtil.getInstance().putString("tId", id);
            }
            isInit = true;
            LogcatUtil.d("YdSDK-TT-Manager", "isInitializeGDT:" + DeviceUtil.isInitializeCSJ);
            return true;
        }

        // An id change blocks initialization for the rest of the process, because the SDK is set
        // up with a single id.
        if (isChange || TextUtils.isEmpty(tAppId)) {
            if (isChange) {
                log("tAppId is change:" + tAppId);
            } else {
                log("tAppId is empty:" + tAppId);
            }
            return false;
        }

        // Repeated calls after success return true without touching the SDK.
        if (isInit) {
            log("inited");
            return true;
        }
        log("init start");
        return doInit(context, tAppId);
    }

    @Override
    public void preInit(Context context) {
        // With an empty id, init relies only on the cached "tId"; if nothing is cached and CSJ
        // initialization is on, it returns false.
        init(context, "");
    }

    /**
     * Start is requested with a callback that only logs. isInit and the cached id are set right
     * after the start call, without waiting for success.
     */
    private boolean doInit(Context context, String tAppId) {
        try {
            if (!isInit) {
                //sdk的接入统一入口
                TTAdSdk.init(context, buildConfig(tAppId));
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        log("success");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        log("fail:code:" + code + ",msg:" + msg);
                    }
                });
                updateData();
                SPUtil.getInstance().putString("tId", tAppId);
                isInit = true;
                log("init finish, appId:" + tAppId);
            } else {
                // On a repeat call only the personalization data is refreshed.
                updateData();
            }
        } catch (Exception e) {
            // After any exception isInit stays false, so the next init call tries again.
            isInit = false;
            e.printStackTrace();
        }
        return isInit;
    }

    private void log(String msg) {
        LogcatUtil.d("YdSDK-TT-Manager", msg);
    }

    public static TTAdManagerHolder newInstance() {
        return new TTAdManagerHolder();
    }

    /**
     * Example: 0 gives [{"name":"personal_ads_type","value":"0"}]; if building the JSON fails, the
     * result is an empty string.
     */
    private String getData(int personalAdsType) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", "" + personalAdsType);
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void updateData() {
        // Only lowers the value to 0; nothing here raises it back to 1.
        if (!DeviceUtil.personalizedState) {
            personalTypeValue = 0;
        }
        // A builder holding only the data field is sent through updateAdConfig after init.
        TTAdConfig config = new TTAdConfig.Builder()
                .data(getData(personalTypeValue)).build();
        TTAdSdk.updateAdConfig(config);
    }

    private void setDownloadNetworkType(String downloadNetwork) {
        // Null is treated as empty, so it overwrites a stored value instead of being skipped.
        if (null == downloadNetwork) {
            downloadNetwork = "";
        }
        if (TextUtils.equals(NODOWNLOADNETWORKTYPE, downloadNetwork)) {
            return;
        }
        if (null == tDNType) {
            tDNType = SPUtil.getInstance().getString("tDNType", "");
        }
        // Writes to SPUtil only when the value actually changes.
        if (!TextUtils.equals(downloadNetwork, tDNType)) {
            tDNType = downloadNetwork;
            SPUtil.getInstance().putString("tDNType", tDNType);
        }
    }


    /**
     * 配置直接下载的网络类型;
     */
    public int[] getDownloadNetworkType() {
        // Reads the lazily loaded setting and turns it into the network type array used by
        // buildConfig.
        if (null == tDNType) {
            tDNType = SPUtil.getInstance().getString("tDNType", "");
        }
        HashSet<String> searchResults = new HashSet<>();
        if (!TextUtils.isEmpty(tDNType)) {
            /*
             * java文档中匹配模式`\\d(?=;)`表示：匹配一个数字 (\d), 后面有一个分号 (;). 分号不在匹配结果中 (?=)。
             */
            String pattern = "\\d(?=;)";
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(tDNType);
            // Example: "4;5;4;" yields {"4","5"}, with duplicates collapsing in the set. A digit
            // not followed by ';', such as the 6 in "4;6", is ignored, and "10;" adds only "0".
            while (m.find()) {
                searchResults.add(m.group());
            }
            if (!searchResults.isEmpty()) {
                int[] result = new int[searchResults.size()];
                int index = 0;
                // Array order follows HashSet iteration, not the order in the string.
                for (String string : searchResults) {
                    int i = Integer.parseInt(string);
                    // Any 0 entry makes the whole result null, and no array is returned.
                    if (i == 0) {
                        return null;
                    } else if (index < searchResults.size()) {
                        result[index] = i;
                    }
                    index++;
                }
                return result;
            }
        }
        // This default is used when nothing is stored or no digit followed by ';' is found.
        return new int[]{4, 5, 6};
    }

}
