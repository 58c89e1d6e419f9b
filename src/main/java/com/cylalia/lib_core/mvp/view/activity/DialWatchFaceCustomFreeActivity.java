/*
 * Lets the user build a custom watch face from a cropped photo, a digital time style or analog
 * hands, a colour and a brightness. The preview is drawn as a rounded rectangle or a circle to
 * match the watch shape from WatchInfo. Each style change or drag is pushed live through
 * FileTransferManager.sendRemoteFile, and the save button renders the preview frame to an image
 * and sends it with the style settings via sendTwoFiles. A second path, entered through
 * onDownloadFirmwareFileSuccess, pushes a file over AtkDfuController or the GATT DFU adapter
 * depending on device type and then records the dial with the presenter. The installing LiveData,
 * the dial-DFU flag on DeviceConnectManager and the "dfu_mode_dial" preference are set together
 * when a push starts and cleared together when it ends, and isInstalling blocks edits in between.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.ImageUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.DraggableContainer;
import com.cylalia.lib_core.widgets.ImageSelectDialog;
import com.cylalia.lib_core.widgets.InstallDialog;
import com.cylalia.lib_core.widgets.MyRoundImageView;
import com.cylalia.lib_core.widgets.ProgressDialogBuilder;
import com.yalantis.ucrop.UCrop;

import app.contract.HealthDataRequestPresenter;
import app.contract.HealthDataView7;
import app.device.WearBleManager;

import java.io.File;
import java.util.List;

/**
 * Screen for composing and pushing a custom dial. The base class supplies context, presenter,
 * showToast, onMessageEvent and the init hooks overridden here, and HealthDataView7 adds presenter
 * callbacks, most of which are left empty.
 */
public class DialWatchFaceCustomFreeActivity extends BaseBluetoothDataActivity<HealthDataRequestPresenter> implements HealthDataView7 {
    private static final String TAG = DialWatchFaceCustomFreeActivity.class.getSimpleName();




    private ConstraintLayout layoutShow;
    private ProgressBar pbInstall;
    private RecyclerView rvList;
    private Bitmap cropBitmap;
    private AppCompatTextView tvInstall;
    private InstallDialog confirmDialog;
    /**
     * Slot index read from the "post_index" extra, 0 if absent. It names the saved preview file
     * and is stored on the WatchFaceData record, so each slot keeps its own preview.
     */
    private int postIndex;
    private AppCompatButton btnSave, btnNumDial, btnPointerDial;
    /**
     * Holds the chosen style, type, colour and hand indices. Every style lookup in this class goes
     * through its first sub-adapter, getAdapters().get(0).
     */
    private DialWatchFaceCustomAdapter styleAdapter;
    private AppCompatImageView dialImage, pointerImage, ivSelect, ivBack, ampmImage, styleImage;
    private FrameLayout previewFrame;
    private LinearLayoutCompat pointerContainer;
    /**
     * True from the start of a push until success, failure or reset. Writes use postValue, so
     * getValue on the main thread can still return the old value until the posted update runs;
     * isInstalling, resetTask and onMessageEvent all read it this way.
     */
    private MutableLiveData<Boolean> installing = new MutableLiveData<>(false);
    /**
     * Watch shape and size, fetched once at construction. When it is null, the preview falls back
     * to a circle and cropping falls back to a 1:1 ratio.
     */
    WatchInfo watchInfo;

    /**
     * Opens this screen through the app router instead of building an Intent here.
     */
    public static void start2(Context context) {
        AppRouter.getInstance().startDialWatchFaceCustomFreeActivity(context);
    }

    /**
     * Both fields are filled in the constructor, so they already exist when initSavedState and
     * initData2 run.
     */
    public DialWatchFaceCustomFreeActivity() {
        styleAdapter = new DialWatchFaceCustomAdapter();
        watchInfo = UserOperationManager.get().getWatchInfo();
    }

    /**
     * Sends the current style and the on-screen positions to the watch, or bails out with a toast
     * while a push runs. Positions are container ratios scaled to whole numbers out of 10000, so a
     * ratio of 0.25 becomes 2500.
     */
    private void applyDialStyle() {
        if (isInstalling()) return;

        // Color.parseColor throws IllegalArgumentException if the adapter's colour string cannot
        // be parsed.
        int color = Color.parseColor(styleAdapter.getAdapters().get(0).getColors()[styleAdapter.getColorIndex()]);
        int position = (int) (draggableContainer.getChildXRatio(pointerContainer, 0) * 10000f);
        int distance = (int) (draggableContainer.getYRatio(pointerContainer) * 10000f);

        int type = styleAdapter.getTypeIndex();
        // Type 0x00FF is sent as type 0 with position and distance both 0xFFFF, replacing the
        // dragged coordinates. refreshStyleImages treats the same value by clearing the three
        // style images.
        if (type == 0x00FF) {
            type = 0;
            position = 0xFFFF;
            distance = 0xFFFF;
        }

        // The dial image's X ratio is held in mtY and its Y ratio in mtX, and they are passed to
        // sendRemoteFile in that order.
        int mtY = (int) (draggableContainer.getXRatio(dialImage) * 10000f);
        int mtX = (int) (draggableContainer.getYRatio(dialImage) * 10000f);
        // Nothing is sent while all four scaled values are 0; any single non-zero value triggers
        // the send.
        if (position != 0 || distance != 0 || mtY != 0 || mtX != 0) {
            FileTransferManager.getInstance().sendRemoteFile("", "", isPointerMode ? 1 : 0, isPointerMode ? styleAdapter.getTintIndex() : styleAdapter.getStyleIndex(), color, type, 0, position, distance, mtY, mtX, 0, 10, null);
        }
    }

