/*
 * Lets the user record or pick a short video for a custom watch face, lay a digital-time or
 * pointer overlay over its preview, and push the result to the connected watch. A picked or
 * recorded video goes to a trimming screen, and its output path comes back as a
 * "dial_video_cut_complete" event that becomes dialImagePath and the preview image. Each style
 * choice or drag in the DraggableContainer recomputes position ratios and sends them at once
 * through FileTransferManager.sendRemoteFile. Save captures the preview, gathers either an image
 * sequence or target.avi depending on the firmware version, and calls sendTwoFiles. The installing
 * LiveData is the shared guard that blocks selection, saving and live sends while a push runs, and
 * a separate firmware-file path pushes through AtkDfuController or GattDfuAdapter depending on
 * device type.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.dial.DialWatchFaceCustomAdapter;
import com.cylalia.lib_core.adapter.dial.DialWatchFaceCustomStyleAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialCustomUploadResp;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.DialfaceCustomPresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.CustomDialUtils;
import com.cylalia.lib_core.tool.DrawableUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.FileUtils2;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.ImageUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.DraggableContainer;
import com.cylalia.lib_core.widgets.ImageSelectDialog;
import com.cylalia.lib_core.widgets.InstallDialog;
import com.cylalia.lib_core.widgets.MyRoundImageView;
import com.cylalia.lib_core.widgets.ProgressDialogBuilder;
import com.cylalia.lib_core.widgets.dialsmallvideo.ui.TrimVideo2Activity;
import com.cylalia.lib_core.widgets.dialsmallvideo.ui.TrimVideoActivity;
import com.cylalia.lib_core.widgets.dialsmallvideo.ui.VideoCameraActivity;
import com.yalantis.ucrop.UCrop;

import app.contract.HealthDataRequestPresenter;
import app.contract.HealthDataView7;
import app.device.WearBleManager;

import util.CacheDirUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频自定义表盘：选择视频，设置数字或指针样式并推送到手表
 */
public class DialWatchFaceCustomFreeForVideoActivity extends BaseBluetoothDataActivity<HealthDataRequestPresenter> implements HealthDataView7 {
    /**
     * Log tag used by the Logger.logTagged calls in the GattDfuAdapter callbacks of startDfuPush.
     */
    private static final String TAG = "DialWatchFaceCustomFreeForVideoActivity";

    private AppCompatButton btnSave;
    private DraggableContainer container;
    /**
     * Shared push guard, read by isInstalling and refreshRunnable. It is set true when Save starts
     * a transfer and false on success, error, reconnect or reset. Values are posted, so they are
     * applied on a later main-thread turn, and a getValue in the same turn still returns the old
     * value.
     */
    private MutableLiveData<Boolean> installing = new MutableLiveData<>(false);
    private AppCompatImageView ivBack, ivSelect;
    private RecyclerView rvList;
    /**
     * Read once when the activity is constructed. A null value is laid out as a round watch, and
     * onPickedUri and the request-104 branch return early when it is null.
     */
    WatchInfo watchInfo = UserOperationManager.get().getWatchInfo();
    /**
     * Supplies the type, colour, style and tint indices plus the icon and colour arrays, always
     * read from getAdapters().get(0), that drive both the preview and the values sent to the
     * watch.
     */
    private DialWatchFaceCustomAdapter dialAdapter = new DialWatchFaceCustomAdapter();
    private AppCompatButton btnNumDial, btnPointerDial;
    private ConstraintLayout layoutShow;
    private ProgressBar progressBar;
    private AppCompatTextView tvInstall;
    private AppCompatSeekBar sbBrightness;
    private View layoutBrightness;
    private View btnSelect;

    // 表盘显示区域控件
    private MyRoundImageView dialPreview;
    /**
     * Overlay views built in code in initData2 and placed in the container. Their add order there
     * fixes the child indices that are passed to setNotTouch.
     */
    private AppCompatImageView ivDialBg, ivDialHands, ivAmPm, ivDialDecor;
    private FrameLayout flPreviewBg;
    private LinearLayoutCompat llDial;
    /**
     * Created in bindListeners and used as the crop source when request code 101 returns
     * RESULT_OK.
     */
    private Uri cropOutputUri;
    /**
     * Set only by setBackgroundImage. Save refuses to run unless this path is non-empty and names
     * an existing file.
     */
    private String dialImagePath;
    /**
     * Starts true and stays true unless a stored firmware version parses below 1230075 in
     * initData2. When true, Save sends the images/output_*.jpg sequence; when false, it sends
     * target.avi. The same flag is passed to the camera and trim screens as isImages or
     * isPngSequence.
     */
    private boolean newFirmware = true;
    /**
     * Forwarded unchanged as the count argument to the camera, the trim screens, the frame packet
     * built on Save and each sendRemoteFile call.
     */
    private int count = 10;
    /**
     * Set by switchDialMode. It selects the mode flag (1 or 0) and chooses whether the tint index
     * or the style index is sent to the watch.
     */
    private boolean pointerMode;
    private ProgressDialogBuilder progressDialog;
    private InstallDialog tipDialog;
    /**
     * Taken from the "post_index" intent extra, defaulting to 0. It names the cached preview file
     * dial_<posIndex>.png and is stored on the saved WatchFaceData.
     */
    private int posIndex;
    private final Gson gson = new Gson();
    /**
     * Registered as a field initialiser, because AndroidX requires registerForActivityResult to
     * run before the activity reaches STARTED. If the picker is cancelled it delivers a null uri,
     * which onPickedUri ignores.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                onPickedUri(uri);
            });
    /**
     * Captured from flPreviewBg in onDownloadFirmwareFileSuccess before a DFU push starts, and
     * written to the preview path once the push succeeds.
     */
    private Bitmap previewBitmap;

    public static void start3(Context context) {
        AppRouter.getInstance().startDialWatchFaceCustomFreeForVideoActivity(context);
    }

    /**
     * 刷新表盘预览效果，包括背景、指针、样式等
     */
    private void refreshDialPreview() {
        // Type index 255 is handled as "no digital style" both here and in the sends. All three
        // style images are cleared, and sendDialSettings and Save then send handSize 0 with 65535
        // for both number-area ratios.
        if (dialAdapter.getTypeIndex() == 255) {
            ivDialBg.setImageResource(0);
            ivAmPm.setImageResource(0);
            ivDialHands.setImageResource(0);
        } else {
            // styleIndex picks the row of each icon array and typeIndex the column of
            // getFontStyleMatrix. For example, style 2 with type 1 shows
            // getFontStyleMatrix()[2][1] as the hand image.
            ivDialBg.setImageResource(dialAdapter.getAdapters().get(0).getFontStyleIcons()[dialAdapter.getStyleIndex()]);
            ivAmPm.setImageResource(dialAdapter.getAdapters().get(0).getAmStyleIcons()[dialAdapter.getStyleIndex()]);
            ivDialHands.setImageResource(dialAdapter.getAdapters().get(0).getFontStyleMatrix()[dialAdapter.getStyleIndex()][dialAdapter.getTypeIndex()]);
        }
        // The colour strings are parsed with Color.parseColor, and SRC_IN recolours only the
        // non-transparent pixels of the three images. A malformed string would throw from
        // parseColor.
        String color = dialAdapter.getAdapters().get(0).getColors()[dialAdapter.getColorIndex()];
        ivDialBg.setColorFilter(Color.parseColor(color), android.graphics.PorterDuff.Mode.SRC_IN);
        ivAmPm.setColorFilter(Color.parseColor(color), android.graphics.PorterDuff.Mode.SRC_IN);
        ivDialHands.setColorFilter(Color.parseColor(color), android.graphics.PorterDuff.Mode.SRC_IN);
        // The decor image is chosen by tint index and is not colour-filtered. The send that
        // follows is posted to the container rather than called directly, so it runs on a later
        // main-thread turn, after the image changes above.
        ivDialDecor.setImageResource(dialAdapter.getAdapters().get(0).getZzIcons()[dialAdapter.getTintIndex()]);

        // 发送刷新后的表盘设置到设备
        container.post(
                () -> sendDialSettings()
        );
    }

