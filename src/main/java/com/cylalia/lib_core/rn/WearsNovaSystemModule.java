/*
 * Exposes device features to React Native JavaScript as module "WearsNovaSystem": a loading
 * dialog, orientation and back-gesture settings for the top page held by NavigationManager,
 * calendar access, toasts, and two activity-based pickers. The constructor registers the module as
 * an ActivityEventListener. openScan and openContact keep their promise in a field and start an
 * activity with request code 10085 or 10086, and onActivityResult later settles that promise by
 * code. Results go back as JSON strings with a code field, 200 on success, and calendar calls
 * resolve with 10516 rather than rejecting when permission is missing.
 */
package com.cylalia.lib_core.rn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.cylalia.lib_core.mvp.view.activity.MyQRCaptureActivity;
import com.cylalia.lib_core.bean.course.CourseEvent;
import com.cylalia.lib_core.rn.device.model.Contract;
import com.cylalia.lib_core.rn.device.model.ContractResult3;
import com.cylalia.lib_core.rn.navigation.NavigationManager;
import com.cylalia.lib_core.rn.navigation.module.Extras;
import com.cylalia.lib_core.rn.navigation.module.PagerBean;
import com.cylalia.lib_core.rn.system.module.AddEvent;
import com.cylalia.lib_core.rn.system.module.AddEventResult;
import com.cylalia.lib_core.rn.system.module.BackGesture;
import com.cylalia.lib_core.rn.system.module.CourseEventResult;
import com.cylalia.lib_core.rn.system.module.DeleteEvent;
import com.cylalia.lib_core.rn.system.module.DeleteEventResult;
import com.cylalia.lib_core.rn.system.module.GetEventRequest;
import com.cylalia.lib_core.rn.system.module.Orientation;
import com.cylalia.lib_core.rn.system.module.Scan;
import com.cylalia.lib_core.rn.system.module.ScanResult;
import com.cylalia.lib_core.rn.system.module.ToastInfo;

import com.cylalia.lib_core.tool.CalendarUtil;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

