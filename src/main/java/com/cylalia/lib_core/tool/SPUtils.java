/*
 * Static helpers around Android SharedPreferences. String constants name the files and keys, and
 * the typed get and put methods pick a getter or putter by the runtime class of the default or
 * value passed. Most methods use the "user" file; the spName variants take any file name. Doubles
 * are stored as strings and parsed back, so a Double must be read with a Double default. The
 * real-time keys are rebuilt on each call from UserOperationManager's current uid and MAC, and the
 * short-named methods at the end only forward to the earlier ones.
 */
package com.cylalia.lib_core.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.common.UserOperationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: SP tool
 */
public abstract class SPUtils {
    /**
     * SP file tag
     */
    public static String hxAuthSpName = "hxAuth";
    /**
     * Changing any of these key strings makes values already saved under the old string
     * unreachable.
     */
    public static String hxAuthCodeKey = "hxAuth_Code";

    public static String userSpName = "user";

    public static String wifiSpName = "wifi";
    public static String wifiListKey = "wifi_list";

    public static String wxTestAuthKey = "wx_Test_Auth_Key";

    public static String wxAuthKey = "wxAuthKey";
    public static String wxData62Key = "wx_data62";
    public static String wxTicketKey = "wx_ticket";
    public static String wxSportSyncSwitchKey = "wx_sport_sync_switch";
    /**
     * Also exposed as KEY_SERVER_USER_INFO below.
     */
    public static String userInfoKey = "user_info";

    public static String firstObtainNotifyKey = "isFristObtainNotify";


    /**
     * Real-time step and heart data keys, prefixed with the user id and device MAC of the moment
     * they are asked for
     */
    public static String realStepBleTimeStampKey() { return UserOperationManager.get().getUid() + UserOperationManager.get().getMac() + "realStep_ble_timeStamp"; }
    /**
     * The key joins uid, MAC and suffix with no separator: uid "12" and MAC "AA:BB" give
     * "12AA:BBrealStep_ble_data". A null uid or MAC would enter the key as the text "null". Data
     * saved before a user or device switch stays under the old prefix.
     */
    public static String realStepBleDataKey() { return UserOperationManager.get().getUid() + UserOperationManager.get().getMac() + "realStep_ble_data"; }
    public static String realStepBleCalorieKey() { return UserOperationManager.get().getUid() + UserOperationManager.get().getMac() + "realStep_ble_calorie"; }
    public static String realStepBleDistanceKey() { return UserOperationManager.get().getUid() + UserOperationManager.get().getMac() + "realStep_ble_distance"; }

    public static String realHeartBleTimeStampKey() { return UserOperationManager.get().getUid() + UserOperationManager.get().getMac() + "realHeart_ble_timeStamp"; }
    public static String realHeartBleDataKey() { return UserOperationManager.get().getUid() + UserOperationManager.get().getMac() + "realHeart_ble_data"; }

    /**
     * The Mtk group follows the same pattern, with its own suffixes, so its values never share
     * keys with the Ble group.
     */
    public static String realStepMtkTimeStampKey() { return UserOperationManager.get().getUid() + UserOperationManager.get().getMac() + "realStep_mtk_timeStamp"; }
    public static String realStepMtkDataKey() { return UserOperationManager.get().getUid() + UserOperationManager.get().getMac() + "realStep_mtk_data"; }
    public static String realStepMtkCalorieKey() { return UserOperationManager.get().getUid() + UserOperationManager.get().getMac() + "realStep_mtk_calorie"; }
    public static String realStepMtkDistanceKey() { return UserOperationManager.get().getUid() + UserOperationManager.get().getMac() + "realStep_mtk_distance"; }

    public static String realHeartMtkTimeStampKey() { return UserOperationManager.get().getUid() + UserOperationManager.get().getMac() + "realHeart_mtk_timeStamp"; }
    public static String realHeartMtkDataKey() { return UserOperationManager.get().getUid() + UserOperationManager.get().getMac() + "realHeart_mtk_data"; }

    /**
     * Save device MCU platform
     */
    public static String mcuPlatformKey = "MY_mcuPlatform";

    /**
     * Network sharing MAC key and SP file name
     */
    public static String networkSharingMacKey = "network_sharing_mac";
    /**
     * This is a file name, not a key; KEY_NETWORK_SHARING below holds the same string.
     */
    public static String networkSharingSpName = "network_sharing";