    /**
     * 异步清理缓存目录中的临时文件
     */
    private void clearCacheAsync() {
        // Deletes target.avi on the shared thread pool at creation and again at destroy. The
        // older-firmware Save path sends target.avi whenever the file exists, so removing it stops
        // a file left by an earlier session from being sent.
        AppUtils.threadPool.execute(
                () -> deleteTargetVideo()
        );
    }


    /**
     * Both this screen and the image-picture variant use the same layout resource.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_watchface_custom_free;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // posIndex is read before any preview path is built, because createPreviewPath and the
        // saved WatchFaceData depend on it.
        posIndex = getIntent().getIntExtra("post_index", 0);
        String filePath = CustomDialUtils.getFontFamily(this.context);
        // dialPreview is assigned only in initData2, so the base class must call initData2 before
        // this method, or the setImageDrawable calls below would hit a null view.
        dialAdapter.setFontFamily(filePath);
        // 根据手表宽高显示圆形或异形预览图
        if (watchInfo != null && !"round".equals(watchInfo.getType())) {
            // The non-round placeholder is a rounded rectangle whose height is 185dp and whose
            // width follows the watch aspect ratio. For example, with a 320x384 watch, 48 corners
            // and a density of 2, size is 370px, the width is 370*0.833≈308px and the radius is
            // 370*48/384≈46px.
            float size = AppUtils.dp2px(185);
            float width = (float) watchInfo.getWidth() / watchInfo.getHeight();
            int radius = (int) (size * ((float) watchInfo.getCorners() / watchInfo.getHeight()));
            dialPreview.setImageDrawable(
                    DrawableUtils.createRoundRectDrawable((int) (size * width), (int) size, radius, "#000000", 0, getResources().getColor(R.color.black))
            );
        } else {
            // Round or unknown watches get a 185dp black oval as the placeholder.
            float size = AppUtils.dp2px(185);
            dialPreview.setImageDrawable(
                    DrawableUtils.createOvalDrawable((int) size, (int) size, "#000000", 0, getResources().getColor(R.color.black))
            );
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        // Dark or light system bar styling is chosen from the global connection flag at the moment
        // the bar is set up.
        if (AppConfig2.connected) {
            immersionBar.statusBarDarkFont(false).navigationBarColor(R.color.color_dark_navigationbar).navigationBarDarkIcon(false);
        } else {
            immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        }
        immersionBar.init();
    }

    @Override
    protected void initData2() {
        super.initData2();
        setToolbarTitle(getString(R.string.string_dial_picture));
        container = findViewById(R.id.dc_container);
        ivBack = findViewById(R.id.iv_back);
        tvInstall = findViewById(R.id.tv_install);
        layoutShow = findViewById(R.id.layout_show);
        progressBar = findViewById(R.id.pb_install);
        rvList = findViewById(R.id.rv_list);
        btnSave = findViewById(R.id.btn_save);
        btnNumDial = findViewById(R.id.btn_num_dial);
        btnPointerDial = findViewById(R.id.btn_pointer_dial);
        sbBrightness = findViewById(R.id.sb_brightness);
        ivSelect = findViewById(R.id.iv_selet);
        btnSelect = findViewById(R.id.btn_select);
        layoutBrightness = findViewById(R.id.layout_brightness);
        // The button stays disabled until setBackgroundImage has a video result to show.
        installing.postValue(false);
        tvInstall.setEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        dialAdapter.setHideExtras(true);
        // Mode 2 belongs to the number-dial button and mode 3 to the pointer button, as set in
        // onClick.
        dialAdapter.setMode(2);
        rvList.setAdapter(dialAdapter);

        // --- 定义并创建显示图片需要的控件 ---
        MyRoundImageView dialViewPreviewBg = new MyRoundImageView(this);
        // The preview views are created in code instead of being inflated, so their sizes can
        // follow the watch shape and aspect ratio chosen below.
        flPreviewBg = new FrameLayout(this);
        dialPreview = new MyRoundImageView(this);
        ivDialBg = new AppCompatImageView(this);
        ivAmPm = new AppCompatImageView(this);
        ivDialHands = new AppCompatImageView(this);
        ivDialDecor = new AppCompatImageView(this);
        llDial = new LinearLayoutCompat(this);
        AppCompatImageView ivBg = new AppCompatImageView(this);
        ivDialHands.setAdjustViewBounds(true);
        ivDialHands.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivDialHands.setBackgroundColor(Color.TRANSPARENT);

        // The brightness row is hidden, although its SeekBar listener is still bound in
        // bindListeners.
        layoutBrightness.setVisibility(View.GONE);

        dialViewPreviewBg.setImageResource(R.mipmap.trans_bg);

        // The 250dp background frame and the FrameLayout behind the preview both use the same
        // aspect-ratio rounded rectangle, with the radius set to corners/height of the frame
        // height.
        if (watchInfo != null && !"round".equals(watchInfo.getType())) {
            float size = AppUtils.dp2px(250);
            float width = (float) watchInfo.getWidth() / watchInfo.getHeight();
            int radius = (int) (size * ((float) watchInfo.getCorners() / watchInfo.getHeight()));
            dialViewPreviewBg.setImageDrawable(
                    DrawableUtils.createRoundRectDrawable((int) (size * width), (int) size, radius, "#000000", 0, getResources().getColor(R.color.black))
            );
            flPreviewBg.setBackgroundDrawable(
                    DrawableUtils.createRoundRectDrawable((int) (size * ((float) watchInfo.getWidth() / watchInfo.getHeight())), (int) size, (int) (size * ((float) watchInfo.getCorners() / watchInfo.getHeight())), "#000000", 0, getResources().getColor(R.color.black))
            );
        } else {
            // On round watches, both the frame and the preview backing are 240dp circles.
            int size = (int) AppUtils.dp2px(220 + 20);
            dialViewPreviewBg.setImageDrawable(
                    DrawableUtils.createOvalDrawable(size, size, "#000000", 0, getResources().getColor(R.color.black))
            );
            flPreviewBg.setBackgroundDrawable(
                    DrawableUtils.createOvalDrawable(size, size, "#000000", 0, getResources().getColor(R.color.black))
            );
        }

        // The select icon's existing layout params are edited in place, and the margins set below
        // differ by watch shape.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivSelect.getLayoutParams();
        ivAmPm.setLayoutParams(
                new ViewGroup.LayoutParams((int) AppUtils.dp2px(26), (int) AppUtils.dp2px(23))
        );
        // The top padding pushes the AM/PM image down inside its 23dp slot, next to the digit
        // strip in llDial.
        ivAmPm.setPadding(0, (int) AppUtils.dp2px(11), 0, 0);
        ivAmPm.setAdjustViewBounds(true);

        if (watchInfo != null && !"round".equals(watchInfo.getType())) {
            lp.setMargins(0, (int) AppUtils.dp2px(18), (int) AppUtils.dp2px(28), 0);
            ivBg.setImageResource(R.mipmap.bpk_02);
            ivDialBg.setLayoutParams(
                    new ViewGroup.LayoutParams((int) AppUtils.dp2px(122), (int) AppUtils.dp2px(53))
            );
            ivDialHands.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) AppUtils.dp2px(20))
            );
            ivBg.setLayoutParams(
                    new ViewGroup.LayoutParams((int) AppUtils.dp2px(276), (int) AppUtils.dp2px(276))
            );
            // Width/height ratio used to size the preview. For a 320x384 watch it is 0.833, so the
            // preview is (int)(245*0.833) = 204dp wide and 245dp high.
            float inWidthHeight = (float) watchInfo.getWidth() / watchInfo.getHeight();
            dialPreview.setLayoutParams(
                    new ViewGroup.LayoutParams((int) AppUtils.dp2px((int) (245 * inWidthHeight)), (int) AppUtils.dp2px(245))
            );
            flPreviewBg.setLayoutParams(
                    new ViewGroup.LayoutParams((int) AppUtils.dp2px((int) (245 * inWidthHeight)), (int) AppUtils.dp2px(245))
            );
            dialPreview.setType(1);
            dialViewPreviewBg.setLayoutParams(
                    new ViewGroup.LayoutParams((int) AppUtils.dp2px((int) (250 * inWidthHeight)), (int) AppUtils.dp2px(250))
            );
            dialViewPreviewBg.setType(1);
            // Both radii scale the watch corner radius to the on-screen height. With 48 corners on
            // a 384-high watch the fraction is 0.125, so the 245dp preview gets 0.125 of its pixel
            // height as its radius.
            int cornerRadius = (int) (AppUtils.dp2px(245) * ((float) watchInfo.getCorners() / watchInfo.getHeight()));
            int cornerRadius2 = (int) (AppUtils.dp2px(250) * ((float) watchInfo.getCorners() / watchInfo.getHeight()));
            dialPreview.setCornerRadius(cornerRadius);
            dialViewPreviewBg.setCornerRadius(cornerRadius2);
            // The container is switched to rounded-rectangle mode with the preview's radius, to
            // match the non-round preview outline.
            container.setRound(false);
            container.setCornerRadius(cornerRadius);
        } else {
            // Round watches use a fixed 235dp square preview inside a 240dp circular frame, so no
            // ratio maths is needed.
            lp.setMargins(0, (int) AppUtils.dp2px(38), (int) AppUtils.dp2px(38), 0);
            ivBg.setImageResource(R.mipmap.bpk_01);
            ivDialBg.setLayoutParams(
                    new ViewGroup.LayoutParams((int) AppUtils.dp2px(122), (int) AppUtils.dp2px(53))
            );
            ivDialHands.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) AppUtils.dp2px(20))
            );
            ivBg.setLayoutParams(
                    new ViewGroup.LayoutParams((int) AppUtils.dp2px(276), (int) AppUtils.dp2px(276))
            );
            dialPreview.setLayoutParams(
                    new ViewGroup.LayoutParams((int) AppUtils.dp2px(235), (int) AppUtils.dp2px(235))
            );
            flPreviewBg.setLayoutParams(
                    new ViewGroup.LayoutParams((int) AppUtils.dp2px(235), (int) AppUtils.dp2px(235))
            );
            dialViewPreviewBg.setLayoutParams(
                    new ViewGroup.LayoutParams((int) AppUtils.dp2px(220 + 20), (int) AppUtils.dp2px(220 + 20))
            );
        }

        // The 200dp decor overlay is only visible in pointer mode.
        ivDialDecor.setLayoutParams(
                new ViewGroup.LayoutParams((int) AppUtils.dp2px(200), (int) AppUtils.dp2px(200))
        );
        dialPreview.setPadding(1, 1, 1, 1);
        dialPreview.setBorderColor(0);

        // Only the outer frame gets a visible border. The preview's border colour is 0, so it
        // stays borderless.
        dialViewPreviewBg.setBorderColor(ContextCompat.getColor(this.context, R.color.color_watch_face_border));
        dialViewPreviewBg.setBorderWidthDp((int) AppUtils.dp2px(1));
        dialViewPreviewBg.setPadding((int) AppUtils.dp2px(1), (int) AppUtils.dp2px(1), (int) AppUtils.dp2px(1), (int) AppUtils.dp2px(1));
        // 将刻度盘、指针等预览控件加入可拖动容器
        llDial.addView(ivDialBg);
        // The add order below fixes the child indices: ivBg 0, the frame 1, flPreviewBg 2,
        // ivDialDecor 3, llDial 4, ivDialHands 5.
        llDial.addView(ivAmPm);
        flPreviewBg.addView(dialPreview);
        container.addView(ivBg);
        container.addView(dialViewPreviewBg);
        container.addView(flPreviewBg);
        container.addView(ivDialDecor);
        container.addView(llDial);
        container.addView(ivDialHands);
        container.requestLayout();
        // setNotTouch is called with indices 0 to 3 only, which are the background, frame, preview
        // and decor views. llDial (4) and ivDialHands (5) are not passed.
        container.setNotTouch(3);
        container.setNotTouch(2);
        container.setNotTouch(1);
        container.setNotTouch(0);
        // pointerMode starts false, so switchDialMode(0) finds no mode change and skips its own
        // refresh. That is why refreshDialPreview is called explicitly on the next line.
        switchDialMode(0);
        refreshDialPreview();
        updateLoadingMessage(getString(R.string.string_installing));
        bindListeners();
        // Removes any target.avi left by an earlier run before a new video can be chosen.
        clearCacheAsync();
        // An empty or missing stored version leaves newFirmware at its default of true.
        String firmwareVersion = (String) SPUtils.getPreference(this.context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        if (!TextUtils.isEmpty(firmwareVersion)) {
            if (firmwareVersion.contains("V")) {
                firmwareVersion = firmwareVersion.replace("V", "");
            }
            if (firmwareVersion.contains("v")) {
                firmwareVersion = firmwareVersion.replace("v", "");
            }
            // Both "V" and "v" are stripped first, so "V1.23.75" splits into ["1","23","75"].
            String[] split = firmwareVersion.split("\\.");
            int version = 0;
            if (split.length >= 3) {
                int big = Integer.parseInt(split[0]);
                int mid = Integer.parseInt(split[1]);
                int small = Integer.parseInt(split[2]);
                // Packs the parts as major*1000000 + minor*10000 + patch. For "1.23.75" that gives
                // 1000000 + 230000 + 75 = 1230075, which passes the check below; "1.23" gives
                // 1230000 and fails it.
                version = big * 1000000 + mid * 10000 + small ;
            } else {
                int big = Integer.parseInt(split[0]);
                int mid = Integer.parseInt(split[1]);
                version = big * 1000000 + mid * 10000 ;
            }
            // Only versions at or above 1230075 use the image-sequence push. Anything below uses
            // the target.avi push.
            newFirmware = version >= 1230075;
        }
    }

    /**
     * 绑定页面上各个控件的点击、滑动等事件监听
     */
    private void bindListeners() {
        // The activity itself is the click listener, and every button is routed through onClick by
        // view id.
        tvInstall.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnNumDial.setOnClickListener(this);
        btnPointerDial.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        // The file name is timestamped once at bind time, and this URI is reused as the crop
        // source for request code 101.
        cropOutputUri = FileUtils.createImageUri(context, System.currentTimeMillis() + ".png");

        // Any selection in the adapter redraws the preview, and refreshDialPreview then posts a
        // sendDialSettings call.
        dialAdapter.setListener(
                (typeIndex, colorIndex, styleIndex, postype, top, bottomLeft, bottomRight) -> {
                    refreshDialPreview();
                }
        );

        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the seek progress to a bitmap alpha, so a progress of 40 gives 0.4.
                float alpha = progress / 100f;
                dialPreview.setBitmapAlpha(alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Dragging or otherwise changing the container sends the new ratios directly, without
        // redrawing the preview images.
        container.setListener(() -> {
            // 当容器状态变化时，向设备发送当前表盘的位置和样式设置
            sendDialSettings();
        });
    }

    @Override
    protected HealthDataRequestPresenter createPresenter() {
        // Supplies the presenter whose saveDial is used by saveCustomDial and by the
        // AtkDfuController success callback.
        return new DialfaceCustomPresenter(this);
    }

    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column of the first
     * row. It returns null for a null URI or a null cursor. The result feeds the request-104
     * branch of onActivityResult.
     */
    public String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.Video.Media.DATA};
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        String path = null;
        if (cursor != null) {
            cursor.moveToFirst();
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            cursor.close();
        }
        return path;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * Routes results by request code: 101 and 103 lead into UCrop, a UCrop result sets the
     * background, and 104 passes a video path to TrimVideo2Activity. The RESULT_ERROR branch does
     * not check the request code, and the 104 branch checks only that data is non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The crop output goes to a new timestamped file under the per-user private dail
            // directory, so an earlier crop is not overwritten.
            Uri uri = Uri.fromFile(
                    new File(getCustomDialDir(), "customDail" + System.currentTimeMillis() + ".png")
            );
            cropImage(cropOutputUri, uri);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            // The returned URI is turned into a file URI when BitmapUtils.uriToFile can resolve
            // it. Otherwise the original URI is passed to cropImage unchanged.
            if (data != null && data.getData() != null) {
                Uri uri = Uri.fromFile(
                        new File(getCustomDialDir(), "customDail" + System.currentTimeMillis() + ".png")
                );
                Uri uri2 = data.getData();
                File file = BitmapUtils.uriToFile(this.context, uri2);
                if (file != null) {
                    uri2 = Uri.fromFile(file);
                }
                cropImage(uri2, uri);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped path is saved under the "dail"/"dial_custom_bg" preference and shown as
            // the background. That also enables the install button.
            Uri resultUri = UCrop.getOutput(data);
            String cutSdcardPath = resultUri.getPath();
            SPUtils.putValue(this.context, "dail", "dial_custom_bg", cutSdcardPath);
            setBackgroundImage(cutSdcardPath);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A crop failure is only logged, and the current background stays in place.
            Logger.logLine("photo cut error");
        } else if (requestCode == 104 && data != null) {
            // A missing path or a missing watchInfo ends handling silently, because trimming needs
            // the watch width and height.
            String imagePath = getPathFromUri(data.getData());
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            if (watchInfo == null) {
                return;
            }
            // 3 * 2000 gives a 6000 ms maximum clip length, the same value the camera branch
            // passes as "duration".
            TrimVideo2Activity.startActivity(this, imagePath, watchInfo.getWidth(), watchInfo.getHeight(), count, 3 * 2000, newFirmware);
        }
    }

    @Override
    public void onBackPressed() {
        // While the connection manager reports an upgrade in progress, back shows an informational
        // dialog and the activity stays open.
        if (DeviceConnectManager.getInstance().isUpgrading()) {
            new MaterialAlertDialogBuilder(context)
                    .setTitle(getString(R.string.string_tip))
                    .setMessage(getString(R.string.string_dial_push_prevent_tip))
                    .setPositiveButton(getString(R.string.string_good), null)
                    .create()
                    .show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            onBackPressed();
        } else if (viewId == R.id.iv_selet || viewId == R.id.btn_select) {
            // isInstalling shows its own toast, so a tap during a push gives feedback and does
            // nothing else.
            if (isInstalling()) {
                return;
            }
            new ImageSelectDialog(this, new ImageSelectDialog.ImageSelectListener() {

                @Override
                public void onFirstSelect() {
                    // Recording needs both CAMERA and RECORD_AUDIO, and the camera is launched
                    // only from the callback passed to requestPermissions.
                    PermissionManager.getInstance().requestPermissions(DialWatchFaceCustomFreeForVideoActivity.this,
                            () -> {
                                launchCamera();
                            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                    );
                }

                // The extras are added only when watchInfo is non-null. Without it,
                // VideoCameraActivity starts with none of them.
                private void launchCamera() {
                    // Deletion runs on the thread pool and is not awaited, so it can overlap with
                    // the camera screen starting.
                    delete();
                    Intent intent = new Intent(DialWatchFaceCustomFreeForVideoActivity.this, VideoCameraActivity.class);
                    if (watchInfo != null) {
                        intent.putExtra("wP", watchInfo.getWidth());
                        intent.putExtra("hP", watchInfo.getHeight());
                        intent.putExtra("count", count);
                        intent.putExtra("duration", 6000L);
                        intent.putExtra("isTrimVideo", true);
                        intent.putExtra("isImages", newFirmware);
                    }
                    startActivity(intent);
                }

                @Override
                public void onSecondSelect() {
                    // The system photo picker is limited to videos. Its result arrives in
                    // pickMediaLauncher and then onPickedUri.
                    pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build());
                }
            }).show();
        } else if (viewId == R.id.btn_save) { // 点击保存按钮，将设置和背景压缩并推送到手表
            // 检查蓝牙是否开启并且设备是否已连接
            if (!DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
                // The checks run in a fixed order: Bluetooth enabled, connect state 2, no push
                // running, a valid video result. The first failure returns with a toast.
                showToast(getString(R.string.please_open_bluetooth));
                return;
            }
            if (WearBleManager.getInstance().getConnectState() != 2) {
                showToast(getString(R.string.please_connect_device_first));
                return;
            }
            // 如果正在安装或背景图片无效，则不允许保存
            if (isInstalling()) {
                return;
            }
            // dialImagePath is filled from the "dial_video_cut_complete" event or a crop result. A
            // deleted file is rejected here as well as an empty path.
            if (TextUtils.isEmpty(dialImagePath) || !new File(dialImagePath).exists()) {
                showToast(getString(R.string.app_dial_select_video));
                return;
            }
            // 压缩图片
            byte[] frames = null;
            // Payload type 1 is used for the image sequence, and the target.avi branch changes it
            // to 2.
            int type = 1;
            List<String> files = null;
            // 将当前表盘预览截图
            Bitmap bitmap = CustomDialUtils.captureView(this.context, flPreviewBg);
            // 设置压缩参数：固定比例为0.643
            float percentage = 0.643F;
            // Only flPreviewBg, which holds dialPreview, is captured, so the overlay views in the
            // container are not part of the image. The capture is then scaled by the fixed 0.643
            // factor into the Object[] passed as the first payload.
            Object[] bitmapResult = ImageUtils.loadScaledJpeg(bitmap, percentage);
            // The screen is kept on for the whole transfer. Every exit below clears the flag: the
            // missing-avi return, onSuccess and onError.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            String videoPath;
            if (newFirmware) {
                String lPath = CacheDirUtils.getWorkDir(this) + File.separator + "images";
                files = FileUtils.listFilesWithPrefix(lPath, "output_");
                // Files are sorted by their numeric frame index, so output_10.jpg comes after
                // output_9.jpg, where a plain string sort would place it after output_1.jpg.
                Collections.sort(files, (file1, file2) -> {
                    int i1 = getFrameInex(file1);
                    int i2 = getFrameInex(file2);
                    return Integer.compare(i1, i2);
                });
                // The sorted names and the watch size are packed into a single byte array of
                // frames.
                frames = FileTransferManager.getInstance().buildFramesFromNames(new java.util.ArrayList<>(files), watchInfo.getWidth(), watchInfo.getHeight());
            } else {
                // On older firmware, the whole trimmed target.avi is read into memory. If the file
                // is missing, the save is abandoned before any state is changed.
                videoPath = CacheDirUtils.getWorkDir(this) + File.separator + "target.avi";
                File videoFile = new File(videoPath);
                if (videoFile.exists()) {
                    frames = FileUtils2.readBytes(videoPath);
                    type = 2;
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    showToast(getString(R.string.app_dial_select_video));
                    return;
                }
            }
            // The second payload holds width, height, frame bytes, frame-file count and count. The
            // file count is 0 on the avi path because files stays null there.
            Object[] baElements = new Object[]{watchInfo.getWidth(), watchInfo.getHeight(), frames, files != null ? files.size() : 0, count};
            // Controls are locked and the dial-DFU flags are set before sending. onSuccess and
            // onError undo each of these.
            btnSave.setEnabled(false);
            dialAdapter.setEnabled(false);
            DeviceConnectManager.getInstance().setDialDfuRunning(true);
            SPUtils.putUserValue(this.context, "dfu_mode_dial", true);
            // 计算数字与指针相对于容器的位置比例
            int colorValue = Color.parseColor(dialAdapter.getAdapters().get(0).getColors()[dialAdapter.getColorIndex()]);
            // Ratios are scaled by 10000 into integers, so a ratio of 0.4275 becomes 4275.
            int scaleNumValue = (int) (container.getChildXRatio(llDial, 0) * 10000);
            float scaleVal = container.getYRatio(llDial);
            int scaleValInt = (int) (scaleVal * 10000);

            int handSize = (dialAdapter.getTypeIndex());
            // For the "none" type (255), hand size 0 and 65535 number-area ratios are sent, the
            // same mapping that sendDialSettings uses.
            if (handSize == 255) {
                handSize = 0;
                scaleNumValue = 65535;
                scaleValInt = 65535;
            }
            // The hand position is sent in both modes, because ivDialHands is visible in number
            // mode as well as pointer mode.
            int posX = (int) (container.getXRatio(ivDialHands) * 10000);
            int posY = (int) (container.getYRatio(ivDialHands) * 10000);
            // From here on, isInstalling returns true, which also stops sendDialSettings from
            // interleaving live updates with the transfer.
            installing.postValue(true);
            // In pointer mode the tint index is sent and in number mode the style index, so the
            // fifth argument changes meaning with the flag before it.
            FileTransferManager.getInstance().sendTwoFiles(bitmapResult, baElements, type,
                    pointerMode ? 1 : 0,
                    pointerMode
                            ? dialAdapter.getTintIndex()
                            : dialAdapter.getStyleIndex(),
                    colorValue,
                    handSize,
                    scaleNumValue, /*数字区域的x坐标比例*/
                    scaleValInt, /*数字区域的y坐标比例*/
                    posX, /*指针位置x轴*/
                    posY,
                    new FileTransferManager.TransferCallback() {
                        @Override
                        public void onStarted() {
                        }

                        @Override
                        public void onProgressChanged(int progress, int rowIndex, int totalRows, int timeMs) {
                            // Progress updates view state and the progress dialog through
                            // runOnUiThread, so it can be called from any thread.
                            runOnUiThread(() -> {
                                showProgress(progress);
                                btnSave.setText(getString(R.string.string_installing));
                                progressBar.setProgress(progress);
                                tvInstall.setText(getString(R.string.string_app_dial_pushing) + progress + "%");
                            });
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Unlike onProgressChanged, onSuccess and onError update views
                            // directly, so they need to be called on the main thread.
                            btnSave.setText(getString(R.string.string_save));
                            btnSave.setEnabled(true);
                            dialAdapter.setEnabled(true);
                            dismissProgress();
                            DeviceConnectManager.getInstance().setDialDfuRunning(false);
                            installing.postValue(false);
                            SPUtils.putUserValue(context, "dfu_mode_dial", false);
                            showTipDialog();
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }

                        @Override
                        public void onError(int errorCode) {
                            // The transfer manager and the BLE send queue are cleared before the
                            // error is shown, so the next Save starts from an empty state.
                            FileTransferManager.getInstance().reset();
                            WearBleManager.getInstance().clearSendData();
                            FileTransferManager.getInstance().showError(errorCode, "error code is " + errorCode);
                            btnSave.setText(getString(R.string.string_save));
                            btnSave.setEnabled(true);
                            dialAdapter.setEnabled(true);
                            dismissProgress();
                            DeviceConnectManager.getInstance().setDialDfuRunning(false);
                            installing.postValue(false);
                            SPUtils.putUserValue(context, "dfu_mode_dial", false);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    });
        } else if (viewId == R.id.btn_num_dial) {
            dialAdapter.setMode(2);
            switchDialMode(0);
        } else if (viewId == R.id.btn_pointer_dial) {
            dialAdapter.setMode(3);
            switchDialMode(1);
        }
    }

    /**
     * Returns the digits just before a trailing ".jpg". For example "output_12.jpg" gives 12, and
     * a name with no such digits gives 0, which sorts it first.
     */
    private int getFrameInex(String f) {
        Pattern pattern = Pattern.compile("(\\d+)(?=\\.jpg$)");
        Matcher matcher = pattern.matcher(f);
        int frameIndex = 0;
        if (matcher.find()) {
            frameIndex = Integer.parseInt(matcher.group(1));
        }
        return frameIndex;
    }

    /**
     * Returns the per-user "dail" folder under the app's private Pictures directory, creating it
     * if it is missing. Crop outputs are written there.
     */
    private File getCustomDialDir() {
        File dailDir = new File(FileUtils.getPrivateDir(this.context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())), "dail");
        FileUtils.ensureDir(dailDir);
        return dailDir;
    }

    /**
     * Ends an install run on the tvInstall and progressBar path with a success toast. Both
     * refreshRunnable and the "connected" event use it.
     */
    private void resetInstallUi() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        installing.postValue(false);
        tvInstall.setSelected(false);
        tvInstall.setClickable(true);
        tvInstall.setEnabled(true);
        progressBar.setProgress(100);
        tvInstall.setText(getString(R.string.string_app_install));
        showToast(getString(R.string.string_dial_push_success));
    }

    /**
     * Besides returning the flag, this shows the installing toast, so every guarded caller,
     * including drag-triggered sends, shows feedback when it is blocked.
     */
    private boolean isInstalling() {
        if (installing.getValue()) {
            showToast(getString(R.string.string_dial_tip_installing));
            return true;
        }
        return false;
    }

    /**
     * Uses the same work-dir target.avi path that the older-firmware Save branch reads.
     */
    private void deleteTargetVideo() {
        String videoTargetFilePath = CacheDirUtils.getWorkDir(this) + File.separator + "target.avi";
        File videoFile = new File(videoTargetFilePath);
        if (videoFile.exists()) {
            videoFile.delete();
        }
    }

    /**
     * 向设备发送当前表盘的样式和数字、指针的位置
     */
    private void sendDialSettings() {
        // Sends the overlay layout live. It computes the same colour, scaled ratios and hand size
        // as Save, but uses sendRemoteFile with no file paths and no callback.
        if (isInstalling()) {
            return;
        }
        int colorValue = Color.parseColor(dialAdapter.getAdapters().get(0).getColors()[dialAdapter.getColorIndex()]);
        int scaleNumValue = (int) (container.getChildXRatio(llDial, 0) * 10000);
        int scaleValInt = (int) (container.getYRatio(llDial) * 10000);
        int handSize = dialAdapter.getTypeIndex();
        // 255 maps to hand size 0 and number ratios of 65535, so with that type the non-zero check
        // below always passes.
        if (handSize == 255) {
            scaleNumValue = 65535;
            scaleValInt = 65535;
            handSize = 0;
        }
        int posX = (int) (container.getXRatio(ivDialHands) * 10000);
        int posY = (int) (container.getYRatio(ivDialHands) * 10000);
        // The send is skipped only when all four scaled ratios are zero at once.
        if (scaleNumValue != 0 || scaleValInt != 0 || posX != 0 || posY != 0) {
            FileTransferManager.getInstance().sendRemoteFile("", "",
                    pointerMode ? 1 : 0,
                    pointerMode
                            ? dialAdapter.getTintIndex()
                            : dialAdapter.getStyleIndex(),
                    colorValue, handSize, 0, scaleNumValue, scaleValInt, posX, posY, 0, count, null);
        }
    }

    /**
     * Clears the storage and original cache directories on the thread pool. It is called before
     * recording and before a picked video is trimmed.
     */
    private void delete() {
        AppUtils.threadPool.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        String strg = CacheDirUtils.getStorageDir(DialWatchFaceCustomFreeForVideoActivity.this);
                        String originality = CacheDirUtils.getOriginalDir(DialWatchFaceCustomFreeForVideoActivity.this);
                        FileUtils.deletePath(strg);
                        FileUtils.deletePath(originality);
                    }
                }
        );
    }

    /**
     * Does nothing for an empty path. Otherwise it clears the caches and starts TrimVideo2Activity
     * or TrimVideoActivity; the only caller passes true for the first.
     */
    private void startTrimActivity(final String filePath, boolean isTrimVideo2, int wP, int hP, int count, long mMaxDuration, boolean isPngSequence) {
        if (!TextUtils.isEmpty(filePath)) {
            delete();
            if (isTrimVideo2) {
                TrimVideo2Activity.startActivity(this, filePath, wP, hP, count, mMaxDuration, isPngSequence);
            } else {
                TrimVideoActivity.startActivity(this, filePath, wP, hP, count, mMaxDuration);
            }
        }
    }

    /**
     * Runs on the thread pool so the path lookup happens off the main thread, then returns to the
     * UI thread to start an activity.
     */
    private void processVideoUri(Uri selectedVideoUri, boolean isTrimVideo2, int wP, int hP, int count, long mMaxDuration, boolean isPngSequence) {
        final String filePath = AppUtils.getRealPath(context, selectedVideoUri);
        runOnUiThread(() -> {
            startTrimActivity(filePath, isTrimVideo2, wP, hP, count, mMaxDuration, isPngSequence);
        });
    }

    /**
     * 在后台解析所选视频的路径，再启动 TrimVideo2Activity 进行裁剪
     *
     * @param selectedVideoUri 视频地址
     */
    private void onPickedUri(Uri selectedVideoUri) {
        // The watch size, count and firmware flag are copied into locals before the background
        // task, so the task works on values captured at pick time.
        if (watchInfo == null) {
            return;
        }
        int wP = watchInfo.getWidth();
        int hP = watchInfo.getHeight();
        int count = this.count;
        boolean isPngSequence = newFirmware;
        if (selectedVideoUri != null) {
            AppUtils.threadPool.execute(() ->
                    processVideoUri(selectedVideoUri, true, wP, hP, count, 3 * 2000, isPngSequence)
            );
        }
    }

    /**
     * 启动裁剪图片的Activity，并设置裁剪参数
     *
     * @param srcUri  源图片路径
     * @param destUri 目标文件路径
     */
    private void cropImage(Uri srcUri, Uri destUri) {
        // A null source or destination ends the call. Unmounted external storage only shows a
        // toast, and the crop still starts.
        if (srcUri == null || destUri == null) {
            return;
        }
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            showToast(getString(R.string.no_external_storage));
        }
        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setCropFrameStrokeWidth(10);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // The crop aspect ratio and maximum size follow the watch pixels. Without watchInfo, the
        // ratio is 1:1 and the size is capped at 100dp in pixels.
        UCrop.of(srcUri, destUri)
                .withAspectRatio(
                        watchInfo != null ? watchInfo.getWidth() : 1,
                        watchInfo != null ? watchInfo.getHeight() : 1
                )
                .withMaxResultSize(
                        watchInfo != null ? watchInfo.getWidth() : (int) LanguageUtils.dp2px(100),
                        watchInfo != null ? watchInfo.getHeight() : (int) LanguageUtils.dp2px(100)
                )
                .withOptions(options)
                .start(this);
    }

    /**
     * Safe to call before any progress dialog has been built.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes target.avi again when the screen closes.
        super.onDestroy();
        clearCacheAsync();
    }

    private void showProgress(int progress) {
        // The dialog is built lazily on first progress and made non-cancelable, so the user cannot
        // dismiss it during a push.
        if (null == progressDialog) {
            progressDialog = new ProgressDialogBuilder(this).build();
            progressDialog.setCancelable(false);
        }
        progressDialog.setProgress(progress);
        try {
            // An exception from show(), such as one thrown when the window is no longer valid, is
            // only printed, so progress updates keep running.
            progressDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ensures customDialCache/dial_<posIndex>.png exists under the per-user private Pictures
     * directory and returns its path for the saved preview.
     */
    private String createPreviewPath() {
        File customDialCacheDir = new File(FileUtils.getPrivateDir(this.context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())), "customDialCache");
        FileUtils.ensureDir(customDialCacheDir);
        File previewDailFile = new File(customDialCacheDir, "dial_" + posIndex + ".png");
        FileUtils.ensureFile(previewDailFile);
        return previewDailFile.getPath();
    }

    private void switchDialMode(int mode /*0-数字模式，1-指针模式*/) {
        boolean previousPointerMode = pointerMode;
        // Asking for pointer mode while already in pointer mode returns at once. Number mode is
        // always re-applied.
        if (previousPointerMode && mode == 1) {
            return;
        }
        pointerMode = mode == 1;
        btnNumDial.setSelected(mode == 0);
        btnPointerDial.setSelected(mode == 1);
        // Pointer mode hides the digit strip and shows the decor. Number mode does the reverse.
        // The hand view stays visible in both.
        if (pointerMode) {
            llDial.setVisibility(View.GONE);
            ivDialHands.setVisibility(View.VISIBLE);
            ivDialDecor.setVisibility(View.VISIBLE);
        } else {
            llDial.setVisibility(View.VISIBLE);
            ivDialHands.setVisibility(View.VISIBLE);
            ivDialDecor.setVisibility(View.GONE);
        }
        // The preview redraws only on a real mode change: false to 1 redraws, true to 0 redraws,
        // false to 0 does not.
        if (mode != (previousPointerMode ? 1 : 0)) {
            refreshDialPreview();
        }
    }

    /**
     * Records the path that Save checks, then loads it into dialPreview, clipped to the watch
     * corners for non-round watches and as a circle otherwise.
     */
    private void setBackgroundImage(String imagePath) {
        dialImagePath = imagePath;

        if (watchInfo != null && !"round".equals(watchInfo.getType())) {
            ImageLoader.getInstance(this.context).loadRoundUrlSized(imagePath, dialPreview, watchInfo.getCorners(), watchInfo.getWidth(), watchInfo.getHeight());
        } else {
            ImageLoader.getInstance(this.context).loadCircleUrlNoCache(imagePath, dialPreview);
        }
        tvInstall.setEnabled(true);
    }

    /**
     * Code 269 gets the low-battery toast and any other code gets the generic failure toast. The
     * UI reset is then posted separately.
     */
    private void onPushFail(int code) {
        runOnUiThread(() -> {
            if (code == 269) {
                showToast(getString(R.string.string_dial_push_low_battery_tip));
            } else {
                showToast(getString(R.string.string_dial_push_fail));
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        });
        postResetInstallState();
    }

    /**
     * Clears the installing state and the dial-DFU flags after a failed DFU push, then asks the
     * connection manager to reconnect.
     */
    private void postResetInstallState() {
        runOnUiThread(() -> {
            installing.postValue(false);
            tvInstall.setSelected(false);
            tvInstall.setClickable(true);
            tvInstall.setEnabled(true);
            progressBar.setProgress(100);
            tvInstall.setText(getString(R.string.string_app_install));

            DeviceConnectManager.getInstance().setDialDfuRunning(false);
            SPUtils.putUserValue(context, "dfu_mode_dial", false);
            DeviceConnectManager.getInstance().connect();
        });
    }

    /**
     * Runs when the GattDfuAdapter reports process state 258. It restores the normal connection,
     * posts refreshRunnable, saves a "custom" WatchFaceData and writes previewBitmap to the
     * preview path on a new thread.
     */
    private void saveCustomDial() {
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        DeviceConnectManager.getInstance().connect();
        SPUtils.putUserValue(this.context, "dfu_mode_dial", false);
        layoutShow.post(refreshRunnable);
        String previewImagePath = createPreviewPath();
        WatchFaceData watchFaceData = new WatchFaceData();
        watchFaceData.setPos_index(posIndex);
        watchFaceData.setPreview(previewImagePath);
        watchFaceData.setType("custom");
        presenter.saveDial(watchFaceData);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapUtils.saveBitmap(previewBitmap, previewImagePath);
                layoutShow.destroyDrawingCache();
            }
        }).start();
    }

    /**
     * 若仍处于安装状态，则恢复按钮和进度状态
     */
    private Runnable refreshRunnable = new Runnable() {
        // Resets the install UI only if a push is still marked as running. It is posted after DFU
        // success and cancelled by the "connected" event.
        @Override
        public void run() {
            if (installing.getValue()) {
                resetInstallUi();
            }
        }
    };

    /**
     * The tip dialog is created once, reused on later successes, and closes itself on confirm.
     */
    private void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new InstallDialog(this);
            tipDialog.setListener(new InstallDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

    @Override
    public void onDownloadFirmwareFileProgress(int progress) {
    }

    /**
     * Starts a DFU push of a downloaded dial file on the UI thread. The preview is captured first,
     * so previewBitmap holds the layout as it was at push time.
     */
    @Override
    public void onDownloadFirmwareFileSuccess(String filePath) {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        tvInstall.setText(getString(R.string.string_app_dial_pushing) + "0%");
                        progressBar.setProgress(0);
                        previewBitmap = CustomDialUtils.captureView(context, flPreviewBg);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        DeviceConnectManager.getInstance().setDialDfuRunning(true);
                        // Device types 9 and 10 use AtkDfuController and type 3 uses the
                        // GattDfuAdapter path. For any other type, only the flags and UI set above
                        // are changed.
                        if (WearBleManager.getInstance().getDeviceType() == 9
                                || WearBleManager.getInstance().getDeviceType() == 10) {
                            AtkDfuController.getInstance().startFromFile(filePath, AtkDfuController.MODE_FILE, new AtkDfuController.OtaCallback() {
                                @Override
                                public void onStarted() {

                                }

                                @Override
                                public void onSuccess() {
                                    // After success, the connection is restored and the UI reset
                                    // is delayed 100 ms, then the dial and its preview are saved
                                    // the same way as in saveCustomDial.
                                    DeviceConnectManager.getInstance().setDialDfuRunning(false);
                                    DeviceConnectManager.getInstance().connect();
                                    tvInstall.postDelayed(refreshRunnable, 100);
                                    String previewImagePath = createPreviewPath();
                                    WatchFaceData watchFaceData = new WatchFaceData();
                                    watchFaceData.setPos_index(posIndex);
                                    watchFaceData.setPreview(previewImagePath);
                                    watchFaceData.setType("custom");
                                    presenter.saveDial(watchFaceData);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            BitmapUtils.saveBitmap(previewBitmap, previewImagePath);
                                            layoutShow.destroyDrawingCache();
                                        }
                                    }).start();

                                }

                                @Override
                                public void onProgressChanged(int progress, int a1, int a2) {
                                    // Progress may arrive off the main thread, so the view updates
                                    // are posted to it.
                                    runOnUiThread(() -> {
                                        progressBar.setProgress(progress);
                                        tvInstall.setText(getString(R.string.string_app_dial_pushing) + progress + "%");
                                    });
                                }

                                @Override
                                public void onError(int errorCode) {
                                    runOnUiThread(() -> {
                                        showToast(getString(R.string.string_dial_push_fail));
                                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    });
                                    // The reset is posted from here as well as the toast, so a
                                    // failed ATK push also clears the flags and reconnects.
                                    postResetInstallState();
                                }

                            });
                        } else if (WearBleManager.getInstance().getDeviceType() == 3) {
                            startDfuPush(filePath);
                        }
                    }
                }
        );
    }

    @Override
    public void onDownloadFirmwareFileFail() {

    }

    /**
     * 启动使用Realtek OTA升级（表盘推送）到底层设备，包括设置OTA参数、连接状态回调等
     *
     * @param firmwareFilePath 固件文件路径
     */
    private void startDfuPush(String firmwareFilePath) {
        // Drives a DfuAdapter state sequence: initialize, then state 258 (logged as STATE_INIT_OK)
        // connects with up to 3 reconnects, then state 527 (logged as STATE_PREPARED) builds the
        // DfuConfig and starts the OTA procedure.
        GattDfuAdapter adapter = GattDfuAdapter.getInstance(this.context);
        String deviceAddress = UserOperationManager.get().getMac();
        DeviceConnectManager.getInstance().setDialDfuRunning(true);
        final ConnectParams.Builder builder = new ConnectParams.Builder()
                .address(deviceAddress)
                .reconnectTimes(3);
        adapter.initialize(new DfuAdapter.DfuHelperCallback() {
            @Override
            public void onProcessStateChanged(int processState, Throughput throughput) {
                super.onProcessStateChanged(processState, throughput);
                // onProcessStateChanged is a separate callback from onStateChanged, and process
                // state 258 here triggers saveCustomDial.
                if (processState == 258) {
                    saveCustomDial();
                }
                Logger.logTagged(TAG, "onProcessStateChanged: " + processState);
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo targetInfo) {
                super.onTargetInfoChanged(targetInfo);
                Logger.logTagged(TAG, "onTargetInfoChanged");
            }

            @Override
            public void onProgressChanged(DfuProgressInfo progressInfo) {
                super.onProgressChanged(progressInfo);
                // Progress is posted to the UI thread before it touches the bar and the text.
                runOnUiThread(() -> updateProgress(progressInfo));
            }

            @Override
            public void onError(int type, int code) {
                super.onError(type, code);
                Logger.logTagged(TAG, "onError" + type + ", " + code);
                // Errors go through onPushFail, where code 269 selects the low-battery message.
                onPushFail(code);
            }

            @Override
            public void onStateChanged(int state) {
                super.onStateChanged(state);
                if (state == 258) {
                    Logger.logTagged(TAG, "STATE_INIT_OK");
                    adapter.connectDevice(builder.build());
                } else if (state == 527) {
                    Logger.logTagged(TAG, "STATE_PREPARED");
                    // Uses the protocol type reported by the device when available, and 0
                    // otherwise.
                    DeviceInfo deviceInfo = adapter.getOtaDeviceInfo();
                    DfuConfig dfuConfig = new DfuConfig();
                    dfuConfig.setAddress(deviceAddress);//设置地址
                    dfuConfig.setOtaWorkMode(0);
                    dfuConfig.setFileLocation(0);
                    dfuConfig.setFilePath(firmwareFilePath);//设置升级包路径
                    dfuConfig.setFileSuffix("bin");//设置升级文件后缀
                    if (deviceInfo != null) {
                        dfuConfig.setProtocolType(deviceInfo.getProtocolType());//设置协议类型
                    } else {
                        dfuConfig.setProtocolType(0);//设置协议类型
                    }

                    // With battery checking on, the push uses a threshold of 30 for low battery.
                    dfuConfig.setBatteryCheckEnabled(true);//设置是否检查电量
                    dfuConfig.setLowBatteryThreshold(30);//设置电量阈值
                    // The dial-DFU preference is set only once the device is prepared, just before
                    // the OTA procedure starts.
                    SPUtils.putUserValue(context, "dfu_mode_dial", true);
                    adapter.startOtaProcedure(dfuConfig);
                } else if (state == 4097
                        || state == 4098) {
                    // Connection failure states only show a toast, so the installing flags are not
                    // reset here.
                    showToast(getString(R.string.connect_fail));
                } else if (state == 8192
                        || state == 8193) {
                    Logger.logTagged(TAG, "dfu abort");
                } else {
                    Logger.logTagged(TAG, "onStateChanged state:" + state);
                }
            }

            private void updateProgress(DfuProgressInfo progressInfo) {
                progressBar.setProgress(progressInfo.getProgress());
                tvInstall.setText(getString(R.string.string_app_dial_pushing) + progressInfo.getProgress() + "%");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through onBackPressed, so the upgrade guard also covers it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        String type = event.getType();
        if ("connected"
                .equals(type)) {
            // A reconnect cancels the pending refreshRunnable and resets any install UI that is
            // still marked as running.
            cancelLoading(refreshRunnable);
            if (installing.getValue()) {
                resetInstallUi();
            }
        } else if ("dial_video_cut_complete"
                .equals(type)) {
            // The trim screens report the processed output path through this event, and it becomes
            // the background that Save requires.
            setBackgroundImage((String) event.getData());
        }
    }

    @Override
    public void onUpLoadImageSuccess(DialCustomUploadResp response) {

    }

    @Override
    public void onUpLoadImageFail() {

    }

    @Override
    public void onDialUploadSuccess() {

    }

    @Override
    public void onDialUploadFail() {

    }

    @Override
    public void onResponseDialfaceCustomSuccess(List list) {
    }

    @Override
    public void onResponseDialfaceCustomFail() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A system time_12_24 value of "24", or a missing or empty value, hides the AM/PM image.
        // Any other value shows it.
        String str = Settings.System.getString(getContentResolver(), "time_12_24");
        if ("24".equals(str) || TextUtils.isEmpty(str)) {
            ivAmPm.setVisibility(View.GONE);
        } else {
            ivAmPm.setVisibility(View.VISIBLE);
        }
        // When the BLE manager reports connect state 2, this activity is bound to its sender.
        if (WearBleManager.getInstance().getConnectState() == 2) {
            WearBleManager.getInstance().getAlexaSender().bindActivity(this);
        }
    }
}
