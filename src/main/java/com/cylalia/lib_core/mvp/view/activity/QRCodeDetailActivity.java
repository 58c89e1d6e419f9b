/*
 * Lets the user view, replace, name, save and clear the QR code of one type on a connected
 * wearable. The presenter loads the stored code. A new code comes from the camera scanner (request
 * 101) or from a picked image (request 103), and is re-rendered as a cropped bitmap. On device
 * type 8, saving and clearing go through the electronic card calls. Otherwise they go through the
 * presenter, after which the stored code list is reloaded and pushed by QrCodeSyncManager under a
 * 20-second timeout. The shared fields qrCodeText and remark decide whether saving is enabled:
 * types other than 4 need both, type 4 needs only the code.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.contract.HealthDataPresenter6;
import app.contract.HealthView2;
import com.caltenex.ble.conn.bean.CRPElectronicCardCountInfo;
import com.caltenex.ble.conn.bean.CRPElectronicCardInfo;
import com.caltenex.ble.conn.callback.CRPElectronicCardCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.ext.QRCodeSetting;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.QrCodeSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.QRCodePresenter;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.QrCodeUtils;
import com.cylalia.lib_core.widgets.CustomViewDialog;
import com.cylalia.lib_core.widgets.SelectDialog;
import com.cylalia.lib_core.widgets.TipDialog3;

import app.device.WearBleManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qrcode.QRCodeEncoder;

/**
 * 二维码管理页面
 */
