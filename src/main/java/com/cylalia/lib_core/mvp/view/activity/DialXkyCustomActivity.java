/*
 * Lets the user build a custom watch face and push it to the connected watch. The user takes or
 * picks a photo, which is cropped to the dial's background aspect ratio, uploaded through the
 * presenter and previewed, with a selectable hand overlay when the pointer list is filled. The
 * upgrade button then has the presenter download a dial file, and onFirmwareDownloaded chooses the
 * push path from WearBleManager's platform value: TjdDialUpgradeManager for 6,
 * RtkDialUpgradeManager for 7, DialFileTransferManager for 9, and the GattDfuAdapter OTA flow in
 * startDfu for anything else. All paths share progressDialog, DialUpgradeState and the
 * "dfu_mode_dial" preference; resetUpgradeState and onPushSuccess clear them again.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.dial.DialPointerPagerAdapter;
import com.cylalia.lib_core.adapter.dial.ShadowTransformer;
import com.cylalia.lib_core.adapter.dial.DialPointerItem;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dial.DialXkyData;
import com.cylalia.lib_core.bean.dial.DialXkyUploadResp;
import app.device.WearBleManager;
import com.cylalia.lib_core.manager.DialFileTransferManager;
import com.cylalia.lib_core.manager.DialLauncher;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.manager.DialUpgradeState;
import com.cylalia.lib_core.manager.PermissionHelper;
import com.cylalia.lib_core.manager.RtkDialUpgradeManager;
import com.cylalia.lib_core.manager.TjdDialUpgradeManager;
import com.cylalia.lib_core.presentation.contract.DialXkyPresenter;
import com.cylalia.lib_core.presentation.contract.DialXkyView;
import com.cylalia.lib_core.presentation.impl.DialXkyPresenterImpl;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.utils.GlideUtils;
import com.cylalia.lib_core.tool.ImageUtils;
import com.cylalia.lib_core.tool.LogUtils;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.DialChooserDialog;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DialXkyCustomActivity extends BaseBluetoothDataActivity<DialXkyPresenter>
        implements DialXkyView, DialChooserDialog.OnChooseListener, RtkDialUpgradeManager.RtkDialUpgradeListener, TjdDialUpgradeManager.TjdDialUpgradeListener {
    static final String TAG = DialXkyCustomActivity.class.getSimpleName();
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result; the crop
     * result arrives under UCrop.REQUEST_CROP instead.
     */
    private static final int CODE_CAMERA_REQUEST = 101;
    private static final int CODE_GALLERY_REQUEST = 103;
    private ImageView dialIcon;
    private TextView upgradeButton;
    private GattDfuAdapter dfuAdapter;
    private DialXkyData dialData;
    /**
     * Both are rebuilt on every tap of dialIcon. photoUri is where the camera writes its image,
     * and cropUri is one fixed file that each crop overwrites.
     */
    private Uri photoUri, cropUri;
    private DialChooserDialog chooserDialog;
    /**
     * Server paths from the last successful upload. They stay null until one arrives, and that
     * decides which branch the upgrade button takes.
     */
    private String originImagePath;
    private String displayImagePath;
    /**
     * Read fresh in onFirmwareDownloaded and used by startDfu both to connect and as the DfuConfig
     * target.
     */
    private String deviceAddress;
    /**
     * The dial background with no hand drawn on it. loadPointerImage always merges onto this
     * bitmap, so switching hands never stacks one hand on top of another.
     */
    private Bitmap currentBitmap;
    private List<DialPointerItem> pointerList = new ArrayList<>();
    private ViewPager pointerPager;
    /**
     * Index into pointerList. It changes only after a merge succeeds, and it picks the pointer
     * sent with the platform 7 upgrade.
     */
    private int currentPointerIndex = 0;
    /**
     * Runs the 2-second delayed DialUpgradeState restores. onDestroy drops any that are still
     * pending.
     */
    private final Handler handler = new Handler();

    // 升级状态标记，用于拦截返回键
    private boolean dfuInProgress = false;

    /**
     * Shared by every push path. showUpgradeDialog creates it lazily and dismissProgressDialog
     * sets it back to null, so callers check for null before calling setMessage.
     */
    AlertDialog progressDialog;

    /**
     * 跳转到自定义表盘界面
     *
     * @param context 上下文
     */
    public static void start(Context context, DialXkyData dialData) {
        // initSavedState reads the dial back from the "dialData" extra and dereferences it
        // everywhere, so the launcher must supply that extra.
        DialLauncher.getInstance().start(context, dialData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_xky_custom;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData2() {
        super.initData2();
        //启动表盘编辑界面，根据不同的平台显示不同的提示
        //添加屏幕高亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pointerPager = findViewById(R.id.dial_pointer_vp);
        // The pager is shown for platforms 6 and 7, but initPointerPager fills it only for
        // platform 7, so on 6 it stays empty.
        if (WearBleManager.getInstance().getPlatform() == 7 || WearBleManager.getInstance().getPlatform() == 6) {
            pointerPager.setVisibility(View.VISIBLE);
        } else {
            pointerPager.setVisibility(View.GONE);

        }

        dialIcon = findViewById(R.id.dial_icon);
        dialIcon.setOnClickListener(v -> {
            prepareImageUris();
            showChooserDialog();
        });
        if (6 == WearBleManager.getInstance().getPlatform() || 7 == WearBleManager.getInstance().getPlatform()) {
            ((TextView) findViewById(R.id.dial_upgrade_tip)).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.dial_upgrade_tip)).setText(getString(R.string.string_tip) + ": " + getString(R.string.string_dial_push_tip));
        upgradeButton = findViewById(R.id.dial_upgrade_btn);
        upgradeButton.setOnClickListener(v -> {
            // After an upload, platforms 6 and 7 download the original image directly. Other
            // platforms first ask the presenter to submit the dial, and onUpgradeSuccess later
            // feeds a returned path into the same download step.
            if (originImagePath != null || displayImagePath != null) {
                if (WearBleManager.getInstance().getPlatform() == 7 || WearBleManager.getInstance().getPlatform() == 6) {
                    uploadImage(originImagePath);
                } else {
                    presenter.submitCustomDial(originImagePath, displayImagePath, dialData.getId());
                }
            } else {
                // With no upload, the stock dial is pushed: the app display image on platforms 6
                // and 7, and the upgrade file elsewhere.
                if (WearBleManager.getInstance().getPlatform() == 7 || WearBleManager.getInstance().getPlatform() == 6) {
                    uploadImage(dialData.getAppDisplayImage());
                } else {
                    uploadImage(dialData.getUpgradeFile());
                }
            }

        });
        // The listener is registered here and again just before an Rtk upgrade starts. onDestroy
        // clears it.
        RtkDialUpgradeManager.getInstance().setOnRtkDialUpgradeListener(this);


    }

    @Override
    protected DialXkyPresenter createPresenter() {
        return new DialXkyPresenterImpl(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        setToolbarTitle(getString(R.string.dial_custom_push));
        dfuAdapter = GattDfuAdapter.getInstance(context);
        dialData = (DialXkyData) getIntent().getSerializableExtra("dialData");
        // The pointer list is built before the background loads, because loadImage's callback
        // immediately merges the hand at currentPointerIndex.
        initPointerPager();

        loadImage(dialData.getAppDisplayImage(), dialIcon);
        LogUtils.d(TAG, "dialData:" + new Gson().toJson(dialData));
    }

    private void showChooserDialog() {
        // One dialog instance is reused. If it is already showing it is dismissed and shown again,
        // and its choices come back as openCamera or openGallery.
        if (chooserDialog != null && chooserDialog.isShowing()) {
            chooserDialog.dismiss();
        }
        if (chooserDialog == null) {
            chooserDialog = new DialChooserDialog(this, this);
        }
        chooserDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Runs the GattDfuAdapter flow: initialize, then state 258 (logged as init OK) triggers
     * connectDevice with up to 3 reconnects, then state 527 (logged as prepared) builds a
     * DfuConfig and starts the OTA. Completion and errors arrive through the callbacks below.
     */
    private void startDfu(final String path) {
        if (progressDialog == null) {
            showUpgradeDialog(buildProgressMessage(0));
        }
        progressDialog.setMessage(buildProgressMessage(0));
        //进入升级
        // 第一步：配置连接参数，初始化Dfu server
        ConnectParams.Builder connectParamsBuilder = new ConnectParams.Builder()
                .address(deviceAddress)
                .reconnectTimes(3);

        dfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {
            @Override
            public void onError(int type, int errorCode) {
                super.onError(type, errorCode);
                LogUtils.d(TAG, "onError" + type + ", " + errorCode);
              onDfuError(errorCode);
            }

            @Override
            public void onProcessStateChanged(int state, Throughput throughput) {
                super.onProcessStateChanged(state, throughput);
                // In this callback the code treats 258 as completion, even though the same number
                // means init OK in onStateChanged.
                if (state == 258) {
                  onDfuCompleted();
                }
                LogUtils.d(TAG, "onProcessStateChanged: " + state);
            }

            @Override
            public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
                super.onProgressChanged(dfuProgressInfo);
                LogUtils.d(TAG, dfuProgressInfo.getProgress() + "%");
                // The progress message is posted to the UI thread, since dialog updates must run
                // there.
                runOnUiThread(() -> progressDialog.setMessage(buildProgressMessage(dfuProgressInfo.getProgress())));
            }

            @Override
            public void onStateChanged(int state) {
                super.onStateChanged(state);
                if (state == 258) {
                    //初始化成功，连接设备
                    LogUtils.d(TAG, "STATE_INIT_OK");
                    dfuAdapter.connectDevice(connectParamsBuilder.build());

                } else if (state == 527) {
                    // 连接完成之后，配置升级参数，开始升级
                    LogUtils.d(TAG, "STATE_PREPARED");
                    DeviceInfo deviceInfo = dfuAdapter.getOtaDeviceInfo();
                    DfuConfig config = new DfuConfig();
                    //设置设备地址
                    config.setAddress(deviceAddress);
                    //OTA工作模式
                    config.setOtaWorkMode(0);
                    //升级文件位置
                    config.setFileLocation(0);
                    //升级文件路径
                    config.setFilePath(path);
                    //升级文件后缀名
                    config.setFileSuffix("bin");
                    // The protocol type is taken from the device info the adapter reports, and
                    // falls back to 0 when it reports none.
                    if (deviceInfo != null) {
                        config.setProtocolType(deviceInfo.getProtocolType());
                    } else {
                        config.setProtocolType(0);
                    }
                    //开启低电量ota保护
                    config.setBatteryCheckEnabled(true);
                    //配置升级时最低可以允许的电量
                    config.setLowBatteryThreshold(30);
                    // The flag and the preference are set only once the OTA really starts.
                    // resetUpgradeState and onPushSuccess clear both of them.
                    SPUtils.put(context, "dfu_mode_dial", Boolean.valueOf(true));
                    dfuInProgress = true;
                    //开始升级
                    dfuAdapter.startOtaProcedure(config);
                } else if (state == 4097 || state == 4098) {
                    //连接失败
                    showToast(context.getString(R.string.connect_fail));
                    // Connection failure (4097/4098) and abort (8192/8193) both end in
                    // resetUpgradeState, which frees the dialog and the back key.
                    resetUpgradeState();
                } else if (state == 8192 || state == 8193) {
                    //升级终止
                    LogUtils.d(TAG, "dfu abort");
                    resetUpgradeState();
                } else {
                    LogUtils.d(TAG, "onStateChanged state:" + state);
                }
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
                super.onTargetInfoChanged(otaDeviceInfo);
                LogUtils.d(TAG, "onTargetInfoChanged");
            }
        });
    }

    private void prepareImageUris() {
        // A new timestamp-named uri is made for each photo, while the crop output always goes to
        // the same "corp.png" under the pictures directory.
        photoUri = FileUtils.createImageUri(context, System.currentTimeMillis() + ".png");
        cropUri = Uri.fromFile(new File(FileUtils.getExternalDir(context, Environment.DIRECTORY_PICTURES, "corp"), "corp.png"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }


    /**
     * 初始化指针选择列表
     */
    private void initPointerPager() {
        // Only platform 7 gets pointers. Every early return leaves pointerList empty, and
        // loadPointerImage then keeps the plain background.
        if (WearBleManager.getInstance().getPlatform() != 7) {
            return;
        }
        DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
        if (data == null) {
            return;
        }
        String s = data.getExt();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(s).getAsJsonObject();
        if (object == null) {
            return;
        }
        // ext is expected to hold a "customWatchFace" array of objects with an int "pointer" and a
        // string "image". For example, [{"pointer":1,"image":"a.png"}] yields one item whose
        // pointer is 1.
        JsonArray array = object.getAsJsonArray("customWatchFace");
        if (array == null || array.size() == 0) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            JsonObject arrayObject = array.get(i).getAsJsonObject();
            DialPointerItem item = new DialPointerItem(arrayObject.get("pointer").getAsInt(), arrayObject.get("image").getAsString());
            pointerList.add(item);
        }

        DialPointerPagerAdapter mCardAdapter = new DialPointerPagerAdapter(pointerList);
        final ShadowTransformer mCardShadowTransformer = new ShadowTransformer(pointerPager, mCardAdapter);
        mCardShadowTransformer.updateScale(true);
        pointerPager.setAdapter(mCardAdapter);
        pointerPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps 3 pages on each side alive so the scaled shadow cards stay rendered while swiping.
        pointerPager.setOffscreenPageLimit(3);
        pointerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page merges that hand onto the background. The index is stored only
                // if the merge succeeds.
                loadPointerImage(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * 镶嵌指针
     *
     * @param position ViewPager当前选中的item
     */
    private void loadPointerImage(int position) {
        // Returns when the index is out of range, which includes an empty list, so the icon is
        // left as it is.
        if (pointerList == null || position < 0 || position >= pointerList.size()) {
            return;
        }
        DialPointerItem item = pointerList.get(position);
        GlideUtils.with(context).loadAsBitmap(item.getImageUrl(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Always merges onto currentBitmap and never onto the icon's current image. If the
                // merge returns null, both the icon and currentPointerIndex stay unchanged.
                Bitmap bitmap = ImageUtils.mergeBitmap(currentBitmap, resource);
                if (bitmap == null) {
                    return;
                }
                currentPointerIndex = position;
                dialIcon.setImageBitmap(bitmap);
            }
        });
    }

    private void onDfuCompleted() {
      onPushSuccess();
    }

    private void onDfuError(int errorCode) {
      runOnUiThread(() -> {
            // Error 269 gets the low-battery toast, as the inline comment says. Any other code is
            // formatted into the generic failure text.
            if (errorCode == 269) {
                //手表电量过低
                showToast(getString(R.string.string_dial_push_low_battery_tip));
            } else {
                showToast(getString(R.string.string_dial_push_fail_tip, errorCode));
            }
        });
      resetUpgradeState();
    }

    /**
     * Posts its cleanup to the UI thread so callers on any thread can use it. It clears the
     * in-progress flag, the upgrading state and the preference, closes the dialog, then calls
     * restore after 2000 ms.
     */
    final void resetUpgradeState() {
        runOnUiThread(() -> {
            dfuInProgress = false;
            DialUpgradeState.getInstance().setUpgrading(false);
            SPUtils.put(context, "dfu_mode_dial", Boolean.valueOf(false));
            dismissProgressDialog();
            handler.postDelayed(() ->
                    DialUpgradeState.getInstance().restore(), 2000);
        });
    }

  /**
   * Does the same cleanup as resetUpgradeState but also shows the success toast. After 2 s it
   * restores DialUpgradeState and closes the activity.
   */
  final void onPushSuccess() {
    runOnUiThread(() -> {
      showToast(getString(R.string.string_dial_push_success));
      dfuInProgress = false;
      DialUpgradeState.getInstance().setUpgrading(false);
      SPUtils.put(context, "dfu_mode_dial", Boolean.valueOf(false));
      dismissProgressDialog();
      handler.postDelayed(() -> {
        DialUpgradeState.getInstance().restore();
        finish();
      }, 2000);
    });
  }

  @Override
  public void onPushFailed() {
    showToast(getString(R.string.string_dial_push_fail));
    resetUpgradeState();
  }


    /**
     * 申请存储权限后下载文件
     */
    private void uploadImage(final String ePath) {
        // Despite its name, this downloads: it needs network and storage permission, then passes
        // ePath to presenter.downloadDialFile. onFirmwareDownloaded takes the local path from
        // there.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The returned Disposable is not kept. A denied permission and a stream error both
            // show the same storage-permission toast.
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull Boolean granted) {
                    if (granted) {
                        if (progressDialog == null) {
                            showUpgradeDialog(getString(R.string.string_app_version_updating));
                        }
                        progressDialog.setMessage(getString(R.string.string_app_version_updating));
                        progressDialog.show();
                        presenter.downloadDialFile(ePath);
                    } else {
                        showToast(context.getString(R.string.string_allow_storage_permissions));
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    showToast(context.getString(R.string.string_allow_storage_permissions));
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            showToast(context.getString(R.string.string_connect_net));
        }
    }

    /**
     * 拍照
     */
    @Override
    public void openCamera() {
        // Writes the full-size photo to photoUri, which prepareImageUris set when dialIcon was
        // tapped before the chooser opened.
        PermissionHelper.getInstance().request(this, () -> {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, CODE_CAMERA_REQUEST);
            } catch (Exception e) {
                showToast(getString(R.string.open_camera_fail));
                e.printStackTrace();
            }
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * 从相册选择
     */
    @Override
    public void openGallery() {
        PermissionHelper.getInstance().request(this, () -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").
                    addCategory(Intent.CATEGORY_OPENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String[] mimeType = {"image/jpeg", "image/png"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeType);
            }
            startActivityForResult(intent, CODE_GALLERY_REQUEST);
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * 裁剪图片
     *
     * @param data 原图
     * @param cropUri 裁剪结果保存位置
     */
    private void cropImage(Uri data, Uri cropUri) {
        LogUtils.d(TAG, "crop," + data + "," + cropUri);
        // Returns silently when either uri is null.
        if (data == null || cropUri == null) {
            return;
        }
        final String status = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(status)) {
            showToast(getString(R.string.no_external_storage));
        }
        int imgWidth = dialData.getBackgroundWidth();
        int imgHeight = dialData.getBackgroundHeight();

        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setCropFrameStrokeWidth(10);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        UCrop uCrop = UCrop.of(data, cropUri);
        uCrop.withAspectRatio(imgWidth, imgHeight);
        uCrop.withMaxResultSize(5 * imgWidth, 5 * imgHeight);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "onActivityResult : " + requestCode + "," + resultCode);
        if (requestCode == CODE_CAMERA_REQUEST && resultCode == RESULT_OK) {
            cropImage(photoUri, cropUri);
        } else if (requestCode == CODE_GALLERY_REQUEST && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                cropImage(data.getData(), cropUri);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The upgrade button stays disabled until one of the upload callbacks turns it back
            // on, so a push cannot start mid-upload.
            upgradeButton.setEnabled(false);
            Bitmap bitmap = BitmapFactory.decodeFile(cropUri.getPath());
            GlideUtils.with(context).display(bitmap, dialIcon);
            // The cropped bitmap becomes the merge base until onUploadImageSuccess reloads the
            // server copy into currentBitmap.
            currentBitmap = bitmap;
            showLoading();
            // The cropped file goes up together with the dial id. onUploadImageSuccess,
            // onUploadImageFailed and onUploadImageException handle the three outcomes.
            presenter.uploadCustomImage(new File(Objects.requireNonNull(cropUri.getPath())), dialData.getId());
        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.e("photo cut error");
            // A crop error turns the button back on. A cancelled crop reaches none of these
            // branches.
            upgradeButton.setEnabled(true);
        }
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the shared upgrade state when the user leaves by back press. onKeyDown swallows
        // that press while the DFU flow is running.
        DialUpgradeState.getInstance().restore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed restore or finish so they do not run after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        RtkDialUpgradeManager.getInstance().setOnRtkDialUpgradeListener(null);
        TjdDialUpgradeManager.getInstance().setOnTjdDialUpgradeListener(null);
        if (dfuAdapter != null) {
            dfuAdapter.close();
        }
        dismissProgressDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键，避免在升级过程中退出页面
        if (keyCode == KeyEvent.KEYCODE_BACK && dfuInProgress) {
            showToast(context.getString(R.string.string_is_upgrading_firmware));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRtkUpgradeSuccess() {
    onPushSuccess();
  }

  /**
   * Builds a non-cancelable dialog that ignores outside touches, stores it in progressDialog and
   * shows it at once.
   */
  private void showUpgradeDialog(CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.string_dial_upgrade_tip);
        builder.setMessage(message);
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }


    @SuppressLint("CheckResult")
    @Override
    public void onFirmwareDownloaded(String path) {
        runOnUiThread(() -> {
                // The MAC is read at the moment of pushing. If it is empty, the dialog is closed
                // and a not-connected toast is shown instead of starting any transfer.
                deviceAddress = UserOperationManager.get().getMac();
                LogUtils.i(TAG, "onDownloadFirmwareFileSuccess = "+ path+","+deviceAddress);
                if (!TextUtils.isEmpty(deviceAddress)) {
                    // The device is marked as upgrading before any path starts. resetUpgradeState
                    // or onPushSuccess clear this again.
                    DialUpgradeState.getInstance().setUpgrading(true);
                    if (WearBleManager.getInstance().getPlatform() == 7 || WearBleManager.getInstance().getPlatform() == 6) {
                        if (progressDialog == null) {
                            showUpgradeDialog(buildProgressMessage(0));
                        }
                        progressDialog.setMessage(buildProgressMessage(0));
                        progressDialog.show();
                        if(WearBleManager.getInstance().getPlatform() == 6){
                            TjdDialUpgradeManager.getInstance().setOnTjdDialUpgradeListener(this);
                            TjdDialUpgradeManager.getInstance().startUpgrade(this, path,true, dialData.getBackgroundWidth(),dialData.getBackgroundHeight());
                        }else {
                            RtkDialUpgradeManager.getInstance().setOnRtkDialUpgradeListener(this);
                            // Sends the hand the user last merged successfully, taken from
                            // currentPointerIndex, along with the file.
                            RtkDialUpgradeManager.getInstance().startUpgrade(path,pointerList.get(currentPointerIndex).getPointer());
                        }
                    } else if (WearBleManager.getInstance().getPlatform() == 9) {
                        // Platform 9 sends the file as a dial-type transfer and reports back
                        // through a DialXkyTransferCallback built on this activity.
                        DialFileTransferManager.getInstance().transferFile(path, DialFileTransferManager.TYPE_DIAL, new DialXkyTransferCallback(this));
                    } else {
                        startDfu(path);
                    }
                } else {
                    dismissProgressDialog();
                    showToast(context.getString(R.string.bluetooth_is_not_connect));
                }
            }
        );
    }

    @Override
    public void onRtkDialProgress(int progress) {
        LogUtils.d(DialXkyCustomActivity.class.getSimpleName(), "onUpgradeRtkDialProgress = " + progress);
        // Progress is posted to the UI thread and formatted the same way as the DFU progress.
        runOnUiThread(() ->progressDialog.setMessage(buildProgressMessage(progress)));
    }

    @Override
    public void onTjdDialProgress(int progress) {
        LogUtils.d(DialXkyCustomActivity.class.getSimpleName(), "onUpgradeTjdDialProgress = " + progress);
        runOnUiThread(() -> progressDialog.setMessage(buildProgressMessage(progress)));
    }

    /**
     * Platforms 6 and 7 show only the percentage line. Other platforms put the push tip above it,
     * so 45 becomes the tip, a newline, then the progress string formatted with 45.
     */
    private CharSequence buildProgressMessage(int progress) {
        String message;
        if (6 == WearBleManager.getInstance().getPlatform() || 7 == WearBleManager.getInstance().getPlatform()) {
            message = getString(R.string.string_dial_upgrade_progress_message, progress);
        } else {
            message = getString(R.string.string_dial_push_tip) + "\n" + getString(R.string.string_dial_upgrade_progress_message, progress);
        }
        return message;

    }

    @Override
    public void onUpgradeSuccess(String path) {
        runOnUiThread(() -> {
            LogUtils.d(TAG, "onUpgradeSuccess:" + path);
            // The path returned after a submit goes through the same permission and download step
            // as the button's direct branch.
            uploadImage(path);
        });
    }

    @Override
    public void onUploadImageSuccess(DialXkyUploadResp response) {
        runOnUiThread(() -> {
            LogUtils.d(TAG, "onUploadImageSuccess");
            hideLoading();
            upgradeButton.setEnabled(true);
            // Saving both paths switches the upgrade button to its uploaded-image branch on the
            // next press.
            originImagePath = response.getOriginImagePath();
            displayImagePath = response.getDisplayImagePath();
            showToast(context.getString(R.string.string_dial_upload_success));
            // Platforms 6 and 7 preview the original image and others the display image. loadImage
            // caches it as the merge base and redraws the selected hand.
            if (WearBleManager.getInstance().getPlatform() == 7 || WearBleManager.getInstance().getPlatform() == 6) {
                loadImage(originImagePath, dialIcon);
            } else {
                loadImage(displayImagePath, dialIcon);
            }

        });
    }

    @Override
    public void onUploadImageFailed() {
        // Failure and exception differ only in their toast. Both hide the loading view and turn
        // the button back on.
        runOnUiThread(() -> {
            LogUtils.d(TAG, "onUploadImageFail");
            hideLoading();
            upgradeButton.setEnabled(true);
            showToast(context.getString(R.string.string_dial_upload_fail));
        });
    }

    @Override
    public void onUploadImageException() {
        runOnUiThread(() -> {
            LogUtils.d(TAG, "onUploadImageException");
            hideLoading();
            upgradeButton.setEnabled(true);
            showToast(context.getString(R.string.string_network_anomaly));
        });
    }

    @Override
    public void onRtkUpgradeFailed() {
        // Called from the Rtk manager. resetUpgradeState posts its own work to the UI thread.
        showToast(getString(R.string.string_dial_push_fail));
        resetUpgradeState();
    }

    @Override
    public void onTjdUpgradeSuccess() {
        onPushSuccess();
    }

    @Override
    public void onTjdUpgradeFailed() {
        runOnUiThread(() -> {
            LogUtils.d(TAG, "onUpgradeFail");
            // The toast and the reset are posted together on the UI thread.
            dfuInProgress = false;
            showToast(context.getString(R.string.string_dial_push_fail));
            resetUpgradeState();
        });
    }

    @Override
    public void onDownloadFailed() {
        runOnUiThread(() -> {
            // Only the dialog and the flag are cleared here.
            dfuInProgress = false;
            dismissProgressDialog();
            showToast(context.getString(R.string.string_download_firmware_file_fail));
        });
    }

    /**
     * 加载图片并缓存为表盘底图
     *
     * @param url       图片路径
     * @param imageView imageView
     */
    public void loadImage(String url, ImageView imageView) {
        // Glide loads the image as a bitmap with full disk caching. The result replaces
        // currentBitmap and then re-merges the hand at currentPointerIndex, so the preview keeps
        // the chosen pointer.
        try {
            RequestOptions options = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // 缓存图片
                            currentBitmap = resource;
                            imageView.setImageBitmap(resource);
                            loadPointerImage(currentPointerIndex);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