    /**
     * Redraws the preview images from the adapter indices and tints them. It then calls
     * applyDialStyle, so every visual change is also pushed to the watch.
     */
    private void refreshStyleImages() {
        int type = styleAdapter.getTypeIndex();
        if (type == 0x00FF) {
            styleImage.setImageResource(0);
            ampmImage.setImageResource(0);
            dialImage.setImageResource(0);
        } else {
            // Icons are picked by style index, and the dial image comes from a matrix indexed
            // [style][type], so the type index must fall inside that style's row.
            styleImage.setImageResource(styleAdapter.getAdapters().get(0).getFontStyleIcons()[styleAdapter.getStyleIndex()]);
            ampmImage.setImageResource(styleAdapter.getAdapters().get(0).getAmStyleIcons()[styleAdapter.getStyleIndex()]);
            dialImage.setImageResource(styleAdapter.getAdapters().get(0).getFontStyleMatrix()[styleAdapter.getStyleIndex()][styleAdapter.getTypeIndex()]);
        }
        int color = Color.parseColor(styleAdapter.getAdapters().get(0).getColors()[styleAdapter.getColorIndex()]);
        // SRC_IN keeps only each image's alpha and fills it with the chosen colour, so all three
        // images share one tint.
        styleImage.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        ampmImage.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        dialImage.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // The hand image is picked by tint index and updated in both modes, although setDialMode
        // only makes it visible in pointer mode.
        pointerImage.setImageResource(styleAdapter.getAdapters().get(0).getZzIcons()[styleAdapter.getTintIndex()]);
        applyDialStyle();
    }

