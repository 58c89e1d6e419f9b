/*
 * Shows the signed-in user's profile (name, sex, birth date, height, weight and avatar), lets the
 * user edit it, and saves it to the server and then to a connected wearable. refreshUserInfoViews
 * copies values from UserOperationManager into working fields and labels. Pickers and dialogs
 * change those fields, and saveUserInfo writes them into the ServerUserInfo and calls the
 * presenter. The presenter's success callback pushes the values to the device and finishes the
 * activity. Height is held in centimetres and weight in kilograms; the metric/imperial preference
 * changes only labels and picker wheels. An avatar comes from the camera or the photo picker, is
 * cropped by uCrop into a fixed file, and that file's path is uploaded on save.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.bigkoo.pickerview.listener.CustomListener;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.PedometerCommands;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.presenter.BluetoothPresenter;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.ThemeConfig;
import com.cylalia.lib_core.widgets.CustomViewDialog;
import com.cylalia.lib_core.widgets.SelectDialog;
import com.yalantis.ucrop.UCrop;

import app.contract.DataPresenter2;
import app.contract.DataResultView;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.device.WearBleManager;
import org.greenrobot.eventbus.EventBus;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

/**
 * Acts as the click listener for every profile row, as the SelectDialog listener for the avatar
 * source choice (camera or gallery), and as the DataResultView that receives the presenter's
 * server results.
 */
public class UserInfoActivity extends BaseBluetoothDataActivity<DataPresenter2> implements SelectDialog.SelectDialogListener, DataResultView {

    /**
     * Loaded from the "metric" user preference in initSavedState before any label is drawn. It
     * chooses between the metric and imperial label formats and the matching height and weight
     * pickers.
     */
    private boolean useMetricUnits = true;

    private TextView nameText;
    private TextView uidText;
    private TextView sexText;
    private TextView birthText;
    private TextView heightText;
    private TextView weightText;
    private ImageView iconView;
    private TextView saveView;

    /**
     * Built lazily on first open and reused after that. It holds the metric picker or the imperial
     * picker, depending on useMetricUnits when it was built, and its initial selection is computed
     * only at build time.
     */
    private OptionsPickerView heightPicker;

    /**
     * Same lazy build-once pattern as heightPicker: the kilogram picker or the pound picker,
     * depending on useMetricUnits.
     */
    private OptionsPickerView weightPicker;

    /**
     * Built on first open. Its initial date is taken from birthDate at that moment only.
     */
    private TimePickerView birthPicker;

    /**
     * Birth date as "yyyy-MM-dd". refreshUserInfoViews and onBirthDateSelected set it;
     * saveUserInfo, showBirthPicker and the device push split it on "-", so year, month and day
     * must stay in that order.
     */
    private String birthDate;

    /**
     * Working copies of the profile. The pickers and dialogs change these, not
     * UserOperationManager, and only saveUserInfo and the device push read them back. A refresh
     * overwrites unsaved edits.
     */
    private boolean isMale;
    /**
     * Whole years taken from the calendar-year difference only, ignoring month and day. It is sent
     * only to the wearable.
     */
    private int age;
    private int heightCm;
    private float weightKg;
    /**
     * Read from the "step_goal" preference (default 5000). It is only forwarded to the wearable
     * and is never edited here.
     */
    private int stepGoal;
    /**
     * Absolute path of the cropped avatar file. It is cleared whenever the avatar row is tapped
     * and set after a successful crop.
     */
    private String headImagePath;

    private SelectDialog avatarDialog;

    /**
     * Sliding window of the last five toolbar tap times, used by onToolbarClick. It is created
     * lazily and reset to null after a trigger.
     */
    private long[] mHits;

    /**
     * Unit labels on the picker wheels are right-padded with spaces up to this many characters, so
     * short and long unit strings take similar width. A 2-character unit gets 3 spaces; a unit of
     * 5 or more characters is left unchanged.
     */
    private int unitPaddingLength = 5;

    /**
     * Camera output target. It gets a new timestamped file name each time the avatar row is
     * tapped.
     */
    private Uri imageUri;
    /**
     * Crop output target: always the file corp.png in a "corp" pictures folder, overwritten by
     * every crop. Its path becomes headImagePath.
     */
    private Uri imageUri2;

    /**
     * Set to true only when a crop returns RESULT_OK. saveUserInfo checks it so that an existing
     * avatar is not re-uploaded when the user never cropped a new one.
     */
    private boolean headImageChanged;

