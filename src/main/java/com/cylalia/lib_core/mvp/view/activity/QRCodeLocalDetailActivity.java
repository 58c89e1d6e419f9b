/*
 * Shows, replaces and clears one stored QR code, chosen by the category and type passed in the
 * intent, and sends each change to the device through WearBleManager. On start the presenter loads
 * the code, and onRequestQRCodeSuccess or onRequestQRCodeFail fill or reset the screen. A new code
 * comes from the camera scanner (request 101) or from a picked image (request 103). Either way its
 * text is kept in qrCodeText and the image is redrawn from that text. Saving or clearing arms a
 * 20-second timeout, which a received-data event of the matching type cancels.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.QrCodeSyncManager;
import com.cylalia.lib_core.mvp.presenter.QRCodePresenter;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.QrCodeUtils;
import com.cylalia.lib_core.widgets.SelectDialog;
import com.cylalia.lib_core.widgets.TipDialog3;

import app.contract.HealthDataPresenter6;
import app.contract.HealthView2;

import java.io.IOException;

import qrcode.QRCodeEncoder;

import app.device.WearBleManager;

public class QRCodeLocalDetailActivity extends BaseBluetoothDataActivity<HealthDataPresenter6> implements HealthView2, SelectDialog.SelectDialogListener {
    /**
     * category and qrType come from the intent extras and select which stored code the presenter
     * loads, saves and clears; both default to 0 when missing.
     */
    private int category, qrType;
    private TextView remarkView;
    private ImageView qrCodeImage;
    private Button saveButton;
    private ConstraintLayout nameLayout;
    /**
     * Text of the current code. Null or empty means there is nothing to save or clear, and the
     * save button's enabled state follows whether it is empty.
     */
    private String qrCodeText;
    private SelectDialog loadingDialog10;
    /**
     * isClearing blocks a second clear dialog; it is reset when the dialog is dismissed, on
     * timeout and on the success event.
     */
    private boolean isSaving, isClearing;
    private static final String TAG22 = QRCodeLocalDetailActivity.class.getSimpleName();
    /**
     * Created on the activity's thread, so the timeout runs on the UI thread and may touch views;
     * onDestroy drops its pending callbacks.
     */
    private Handler handler20 = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_detail;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // nameLayout is only looked up in initData2, so this relies on that having run first; the
        // name row is removed from the layout on this screen.
        nameLayout.setVisibility(View.GONE);
        disableFileUriExposure();
        if (presenter != null) {
            // The result arrives in onRequestQRCodeSuccess or onRequestQRCodeFail.
            presenter.requestQRCode(category, qrType);
        }
    }

    /**
     * One SelectDialog is reused: a showing one is dismissed and shown again rather than stacked.
     * Its two choices come back as onFirstSelect (camera) and onSecondSelect (image file).
     */
    private void showLoadingDialog() {
        if (loadingDialog10 != null && loadingDialog10.isShowing()) {
            loadingDialog10.dismiss();
        }
        if (loadingDialog10 == null) {
            loadingDialog10 = new SelectDialog(QRCodeLocalDetailActivity.this, QRCodeLocalDetailActivity.this);
        }
        loadingDialog10.show();
    }

    private void disableFileUriExposure() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void initData2() {

        Intent getIntent = getIntent();
        if (getIntent != null) {
            category = getIntent.getIntExtra("category", 0);
            qrType = getIntent.getIntExtra("type", 0);
        }

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg));
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(getString(R.string.string_qr_code_clear));
        qrCodeImage = findViewById(R.id.qr_code_iv);
        remarkView = findViewById(R.id.qr_code_remark_edt);
        nameLayout = findViewById(R.id.layout_name);
        saveButton = findViewById(R.id.qr_code_save_btn);
        // Tapping the image opens the source chooser; the image, save button, name row and toolbar
        // text all share onClick.
        findViewById(R.id.qr_code_iv).setOnClickListener(this);
        saveButton.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        toolbarRight.setOnClickListener(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_bg)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logTagged(TAG22, "onActivityResult = " + requestCode + ", " + resultCode);
        // 103 is the image picker started in openImagePicker; a cancelled pick, or one with no
        // Uri, is ignored without a message.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri selectedImage = data.getData();
                parseQRCodeFromImage(selectedImage);
            }
        } else if (requestCode == 101) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    showToast(getString(R.string.string_qr_code_parse_error));
                } else {
                    if (bundle.getInt("RESULT_TYPE") == 1) {
                        qrCodeText = bundle.getString("RESULT_STRING");
                        // The picture is re-encoded from the text at size 400 and its white margin
                        // is trimmed, so a scanned code is drawn the same way as a loaded one.
                        Bitmap mBitmap1 = QRCodeEncoder.encode(qrCodeText, 400);
                        mBitmap1 = QrCodeUtils.cropWhiteBorder(mBitmap1);
                        ImageLoader.getInstance(context).loadBitmapView(mBitmap1, qrCodeImage);
                        saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText));
                    } else if (bundle.getInt("RESULT_TYPE") == 0) {
                        showToast(getString(R.string.string_qr_code_parse_error));
                    }
                }
            } else {
                showToast(getString(R.string.string_qr_code_parse_error));
                Logger.logTagged(TAG22, "parse error");
            }
        }
    }

    /**
     * Decodes a QR code from the picked image and, on success, takes its text as the current code
     * and redraws it the same way as a scan. A null bitmap, an undecodable image or an IOException
     * from reading the Uri each end in the parse-error toast and leave the previous code in place.
     */
    private void parseQRCodeFromImage(Uri selectedImage) {
        ContentResolver resolver = getContentResolver();
        try {
            Bitmap image = MediaStore.Images.Media.getBitmap(resolver, selectedImage);
            if (image != null) {
                String decodedData = QrCodeUtils.decodeQrCode(image);
                if (decodedData != null) {
                    Logger.logTagged(TAG22, "parse = " + decodedData);
                    qrCodeText = decodedData;
                    Bitmap mBitmap = QRCodeEncoder.encode(qrCodeText, 400);
                    mBitmap = QrCodeUtils.cropWhiteBorder(mBitmap);
                    ImageLoader.getInstance(context).loadBitmapView(mBitmap, qrCodeImage);
                    saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText));
                } else {
                    showToast(getString(R.string.string_qr_code_parse_error));
                    Logger.logTagged(TAG22, "parse error");
                }

            } else {
                Logger.logTagged(TAG22, "parse error");
                showToast(getString(R.string.string_qr_code_parse_error));
            }

        } catch (IOException e) {
            e.printStackTrace();
            Logger.logTagged(TAG22, "parse error");
            showToast(getString(R.string.string_qr_code_parse_error));
        }
    }

    @Override
    protected HealthDataPresenter6 createPresenter() {
        return new QRCodePresenter(this);
    }

    /**
     * Callers pass the category and type that initData2 reads back under the keys category and
     * type.
     */
    public static void start(Context context, int category, int type) {
        context.startActivity(new Intent(context, QRCodeLocalDetailActivity.class).putExtra("category", category).putExtra("type", type));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_right) {
            // The flag is set before the dialog is built, so repeated taps open only one dialog
            // until it is dismissed. With no code there is no dialog, and the flag stays clear.
            if (!isClearing) {
                if (qrCodeText != null && !"".equals(qrCodeText)) {
                    isClearing = true;
                    TipDialog3 tipDialog = new TipDialog3(QRCodeLocalDetailActivity.this)
                            .build()
                            .setTitle(getString(R.string.app_qr_hint))
                            .hideDescription()
                            .setPostText(getString(R.string.string_qr_code_clear));
                    tipDialog.setListener(new TipDialog3.TipListener() {
                        @Override
                        public void onCancel() {
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onPost() {
                            // Clearing mirrors saveQRCode. Local data is cleared, an empty string
                            // is sent to the device for this category and type, and the same
                            // 20-second timeout is armed until the success event arrives.
                            presenter.clearQRCodeData(category, qrType);
                            isSaving = false;
                            WearBleManager.getInstance().getAlexaAckSender().sendNameWithCode( category, qrType, "");
                            showLoadingForTimeout(21 * 1000);
                            // This timeout is one second shorter than the 21 seconds passed to
                            // showLoadingForTimeout.
                            handler20.postDelayed(timeoutRunnable, 20 * 1000);
                            tipDialog.dismiss();
                        }
                    });
                    // Every dismissal, including the ones from onPost and onCancel, clears
                    // isClearing through onDialogDismiss.
                    tipDialog.getDialog().setOnDismissListener(dialog -> {
                        onDialogDismiss(dialog);
                    });
                    tipDialog.show();
                }
            }
        } else if (v.getId() == R.id.qr_code_iv) {
            showLoadingDialog();
        } else if (v.getId() == R.id.qr_code_save_btn) {
            saveQRCode();
        }

    }


    /**
     * Stores the current text through the presenter and sends it to the device. The save button
     * and name row are disabled until onSyncTimeout re-enables them, or until the success event
     * reloads the code and onRequestQRCodeSuccess turns them back on.
     */
    private void saveQRCode() {

        if (presenter == null) {
            return;
        }
        if (qrCodeText == null || "".equals(qrCodeText)) {
            showToast(getString(R.string.string_qr_code_select_first));
            return;
        }
        saveButton.setEnabled(false);
        nameLayout.setEnabled(false);
        isSaving = true;
        presenter.saveQRCodeData(qrCodeText, qrType, category);
        WearBleManager.getInstance().getAlexaAckSender().sendNameWithCode( category, qrType, qrCodeText);
        showLoadingForTimeout(21 * 1000);
        handler20.postDelayed(timeoutRunnable, 20 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending timeouts are dropped so that onSyncTimeout cannot touch views after the activity
        // is gone.
        handler20.removeCallbacksAndMessages(null);
    }

    private Runnable timeoutRunnable = () -> onSyncTimeout();

    /**
     * Runs when no confirmation arrives within 20 seconds. It also turns off QrCodeSyncManager's
     * shared sync flag and empties its list; QRCodeSelectActivity checks that flag before it
     * starts a sync.
     */
    private void onSyncTimeout() {
        hideLoading();
        QrCodeSyncManager.getInstance().setSyncEnabled(false);
        QrCodeSyncManager.getInstance().clearQrCodes();
        // The save button comes back only if there is still text to save.
        saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText));
        nameLayout.setEnabled(true);
        showToast(getString(R.string.string_timeout));
        isClearing = false;
    }

    private void onDialogDismiss(DialogInterface dialog) {
        isClearing = false;
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        // An incoming event of this type is taken as the device's confirmation: the timeout is
        // cancelled and the code is reloaded from the presenter.
        if ("receive_jx_qr_code".equals(event.getType())) {
            isClearing = false;
            // Clears every pending runnable on handler20, which in this class is only ever
            // timeoutRunnable.
            handler20.removeCallbacksAndMessages(null);
            hideLoading();
            showToast(getString(R.string.syn_data_success));
            presenter.requestQRCode(category,qrType);
        }
    }

    @Override
    public void onRequestQRCodeFail() {
        Logger.logTagged(TAG22, "onRequestQRCodeFail");
        qrCodeText = null;
        remarkView.setText(getString(R.string.app_qr_name));
        remarkView.setTextColor(Color.parseColor("#CBCFD8"));
        qrCodeImage.setImageDrawable(null);
        saveButton.setEnabled(false);
        nameLayout.setEnabled(true);
        toolbarRight.setTextColor(Color.parseColor("#CBCFD8"));
    }

    @Override
    public void onRequestQRCodeSuccess(QRCodeData qrCodeData) {
        Logger.logTagged(TAG22, "onRequestQRCodeSuccess = " + new Gson().toJson(qrCodeData));
        qrCodeText = qrCodeData.getQrCodeText();
        remarkView.setTextColor(Color.parseColor("#000000"));
        saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText));
        nameLayout.setEnabled(true);
        Bitmap mBitmap = QRCodeEncoder.encode(qrCodeText, 400);
        mBitmap = QrCodeUtils.cropWhiteBorder(mBitmap);
        ImageLoader.getInstance(context).loadBitmapView(mBitmap, qrCodeImage);
        toolbarRight.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void onFirstSelect() {
        PermissionManager.getInstance().requestPermissions(this, new PermissionManager.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(QRCodeLocalDetailActivity.this, MyQRCaptureActivity.class);
                startActivityForResult(intent, 101);
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onSecondSelect() {
        // From TIRAMISU on, the picker opens without a storage permission. Below that it opens at
        // once if WRITE_EXTERNAL_STORAGE is held; otherwise an explanation dialog comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openImagePicker();
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
            return;
        }

        new MaterialAlertDialogBuilder(context).setTitle(getString(R.string.string_permission_write_store))
                .setMessage(getString(R.string.string_permission_write_store_des))
                .setPositiveButton(R.string.sure, (dialog2, which2) ->
                        onStoragePermissionConfirmed(dialog2, which2)
                ).create().show();
    }

    /**
     * The permission request starts only from the dialog's confirm button, and the picker opens in
     * the success callback.
     */
    private void onStoragePermissionConfirmed(DialogInterface dialog2, int which2) {
        PermissionManager.getInstance().requestPermissions(QRCodeLocalDetailActivity.this, () -> openImagePicker(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void openImagePicker() {
        @SuppressLint("IntentReset") Intent getImageIntent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        getImageIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        startActivityForResult(getImageIntent, 103);
    }


}
