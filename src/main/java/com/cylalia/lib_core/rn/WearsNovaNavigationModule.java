/*
 * Lets JavaScript drive a native page stack kept in the NavigationManager singleton. push and
 * replace take a JSON request with pageName and params. A courseplay page has its params.model
 * turned into CourseData and opens CoursePlayActivity. Any other page, or a request that fails to
 * parse, goes through toNewPager, which records a PagerBean with a fresh id and fires an implicit
 * intent. replace first drops the top page, and the pop methods unwind the stack by a count or to
 * the top. getRoutes hands the manager's route string back through a promise.
 */
package com.cylalia.lib_core.rn;

import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.mvp.view.activity.CourseDownloadActivity;
import com.cylalia.lib_core.mvp.view.activity.CoursePlayActivity;
import com.cylalia.lib_core.rn.navigation.NavigationManager;
import com.cylalia.lib_core.rn.navigation.module.CountBean;
import com.cylalia.lib_core.rn.navigation.module.PagerBean;

import com.cylalia.lib_core.tool.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class WearsNovaNavigationModule extends ReactContextBaseJavaModule {

    private static final String TAG = WearsNovaNavigationModule.class.getSimpleName();

    private final ReactApplicationContext reactContext;

    public WearsNovaNavigationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "WearsNovaNavigation";
    }

    @ReactMethod
    public void goBack() {
        // Removes exactly one page, the same as pop with a count of 1.
        Logger.i(TAG, "goBack");
        NavigationManager.getInstance().pop(1);
    }

    @ReactMethod
    public void popToTop() {
        Logger.i(TAG, "popToTop");
        NavigationManager.getInstance().popToTop();
    }

    @ReactMethod
    public void popToHome() {
        // Calls the same popToTop as the method above, so the two are interchangeable from
        // JavaScript.
        Logger.i(TAG, "popToHome");
        NavigationManager.getInstance().popToTop();
    }

    @ReactMethod
    public void pop(String json) {

        Logger.i(TAG, "pop = " + json);

        if (json != null) {

            Gson gson = new Gson();

            // A missing count field leaves the int at its default 0, which the guard below turns
            // into a no-op; for {"count":2} two pages are popped.
            CountBean countBean = gson.fromJson(json, CountBean.class);

            if (countBean != null) {

                int count = countBean.getCount();

                if (count >= 1) {
                    NavigationManager.getInstance().pop(count);
                }
            }
        }
    }

    @ReactMethod
    public void replace(String json) {

        Logger.i(TAG, "replace = " + json);

        if (json != null) {

            // The top page is dropped before the JSON is parsed, so it is removed even when the
            // request then falls back to toNewPager.
            NavigationManager.getInstance().pop(1);

            try {

                JSONObject jsonObject = new JSONObject(json);

                // getJSONObject and getString throw when the key is missing or has the wrong type,
                // so such requests land in the catch and open a generic page.
                JSONObject params = jsonObject.getJSONObject("params");

                // Params are stored on the manager for every parsed request, course pages
                // included.
                NavigationManager.getInstance().setParams(params);

                String pageName = jsonObject.getString("pageName");

                Logger.i(TAG, "pageName = " + pageName);

                // The match ignores case, so CoursePlay and courseplay both open the native
                // player.
                if (pageName.equalsIgnoreCase("courseplay")) {

                    if (params != null) {

                        int source = params.getInt("source");

                        String model = params.getJSONObject("model").toString();

                        Logger.i(TAG, "source = " + source + "model = " + model);

                        // Source 3 carries a single warm-up action: the same model JSON is read
                        // both as CourseData and as WarmUpDetail, and the detail becomes a
                        // one-element list.
                        if (source == 3) {

                            Gson gson = new Gson();

                            CourseData data = gson.fromJson(model, CourseData.class);

                            WarmUpDetail warmUpDetail = gson.fromJson(model, WarmUpDetail.class);

                            List<WarmUpDetail> warmUpDetailList = new ArrayList<>();

                            warmUpDetailList.add(warmUpDetail);

                            data.setWarmUpDetail(warmUpDetailList);

                            int totalPlayingTime = warmUpDetail.getTotalPlayingTime();

                            // A positive total playing time wins; otherwise the duration is
                            // per-action duration times action count, e.g. 30 and 4 give 120.
                            if (totalPlayingTime > 0) {
                                data.setCourseDuration(totalPlayingTime);
                            } else {
                                data.setCourseDuration(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts());
                            }

                            Logger.i(TAG, "courseData = " + data.toString());

                            CoursePlayActivity.startActivity(reactContext, data, source);

                        } else {

                            Gson gson = new Gson();

                            CourseData data = gson.fromJson(model, CourseData.class);

                            Logger.i(TAG, "source = " + source + "courseData = " + data.toString());

                            CoursePlayActivity.startActivity(reactContext, data, source);
                        }
                    } else {
                        // Only logs, and no activity is started here.
                        Logger.i(TAG, "go to CourseDownloadActivity");
                    }
                } else {
                    toNewPager(json);
                    Logger.i(TAG, "go to rnActivity");
                }
            } catch (Exception e) {
                // Any parse or runtime failure, including a missing model or source, falls back to
                // opening the raw request as a generic page.
                e.printStackTrace();
                toNewPager(json);
                Logger.i(TAG, "go to rnActivity");
            }
        }
    }

    @ReactMethod
    public void push(String json) {

        Logger.i(TAG, "push = " + json);

        if (json != null) {

            try {

                JSONObject jsonObject = new JSONObject(json);

                JSONObject params = jsonObject.getJSONObject("params");

                NavigationManager.getInstance().setParams(params);

                String pageName = jsonObject.getString("pageName");

                Logger.i(TAG, "pageName = " + pageName);

                if (pageName.equalsIgnoreCase("courseplay")) {

                    if (params != null) {

                        int source = params.getInt("source");

                        String model = params.getJSONObject("model").toString();

                        Logger.i(TAG, "source = " + source + "model = " + model);

                        // Same source 3 handling as in replace: one WarmUpDetail parsed from the
                        // model forms the warm-up list.
                        if (source == 3) {

                            Gson gson = new Gson();

                            CourseData data = gson.fromJson(model, CourseData.class);

                            WarmUpDetail warmUpDetail = gson.fromJson(model, WarmUpDetail.class);

                            List<WarmUpDetail> warmUpDetailList = new ArrayList<>();

                            warmUpDetailList.add(warmUpDetail);

                            data.setWarmUpDetail(warmUpDetailList);

                            // Unlike replace, push also copies the action title into the course
                            // title.
                            data.setCourseTitle(warmUpDetail.getActionTitle());

                            int totalPlayingTime = warmUpDetail.getTotalPlayingTime();
                            if (totalPlayingTime > 0) {
                                data.setCourseDuration(totalPlayingTime);
                            } else {
                                data.setCourseDuration(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts());
                            }

                            Logger.i(TAG, "courseData = " + data.toString());

                            CoursePlayActivity.startActivity(reactContext, data, source);

                        } else {

                            Gson gson = new Gson();

                            CourseData data = gson.fromJson(model, CourseData.class);

                            Logger.i(TAG, "source = " + source + "courseData = " + data.toString());

                            CoursePlayActivity.startActivity(reactContext, data, source);
                        }
                    } else {
                        Logger.i(TAG, "go to CourseDownloadActivity");
                    }
                } else {
                    toNewPager(json);
                    Logger.i(TAG, "go to rnActivity");
                }
            } catch (Exception e) {
                // As in replace, errors route to toNewPager with the untouched JSON.
                e.printStackTrace();
                toNewPager(json);
                Logger.i(TAG, "go to rnActivity");
            }
        }
    }

    /**
     * Routes on extras.isNative: a native CoursePlay request (exact case) reads source and model
     * and then opens CourseDownloadActivity, while non-native requests or other pages store params
     * and go through toNewPager. A missing extras, params or pageName throws, and the catch sends
     * the request to toNewPager.
     */
    private void dearPush(String json) {
        try {

            JSONObject jsonObject = new JSONObject(json);

            String pageName = jsonObject.getString("pageName");

            JSONObject params = jsonObject.getJSONObject("params");

            JSONObject extras = jsonObject.getJSONObject("extras");

            if (extras != null) {

                boolean isNative = extras.getBoolean("isNative");

                if (isNative) {

                    if (pageName != null && pageName.equals("CoursePlay")) {

                        if (params != null) {

                            params.getInt("source");

                            params.getJSONObject("model");

                        }

                        reactContext.startActivity(new Intent(reactContext, CourseDownloadActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    } else {
                        NavigationManager.getInstance().setParams(params);
                        toNewPager(json);
                    }

                } else {
                    NavigationManager.getInstance().setParams(params);
                    toNewPager(json);
                }
            } else {
                NavigationManager.getInstance().setParams(params);
                toNewPager(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            toNewPager(json);
        }
    }

    private void toNewPager(String json) {

        Gson gson = new Gson();

        // Gson fills PagerBean from the matching top-level fields of the request, and the id is
        // always replaced with a new random UUID, so each launch gets its own id.
        PagerBean pagerBean = gson.fromJson(json, PagerBean.class);

        pagerBean.setPageId(UUID.randomUUID().toString());

        Intent intent = new Intent();

        // The target is resolved implicitly from the manager's action and the default category,
        // and FLAG_ACTIVITY_NEW_TASK is needed because the React context is not an Activity.
        intent.setAction(NavigationManager.getInstance().getAction());

        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The pager is registered on the manager before the activity starts.
        NavigationManager.getInstance().setPager(pagerBean);

        reactContext.startActivity(intent);
    }

    @ReactMethod
    public void getRoutes(Promise promise) {

        Logger.i(TAG, "getRoutes");

        String routes = NavigationManager.getInstance().getRoutes();

        // The promise is resolved only when routes exist.
        if (routes != null) {
            Logger.i(TAG, "routes" + routes);
            promise.resolve(routes);
        }
    }
}