    /**
     * Registered as a field initializer so the registration happens before the activity starts, as
     * the Activity Result API requires. The contract passes a null Uri when the user cancels, and
     * onPhotoPicked ignores that case.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            (uri) -> onPhotoPicked(uri)
    );

    /**
     * Does nothing unless both URIs are non-null. Otherwise it opens uCrop with a square 1:1 frame
     * capped at 200x200 px, saved as PNG, with the grid and bottom controls hidden. The result
     * comes back in onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri source, Uri dest) {
        if (source != null && dest != null) {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                showToast(getString(R.string.no_external_storage));
            }

            UCrop.Options options = new UCrop.Options();
            options.setShowCropGrid(false);
            options.setHideBottomControls(true);
            options.setCropFrameStrokeWidth(10);
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
            final UCrop uCrop = UCrop.of(source, dest)
                    .withAspectRatio(1,1)
                    .withMaxResultSize(200, 200);

            UCrop withOptions = uCrop.withOptions(options);
            withOptions.start(this);
        }
    }

    /**
     * Must run before the avatar dialog so that openCamera and the crop step have their target
     * URIs. The camera URI is made unique by the current time in milliseconds; the crop URI is a
     * plain file URI to the fixed corp.png.
     */
    private void prepareImageUris() {
        String fileName = System.currentTimeMillis() + ".png";
        this.imageUri = FileUtils.createImageUri(this.context, fileName);
        File outImageFile = new File(FileUtils.getExternalDir(this.context, Environment.DIRECTORY_PICTURES, "corp"), "corp.png");
        this.imageUri2 = Uri.fromFile(outImageFile);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Reloads every profile value from UserOperationManager, discarding any unsaved edits in the
     * working fields. It runs at start-up and whenever the presenter reports new or changed user
     * info.
     */
    private void refreshUserInfoViews() {
        this.nameText.setText(UserOperationManager.get().getName());
        this.uidText.setText(UserOperationManager.get().getUid() + "");
        // A stored gender of 1 means male. saveUserInfo writes 1 or 0 back with the same meaning.
        this.isMale = UserOperationManager.get().getGander() == 1;
        this.heightCm = UserOperationManager.get().getHeight();
        this.weightKg = UserOperationManager.get().getWeight();
        // DateUtils.getYear is given epoch seconds, hence the division of the millisecond clock by
        // 1000.
        int currentYear = DateUtils.getYear(System.currentTimeMillis() / 1000);
        // The year is the text before the first "-" of the birth string. A birth string with no
        // leading number makes parseInt throw.
        int birthYear = Integer.parseInt(UserOperationManager.get().getBirth().split("-")[0]);
        this.birthDate = UserOperationManager.get().getBirth();
        // A birth year equal to or after the current year gives age 0 rather than a negative age.
        this.age = currentYear > birthYear ? (currentYear - birthYear) : 0;
        this.stepGoal = (int) SPUtils.getUserPreference(this.context, "step_goal", 5000);
        this.sexText.setText(getString(this.isMale ? R.string.male : R.string.Female));
        if (useMetricUnits) {
            this.heightText.setText(heightCm + getString(R.string.string_sport_stride_unit));
        } else {
            // Feet are rounded to the nearest whole number, so the remainder can be negative. If
            // cmToFeet returns 5.6, feet becomes 6, the remainder below is negative, and inches
            // falls to 0. If it returns 5.4, feet is 5 and the positive remainder is converted and
            // rounded to inches.
            int feet = Math.round(AppUtils.cmToFeet(this.heightCm));
            float inchesLeft = this.heightCm - AppUtils.feetToCm(feet);
            int inches = inchesLeft > 0.0f ? Math.round(AppUtils.cmToInch(inchesLeft)) : 0;
            // Rounding the remainder can yield 12, which would read like an extra foot, so inches
            // are capped at 11 to stay in the 0–11 range used by the imperial wheel.
            if (inches >= 12) {
                inches = 11;
            }
            this.heightText.setText(feet + "'" + inches + "''");
        }
        if (useMetricUnits) {
            // Weight is always stored in kilograms. For imperial display it is converted to pounds
            // and then rounded to one decimal.
            this.weightText.setText(AppUtils.roundToOneDecimal(this.weightKg) + getString(R.string.app_weight_unit));
        } else {
            this.weightText.setText(AppUtils.roundToOneDecimal(AppUtils.kgToLb(this.weightKg)) + getString(R.string.app_weight_unit2));
        }
        // Converts the stored "yyyy-MM-dd" text into the app's localized display format from
        // R.string.app_date_format.
        this.birthText.setText(DateUtils.convertDateFormat(birthDate, getString(R.string.app_date_format)));
    }

    /**
     * Callback of birthPicker, fired by returnData when the confirm button is pressed. The picked
     * Date is turned into epoch seconds and formatted back into the "yyyy-MM-dd" storage format
     * before the label is refreshed.
     */
    private void onBirthDateSelected(Date date, View v) {
        this.birthDate = DateUtils.formatSeconds(date.getTime() / 1000, "yyyy-MM-dd");
        this.birthText.setText(DateUtils.convertDateFormat(birthDate, getString(R.string.app_date_format)));
    }

    /**
     * The list holds 31..300 cm, so wheel index i maps to i + 31 cm: index 0 is 31 cm and index
     * 139 is 170 cm. This is a single-wheel picker, so the other indexes are unused.
     */
    private void onHeightMetricSelected(List<Integer> heightList, int i, int i2, int i3, View v) {
        this.heightCm = heightList.get(i);
        this.heightText.setText(getString(R.string.string_height_data, heightList.get(i)));
    }


    /**
     * The first wheel lists feet 2..7 and the second lists inches 0..11. Indexes (3, 7) give the
     * label 5'7". The centimetre value is feetToCm(5) + inchToCm(7), rounded to a whole number.
     */
    private void onHeightImperialSelected(List<String> list, List<List<String>> options2Items, int i, int i2, int i3, View it1) {
        String unit = list.get(i) + "'" + options2Items.get(i).get(i2) + "\"";
        this.heightText.setText(unit);
        int cm = Math.round(AppUtils.feetToCm(Integer.parseInt(list.get(i))) + AppUtils.inchToCm(Integer.parseInt(options2Items.get(i).get(i2))));
        this.heightCm = cm;
    }

    /**
     * The first wheel lists kilograms from 5 and the second lists the tenths digit. Index 65 with
     * tenth 3 builds "70.3", which is parsed to 70.3 kg.
     */
    private void onWeightMetricSelected(List<String> listWeight, List<List<String>> listPoint, int i, int i2, int i3, View v) {
        String kgValue = listWeight.get(i) + "." + listPoint.get(i).get(i2);
        this.weightKg = Float.parseFloat(kgValue);
        this.weightText.setText(AppUtils.roundToOneDecimal(this.weightKg) + " " + getString(R.string.app_weight_unit));
    }

    /**
     * Same wheel layout as the metric picker but in pounds, starting at 11. The chosen text is
     * shown as is, while the stored value is converted to kilograms with lbToKg and not rounded,
     * so a later imperial display can differ slightly after the round trip.
     */
    private void onWeightImperialSelected(List<String> listWeight, List<List<String>> listPoint, int i, int i2, int i3, View v) {
        weightText.setText(listWeight.get(i) + "." + listPoint.get(i).get(i2) + getString(R.string.app_weight_unit2));
        String weightValue = listWeight.get(i) + "." + listPoint.get(i).get(i2);
        weightKg = AppUtils.lbToKg(Float.parseFloat(weightValue));
    }

    // 点击topBar

    private void onToolbarClick(View v) {
        // Five taps inside one second show the user id. Each tap shifts the window left and
        // appends the current uptime, so mHits[0] holds the time of the fifth most recent tap.
        // Resetting to null means the next trigger needs five fresh taps.
        if (mHits == null) {
            mHits = new long[5];
        }
        //将mHits的内容向左移一项,数组总长度不变
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //累加开机之后的毫秒数
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mHits[0] <= 1000) {
            showToast(String.valueOf(UserOperationManager.get().getUid()));
            mHits = null;
        }
    }