public class WearsNovaSystemModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    private static final String TAG = "WearsNovaSystemModule";

    private final ReactApplicationContext reactContext;

    /**
     * Pending promises for the scan and contact flows. Each new call replaces the previous one, so
     * only the latest caller is settled by onActivityResult.
     */
    private Promise scanPromiss;
    private Promise contractPromiss;

    public WearsNovaSystemModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return "WearsNovaSystem";
    }

    /**
     * The dialog is bound to the activity it was created with, and mLoadingActivity remembers
     * which one that was.
     */
    private LoadingDialog2 mLoadingDialog;
    private Activity mLoadingActivity;

    @ReactMethod
    public void showLoading(String params) {
        Activity activity = getCurrentActivity();
        // A new dialog is built when none exists or the current activity has changed since the
        // last one was created; otherwise the same instance is shown again.
        if (mLoadingDialog == null || mLoadingActivity != activity) {
            mLoadingDialog = new LoadingDialog2(activity);
            mLoadingActivity = activity;
        }
        mLoadingDialog.show();
    }

    /**
     * 隐去进度条
     */
    @ReactMethod
    public void hideLoading(String params) {
        // Dismisses only a dialog that is currently showing, so calling it twice or before
        // showLoading does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 设置和取消横屏
     *
     * @param isLand
     */
    void setLandScope(boolean isLand) {
        // Acts only on the activity of the page at the top of NavigationManager's stack. It
        // requests a new orientation only when the current configuration differs.
        PagerBean pagerBean = NavigationManager.getInstance().peek();
        if (pagerBean != null) {
            Activity activity = pagerBean.getActivity();
            if (activity == null) {
                return;
            }
            int type = activity.getResources().getConfiguration().orientation;
            if (isLand) {
                // 判断如果横屏的话
                if (type != Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                // 如果是横屏则转为竖方向
                if (type != Configuration.ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    @ReactMethod
    public void setOrientation(String params) {
        Logger.info(TAG, "setOrientation " + params);
        // The type is saved into the top page's Extras, created if absent, before rotating, so it
        // stays attached to that page. Type 1 means landscape and every other value portrait.
        Orientation orientation = new Gson().fromJson(params, Orientation.class);
        if (orientation != null) {
            int type = orientation.getType();
            PagerBean pagerBean = NavigationManager.getInstance().peek();
            if (pagerBean != null) {
                Extras extras = pagerBean.getExtras();
                if (extras == null) {
                    extras = new Extras();
                }
                extras.setOrientationType(type);
                pagerBean.setExtras(extras);
            }
            if (type == 1) {
                // 横屏
                setLandScope(true);
            } else {
                // 竖屏
                setLandScope(false);
            }
        }
    }

    /**
     * 设置手势的回退
     *
     * @param params 参数
     */
    @ReactMethod
    public void setBackGesture(String params) {
        Logger.info(TAG, "setBackGesture " + params);
        BackGesture backGesture = new Gson().fromJson(params, BackGesture.class);
        if (backGesture != null) {
            PagerBean pagerBean = NavigationManager.getInstance().peek();
            if (pagerBean != null) {
                Extras extras = pagerBean.getExtras();
                if (extras == null) {
                    extras = new Extras();
                }
                // Only records the flag in the top page's Extras; nothing here changes the
                // activity directly.
                extras.setBackGestureDisabled(backGesture.isDisabled());
                pagerBean.setExtras(extras);
            }
        }
    }

    /**
     * 选择联系人
     *
     * @param promise 回调
     */
    @ReactMethod
    public void openContact(Promise promise) {
        contractPromiss = promise;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // This MIME type is ContactsContract's phone-number item type, so the picker returns a URI
        // to one phone entry, which handlePhoneContacts then queries.
        intent.setType("vnd.android.cursor.item/phone_v2");
        reactContext.startActivityForResult(intent, 10086, new Bundle());
    }

    @ReactMethod
    public void addEvent(String params, Promise promise) {
        Logger.info(TAG, "addEvent = " + params);
        // Checked on every call. Without WRITE_CALENDAR, the call resolves with code 10516 and an
        // empty identifier before requesting the permission, so the caller must retry after it is
        // granted.
        int permission = ContextCompat.checkSelfPermission(reactContext, Manifest.permission.WRITE_CALENDAR);
        boolean ret = permission == PackageManager.PERMISSION_GRANTED;
        if (ret) {
            CourseEvent courseEvent = new Gson().fromJson(params, CourseEvent.class);
            // The parsed values are treated as seconds and multiplied by 1000 for the millisecond
            // bounds CalendarUtil takes, e.g. 60 becomes 60000.
            long startMillis = DateUtils.parseTimestamp(courseEvent.getStartDate()) * 1000L;
            long endMillis = DateUtils.parseTimestamp(courseEvent.getEndDate()) * 1000L;
            String eventId = CalendarUtil.addCalendarEvent(reactContext, courseEvent.getCalendarTitle(), courseEvent.getEventTitle(), startMillis, endMillis, courseEvent.getAlarmOffset());
            AddEventResult addEventResult = new AddEventResult();
            addEventResult.setCode(200);
            AddEvent addEvent = new AddEvent();
            addEvent.setIdentifier(eventId);
            addEventResult.setData(addEvent);
            String content = new Gson().toJson(addEventResult);
            Logger.info(TAG, "addEvent = " + content);
            promise.resolve(content);
        } else {
            AddEventResult addEventResult = new AddEventResult();
            addEventResult.setCode(10516);
            AddEvent addEvent = new AddEvent();
            addEvent.setIdentifier("");
            addEventResult.setData(addEvent);
            String content = new Gson().toJson(addEventResult);
            Logger.info(TAG, "addEvent = " + content);
            promise.resolve(content);
            CalendarUtil.requestCalendarPermission(reactContext.getCurrentActivity());
        }
    }

    private void handlePhoneContacts(Uri uri) {
        Contract contract = new Contract();
        // loadInBackground runs the query synchronously on the calling thread. Only the first row
        // is read, taking the name from "display_name" and the number from "data1".
        CursorLoader loader = new CursorLoader(reactContext, uri, null, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String name = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));//取得联系人姓名
                String phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));//取得电话号码
                contract.setName(name);
                contract.setPhone(phoneNumber);
            }
            cursor.close();
        }
        // The result always holds exactly one contact. When the cursor is null or empty, its name
        // and phone are left unset rather than the promise being rejected.
        ContractResult3 contractResult = new ContractResult3();
        contractResult.setCode(200);
        List<Contract> list = new ArrayList<>();
        list.add(contract);
        contractResult.setData(list);
        String content = new Gson().toJson(contractResult);
        if (contractPromiss != null) {
            contractPromiss.resolve(content);
        }
    }

    @ReactMethod
    public void getEvent(String params, Promise promise) {
        Logger.info(TAG, "getEvent = " + params);
        GetEventRequest getEventRequest = new Gson().fromJson(params, GetEventRequest.class);
        // READ_CALENDAR gates the query. When it is denied, the call resolves with code 10516 and
        // an empty list, then asks for the permission.
        int permission = ContextCompat.checkSelfPermission(reactContext, Manifest.permission.READ_CALENDAR);
        boolean ret = permission == PackageManager.PERMISSION_GRANTED;
        if (ret) {
            long startMillis = DateUtils.parseTimestamp(getEventRequest.getStartDate()) * 1000L;
            long endMillis = DateUtils.parseTimestamp(getEventRequest.getEndDate()) * 1000L;
            // The events CalendarUtil finds between the two millisecond bounds are returned as the
            // data list.
            ArrayList<CourseEvent> courseEvents = CalendarUtil.getEventsBetween(reactContext, startMillis, endMillis);
            CourseEventResult courseEventResult = new CourseEventResult();
            courseEventResult.setCode(200);
            courseEventResult.setData(courseEvents);
            String content = new Gson().toJson(courseEventResult);
            Logger.info(TAG, "getEvent = " + content);
            promise.resolve(content);
        } else {
            ArrayList<CourseEvent> courseEvents = new ArrayList<>();
            CourseEventResult courseEventResult = new CourseEventResult();
            courseEventResult.setCode(10516);
            courseEventResult.setData(courseEvents);
            String content = new Gson().toJson(courseEventResult);
            Logger.info(TAG, "getEvent = " + content);
            promise.resolve(content);
            CalendarUtil.requestCalendarPermission(reactContext.getCurrentActivity());
        }
    }

    @ReactMethod
    public void removeEvent(String params, Promise promise) {
        // 暂时未实现，默认返回true
        DeleteEventResult deleteEventResult = new DeleteEventResult();
        deleteEventResult.setCode(200);
        DeleteEvent deleteEvent = new DeleteEvent();
        deleteEvent.setResult(true);
        deleteEventResult.setData(deleteEvent);
        String content = new Gson().toJson(deleteEventResult);
        promise.resolve(content);
    }

    /**
     * 打开扫描
     *
     * @param promise 回调
     */
    @ReactMethod
    public void openScan(String params, Promise promise) {
        scanPromiss = promise;
        Intent intent = new Intent(reactContext, MyQRCaptureActivity.class);
        // Code 10085 is what onActivityResult matches to route the scanner's result back to
        // scanPromiss.
        reactContext.startActivityForResult(intent, 10085, new Bundle());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted; success depends only on whether the returned Intent and its
        // extras exist. The scanned text is read from the "RESULT_STRING" extra.
        if (requestCode == 10085) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String contents = bundle.getString("RESULT_STRING");
                    ScanResult scanResult = new ScanResult();
                    scanResult.setCode(200);
                    Scan scan = new Scan();
                    scan.setResult(contents);
                    scanResult.setData(scan);
                    String content = new Gson().toJson(scanResult);
                    if (scanPromiss != null) {
                        scanPromiss.resolve(content);
                    }
                } else if (scanPromiss != null) {
                    scanPromiss.reject("CANCELLED", "scan cancelled");
                }
            } else if (scanPromiss != null) {
                scanPromiss.reject("CANCELLED", "scan cancelled");
            }
        } else if (requestCode == 10086) {
            // A contact URI means a pick was made; without one, the pending contact promise is
            // rejected with code "CANCELLED".
            if (data != null && data.getData() != null) {
                handlePhoneContacts(data.getData());
            } else if (contractPromiss != null) {
                contractPromiss.reject("CANCELLED", "contact selection cancelled");
            }
        }
    }

    @ReactMethod
    @SuppressLint("ShowToast")
    public void toast(String params) {
        ToastInfo toastInfo = new Gson().fromJson(params, ToastInfo.class);
        // The message comes from the JSON's message field and is shown for the short duration
        // using the application context.
        Toast.makeText(reactContext, toastInfo.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
