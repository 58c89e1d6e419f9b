/*
 * Shows one of two reusable dialogs, depending on whether Wi-Fi is enabled. With Wi-Fi on, a
 * network picker's confirm saves the chosen name and password into a JSON list in preferences and
 * sends them to the connected wearable. With Wi-Fi off, a tip dialog offers to open the system
 * Wi-Fi settings. Each dialog is created on first need with the Context of that call and kept in
 * the singleton. Before either is shown, the other is dismissed if it is showing, so normally only
 * one is on screen.
 */
package com.cylalia.lib_core.common;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.TipDialog3;
import com.cylalia.lib_core.widgets.WIFIDialog;
import app.device.WearBleManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WifiDialogManager {
    private static volatile WifiDialogManager instance;

    private WifiDialogManager() {}

    public static WifiDialogManager getInstance() {
        if (instance == null) {
            synchronized (WifiDialogManager.class) {
                if (instance == null) instance = new WifiDialogManager();
            }
        }
        return instance;
    }

    private Gson gson = new Gson();
    private WIFIDialog dialog;
    private TipDialog3 tipDialog;

    /**
     * Dropping both references makes the next showWifiDialog build fresh dialogs. Without it, the
     * dialogs and their listeners keep using the Context from the call that created them.
     */
    public void reset() {
        dialog = null;
        tipDialog = null;
    }

    public void showWifiDialog(Context context) {
        Logger.logInfo("hq", "wifi enable = " + NetworkUtils.isWifiEnabled2(context));
        if (NetworkUtils.isWifiEnabled2(context)) {
            // Built once; later calls only refresh the network list of the existing dialog.
            if (dialog == null) {
                this.dialog = new WIFIDialog(context);
                dialog.build().setConfirmListener(new WIFIDialog.ConfirmListener() {
                    @Override
                    public void onConfrim(String name, String pwd) {
                        // Nothing is saved or sent unless the device type is 10; for any other
                        // type, confirming does nothing here.
                        if (WearBleManager.getInstance().getDeviceType() == 10) {
                            // 保存wifi历史
                            String js = (String) SPUtils.getPreference(context, SPUtils.wifiSpName, SPUtils.wifiListKey, "");
                            Type type = new TypeToken<List<Pair<String, String>>>(){}.getType();
                            // Gson returns null for an empty string, which the next line replaces
                            // with an empty list.
                            List< Pair<String, String> > wifiList = gson.fromJson(js, type);
                            wifiList = wifiList == null ? new ArrayList<Pair<String, String>>() : wifiList;
                            boolean has = false;
                            // Updates by network name: every entry with the same name gets the new
                            // password. A new pair is appended only when none matched, so
                            // confirming the same network twice does not duplicate it.
                            for (Pair<String, String> pair : wifiList) {
                                if (pair.getFirst().equals(name)) {
                                    pair.setSecond(pwd);
                                    has = true;
                                }
                            }
                            if (!has) {
                                wifiList.add(new Pair<String, String>(name, pwd));
                            }
                            SPUtils.putValue(context, SPUtils.wifiSpName, SPUtils.wifiListKey, gson.toJson(wifiList));

                            // The saved history is already written at this point, whatever happens
                            // during the send.
                            WearBleManager.getInstance().getAlexaAckSender().sendWifiConfig(name, pwd);
                        }
                    }
                });
            } else {
                dialog.refreshWifiList();
            }
            if (tipDialog != null && tipDialog.getDialog().isShowing()){
                tipDialog.dismiss();
            }
            Logger.logInfo("hq", "show wifi dialog" + dialog.getDialog().isShowing());
            // If the dialog is already visible, it is closed and then shown again rather than left
            // as it was.
            if (dialog.getDialog().isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
        } else {

            if (tipDialog == null) {

                // The title, description and button texts come from string resources, resolved
                // with the Context of the first call.
                tipDialog = new TipDialog3(context).build().setTitle(context.getString(R.string.app_zh_network))
                        .setDescription(context.getString(R.string.app_wifi_des2))
                        .setCancelText(context.getString(R.string.app_close))
                        .setPostText(context.getString(R.string.app_to_set2));
                tipDialog.setListener(new TipDialog3.TipListener() {
                    @Override
                    public void onCancel() {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onPost() {

                        // Opens the system Wi-Fi settings screen through the Context captured when
                        // the tip dialog was first built.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);

                        context.startActivity(intent);
                        tipDialog.dismiss();
                    }
                });
            }
            // Mirrors the Wi-Fi branch: the picker is closed so it does not stay under the tip
            // dialog.
            if (dialog != null && dialog.getDialog().isShowing()){
                dialog.dismiss();
            }
            Logger.logInfo("hq", "show tip dialog" + tipDialog.getDialog().isShowing());
            if (tipDialog.getDialog().isShowing()) {
                tipDialog.dismiss();
            }

            tipDialog.show();
        }
    }
}