    /**
     * Receives the photo picker result. When BitmapUtils can turn the content URI into a local
     * file, the file URI is cropped instead; otherwise the picker URI goes to uCrop unchanged.
     */
    private void onPhotoPicked(Uri uri) {
        if (uri != null) {
            File file = BitmapUtils.uriToFile(context, uri);
            if (file != null){
                uri = Uri.fromFile(file);
            }
            startCrop(uri, imageUri2);
        }
    }

    /**
     * Runs as the callback that PermissionManager invokes after the camera permission request.
     */
    private void openCameraAfterPermission() {
        openCamera();
    }

    /**
     * Called from the positive button of the camera explanation dialog. It only starts the system
     * permission request; openCamera runs when PermissionManager calls the callback.
     */
    private void onCameraPermissionResult(DialogInterface dialogInterface, int i) {
        PermissionManager.getInstance().requestPermissions(this,
                () -> openCameraAfterPermission(),
                Manifest.permission.CAMERA);
    }

    /**
     * Writes the working fields into the ServerUserInfo returned by UserOperationManager and
     * starts the server request. The loading indicator shown here is hidden by
     * onResponseUpdateUserInfoSuccess or onResponseUpdateUserInfoFail. The name comes from the
     * label text, because showNameEditDialog writes only to that label.
     */
    private void saveUserInfo() {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        showLoading();
        serverUserInfo.setGender(isMale ? 1 : 0);
        serverUserInfo.setHeight(heightCm);
        serverUserInfo.setWeight(weightKg);
        serverUserInfo.setBirthday(birthDate);
        serverUserInfo.setName(nameText.getText().toString());
        // 先上传头像
        if(headImagePath != null && !"".equals(headImagePath) && headImageChanged){
            presenter.uploadHeadImage(new File(headImagePath));
        }else {
            presenter.updateUserInfo();
        }
    }

