/*
 * Base activity for the app's screens. onCreate places a shared shell layout (toolbar plus content
 * frame) and inflates the subclass layout into the frame. It also creates and attaches a
 * presenter, registers with EventBus and styles the status bar. Subclasses plug in through
 * abstract hooks (createPresenter, getLayoutId, initData2, initSavedState) and through overridable
 * flags for toolbar, share button, background and EventBus. One Handler drives the timed dismissal
 * of a single loading dialog. Device events arriving on the main thread open camera or find-phone
 * screens only from the top activity; audio and reply events are handled only by a class whose
 * simple name is MainActivity.
 */
package com.cylalia.lib_core.base;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.common.AlarmPlayer;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.PedometerCommands;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.activity.Camera2Activity;
import com.cylalia.lib_core.mvp.view.activity.CameraActivity;
import com.cylalia.lib_core.mvp.view.activity.FeedbackListActivity;
import com.cylalia.lib_core.mvp.view.activity.FindPhoneActivity;
import com.cylalia.lib_core.mvp.view.activity.WebActivity;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CommonAlertDialog;
import com.cylalia.lib_core.widgets.LoadingDialog2;
import com.cylalia.lib_core.widgets.UserHelpDialog;
import com.cylalia.lib_core.widgets.floatingview.FloatingMagnetView;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.device.WearBleManager;
import app.floating.FloatViewListener;
import app.floating.FloatViewManager;
import app.mvp.ActivityStack;
import app.mvp.BaseView;
import app.mvp.Lifecycle2;
import wristband.WristbandApplication;

/**
 * P must implement Lifecycle2: the presenter gets onAttach during onCreate and onDetach during
 * onDestroy, and it is null whenever createPresenter returns null.
 */
public abstract class BaseActivity<P extends Lifecycle2> extends AppCompatActivity implements BaseView, View.OnClickListener {
    protected ConstraintLayout toolbar;
    protected FrameLayout contentLayout;
    protected ImageView backView;
    protected ImageView toolbarShare;
    protected TextView toolbarTitle;
    protected TextView toolbarRight;
    protected TextView toolbarCenterTitle;
    protected SlidingTabLayout slidingTabLayout;
    public P presenter;
    protected ImmersionBar immersionBar;
    private LoadingDialog2 loadingDialog;

    /**
     * Never created here; a subclass assigns it if it needs one, and onDestroy clears and disposes
     * it only when it is non-null.
     */
    protected CompositeDisposable disposables;

    /**
     * Set in onCreate by reading a weak reference to this activity right after creating it, so it
     * always holds this activity; it stays null before onCreate.
     */
    public Context context;

    private WeakReference<Context> weakContext;
    private InputMethodManager inputMethodManager;

    /**
     * Built during field initialisation, so it is bound to the Looper of the thread creating the
     * activity. Every loading timer is posted here, which lets onDestroy drop them all at once.
     */
    private Handler handler = new Handler();
    /**
     * Kept as one instance because removeCallbacks matches runnables by identity; a fresh method
     * reference each time could never be removed.
     */
    private Runnable hideLoadingRunnable = this::hideLoading;
    private CommonAlertDialog floatingMenu;
    /**
     * This toast and its icon and text views are built once, by whichever of showFailToast or
     * showSuccessToast runs first, and then reused by both.
     */
    private Toast toast;
    private View customToastView;
    private ImageView toastIcon;
    private TextView toastText;
    private UserHelpDialog serviceDialog;

