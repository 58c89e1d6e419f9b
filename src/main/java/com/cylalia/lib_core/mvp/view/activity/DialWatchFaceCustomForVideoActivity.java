/*
 * Lets the user record or pick a video for a custom watch face, preview it inside a watch-shaped
 * frame with tinted style overlays, and send it to the connected watch. initSavedState draws the
 * frame and loads the saved background, and initData2 binds the views and listeners. A picked
 * video is copied to a file on the thread pool and opened in a trim screen; the trimmed path comes
 * back as a "dial_video_cut_complete" event and becomes the preview. The save button sends cached
 * files through FileTransferManager. onDownloadFirmwareFileSuccess pushes a file over one of two
 * DFU paths chosen by device type, and the shared installingState decides whether refreshRunnable
 * or a "connected" event shows success.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.DialfaceCustomPresenter;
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
import com.cylalia.lib_core.tool.ThemeUtils;
import com.cylalia.lib_core.widgets.ProgressDialogBuilder;
import com.cylalia.lib_core.widgets.ImageSelectDialog;
import com.cylalia.lib_core.widgets.InstallDialog;
import com.cylalia.lib_core.widgets.dialsmallvideo.ui.TrimVideo2Activity;
import com.cylalia.lib_core.widgets.dialsmallvideo.ui.TrimVideoActivity;
import com.cylalia.lib_core.widgets.dialsmallvideo.ui.VideoCameraActivity;
import com.yalantis.ucrop.UCrop;

import app.contract.HealthDataRequestPresenter;
import app.contract.HealthDataView7;

import app.device.WearBleManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.CacheDirUtils;

/** Custom dial watch face activity - video version */
public class DialWatchFaceCustomForVideoActivity
    extends BaseBluetoothDataActivity<HealthDataRequestPresenter> implements HealthDataView7 {
  /**
   * Read once, when the activity is constructed. Null is handled as a round watch in
   * updateStyleImages, initSavedState and setPreviewImage, and as a 1:1 crop in startCrop; video
   * picking and trimming need it to be non-null.
   */
  WatchInfo watchInfo = UserOperationManager.get().getWatchInfo();
  private AppCompatImageView bgImage;
  private AppCompatImageView numImage;
  private AppCompatImageView upStyleImage;
  private AppCompatImageView downStyleImage;
  private AppCompatImageView backButton;
  private AppCompatTextView installButton;
  private ConstraintLayout showLayout;
  private ProgressBar installProgress;
  private AppCompatTextView selectButton;
  private RecyclerView recyclerView;
  private AppCompatButton saveButton;

  /**
   * Created with the field so that updateStyleImages can read it. Every style lookup goes through
   * getAdapters().get(0), so that list must hold at least one entry.
   */
  private DialWatchFaceCustomAdapter styleAdapter = new DialWatchFaceCustomAdapter();

  private InstallDialog confirmDialog;
  /**
   * Captured from showLayout's drawing cache when install is tapped, then written to the preview
   * file after an ATK or GATT push succeeds.
   */
  private Bitmap previewBitmap;
  /**
   * Taken from the "post_index" intent extra, defaulting to 0. It names the preview file
   * dial_<posIndex>.png and is stored in the saved WatchFaceData, so the same index overwrites the
   * same preview.
   */
  private int posIndex;

  /**
   * Given a timestamped file name in initListeners and used as the crop source when request 101
   * returns.
   */
  private Uri tempCropUri;
  /**
   * The path last passed to setPreviewImage; the save button takes the file name it sends from
   * this value.
   */
  private String currentPath;

  /**
   * Created lazily by showLoading2 and reused for every progress update of the save transfer.
   */
  private ProgressDialogBuilder loadingDialog3;

  /** Observable installing state. */
  private MutableLiveData installingState = new MutableLiveData<>(false);

  /**
   * Starts this screen through AppRouter rather than building the Intent here.
   */
  public static void launch(Context context) {
    AppRouter.getInstance().startDialWatchFaceCustomForVideoActivity(context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_dial_watchface_custom;
  }

  @Override
  protected void initData2() {
    // The view lookups must come before updateStyleImages, initListeners and any setPreviewImage
    // call, since those dereference the fields set here.
    super.initData2();

    setToolbarTitle(getString(R.string.string_dial_picture));
    bgImage = (AppCompatImageView) findViewById(R.id.iv_bg);
    numImage = (AppCompatImageView) findViewById(R.id.iv_num);
    upStyleImage = (AppCompatImageView) findViewById(R.id.iv_up_style);
    downStyleImage = (AppCompatImageView) findViewById(R.id.iv_down_style);
    backButton = (AppCompatImageView) findViewById(R.id.iv_back);
    installButton = (AppCompatTextView) findViewById(R.id.tv_install);
    showLayout = (ConstraintLayout) findViewById(R.id.layout_show);
    installProgress = (ProgressBar) findViewById(R.id.pb_install);
    selectButton = (AppCompatTextView) findViewById(R.id.iv_selet);
    recyclerView = (RecyclerView) findViewById(R.id.rv_list);
    saveButton = (AppCompatButton) findViewById(R.id.btn_save);
    installingState.postValue(false);
    // Install stays disabled until setPreviewImage has a path to show.
    installButton.setEnabled(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(styleAdapter);
    selectButton.setText("+更换视频");
    // Applies the adapter's default indexes so the overlays match the list before the user picks
    // anything.
    updateStyleImages();
    updateLoadingMessage(getString(R.string.string_installing));
    initListeners();
  }

  @Override
  public boolean isToolbarVisible() {
    // The toolbar is hidden, so the title set in initData2 is not shown.
    return false;
  }

  @Override
  protected HealthDataRequestPresenter createPresenter() {
    // The presenter's saveDial records the installed dial after a successful push.
    return new DialfaceCustomPresenter(this);
  }

  /**
   * This and the following empty callbacks belong to HealthDataView7 and have no effect on this
   * screen.
   */
  @Override
  public void onDialUploadSuccess() {}

  @Override
  public void onDialUploadFail() {}

  @Override
  public void onResponseDialfaceCustomSuccess(List customDial) {}

  @Override
  public void onResponseDialfaceCustomFail() {}

  @Override
  public void onUpLoadImageSuccess(DialCustomUploadResp bean) {}

  @Override
  public void onUpLoadImageFail() {}

  @Override
  public void onDownloadFirmwareFileProgress(int progress) {}

  @Override
  public void onDownloadFirmwareFileSuccess(String filePath) {
    // Posted to the UI thread because the button, progress bar and window flags are touched below.
    runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            installButton.setText(getString(R.string.string_app_dial_pushing) + "0%");
            installProgress.setProgress(0);
            // The screen is kept on for the whole push. Success, error and reset clear the flag
            // again.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            DeviceConnectManager.getInstance().setDialDfuRunning(true);

            // Device types 9 and 10 push with AtkDfuController in file mode, and type 3 uses the
            // GATT path in pushFirmwareFile. For any other type nothing is started, and the
            // keep-screen-on and DFU-running flags stay set.
            if (WearBleManager.getInstance().getDeviceType() == 9
                || WearBleManager.getInstance().getDeviceType() == 10) {
              AtkDfuController.getInstance()
                  .startFromFile(
                      filePath,
                      AtkDfuController.MODE_FILE,
                      new AtkDfuController.OtaCallback() {
                        @Override
                        public void onStarted() {}

                        @Override
                        public void onSuccess() {
                          // Clears the running flag and reconnects. This path never sets
                          // dfu_mode_dial, so it does not clear it.
                          DeviceConnectManager.getInstance().setDialDfuRunning(false);
                          DeviceConnectManager.getInstance().connect();
                          // The 100 ms delay leaves room for a "connected" event. refreshRunnable
                          // shows success only while installingState is still true.
                          installButton.postDelayed(refreshRunnable, 100);
                          // The file is created on the calling thread; only the bitmap write runs
                          // on a new thread.
                          final String previewPath = createPreviewPath();
                          WatchFaceData bean = new WatchFaceData();
                          bean.setPos_index(posIndex);
                          bean.setPreview(previewPath);
                          bean.setType("custom");
                          presenter.saveDial(bean);
                          new Thread(
                                  new Runnable() {
                                    @Override
                                    public void run() {
                                      BitmapUtils.saveBitmap(previewBitmap, previewPath);
                                      // The drawing cache is destroyed only after saveBitmap
                                      // returns, so the bitmap held in previewBitmap is not
                                      // released while it is being written.
                                      runOnUiThread(() -> showLayout.destroyDrawingCache());
                                    }
                                  })
                              .start();
                        }

                        @Override
                        public void onProgressChanged(
                            int current, int total, int everyPackTime) {
                          // current is used both as the bar value and as the percentage text;
                          // total and everyPackTime are ignored.
                          runOnUiThread(
                              () -> {
                                installProgress.setProgress(current);
                                installButton.setText(
                                    getString(R.string.string_app_dial_pushing) + current + "%");
                              });
                        }

                        @Override
                        public void onError(int code) {
                          runOnUiThread(
                              () -> {
                                showToast(getString(R.string.string_dial_push_fail));
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                              });
                          // Queued after the toast runnable, so the toast appears first and then
                          // the button and DFU flags are reset.
                          postResetInstall();
                        }
                      });
            } else if (WearBleManager.getInstance().getDeviceType() == 3) {
              pushFirmwareFile(filePath);
            }
          }
        });
  }

  @Override
  public void onDownloadFirmwareFileFail() {}

  /**
   * Shared by both push paths and by onMessageEvent, which cancels it when a connection event
   * arrives first. The Boolean from installingState is unboxed for the check.
   */
  private Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      if ((boolean) installingState.getValue()) {
        showInstallSuccess();
      }
    }
  };

  private final Gson gson = new Gson();

  /**
   * Rebuilds the three overlays from the adapter's current indexes. The number icon is
   * getFontStyleIcons()[styleIndex]. The upper image is the style matrix at
   * [styleIndex][typeIndex], and the lower image uses the same row at column opacity. All three
   * are tinted with getColors()[colorIndex] using SRC_IN, so only their opaque pixels take the
   * color. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
   */
  private void updateStyleImages() {
    numImage.setImageResource(
        styleAdapter.getAdapters().get(0).getFontStyleIcons()[styleAdapter.getStyleIndex()]);
    upStyleImage.setImageResource(
        styleAdapter
            .getAdapters()
            .get(0)
            .getFontStyleMatrix()[styleAdapter.getStyleIndex()][styleAdapter.getTypeIndex()]);
    downStyleImage.setImageResource(
        styleAdapter
            .getAdapters()
            .get(0)
            .getFontStyleMatrix()[styleAdapter.getStyleIndex()][styleAdapter.getOpacity()]);
    String colorHex = styleAdapter.getAdapters().get(0).getColors()[styleAdapter.getColorIndex()];
    numImage.setColorFilter(Color.parseColor(colorHex), PorterDuff.Mode.SRC_IN);
    upStyleImage.setColorFilter(Color.parseColor(colorHex), PorterDuff.Mode.SRC_IN);
    downStyleImage.setColorFilter(Color.parseColor(colorHex), PorterDuff.Mode.SRC_IN);

    int shapeOffset = styleAdapter.getShapeIndex();
    int baseMargin;
    int shapeOffsetPx;
    // Round or unknown watches use a 50 dp base margin and 50 dp shape offset. Other shapes use 30
    // dp and 70 dp. These values and shapeIndex go to applyMarginForPosition to place the number
    // image.
    if (watchInfo == null || "round".equals(watchInfo.getType())) {
      baseMargin = (int) AppUtils.dipToPixels(50);
      shapeOffsetPx = (int) AppUtils.dipToPixels(50);
    } else {
      baseMargin = (int) AppUtils.dipToPixels(30);
      shapeOffsetPx = (int) AppUtils.dipToPixels(70);
    }
    styleAdapter.getAdapters().get(0).applyMarginForPosition(numImage, shapeOffset, baseMargin, shapeOffsetPx);
  }

  @Override
  protected void initSavedState(Bundle savedInstanceState) {
    super.initSavedState(savedInstanceState);
    // The extra key is "post_index", not posIndex; any caller must use that exact key.
    posIndex = getIntent().getIntExtra("post_index", 0);
    String imagePath = CustomDialUtils.getCustomBgPath(context);
    setPreviewImage(imagePath);
    // The background path is also handed to the adapter as its font family.
    styleAdapter.setFontFamily(imagePath);
    // Round shapes get a 185 dp black circle. Otherwise the height is 185 dp in pixels (H), the
    // width is H*width/height and the corner radius is H*corners/height. For a 240x280 watch with
    // corners 40 and H=370, that gives width 317 and corners 52, with int casts truncating.
    if (watchInfo == null || "round".equals(watchInfo.getType())) {
      int size = (int) AppUtils.dipToPixels(185);
      bgImage.setImageDrawable(DrawableUtils.createCircle(size, size, "#000000", 0, getResources().getColor(R.color.black)));
    } else {
      float height = AppUtils.dipToPixels(185);
      int width = (int) ((float) watchInfo.getWidth() / watchInfo.getHeight() * height);
      int corners = (int) (height * ((float) watchInfo.getCorners() / watchInfo.getHeight()));
      bgImage.setImageDrawable(DrawableUtils.createRoundRect(width, (int) height, corners, "#000000", 0, getResources().getColor(R.color.black)));
    }
  }

  /**
   * The activity itself is the click listener, and every tap goes to onClick.
   */
  private void initListeners() {
    installButton.setOnClickListener(this);
    selectButton.setOnClickListener(this);
    backButton.setOnClickListener(this);
    saveButton.setOnClickListener(this);
    tempCropUri = FileUtils.createFileUri(context,
        System.currentTimeMillis() + ".png");
    // Only the fact that the style changed matters; onStyleChanged discards the seven values and
    // re-reads the adapter.
    styleAdapter.setListener(
        (colorIndex, fontIndex, fontType, styleIndex, shapeIndex, align, opacity) -> onStyleChanged(
            colorIndex, fontIndex, fontType, styleIndex, shapeIndex, align, opacity));
  }

  /**
   * Resets only the UI and shows the success toast. Unlike resetInstallState, it leaves the DFU
   * flags and the connection alone.
   */
  private void showInstallSuccess() {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    installingState.postValue(false);
    installButton.setSelected(false);
    installButton.setClickable(true);
    installButton.setEnabled(true);
    installProgress.setProgress(100);
    installButton.setText(getString(R.string.string_app_install));
    showToast(getString(R.string.string_dial_push_success));
  }

  /**
   * Guards actions that must not start while a push is in progress, and shows a tip toast when it
   * blocks one.
   */
  private boolean isInstallingBlocked() {
    if ((boolean) installingState.getValue()) {
      showToast(getString(R.string.string_dial_tip_installing));
      return true;
    }
    return false;
  }

  private void onStyleChanged(
      int colorIndex,
      int fontIndex,
      int fontType,
      int styleIndex,
      int shapeIndex,
      int align,
      int opacity) {
    updateStyleImages();
  }

  /**
   * Builds <external Pictures>/<uid>/customDialCache/dial_<posIndex>.png, creating the folder and
   * file through FileUtils. Pushing again at the same index reuses the same file.
   */
  private String createPreviewPath() {
    String uidDir =
        FileUtils.getExternalFilesPath(
            context,
            Environment.DIRECTORY_PICTURES,
            String.valueOf(UserOperationManager.get().getUid()));
    File parentDir = new File(uidDir, "customDialCache");
    FileUtils.createDirs(parentDir);
    File previewFile = new File(parentDir, "dial_" + posIndex + ".png");
    FileUtils.createNewFile(previewFile);
    return previewFile.getPath();
  }

  /**
   * Folder "dail" under the same uid Pictures path. Cropped images from requests 101 and 103 are
   * written here.
   */
  private File getCustomDialDir() {
    String uidDir =
        FileUtils.getExternalFilesPath(
            context,
            Environment.DIRECTORY_PICTURES,
            String.valueOf(UserOperationManager.get().getUid()));
    File dialDir = new File(uidDir, "dail");
    FileUtils.createDirs(dialDir);
    return dialDir;
  }

  /**
   * Records the path for the save button, loads it clipped to the watch shape (a circle, or a
   * rounded rect sized to the watch), and enables install.
   */
  private void setPreviewImage(String path) {
    currentPath = path;
    if (watchInfo == null || "round".equals(watchInfo.getType())) {
      ImageLoader.getInstance(context).loadCircleUrlNoCache(path, bgImage);
    } else {
      ImageLoader.getInstance(context)
          .loadRoundUrlSized(
              path,
              bgImage,
              watchInfo.getCorners(),
              watchInfo.getWidth(),
              watchInfo.getHeight());
    }
    installButton.setEnabled(true);
  }

  private void showConfirmDialog() {
    // Created once and reused. Its confirm action only dismisses it.
    if (confirmDialog == null) {
      confirmDialog = new InstallDialog(this);
      confirmDialog.setListener(
          new InstallDialog.ConfirmListener() {
            @Override
            public void confirm() {
              confirmDialog.dismiss();
            }
          });
    }
    confirmDialog.show();
  }

  /**
   * Deletes the app cache and files folders on the shared thread pool. The save step lists cache
   * files by name, and clearing first stops older output from being picked up. The call returns
   * before the deletion finishes.
   */
  private void delete() {
    AppUtils.threadPool.execute(
        new Runnable() {
          @Override
          public void run() {
            String cacheDir = CacheDirUtils.getCacheDirPath(DialWatchFaceCustomForVideoActivity.this);
            String filesDir =
                CacheDirUtils.getFilesDirPath(DialWatchFaceCustomForVideoActivity.this);
            FileUtils.deleteDir(cacheDir);
            FileUtils.deleteDir(filesDir);
          }
        });
  }

  private void dismissLoading() {
    if (loadingDialog3 != null) {
      loadingDialog3.dismiss();
    }
  }

  /**
   * Creates the non-cancelable dialog on first use, then updates its progress. Exceptions from
   * show are printed and swallowed so that a progress tick cannot crash the screen.
   */
  private void showLoading2(int progress) {
    if (loadingDialog3 == null) {
      loadingDialog3 = new ProgressDialogBuilder(this).build();
      loadingDialog3.setCancelable(false);
    }
    loadingDialog3.setProgress(progress);
    try {
      loadingDialog3.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void openVideoTrim(
      String videoPath,
      boolean useV2Activity,
      int widthPixel,
      int heightPixel,
      int maxTime,
      long minTime,
      boolean supportGif) {
    // An empty path, such as a failed copy, stops here before anything is deleted.
    if (TextUtils.isEmpty(videoPath)) {
      return;
    } else {
      delete();
    }
    // Only TrimVideo2Activity receives supportGif; TrimVideoActivity takes the other five values.
    if (useV2Activity) {
      TrimVideo2Activity.startActivity(this, videoPath, widthPixel, heightPixel, maxTime, minTime, supportGif);
    } else {
      TrimVideoActivity.startActivity(this, videoPath, widthPixel, heightPixel, maxTime, minTime);
    }
  }

  private void prepareVideoTrim(
      Uri videoUri,
      boolean useV2Activity,
      int widthPixel,
      int heightPixel,
      int maxTime,
      long minTime,
      boolean supportGif) {
    // Runs on the thread pool, so copying the content URI to a file stays off the main thread. The
    // activity is then started from the UI thread.
    String filePath = AppUtils.copyVideoUriToFile(context, videoUri);
    runOnUiThread(
        () -> openVideoTrim(filePath, useV2Activity, widthPixel, heightPixel, maxTime, minTime, supportGif));
  }

  private void onVideoPicked(Uri videoUri) {
    // A null URI (the picker was dismissed) or unknown watch dimensions skip trimming. Otherwise
    // the watch's pixel size, maxTime 15 and minTime 5000 ms go to the first trim screen with GIF
    // support on.
    if (videoUri != null && watchInfo != null) {
      int widthPixel = watchInfo.getWidth();
      int heightPixel = watchInfo.getHeight();
      AppUtils.threadPool.execute(
          () -> prepareVideoTrim(videoUri, false, widthPixel, heightPixel, 15, 5000L, true));
    }
  }

  private void onPushError(int errorCode) {
    // Code 269 gets the low-battery tip; every other code gets the generic failure toast.
    if (errorCode == 269) {
      showToast(getString(R.string.string_dial_push_low_battery_tip));
      return;
    }

    showToast(getString(R.string.string_dial_push_fail));
  }

  /**
   * Full rollback: UI back to idle, DFU-running flag and dfu_mode_dial cleared, then a reconnect.
   * It touches views, so callers run it through postResetInstall.
   */
  private void resetInstallState() {
    installingState.postValue(false);
    installButton.setSelected(false);
    installButton.setClickable(true);
    installButton.setEnabled(true);
    installProgress.setProgress(100);
    installButton.setText(getString(R.string.string_app_install));
    DeviceConnectManager.getInstance().setDialDfuRunning(false);
    SPUtils.putUserValue(context, "dfu_mode_dial", false);
    DeviceConnectManager.getInstance().connect();
  }

  /**
   * Called from the GATT DFU callback. The toast and window flag are moved to the UI thread, and
   * then the reset is queued after them.
   */
  private void onInstallError(int errorCode) {
    runOnUiThread(() -> {
      onPushError(errorCode);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    });
    postResetInstall();
  }

  /**
   * Finish step of the GATT path. It clears the running flag and dfu_mode_dial, reconnects,
   * saves the dial record at posIndex and writes its preview. Success UI comes from
   * refreshRunnable, posted to the view because this is called from a DFU callback.
   */
  private void onDialPushComplete() {
    DeviceConnectManager.getInstance().setDialDfuRunning(false);
    DeviceConnectManager.getInstance().connect();
    SPUtils.putUserValue(context, "dfu_mode_dial", false);
    showLayout.post(refreshRunnable);
    // As on the ATK path, the record is saved before the preview bitmap is written in the
    // background.
    final String previewPath = createPreviewPath();
    WatchFaceData bean = new WatchFaceData();
    bean.setPos_index(posIndex);
    bean.setPreview(previewPath);
    bean.setType("custom");
    presenter.saveDial(bean);
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                BitmapUtils.saveBitmap(previewBitmap, previewPath);
                runOnUiThread(() -> showLayout.destroyDrawingCache());
              }
            })
        .start();
  }

  private void postResetInstall() {
    runOnUiThread(this::resetInstallState);
  }

  /**
   * Drives the GATT push as a state machine. initialize leads to state 258, which connects with up
   * to 3 reconnect attempts. State 527 builds the DfuConfig and starts the OTA, and process state
   * 258 finishes through onDialPushComplete. Any onError goes to onInstallError, which resets
   * everything.
   */
  private void pushFirmwareFile(String filePath) {
    GattDfuAdapter gattDfuAdapter = GattDfuAdapter.getInstance(context);
    final String address = UserOperationManager.get().getMac();
    DeviceConnectManager.getInstance().setDialDfuRunning(true);
    final ConnectParams.Builder paramsBuilder =
        new ConnectParams.Builder().address(address).reconnectTimes(3);
    gattDfuAdapter.initialize(
        new DfuAdapter.DfuHelperCallback() {
          @Override
          public void onError(int errorType, int errorCode) {
            super.onError(errorType, errorCode);
            Logger.logTagged(TAG3, "onError" + errorType + ", " + errorCode);
            onInstallError(errorCode);
          }

          @Override
          public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
            super.onTargetInfoChanged(deviceInfo);
            Logger.logTagged(TAG3, "onTargetInfoChanged");
          }

          @Override
          public void onProcessStateChanged(int processState, Throughput throughput) {
            super.onProcessStateChanged(processState, throughput);
            // process state 258 here is separate from state 258 in onStateChanged; the two
            // callbacks report different values.
            if (processState == 258) {
              onDialPushComplete();
            }
            Logger.logTagged(TAG3, "onProcessStateChanged: " + processState);
          }

          @Override
          public void onStateChanged(int state) {
            super.onStateChanged(state);
            if (state == 258) {
              // 开始连接
              Logger.logTagged(TAG3, "STATE_INIT_OK");
              gattDfuAdapter.connectDevice(paramsBuilder.build());
            } else if (state == 527) {
              Logger.logTagged(TAG3, "STATE_PREPARED");
              DeviceInfo deviceInfo = gattDfuAdapter.getOtaDeviceInfo();
              DfuConfig dfuConfig = new DfuConfig();
              dfuConfig.setAddress(address);
              dfuConfig.setOtaWorkMode(0);
              dfuConfig.setFileLocation(0);
              dfuConfig.setFilePath(filePath);
              dfuConfig.setFileSuffix("bin");
              // The protocol type comes from the prepared device info when present, and is 0
              // otherwise.
              if (deviceInfo != null) {
                dfuConfig.setProtocolType(deviceInfo.getProtocolType());
              } else {
                dfuConfig.setProtocolType(0);
              }
              // The battery check is on with a threshold of 30. dfu_mode_dial is set only now,
              // just before the procedure starts, and cleared by onDialPushComplete or
              // resetInstallState.
              dfuConfig.setBatteryCheckEnabled(true);
              dfuConfig.setLowBatteryThreshold(30);
              SPUtils.putUserValue(context, "dfu_mode_dial", true);
              gattDfuAdapter.startOtaProcedure(dfuConfig);
            } else if (state == 4097 || state == 4098) {
              // States 4097 and 4098 only show a connection failure toast; the install state is
              // reset only if onError follows.
              showToast(getString(R.string.connect_fail));
            } else if (state == 8192 || state == 8193) {
              Logger.logTagged(TAG3, "dfu abort");
            } else {
              Logger.logTagged(TAG3, "onStateChanged state:" + state);
            }
          }

          @Override
          public void onProgressChanged(DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);
            // Progress arrives on the DFU callback, so the view updates are posted to the UI
            // thread.
            runOnUiThread(
                () -> {
                  installProgress.setProgress(progressInfo.getProgress());
                  installButton.setText(
                      getString(R.string.string_app_dial_pushing)
                          + progressInfo.getProgress()
                          + "%");
                });
          }
        });
  }

  private static final String TAG3 = DialWatchFaceCustomForVideoActivity.class.getSimpleName();

  private void startCrop(Uri source, Uri destination) {
    // Without both URIs nothing is cropped. When external storage is not mounted, a toast is shown
    // but the crop still starts.
    if (source == null || destination == null) {
      return;
    }
    if (!"mounted".equals(Environment.getExternalStorageState())) {
      showToast(getString(R.string.no_external_storage));
    }
    UCrop.Options options = new UCrop.Options();
    options.setShowCropGrid(false);
    options.setHideBottomControls(true);
    options.setCropFrameStrokeWidth(10);
    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
    UCrop uCrop = UCrop.of(source, destination);
    // The crop is locked to the watch's width:height, or 1:1 when unknown. The output is capped at
    // the watch's pixel size, or 100 dp square otherwise.
    uCrop.withAspectRatio(
        watchInfo != null ? watchInfo.getWidth() : 1,
        watchInfo != null ? watchInfo.getHeight() : 1);
    int maxWidth = watchInfo != null ? watchInfo.getWidth() : (int) LocaleUtils.dipToPx(100);
    int maxHeight = watchInfo != null ? watchInfo.getHeight() : (int) LocaleUtils.dipToPx(100);
    uCrop.withMaxResultSize(maxWidth, maxHeight);
    uCrop.withOptions(options);
    // UCrop.start uses request code 69 (UCrop.REQUEST_CROP), which the handler below matches.
    uCrop.start(this);
  }

  /**
   * Reads the "_data" column of the first row the resolver returns. Null comes back for a null URI
   * or a null cursor.
   */
  public String getPathFromUri(Uri uri) {
    if (uri == null) {
      return null;
    }
    String[] projection = {"_data"};
    Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
    if (cursor != null) {
      cursor.moveToFirst();
      int column_index = cursor.getColumnIndexOrThrow("_data");
      String path = cursor.getString(column_index);
      cursor.close();
      return path;
    }
    return null;
  }

  /**
   * Video picker launcher.
   */
  ActivityResultLauncher pickVideoLauncher =
      registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> onVideoPicked(uri));

  /**
   * 101 crops from tempCropUri. 103 crops the returned image, copied to
   * a file first when uriToFile gives one. 69 is the UCrop result. 104 opens the trim screen for a
   * returned video.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 101 && resultCode == RESULT_OK) {
      File imageFile =
          new File(getCustomDialDir(), "customDail" + System.currentTimeMillis() + ".png");
      Uri outputUri = Uri.fromFile(imageFile);
      startCrop(tempCropUri, outputUri);
      return;
    }

    if (requestCode == 103 && resultCode == RESULT_OK) {
      if (data != null && data.getData() != null) {
        File imageFile =
            new File(getCustomDialDir(), "customDail" + System.currentTimeMillis() + ".png");
        Uri outputUri = Uri.fromFile(imageFile);
        Uri inputUri = data.getData();
        File tempFile = BitmapUtils.uriToFile(context, inputUri);
        // Cropping from a local copy when uriToFile returns one; otherwise the original URI is
        // passed on.
        startCrop(tempFile != null ? Uri.fromFile(tempFile) : inputUri, outputUri);
      }
      return;
    }

    if (resultCode == RESULT_OK && requestCode == 69) {
      Uri resultUri = UCrop.getOutput(data);
      // The cropped path is stored under "dail"/"dial_custom_bg" and becomes the preview right
      // away.
      String path = resultUri.getPath();
      SPUtils.putValue(context, "dail", "dial_custom_bg", path);
      setPreviewImage(path);
    } else {
      if (resultCode == 96) { // 裁剪错误
        Logger.logLine("photo cut error");
        return;
      }
      // This check sits in the else branch, so it runs for any result code except 96, as long as
      // data is present. Without a readable path or watch info, nothing opens.
      if (requestCode == 104 && data != null) {
        Uri uri = data.getData();
        String path = getPathFromUri(uri);
        if (!TextUtils.isEmpty(path) && watchInfo != null) {
          TrimVideoActivity.startActivity(
              this, path, watchInfo.getWidth(), watchInfo.getHeight(), 15, 5000L);
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    // While DeviceConnectManager reports an upgrade, back only shows a tip dialog whose button
    // dismisses it, so the push cannot be abandoned this way.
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
    int id = v.getId();
    if (id == R.id.tv_install) {
      // The preview is captured before the Bluetooth checks, so previewBitmap is replaced even
      // when the tap is then rejected.
      showLayout.buildDrawingCache();
      previewBitmap = showLayout.getDrawingCache();

      if (!DeviceConnectManager.getInstance()
          .getBluetoothAdapter()
          .isEnabled()) {
        showToast(getString(R.string.please_open_bluetooth));
        return;
      } else if (WearBleManager.getInstance().getConnectState() != 2) {
        showToast(getString(R.string.please_connect_device_first));
        return;
      } else {
        // Making the button non-clickable blocks repeat taps, and installingState makes select and
        // save report that an install is running.
        installingState.postValue(true);
        installButton.setClickable(false);
        installButton.setSelected(true);
        installButton.setText(getString(R.string.string_installing));
        // ImageUtils.loadScaledJpeg is called on the current preview path at factors 0.74 and then
        // 1.0.
        ImageUtils.loadScaledJpeg(currentPath, 0.74f);
        ImageUtils.loadScaledJpeg(currentPath, 1.0f);
      }
    } else if (id == R.id.iv_back) {
      onBackPressed();
    } else if (id == R.id.iv_selet) {
      if (isInstallingBlocked()) return;
      new ImageSelectDialog(
              this,
              new ImageSelectDialog.ImageSelectListener() {
                @Override
                public void onFirstSelect() {
                  // Recording needs both CAMERA and RECORD_AUDIO. Old cache output is cleared
                  // first, and the size, count and duration extras are added only when the watch
                  // size is known.
                  PermissionManager.getInstance()
                      .requestPermissions(
                          DialWatchFaceCustomForVideoActivity.this,
                          () -> {
                            delete();
                            Intent intent =
                                new Intent(
                                    DialWatchFaceCustomForVideoActivity.this, VideoCameraActivity.class);
                            if (watchInfo != null) {
                              intent.putExtra("wP", watchInfo.getWidth());
                              intent.putExtra("hP", watchInfo.getHeight());
                              intent.putExtra("count", 15);
                              intent.putExtra("duration", 5000L);
                            }
                            startActivity(intent);
                          },
                          Manifest.permission.CAMERA,
                          Manifest.permission.RECORD_AUDIO);
                }

                @Override
                public void onSecondSelect() {
                  // Restricted to videos; the result goes to onVideoPicked through
                  // pickVideoLauncher.
                  pickVideoLauncher.launch(
                      new PickVisualMediaRequest.Builder()
                          .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE)
                          .build());
                }
              })
          .show();
    } else if (id == R.id.btn_save) {
      if (!DeviceConnectManager.getInstance()
          .getBluetoothAdapter()
          .isEnabled()) {
        showToast(getString(R.string.please_open_bluetooth));
        return;
      } else if (WearBleManager.getInstance().getConnectState() != 2) {
        showToast(getString(R.string.please_connect_device_first));
        return;
      }
      if (isInstallingBlocked() || TextUtils.isEmpty(currentPath)) {
        return;
      }
      // The file name sits between the last separator and the last ".gif". For
      // "/data/cache/abc123.gif" that is "abc123", and the cache files matching it are what get
      // sent.
      String fileName =
          currentPath.substring(
              currentPath.lastIndexOf(File.separator) + 1, currentPath.lastIndexOf(".gif"));
      ArrayList<String> filePaths =
          FileUtils.listFiles(CacheDirUtils.getCacheDirPath(this), fileName);
      saveButton.setEnabled(false);
      // Both flags are set for the whole transfer, and the success and error callbacks each clear
      // them again.
      DeviceConnectManager.getInstance().setDialDfuRunning(true);
      SPUtils.putUserValue(context, "dfu_mode_dial", true);
      FileTransferManager.getInstance()
          .sendFiles(
              filePaths,
              styleAdapter.getStyleIndex(),
              styleAdapter.getColorIndex(),
              styleAdapter.getShapeIndex(),
              styleAdapter.getTypeIndex(),
              styleAdapter.getOpacity(),
              new FileTransferManager.TransferCallback() {
                @Override
                public void onStarted() {}

                @Override
                public void onSuccess(String message) {
                  saveButton.setText(getString(R.string.string_save));
                  saveButton.setEnabled(true);
                  dismissLoading();
                  DeviceConnectManager.getInstance().setDialDfuRunning(false);
                  SPUtils.putUserValue(context, "dfu_mode_dial", false);
                  showConfirmDialog();
                }

                @Override
                public void onError(int errorCode) {
                  saveButton.setText(getString(R.string.string_save));
                  saveButton.setEnabled(true);
                  dismissLoading();
                  DeviceConnectManager.getInstance().setDialDfuRunning(false);
                  SPUtils.putUserValue(context, "dfu_mode_dial", false);
                  FileTransferManager.getInstance()
                      .showError(errorCode, "error " + errorCode);
                }

                // Only the first value is used, for the loading dialog; the other three are
                // ignored.
                @Override
                public void onProgressChanged(
                    int progress, int x, int y, int z) {
                  runOnUiThread(
                      () -> {
                        showLoading2(progress);
                        saveButton.setText(getString(R.string.string_installing));
                      });
                }
              });
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Routing the back key through onBackPressed keeps the upgrade guard for hardware back presses
    // too. Returning true consumes the event.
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
    if ("connected".equals(type)) {
      // A connection event means a pending refreshRunnable is no longer needed, so it is handed to
      // cancelLoading. Success is then shown here if an install is still marked as running.
      cancelLoading(refreshRunnable);
      if ((boolean) installingState.getValue()) {
        showInstallSuccess();
      }
    } else if ("dial_video_cut_complete".equals(type)) {
      // The event data is the trimmed file's path as a String, and it replaces the preview.
      String path = (String) event.getData();
      setPreviewImage(path);
    }
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    ImmersionBar bar = ImmersionBar.with(this);
    immersionBar = bar;
    // Dark mode uses light status bar text, the dark navigation color and light navigation icons;
    // light mode uses the reverse.
    if (ThemeUtils.isDarkMode) {
      bar.statusBarDarkFont(false).navigationBarColor(R.color.color_dark_navigationbar).navigationBarDarkIcon(false);
    } else {
      bar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
    }
    immersionBar.init();
  }

}
