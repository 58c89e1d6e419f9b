/*
 * Lets the user view, replace, clear and save the QR code of the kind given by the type extra.
 * initData picks the title from the type and asks the presenter for the stored code;
 * onRequestQRCodeSuccess fills qrText, the remark and a 400×400 rendered image. A new code comes
 * either from the scanner screen (request 101) or from a picked image decoded by QRCodeParser
 * (request 103). Both paths end in onActivityResult replacing qrText and the image. saveQrCode
 * checks the setting, remark and text before handing them to the presenter, whose callbacks toast
 * or finish.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dao.QRCodeData;
import com.lanremex.WearPro.bean.ext.QRCodeSetting;
import com.lanremex.WearPro.manager.AppDataManager;
import com.lanremex.WearPro.manager.PermissionManager;
import com.lanremex.WearPro.module.contract.QRCodeDetailView;
import com.lanremex.WearPro.module.contract.QRCodeContract;
import com.lanremex.WearPro.module.presenter.QRCodePresenter;
import com.lanremex.WearPro.util.ImageLoader;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.QRCodeParser;
import com.lanremex.WearPro.widgets.MyCaptureActivity;
import com.lanremex.WearPro.widgets.AvatarPickDialog;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class QRCodeDetailActivity extends BaseBluetoothDataActivity<QRCodeDetailView> implements QRCodeContract, AvatarPickDialog.AvatarPickListener {

    private static final String TAG = QRCodeDetailActivity.class.getName();

    /**
     * Device QR settings from AppDataManager: the list of supported types plus the width and
     * height sent on save; null or an empty list makes saving refuse.
     */
    private QRCodeSetting qrSetting;

    /**
     * 二维码展示
     */
    private ImageView qrImageView;

    /**
     * Holds the code's name; saving needs it non-empty.
     */
    private TextView remarkEdit;

    /**
     * 二维码类型
     */
    private int qrType;

    /**
     * 二维码数据
     */
    private String qrText;

    /**
     * 二维码来源选择弹窗
     */
    private AvatarPickDialog qrDialog;

    /**
     * type selects which code this screen edits; initData maps it to the title.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, QRCodeDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 3, which falls into the 'other' title.
            qrType = intent.getIntExtra("type", 3);
        }
        qrImageView = findViewById(R.id.qr_code_iv);
        remarkEdit = findViewById(R.id.qr_code_remark_edt);
        findViewById(R.id.clear_qr_btn).setOnClickListener(this);
        findViewById(R.id.change_qr_btn).setOnClickListener(this);
        findViewById(R.id.qr_code_save_btn).setOnClickListener(this);
    }

    @Override
    protected QRCodeDetailView createPresenter() {
        return new QRCodePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The generic title is replaced just below; every type outside 0–2 gets the 'other' title.
        setTitleText(getString(R.string.string_qr_code));
        switch (qrType) {
            case 0:
                setTitleText(getString(R.string.string_qr_code_wechat));
                break;
            case 1:
                setTitleText(getString(R.string.string_qr_code_alipay));
                break;
            case 2:
                setTitleText(getString(R.string.string_qr_code_qq));
                break;
            default:
                setTitleText(getString(R.string.string_qr_code_other));
                break;
        }
        disableFileUriExposure();
        qrSetting = AppDataManager.getInstance().getQrCodeSetting();
        // onRequestQRCodeSuccess and onRequestQRCodeFail are the contract callbacks for this
        // request.
        if (presenter != null) {
            ((QRCodeDetailView) presenter).requestQrCode(qrType);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.change_qr_btn) {
            //更换二维码
            showQrDialog();
        } else if (id == R.id.clear_qr_btn) {
            // A clear is requested only when a code is loaded; null or empty qrText means there is
            // nothing to clear.
            if (qrText != null && !"".equals(qrText)) {
                ((QRCodeDetailView) presenter).clearQrCode(qrType);
            }
        } else if (id == R.id.qr_code_save_btn) {
            saveQrCode();
        }
    }

    @Override
    public void onClearSuccess() {
        showToast(getString(R.string.string_qr_code_clear_success));
        // Emptying qrText makes the clear button do nothing and makes saveQrCode refuse until a
        // new code is chosen.
        qrText = "";
        remarkEdit.setText("");
        qrImageView.setImageResource(R.mipmap.ic_qr_code_default);
    }

    @Override
    public void onClearFail() {
        showToast(getString(R.string.string_qr_code_clear_fail));
    }

    @Override
    public void onSaveSuccess(QRCodeData qrCodeData) {
        super.onSaveSuccess(qrCodeData);
        // A successful save closes the screen after the base class has handled the result.
        finish();
    }

    @Override
    public void onSaveFail() {
        super.onSaveFail();
        // Base handling runs first, then the save-fail hint is shown.
        showToast(getString(R.string.string_qr_code_save_fail_hint));
    }

    @Override
    public void onRequestQRCodeSuccess(QRCodeData qrCodeData) {
        Logger.debug(TAG, "onRequestQRCodeSuccess = " + new Gson().toJson(qrCodeData));
        // The returned text is rendered into a fresh 400×400 bitmap, not loaded as a stored image.
        qrText = qrCodeData.getQrCodeText();
        remarkEdit.setText(qrCodeData.getRemark());
        Bitmap bitmap = CodeUtils.createImage(qrText, 400, 400, null);
        ImageLoader.with(context).displayBitmap(bitmap, qrImageView);
    }

    @Override
    public void onRequestQRCodeFail() {
        Logger.debug(TAG, "onRequestQRCodeFail");
    }

    private void saveQrCode() {
        if (presenter != null) {
            // Checks run in order: device QR setting present and non-empty, remark non-empty, then
            // a loaded code. The first failure shows its toast and stops the save.
            if (qrSetting == null || qrSetting.getList() == null || qrSetting.getList().size() == 0) {
                showToast(getString(R.string.string_qr_code_not_supported));
                return;
            }
            String remark = remarkEdit.getText().toString();
            if ("".equals(remark)) {
                showToast(getString(R.string.string_qr_code_name_first));
                return;
            }
            // Position of this type in the device's supported list, sent together with text, type,
            // width, height and remark.
            int local = qrSetting.getList().indexOf(qrType);
            if (qrText == null || "".equals(qrText)) {
                showToast(getString(R.string.string_qr_code_select_first));
                return;
            }
            ((QRCodeDetailView) presenter).saveQrCode(qrText, qrType, local, qrSetting.getWidth(), qrSetting.getHeight(), remark);
        }
    }

    private void showQrDialog() {
        // One dialog instance is reused; a visible one is dismissed first, so show() opens it
        // again.
        if (qrDialog != null && qrDialog.isShowing()) {
            qrDialog.dismiss();
        }
        if (qrDialog == null) {
            qrDialog = new AvatarPickDialog(this, this);
        }
        qrDialog.show();
    }

    @Override
    public void requestPickImage() {
        // The picker starts from PermissionManager's callback for camera and storage permissions;
        // request code 103 routes the result to parseImageUri.
        PermissionManager.getInstance().requestPermissions(this, () -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From API 19 the picker is limited to JPEG and PNG; older versions accept any
                // image type.
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
            }
            startActivityForResult(intent, 103);
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void requestScanPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean for the combined request. True only when both
        // permissions are granted, which opens the scanner under request code 101; false shows the
        // open-permission toast.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(QRCodeDetailActivity.this, MyCaptureActivity.class);
                            startActivityForResult(intent, 101);
                        } else {
                            //拒绝
                            QRCodeDetailActivity.this.showToast(QRCodeDetailActivity.this.getString(R.string.string_please_open_the_permission));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "onActivityResult = " + requestCode + ", " + resultCode);
        // Only RESULT_OK results are handled; a cancelled pick or scan changes nothing.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                parseImageUri(uri);
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras == null) {
                    showToast(getString(R.string.string_qr_code_parse_error));
                    Logger.debug(TAG, "parse error");
                    return;
                }
                // A success type with non-empty text replaces qrText and the image, a failed type
                // shows a toast, and any other type is ignored; the remark is left unchanged.
                if (extras.getInt(CodeUtils.RESULT_TYPE) ==
                        CodeUtils.RESULT_SUCCESS) {
                    String result = extras.getString(CodeUtils.RESULT_STRING);
                    Logger.debug(TAG, "parse = " + result);
                    if (TextUtils.isEmpty(result)) {
                        showToast(getString(R.string.string_qr_code_parse_error));
                        Logger.debug(TAG, "parse error");
                    } else {
                        qrText = result;
                        // Same 400×400 rendering as for codes loaded through the presenter.
                        Bitmap bitmap = CodeUtils.createImage(result, 400, 400, null);
                        ImageLoader.with(context).displayBitmap(bitmap, qrImageView);
                    }

                } else if (extras.getInt(CodeUtils.RESULT_TYPE) ==
                        CodeUtils.RESULT_FAILED) {
                    showToast(getString(R.string.string_qr_code_parse_error));
                    Logger.debug(TAG, "parse error");
                }
            } else {
                showToast(getString(R.string.string_qr_code_parse_error));
                Logger.debug(TAG, "parse error");
            }
        }
    }

    private void disableFileUriExposure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * Decodes the picked image via MediaStore and runs QRCodeParser on it. A null bitmap, a null
     * parse result or an IOException all end in the parse-error toast. Only a successful parse
     * replaces qrText and the shown image.
     */
    private void parseImageUri(Uri uri) {
        ContentResolver resolver = getContentResolver();
        Bitmap testBitmap;
        try {
            testBitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
            if (testBitmap != null) {
                String parse = QRCodeParser.parse(testBitmap);
                if (parse == null) {
                    showToast(getString(R.string.string_qr_code_parse_error));
                    Logger.debug(TAG, "parse error");
                } else {
                    Logger.debug(TAG, "parse = " + parse);
                    qrText = parse;
                    Bitmap bitmap = CodeUtils.createImage(parse, 400, 400, null);
                    ImageLoader.with(context).displayBitmap(bitmap, qrImageView);
                }
            } else {
                Logger.debug(TAG, "parse error");
                showToast(getString(R.string.string_qr_code_parse_error));
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.debug(TAG, "parse error");
            showToast(getString(R.string.string_qr_code_parse_error));
        }
    }
}