    private void showShortToastMessage(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posted by showLoadingForDuration, so that timed path ends with the fade-out animation with
     * success false rather than a plain dismiss.
     */
    private Runnable dismissLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading(false);
        }
    };

    /**
     * Does nothing until onCreate has created the dialog.
     */
    public void updateLoadingMessage(String message) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
        }
    }

    /**
     * toolbarTitle is looked up in initViews, so this must not be called before onCreate has run.
     */
    protected void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    /**
     * Shows the dialog and schedules dismissLoading(false) after duration milliseconds. If the
     * dialog is already showing, nothing is shown and no new timer is posted, so any earlier timer
     * keeps its own deadline.
     */
    public void showLoadingForDuration(long duration) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            handler.postDelayed(dismissLoadingRunnable, duration);
        }
    }

    /**
     * Like showLoadingForDuration, but the timer calls hideLoading (plain dismiss). For example,
     * showLoadingForTimeout(5000) closes the dialog after 5 s unless hideLoading runs sooner and
     * removes the callback.
     */
    public void showLoadingForTimeout(long timeout) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            handler.postDelayed(hideLoadingRunnable, timeout);
        }
    }
    /**
     * Posts the caller's runnable instead of a dismiss, so that runnable must close the dialog
     * itself. To abort it, pass the same instance to cancelLoading. Skipped entirely once the
     * activity is finishing or destroyed.
     */
    public void showLoadingThen(Runnable runnable, long timeout) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
                handler.postDelayed(runnable, timeout);
            }
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            // The 15000 ms timer is a fallback so the dialog cannot stay up indefinitely if the
            // presenter never calls hideLoading.
            handler.postDelayed(hideLoadingRunnable, 15000);
        }
    }

    @Override
    public void hideLoading() {
        // While finishing, this returns without dismissing or removing the timer; onDestroy then
        // dismisses the dialog directly and clears the Handler.
        if (!isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            handler.removeCallbacks(hideLoadingRunnable);
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Always passes true, so the task goes to the background even when this activity is not
        // the task root.
        return super.moveTaskToBack(true);
    }

    @Override
    public void showToast(String msg)
    {
        // Wrapped in runOnUiThread so presenters can call it from background threads.
        runOnUiThread(() -> showShortToastMessage(msg));
    }

    @Override
    public void showFailToast(String msg) {
        // Decodes the fail icon on every call, because the shared toast may last have shown the
        // success icon.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = new Toast(BaseActivity.this);
                    customToastView = LayoutInflater.from(BaseActivity.this).inflate(R.layout.view_custom_toast, null);
                    toastIcon = customToastView.findViewById(R.id.iv_toast);
                    toastText = customToastView.findViewById(R.id.tv_custom_toast);
                    toast.setView(customToastView);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                toastIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.fail));
                toastText.setText(msg);
                toast.show();
            }
        });
    }

    @Override
    public void showSuccessToast(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = new Toast(BaseActivity.this);
                    customToastView = LayoutInflater.from(BaseActivity.this).inflate(R.layout.view_custom_toast, null);
                    toastIcon = customToastView.findViewById(R.id.iv_toast);
                    toastText = customToastView.findViewById(R.id.tv_custom_toast);

                    // 设置自定义视图
                    toast.setView(customToastView);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                }

                // Same shared toast as showFailToast, with the complete icon swapped in.
                toastIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.complete));
                toastText.setText(msg);
                toast.show();
            }
        });
    }

    public void dismissLoading(boolean success) {
        // Fades out with the given result flag, but removes only the duration timer. A timer
        // posted by showLoading or showLoadingForTimeout stays pending and later runs hideLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.fadeOutProgress(success);
            handler.removeCallbacks(dismissLoadingRunnable);
        }
    }

    /**
     * runnable must be the same instance given to showLoadingThen, or its pending callback stays
     * queued.
     */
    public void cancelLoading(Runnable runnable) {
        if (!isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            handler.removeCallbacks(runnable);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The shell layout must be set before initViews, because initViews looks up the toolbar
        // and content ids in it.
        setContentView(R.layout.activity_base);

        weakContext = new WeakReference<>(this);
        context = weakContext.get();

        // Created before initViews, so initData2 and handleIntent can already use the presenter.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.onAttach();
        }

        // 注册EventBus（检查并避免重复注册）
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            // EventBus refuses a second registration of the same subscriber, so isRegistered is
            // checked first. onMessageEvent provides the required @Subscribe method.
            EventBus.getDefault().register(this);
        }

        // Created before initViews so that initData2 can already show loading.
        loadingDialog = new LoadingDialog2(this);


        initViews();
        // Runs after initViews, so subclass views exist when saved state is restored.
        initSavedState(savedInstanceState);
        // Must follow initViews because titleBar(toolbar) needs the toolbar view.
        initImmersionBar();

        hideKeyboard();

        // SDK 35 及以上，除主页和启动页外，根布局底部留出系统窗口插入的高度
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            String className = this.getClass().getSimpleName();
            // Matched by substring, so any class whose simple name contains one of these words is
            // also left without the bottom padding.
            if (!className.contains("MainActivity") && !className.contains("MainBaseActivity") && !className.contains("SplashActivity")) {
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(
                        findViewById(R.id.myRootView),
                        (v, windowInsets) -> {
                            // Replaces all padding on the root view: left, top and right become 0
                            // and bottom becomes the system inset. The insets are returned
                            // unconsumed so child views still receive them.
                            v.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
                            return windowInsets;
                        }
                );
            }
        }
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        contentLayout = findViewById(R.id.content);
        backView = findViewById(R.id.back);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarShare = findViewById(R.id.toolbar_share);
        toolbarRight = findViewById(R.id.toolbar_right);
        toolbarCenterTitle = findViewById(R.id.toolbar_center_title);
        slidingTabLayout = findViewById(R.id.slidingTabLayout);

        // Hides the toolbar with GONE, so the content takes its space. The share button below uses
        // INVISIBLE, which keeps its slot in the toolbar.
        toolbar.setVisibility(isToolbarVisible() ? View.VISIBLE : View.GONE);
        toolbarShare.setVisibility(isShareVisible() ? View.VISIBLE : View.INVISIBLE);

        backView.setOnClickListener(this);
        toolbarShare.setOnClickListener(this);

        // 加载子类布局
        LayoutInflater.from(this).inflate(getLayoutId(), contentLayout, true);

        // 处理 Intent
        handleIntent(getIntent());
        
        initData2();
    }

    /**
     * Returning false skips initImmersionBar entirely, leaving immersionBar null.
     */
    public boolean isImmersionEnabled() {
        return true;
    }


    protected abstract void initSavedState(Bundle savedInstanceState);

    public boolean isToolbarVisible() {
        return true;
    }

    // ==================== 扩展点方法 ====================

    /**
     * Share 按钮
     */
    public  boolean isShareVisible() {
        return false;
    }

    /**
     * 是否使用替代背景色
     */
    protected boolean isAltBackground() {
        return false;
    }

    /**
     * 是否启用 EventBus（默认启用）
     */
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Back clears the keyboard before finishing. Ids other than back and share reach
        // onClickView only if the subclass registered this activity as their listener.
        if (v.getId() == R.id.back) {
            hideKeyboard(); // 隐藏键盘
            finish();
        } else if (v.getId() == R.id.toolbar_share) {
            onShareClick();
        } else {
            onClickView(v);
        }
    }

    /**
     * Share 按钮点击
     */
    protected void onShareClick() {
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData2();

    // ==================== 可选实现的回调方法 ====================

    public void onClickView(View v) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedDataEvent event) {
        if (event == null) {
            return;
        }
        // Every registered BaseActivity receives the event. Comparing with the top of the
        // ActivityStack lets only the visible one open screens or request permissions.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            if (activity.equals(this)) {
                String type = event.getType();
                if (type.equals("receive_find_phone")) {
                    FindPhoneActivity.start(context);
                } else if (type.equals("open_camera_no_permission")) {
                    // Only after the camera permission is granted and the watch is connected does
                    // the camera open and the device get notified. Type 2 goes through
                    // PedometerCommands and type 4 through the BLE helper. Any other type goes
                    // through sendStartSession.
                    PermissionManager.getInstance().requestPermissions(this, new PermissionManager.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            if (WearBleManager.getInstance().getConnectState() == BluetoothProfile.STATE_CONNECTED) {
                                CameraActivity.start(context);
                                // 通知手环进入拍照界面
                                if (WearBleManager.getInstance().getDeviceType() == 2) {
                                    PedometerCommands.getInstance().setSetting14On2();
                                } else if (WearBleManager.getInstance().getDeviceType() != 4) {
                                    WearBleManager.getInstance().getSendCommand().sendStartSession();
                                } else {
                                    if (WearBleManager.getInstance().getDeviceType() == 4) {
                                        // The completable is subscribed with an empty observer, so
                                        // its result and any error are ignored.
                                        WristbandApplication.getBleHelper().setCameraStatus(true).subscribe(new CompletableObserver() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        });
                                    }
                                }
                            } else {
                                showToast(getString(R.string.bluetooth_is_not_connect));
                            }
                        }
                    }, Manifest.permission.CAMERA);
                } else if (type.equals("open_camera")) {
                    //普通拍照进入
                    CameraActivity.start(this);
                } else if (type.equals("open_onePixel")) {
                } else if (type.equals("realcamera_enter")) {

                    Camera2Activity.start(this);
                } else if (type.equals("take_photo")) {
                    // This event opens the camera only for device type 8; other types do nothing
                    // here.
                    if (WearBleManager.getInstance().getDeviceType() == 8) {
                        CameraActivity.start(this);
                    }
                }
            }
            // This second stage does not depend on the top-activity check above: it runs in a
            // MainActivity instance whenever the stack has a top activity.
            if (isFinishing() || !"MainActivity".equals(this.getClass().getSimpleName())) {
                return;
            }
            String type = event.getType();
            if (type.equals("open_audio_ble")) {
                // audio_ble_connect is written as soon as the prompt appears, while
                // audio_ble_connect2 records the answer: true on confirm, false on cancel.
                SPUtils.putUserValue(MyApp.getInstance(), "audio_ble_connect", true);
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(R.string.string_tip);
                dialog.setMessage(getString(R.string.string_audio_ble_connection_hint));
                dialog.setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                    SPUtils.putUserValue(MyApp.getInstance(), "audio_ble_connect2", true);
                    // Types 9 and 10 use the Alexa ack sender and type 8 the CRP holder. Every
                    // other type falls back to sendPowerMode(true).
                    if (9 == WearBleManager.getInstance().getDeviceType() || WearBleManager.getInstance().getDeviceType() == 10) {
                        WearBleManager.getInstance().getAlexaAckSender().sendSwitchState(true);
                    } else if (WearBleManager.getInstance().getDeviceType() == 8) {
                        WearBleManager.getInstance().getCrpConnectionHolder().openAudioBle();
                    } else {
                        WearBleManager.getInstance().getSendCommand().sendPowerMode(true);
                    }
                });
                dialog.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    SPUtils.putUserValue(MyApp.getInstance(), "audio_ble_connect2", false);
                    dialogInterface.dismiss();
                });
                // Not cancelable, so the user must press a button and audio_ble_connect2 is always
                // written.
                dialog.setCancelable(false);
                dialog.create().show();
            } else if (type.equals("message_reply")) {
                SPUtils.putUserValue(MyApp.getInstance(), "message_reply", true);
                // The flag is stored first. onGearheadMissing is called only when the named
                // package is not installed, and it does nothing unless a subclass overrides it.
                if (!AppUtils.isPackageInstalled(context, "com.google.android.projection.gearhead")) {
                    onGearheadMissing();
                }
            }
        }
    }

    protected void onGearheadMissing() {
    }

    /**
     * 处理 Intent（可选覆盖）
     */
    protected void handleIntent(Intent intent) {
    }

    /**
     * 刷新数据（可选覆盖）
     */
    @Override
    public void onRefreshData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        String simpleName = this.getClass().getSimpleName();
        // Only MainActivity and LoginActivity host the floating view. Attaching in onStart and
        // detaching in onStop moves it to whichever of them is visible, starting hidden.
        if ("MainActivity".equals(simpleName) || "LoginActivity".equals(simpleName)) {
            FloatViewManager.getInstance().attach(this);
            FloatViewManager.getInstance().hideView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        String simpleName = this.getClass().getSimpleName();
        if ("MainActivity".equals(simpleName) || "LoginActivity".equals(simpleName)) {
            FloatViewManager.getInstance().detach(this);
        }
    }

    public void removeFloatingView(){
        // Animated removal through the shared FloatViewManager.
        FloatViewManager.getInstance().animRemove();
    }

    public void initFloatingMenu() {
        // The view is added hidden; a subclass must show it through FloatViewManager. Its clicks
        // build the help dialog lazily.
        FloatViewManager.getInstance().add();
        FloatViewManager.getInstance().hideView();
        FloatViewManager.getInstance().listener(new FloatViewListener() {
            @Override
            public void onClick(FloatingMagnetView magnetView) {
                if (serviceDialog == null) {
                    serviceDialog = new UserHelpDialog(context).create();
                    // With no config, userManual and healthScience stay null and customerService
                    // stays empty, so all three options below are hidden.
                    AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
                    String userManual = null;
                    String healthScience = null;
                    String customerService = "";
                    if (appConfigData != null) {
                        userManual = appConfigData.getUserManual();
                        healthScience = appConfigData.getHealthScience();
                        customerService = appConfigData.getCustomerService();
                    }
                    // Each option is hidden when its config string is null or empty. This is
                    // decided only when the dialog is first built.
                    if (TextUtils.isEmpty(userManual)) {
                        serviceDialog.hideProblemOptions();
                    }
                    if (TextUtils.isEmpty(healthScience)) {
                        serviceDialog.hideHealthOptions();
                    }
                    if (TextUtils.isEmpty(customerService)) {
                        serviceDialog.hideWhatAppOptions();
                    }
                    serviceDialog.refreshReplayBadge();
                    // Effectively final copy so the anonymous listener can capture it.
                    String finalCustomerService = customerService;
                    serviceDialog.setListener(new UserHelpDialog.UserHelpListener() {
                        @Override
                        public void health() {
                            WebActivity.launch(context, 6);
                        }

                        @Override
                        public void problem() {
                            WebActivity.launch(context, 2);
                        }

                        @Override
                        public void feedback() {
                            FeedbackListActivity.startActivity(context);
                        }

                        @Override
                        public void whatApp() {
                            // 使用系统默认应用打开客服链接
                            Uri uri = Uri.parse(finalCustomerService);
                            // startActivity throws when no app can handle the URI; the exception
                            // is caught and logged instead of crashing.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show();
                } else {
                    // Later clicks reuse the dialog, refreshing its badge and showing it only if
                    // it is not already visible.
                    if (!serviceDialog.isDialogShowing()) {
                        serviceDialog.refreshReplayBadge();
                        serviceDialog.show();
                    }
                }
            }

            @Override
            public void onRemove(FloatingMagnetView magnetView) {
            }
        });
    }

    public void hideKeyboard() {
        // Needs a focused view for its window token, so it does nothing when nothing has focus, as
        // is often the case during onCreate.
        View view = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void initImmersionBar() {
        if (isImmersionEnabled()) {
            immersionBar = ImmersionBar.with(this);
            if (isToolbarVisible()) {
                // The connected flag is read once at creation. When set, the status bar uses the
                // toolbar colour with light icons; otherwise color_write with dark icons. The
                // toolbar background is set to the same colour so both look like one band.
                if (AppConfig2.connected) {
                    immersionBar.titleBar(toolbar)
                            .statusBarColor(isAltBackground() ? R.color.color_bg : R.color.color_toolbar_bg)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_dark_navigationbar)
                            .navigationBarDarkIcon(false);
                    toolbar.setBackgroundResource(isAltBackground() ? R.color.color_bg : R.color.color_toolbar_bg);
                } else {
                    immersionBar.titleBar(toolbar)
                            .statusBarColor(isAltBackground() ? R.color.color_bg : R.color.color_write)
                            .statusBarDarkFont(true)
                            .navigationBarColor(R.color.color_write)
                            .navigationBarDarkIcon(true);
                    toolbar.setBackgroundResource(isAltBackground() ? R.color.color_bg : R.color.color_write);
                }
            }
            // When the toolbar is hidden, ImmersionBar is still initialised, but with its defaults
            // and no title bar.
            immersionBar.init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Usually skipped here because the activity is finishing; the direct dismiss below and the
        // Handler clear cover it.
        hideLoading();
        // 分离 P 层
        if (presenter != null) {
            presenter.onDetach();
        }
        // 注销 EventBus
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Nulled after onDetach so late callbacks from subclasses find no presenter.
        presenter = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (disposables != null) {
            // clear disposes current subscriptions, and dispose then makes the container reject
            // later additions.
            disposables.clear();
            disposables.dispose();
        }
        // 清理自定义对话框
        if (floatingMenu != null) {
            floatingMenu.dismiss2();
            floatingMenu = null;
        }
        // 停止闹钟播放并清理 Handler 回调
        AlarmPlayer.getInstance().stopAlarm();
        // The null token removes every pending callback on this Handler, including the runnables
        // posted by showLoadingThen.
        handler.removeCallbacksAndMessages(null);
        // 取消文件传输
        FileTransferManager.getInstance().cancel();
    }

}
