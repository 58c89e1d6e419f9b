/*
 * Shows a dialog for entering a Wi-Fi name and password, with a list of nearby networks to pick
 * from. Callers construct it, call build, then show; build must come first because
 * refreshWifiList, show and dismiss use the views and dialog it creates. The shared adapter is
 * filled by refreshWifiList, by wifiScanReceiver while the dialog is showing, and by scans that
 * WifiScanTask repeats on the shared main-thread handler. Saved passwords come from preferences as
 * a JSON list of name/password pairs, and confirm hands the trimmed name and password to
 * ConfirmListener.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.WifiListAdapter;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WIFIDialog {
    /**
     * Registered on show and unregistered on cancel or dismiss. Merges each scan into the list: empty SSIDs
     * and repeats are dropped, and only SSIDs not already listed are appended. Existing rows keep
     * their old entry.
     */
    public BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                // 获取扫描结果
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                List<ScanResult> wifiList = wifiManager.getScanResults();

                // 处理扫描结果
                List<ScanResult> datas = adapter.getDatas();
                // The adapter may hold no list yet, so merging starts from a new one.
                if (datas == null) datas = new ArrayList<>();

                Set<String> seenSSIDs = new HashSet<>();
                List<ScanResult> sortedList = new ArrayList<>();
                for (ScanResult scanResult : wifiList) {
                    // The first result seen for an SSID wins; later results with the same name are
                    // skipped.
                    if (!seenSSIDs.contains(scanResult.SSID) && !scanResult.SSID.isEmpty()) {
                        seenSSIDs.add(scanResult.SSID);
                        sortedList.add(scanResult);
                    }
                }

                for (ScanResult scanResult : sortedList) {
                    boolean has = false;
                    for (ScanResult data : datas) {
                        if (data.SSID.equals(scanResult.SSID)) {
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        datas.add(scanResult);
                    }
                }

                // Sets the merged list: earlier rows first, then newly seen SSIDs in scan order.
                adapter.setDatas(datas);
            }
        }
    };
    private Context context;
    private RecyclerView wifiListView;
    private WifiListAdapter adapter;
    private Display display;
    private RelativeLayout rootLayout;
    private Dialog dialog;

    private TextView titleView;
    private TextView hintView;
    private AppCompatEditText wifiNameInput;
    private AppCompatImageView switchIcon;
    private AppCompatImageView showHideIcon;
    private AppCompatEditText passwordInput;
    private AppCompatButton confirmButton;

    private Gson gson = new Gson();
    private ConfirmListener confirmListener;
    /**
     * Main-looper handler that runs the scan chain; removeCallbacksAndMessages(null) on it cancels
     * any pending WifiScanTask.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public WIFIDialog(Context context) {
        // Created before build so that build can attach it and refreshWifiList can fill it.
        adapter = new WifiListAdapter();
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    /**
     * Package-level access to the private handler, so WifiScanTask can repost itself.
     */
    static Handler getHandler(WIFIDialog dialog) {
        return dialog.handler;
    }

    /**
     * 显示Wi-Fi列表并周期性触发扫描
     */
    private void startScanning(View v) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        boolean wifiEnabled = wifiManager.isWifiEnabled();
        // While Wi-Fi is off, the list stays hidden and no scans start.
        if (!wifiEnabled) {
            return;
        }
        wifiListView.setVisibility(View.VISIBLE);
        // Clears any pending scan, so repeated taps never run two chains at once.
        handler.removeCallbacksAndMessages(null);

        // The counter lives in an array so the task can update it across runs. Starting at 0, it
        // allows three scans in all; see WifiScanTask.
        int[] scanCount = new int[]{0};
        handler.post(new WifiScanTask(this, wifiManager, scanCount));
    }

    private void togglePasswordVisible(View v) {
        passwordHidden = !passwordHidden;
        updatePasswordVisibility();
    }

    /**
     * True masks the password; it is reset to true on every show.
     */
    private boolean passwordHidden = true;

    private void onWifiSelected(ScanResult scanResult, int position) {
        // Stops the periodic scans once a network is picked.
        handler.removeCallbacksAndMessages(null);
        wifiNameInput.setText(scanResult.SSID);

        String jsonPairs = (String) SPUtils.getPreference(context, SPUtils.wifiSpName, SPUtils.wifiListKey, "");
        Type type = new TypeToken<List<Pair<String, String>>>() {
        }.getType();
        // Gson yields null for the empty default string, so an empty list is used instead. Each
        // pair holds an SSID first and its saved password second.
        List<Pair<String, String>> wifiPairs = gson.fromJson(jsonPairs, type);
        if (wifiPairs == null) wifiPairs = new ArrayList<>();

        boolean found = false;
        for (Pair<String, String> pair : wifiPairs) {
            if (pair.getFirst().equals(scanResult.SSID)) {
                passwordInput.setText(pair.getSecond());
                // Puts the cursor after the filled-in password.
                passwordInput.setSelection(passwordInput.getText().length());
                found = true;
                break;
            }
        }
        // A network with no saved password clears any earlier one, which also disables confirm
        // through the password watcher.
        if (!found) {
            passwordInput.setText("");
        }
        wifiListView.setVisibility(View.GONE);
    }

    private void onDialogShow(DialogInterface dialog) {
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // From API 33 (TIRAMISU) on, the overload that takes an export flag registers the receiver
        // as exported; earlier versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(wifiScanReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(wifiScanReceiver, filter);
        }
        // Each show starts with the list hidden and the password masked.
        wifiListView.setVisibility(View.GONE);
        passwordHidden = true;
        updatePasswordVisibility();
    }

    /**
     * Cleanup shared by cancel and dismiss: it hides the list, cancels pending scans and
     * unregisters the receiver registered in onDialogShow.
     */
    private void onDialogCancel(DialogInterface dialog) {
        wifiListView.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
        context.unregisterReceiver(wifiScanReceiver);
    }

    private void updatePasswordVisibility() {
        // The icon and the input type both follow passwordHidden; VISIBLE_PASSWORD shows the
        // characters as plain text.
        showHideIcon.setImageResource(passwordHidden ? R.mipmap.hide : R.mipmap.display);
        if (passwordHidden) {
            this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Keeps the cursor at the end after the input type changes.
        this.passwordInput.setSelection(this.passwordInput.getText().length());
    }

    public WIFIDialog build() {
        // Inflated with no parent; setContentView gives it one.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wifi_set, null);

        rootLayout = view.findViewById(R.id.rl_bg);
        titleView = view.findViewById(R.id.tv_title);
        hintView = view.findViewById(R.id.tv_hint);
        wifiNameInput = view.findViewById(R.id.tv_wifi_name);
        switchIcon = view.findViewById(R.id.iv_switch);
        showHideIcon = view.findViewById(R.id.iv_show_hide);
        // The password field is the view with id et_wifi_name, and the name field is tv_wifi_name.
        passwordInput = view.findViewById(R.id.et_wifi_name);
        confirmButton = view.findViewById(R.id.btn_confirm);

        wifiListView = view.findViewById(R.id.rv_wifi_list);
        wifiListView.setLayoutManager(new LinearLayoutManager(context));
        wifiListView.setAdapter(adapter);

        // Runs before the password TextWatcher is added below, so a password it fills in does not
        // pass through that watcher; refreshWifiList enables the confirm button itself for that
        // reason.
        refreshWifiList();
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        // Makes the dialog content as wide as the default display.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only while the password is non-empty.
                confirmButton.setEnabled(s.length() > 0);
            }
        });

        switchIcon.setOnClickListener(this::startScanning);

        showHideIcon.setOnClickListener(this::togglePasswordVisible);

        adapter.setListener(this::onWifiSelected);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = passwordInput.getText().toString().trim();
                String wifiName = wifiNameInput.getText().toString().trim();
                // setConfirmListener must have been called before the button is pressed, since the
                // listener is invoked directly. Both values were trimmed of surrounding whitespace
                // just above.
                confirmListener.onConfrim(wifiName, password);
                // Goes through dismiss so the receiver is unregistered and scans stop.
                WIFIDialog.this.dismiss();
            }
        });

        dialog.setOnShowListener(this::onDialogShow);

        // Cancelling, for example with back, runs the cleanup; dismiss() below runs the same
        // cleanup itself.
        dialog.setOnCancelListener(this::onDialogCancel);

        return this;
    }

    /**
     * 刷新Wi-Fi列表
     */
    public void refreshWifiList() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        boolean wifiEnabled = wifiManager.isWifiEnabled();
        if (!wifiEnabled) {
            return;
        }

        // startScan only requests a scan. getScanResults right after it returns the results the
        // system already holds, and newer results arrive through wifiScanReceiver while the dialog
        // is showing.
        wifiManager.startScan();

        List<ScanResult> wifiList = wifiManager.getScanResults();

        Set<String> seenSSIDs = new HashSet<>();
        List<ScanResult> sortedList = new ArrayList<>();
        // Same filtering as the receiver: empty SSIDs are dropped and the first result per SSID is
        // kept. Here the adapter list is replaced rather than merged.
        for (ScanResult scanResult : wifiList) {
            if (!seenSSIDs.contains(scanResult.SSID) && !scanResult.SSID.isEmpty()) {
                seenSSIDs.add(scanResult.SSID);
                sortedList.add(scanResult);
            }
        }

        adapter.setDatas(sortedList);

        // 恢复当前连接的Wi-Fi名称到输入框
        String currentWifiName = "";
        // The name is taken from the connected network, otherwise from the first scanned network,
        // otherwise left empty and editable; a usable name locks the field.
        if (NetworkUtils.isWifiConnected(context)) {
            WifiInfo info = wifiManager.getConnectionInfo();
            // getSSID wraps UTF-8 names in double quotes, which are stripped here, so "\"MyNet\""
            // becomes MyNet. A name that is empty or contains "unknown" counts as no name.
            currentWifiName = info.getSSID().replace("\"", "");
            if (!currentWifiName.isEmpty() && !currentWifiName.contains("unknown")) {
                wifiNameInput.setText(currentWifiName);
                wifiNameInput.setEnabled(false);
            } else {
                wifiNameInput.setText("");
                wifiNameInput.setEnabled(true);
                // Reset so the saved-password lookup below searches for an empty name.
                currentWifiName = "";
            }
        } else if (!sortedList.isEmpty()) {
            currentWifiName = sortedList.get(0).SSID;
            if (!currentWifiName.isEmpty() && !currentWifiName.contains("unknown")) {
                wifiNameInput.setText(currentWifiName);
                wifiNameInput.setEnabled(false);
            } else {
                wifiNameInput.setText("");
                wifiNameInput.setEnabled(true);
                currentWifiName = "";
            }
        } else {
            wifiNameInput.setText("");
            wifiNameInput.setEnabled(true);
        }

        // 恢复保存的Wi-Fi密码到输入框
        String jsonPairs = (String) SPUtils.getPreference(context, SPUtils.wifiSpName, SPUtils.wifiListKey, "");
        Type type = new TypeToken<List<Pair<String, String>>>() {
        }.getType();
        List<Pair<String, String>> wifiPairs = gson.fromJson(jsonPairs, type);
        if (wifiPairs == null) wifiPairs = new ArrayList<>();

        for (Pair<String, String> pair : wifiPairs) {
            // Only the first pair saved for currentWifiName is used.
            if (pair.getFirst().equals(currentWifiName)) {
                passwordInput.setText(pair.getSecond());
                if (pair.getSecond().length() > 0) {
                    // Needed because of the watcher ordering in build.
                    confirmButton.setEnabled(true);
                }
                break;
            }
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            // Runs the cleanup only while the dialog is showing, since the receiver is registered
            // only in onDialogShow; the dialog is dismissed either way.
            onDialogCancel(dialog);
        }
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Returns this so it can be chained with build.
     */
    public WIFIDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Receives the trimmed name and password when confirm is pressed.
     */
    public interface ConfirmListener {
        void onConfrim(String wifiName, String wifiPassword);
    }
}