public class QRCodeDetailActivity extends BaseBluetoothDataActivity<HealthDataPresenter6>
        implements HealthView2, SelectDialog.SelectDialogListener, QrCodeSyncManager.SyncQrCodeListener {
    private static final String TAG = "QRCodeDetailActivity";
    /**
     * Shows the confirmed name, or the grey placeholder after a failed load; saveQRCode compares
     * its text with remark before uploading.
     */
    private TextView remarkEdit;
    /**
     * Confirmed name, null until a record is loaded or a non-blank name is entered in the name
     * dialog.
     */
    private String remark;
    /**
     * Decoded QR content; the image is regenerated from it and it is what gets uploaded. Null or
     * empty means there is nothing to save or clear.
     */
    private String qrCodeText;
    private ConstraintLayout nameLayout;
    private Button saveButton;
    private ImageView qrCodeImageView;
    // 类型为 4 时不需要填写名称
    private int qrType;
    /**
     * Carries the 20-second sync timeout; the sync success and failure callbacks remove it.
     */
    private Handler handler = new Handler();
    /**
     * Created on the first tap of the image and reused afterwards.
     */
    private SelectDialog dialog2;
    /**
     * Read in initSavedState. When null, saveQRCode reports the feature as unsupported and
     * onResponseQRCodeListData starts no sync; its width, height and packet size feed the upload
     * and the sync.
     */
    private QRCodeSetting qrCodeSetting;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_bg).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_detail;
    }

    @Override
    protected HealthDataPresenter6 createPresenter() {
        return new QRCodePresenter(this);
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();

        if (intent != null) {
            // Falls back to 3 when the extra is absent; if there is no intent at all, qrType keeps
            // its default of 0.
            qrType = intent.getIntExtra("type", 3);
        }

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg));
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(getString(R.string.string_qr_code_clear));
        qrCodeImageView = findViewById(R.id.qr_code_iv);
        remarkEdit = findViewById(R.id.qr_code_remark_edt);
        nameLayout = findViewById(R.id.layout_name);
        saveButton = findViewById(R.id.qr_code_save_btn);
        findViewById(R.id.qr_code_iv).setOnClickListener(this);
        saveButton.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        toolbarRight.setOnClickListener(this);
        // Registers this activity to receive onSynQRCodeSuccess and onSynQRCodeFail from the
        // shared sync manager.
        QrCodeSyncManager.getInstance().setOnSynDataListener(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        if (qrType == 4) {
            nameLayout.setVisibility(View.GONE);
        }
        disableFileUriExposure();
        qrCodeSetting = UserOperationManager.get().getQRCodeSetting();
        if (presenter != null) {
            // Loads the stored code for this type; the result arrives in onRequestQRCodeSuccess or
            // onRequestQRCodeFail.
            presenter.requestQRCode(qrType);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.logTagged(TAG, "onActivityResult = " + requestCode + ", " + resultCode);

        // Request 103 comes from openImagePicker; only a RESULT_OK result that carries a Uri is
        // decoded.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                parseQRCodeFromImage(uri);
            }
        } else if (requestCode == 101) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    showToast(getString(R.string.string_qr_code_parse_error));
                    return;
                }
                if (bundle.getInt("RESULT_TYPE") == 1) {
                    String value = bundle.getString("RESULT_STRING");
                    qrCodeText = value;
                    // The scanned text is re-encoded at size 400 and its white border cropped, so
                    // the preview shows exactly the content that will be saved.
                    Bitmap bitmap = QRCodeEncoder.createQRCode(value, 400);
                    bitmap = QrCodeUtils.cropWhiteBorder(bitmap);
                    ImageLoader.getInstance(context).loadBitmapView(bitmap, qrCodeImageView);

                    // For types other than 4, the save button also needs a name. For type 4 the
                    // new code alone enables it.
                    if (qrType != 4) {
                        saveButton.setEnabled(!TextUtils.isEmpty(remark));
                    } else {
                        saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText));
                    }
                } else if (bundle.getInt("RESULT_TYPE") == 0) {
                    showToast(getString(R.string.string_qr_code_parse_error));
                }
            } else {
                showToast(getString(R.string.string_qr_code_parse_error));
                Logger.logTagged(TAG, "parse error");
            }
        }
    }

    /**
     * 从文件解析二维码
     */
    private void parseQRCodeFromImage(Uri uri) {
        ContentResolver resolver = getContentResolver();
        try {
            // A Uri that cannot be read throws IOException, which the catch below turns into the
            // same parse-error toast.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
            if (bitmap != null) {
                // A null result means no QR code was found in the picture.
                String parseStr = QrCodeUtils.decodeQrCode(bitmap);
                if (parseStr == null) {
                    showToast(getString(R.string.string_qr_code_parse_error));
                    Logger.logTagged(TAG, "parse error");
                    return;
                }
                Logger.logTagged(TAG, "parse = " + parseStr);
                qrCodeText = parseStr;
                Bitmap codeBitmap = QRCodeEncoder.createQRCode(parseStr, 400);
                codeBitmap = QrCodeUtils.cropWhiteBorder(codeBitmap);
                ImageLoader.getInstance(context).loadBitmapView(codeBitmap, qrCodeImageView);

                // Same enabling rule as the scanner path: the code alone is enough only for type
                // 4.
                if (qrType != 4) {
                    saveButton.setEnabled(!TextUtils.isEmpty(remark));
                } else {
                    saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText));
                }
            } else {
                Logger.logTagged(TAG, "parse error");
                showToast(getString(R.string.string_qr_code_parse_error));
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logTagged(TAG, "parse error");
            showToast(getString(R.string.string_qr_code_parse_error));
        }
    }

    @Override
    public void onRequestQRCodeFail() {
        Logger.logTagged(TAG, "onRequestQRCodeFail");
        qrCodeText = null;
        remark = null;
        // The placeholder name is shown in grey while remark stays null, so saveQRCode rejects the
        // placeholder text as a name.
        remarkEdit.setText(getString(R.string.app_qr_name));
        remarkEdit.setTextColor(Color.parseColor("#CBCFD8"));
        qrCodeImageView.setImageDrawable(null);
        saveButton.setEnabled(false);
        nameLayout.setEnabled(true);
        // Grey marks the clear action as having nothing to act on; onClick also returns early
        // because qrCodeText is null.
        toolbarRight.setTextColor(Color.parseColor("#CBCFD8"));
    }

    @Override
    public void onRequestQRCodeSuccess(QRCodeData data) {
        Logger.logTagged(TAG, "onRequestQRCodeSuccess = " + new Gson().toJson(data));
        qrCodeText = data.getQrCodeText();
        remark = data.getRemark();
        remarkEdit.setText(remark);
        remarkEdit.setTextColor(Color.parseColor("#000000"));

        if (qrType != 4) {
            // Types other than 4 need both a code and a name before saving; type 4 needs the code
            // only.
            saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText) && !TextUtils.isEmpty(remark));
        } else {
            saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText));
        }
        nameLayout.setEnabled(true);
        Bitmap bitmap = QRCodeEncoder.createQRCode(qrCodeText, 400);
        bitmap = QrCodeUtils.cropWhiteBorder(bitmap);
        ImageLoader.getInstance(this.context).loadBitmapView(bitmap, qrCodeImageView);
        // Black marks the clear action as available now that a code exists.
        toolbarRight.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void onResponseQRCodeFail() {
        super.onResponseQRCodeFail();
        showToast(getString(R.string.string_qr_code_save_fail_hint));
    }

    @Override
    public void onClearQRCodeDataFail() {
        showToast(getString(R.string.string_qr_code_clear_fail));
    }

    @Override
    public void onClearQRCodeDataSuccess() {
        // Reloading the synced codes (category -1; wallet and contact codes keep their own) leads to
        // onResponseQRCodeListData or onResponseQRCodeEmptyData, which push each of them to the device.
        presenter.requestQRCodeData(-1);
    }

    @Override
    public void onResponseQRCodeSuccess(QRCodeData data) {
        super.onResponseQRCodeSuccess(data);
        // After an upload, the stored list is reloaded so every code is pushed to the device
        // again, the same path as after a clear.
        presenter.requestQRCodeData(-1);
    }

    @Override
    public void onResponseQRCodeListData(final List list) {
        QRCodeSetting setting = this.qrCodeSetting;
        if (setting != null) {
            // Packet size comes from the device setting, with 165 used when it reports 0; for
            // example 0 gives 165 and 244 stays 244.
            int packetSize = setting.getMaxPacketSize() == 0 ? 165 : setting.getMaxPacketSize();
            // The timeout is armed before syncing starts. onSynQRCodeSuccess and onSynQRCodeFail
            // remove it; otherwise onSyncTimeout runs after 20 s.
            handler.postDelayed(runnable, 20 * 1000);
            QrCodeSyncManager.getInstance().setSyncEnabled(true);
            // The manager is enabled, emptied and refilled with the new list before syncQrCode
            // starts sending.
            QrCodeSyncManager.getInstance().clearQrCodes();
            QrCodeSyncManager.getInstance().setQrCodes(list);
            QrCodeSyncManager.getInstance().prepareEmptyQrCode();
            if (list != null && list.size() > 0) {
                QrCodeSyncManager.getInstance().syncQrCode(packetSize);
            } else {
                // An empty list finishes at once through the success path, which also cancels the
                // timer and reloads the shown code.
                onSynQRCodeSuccess();
            }
        }
    }

    @Override
    public void onResponseQRCodeEmptyData() {
        Logger.logTagged(TAG, "onResponseQRCodeEmptyData");
        // Same sequence as the list path, but with an empty list, so it completes immediately.
        handler.postDelayed(runnable, 20 * 1000);
        QrCodeSyncManager.getInstance().setSyncEnabled(true);
        QrCodeSyncManager.getInstance().clearQrCodes();
        QrCodeSyncManager.getInstance().setQrCodes(new ArrayList<QRCodeData>());
        QrCodeSyncManager.getInstance().prepareEmptyQrCode();
        onSynQRCodeSuccess();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.toolbar_right) {
            // With no code loaded, there is nothing to clear and no dialog is shown.
            if (qrCodeText == null || "".equals(qrCodeText)) {
                return;
            }
            final TipDialog3 dialog = new TipDialog3(this).build().setTitle(getString(R.string.app_qr_hint)).hideDescription().setPostText(getString(R.string.string_qr_code_clear));
            dialog.setListener(new TipDialog3.TipListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onPost() {
                    // Shows a loading view with a 30-second timeout while the device or the
                    // presenter handles the delete.
                    showLoadingForTimeout(30*1000);
                    // 设备类型 8 通过电子卡接口删除
                    if (WearBleManager.getInstance().getDeviceType() == 8) {
                        WearBleManager.getInstance().getCrpConnectionHolder().deleteElectronicCard(qrType, new CRPElectronicCardCallback() {
                            @Override
                            public void onElectronicCard(CRPElectronicCardInfo crpElectronicCardInfo) {
                                hideLoading();
                                // A null card info from the delete callback is treated as success:
                                // the local record is cleared and the remaining list is reloaded.
                                // A non-null info is reported as a failure.
                                if (crpElectronicCardInfo == null) {
                                    presenter.clearQRCodeData(qrType);
                                    presenter.requestQRCodeData(-1);
                                } else {
                                    showToast(getString(R.string.string_qr_code_clear_fail));
                                }
                            }
                        });
                    } else {
                        // Other device types clear through the presenter; the outcome arrives in
                        // onClearQRCodeDataSuccess or onClearQRCodeDataFail.
                        presenter.clearQRCode(qrType);
                    }

                    // The dialog closes as soon as the clear starts, not when it finishes.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (id == R.id.qr_code_iv) {
            showMenuDialog();
        } else if (id == R.id.qr_code_save_btn) {
            saveQRCode();
        } else if (id == R.id.layout_name) {
            final CustomViewDialog dialog = new CustomViewDialog(context);
            dialog.inflateView(R.layout.view_options_edit_center_dialog, new CustomViewDialog.OnViewListener() {
                @Override
                public void onView(View view) {
                    final AppCompatEditText text = (AppCompatEditText) view.findViewById(R.id.et_input);
                    // Names are limited to 20 characters.
                    text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    text.setHint(getString(R.string.app_input_qr_name));
                    final TextView posView = view.findViewById(R.id.tv_pos);
                    TextView title = view.findViewById(R.id.tv_title);
                    title.setText(getString(R.string.app_qr_name));
                    text.addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                                        // The confirm view is enabled only while the input
                                                        // is non-empty.
                                                        posView.setEnabled(charSequence.length() > 0);
                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable editable) {

                                                    }
                                                }
                    );
                    posView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The input is trimmed. A blank name leaves remark unchanged, but the
                            // dialog still closes.
                            String name = text.getText().toString().trim();
                            if (!TextUtils.isEmpty(name)) {
                                remark = name;
                                remarkEdit.setText(remark);
                                remarkEdit.setTextColor(Color.parseColor("#000000"));
                                if (qrType != 4) {
                                    saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText) && !TextUtils.isEmpty(remark));
                                } else {
                                    saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText));
                                }

                            }
                            dialog.dismiss();
                        }
                    });
                    // Tapping the dialog's root view closes it without saving.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            // The window animation is set before the dialog is shown.
            dialog.getDialog().getWindow().setWindowAnimations(R.style.Dialog_Anim);
            dialog.show();
        }
    }

    private void saveQRCode() {
        if (presenter == null)
            return;

        // The device setting must list at least one supported type, or saving is refused.
        if (qrCodeSetting == null || qrCodeSetting.getList() == null || qrCodeSetting.getList().size() == 0) {
            showToast(getString(R.string.string_qr_code_not_supported));
            return;
        }

        String text = remarkEdit.getText().toString();
        // For types other than 4, the shown text must equal the confirmed remark. After a failed
        // load the placeholder is shown while remark is null, so that case ends at the name-first
        // toast.
        if (qrType != 4) {
            if ("".equals(text)) {
                showToast(getString(R.string.string_qr_code_name_first));
                return;
            } else if (remark == null || !remark.equals(text)) {
                showToast(getString(R.string.string_qr_code_name_first));
                return;
            }
        }
        // Position of qrType in the supported list, sent as the device-side type; -1 if it is
        // absent. For example, with a list of [3, 4, 6] and qrType 4, the result is 1.
        int qrCodeType = qrCodeSetting.getList().indexOf(qrType);

        if (qrCodeText == null || "".equals(qrCodeText)) {
            showToast(getString(R.string.string_qr_code_select_first));
            return;
        }

        // Shows a loading view with a 30-second timeout for the upload.
        showLoadingForTimeout(30*1000);
        // Saving and renaming stay disabled until a sync succeeds, fails or times out, or the
        // device rejects the code size; each of those restores the button state.
        saveButton.setEnabled(false);
        nameLayout.setEnabled(false);
        // 设备类型 8 通过电子卡接口保存
        if (WearBleManager.getInstance().getDeviceType() == 8) {
            // For device type 8, the card count info is queried first; its byte limit and saved
            // ids drive uploadElectronicCard.
            WearBleManager.getInstance().getCrpConnectionHolder().queryElectronicCardCount(info -> uploadElectronicCard(text, qrCodeType, info));
        } else {
            // Other devices upload through the presenter; success continues in
            // onResponseQRCodeSuccess with a full list sync.
            presenter.uploadQrCode(qrCodeText, qrType, qrCodeType, qrCodeSetting.getWidth(), qrCodeSetting.getHeight(), text);
        }
    }


    private void uploadElectronicCard(String text, int qrCodeType, CRPElectronicCardCountInfo info) {
        // The content's byte length in the platform default charset is checked against the device
        // limit. For example, with a limit of 200, a 230-byte URL is refused here and the controls
        // are re-enabled.
        int maxLimit = info.getUrlBytesLimit();
        int urlLength = qrCodeText.getBytes().length;
        List<Integer> cardIdList = info.getSavedIdList();
        if (urlLength <= maxLimit) {
            // The card is keyed by qrType and carries both the name and the content.
            CRPElectronicCardInfo cardInfo = new CRPElectronicCardInfo(qrType, text, qrCodeText);
            WearBleManager.getInstance().getCrpConnectionHolder().sendElectronicCard(cardInfo, new CRPElectronicCardCallback() {
                @Override
                public void onElectronicCard(CRPElectronicCardInfo crpElectronicCardInfo) {
                    onElectronicCardAdded(cardIdList, qrCodeType, text, crpElectronicCardInfo);
                }
            });
        } else {
            hideLoading();
            saveButton.setEnabled(true);
            nameLayout.setEnabled(true);
            showToast(getString(R.string.string_qr_code_save_fail_hint));
        }
    }

    private void onElectronicCardAdded(List<Integer> cardIdList, int qrCodeType, String text, CRPElectronicCardInfo crpElectronicCardInfo) {
        // The code acts only when the device echoes back the same URL; otherwise nothing further
        // happens in this method.
        if (qrCodeText.equals(crpElectronicCardInfo.getUrl())) {
            // The saved id list gains qrType without duplicates and is sorted ascending before the
            // full list is sent. For example, [5, 2] with qrType 3 becomes [2, 3, 5].
            if (!cardIdList.contains(qrType)) {
                cardIdList.add(qrType);
            }
            Collections.sort(cardIdList);
            WearBleManager.getInstance().getCrpConnectionHolder().getBleConnection().sendElectronicCardList(cardIdList);
            // 保存电子卡数据
            presenter.saveQRCodeData(qrCodeText, qrType, qrCodeType, text);
            hideLoading();
            showToast(getString(R.string.syn_data_success));
            toolbarRight.setTextColor(Color.parseColor("#000000"));
        }
    }

    private void showMenuDialog() {
        // The single dialog instance is dismissed and shown again, so repeated taps do not stack
        // copies.
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
        if (dialog2 == null) {
            dialog2 = new SelectDialog(this, this);
        }
        dialog2.show();
    }

    @Override
    public void onFirstSelect() {
        // The scanner opens only after camera permission is granted; its result returns under
        // request 101.
        PermissionManager.getInstance().requestPermissions(QRCodeDetailActivity.this, new PermissionManager.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(QRCodeDetailActivity.this, MyQRCaptureActivity.class);
                startActivityForResult(intent, 101);
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onSecondSelect() {
        // On API 33 and later the picker opens without a storage permission. Earlier versions need
        // write-external-storage, and the reason is explained in a dialog before the system
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openImagePicker();
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                new MaterialAlertDialogBuilder(context)
                        .setTitle(getString(R.string.string_permission_write_store))
                        .setMessage(getString(R.string.string_permission_write_store_des))
                        .setPositiveButton(R.string.sure, (dialog1, which12) -> PermissionManager.getInstance().requestPermissions(QRCodeDetailActivity.this, () -> openImagePicker(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        .create().show();
            }
        }
    }

    public static void start(Context context, int qrType) {
        // Navigation is delegated to AppRouter together with the type.
        AppRouter.getInstance().startQRCodeDetailActivity(context, qrType);
    }

    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The broad image type is narrowed to JPEG and PNG through EXTRA_MIME_TYPES; the result
        // returns under request 103.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        startActivityForResult(intent, 103);
    }

    private void disableFileUriExposure() {
        // Replaces the process-wide StrictMode VM policy with one built from a fresh builder.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    /**
     * Runs onSyncTimeout when neither sync callback has removed it within 20 s.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            onSyncTimeout();
        }
    };

    /**
     * 超时
     */
    private void onSyncTimeout() {
        // Stops and empties the sync manager, then restores the save and name controls with the
        // same rules as the sync callbacks.
        QrCodeSyncManager.getInstance().setSyncEnabled(false);
        QrCodeSyncManager.getInstance().clearQrCodes();

        if (qrType != 4) {
            saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText) && !TextUtils.isEmpty(remark));
        } else {
            saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText));
        }
        nameLayout.setEnabled(true);
        showToast(getString(R.string.string_timeout));
    }

    /**
     * 同步二维码失败
     */
    @Override
    public void onSynQRCodeFail() {
        // On failure the manager is stopped and emptied, the controls are restored and the pending
        // timeout is cancelled.
        hideLoading();
        QrCodeSyncManager.getInstance().setSyncEnabled(false);
        QrCodeSyncManager.getInstance().clearQrCodes();

        if (qrType != 4) {
            saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText) && !TextUtils.isEmpty(remark));
        } else {
            saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText));
        }
        nameLayout.setEnabled(true);
        showToast(getString(R.string.syn_data_fail));
        handler.removeCallbacks(runnable);
    }

    /**
     * 同步二维码成功
     */
    @Override
    public void onSynQRCodeSuccess() {
        hideLoading();
        // The manager is stopped and emptied so the next save starts from a fresh queue.
        QrCodeSyncManager.getInstance().setSyncEnabled(false);
        QrCodeSyncManager.getInstance().clearQrCodes();

        if (qrType != 4) {
            saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText) && !TextUtils.isEmpty(remark));
        } else {
            saveButton.setEnabled(!TextUtils.isEmpty(qrCodeText));
        }
        nameLayout.setEnabled(true);
        showToast(getString(R.string.syn_data_success));
        handler.removeCallbacks(runnable);
        // Reloads the stored code so the page shows what was just synced.
        if (presenter != null) {
            presenter.requestQRCode(qrType);
        }
    }
}