    /**
     * Builds a fresh dialog on each call. Input is capped at 20 characters, and the confirm
     * button's enabled state follows whether the field has any text after each change. Confirming
     * writes the trimmed text to nameText only; nothing is saved until the save button.
     */
    private void showNameEditDialog() {
        CustomViewDialog dialog = new CustomViewDialog(this.context);
        dialog.inflateView(R.layout.view_options_edit_dialog, new CustomViewDialog.OnViewListener() {
            @Override
            public void onView(View itemView) {
                AppCompatEditText cityEt = itemView.findViewById(R.id.et_input);
                cityEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                TextView sureView = itemView.findViewById(R.id.tv_pos);
                TextView titleText = itemView.findViewById(R.id.tv_title);
                titleText.setText(getString(R.string.revise_name));
                cityEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        sureView.setEnabled(charSequence.length() > 0);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                sureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String selectName = cityEt.getText().toString().trim();
                        nameText.setText(selectName);
                        dialog.dismiss();
                    }
                });
                // The root view fills the dialog, so a tap outside the inner content dismisses it
                // without changing the name.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * Opens the system camera with the "output" extra pointing at imageUri, so the photo is
     * written there rather than returned in the Intent. Request code 101 is matched in
     * onActivityResult, which then crops from imageUri. A failure such as no camera app shows a
     * toast instead.
     */
    private void openCamera() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", this.imageUri);
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            showToast(getString(R.string.open_camera_fail));
            e.printStackTrace();
        }
    }

    private void pickImage() {
        // Launch the photo picker and let the user choose only images.
        pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    /**
     * Entry point for other screens. The launch itself is delegated to AppRouter.
     */
    public static void start(Context context2) {
        AppRouter.getInstance().startUserInfoActivity(context2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * The unit preference is read first so refreshUserInfoViews formats labels correctly.
     * refreshUserInfoViews then fills the views from what UserOperationManager already holds; if
     * presenter.findCurrentUser brings newer data, onServiceUserInfoReceived or onUserInfoChanged
     * refresh again. With no stored avatar URL, the default icon is shown.
     */
    @Override
    protected void initSavedState(Bundle bundle) {
        // 获取当前是公制还是英制
        useMetricUnits = (boolean) SPUtils.getUserPreference(context, "metric", true);
        if (presenter != null) {
            presenter.findCurrentUser();
        }
        refreshUserInfoViews();
        if (!TextUtils.isEmpty(UserOperationManager.get().getHeadImage())) {
            Logger.logInfo("hq", "head = " + UserOperationManager.get().getHeadImage());
            ImageLoader.getInstance(this.context).loadCircleUrl(UserOperationManager.get().getHeadImage(), iconView);

        } else {
            Logger.logInfo("hq", "head is null ");
            iconView.setImageResource(R.mipmap.ic_user_icon_default);
        }
    }

    /**
     * Colours the status bar and navigation bar to match ThemeConfig.isDarkTheme: light icons on
     * dark bars, or dark icons on light bars. Bar styling applies only when the toolbar is
     * visible, but init still runs whenever immersion is enabled.
     */
    @Override
    protected void initImmersionBar() {
        if (isImmersionEnabled()) {
            immersionBar = ImmersionBar.with(this);
            if (isToolbarVisible()) {
                if (ThemeConfig.isDarkTheme) {
                    immersionBar.titleBar(toolbar).statusBarColor(R.color.color_toolbar_bg).statusBarDarkFont(false).navigationBarColor(R.color.color_dark_navigationbar).navigationBarDarkIcon(false);
                } else {
                    immersionBar.titleBar(toolbar).statusBarColor(R.color.color_bg).statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
                }
            }
            immersionBar.init();
        }
    }

    /**
     * Binds the profile views and sends every row click to onClick. The toolbar gets its own
     * listener for the hidden five-tap user id display.
     */
    @Override
    protected void initData2() {
        this.toolbar.setBackgroundColor(ContextCompat.getColor(this.context, R.color.color_bg));
        // 设置标题
        setToolbarTitle(getString(R.string.app_user_info));
        // 初始化数据
        this.nameText = findViewById(R.id.user_info_name);
        this.uidText = findViewById(R.id.user_info_uid);
        this.sexText = findViewById(R.id.user_info_sex);
        this.birthText = findViewById(R.id.user_info_birth);
        this.heightText = findViewById(R.id.user_info_height);
        this.weightText = findViewById(R.id.user_info_weight);
        this.iconView = findViewById(R.id.user_info_icon);
        this.saveView = findViewById(R.id.user_info_save);
        // 设置点击监听
        findViewById(R.id.user_info_icon_layout).setOnClickListener(this);
        findViewById(R.id.user_info_name_layout).setOnClickListener(this);
        findViewById(R.id.user_info_uid_layout).setOnClickListener(this);
        findViewById(R.id.user_info_sex_layout).setOnClickListener(this);
        findViewById(R.id.user_info_height_layout).setOnClickListener(this);
        findViewById(R.id.user_info_weight_layout).setOnClickListener(this);
        findViewById(R.id.user_info_birth_layout).setOnClickListener(this);
        this.saveView.setOnClickListener(this);
        this.toolbar.setOnClickListener(v -> onToolbarClick(v));
    }

    /**
     * The Bluetooth presenter serves as the DataPresenter2 for this screen; the uploadHeadImage,
     * updateUserInfo and findCurrentUser calls all go to it.
     */
    @Override
    protected DataPresenter2 createPresenter() {
        return new BluetoothPresenter(this);
    }

    /**
     * Leaves the screen when the presenter reports the login token has failed, after the base
     * class handles it.
     */
    @Override
    public void onLoginTokenFailed() {
        super.onLoginTokenFailed();
        finish();
    }

    /**
     * Server profile data arrived, so the labels and working fields are reloaded; unsaved edits
     * are lost.
     */
    @Override
    public void onServiceUserInfoReceived() {
        super.onServiceUserInfoReceived();
        refreshUserInfoViews();
    }

    /**
     * Local user data changed, so the labels and working fields are reloaded the same way.
     */
    @Override
    public void onUserInfoChanged() {
        super.onUserInfoChanged();
        refreshUserInfoViews();
    }

    /**
     * After a successful save it notifies other screens through EventBus, then pushes the profile
     * to the wearable if the connect state is 2, and finishes in every case. The device-specific
     * calls receive weight as a whole number where an int is needed, so 70.9 kg is sent as 70.
     */
    @Override
    public void onResponseUpdateUserInfoSuccess() {
        super.onResponseUpdateUserInfoSuccess();
        hideLoading();
        showToast(getString(R.string.string_update_user_success));
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_user_info"));
        if (WearBleManager.getInstance().getConnectState() == 2) {
            if (WearBleManager.getInstance().getDeviceType() == 2) {
                // Device type 2 uses the pedometer command set, which takes step goal, sex, height
                // and whole-kilogram weight.
                PedometerCommands.getInstance().setSetting10(stepGoal, isMale, heightCm, (int) weightKg);
            } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                // Device type 4 takes a flag that is the negation of isMale, plus age, height and
                // the unrounded float weight. The completion and error callbacks are empty, so the
                // result of the push is not observed.
                wristband.WristbandApplication.getBleHelper()
                        .setUserInfo(!isMale, age, heightCm, weightKg)
                        .subscribe(new CompletableObserver() {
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
            } else {
                // Other device types get the birthday-aware command when birthDate has a "-". It
                // must then have three numeric parts (year, month, day), or parsing throws. A null
                // user name is sent as an empty string.
                if (!TextUtils.isEmpty(birthDate) && birthDate.contains("-")) {
                    String[] birth = birthDate.split("-");
                    int sYear = Integer.parseInt(birth[0]);
                    int sMonth = Integer.parseInt(birth[1]);
                    int sDay = Integer.parseInt(birth[2]);
                    int userId = UserOperationManager.get().getUid();
                    String userName = UserOperationManager.get().getName();
                    WearBleManager.getInstance().getSendCommand().sendUserInfoWithBirthday(isMale, age, heightCm, (int) weightKg, stepGoal,
                            sYear, sMonth, sDay, userId, userName == null ? "" : userName);
                } else {
                    // Without a usable birth date, only sex, age, height, whole-kilogram weight
                    // and step goal are sent.
                    WearBleManager.getInstance().getSendCommand().sendUserInfo(isMale, age, heightCm, (int) weightKg, stepGoal);
                }
            }
        }
        finish();
    }

    /**
     * On failure the loading indicator is hidden and the screen stays open, so the working fields
     * keep the user's edits for another attempt.
     */
    @Override
    public void onResponseUpdateUserInfoFail() {
        super.onResponseUpdateUserInfoFail();
        hideLoading();
        showToast(getString(R.string.string_update_user_fail));
    }

    /**
     * Handles the legacy startActivityForResult flows: request code 101 is the camera photo in
     * imageUri, and 103 is an image returned in the Intent data. Both go through startCrop into
     * imageUri2. The uCrop result then decodes that file for the circular preview and records its
     * path for upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            startCrop(imageUri, imageUri2);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            if (intent != null && intent.getData() != null) {
                Uri data = intent.getData();
                File file = BitmapUtils.uriToFile(context, data);
                if (file != null){
                    data = Uri.fromFile(file);
                }
                startCrop(data, imageUri2);
            }
        } else if (resultCode == RESULT_OK
                && requestCode == UCrop.REQUEST_CROP) {
            // Marks a new avatar so saveUserInfo uploads it. The preview is decoded straight from
            // the fixed crop file.
            headImageChanged = true;
            Bitmap bitmap = BitmapFactory.decodeFile(imageUri2.getPath());
            ImageLoader.getInstance(this.context).loadCircleBitmap(bitmap, iconView);
            headImagePath =  imageUri2.getPath();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Logger.logLine("photo cut error");
        }
    }

    /**
     * The base class sees the click first. For the avatar row, headImagePath is cleared and fresh
     * URIs are prepared before the source dialog opens, so a stale crop path is not re-used when
     * the new pick is cancelled.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.user_info_icon_layout) {
            headImagePath = null;
            prepareImageUris();
            showAvatarDialog();
        } else if (id == R.id.user_info_name_layout) {
            showNameEditDialog();
        } else if (id == R.id.user_info_sex_layout) {
            showSexDialog();
        } else if (id == R.id.user_info_height_layout) {
            // Height and weight rows open the picker for the unit system read at start-up. Each
            // picker is built on first use and kept for the life of the activity.
            if (useMetricUnits) {
                showHeightMetricPicker();
            } else {
                showHeightImperialPicker();
            }
        } else if (id == R.id.user_info_weight_layout) {
            if (useMetricUnits) {
                showWeightMetricPicker();
            } else {
                showWeightImperialPicker();
            }
        } else if (id == R.id.user_info_birth_layout) {
            showBirthPicker();
        } else if (id == R.id.user_info_save) {
            // Saving is blocked with a toast while there is no network, so no loading indicator is
            // left waiting for a server reply.
            if (!NetworkUtils.isNetworkConnected(this.context)) {
                showToast(getString(R.string.string_connect_net));
                return;
            }
            saveUserInfo();
        } else if (id == R.id.user_info_uid_layout) {
            // Copies the displayed user id, trimmed, to the clipboard under the label "label".
            String id2 = this.uidText.getText().toString().trim();
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("label", id2);
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
            }
            AppUtils.showShortToast(getString(R.string.string_copy_success));
        }
    }

    /**
     * "Camera" choice from the avatar dialog. With the camera permission already granted, it opens
     * the camera immediately. Otherwise it first shows an explanation dialog whose confirm button
     * starts the permission request through onCameraPermissionResult.
     */
    @Override // com.cylalia.lib_core.widgets.SelectDialog.SelectDialogListener
    public void onFirstSelect() {
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            openCamera();
            //拥有权限
            return;
        }
        new MaterialAlertDialogBuilder(context).setTitle(getString(R.string.string_permission_camera))
                .setMessage(getString(R.string.string_permission_camera_des))
                .setPositiveButton(R.string.sure, (d, which) -> onCameraPermissionResult(d, which)).create()
                .show();
    }

    /**
     * "Gallery" choice from the avatar dialog, which opens the system photo picker.
     */
    @Override // com.cylalia.lib_core.widgets.SelectDialog.SelectDialogListener
    public void onSecondSelect() {
        pickImage();
    }

    /**
     * Builds the year/month/day wheel picker once, then shows it. The start date defaults to a
     * fixed date unless birthDate contains "-", in which case its three parts are used. Calendar
     * months are zero-based, so the stored month is reduced by 1. Selectable dates run from the
     * fixed start date up to now.
     */
    private void showBirthPicker() {
        if (this.birthPicker == null) {
            //时间选择器 ，自定义布局
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(1993, 9, 1);
            if (birthDate.contains("-")) {
                String[] selectData = birthDate.split("-");
                selectedDate.set(Integer.parseInt(selectData[0]), Integer.parseInt(selectData[1]) - 1, Integer.parseInt(selectData[2]));
            }
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 1, 1);
            Calendar endDate = Calendar.getInstance();
            this.birthPicker = new TimePickerBuilder(this, (date, v) -> onBirthDateSelected(date, v))
                    .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure))
                    .setContentTextSize(20).setTitleText(getString(R.string.string_set_birth_year))
                    .isCyclic(true)
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setDate(selectedDate).setRangeDate(startDate, endDate)
                    .setLabel("", "", "", "", "", "")
                    .isDialog(true).setType(new boolean[]{true, true, true, false, false, false}).isCenterLabel(false)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_date_dialog, new CustomListener() {
                        // The custom layout replaces the library's buttons. Its confirm view calls
                        // returnData, which fires onBirthDateSelected, and then dismisses; without
                        // returnData the picked date would be dropped.
                        @Override
                        public void customLayout(@NonNull View v) {
                            TextView sureView = v.findViewById(R.id.tv_title);
                            TextView posView = v.findViewById(R.id.tv_pos);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            lp.leftMargin = 0;
                            lp.rightMargin = 0;
                            v.setLayoutParams(lp);
                            sureView.setText(getString(R.string.string_set_birth_year));
                            posView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    birthPicker.returnData();
                                    birthPicker.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            // A tap on the dim area around the wheels dismisses the picker without applying the
            // selection.
            birthPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    birthPicker.dismiss();
                }
            });
            // Slides the dialog up from the bottom edge, and the block below widens its window to
            // full screen width.
            birthPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            birthPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            Window window = birthPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(window.getAttributes());
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }
        this.birthPicker.show();
    }

    /**
     * Builds the kilogram picker once: the first wheel lists 5..199 and the second lists tenths
     * 0..9. The initial position comes from weightKg rounded to one decimal. If that gives 70.3,
     * v1 is 70, its index is 65, and v2 is 3. Math.round keeps a float such as 2.9999 from
     * becoming 2.
     */
    private void showWeightMetricPicker() {
        if (this.weightPicker == null) {
            final List<List<String>> options2Items = new ArrayList<>();
            final List<String> options1Items = new ArrayList<>();
            float convertWeight=AppUtils.roundToOneDecimal(this.weightKg);
            int v1 = (int) convertWeight;
            // The tenths digit for the second wheel is rounded from the one-decimal value.
            int v2 = Math.round((convertWeight - v1) * 10);
            for (int i = 5; i < 200; i++) {
                options1Items.add(i + "");
                final List<String> ww = new ArrayList<>();
                for (int x = 0; x < 10; x++) {
                    ww.add(x + "");
                }
                options2Items.add(ww);
            }

            String unit = getString(R.string.app_weight_unit);
            StringBuffer sb = new StringBuffer(unit);
            // Pads the unit label to unitPaddingLength characters so the centred label lines up.
            if (unitPaddingLength > unit.length()) {
                for (int i = 0; i < unitPaddingLength - unit.length(); i++) {
                    sb.append(" ");
                }
            }
            // The selection is applied only through onWeightMetricSelected when the custom confirm
            // button calls returnData. The "." label sits between the whole-number and tenths
            // wheels.
            this.weightPicker = new OptionsPickerBuilder(this, (ii, i2, i3, v) -> onWeightMetricSelected(options1Items, options2Items, ii, i2, i3, v))
                    .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure)).setTitleText(getString(R.string.string_set_weight))
                    .setContentTextSize(20).setDividerColor(getResources().getColor(R.color.color_EBEBEB)).setSelectOptions(options1Items.indexOf("" + v1), v2)
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(true).isCenterLabel(true)
                    .setLabels(".", sb.toString(), "")
                    .setOutSideColor(0).isDialog(true).setLineSpacingMultiplier(2.6f).setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(@NonNull View v) {
                            TextView sureView = v.findViewById(R.id.tv_title);
                            TextView posView = v.findViewById(R.id.tv_pos);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            lp.leftMargin = 0;
                            lp.rightMargin = 0;
                            v.setLayoutParams(lp);
                            sureView.setText(getString(R.string.string_set_weight));
                            posView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    weightPicker.returnData();
                                    weightPicker.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            // A tap outside the wheel panel closes it without applying a value.
            weightPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    weightPicker.dismiss();
                }
            });
            weightPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            weightPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            Window window = weightPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(window.getAttributes());
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            // The wheel data must be set after build and before show. The second list must have
            // one inner list per item of the first.
            weightPicker.setPicker(options1Items, options2Items);//添加数据源
        }
        this.weightPicker.show();
    }

    /**
     * Builds the centimetre picker once with items 31..300. The initial index is found by value,
     * so 170 cm selects index 139. A height outside that range has no matching item.
     */
    private void showHeightMetricPicker() {
        if (this.heightPicker == null) {
            List<Integer> list = new ArrayList<>();
            for (int i = 31; i < 301; i++) {
                list.add(i);
            }
            final String unit = getString(R.string.string_sport_stride_unit);
            StringBuffer sb = new StringBuffer(unit);
            if (unitPaddingLength > unit.length()) {
                for (int i = 0; i < unitPaddingLength - unit.length(); i++) {
                    sb.append(" ");
                }

            }
            this.heightPicker = new OptionsPickerBuilder(this, (i, i2, i3, v) -> onHeightMetricSelected(list, i, i2, i3, v))
                    .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure)).setTitleText(getString(R.string.string_set_height))
                    .setContentTextSize(20).setDividerColor(getResources().getColor(R.color.color_EBEBEB)).setSelectOptions(list.indexOf(heightCm))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(true).setOutSideColor(0)
                    .isCenterLabel(true).setLabels(sb.toString(), "", "").isDialog(true).setLineSpacingMultiplier(2.6f).setLayoutRes(R.layout.view_custom_options_dialog,
                            new CustomListener() {
                                @Override
                                public void customLayout(@NonNull View v) {
                                    TextView sureView = v.findViewById(R.id.tv_title);
                                    TextView posView = v.findViewById(R.id.tv_pos);
                                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                                    lp.leftMargin = 0;
                                    lp.rightMargin = 0;
                                    v.setLayoutParams(lp);
                                    sureView.setText(getString(R.string.string_set_height));
                                    posView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            heightPicker.returnData();
                                            heightPicker.dismiss();
                                        }
                                    });
                                }
                            }).build();
            // A tap on the surrounding area closes the picker without changing heightCm.
            heightPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    heightPicker.dismiss();
                }
            });
            heightPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            heightPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            Window window = heightPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(window.getAttributes());
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            heightPicker.setPicker(list);//添加数据源
        }
        this.heightPicker.show();
    }

    /**
     * Reuses one SelectDialog, with this activity as its listener. A dialog that is already
     * showing is dismissed first, then shown again.
     */
    private void showAvatarDialog() {
        if (this.avatarDialog != null && this.avatarDialog.isShowing()) {
            this.avatarDialog.dismiss();
        }
        if (this.avatarDialog == null) {
            this.avatarDialog = new SelectDialog(this, this);
        }
        this.avatarDialog.show();
    }

    /**
     * Creates a new sex dialog on each call. The choice lives in a one-element array so the inner
     * listeners can change it. It is committed to isMale and the label only when the confirm
     * button is pressed; dismissing keeps the old value.
     */
    private void showSexDialog() {
        CustomViewDialog dialog = new CustomViewDialog(this.context);
        dialog.inflateView(R.layout.view_options_sex_dialog, new CustomViewDialog.OnViewListener() {
            @Override
            public void onView(View itemView) {
                RelativeLayout maleLayout = itemView.findViewById(R.id.male_layout);
                RelativeLayout femaleLayout = itemView.findViewById(R.id.female_layout);
                AppCompatImageView maleIv = itemView.findViewById(R.id.male_iv);
                AppCompatImageView femaleIv = itemView.findViewById(R.id.female_iv);
                TextView sureView = itemView.findViewById(R.id.tv_pos);
                TextView titleText = itemView.findViewById(R.id.tv_title);
                titleText.setText(getString(R.string.string_set_sex));
                maleIv.setVisibility(isMale ? View.VISIBLE : View.GONE);
                femaleIv.setVisibility(isMale ? View.GONE : View.VISIBLE);
                // Starts from the current isMale, so the check mark matches the saved choice when
                // the dialog opens.
                boolean[] sexSelect = {isMale};
                maleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sexSelect[0] = true;
                        maleIv.setVisibility(View.VISIBLE);
                        femaleIv.setVisibility(sexSelect[0] ? View.GONE : View.VISIBLE);
                    }
                });
                femaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sexSelect[0] = false;
                        maleIv.setVisibility(View.GONE);
                        femaleIv.setVisibility(sexSelect[0] ? View.GONE : View.VISIBLE);
                    }
                });
                sureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sexText.setText(sexSelect[0] ? getString(R.string.male) : getString(R.string.Female));
                        isMale = sexSelect[0];
                        dialog.dismiss();
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }).show();
    }


    /**
     * Builds the feet/inches picker once. Feet and inches are derived from heightCm with the same
     * rounding and 11-inch cap as refreshUserInfoViews. The variable v1 first holds the inches,
     * which move into v2, and is then reused for the feet index.
     */
    private void showHeightImperialPicker() {
        if (this.heightPicker == null) {
            int curHeight = Math.round(AppUtils.cmToFeet(heightCm));
            float curHeight2 = heightCm - AppUtils.feetToCm(curHeight);
            int v1;
            int v2;
            if (curHeight2 > 0.0f) {
                v1 = Math.round(AppUtils.cmToInch(curHeight2));
                if (v1 >= 12) {
                    v1 = 11;
                }
            } else {
                v1 = 0;
            }
            v2 = v1;
            // The feet wheel starts at 2, so the index is the feet value minus 2: 5'7" selects (3,
            // 7). Feet outside 2..7 have no matching position.
            v1 = curHeight - 2;
            List<String> options1Items = new ArrayList<>();
            final List<List<String>> options2Items = new ArrayList<>();
            // Six feet values (2..7), each paired with its own list of inches 0..11. Every feet
            // item has an inner list, as the two-level picker needs.
            for (int i = 2; i < 8; i++) {
                options1Items.add(i + "");
                final List<String> ww = new ArrayList<>();
                for (int x = 0; x < 12; x++) {
                    ww.add(x + "");
                }
                options2Items.add(ww);
            }
            // The selection reaches onHeightImperialSelected only through returnData in the custom
            // confirm button. That callback turns the wheels back into centimetres.
            this.heightPicker = new OptionsPickerBuilder(this, (i, i2, i3, v) -> onHeightImperialSelected(options1Items, options2Items, i, i2, i3, v))
                    .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure)).setTitleText(getString(R.string.string_set_height))
                    .setContentTextSize(20).setDividerColor(getResources().getColor(R.color.color_EBEBEB)).setSelectOptions(v1, v2)
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(true).isCenterLabel(false)
                    .setOutSideColor(0)
                    .setLabels("'", "\"", "")
                    .isDialog(true).setLineSpacingMultiplier(2.6f).setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(@NonNull View v) {
                            TextView sureView = v.findViewById(R.id.tv_title);
                            TextView posView = v.findViewById(R.id.tv_pos);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            lp.leftMargin = 0;
                            lp.rightMargin = 0;
                            v.setLayoutParams(lp);
                            sureView.setText(getString(R.string.string_set_height));
                            posView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    heightPicker.returnData();
                                    heightPicker.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            // A tap outside the panel closes the picker without applying the selection.
            heightPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    heightPicker.dismiss();
                }
            });
            heightPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            heightPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            Window window = heightPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(window.getAttributes());
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            heightPicker.setPicker(options1Items, options2Items);//添加数据源
        }
        this.heightPicker.show();
    }


    /**
     * Builds the pound picker once: the first wheel lists 11..439 and the second lists tenths
     * 0..9. The initial position is the weight in pounds rounded to one decimal. For 154.3, v1 is
     * 154, its index is 143, and v2 is 1543 - 1540 = 3, with truncation from the int cast.
     */
    private void showWeightImperialPicker() {
        if (weightPicker == null) {
            float convertWeight=AppUtils.kgToLb(weightKg);//convert kg to pound
            float mWeight2=AppUtils.roundToOneDecimal(convertWeight);
            Logger.logInfo("hq","mWeight2 = "+mWeight2);
            int v1 = (int) mWeight2;
            int v2 = (int) (mWeight2 * 10) - (v1 * 10);
            Logger.logInfo("hq","v1 = "+v1+"v2 = "+v2);
            final List<String> options1Items = new ArrayList<>();
            final List<List<String>> options2Items = new ArrayList<>();
            for (int i = 11; i < 440; i++) {
                options1Items.add(i + "");
                final List<String> ww = new ArrayList<>();
                for (int x = 0; x < 10; x++) {
                    ww.add(x + "");
                }
                options2Items.add(ww);
            }
            final String unit = getString(R.string.app_weight_unit2);
            StringBuffer sb = new StringBuffer(unit);
            // Pads the pound unit label the same way as the kilogram picker.
            if (unitPaddingLength > unit.length()) {
                for (int i = 0; i < unitPaddingLength - unit.length(); i++) {
                    sb.append(" ");
                }

            }
            // The "." label sits between the wheels, and the padded unit follows the tenths wheel.
            // Confirming converts the chosen pounds back to kilograms in onWeightImperialSelected.
            this.weightPicker = new OptionsPickerBuilder(this, (i1, i2, i3, v) -> onWeightImperialSelected(options1Items, options2Items, i1, i2, i3, v))
                    .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure)).setTitleText(getString(R.string.string_set_weight))
                    .setContentTextSize(20).setDividerColor(getResources().getColor(R.color.color_EBEBEB)).setSelectOptions(options1Items.indexOf("" + v1), v2)
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(true).isCenterLabel(true)
                    .setLabels(".", sb.toString(), "")
                    .isDialog(true).setLineSpacingMultiplier(2.6f).setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(@NonNull View v) {
                            TextView sureView = v.findViewById(R.id.tv_title);
                            TextView posView = v.findViewById(R.id.tv_pos);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            lp.leftMargin = 0;
                            lp.rightMargin = 0;
                            v.setLayoutParams(lp);
                            sureView.setText(getString(R.string.string_set_weight));
                            posView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    weightPicker.returnData();
                                    weightPicker.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            // A tap on the dim area closes the picker without changing weightKg.
            weightPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    weightPicker.dismiss();
                }
            });
            weightPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            weightPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            Window window = weightPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(window.getAttributes());
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            // The data source is attached once, at build time; later opens reuse it.
            weightPicker.setPicker(options1Items, options2Items);//添加数据源
        }
        this.weightPicker.show();
    }
}