    /**
     * List of data types supported
     */
    public static final List supportedDataTypes = new ArrayList<String>(){{
        // Double-brace initialization builds an anonymous ArrayList subclass. DEFAULT_HEALTH_ITEMS
        // below refers to this same list object, so changing either one changes both.
        add("step");
        add("exercise");
        add("heart");
        add("oxygen");
        add("sleep");
        add("female");
        add("blood");
        add("ecg");
        add("temperature");
        add("glucose");
        // The condition is evaluated once, when SPUtils is first initialized, so later changes to
        // selectedIndex do not add or remove "weight". The null test comes first because comparing
        // a null Integer with 7 would unbox it and throw NullPointerException.
        if(AppConstants.selectedIndex == null || AppConstants.selectedIndex != 7){
            add("weight");
        }
    }};

    /**
     * Clear SP all data
     */
    public static void clearSharedPreferences(Context context, String fileName) {
        // apply clears the in-memory values at once and writes the empty file to disk in the
        // background.
        SharedPreferences preferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * The default's runtime class picks the getter: a String default reads a string, and an
     * Integer default reads an int. A null default, or one of any other type, returns null. If the
     * stored value has a different type than the default, the SharedPreferences getter throws
     * ClassCastException.
     */
    public static Object getUserPreference(Context context, String key, Object a) {
        SharedPreferences preferences = context.getSharedPreferences(userSpName,Context.MODE_PRIVATE);
        Object option = null;
        if (a instanceof String) {
            option = preferences.getString(key, (String) a);
        } else if (a instanceof Integer) {
            option = preferences.getInt(key, (Integer) a);
        } else if (a instanceof Boolean) {
            option = preferences.getBoolean(key, (Boolean) a);
        } else if (a instanceof Float) {
            option = preferences.getFloat(key, (Float) a);
        } else if (a instanceof Long) {
            option = preferences.getLong(key, (Long) a);
        } else if (a instanceof Double){
            // Doubles are kept as strings, so the default is turned into text first and parsed
            // back: default 1.5 becomes "1.5" and then 1.5. A stored string that is not a number
            // makes parseDouble throw NumberFormatException.
            String str = preferences.getString(key, String.valueOf(a));
            option = Double.parseDouble(str);
        }
        return option;
    }

    /**
     * Same type dispatch as getUserPreference, but reads from the file named by spName.
     */
    public static Object getPreference(Context context,String spName, String key, Object a) {
        SharedPreferences preferences = context.getSharedPreferences(spName,Context.MODE_PRIVATE);
        Object option = null;
        if (a instanceof String) {
            option = preferences.getString(key, (String) a);
        } else if (a instanceof Integer) {
            option = preferences.getInt(key, (Integer) a);
        } else if (a instanceof Boolean) {
            option = preferences.getBoolean(key, (Boolean) a);
        } else if (a instanceof Float) {
            option = preferences.getFloat(key, (Float) a);
        } else if (a instanceof Long) {
            option = preferences.getLong(key, (Long) a);
        } else if (a instanceof Double){
            String str = preferences.getString(key, String.valueOf(a));
            option = Double.parseDouble(str);
        }
        return option;
    }

    /**
     * Nothing is saved until the caller calls apply or commit on the returned editor.
     */
    public static SharedPreferences.Editor getUserEditor(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(userSpName,Context.MODE_PRIVATE);
        return preferences.edit();
    }

    public static SharedPreferences.Editor getEditor(Context context,String spName) {
        SharedPreferences preferences = context.getSharedPreferences(spName,Context.MODE_PRIVATE);
        return preferences.edit();
    }

    public static int getUserInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(userSpName,Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    /**
     * A missing key returns defaultValue, which may be null. Elements are read back as
     * List<String> whatever type was saved, and text that is not JSON makes Gson throw.
     */
    public static List getUserList(Context context, String key,List defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(userSpName,Context.MODE_PRIVATE);
        String listJson = preferences.getString(key, null);
        if (listJson != null) {
            Gson gson = new Gson();
            return gson.fromJson(listJson, new TypeToken<List<String>>(){}.getType());
        } else {
            return defaultValue; // Return defaultValue Object if there are no saved data
        }
    }

    /**
     * A null context writes nothing. A value of any type not listed below, null included, also
     * writes nothing, although apply still runs.
     */
    public static void putUserValue(Context context, String key, Object object) {
        if (context == null){
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(userSpName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Double){
            // A Double is saved as its string form, for example 2.0 as "2.0", which the Double
            // branch of the getters parses back.
            editor.putString(key,String.valueOf(object));
        }
        // apply updates memory at once and writes to disk asynchronously, so a read right after
        // this sees the new value.
        editor.apply();
    }


    /**
     * Same type dispatch as putUserValue, but writes to the file named by spName, and context must
     * not be null here.
     */
    public static void putValue(Context context, String spName, String key, Object object) {
        SharedPreferences preferences = context.getSharedPreferences(spName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Double){
            editor.putString(key,String.valueOf(object));
        }
        editor.apply();
    }

    public static void putUserInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(userSpName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Gson turns the list into a JSON array string. A null list is saved as "null", which
     * getUserList parses back to null rather than returning the default.
     */
    public static void putUserList(Context context, String key,List value) {
        SharedPreferences preferences = context.getSharedPreferences(userSpName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        Gson gson = new Gson();
        String listJson = gson.toJson(value);
        editor.putString(key, listJson);
        editor.apply();
    }

    public static void removeUserValue(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(userSpName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Key names other classes read and write through the methods below.
     */
    public static final String KEY_MCU_PLATFORM = mcuPlatformKey;
    public static final String KEY_NETWORK_SHARING = networkSharingSpName;
    public static final String KEY_BT_DEVICE = networkSharingMacKey;
    public static final String KEY_SERVER_USER_INFO = userInfoKey;
    /**
     * A method, not a constant, because the key depends on the current user and device; each call
     * rebuilds it.
     */
    public static String LIVE_HEART_VALUE() { return realHeartBleDataKey(); }
    public static String LIVE_HEART_TIME() { return realHeartBleTimeStampKey(); }
    public static final String device_address = "device_address";

    /**
     * Default order of the health cards.
     */
    public static final List<String> DEFAULT_HEALTH_ITEMS = supportedDataTypes;

    /**
     * Same as getUserPreference: reads the key from the user file with the default's type.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        // The argument count decides the file: get(ctx, "wifi", "x") reads key "wifi" from the
        // user file with default "x", while get(ctx, "wifi", "x", def) reads key "x" from the wifi
        // file.
        return getUserPreference(context, key, defaultValue);
    }

    public static Object getUserValue(Context context, String key, Object defaultValue) {
        return getUserPreference(context, key, defaultValue);
    }

    /**
     * Same as getPreference: reads the key from the named file with the default's type.
     */
    public static Object get(Context context, String spName, String key, Object defaultValue) {
        return getPreference(context, spName, key, defaultValue);
    }

    public static Object getFromFile(Context context, String spName, String key, Object defaultValue) {
        return getPreference(context, spName, key, defaultValue);
    }

    public static Object getValue(Context context, String spName, String key, Object defaultValue) {
        return getPreference(context, spName, key, defaultValue);
    }

    /**
     * Same as putUserValue: writes the value to the user file.
     */
    public static void put(Context context, String key, Object value) {
        // With three arguments the value always goes to the user file; the four-argument put below
        // writes to spName.
        putUserValue(context, key, value);
    }

    /**
     * Despite the name, this writes to the "user" file, just like the three-argument put.
     */
    public static void putToDefault(Context context, String key, Object value) {
        putUserValue(context, key, value);
    }

    /**
     * Same as putValue: writes the value to the named file.
     */
    public static void put(Context context, String spName, String key, Object value) {
        putValue(context, spName, key, value);
    }

    public static SharedPreferences.Editor edit(Context context) {
        return getUserEditor(context);
    }

    /**
     * Without a file name this returns an editor for the "user" file; the two-argument getEditor
     * above takes any file.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getUserEditor(context);
    }

    public static void clear(Context context, String spName) {
        // Removes every key in the named file, not just one value.
        clearSharedPreferences(context, spName);
    }

    public static List getListPreference(Context context, String key, List defaultValue) {
        return getUserList(context, key, defaultValue);
    }
}
