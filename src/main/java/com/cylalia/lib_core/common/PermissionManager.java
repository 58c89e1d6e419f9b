/*
 * Requests runtime permissions through RxPermissions. When some are refused without Android
 * offering a rationale, it shows a tip dialog that leads to a settings screen chosen by device
 * maker. requestPermissionsWithRationale sorts each result into two lists, and onComplete then
 * decides whether to call back, show the dialog or do nothing. openPermissionSettings picks a
 * vendor permission screen from Build.MANUFACTURER and falls back to the standard app details
 * screen when that launch throws. The static returnFromSettings flag records which kind of screen
 * was opened last.
 */
package com.cylalia.lib_core.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.PermissionTipDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class PermissionManager {
    /**
     * Holds the tip dialog from the latest request so that the next request can dismiss it first.
     */
    private PermissionTipDialog dialog;

    private static volatile PermissionManager instance;

    /**
     * Only openAppDetails sets this to true, and each vendor method sets it to false after a
     * successful launch. openSystemSettings and openAppSettings leave it unchanged.
     */
    public static boolean returnFromSettings = false; // 标记是否从设置页面返回

    private void openHuaweiSettings(Activity activity) {
        // Each vendor method starts a fixed component. If startActivity throws, for example when
        // that component is not installed, it falls back to the app details screen.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", AppConfig2.appPackageName);
            ComponentName com = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(com);
            activity.startActivity(intent);
            returnFromSettings = false;
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    //OPPO
    private void openOppoSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", AppConfig2.appPackageName);
            ComponentName com = new ComponentName("com.color.safecenter",
                    "com.color.safecenter.permission.PermissionManagerActivity");
            intent.setComponent(com);
            activity.startActivity(intent);
            returnFromSettings = false;
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    //魅族
    private void openMeizuSettings(Activity activity) {
        try {
            // Meizu uses an action intent rather than an explicit component, and it does not set
            // FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", AppConfig2.appPackageName);
            activity.startActivity(intent);
            returnFromSettings = false;
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    //小米
    private void openXiaomiSettings(Activity activity) {
        try {
            // Xiaomi tries two editor activities in turn before falling back to app details. Both
            // attempts use the running package name rather than AppConfig2.appPackageName.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            activity.startActivity(intent);
            returnFromSettings = false;
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", activity.getPackageName());
                activity.startActivity(intent);
                returnFromSettings = false;
            } catch (Exception ex) {
                openAppDetails(activity);
            }
        }
    }

    //乐视
    private void openLetvSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", AppConfig2.appPackageName);
            ComponentName com = new ComponentName("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.PermissionAndApps");
            intent.setComponent(com);
            activity.startActivity(intent);
            returnFromSettings = false;
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    //LG
    private void openLgSettings(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", AppConfig2.appPackageName);
            ComponentName comp = new ComponentName("com.android.settings",
                    "com.android.settings.Settings$AccessLockSummaryActivity");
            intent.setComponent(comp);
            activity.startActivity(intent);
            returnFromSettings = false;
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }

    //索尼
    private void openSonySettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", AppConfig2.appPackageName);
            ComponentName com = new ComponentName("com.sonymobile.cta",
                    "com.sonymobile.cta.SomcCTAMainActivity");
            intent.setComponent(com);
            activity.startActivity(intent);
            returnFromSettings = false;
        } catch (Exception e) {
            openAppDetails(activity);
        }
    }
    /**
     * Used only by the default branch when app details cannot be opened. It has no fallback of its
     * own.
     */
    private void openSystemSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the app details intent for the running package. The action string is the value of
     * Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
     */
    private Intent createAppDetailsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

    private void openAppDetails(Activity activity) {
        Intent intent = createAppDetailsIntent(activity);
        activity.startActivity(intent);
        // The flag is set after startActivity, so a launch that throws leaves it as it was.
        returnFromSettings = true;
    }

    public void openPermissionSettings(Activity activity) {
        String manufacturer = Build.MANUFACTURER;
        // Matching is exact and case-sensitive. For example, a MANUFACTURER of "HUAWEI" or
        // "xiaomi" misses its case and takes the default branch.
        switch (manufacturer) {
            case "Huawei":
                openHuaweiSettings(activity);
                break;
            case "Xiaomi":
                openXiaomiSettings(activity);
                break;
            case "LG":
                openLgSettings(activity);
                break;
            case "Letv":
                openLetvSettings(activity);
                break;
            case "OPPO":
                openOppoSettings(activity);
                break;
            case "Sony":
                openSonySettings(activity);
                break;
            case "Meizu":
                openMeizuSettings(activity);
                break;
            default:
                // Only this branch catches a failure of openAppDetails, and it switches to the
                // general settings screen instead.
                try {
                    openAppDetails(activity);
                } catch (Exception e) {
                    openSystemSettings(activity);
                }
                break;
        }
    }

    /**
     * Opens the app details screen for AppConfig2.appPackageName directly. It has no fallback, and
     * it does not touch returnFromSettings.
     */
    public void openAppSettings(Activity activity) {
        Uri packageURI = Uri.parse("package:" + AppConfig2.appPackageName);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        activity.startActivity(intent);
    }


    /**
     * onSuccess runs only when every requested permission is granted. A denial or an error
     * produces no callback.
     */
    public interface PermissionCallback {
        void onSuccess();
    }


    public void requestPermissionsWithRationale(final Activity activity, final PermissionCallback callback, boolean isShowDialog, String... permissions) {
        // Any tip dialog left from an earlier request is closed before this one starts, even if
        // this call then returns early.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // rePermissions collects denied permissions for which Android shows no rationale.
        // fePermissions collects every denied permission, so rePermissions is always a subset of
        // it.
        final List<Permission> rePermissions = new ArrayList<>();
        final List<Permission> fePermissions = new ArrayList<>();

        // A finishing or destroyed activity gets no request, no callback and no dialog.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEach emits one Permission per requested name and then completes, so onComplete
        // reads both lists only after every result has arrived.
        rxPermissions.requestEach(permissions).subscribe(new Observer<Permission>() {
                                                             @Override
                                                             public void onNext(Permission permission) {
                                                                 handlePermission(permission);
                                                             }

                                                             private void handlePermission(Permission permission) {
                                                                 Logger.logTagged(activity.getClass().getSimpleName(), "permission = " + permission.granted + " ; " + permission.name + " ; " + permission.shouldShowRequestPermissionRationale);
                                                                 // Example: CAMERA denied with
                                                                 // shouldShowRequestPermissionRationale true goes
                                                                 // only into fePermissions, while CAMERA denied with
                                                                 // it false goes into both lists.
                                                                 if (!permission.shouldShowRequestPermissionRationale && !permission.granted) {
                                                                     rePermissions.add(permission);
                                                                 }
                                                                 if (!permission.granted) {
                                                                     fePermissions.add(permission);
                                                                 }
                                                             }

                                                             @Override
                                                             public void onError(Throwable e) {
                                                                 // An error shows a toast only. The callback is not
                                                                 // called and no dialog appears.
                                                                 if (!activity.isFinishing()) {
                                                                     Toast.makeText(activity, activity.getString(R.string.string_please_open_the_permission), Toast.LENGTH_SHORT).show();
                                                                 }
                                                             }

                                                             @Override
                                                             public void onComplete() {
                                                                 // Example: CAMERA and RECORD_AUDIO are requested,
                                                                 // CAMERA is granted, and RECORD_AUDIO is denied with
                                                                 // a rationale. fePermissions then holds one entry
                                                                 // and rePermissions none, so neither the callback
                                                                 // nor the dialog runs.
                                                                 if (fePermissions.size() == 0) { //获取到所有权限
                                                                     Logger.logInfo("hq", "onComplete1");
                                                                     if (callback != null) {
                                                                         callback.onSuccess();
                                                                     }
                                                                 } else { //有拒绝权限
                                                                     Logger.logInfo("hq", "onComplete2");
                                                                     for (Permission _rePermissions : fePermissions) {
                                                                         Logger.logInfo("hq", "permission = " + _rePermissions.name);
                                                                     }
                                                                     // The dialog needs all three conditions: at least
                                                                     // one denial without a rationale, an activity that
                                                                     // is not finishing, and isShowDialog true. Only
                                                                     // those no-rationale permissions are listed in it.
                                                                     if (rePermissions.size() > 0 && !activity.isFinishing() && isShowDialog) {
                                                                         final PermissionTipDialog dialog = new PermissionTipDialog(activity).create();
                                                                         // Stored in the field so that the next request can
                                                                         // dismiss it. The listener uses the local copy,
                                                                         // which stays bound to this dialog even after the
                                                                         // field is replaced.
                                                                         PermissionManager.this.dialog = dialog;
                                                                         for (Permission _rePermissions : rePermissions) {
                                                                             dialog.addPermission(_rePermissions.name);
                                                                         }
                                                                         dialog.setListener(new PermissionTipDialog.PermissionListener() {
                                                                             @Override
                                                                             public void onCancel() {
                                                                                 dialog.dismiss();
                                                                             }

                                                                             @Override
                                                                             public void onPost() {
                                                                                 // Opens the maker-specific settings screen first,
                                                                                 // then dismisses the dialog.
                                                                                 PermissionManager.getInstance().openPermissionSettings(activity);
                                                                                 dialog.dismiss();
                                                                             }
                                                                         }).show();
                                                                     }
                                                                 }
                                                             }

                                                             @Override
                                                             public void onSubscribe(Disposable disposable) {
                                                             }
                                                         }
        );
    }

    /**
     * Same as requestPermissionsWithRationale with the tip dialog enabled.
     */
    public void requestPermissions(final Activity activity, final PermissionCallback callback, String... permissions) {
        requestPermissionsWithRationale(activity, callback, true, permissions);
    }
}