    /**
     * True in analog (pointer) mode. It decides whether the tint index or the style index is sent,
     * and whether the mode value is 1 or 0.
     */
    private boolean isPointerMode;//是否是指针表盘模式

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A picked image is copied to a file when possible, then cropped
     * into a new timestamped PNG in the dial cache directory. A null result, such as a cancelled
     * pick, does nothing.
     */
    ActivityResultLauncher pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri result) {
            if (result != null) {
                Uri destinationUri = Uri.fromFile(new File(getDialCacheDir(), "customDail" + System.currentTimeMillis() + ".png"));
                // uriToFile may return null, in which case the crop reads the original content Uri
                // instead.
                File cropFile = BitmapUtils.uriToFile(context, result);
                Uri sourceUri;
                if (cropFile != null) {
                    sourceUri = Uri.fromFile(cropFile);
                } else {
                    sourceUri = result;
                }
                startCrop(sourceUri, destinationUri);
            }
        }
    });

    @Override
    protected void initSavedState(Bundle state) {
        super.initSavedState(state);
        postIndex = getIntent().getIntExtra("post_index", 0);
        dialImagePath=CustomDialUtils.getBackgroundPath(context);
        setBackgroundImage(dialImagePath);
        styleAdapter.setFontFamily(dialImagePath);

        // For non-round watches the preview keeps the watch's aspect ratio at 185dp high. For a
        // 240×280 watch with 40px corners and v = 555px, the width is 240/280·555 ≈ 475px and the
        // corner radius is 40/280·555 ≈ 79px.
        if (watchInfo!= null &&!"round".equals(watchInfo.getType())){
            float v = AppUtils.dp2px(185);
            int i = (int) ((float) watchInfo.getWidth() / watchInfo.getHeight() * v);
            int h = (int) (v * ((float) watchInfo.getCorners() / watchInfo.getHeight()));
            Drawable c2 = DrawableUtils.createRoundRectDrawable(i, (int) v, h, "#000000", 0, getResources().getColor(R.color.black));
            dialPreview.setImageDrawable(c2);
        }else{
            float v = AppUtils.dp2px(185);
            Drawable bg = DrawableUtils.createOvalDrawable((int) v, (int) v, "#000000", 0, getResources().getColor(R.color.black));
            dialPreview.setImageDrawable(bg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_watchface_custom_free;
    }

    @Override
    protected HealthDataRequestPresenter createPresenter() {
        return new DialfaceCustomPresenter(this);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Bar styling follows AppConfig2.connected. When true, the code uses light status icons
        // and the dark navigation bar colour; when false, dark icons on white.
        immersionBar = ImmersionBar.with(this);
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
        draggableContainer = findViewById(R.id.dc_container);
        ivBack = findViewById(R.id.iv_back);
        tvInstall = findViewById(R.id.tv_install);
        layoutShow = findViewById(R.id.layout_show);
        pbInstall = findViewById(R.id.pb_install);
        rvList = findViewById(R.id.rv_list);
        btnSave = findViewById(R.id.btn_save);
        btnNumDial = findViewById(R.id.btn_num_dial);
        btnPointerDial = findViewById(R.id.btn_pointer_dial);
        sbBrightness = findViewById(R.id.sb_brightness);
        ivSelect = findViewById(R.id.iv_selet);
        // findViewById returns null when the layout has no btn_select. bindListeners wraps its use
        // of btnSelect in the same kind of try block.
        try {
            btnSelect = findViewById(R.id.btn_select);
        } catch (Exception ignored) {
        }
        // Starts in the not-installing state. The install label stays disabled until
        // setBackgroundImage enables it.
        installing.postValue(false);
        tvInstall.setEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Adapter mode 2 goes with number mode here, matching the btn_num_dial handler;
        // btn_pointer_dial switches the adapter to 3.
        styleAdapter.setHideExtras(true);
        styleAdapter.setMode(2);
        rvList.setAdapter(styleAdapter);

        MyRoundImageView bg = new MyRoundImageView(this);

        previewFrame = new FrameLayout(this);
        dialPreview = new MyRoundImageView(this);

        styleImage = new AppCompatImageView(this);
        ampmImage = new AppCompatImageView(this);

        dialImage = new AppCompatImageView(this);
        pointerImage = new AppCompatImageView(this);
        pointerContainer = new LinearLayoutCompat(this);
        AppCompatImageView bf = new AppCompatImageView(this);
        
        dialImage.setAdjustViewBounds(true);
        dialImage.setScaleType(ImageView.ScaleType.FIT_CENTER);


        dialImage.setBackgroundColor(Color.TRANSPARENT);
        // The initial alpha of 0.8 matches a brightness seekbar position of 80 under the
        // listener's progress/100 mapping.
        dialPreview.setBitmapAlpha(0.8f);
        bg.setImageResource(R.mipmap.trans_bg);
        // On non-round watches, the 250dp bordered background and the preview frame are rounded
        // rectangles. They keep the watch's width:height ratio, and the corner radius is scaled by
        // the same factor as the height.
        if (watchInfo!=null&&!"round".equals(watchInfo.getType())){
            float v = AppUtils.dp2px(250);
            int i = (int) ((float) watchInfo.getWidth() / watchInfo.getHeight() * v);
            int corner = (int) ((float) watchInfo.getCorners() / watchInfo.getHeight() * v);
            Drawable bgdrawable = DrawableUtils.createRoundRectDrawable(i, (int) v, corner, "#000000", 0, getResources().getColor(R.color.black));
            bg.setImageDrawable(bgdrawable);
            Drawable cb = DrawableUtils.createRoundRectDrawable((int) ((float) watchInfo.getWidth() / watchInfo.getHeight() * v), (int) v, (int) (v * ((float) watchInfo.getCorners() / watchInfo.getHeight())), "#000000", 0, getResources().getColor(R.color.black));
            previewFrame.setBackgroundDrawable(cb);
        }else{
            int v =(int) AppUtils.dp2px(240);
            Drawable bgDrawable = DrawableUtils.createOvalDrawable(v, v, "#000000", 0, getResources().getColor(R.color.black));
            bg.setImageDrawable(bgDrawable);
            previewFrame.setBackgroundDrawable(DrawableUtils.createOvalDrawable(v, v, "#000000", 0, getResources().getColor(R.color.black)));
        }



        ConstraintLayout.LayoutParams slp = (ConstraintLayout.LayoutParams) ivSelect.getLayoutParams();

        ampmImage.setLayoutParams(new ViewGroup.LayoutParams((int) AppUtils.dp2px(26), (int)AppUtils.dp2px(23)));
        ampmImage.setPadding(0,(int) AppUtils.dp2px(11),0,0);
        ampmImage.setAdjustViewBounds(true);
        if (watchInfo!=null&&!"round".equals(watchInfo.getType())){

            slp.setMargins(0,
                    (int) AppUtils.dp2px(18),
                    (int) AppUtils.dp2px(28),
                    0);

            bf.setImageResource(R.mipmap.bpk_02);
            styleImage.setLayoutParams(new ViewGroup.LayoutParams((int) AppUtils.dp2px(122), (int)AppUtils.dp2px(53)));
            dialImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)AppUtils.dp2px(20)));
            bf.setLayoutParams(new ViewGroup.LayoutParams((int) AppUtils.dp2px(276), (int) AppUtils.dp2px(276)));
            // The width is computed in dp before conversion, so a 240×280 watch gives
            // (int)(240/280·245) = 210dp wide by 245dp high.
            dialPreview.setLayoutParams(new ViewGroup.LayoutParams((int)AppUtils.dp2px((int) ((float) watchInfo.getWidth()/ watchInfo.getHeight()*245)), (int) AppUtils.dp2px(245)));
            previewFrame.setLayoutParams(new ViewGroup.LayoutParams((int)AppUtils.dp2px((int) ((float) watchInfo.getWidth()/ watchInfo.getHeight()*245)), (int) AppUtils.dp2px(245)));
            dialPreview.setType(1);
            bg.setLayoutParams(new ViewGroup.LayoutParams((int) AppUtils.dp2px((int) ((float) watchInfo.getWidth()/ watchInfo.getHeight()*250)), (int) AppUtils.dp2px(250)));
            bg.setType(1);
            // The watch corner radius is scaled to the 245dp and 250dp heights. The container gets
            // the same 245dp-based radius as dialPreview.
            int w = (int) (AppUtils.dp2px(245) * ((float) watchInfo.getCorners() / watchInfo.getHeight()));
            int w2 = (int) (AppUtils.dp2px(250) * ((float) watchInfo.getCorners() / watchInfo.getHeight()));
            dialPreview.setCornerRadius(w);
            bg.setCornerRadius(w2);
            draggableContainer.setRound(false);
            draggableContainer.setCornerRadius(w);
        }else {
            slp.setMargins(0,
                    (int) AppUtils.dp2px(38),
                    (int) AppUtils.dp2px(38),
                    0);
            bf.setImageResource(R.mipmap.bpk_01);
            styleImage.setLayoutParams(new ViewGroup.LayoutParams((int) AppUtils.dp2px(122), (int)AppUtils.dp2px(53)));
            dialImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)AppUtils.dp2px(20)));
            bf.setLayoutParams(new ViewGroup.LayoutParams((int) AppUtils.dp2px(276), (int) AppUtils.dp2px(276)));
            // Round watches use fixed squares: a 235dp preview, a 240dp bordered background and a
            // 276dp outer frame image.
            dialPreview.setLayoutParams(new ViewGroup.LayoutParams((int) AppUtils.dp2px(235), (int) AppUtils.dp2px(235)));
            previewFrame.setLayoutParams(new ViewGroup.LayoutParams((int) AppUtils.dp2px(235), (int) AppUtils.dp2px(235)));
            bg.setLayoutParams(new ViewGroup.LayoutParams((int) AppUtils.dp2px(240), (int) AppUtils.dp2px(240)));
        }

        //Pointer_style
        pointerImage.setLayoutParams(new ViewGroup.LayoutParams((int) AppUtils.dp2px(200), (int) AppUtils.dp2px(200)));


        dialPreview.setPadding(1, 1, 1, 1);
        dialPreview.setBorderColor(0);
        bg.setBorderColor(ContextCompat.getColor(context,R.color.color_watch_face_border));
        bg.setBorderWidthDp((int) AppUtils.dp2px(1));
        bg.setPadding((int) AppUtils.dp2px(1), (int) AppUtils.dp2px(1), (int) AppUtils.dp2px(1), (int) AppUtils.dp2px(1));
        // The time-style image and the am/pm image share pointerContainer, so applyDialStyle reads
        // one position for both from that container's ratios.
        pointerContainer.addView(styleImage);
        pointerContainer.addView(ampmImage);
        previewFrame.addView(dialPreview);
        // The resulting child indices are 0 bf, 1 bg, 2 previewFrame, 3 pointerImage, 4
        // pointerContainer and 5 dialImage.
        draggableContainer.addView(bf);
        draggableContainer.addView(bg);
        draggableContainer.addView(previewFrame);
        draggableContainer.addView(pointerImage);
        draggableContainer.addView(pointerContainer);
        draggableContainer.addView(dialImage);
        draggableContainer.requestLayout();


        // setNotTouch is called for indices 0 to 3, leaving out pointerContainer and dialImage,
        // the two views whose ratios applyDialStyle reads.
        draggableContainer.setNotTouch(3);
        draggableContainer.setNotTouch(2);
        draggableContainer.setNotTouch(1);
        draggableContainer.setNotTouch(0);
        // isPointerMode starts false, so setDialMode(0) sees no mode change and skips its refresh.
        // That is why refreshStyleImages is called explicitly next.
        setDialMode(0);

        refreshStyleImages();

        updateLoadingMessage(getString(R.string.string_installing));
        bindListeners();
    }

    /**
     * Wires clicks to onClick, style changes and drags to the push path, and the brightness
     * seekbar to the preview alpha.
     */
    private void bindListeners() {
        tvInstall.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnNumDial.setOnClickListener(this);
        btnPointerDial.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        // If btnSelect is null because the layout has no btn_select, the resulting
        // NullPointerException is caught and ignored.
        try {
            btnSelect.setOnClickListener(this);
        } catch (Exception ignored) {
        }

        // Camera output target with a timestamped name. openCamera passes it as EXTRA_OUTPUT, and
        // onActivityResult crops from it.
        photoUri = FileUtils.getFileUri(context, System.currentTimeMillis() + ".png");

        // The adapter passes seven values, but onStyleChanged ignores them and refreshStyleImages
        // rereads the adapter's own indices.
        styleAdapter.setListener((type, color, pos, dis, mtX, mtY, styles) -> onStyleChanged(type, color, pos, dis, mtX, mtY, styles));

        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int i, final boolean b) {
                // Alpha is progress/100, so a position of 80 gives 0.8.
                dialPreview.setBitmapAlpha(i / 100f);
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

            }
        });
        // Every drag notification calls applyDialStyle and therefore sends to the watch.
        draggableContainer.setListener(DialWatchFaceCustomFreeActivity.this::refreshDialPreview);
    }

    /**
     * Returns true and shows a toast while a push runs; callers use it as an early-return guard.
     * getValue is unboxed to boolean, which relies on the field never holding null; it starts at
     * false.
     */
    private boolean isInstalling() {
        if (installing.getValue()) {
            showToast(getString(R.string.string_dial_tip_installing));
            return true;
        } else {
            return false;
        }
    }

    /**
     * All seven parameters are unused; the refresh reads the adapter state directly.
     */
    private void onStyleChanged(int type, int color, int pos, int distance, int mtX, int mtY, int style) {
        refreshStyleImages();
    }

    private void refreshDialPreview() {
        applyDialStyle();
    }

    /**
     * Same pick-then-crop handling as pickImageLauncher, for a caller that already has a Uri.
     */
    private void onImagePicked(Uri uri) {
        if (uri != null) {
            Uri destinationUri = Uri.fromFile(new File(getDialCacheDir(), "customDail" + System.currentTimeMillis() + ".png"));
            File cropFile = BitmapUtils.uriToFile(context, uri);
            Uri sourceUri;
            if (cropFile != null) {
                sourceUri = Uri.fromFile(cropFile);
            } else {
                sourceUri = uri;
            }
            startCrop(sourceUri, destinationUri);
        }
    }

    /**
     * Error 269 shows the low-battery message; every other code shows the generic push-failure
     * message.
     */
    private void showInstallError(int code) {
        if (code==269){
            showToast(getString(R.string.string_dial_push_low_battery_tip));
        }else {
            showToast(getString(R.string.string_dial_push_fail));
        }
    }

    /**
     * Restores the idle UI, clears the dial-DFU flag and the "dfu_mode_dial" preference, then asks
     * DeviceConnectManager to reconnect. It touches views, so callbacks reach it through
     * postResetInstallState on the main thread.
     */
    private void resetInstallState() {
        installing.postValue(false);
        tvInstall.setSelected(false);
        tvInstall.setClickable(true);
        tvInstall.setEnabled(true);
        pbInstall.setProgress(100);
        tvInstall.setText(getString(R.string.string_app_install));
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        SPUtils.putUserValue(context, "dfu_mode_dial", false);
        DeviceConnectManager.getInstance().connect();
    }

    private void postResetInstallState() {
        runOnUiThread(this::resetInstallState);
    }

    /**
     * Runs when the GATT DFU process reports state 258. It clears the DFU flags, reconnects,
     * schedules resetTask on layoutShow's thread, records the slot with the presenter and writes
     * the captured preview bitmap on a worker thread.
     */
    private void saveCustomDial() {
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        DeviceConnectManager.getInstance().connect();
        SPUtils.putUserValue(context, "dfu_mode_dial", false);
        layoutShow.post(resetTask);
        // The path is dial_<postIndex>.png under customDialCache, so a new push to the same slot
        // overwrites the earlier preview.
        String preview = buildPreviewFilePath();
        WatchFaceData app = new WatchFaceData();
        app.setPos_index(postIndex);
        app.setPreview(preview);
        app.setType("custom");
        presenter.saveDial(app);

        // The drawing cache is released only after the bitmap is written, because cropBitmap came
        // from getDrawingCache.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapUtils.saveBitmap(cropBitmap, preview);
                layoutShow.destroyDrawingCache();
            }
        }).start();
    }

    /**
     * Launches the system camera with EXTRA_OUTPUT so the full image is written to photoUri. Any
     * launch exception, such as no camera app, shows a toast.
     */
    private void openCamera() {
        try {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePhotoIntent, REQ_TAKE_PHOTO);
        } catch (Exception e) {
            showToast(getString(R.string.open_camera_fail));
            e.printStackTrace();
        }
    }

    /**
     * Opens the photo picker limited to images; the result arrives in pickImageLauncher.
     */
    private void openGallery() {
        pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    /**
     * Loads the image into dialPreview. Non-round watches get a rounded clip sized from the watch
     * corners, width and height, and round watches get a circle. The install label is then
     * enabled.
     */
    private void setBackgroundImage(String path) {
        dialImagePath = path;
        if (watchInfo!=null&&!"round".equals(watchInfo.getType())){
            ImageLoader.getInstance(context).loadRoundUrlSized(path, dialPreview, watchInfo.getCorners(),watchInfo.getWidth(),watchInfo.getHeight());
        }else {
            ImageLoader.getInstance(context).loadCircleUrlNoCache(path, dialPreview);
        }
        tvInstall.setEnabled(true);
    }

    /**
     * Switches between number mode (0) and pointer mode (1). Number mode shows pointerContainer
     * and hides the hands, pointer mode shows the hands and hides pointerContainer, and dialImage
     * is visible in both. Asking for mode 1 while already in pointer mode returns early; otherwise
     * views update and a refresh runs only if the mode changed.
     */
    private void setDialMode(int mode) {
        int oldMode = isPointerMode ? 1 : 0;
        if (isPointerMode && mode == 1) {
            return;
        }
        this.isPointerMode = mode == 1;

        btnNumDial.setSelected(mode == 0);
        btnPointerDial.setSelected(mode == 1);
        if (isPointerMode) {
            pointerContainer.setVisibility(View.GONE);
            dialImage.setVisibility(View.VISIBLE);
            pointerImage.setVisibility(View.VISIBLE);

        } else {
            pointerContainer.setVisibility(View.VISIBLE);
            dialImage.setVisibility(View.VISIBLE);
            pointerImage.setVisibility(View.GONE);

        }
        if (mode != oldMode) {
            refreshStyleImages();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_TAKE_PHOTO && resultCode == RESULT_OK) {
            Uri destinationUri = Uri.fromFile(new File(getDialCacheDir(), "customDail" + System.currentTimeMillis() + ".png"));
            startCrop(photoUri, destinationUri);
        } else if (requestCode == REQ_PICK_IMG && resultCode == RESULT_OK) {
            if (data == null || data.getData() == null) {
                return;
            }
            Uri destinationUri = Uri.fromFile(new File(getDialCacheDir(), "customDail" + System.currentTimeMillis() + ".png"));
            Uri sourceUri = data.getData();
            File cropFile = BitmapUtils.uriToFile(context, sourceUri);
            if (cropFile != null) {
                sourceUri = Uri.fromFile(cropFile);
            }
            startCrop(sourceUri, destinationUri);

        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // getOutput returns the destination Uri given to startCrop. That Uri came from
            // Uri.fromFile, so getPath yields a real file path.
            Uri e = UCrop.getOutput(data);
            String path = e.getPath();
            SPUtils.putValue(context, "dail", "dial_custom_bg", path);
            setBackgroundImage(path);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Logger.logLine("photo cut error");
        }
    }

    /**
     * A null input or output returns silently. Missing external storage only shows a toast, and
     * cropping still starts. A 240×280 watch gives a 240:280 crop capped at 240×280px; without
     * watchInfo the crop is 1:1 and capped at 100dp square. PNG output keeps transparency.
     */
    private void startCrop(Uri originalUri, Uri outPutUri) {
        if (originalUri == null || outPutUri == null) {
            return;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            showToast(getString(R.string.no_external_storage));
        }
        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setCropFrameStrokeWidth(10);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);

        UCrop.of(originalUri, outPutUri).withAspectRatio(watchInfo!=null?watchInfo.getWidth():1, watchInfo!=null?watchInfo.getHeight():1).
                withMaxResultSize(watchInfo!=null?watchInfo.getWidth():(int)LocaleUtils.dp2px(100), watchInfo!=null? watchInfo.getHeight():(int)LocaleUtils.dp2px(100)).
                withOptions(options).start(this);

    }

    /**
     * Returns Pictures/<uid>/dail inside the user directory, creating it if needed. All crop
     * outputs land here with timestamped names.
     */
    private File getDialCacheDir() {
        File file = new File(FileUtils.getUserDir(context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())), "dail");
        FileUtils.mkdirs(file);
        return file;
    }

    private String buildPreviewFilePath() {
        File file = new File(FileUtils.getUserDir(context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())), "customDialCache");
        FileUtils.mkdirs(file);
        File afile = new File(file, "dial_" + postIndex + ".png");
        FileUtils.prepareFile(afile);
        return afile.getPath();
    }

    /**
     * Created on first use and reused afterwards; its confirm action only dismisses it.
     */
    private void showConfirm() {
        if (confirmDialog == null) {
            confirmDialog = new InstallDialog(DialWatchFaceCustomFreeActivity.this);
            confirmDialog.setListener(new InstallDialog.ConfirmListener() {
                                          @Override
                                          public void confirm() {
                                              confirmDialog.dismiss();
                                          }
                                      }
            );
        }
        confirmDialog.show();
    }

    /**
     * Built lazily and made non-cancelable, then updated with the new progress and shown again on
     * each call. Exceptions from show are printed rather than thrown back into the transfer
     * callback.
     */
    private void showProgressDialog(int progress) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogBuilder(this).build();
            progressDialog.setCancelable(false);
        }
        progressDialog.setProgress(progress);
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * GATT DFU flow: initialize the adapter and wait for state callbacks. State 258 (logged
     * STATE_INIT_OK) connects the device, state 527 (logged STATE_PREPARED) starts the OTA with
     * the given .bin path, and errors go to onInstallFailed.
     */
    private void runDfuUpdate(String path) {
        GattDfuAdapter gattDfuAdapter = GattDfuAdapter.getInstance(context);

        String address = UserOperationManager.get().getMac();
        DeviceConnectManager.getInstance().setDialDfuRunning(true);
        // Targets the logged-in user's device MAC, with up to three reconnect attempts.
        ConnectParams.Builder connectParamsBuilder = new ConnectParams.Builder()
                .address(address)
                .reconnectTimes(3);
        gattDfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {
            @Override
            public void onError(int errorType, int errorCode) {
                super.onError(errorType, errorCode);
                Logger.logTagged(TAG, "onError" + errorType + ", " + errorCode);
                onInstallFailed(errorCode);
            }

            @Override
            public void onProcessStateChanged(int state, Throughput throughput) {
                super.onProcessStateChanged(state, throughput);
                // This 258 arrives through onProcessStateChanged, a different callback from the
                // 258 handled in onStateChanged below; here it triggers saveCustomDial.
                if (state == 258) {
                    saveCustomDial();
                }
                Logger.logTagged(TAG, "onProcessStateChanged: " + state);
            }

            @Override
            public void onProgressChanged(DfuProgressInfo dfuProgress) {
                super.onProgressChanged(dfuProgress);
                // View updates are posted to the main thread from the DFU progress callback.
                runOnUiThread(() -> {
                    pbInstall.setProgress(dfuProgress.getProgress());
                    tvInstall.setText(getString(R.string.string_app_dial_pushing) + dfuProgress.getProgress() + "%");
                });
            }

            @Override
            public void onStateChanged(int state) {
                super.onStateChanged(state);
                if (state == 258) {
                    Logger.logTagged(TAG, "STATE_INIT_OK");
                    gattDfuAdapter.connectDevice(connectParamsBuilder.build());
                } else if (state == 527) {
                    Logger.logTagged(TAG, "STATE_PREPARED");
                    DeviceInfo otaDeviceInfo = gattDfuAdapter.getOtaDeviceInfo();
                    DfuConfig dfuConfig = new DfuConfig();
                    //连接参数的地址
                    dfuConfig.setAddress(address);
                    //工作模式
                    dfuConfig.setOtaWorkMode(0);
                    //文件位置
                    dfuConfig.setFileLocation(0);
                    //路径（本地文件路径）
                    dfuConfig.setFilePath(path);
                    dfuConfig.setFileSuffix("bin");
                    // Uses protocol type 0 when the adapter has no OTA device info.
                    if (otaDeviceInfo != null) {
                        dfuConfig.setProtocolType(otaDeviceInfo.getProtocolType());
                    } else {
                        dfuConfig.setProtocolType(0);
                    }
                    //电池检测使能
                    //是否检测设备的电量
                    dfuConfig.setBatteryCheckEnabled(true);
                    //低电量的阈值
                    dfuConfig.setLowBatteryThreshold(30);
                    // The preference is set just before the procedure starts; resetInstallState
                    // and saveCustomDial clear it again.
                    SPUtils.putUserValue(context, "dfu_mode_dial", true);
                    gattDfuAdapter.startOtaProcedure(dfuConfig);
                } else if (state == 4097 || state == 4098) {
                    showToast(getString(R.string.connect_fail));
                } else if (state == 8192 || state == 8193) {
                    Logger.logTagged(TAG, "dfu abort");
                } else {
                    Logger.logTagged(TAG, "onStateChanged state:" + state);
                }
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
                super.onTargetInfoChanged(deviceInfo);
                Logger.logTagged(TAG, "onTargetInfoChanged");
            }
        });
    }

    @Override
    public void onDownloadFirmwareFileFail() {

    }

    @Override
    public void onDownloadFirmwareFileProgress(int i) {

    }

    @Override
    public void onDownloadFirmwareFileSuccess(String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvInstall.setText(getString(R.string.string_app_dial_pushing) + "0%");
                pbInstall.setProgress(0);
                installing.postValue(true);
                layoutShow.setDrawingCacheEnabled(true);
                cropBitmap = layoutShow.getDrawingCache();
                // Keeps the screen on for the whole push. It is cleared in onInstallSuccess or on
                // a push error.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                DeviceConnectManager.getInstance().setDialDfuRunning(true);
                if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                    AtkDfuController.getInstance().startFromFile(filePath, AtkDfuController.MODE_FILE, new AtkDfuController.OtaCallback() {
                        @Override
                        public void onError(int errorCode) {
                            runOnUiThread(() -> {
                                showToast(getString(R.string.string_dial_push_fail));
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            });
                            postResetInstallState();
                        }

                        @Override
                        public void onProgressChanged(int progress, int currentSector, int totalSector) {
                            runOnUiThread(() -> {
                                pbInstall.setProgress(progress);
                                tvInstall.setText(getString(R.string.string_app_dial_pushing) + progress + "%");
                            });
                        }

                        @Override
                        public void onStarted() {
                        }

                        // Mirrors saveCustomDial, except that resetTask is posted 100 ms later on
                        // tvInstall. A "connected" event handled in onMessageEvent can finish the
                        // install before then.
                        @Override
                        public void onSuccess() {
                            DeviceConnectManager.getInstance().setDialDfuRunning(false);
                            DeviceConnectManager.getInstance().connect();
                            tvInstall.postDelayed(resetTask, 100);
                            String preview = buildPreviewFilePath();
                            WatchFaceData app = new WatchFaceData();
                            app.setPos_index(postIndex);
                            app.setPreview(preview);
                            app.setType("custom");
                            presenter.saveDial(app);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    BitmapUtils.saveBitmap(cropBitmap, preview);
                                    layoutShow.destroyDrawingCache();
                                }
                            }).start();
                        }
                    });
                } else if (WearBleManager.getInstance().getDeviceType() == 3) {
                    runDfuUpdate(filePath);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_selet || id == R.id.btn_select) {
            if (isInstalling()) return;
            // The first choice requests the CAMERA permission and opens the camera when granted;
            // the second opens the gallery picker.
            ImageSelectDialog dialog = new ImageSelectDialog(DialWatchFaceCustomFreeActivity.this, new ImageSelectDialog.ImageSelectListener() {
                @Override
                public void onFirstSelect() {
                    PermissionManager.getInstance().requestPermissions(DialWatchFaceCustomFreeActivity.this, () -> {
                        openCamera();
                    }, Manifest.permission.CAMERA);
                }

                @Override
                public void onSecondSelect() {
                    openGallery();
                }
            });
            dialog.show();
        } else if (id == R.id.btn_save) {
            // Proceeds only when getConnectState returns 2; any other value shows the
            // connect-first prompt.
            if (!DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
                showToast(getString(R.string.please_open_bluetooth));
                return;
            } else if (WearBleManager.getInstance().getConnectState() != 2) {
                showToast(getString(R.string.please_connect_device_first));
                return;
            }
            if (isInstalling()) return;
            styleAdapter.setEnabled(false);
            // The preview frame is rendered to a file, then loaded twice with factors 0.643 and
            // 1.0 to build the background and foreground payloads for sendTwoFiles.
            String preview = CustomDialUtils.saveViewBitmap(context, previewFrame);
            Object[] background = ImageUtils.loadBlurredJpeg(preview, 0.643f);
            Object[] foreground = ImageUtils.loadBlurredJpeg(preview, 1.0f);
            btnSave.setEnabled(false);
            // From here until onSuccess or onError the editor is locked: adapter and save button
            // disabled, installing true, DFU flag and preference set.
            DeviceConnectManager.getInstance().setDialDfuRunning(true);
            installing.postValue(true);
            SPUtils.putUserValue(context, "dfu_mode_dial", true);
            // Same style encoding as applyDialStyle, including the 0x00FF type rewrite. The dial
            // image's X and Y ratios, scaled by 10000, follow as the last two values.
            int color = Color.parseColor(styleAdapter.getAdapters().get(0).getColors()[styleAdapter.getColorIndex()]);
            int position = (int) (draggableContainer.getChildXRatio(pointerContainer, 0) * 10000f);
            int distance = (int) (draggableContainer.getYRatio(pointerContainer) * 10000f);
            int type = styleAdapter.getTypeIndex();
            if (type == 0x00FF) {
                type = 0;
                position = 0xFFFF;
                distance = 0xFFFF;
            }
            FileTransferManager.getInstance().sendTwoFiles(background, foreground, 0,
                    isPointerMode ? 1 : 0, isPointerMode ? styleAdapter.getTintIndex() : styleAdapter.getStyleIndex(),
                    color,
                    type,
                    position,
                    distance,
                    (int) (draggableContainer.getXRatio(dialImage) * 10000f),
                    (int) (draggableContainer.getYRatio(dialImage) * 10000f),
                    new FileTransferManager.TransferCallback() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onProgressChanged(int progress, int sentBytes, int totalBytes, int crc) {
                    // Progress updates are posted to the main thread before touching the dialog
                    // and labels.
                    runOnUiThread(() -> showProgress(progress));
                }

                private void showProgress(int progress) {
                    showProgressDialog(progress);
                    btnSave.setText(getString(R.string.string_installing));
                    pbInstall.setProgress(progress);
                    tvInstall.setText(getString(R.string.string_app_dial_pushing) + progress + "%");
                }

                @Override
                public void onSuccess(String path) {
                    // Restores the button and adapter, clears every install flag and shows the
                    // confirmation dialog. These calls run directly in the callback rather than
                    // being posted.
                    btnSave.setText(getString(R.string.string_save));
                    btnSave.setEnabled(true);
                    styleAdapter.setEnabled(true);
                    dismissProgress();
                    DeviceConnectManager.getInstance().setDialDfuRunning(false);
                    SPUtils.putUserValue(context, "dfu_mode_dial", false);
                    installing.postValue(false);
                    showConfirm();
                }

                @Override
                public void onError(int errorCode) {
                    // Lets FileTransferManager report the code, then restores the same state as
                    // onSuccess without showing the dialog.
                    FileTransferManager.getInstance().showError(errorCode, "error code is " + errorCode);
                    btnSave.setText(getString(R.string.string_save));
                    btnSave.setEnabled(true);
                    styleAdapter.setEnabled(true);
                    dismissProgress();
                    DeviceConnectManager.getInstance().setDialDfuRunning(false);
                    installing.postValue(false);
                    SPUtils.putUserValue(context, "dfu_mode_dial", false);
                }
            });
        } else if (id == R.id.btn_num_dial) {
            // The adapter mode changes together with the dial mode: 2 with number mode and 3 with
            // pointer mode.
            styleAdapter.setMode(2);
            setDialMode(0);
        } else if (id == R.id.btn_pointer_dial) {
            styleAdapter.setMode(3);
            setDialMode(1);
        }
    }

    @Override
    public void onResponseDialfaceCustomSuccess(final List urls) {
    }

    @Override
    public void onResponseDialfaceCustomFail() {

    }

    @Override
    public void onUpLoadImageSuccess(final DialCustomUploadResp customUploadResp) {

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
    public void onBackPressed() {
        // While DeviceConnectManager reports an upgrade in progress, back only shows a warning
        // dialog and the screen stays open.
        if (DeviceConnectManager.getInstance().isUpgrading()) {
            new MaterialAlertDialogBuilder(context)
                    .setTitle(getString(R.string.string_tip))
                    .setMessage(getString(R.string.string_dial_push_prevent_tip))
                    .setPositiveButton(getString(R.string.string_good), null)
                    .create().show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to onBackPressed, so the upgrade guard applies to it
        // too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onInstallSuccess() {
        // Final step of a push: drops keep-screen-on, returns the install UI to idle and reports
        // success. It is reached from resetTask or a "connected" event, in both cases only while
        // installing reads true.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        installing.postValue(false);
        tvInstall.setSelected(false);
        tvInstall.setClickable(true);
        tvInstall.setEnabled(true);
        pbInstall.setProgress(100);
        tvInstall.setText(getString(R.string.string_app_install));
        showToast(getString(R.string.string_dial_push_success));
    }

    private void onInstallFailed(int errorCode) {
        // The toast and flag clearing are posted to the main thread, and the state reset is posted
        // separately through postResetInstallState.
        runOnUiThread(() -> {
            showInstallError(errorCode);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        });
        postResetInstallState();
    }

    @Override
    public void onMessageEvent(final ReceivedDataEvent event) {
        super.onMessageEvent(event);
        // On a "connected" event the pending resetTask is handed to cancelLoading, and the push is
        // completed here if installing still reads true.
        if ("connected".equals(event.getType())) {
            cancelLoading(resetTask);
            if (installing.getValue()) {
                onInstallSuccess();
            }
        }
    }

    /**
     * Completion fallback posted after a push succeeds. It does nothing unless installing still
     * reads true.
     */
    private final Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            if (installing.getValue()) {
                onInstallSuccess();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // An unset value or "24" hides the am/pm image; any other value shows it.
        String timeFormat =
                android.provider.Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
        if ("24".equals(timeFormat) || TextUtils.isEmpty(timeFormat)) {
            // 24小时制
            ampmImage.setVisibility(View.GONE);
        } else {
            // 12 小时制
            ampmImage.setVisibility(View.VISIBLE);
        }
        // When getConnectState returns 2, this activity is attached to WearBleManager's ack
        // sender.
        if (WearBleManager.getInstance().getConnectState() == 2) {
            WearBleManager.getInstance().getAlexaAckSender().attach(this);
        }
    }

    /**
     * Background photo shown inside previewFrame; its alpha follows the brightness seekbar.
     */
    private MyRoundImageView dialPreview ;
    private String dialImagePath;
    private ProgressDialogBuilder progressDialog;
    private Uri photoUri;
    /**
     * Holds the preview stack and supplies the position ratios that are sent to the watch.
     */
    private DraggableContainer draggableContainer;
    private View btnSelect;


    /**
     * Request codes matched in onActivityResult; cropping uses UCrop's own REQUEST_CROP.
     */
    private static final int REQ_TAKE_PHOTO = 101;
    private static final int REQ_PICK_IMG = 103;
    private AppCompatSeekBar sbBrightness;

    private final Gson gson = new Gson();
}
