/*
 * Shows one React Native page per activity. On creation it reads the current pager and params from
 * NavigationManager, pushes itself onto that manager and requests the orientation the page's
 * extras ask for. When asked for launch options it builds a Bundle holding the page name and id,
 * an appConfig bundle of app and user settings, and the page params converted from JSON through
 * putBundleValue. Page name, id, params and the back-gesture flag are static, so every instance
 * shares them and they hold whatever page wrote them last.
 */
package com.lanremex.WearPro.rn.view;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.rn.preload.PreLoadReactActivity;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.rn.navigation.NavigationManager;
import com.cylalia.lib_core.rn.navigation.module.Extras;
import com.cylalia.lib_core.rn.navigation.module.PagerBean;

import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class RnActivity extends PreLoadReactActivity {

    private final static String TAG = "RnActivity";
    /**
     * 页面名
     */
    public static String pageName = "";
    /**
     * 页面路由
     */
    public static String pageId = "";
    /**
     * 页面参数
     */
    public static JSONObject params = null;

    /**
     * 页面方向,1:横屏,其他:竖屏
     */
    public int orientationType = 0;

    /**
     * 页面是否禁用返回手势
     */
    public static boolean backGestureDisabled = false;

    /**
     * Last pager read from NavigationManager, refreshed by both getLaunchOptions and openPager;
     * stays null when the manager returns none.
     */
    private PagerBean pager;


    /**
     * Copies one JSON value into the bundle, picking the typed put from the value's runtime class.
     * Scalars and primitive arrays map directly. A JSONArray becomes a typed array chosen from its
     * first element, e.g. [1, 2, 3] has an Integer at index 0 and becomes an int[] of length 3.
     * Unmatched classes are only logged, leaving the key absent.
     */
    private void putBundleValue(Bundle bundle, String key, Object obj) {
        Logger.info(TAG, "key = " + key + " obj = " + obj.toString());
        if (obj instanceof String) {
            Logger.info(TAG, "is String");
            bundle.putString(key, (String) obj);
        } else if (obj instanceof Boolean) {
            Logger.info(TAG, "is Boolean");
            bundle.putBoolean(key, (boolean) obj);
        } else if (obj instanceof Integer) {
            Logger.info(TAG, "is Integer");
            bundle.putInt(key, (int) obj);
        } else if (obj instanceof Long) {
            Logger.info(TAG, "is Long");
            bundle.putLong(key, (long) obj);
        } else if (obj instanceof Float) {
            Logger.info(TAG, "is Float");
            bundle.putFloat(key, (float) obj);
        } else if (obj instanceof Double) {
            Logger.info(TAG, "is Double");
            bundle.putDouble(key, (double) obj);
        } else if (obj instanceof String[]) {
            Logger.info(TAG, "is String []");
            bundle.putStringArray(key, (String[]) obj);
        } else if (obj instanceof int[]) {
            Logger.info(TAG, "is int []");
            bundle.putIntArray(key, (int[]) obj);
        } else if (obj instanceof long[]) {
            Logger.info(TAG, "is long []");
            bundle.putLongArray(key, (long[]) obj);
        } else if (obj instanceof float[]) {
            Logger.info(TAG, "is float []");
            bundle.putFloatArray(key, (float[]) obj);
        } else if (obj instanceof double[]) {
            Logger.info(TAG, "is double []");
            bundle.putDoubleArray(key, (double[]) obj);
        } else if (obj instanceof JSONArray) {
            Logger.info(TAG, "is JSONArray");
            JSONArray array = (JSONArray) obj;
            // An empty array is dropped, since there is no first element to choose a type from.
            if (array.length() > 0) {
                try {
                    // Only index 0 decides the element type, and each later element is read with
                    // the matching getter. For [1, "a"], getInt throws on the second element, and
                    // the catch below leaves the key unset.
                    Object aobj = array.get(0);
                    if (aobj instanceof String) {
                        String[] vals = new String[array.length()];
                        Logger.info(TAG, "is String");
                        for (int i = 0; i < array.length(); i++) {
                            vals[i] = array.getString(i);
                        }
                        bundle.putStringArray(key, vals);
                    } else if (aobj instanceof Boolean) {
                        boolean[] vals = new boolean[array.length()];
                        Logger.info(TAG, "is Boolean");
                        for (int i = 0; i < array.length(); i++) {
                            vals[i] = array.getBoolean(i);
                        }
                        bundle.putBooleanArray(key, vals);
                    } else if (aobj instanceof Integer) {
                        int[] vals = new int[array.length()];
                        Logger.info(TAG, "is Integer");
                        for (int i = 0; i < array.length(); i++) {
                            vals[i] = array.getInt(i);
                        }
                        bundle.putIntArray(key, vals);
                    } else if (aobj instanceof Long) {
                        long[] vals = new long[array.length()];
                        Logger.info(TAG, "is Long");
                        for (int i = 0; i < array.length(); i++) {
                            vals[i] = array.getLong(i);
                        }
                        bundle.putLongArray(key, vals);
                    } else if (aobj instanceof Float) {
                        float[] vals = new float[array.length()];
                        Logger.info(TAG, "is Float");
                        for (int i = 0; i < array.length(); i++) {
                            vals[i] = (float) array.get(i);
                        }
                        bundle.putFloatArray(key, vals);
                    } else if (aobj instanceof Double) {
                        double[] vals = new double[array.length()];
                        Logger.info(TAG, "is Double");
                        for (int i = 0; i < array.length(); i++) {
                            vals[i] = array.getDouble(i);
                        }
                        bundle.putDoubleArray(key, vals);
                    } else {
                        Logger.info(TAG, "not know");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.info(TAG, "not know" + obj.getClass());
        }
    }

    /**
     * Called through the delegate to produce the page's initial props. When no pager is available,
     * pageName and pageId keep the values an earlier page stored.
     */
    @Override
    protected Bundle getLaunchOptions() {
        pager = NavigationManager.getInstance().getPager();
        if (pager != null) {
            pageName = pager.getPageName();
            pageId = pager.getPageId();
        }
        Bundle launchOptions = new Bundle();
        /**
         * 业务类型
         */
        launchOptions.putString("bizName", "wear");
        /**
         * 页面名称
         */
        launchOptions.putString("pageName", pageName);
        /**
         * 路由的ID
         */
        launchOptions.putString("pageId", pageId);

        // Filled separately and attached as a single nested bundle under appConfig once all its
        // settings are set.
        Bundle appConfig = new Bundle();
        /**
         * native端版本号
         */
        appConfig.putString("vc", "3.1.1");
        /**
         * 环境
         */
        appConfig.putString("env", "release");
        /**
         * 用户ID
         */
        appConfig.putInt("userId", UserOperationManager.get().getUid());
        /**
         * 语言
         */
        String language = LocaleUtils.getLanguage(this);
        Logger.info(TAG, "language = " + language);
        appConfig.putString("language", language);
        /**
         * 主题
         */
        appConfig.putInt("theme", Integer.parseInt(getString(R.string.app_theme)));
        /**
         * appName
         */
        appConfig.putString("appName", getString(R.string.app_name2));
        launchOptions.putBundle("appConfig", appConfig);

        // Each top-level key is converted by its shape: a JSON object becomes a nested Bundle, a
        // JSON array becomes a list of Bundles, and anything else goes through putBundleValue.
        params = NavigationManager.getInstance().getParams();
        if (params != null) {
            Logger.info(TAG, "params = " + params.toString());
            Bundle b = new Bundle();
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                String key = it.next();
                try {
                    Object obj = params.get(key);
                    // Flattens one level only. putBundleValue has no JSONObject branch, so for
                    // {"a":{"b":{"c":1}}} the value under b is logged and left out.
                    if (obj instanceof JSONObject) {
                        JSONObject json = (JSONObject) obj;
                        Bundle ab = new Bundle();
                        Iterator<String> it2 = json.keys();
                        while (it2.hasNext()) {
                            String key2 = it2.next();
                            putBundleValue(ab, key2, json.get(key2));
                        }
                        b.putBundle(key, ab);
                    } else if (obj instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) obj;
                        // Every element must be a JSON object: for [1, 2], getJSONObject throws
                        // and the catch below drops the whole key. An empty array adds nothing.
                        if (jsonArray.length() > 0) {
                            ArrayList<Bundle> abList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                Bundle ab = new Bundle();
                                Iterator<String> it2 = jsonObject.keys();
                                while (it2.hasNext()) {
                                    String key2 = it2.next();
                                    putBundleValue(ab, key2, jsonObject.get(key2));
                                }
                                abList.add(ab);
                            }
                            b.putParcelableArrayList(key, abList);
                        }
                    } else {
                        putBundleValue(b, key, obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The params key is present only when NavigationManager returned params; otherwise it
            // is absent rather than empty.
            launchOptions.putBundle("params", b);
        } else {
            Logger.info(TAG, "params is null");
        }
        return launchOptions;
    }

    /**
     * Brings this activity in line with the navigation state. It refreshes the static page fields,
     * and the orientation and back-gesture setting from the pager's extras, then registers this
     * activity with NavigationManager and requests an orientation.
     */
    public void openPager() {
        pager = NavigationManager.getInstance().getPager();
        if (pager != null) {
            pageName = pager.getPageName();
            pageId = pager.getPageId();

            Extras extras = pager.getExtras();
            // Without extras, orientationType and backGestureDisabled keep their earlier values;
            // the flag is static and may still come from a previous page.
            if (extras != null) {
                orientationType = extras.getOrientationType();
                backGestureDisabled = extras.isBackGestureDisabled();
            }
        }
        params = NavigationManager.getInstance().getParams();
        Logger.info(TAG, "pageName = " + pageName + " pageID = " + pageId + "params = " + params);
        NavigationManager.getInstance().push(pager, this);

        // 改变屏幕方向
        int screenOrientation = getResources().getConfiguration().orientation;
        // 1 asks for landscape; any other value, including the default 0, asks for portrait.
        if (orientationType == 1) {
            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the shared flag is set, back presses are swallowed entirely instead of closing the
        // page.
        if (!backGestureDisabled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out behind the status bar, which the next line makes transparent, so the
        // React page draws under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//标题栏沉浸;
        getWindow().setStatusBarColor(Color.TRANSPARENT);//状态栏透明
        openPager();
    }

    @Override
    protected String getMainComponentName() {
        return "wearsNova";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
