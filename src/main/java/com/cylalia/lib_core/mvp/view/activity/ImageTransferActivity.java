/*
 * Lets the user photograph or pick an image, crop it to the watch's screen proportions, preview it
 * in a frame shaped like the watch, and send it to the watch over Bluetooth. Tapping the select
 * area opens a dialog that leads either to the camera (after camera permission) or to the system
 * photo picker. Both paths end in cropImage, whose UCrop result comes back through
 * onActivityResult to applyImagePath. updatePreviewLayout sizes the preview from watchInfo and the
 * measured view widths, and applyImagePath reuses the imageWidth, imageHeight and imageCorners it
 * computes. The sync button stays disabled until a cropped path is set, and a transfer disables it
 * again until the success, error or busy-cancel handler re-enables it.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.device.WearBleManager;
import app.mvp.Lifecycle2;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.DrawableUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.ImageFileUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.ImageUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.ImageSelectDialog;
import com.cylalia.lib_core.widgets.InstallDialog;
import com.cylalia.lib_core.widgets.MyRoundImageView;
import com.cylalia.lib_core.widgets.ProgressDialogBuilder;
import com.cylalia.lib_core.widgets.TipDialog3;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class ImageTransferActivity extends BaseActivity {

    /**
     * Read once when the activity object is constructed. A null value is treated as a round watch
     * for the preview shape, and as a 1:1, 100dp fallback when cropping.
     */
    private final WatchInfo watchInfo;
    /**
     * Pixel sizes of the preview image and its background frame. Widths come from layout
     * measurement, while heights and corner radii are derived in updatePreviewLayout; all stay
     * zero until the posted measurement runs.
     */
    private int bgWidth, bgHeight, imageWidth, imageHeight, bgCorners, imageCorners;
    private InstallDialog finishDialog;
    private View layoutSelect, headLayout;
    private ProgressDialogBuilder progressDialog;
    private ImageView selectImage, addImage;
    private MyRoundImageView bgImage;
    private Button syncButton;
    /**
     * Output location handed to the camera app. It is created once per activity, so every capture
     * in this instance writes to the same temporary file.
     */
    private Uri cameraUri;
    /**
     * Path of the last cropped image. The sync click encodes it as the face payload, and sync is
     * only enabled after applyImagePath has set it.
     */
    private String imagePath;

    public ImageTransferActivity() {
        watchInfo = UserOperationManager.get().getWatchInfo();
    }

    public static void startImageTransferActivity(Context context) {
        Intent intent = new Intent(context, ImageTransferActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_transfer;
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_image_transfer));
        layoutSelect = findViewById(R.id.layout_select);
        bgImage = findViewById(R.id.iv_select_bg);
        headLayout = findViewById(R.id.layout_head);
        selectImage = findViewById(R.id.iv_select);
        addImage = findViewById(R.id.iv_select_add);
        syncButton = findViewById(R.id.btn_sync);
        syncButton.setEnabled(false);

        // A timestamp-based name keeps this temp file distinct from earlier activity instances.
        cameraUri = FileUtils.createTempUri(context, System.currentTimeMillis() + ".png");
        // Posting defers reading the widths until the views have been laid out, so getWidth
        // returns the measured size instead of 0 before updatePreviewLayout derives heights from
        // it.
        selectImage.post(new Runnable() {
            @Override
            public void run() {
                imageWidth = selectImage.getWidth();
                bgWidth = bgImage.getWidth();
                updatePreviewLayout();
            }
        });
        layoutSelect.setOnClickListener(this);
        syncButton.setOnClickListener(this);
        // Uses the same connected-theme colour that initImmersionBar applies to the status bar, so
        // the toolbar and status bar match.
        if (AppConfig2.connected) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg));
        }
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code openCamera uses. The photo is already in cameraUri, so it is cropped
        // from there into a new timestamped file under getImageDir.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Uri targetUri = Uri.fromFile(new File(getImageDir(), "image_" + System.currentTimeMillis() + ".png"));
            cropImage(cameraUri, targetUri);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            // A picked image arrives as data.getData(). It is copied to a file when uriToFile
            // returns one; otherwise the original content URI is cropped directly.
            if (data != null && data.getData() != null) {
                Uri destUri = Uri.fromFile(new File(getImageDir(), "image_" + System.currentTimeMillis() + ".png"));
                Uri originalUri = data.getData();
                File file = BitmapUtils.uriToFile(context, originalUri);
                Uri sourceUri = file != null ? Uri.fromFile(file) : originalUri;
                cropImage(sourceUri, destUri);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // UCrop reports the cropped file's URI, and its path becomes both the preview source
            // and the sync source.
            final Uri resultUri = UCrop.getOutput(data);
            applyImagePath(resultUri.getPath());
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Logger.logLine("photo cut error");
        }
    }

    private void openCamera() {
        // Any failure to start the camera, for example when no app handles ACTION_IMAGE_CAPTURE,
        // is reported by a toast instead of crashing.
        try {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intentFromCapture, 101);
        } catch (Exception e) {
            showToast(getString(R.string.open_camera_fail));
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * An activity-result launcher must be registered before the activity starts, and the field
     * initializer meets that rule. The callback forwards the chosen URI to handlePickedUri.
     */
    ActivityResultLauncher pickMediaLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> handlePickedUri(uri)
    );

    private void handlePickedUri(Uri uri) {
        // The photo picker delivers null when the user backs out, so nothing is cropped.
        if (uri == null) {
            return;
        }
        Uri destUri = Uri.fromFile(new File(getImageDir(), "image_" + System.currentTimeMillis() + ".png"));
        File file = BitmapUtils.uriToFile(context, uri);
        Uri sourceUri = file != null ? Uri.fromFile(file) : uri;
        cropImage(sourceUri, destUri);
    }

    private void launchImagePicker() {
        pickMediaLauncher.launch(
                new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build()
        );
    }

    /**
     * The aspect ratio and maximum output size come from the watch's pixel dimensions. For a
     * 240x280 watch, the crop frame is 240:280 and the output is at most 240x280 pixels; without
     * watchInfo it is a square no larger than 100dp. start(this) returns through onActivityResult
     * with UCrop.REQUEST_CROP.
     */
    private void cropImage(Uri sourceUri, Uri destUri) {
        if (sourceUri != null && destUri != null) {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                showToast(getString(R.string.no_external_storage));
            }
            UCrop.Options options = new UCrop.Options();
            options.setShowCropGrid(false);
            options.setHideBottomControls(true);
            options.setCropFrameStrokeWidth(10);
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            UCrop.of(sourceUri, destUri)
                    .withAspectRatio(watchInfo != null ? watchInfo.getWidth() : 1, watchInfo != null ? watchInfo.getHeight() : 1)
                    .withMaxResultSize(watchInfo != null ? watchInfo.getWidth() : (int) LanguageUtils.dpToPx(100), watchInfo != null ? watchInfo.getHeight() : (int) LanguageUtils.dpToPx(100))
                    .withOptions(options)
                    .start(this);
        }
    }

    private void applyImagePath(String path) {
        // A null or empty path resets the screen: sync is disabled and the placeholder shape is
        // redrawn.
        if (TextUtils.isEmpty(path)) {
            addImage.setVisibility(View.GONE);
            syncButton.setEnabled(false);
            updatePreviewLayout();
        } else {
            imagePath = path;
            // Non-round watches load into a rounded rectangle using the size and radius from
            // updatePreviewLayout. Round watches, and a missing watchInfo, load as a circle.
            if (watchInfo != null && !"round".equals(watchInfo.getType())) {
                ImageLoader.getInstance(context).loadRoundUrlSized(path, selectImage, imageCorners, imageWidth, imageHeight);
            } else {
                ImageLoader.getInstance(context).loadCircleUrl(path, selectImage);
            }
            addImage.setVisibility(View.GONE);
            syncButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.layout_select) {
            ImageSelectDialog.ImageSelectListener imageSelectListener = new ImageSelectDialog.ImageSelectListener() {

                @Override
                public void onFirstSelect() {
                    // The camera opens only from PermissionManager's callback, once the CAMERA
                    // permission is available.
                    PermissionManager.getInstance().requestPermissions(ImageTransferActivity.this, () -> openCameraFromPicker(), Manifest.permission.CAMERA);
                }

                @Override
                public void onSecondSelect() {
                    launchImagePicker();
                }

                private void openCameraFromPicker() {
                    openCamera();
                }
            };
            ImageSelectDialog selectDialog = new ImageSelectDialog(this, imageSelectListener);
            selectDialog.show();
        } else if (id == R.id.btn_sync) {
            // The link state is checked first, so no encoding work happens when no watch is
            // connected.
            if (WearBleManager.getInstance().getConnectState() != BluetoothProfile.STATE_CONNECTED) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
            } else {
                // Watch info is re-read from the manager here rather than taken from the field
                // captured at construction.
                if (UserOperationManager.get().getWatchInfo() == null) {
                    showToast("Server configuration error , Error code is 20001");
                } else {
                    // Disabled so a second tap cannot start another transfer while this one runs.
                    syncButton.setEnabled(false);
                    // The background payload is encoded from whatever selectImage currently shows,
                    // which is the shaped preview. The face payload is encoded from the cropped
                    // file at imagePath; the two are then scaled by factors 1 and 0.35.
                    String humanBitmap = ImageFileUtils.encodeImageView(context, selectImage);
                    String boxBitmap = ImageFileUtils.encodeFilePath(context, imagePath);
                    Object[] entityBg = ImageUtils.loadScaledJpeg(humanBitmap, 1);
                    Object[] entityFace = ImageUtils.loadScaledJpeg(boxBitmap, 0.35f);
                    // The firmware check selects sendWithAck; otherwise sendAndVerify is used.
                    // Both callbacks handle results the same way except for the call made when the
                    // user confirms a busy retry.
                    if (FileTransferManager.getInstance().isFirmwareNewer()) {
                        FileTransferManager.getInstance().sendWithAck(entityFace, entityBg, new FileTransferManager.TransferCallback() {
                            @Override
                            public void onStarted() {
                            }

                            @Override
                            public void onProgressChanged(int i, int total, int sentBytes, int totalBytes) {
                                // Progress may be reported off the main thread, so the dialog
                                // update is posted to the UI thread.
                                runOnUiThread(() -> showProgress(i));
                            }

                            @Override
                            public void onSuccess(String hashSha256) {
                                // On success the button is re-enabled and the progress dialog
                                // closed. The dial DFU flag is cleared both in
                                // DeviceConnectManager and in the stored user value before the
                                // finish dialog is shown.
                                syncButton.setEnabled(true);
                                dismissProgressDialog();
                                DeviceConnectManager.getInstance().setDialDfuRunning(false);
                                SPUtils.putUserValue(context, "dfu_mode_dial", false);
                                showFinishDialog();
                            }

                            @Override
                            public void onError(int code) {
                                // When the watch reports busy, the user chooses: cancel aborts the
                                // transfer and re-enables sync, while confirm calls downloadFile
                                // and leaves sync disabled.
                                if (code == FileTransferManager.ERROR_BUSY) {
                                    TipDialog3 tipDialog = new TipDialog3(context).build();
                                    tipDialog.setDescription(getString(R.string.string_image_tsf_wrong_hint));
                                    tipDialog.setPostText(getString(R.string.sure));
                                    tipDialog.setListener(new TipDialog3.TipListener() {
                                        @Override
                                        public void onCancel() {
                                            tipDialog.dismiss();
                                            FileTransferManager.getInstance().cancel();
                                            syncButton.setEnabled(true);
                                        }

                                        @Override
                                        public void onPost() {
                                            tipDialog.dismiss();
                                            FileTransferManager.getInstance().downloadFile();
                                        }
                                    });
                                    tipDialog.show();
                                } else {
                                    // Any other error code re-enables sync, closes progress and
                                    // shows the failure text with the code appended, such as
                                    // "…,error 5".
                                    syncButton.setEnabled(true);
                                    dismissProgressDialog();
                                    FileTransferManager.getInstance().showError(code, getString(R.string.app_image_change_fail) + "," + "error " + code);
                                }
                            }

                            private void showProgress(int i) {
                                showTransferProgress(i);
                            }
                        });
                    } else {
                        FileTransferManager.getInstance().sendAndVerify(entityFace, entityBg, new FileTransferManager.TransferCallback() {
                            @Override
                            public void onStarted() {
                            }

                            @Override
                            public void onProgressChanged(int i, int total, int sentBytes, int totalBytes) {
                                // postProgress also routes through runOnUiThread, so the dialog is
                                // only touched on the UI thread.
                                runOnUiThread(() -> postProgress(i));
                            }

                            @Override
                            public void onSuccess(String hashSha256) {
                                syncButton.setEnabled(true);
                                dismissProgressDialog();
                                DeviceConnectManager.getInstance().setDialDfuRunning(false);
                                SPUtils.putUserValue(context, "dfu_mode_dial", false);
                                showFinishDialog();
                            }

                            @Override
                            public void onError(int code) {
                                if (code == FileTransferManager.ERROR_BUSY) {
                                    TipDialog3 tipDialog = new TipDialog3(context).build();
                                    tipDialog.setDescription(getString(R.string.string_image_tsf_wrong_hint));
                                    tipDialog.setPostText(getString(R.string.sure));
                                    tipDialog.setListener(new TipDialog3.TipListener() {
                                        @Override
                                        public void onCancel() {
                                            tipDialog.dismiss();
                                            FileTransferManager.getInstance().cancel();
                                            syncButton.setEnabled(true);
                                        }

                                        @Override
                                        public void onPost() {
                                            tipDialog.dismiss();
                                            // This branch retries with startDownload rather than
                                            // the downloadFile call used on the acknowledged path.
                                            FileTransferManager.getInstance().startDownload();
                                        }
                                    });
                                    tipDialog.show();
                                } else {
                                    syncButton.setEnabled(true);
                                    dismissProgressDialog();
                                    FileTransferManager.getInstance().showError(code, getString(R.string.app_image_change_fail) + "," + "error " + code);
                                }
                            }

                            private void showProgress(int i) {
                                showTransferProgress(i);
                            }

                            private void postProgress(int i) {
                                runOnUiThread(() -> showProgress(i));
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Resolves a per-user "image" folder under the public Pictures directory, keyed by uid. The
     * folder is created on every call so the crop destination's parent exists before UCrop writes
     * to it.
     */
    private File getImageDir() {
        File dir = new File(
                FileUtils.getPublicDir(context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())),
                "image"
        );
        FileUtils.createDirs(dir);
        return dir;
    }

    private void updatePreviewLayout() {
        if (watchInfo != null && !"round".equals(watchInfo.getType())) {
            // Float division keeps the ratio from truncating before scaling. For a 240x280 watch
            // with corner value 40 and imageWidth 300: imageHeight = 280/240*300 = 350, and
            // imageCorners = 40/240*300 = 50.
            imageHeight = (int) ((float) watchInfo.getHeight() / ((float) watchInfo.getWidth()) * imageWidth);
            imageCorners = (int) ((float) watchInfo.getCorners() / ((float) watchInfo.getWidth()) * imageWidth);
            bgHeight = (int) ((float) watchInfo.getHeight() / ((float) watchInfo.getWidth()) * bgWidth);
            bgCorners = (int) ((float) watchInfo.getCorners() / ((float) watchInfo.getWidth()) * bgWidth);
            int bgColor = ContextCompat.getColor(context, R.color.color_image_transfer_bg);
            // toHexString(...).substring(2) drops the alpha byte. For example, 0xFF336699 gives
            // "ff336699", then "336699", and finally "#336699".
            selectImage.setImageDrawable(DrawableUtils.createRoundRect(imageWidth, imageHeight, imageCorners,
                    "#" + Integer.toHexString(bgColor).substring(2).toUpperCase(), 0, getResources().getColor(R.color.white)));
            // The frame is only restyled while it is visible; otherwise bgHeight and bgCorners are
            // computed but not applied.
            if (bgImage.getVisibility() == View.VISIBLE) {
                bgImage.setImageResource(R.mipmap.trans_bg);
                bgImage.setLayoutParams(new RelativeLayout.LayoutParams(bgWidth, bgHeight));
                bgImage.setType(1);
                bgImage.setGradientColors(Color.parseColor("#85776B"), Color.parseColor("#FAECC0"), Color.parseColor("#61574D"));
                int padding = (int) AppUtils.dipToPixels(4);
                bgImage.setPadding(padding, padding, padding, padding);
                int w = (int) AppUtils.dipToPixels(0.5F);
                bgImage.setBorderWidthDp(w);
                bgImage.setCornerRadius(bgCorners);
            }
        } else {
            // Round or unknown watches use a square preview, so the circle spans imageWidth in
            // both directions.
            imageHeight = imageWidth;
            int bgColor = ContextCompat.getColor(context, R.color.color_image_transfer_bg);
            selectImage.setImageDrawable(DrawableUtils.createCircle(imageWidth, imageHeight,
                    "#" + Integer.toHexString(bgColor).substring(2).toUpperCase(), 0, getResources().getColor(R.color.white)));
            if (bgImage.getVisibility() == View.VISIBLE) {
                bgHeight = bgWidth;
                bgImage.setImageResource(R.mipmap.trans_bg);
                bgImage.setLayoutParams(new RelativeLayout.LayoutParams(bgWidth, bgHeight));
                bgImage.setType(2);
                bgImage.setBorderColor(Color.parseColor("#FAECC0"));
                int padding = (int) AppUtils.dipToPixels(4);
                bgImage.setPadding(padding, padding, padding, padding);
                int w = (int) AppUtils.dipToPixels(0.5F);
                bgImage.setBorderWidthDp(w);
            }
        }
    }

    private void showTransferProgress(int progress) {
        // Created once and reused for every progress update. It is marked non-cancelable so it
        // stays up until the success or error handler dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogBuilder(this).build();
            progressDialog.setTitle(getString(R.string.app_transferring));
            progressDialog.setDes(getString(R.string.string_transfer_image_hint));
            progressDialog.setCancelable(false);
        }
        progressDialog.setProgress(progress);
        // show() is called on every update. Any exception it throws is only logged, so a progress
        // tick cannot crash the transfer callbacks.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        if (this.isImmersionEnabled()) {
            this.immersionBar = ImmersionBar.with(this);
            if (this.isToolbarVisible()) {
                // The connected theme uses color_bg with light status and navigation icons. The
                // other theme uses color_write with dark icons, so they stay visible on the
                // lighter bar.
                if (AppConfig2.connected) {
                    this.immersionBar
                            .titleBar(this.toolbar)
                            .statusBarColor(R.color.color_bg)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_bg)
                            .navigationBarDarkIcon(false);
                } else {
                    this.immersionBar
                            .titleBar(this.toolbar)
                            .statusBarColor(R.color.color_write)
                            .statusBarDarkFont(true)
                            .navigationBarColor(R.color.color_write)
                            .navigationBarDarkIcon(true);
                }
            }
            this.immersionBar.init();
        }
    }

    private void showFinishDialog() {
        // Built on the first successful transfer and reused afterwards; confirming only dismisses
        // it.
        if (finishDialog == null) {
            finishDialog = new InstallDialog(this);
            finishDialog.setTitleText(getString(R.string.app_image_transfer_finish));
            finishDialog.setContentText(getString(R.string.app_image_on_watch));
            finishDialog.setListener(new InstallDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    finishDialog.dismiss();
                }
            });
        }
        finishDialog.show();
    }
}
