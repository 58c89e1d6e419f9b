/*
 * A diagnostics screen that switches the backend server, shares several log bundles through the
 * system chooser, stores a transfer size and runs a repeating payload test. start passes a login
 * flag. In login mode the tools panel is shown at once and some rows are hidden; otherwise a code
 * dialog must be passed first. Log work such as writing, zipping and exporting runs on
 * AppUtils.threadPool, then returns through runOnUiThread to build the share intent. Switching
 * server stores the choice, points ApiRetrofit at the matching base URL and logs the user out.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.FileProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.ApiRetrofit;
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.presenter.VersionPresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.CacheUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CommonAlertDialog2;
import com.cylalia.lib_core.widgets.PasswordDialog;

import app.contract.UpdateView;
import app.contract.VersionView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.device.WearBleManager;
import util.CacheDirUtils;

public class ShareLogActivity extends BaseActivity<UpdateView> implements VersionView {
    private static final String LOG_TAG = ShareLogActivity.class.getSimpleName();
    private ImageView ivServer1, ivServer2, ivServer3;
    private CheckBox logCheckBox;
    private TextView shareLogText;
    private TextView shareGxText;
    private TextView shareWxLogText;
    private TextView shareWxText;
    private int serverType;
    private boolean isLogEnabled;
    private boolean isLoginMode;
    private AppCompatEditText mtuInput;
    private AppCompatButton saveMtuButton;
    private TextView shareText5;
    private TextView shareText6;
    private TextView shareText7;
    private PasswordDialog passwordDialog;
    private EditText testInput;
    private Button testButton;
    /**
     * Written on the UI thread and read by the test loop on a pool thread, so it is volatile to
     * make a stop visible to the loop.
     */
    private volatile boolean isTestRunning;
    /**
     * Incremented by each new test loop. A loop runs only while its own number is current, so
     * starting again retires any older loop that is still sleeping.
     */
    private final AtomicInteger testLoopId = new AtomicInteger();
    private File wxLogDir;
    /**
     * Only its existence is checked, to decide whether the gx share entry shows; the zip takes
     * every file in tallarenDir.
     */
    private File gxLogFile;
    private File tallarenDir;

    public static void start(Context context, boolean isLogin) {
        context.startActivity(new Intent(context, ShareLogActivity.class)
                .putExtra("isLogin", isLogin)
        );
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Defaults to false when the extra is missing, which selects the code-protected mode.
        isLoginMode = intent.getBooleanExtra("isLogin", false);
    }

    @Override
    protected void initData2() {
        ivServer1 = findViewById(R.id.iv_server1);
        ivServer2 = findViewById(R.id.iv_server2);
        ivServer3 = findViewById(R.id.iv_server3);
        mtuInput = findViewById(R.id.et_spp_mtu);
        saveMtuButton = findViewById(R.id.btn_save_mtu);
        logCheckBox = findViewById(R.id.cb_log);
        shareLogText = findViewById(R.id.tv_share);
        shareGxText = findViewById(R.id.tv_share_gx);
        shareWxLogText = findViewById(R.id.tv_share3);
        shareWxText = findViewById(R.id.tv_share4);
        shareText5 = findViewById(R.id.tv_share5);
        shareText6 = findViewById(R.id.tv_share6);
        shareText7 = findViewById(R.id.tv_share7);
        // These two entries are always hidden, and so is the log checkbox below, though their
        // click listeners are still set.
        shareText5.setVisibility(View.GONE);
        shareText6.setVisibility(View.GONE);
        View rlServer1 = findViewById(R.id.rl_server1);
        View rlServer2 = findViewById(R.id.rl_server2);
        View rlServer3 = findViewById(R.id.rl_server3);
        View llLayout = findViewById(R.id.ll_layout);
        testInput = findViewById(R.id.et_test);
        testButton = findViewById(R.id.btn_test);
        shareGxText.setText(getString(R.string.app_share_to) + " gx.log");
        shareWxText.setText(getString(R.string.app_share_to) + " wx日志");
        // Creates Downloads/log/tallaren under the app's storage dir if needed. Whether gx.log
        // exists inside it is checked once here and not rechecked later.
        File file = new File(FileUtils.getStorageDir(context, Environment.DIRECTORY_DOWNLOADS, "log"), "tallaren");
        FileUtils.ensureDir(file);
        this.tallarenDir = file;
        this.gxLogFile = new File(file, "gx.log");
        shareGxText.setVisibility(gxLogFile.exists() ? View.VISIBLE : View.GONE);
        // In login mode the third server row and both log-share entries are hidden and the tools
        // panel is shown right away; otherwise the panel stays hidden until the code is entered.
        rlServer3.setVisibility(isLoginMode ? View.GONE : View.VISIBLE);
        logCheckBox.setVisibility(View.GONE);
        shareLogText.setVisibility(isLoginMode ? View.GONE : View.VISIBLE);
        shareWxLogText.setVisibility(isLoginMode ? View.GONE : View.VISIBLE);
        llLayout.setVisibility(isLoginMode ? View.VISIBLE : View.GONE);
        wxLogDir = new File(FileUtils.getStorageDir(MyApp.getInstance(), Environment.DIRECTORY_DOWNLOADS, "wx"));
        // The wx entry appears only if the wx folder exists when the screen opens.
        shareWxText.setVisibility(wxLogDir.exists() ? View.VISIBLE : View.GONE);
        if (!isLoginMode) {
            passwordDialog = new PasswordDialog(context);
            passwordDialog.build(new PasswordDialog.PasswordListener() {
                @Override
                public void complete(String pwd) {
                    // Only an exact match of the fixed code reveals the panel and closes the
                    // dialog; any other input keeps the dialog open and shows an error.
                    if ("6638".equals(pwd)) {
                        llLayout.setVisibility(View.VISIBLE);
                        passwordDialog.dismiss();
                    } else {
                        showToast(getString(R.string.string_password_error));
                    }

                }
            });
            passwordDialog.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Reacting only to ACTION_UP handles one back press once rather than on both
                    // key events. It closes the dialog and the screen, so the panel cannot be
                    // reached without the code.
                    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        dialogInterface.dismiss();
                        finish();
                        return true; // 消耗返回事件
                    }
                    return false;
                }
            });
            passwordDialog.show();
        }
        rlServer1.setOnClickListener(this);
        rlServer2.setOnClickListener(this);
        rlServer3.setOnClickListener(this);
        shareLogText.setOnClickListener(this);
        shareWxLogText.setOnClickListener(this);
        shareGxText.setOnClickListener(this);
        shareWxText.setOnClickListener(this);
        shareText5.setOnClickListener(this);
        shareText6.setOnClickListener(this);
        shareText7.setOnClickListener(this);
        testButton.setOnClickListener(this);
        saveMtuButton.setOnClickListener(this);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected UpdateView createPresenter() {
        return new VersionPresenter(this);
    }

    public String getMimeType(String filePath) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (TextUtils.isEmpty(mimeType)) {
            return "*/*";
        }

        return mimeType;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Both folders sit under Pictures/<uid>, so they depend on the user id at the moment of the
     * call.
     */
    private File getAlbumDir() {
        File file = new File(FileUtils.getStorageDir(this, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager
                .get().getUid())), "dailAlbum");
        FileUtils.ensureDir(file);
        return file;
    }

    private File getDailDir() {
        File file = new File(FileUtils.getStorageDir(this, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager
                .get().getUid())), "dail");
        FileUtils.ensureDir(file);
        return file;
    }

    /**
     * Blanks the stored login, device binding, weather and shop values with a single apply, then
     * deletes cached files and folders on a pool thread.
     */
    private void clearUserData() {
        // 清除本地登录信息、首页天气缓存、亚马逊数据缓存几个功能
        SPUtils.getUserEditor(this)
                .putBoolean("bind_device", false)
                .putString("mac", "")
                .putString(SPUtils.userInfoKey, "")
                .putString("amz_shop_id", "")
                .putString("amz_merchant_id", "")
                .putString("amz_banners", "[]")
                .putString("weather_day", "")
                .putString("weather_info", "")
                .putString("wechat_code", "")
                .putString("qq_access_token", "")
                .putString("google_id", "")
                .apply();
        SPUtils.putUserValue(this, "ALEXA_TOKEN", "");
        SPUtils.putUserValue(this, "ALEXA_LOGIN", false);
        // The two folders are resolved here, before the background task, because logout resets the
        // user info right after this method returns; resolving them inside run could see a
        // different uid.
        final File dailDir = getDailDir();
        final File albumDir = getAlbumDir();
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                CacheUtils.clearAllCache(ShareLogActivity.this);
                FileUtils.clearFiles(dailDir);
                FileUtils.clearFiles(albumDir);
                FileUtils.deleteRecursively(CacheDirUtils.getCacheDir(ShareLogActivity.this));
                SPUtils.clearSharedPreferences(ShareLogActivity.this, "dail");
            }
        });
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        // Only login type 7 triggers a Google sign-out, and its completion is only logged.
        if (userInfo != null && userInfo.getLoginType() == 7) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .build();

            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
            mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    Logger.logMessage("google sign out success");
                }
            });
        }
    }

    /**
     * Builds Downloads/crash/crash_<yyyy-MM-dd>.log, creating the folder and the file if missing,
     * and returns the path. The timestamp is divided by 1000 so it is passed in seconds.
     */
    private String createCrashLogPath() {
        File file = new File(FileUtils.getStorageDir(context, Environment.DIRECTORY_DOWNLOADS, "crash"));
        FileUtils.ensureDir(file);
        long time = System.currentTimeMillis() / 1000;
        String logFileName = file + File.separator + "crash_" + DateUtils.formatTimestamp(time, "yyyy-MM-dd") + ".log";

        File logFile = new File(logFileName);
        FileUtils.createFile(logFile);
        Logger.logInfo(LOG_TAG, "path = " + logFileName);
        return logFileName;
    }

    /**
     * Gives one file per day, Downloads/log/<yyyy-MM-dd>.log, so repeated calls on the same day
     * return the same path.
     */
    private String getLogPath() {
        File file = new File(FileUtils.getStorageDir(context, Environment.DIRECTORY_DOWNLOADS, "log"));
        FileUtils.ensureDir(file);
        long time = System.currentTimeMillis() / 1000;
        String logFileName = file + File.separator + DateUtils.formatTimestamp(time, "yyyy-MM-dd") + ".log";

        File logFile = new File(logFileName);
        FileUtils.createFile(logFile);
        return logFileName;
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int id = v.getId();
        if (id == R.id.rl_server1) {
            confirmSwitchServer(0);
        } else if (id == R.id.rl_server2) {
            confirmSwitchServer(1);
        } else if (id == R.id.rl_server3) {
            // This row exists only outside login mode and maps to server type 2.
            confirmSwitchServer(2);
        } else if (id == R.id.tv_share) {
            shareLogContent();
        } else if (id == R.id.tv_share3) {
            shareLogFile();
        } else if (id == R.id.tv_share4) {
            shareWxZip();
        } else if (id == R.id.tv_share5) {
            WXTestActivity.start(context);
        } else if (id == R.id.tv_share6) {
            TestHttpApiActivity.start(context);
        } else if (id == R.id.tv_share7) {
            TestSportListActivity.start(context);
        } else if (id == R.id.tv_share_gx) {
            shareGxZip();
        } else if (id == R.id.btn_test) {
            // Toggles the test. The first press starts a loop and relabels the button; the next
            // press clears the flag, so the loop exits after its current sleep.
            if (isTestRunning) {
                isTestRunning = false;
                testButton.setText("开始");
            } else {
                isTestRunning = true;
                testButton.setText("暂停");
                // Interval in milliseconds. Blank, negative or unparsable input keeps the 1000 ms
                // default, and the parse error is ignored.
                String s = testInput.getText().toString().trim();
                // Worked examples: "250" sends every 250 ms, and "0" sends with no pause between
                // payloads.
                long time = 1000;
                try {
                    if (!TextUtils.isEmpty(s)) {
                        long parsed = Long.parseLong(s);
                        if (parsed >= 0) {
                            time = parsed;
                        }
                    }
                } catch (Exception e) {
                }
                long finalTime = time;
                // The loop blocks in Thread.sleep, so it runs on the pool rather than on the UI
                // thread.
                AppUtils.threadPool.execute(() -> {
                    runTestLoop(finalTime);
                });
            }
        }else if(id==R.id.btn_save_mtu){
            // Only a positive whole number is stored under spp_file_mtu. For example, "512" is
            // saved with a toast, while "0", "-1", blank or non-numeric input is dropped without
            // any message.
            String model = mtuInput.getText().toString().trim();
            if(!TextUtils.isEmpty(model)){
                try {
                    int i = Integer.parseInt(model);
                    if(i>0){
                        SPUtils.putUserValue(context, "spp_file_mtu", i);
                        AppUtils.showToast("保存成功");
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Sends the same fixed payload through the Alexa ack sender once per interval until
     * isTestRunning is false or a newer loop starts. Interrupts are swallowed.
     */
    private void runTestLoop(long finalTime) {
        int loopId = testLoopId.incrementAndGet();
        String hex = "020e54b182ed562000b70049005400f2956365ba4e5854a44e416d2d4ec35f20005b00430031005d002800370031006167b065886d6f60290020003a0020004b0069007a0075006e00610041004900200035d8ebdd35d8f6dd35d8eedd35d8fcdd35d8e0dd35d8f6dd2000985bb965a25b0d673a0020005b00fe5647725d00";
        // Both conditions are rechecked once per pass, after each sleep, so a stop or a restart
        // takes effect within one interval.
        while (isTestRunning && loopId == testLoopId.get()){
            // The hex is converted again on every pass, and the same bytes are sent each time.
            byte[] data=  ByteHexUtils.hexToBytes(hex);
            WearBleManager.getInstance().getAlexaAckSender().sendPayload8007(data);
            try {
                Thread.sleep(finalTime);
            } catch (InterruptedException e) {

            }
        }
    }

    /**
     * Nothing changes unless the user confirms. Confirming stores the new server, then logs out
     * and opens the login screen.
     */
    private void confirmSwitchServer(int i) {
        CommonAlertDialog2 alertDialog = new CommonAlertDialog2(this).build();
        alertDialog.setMessage(getString(R.string.string_switch_sever));
        alertDialog.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                applyServerType(i);
                MyApp myApp = ((MyApp) getApplication());
                myApp.emptyHook();
                logout();
            }
        });
        alertDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * clearUserData reads the current uid for its folders, so it has to run before resetUserInfo.
     * The device is disconnected last, before the login screen opens and this screen closes.
     */
    private void logout() {
        UserOperationManager.get().resetDeviceAdapterData();
        HealthSyncManager.getInstance().resetWeekFlag();
        clearUserData();
        UserOperationManager.get().resetUserInfo();
        WearBleManager.getInstance().disconnectDevice();
        LoginActivity.start(ShareLogActivity.this);
        finish();
    }

    /**
     * Maps the choice to a base URL: 0 uses BASE_URL1, 1 uses BASE_URL3, and 2 or any other value
     * uses BASE_URL2. The tick marks follow the same value.
     */
    private void applyServerType(int i) {
        SPUtils.putUserValue(context, "server_type", i);
        ivServer1.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        ivServer2.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        ivServer3.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        if (i == 0) {
            ApiRetrofit.BASE_URL = ApiRetrofit.BASE_URL1;
        } else if (i == 1) {
            ApiRetrofit.BASE_URL = ApiRetrofit.BASE_URL3;
        } else {
            ApiRetrofit.BASE_URL = ApiRetrofit.BASE_URL2;
        }
    }

    /**
     * Writes the in-memory log buffer into today's log file on the pool thread, then shares that
     * file from the UI thread.
     */
    private void shareLogFile() {
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.writeText(getLogPath(), Logger.buffer.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri.fromFile(new File(getLogPath()));

                        // Wraps the file in a content URI whose authority is the application id
                        // plus ".fileProvider"; it must match the app's declared FileProvider, or
                        // getUriForFile throws.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareLogActivity.this, AppConfig2.APPLICATION_ID + ".fileProvider", new File(getLogPath())));

                        shareIntent.setType(getMimeType(getLogPath()));
                        startActivity(Intent.createChooser(shareIntent, "日志分享"));
                    }
                });
            }
        });
    }

    /**
     * Zips every file in the tallaren directory on the pool thread, then returns to the UI thread
     * to open the share chooser.
     */
    private void shareGxZip() {
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // gx.zip is written to the parent "log" directory, not into tallarenDir, so a later
                // run does not pack an older archive into the new one.
                File file = new File(FileUtils.getStorageDir(context, Environment.DIRECTORY_DOWNLOADS, "log"), "gx.zip");
                // The archive holds whatever the tallaren folder contains, not only gx.log.
                List<File> list = FileUtils.listFiles(tallarenDir.getAbsolutePath());
                try {
                    // On an IOException it is logged, and the chooser is not opened.
                    Logger.zipFiles(list, file.getAbsolutePath());
                } catch (IOException e) {
                    Logger.logInfo(LOG_TAG, "zip gx failed: " + e);
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri.fromFile(new File(getLogPath()));

                        // The file object is created on the pool thread and is read here only
                        // after the zip step has returned.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareLogActivity.this, AppConfig2.APPLICATION_ID + ".fileProvider", file));

                        shareIntent.setType(getMimeType(file.getAbsolutePath()));
                        startActivity(Intent.createChooser(shareIntent, "日志分享"));
                    }
                });
            }
        });


    }

    /**
     * The buffered log is moved into the log file and the buffer emptied first, so the archive
     * includes it and a later share does not append the same lines again.
     */
    private void shareLogContent() {
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                String log = Logger.buffer.toString();
                if (log != null) {
                    FileUtils.appendText(Logger.getLogFilePath(), log);
                    Logger.buffer.setLength(0);
                }
                // The first entry of the returned list is taken as the archive path, so the list
                // must hold at least one entry.
                List<String> list = Logger.createFeedbackArchiveWithDevice(false);
                String zipFilePath = list.get(0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri.fromFile(new File(getLogPath()));

                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareLogActivity.this, AppConfig2.APPLICATION_ID + ".fileProvider", new File(zipFilePath)));

                        shareIntent.setType(getMimeType(zipFilePath));
                        startActivity(Intent.createChooser(shareIntent, "日志分享"));
                    }
                });
            }
        });
    }

    private void shareWxZip() {
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {

                // wx.zip goes to the public Downloads folder, unlike the other bundles.
                // exportWxLogs fills it before the UI step builds the intent.
                File file = new File(FileUtils.getPublicDir(context, Environment.DIRECTORY_DOWNLOADS), "wx.zip");

                Logger.exportWxLogs(file.getAbsolutePath());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri.fromFile(new File(getLogPath()));

                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareLogActivity.this, AppConfig2.APPLICATION_ID + ".fileProvider", file));

                        shareIntent.setType(getMimeType(file.getAbsolutePath()));
                        startActivity(Intent.createChooser(shareIntent, "日志分享"));
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Clearing the flag stops a running test loop, which would otherwise keep sending from the
        // pool after the screen is gone.
        isTestRunning = false;
        super.onDestroy();
    }

    @Override
    public void onResponseVersionFail() {
        Logger.logTagged(LOG_TAG, "checkUpdate fail");
    }

    @Override
    public void onResponseVersionSuccess(ServerAppVersionBean appVersion) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_log;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_device_setting));
        // Reads views found in initData2, so that method must already have run. server_type
        // defaults to 0, so with nothing stored the first server is marked.
        serverType = (int) SPUtils.getUserPreference(context, "server_type", 0);
        ivServer1.setVisibility(serverType == 0 ? View.VISIBLE : View.GONE);
        ivServer2.setVisibility(serverType == 1 ? View.VISIBLE : View.GONE);
        ivServer3.setVisibility(serverType == 2 ? View.VISIBLE : View.GONE);
        // Logging defaults to on. The checkbox state is set before its listener is attached, so
        // this initial setChecked neither writes the preference nor flips the flags.
        isLogEnabled = (boolean) SPUtils.getUserPreference(context, "is_log", true);
        if (isLogEnabled) {
            logCheckBox.setChecked(true);
            shareLogText.setVisibility(View.VISIBLE);
        } else {
            logCheckBox.setChecked(false);
            shareLogText.setVisibility(View.GONE);
        }
        logCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A change saves is_log and switches Logger and ApiRetrofit logging together; the
                // log-share entry shows only while logging is on.
                SPUtils.putUserValue(context, "is_log", isChecked);
                if (isChecked) {
                    shareLogText.setVisibility(View.VISIBLE);
                    Logger.enabled = true;
                    ApiRetrofit.showLog = true;
                } else {
                    shareLogText.setVisibility(View.GONE);
                    Logger.enabled = false;
                    ApiRetrofit.showLog = false;
                }
            }
        });
    }


}
