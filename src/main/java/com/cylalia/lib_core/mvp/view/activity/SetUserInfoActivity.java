/*
 * Collects a user's profile (name, gender, birthday, height, weight and an optional avatar) on one
 * screen and saves it to the server. Each value lives in a field of the activity, is shown in a
 * TextView, and is changed through dialogs or wheel pickers that are built on first use and then
 * reused. The avatar comes from the camera or the system photo picker and always goes through a
 * square UCrop step, which writes a fixed crop file; only a successful crop marks the avatar as
 * changed. Saving copies the fields into the shared ServerUserInfo and then asks the presenter
 * either to upload the head image or to update the user info. The presenter reports back through
 * the onResponse callbacks, which hide the loading indicator, or on success set RESULT_OK and
 * finish.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.bigkoo.pickerview.listener.CustomListener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.WatchCommands;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.presenter.BluetoothPresenter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.widgets.CircleImageView;
import com.cylalia.lib_core.widgets.CustomViewDialog;
import com.cylalia.lib_core.widgets.SelectDialog;
import com.yalantis.ucrop.UCrop;

import app.contract.DataPresenter2;
import app.contract.DataResultView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.mvp.ActivityStack;
import app.device.WearBleManager;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

/**
 * The activity receives the avatar-source choice through SelectDialogListener (onFirstSelect is
 * camera, onSecondSelect is gallery) and the presenter's network results through DataResultView.
 */
public class SetUserInfoActivity extends
        BaseBluetoothDataActivity<DataPresenter2> implements
        SelectDialog.SelectDialogListener,
        DataResultView {
    /**
     * These views only display values. What saveUserInfo actually sends is the set of in-memory
     * fields below, plus the name, which is read back from nameView.
     */
    private CircleImageView iconView;
    private TextView nameView;
    private TextView weightView;
    private TextView heightView;
    private TextView birthView;
    private TextView genderView;

    /**
     * initSavedState copies only the name from the server profile. These defaults are therefore
     * what is displayed, and what is saved, until the user changes them in a picker.
     */
    private int heightCm = 175;
    private float weightKg = 60.0f;
    /**
     * Kept in yyyy-MM-dd form, because showBirthPicker splits it on '-' to preselect a date and
     * saveUserInfo sends it as is.
     */
    private String birthday = "1991-01-01";
    /**
     * False by default. It sets which check mark the gender dialog shows first, and saveUserInfo
     * maps it to gender 1 or 0.
     */
    private boolean male;
    /**
     * cameraUri is where the camera writes its full image. cropUri is the UCrop output file.
     * prepareCameraUri sets both each time the avatar is tapped.
     */
    private Uri cameraUri;
    private Uri cropUri;
    /**
     * headImagePath is set after a successful crop and cleared on every avatar tap.
     * headImageChanged is set by a successful crop and is never reset here, so it stays true for
     * the rest of the activity.
     */
    private String headImagePath;
    private boolean headImageChanged;
    /**
     * Created on the first avatar tap and then reused, so the same SelectDialog instance keeps
     * calling back into this activity.
     */
    private SelectDialog avatarDialog;
    /**
     * Each picker is built once, on its first open, and cached. Later opens call show() on the
     * same instance, which keeps the last wheel position. Both the metric and the imperial builder
     * assign the same weightPicker and heightPicker fields.
     */
    private OptionsPickerView weightPicker;
    private OptionsPickerView heightPicker;
    private TimePickerView birthPicker;

    /**
     * Read from the "metric" user preference in initSavedState (default true). It picks the
     * display units and, at click time, which picker variant is built.
     */
    boolean metricUnit = true;
    /**
     * Unit labels on the picker wheels are padded with trailing spaces to this many characters;
     * for example, a two-character unit gets five spaces.
     */
    private int unitPadWidth = 7;

    /**
     * Registered while the field is initialized, because androidx requires
     * registerForActivityResult before the activity is started. The picked Uri, or null on cancel,
     * is passed to onPhotoPicked.
     */
    ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
            this::onPhotoPicked);

    /**
     * Delegates to AppRouter with the caller's requestCode; after a successful save the caller
     * receives RESULT_OK.
     */
    public static void start(Activity activity, int requestCode) {
        AppRouter.getInstance().startSetUserInfoActivity(activity, requestCode);
    }

    /**
     * 裁切图片
     */
    private void cropImage(Uri sourceUri, Uri targetUri) {
        // Returns silently when there is no source or target, so a missing URI just means no crop
        // screen appears.
        if (null == sourceUri || null == targetUri) {
            return;
        }
        // This only warns; the crop is still started when external storage is not mounted.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            showToast(getString(R.string.no_external_storage));
        }
        //使用ucrop裁切图片
        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setCropFrameStrokeWidth(10);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        // Forces a 1:1 crop scaled down to at most 200x200 pixels. UCrop reports back to
        // onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, targetUri).
                withAspectRatio(1, 1)
                .withMaxResultSize(200, 200)
                .withOptions(options)
                .start(SetUserInfoActivity.this);
    }

    /**
     * 获取拍照用的url
     */
    private void prepareCameraUri() {
        // 拍照之后图片存放位置可能如下
        cameraUri = FileUtils.createFileUri(
                context, System.currentTimeMillis() + ".png");
        // The crop target is always the same corp.png under a "corp" folder in the pictures
        // directory, so each new crop overwrites the previous one.
        File cropImageFile = new File(FileUtils.getExternalDir(context, Environment.DIRECTORY_PICTURES, "corp"), "corp.png");
        cropUri = Uri.fromFile(cropImageFile);
        // 重置VmPolicy，以便把file:// Uri交给相机
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected DataPresenter2 createPresenter() {
        // BluetoothPresenter does the upload/update work. Its outcomes come back through the
        // onResponse... overrides below.
        return new BluetoothPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it exits the whole app through
        // ActivityStack, so this screen cannot be skipped with back.
        ActivityStack.getInstance().exitApp();
    }

    @Override
    protected void initData2() {
        // The activity itself is the click listener for all these views; onClickView below
        // dispatches on their ids.
        iconView = findViewById(R.id.set_user_info_icon);
        nameView = findViewById(R.id.set_user_info_name);
        weightView = findViewById(R.id.set_user_info_weight);
        heightView = findViewById(R.id.set_user_info_height);
        birthView = findViewById(R.id.set_user_info_birth);
        genderView = findViewById(R.id.set_user_info_gender);

        findViewById(R.id.set_user_info_save).setOnClickListener(this);
        findViewById(R.id.set_user_info_name_layout).setOnClickListener(this);
        findViewById(R.id.set_user_gender_layout).setOnClickListener(this);
        findViewById(R.id.set_user_info_birth_layout).setOnClickListener(this);
        findViewById(R.id.set_user_info_height_layout).setOnClickListener(this);
        findViewById(R.id.set_user_info_weight_layout).setOnClickListener(this);
        iconView.setOnClickListener(this);
        // Hides the back arrow and left title in favour of the centred title, whose text
        // initSavedState sets.
        backView.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.GONE);
        toolbarCenterTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_user_info;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Only a non-empty server name is shown; any other field of the server profile is left out
        // of the form.
        toolbarCenterTitle.setText(getString(R.string.string_basic_information));
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            nameView.setText(userInfo.getName());
        }

        // The preference getter returns an Object, hence the cast. A missing value falls back to
        // metric.
        metricUnit = (boolean) SPUtils.getUserPreference(context, "metric", true);
        if (metricUnit) {
            heightView.setText(heightCm + getString(R.string.string_sport_stride_unit));
        } else {
            // Here inch receives the whole number of feet from cmToFeet, and foot receives the
            // leftover centimetres rounded to inches. With the usual 30.48 cm per foot and 2.54 cm
            // per inch, 175 cm gives 5 and 22.6 cm ≈ 8.9 → 9, shown as 5'9''.
            int inch = (int) AppUtils.cmToFeet(heightCm);
            int foot = Math.round(AppUtils.cmToInch(heightCm - AppUtils.feetToCm(inch)));
            // A leftover of 11.5 inches or more would round to 12. Capping at 11 keeps the display
            // within one foot and in range of the 0..11 inch wheel.
            if (foot > 11) foot = 11;
            heightView.setText(inch + "'" + foot + "''");
        }

        if (metricUnit) {
            // Metric shows the raw float (60.0 by default). Imperial converts to pounds rounded to
            // one decimal.
            weightView.setText(weightKg + getString(R.string.app_weight_unit));
        } else {
            weightView.setText(AppUtils.roundOneDecimal(AppUtils.kgToLb(weightKg)) + getString(R.string.app_weight_unit2));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on request code: 101 is the camera capture, 103 returns a data Uri, and
        // UCrop.REQUEST_CROP is the finished crop. Each of these needs RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        // The camera has already written its image to cameraUri through EXTRA_OUTPUT, so that file
        // is handed to UCrop, with cropUri as the output.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            cropImage(cameraUri, cropUri);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            // Without a returned Uri there is nothing to crop, so the method exits without showing
            // anything.
            if (data == null || data.getData() == null) {
                return;
            }
            Uri resultUri = data.getData();
            File file = BitmapUtils.uriToFile(context, resultUri);
            if (null != file) {
                resultUri = Uri.fromFile(file);
            }
            cropImage(resultUri, cropUri);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Setting headImageChanged is what later makes saveUserInfo upload the image instead
            // of only updating the profile.
            headImageChanged = true;
            Bitmap bitmap = BitmapFactory.decodeFile(cropUri.getPath());
            iconView.setImageBitmap(bitmap);
            headImagePath = cropUri.getPath();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Logger.log("photo cut error");
        }
    }

    private void onPhotoPicked(Uri uri) {
        // A null Uri means the user closed the photo picker without choosing, so nothing happens.
        if (uri != null) {
            File file = BitmapUtils.uriToFile(context, uri);
            if (null != file) {
                uri = Uri.fromFile(file);
            }
            cropImage(uri, cropUri);
        }
    }

    @Override
    public void onFirstSelect() {
        // Camera capture asks for the CAMERA permission first and passes requestCamera to
        // PermissionManager as the callback.
        PermissionManager.getInstance().requestPermissions(this, this::requestCamera, Manifest.permission.CAMERA);
    }

    private void requestCamera() {
        openCamera();
    }

    @Override
    public void onSecondSelect() {
        // The system photo picker needs no storage permission, so the gallery option launches
        // directly.
        openGallery();
    }

    @Override
    public void onResponseUpdateUserInfoFail() {
        // Each failure or empty-result callback keeps the base handling and hides the loading
        // shown by saveUserInfo. The activity stays open so the user can retry.
        super.onResponseUpdateUserInfoFail();
        hideLoading();
    }

    @Override
    public void onResponseUpdateUserInfoEmpty() {
        super.onResponseUpdateUserInfoEmpty();
        hideLoading();
    }

    @Override
    public void onResponseUploadHeadImageFail(String s) {
        super.onResponseUploadHeadImageFail(s);
        hideLoading();
    }

    @Override
    public void onResponseUpdateUserInfoSuccess() {
        // Calls super first, and only then sends values to the watch or finishes.
        super.onResponseUpdateUserInfoSuccess();
        // Only when the BLE manager reports connect state 2 and device type 6 are the step goal
        // (default 5000), heightCm and the weight sent to the watch. The weight is truncated to an
        // int, so 72.8 kg goes out as 72.
        if (WearBleManager.getInstance().getConnectState() == 2 && WearBleManager.getInstance().getDeviceType() == 6) {
            WatchCommands.getInstance().setPsValues((int) SPUtils.getUserPreference(context, "step_goal", 5000), heightCm, (int) weightKg);
        }
        // RESULT_OK tells the caller of start(activity, requestCode) that the profile was saved,
        // and finish() closes the screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        int id = view.getId();
        if (id == R.id.set_user_gender_layout) {
            showGenderDialog();
        } else if (id == R.id.set_user_info_icon) {
            // Clears the path and rebuilds both URIs before showing the source dialog, so a new
            // capture or crop writes to fresh targets. headImageChanged is left as is.
            headImagePath = null;
            prepareCameraUri();
            showAvatarDialog();
        } else if (id == R.id.set_user_info_name_layout) {
            showNameDialog();
        } else if (id == R.id.set_user_info_height_layout) {
            // The unit mode is checked on every click, but the first picker built is cached in the
            // shared field and reused on later clicks.
            if (metricUnit) {
                showHeightPicker();
            } else {
                showHeightImperialPicker();
            }
        } else if (id == R.id.set_user_info_weight_layout) {
            if (metricUnit) {
                showWeightPicker();
            } else {
                showWeightImperialPicker();
            }
        } else if (id == R.id.set_user_info_birth_layout) {
            showBirthPicker();
        } else if (id == R.id.set_user_info_save) {
            // Without a network the save stops here with a toast; the loading indicator is never
            // shown.
            if (!NetworkUtils.isConnected(context)) {
                showToast(getString(R.string.string_connect_net));
                return;
            }
            saveUserInfo();
        }
    }

    /**
     * Writes the form into the shared ServerUserInfo object in place, then hands off to the
     * presenter. With no cached server profile it returns before showing loading, and nothing is
     * sent.
     */
    private void saveUserInfo() {
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        if (userInfo == null) {
            return;
        }
        showLoading();
        // Gender is encoded as 1 for male and 0 otherwise.
        userInfo.setGender(male ? 1 : 0);
        userInfo.setHeight(heightCm);
        userInfo.setWeight(weightKg);
        userInfo.setBirthday(birthday);
        // The name is taken from the view, so it is whatever the name dialog last set, the server
        // name, or the layout's initial text.
        userInfo.setName(nameView.getText().toString());
        // Recovers the path when a crop succeeded but a later avatar tap cleared headImagePath and
        // was then cancelled. cropUri still points at the same corp.png, which holds that earlier
        // crop.
        if (headImageChanged && headImagePath == null && cropUri != null) {
            headImagePath = cropUri.getPath();
        }
        // The image is uploaded only when a non-empty path exists and a crop succeeded; otherwise
        // only the profile update is requested.
        if (headImagePath != null && !"".equals(headImagePath) && headImageChanged) {
            presenter.uploadHeadImage(new File(headImagePath));
        } else {
            presenter.updateUserInfo();
        }
    }

    /**
     * 修改姓名弹窗
     */
    private void showNameDialog() {
        // A new dialog is built on every open, so the input always starts from the layout's
        // defaults, not from the current name.
        CustomViewDialog dialog = new CustomViewDialog(context);
        dialog.inflateView(R.layout.view_options_edit_dialog, new CustomViewDialog.OnViewListener() {

            @Override
            public void onView(View view) {
                AppCompatEditText text = view.findViewById(R.id.et_input);
                // Caps the typed name at 20 characters.
                text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                TextView q = view.findViewById(R.id.tv_pos);
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText(getString(R.string.revise_name));
                text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The confirm control is enabled only while the raw text is non-empty.
                        // Because the confirm handler trims, an input of only spaces still enables
                        // it and sets an empty name.
                        q.setEnabled(s.length() > 0);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                q.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed text replaces the displayed name, which saveUserInfo later
                        // reads back.
                        String content = text.getText().toString().trim();
                        nameView.setText(content);
                        dialog.dismiss();
                    }
                });

                // Clicks that reach the dialog's root view close it without changing the name.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
            }
        }).show();
    }

    /**
     * 选择性别弹窗
     */
    private void showGenderDialog() {
        CustomViewDialog dialog = new CustomViewDialog(context);
        dialog.inflateView(R.layout.view_options_sex_dialog, new CustomViewDialog.OnViewListener() {

            @Override
            public void onView(View view) {
                RelativeLayout m = view.findViewById(R.id.male_layout);
                RelativeLayout f = view.findViewById(R.id.female_layout);
                AppCompatImageView maleIv = view.findViewById(R.id.male_iv);
                AppCompatImageView femaleIv = view.findViewById(R.id.female_iv);
                TextView q = view.findViewById(R.id.tv_pos);
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText(getString(R.string.string_set_sex));
                // The check marks start from the current male field, so a new dialog reflects the
                // last confirmed choice.
                maleIv.setVisibility(male ? View.VISIBLE : View.GONE);
                femaleIv.setVisibility(male ? View.GONE : View.VISIBLE);
                // A one-element array lets the anonymous listeners change the pending choice. male
                // itself is updated only on confirm, so closing the dialog discards the choice.
                boolean checkSex[] = new boolean[]{male};

                m.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkSex[0] = true;
                        maleIv.setVisibility(View.VISIBLE);
                        // checkSex[0] was just set to true, so this always hides the female mark.
                        femaleIv.setVisibility(checkSex[0] ? View.GONE : View.VISIBLE);
                    }
                });
                f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkSex[0] = false;
                        maleIv.setVisibility(View.GONE);
                        // checkSex[0] was just set to false, so this always shows the female mark.
                        femaleIv.setVisibility(checkSex[0] ? View.GONE : View.VISIBLE);
                    }
                });

                q.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm commits both the label and the male field, which saveUserInfo
                        // reads.
                        genderView.setText(checkSex[0] ? getString(R.string.male) : getString(R.string.Female));
                        male = checkSex[0];
                        dialog.dismiss();
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Requests images only; the chosen Uri, or null, arrives in onPhotoPicked.
        photoPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        try {
            // With EXTRA_OUTPUT set, the camera writes the full image to cameraUri and returns
            // with request code 101, which onActivityResult turns into a crop.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            showToast(getString(R.string.open_camera_fail));
            e.printStackTrace();
        }
    }

    /**
     * 选择头像弹窗
     */
    private void showAvatarDialog() {
        // A dialog that is already showing is dismissed and shown again, so repeated taps never
        // stack two dialogs.
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        }
        if (avatarDialog == null) {
            avatarDialog = new SelectDialog(this, this);
        }
        avatarDialog.show();
    }

    /**
     * 选择体重
     */
    private void showWeightImperialPicker() {
        if (weightPicker == null) {
            // Preselects the wheels from the current weight in pounds rounded to 0.1. For example,
            // 132.3 lb gives integer 132 and decimal 3.
            float pounds = AppUtils.roundOneDecimal(AppUtils.kgToLb(weightKg));
            int integer = (int) pounds;
            // Tenths digit of the rounded pound value.
            int decimal = Math.round((pounds - integer) * 10);
            //选项1
            List<String> options1Items01 = new ArrayList<>();
            List<List<String>> options2Items = new ArrayList<>();
            //选项2
            for (int minWeight = 11; minWeight < 440; minWeight++) {
                options1Items01.add(minWeight + "");
                List<String> minWeightList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    minWeightList.add(i + "");
                }
                options2Items.add(minWeightList);
            }
            String pgStrunit = getString(R.string.app_weight_unit2);
            StringBuffer buffer = new StringBuffer(pgStrunit);
            if (unitPadWidth > pgStrunit.length()) {
                for (int i = 0; i < unitPadWidth - pgStrunit.length(); i++) {
                    buffer.append(" ");
                }
            }
            // The lambda captures both lists so that the selected row indices can be turned back
            // into text on confirm.
            weightPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v)
                    -> onWeightImperialPicked(options1Items01, options2Items, options1, option2, options3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_set_weight))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(integer - 11, decimal)
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .setOutSideCancelable(true)
                    .isCenterLabel(true)
                    .setLabels("", buffer.toString(), "")
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View view) {
                            TextView tv_title = view.findViewById(R.id.tv_title);
                            TextView q = view.findViewById(R.id.tv_pos);
                            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    Gravity.BOTTOM);
                            layout.leftMargin = 0;
                            layout.rightMargin = 0;
                            view.setLayoutParams(layout);
                            tv_title.setText(getString(R.string.string_set_weight));

                            q.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    weightPicker.returnData();
                                    weightPicker.dismiss();
                                }
                            });
                        }
                    })
                    .build();

            // Taps on the dialog container close the picker without confirming.
            weightPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weightPicker.dismiss();
                }
            });

            //设置外部布局
            weightPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            weightPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = weightPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            // The wheel data is supplied once, when the picker is built. Cached pickers keep these
            // lists and their last selection.
            weightPicker.setPicker(options1Items01, options2Items);
        }
        weightPicker.show();
    }

    /**
     * 选择体重
     */
    private void showWeightPicker() {
        if (weightPicker == null) {
            // Same layout in kilograms: whole kilograms 5..199 and tenths 0..9. The 60.0 default
            // gives integer 60 and decimal 0, which selects rows 55 and 0.
            float weight = AppUtils.roundOneDecimal(weightKg);
            int integer = (int) weight;
            int decimal = Math.round((weight - integer) * 10);
            //选项1
            List<String> options1Items01 = new ArrayList<>();
            List<List<String>> options2Items = new ArrayList<>();
            //选项2
            for (int minWeight = 5; minWeight < 200; minWeight++) {
                options1Items01.add(minWeight + "");
                List<String> minWeightList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    minWeightList.add(i + "");
                }
                options2Items.add(minWeightList);
            }

            String pgStrunit = getString(R.string.app_weight_unit);
            StringBuffer buffer = new StringBuffer(pgStrunit);
            if (unitPadWidth > pgStrunit.length()) {
                for (int i = 0; i < unitPadWidth - pgStrunit.length(); i++) {
                    buffer.append(" ");
                }
            }
            // On confirm, onWeightPicked rebuilds the value from the row texts and the same lists.
            weightPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v)
                    -> onWeightPicked(options1Items01, options2Items, options1, option2, options3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_set_weight))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(integer - 5, decimal)
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .setOutSideCancelable(true)
                    .isCenterLabel(true)
                    .setLabels(buffer.toString(), "", "")
                    .setOutSideColor(0)
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View view) {
                            TextView tv_title = view.findViewById(R.id.tv_title);
                            TextView q = view.findViewById(R.id.tv_pos);

                            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    Gravity.BOTTOM);
                            layout.leftMargin = 0;
                            layout.rightMargin = 0;
                            view.setLayoutParams(layout);
                            tv_title.setText(getString(R.string.string_set_weight));

                            q.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    weightPicker.returnData();
                                    weightPicker.dismiss();
                                }
                            });
                        }
                    })
                    .build();

            weightPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weightPicker.dismiss();
                }
            });

            //设置外部布局
            weightPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            weightPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = weightPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            weightPicker.setPicker(options1Items01, options2Items);
        }
        weightPicker.show();
    }

    private void onWeightImperialPicked(List<String> options1Items, List<List<String>> options2Items, int options1, int option2, int options3, View v) {
        weightView.setText(options1Items.get(options1) + "." + options2Items.get(options1).get(option2) + getString(R.string.app_weight_unit2));
        // Joins the row texts into a decimal such as "132.3", shows it in pounds, and stores the
        // kilogram conversion. The displayed pounds and the stored kilograms therefore both come
        // from one parse.
        weightKg = AppUtils.lbToKg(Float.parseFloat(options1Items.get(options1) + "." + options2Items.get(options1).get(option2)));
    }

    private void onWeightPicked(List<String> options1Items, List<List<String>> options2Items, int options1, int option2, int options3, View v) {
        // Row "60" and tenths "0" build the string "60.0", which is parsed to 60.0f and becomes
        // the stored weight.
        weightKg = Float.parseFloat(options1Items.get(options1) + "." + options2Items.get(options1).get(option2));
        // Displays the parsed float with the metric unit, so 60.0 is shown with one decimal.
        weightView.setText(weightKg + " " + getString(R.string.app_weight_unit));
    }

    /**
     * 选择身高
     */
    private void showHeightImperialPicker() {
        if (heightPicker == null) {
            // Same feet/inch split and 11-inch cap as in initSavedState, used here to preselect
            // the two wheels.
            int inch = (int) AppUtils.cmToFeet(heightCm);
            int foot = Math.round(AppUtils.cmToInch(heightCm - AppUtils.feetToCm(inch)));
            if (foot > 11) foot = 11;
            //选项1
            List<String> options1Items01 = new ArrayList<>();
            List<List<String>> options2Items = new ArrayList<>();
            //选项2
            for (int minHeight = 2; minHeight < 8; minHeight++) {
                options1Items01.add(minHeight + "");
                List<String> minHeightList = new ArrayList<>();
                for (int i = 0; i < 12; i++) {
                    minHeightList.add(i + "");
                }
                options2Items.add(minHeightList);
            }
            // Rows are feet 2..7 and inches 0..11, so the selection indices are value-2 and
            // value; for example, 5'9" selects rows 3 and 9.
            heightPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v)
                    -> onHeightImperialPicked(options1Items01, options2Items, options1, option2, options3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_set_height))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(inch - 2, foot)
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .setOutSideCancelable(true)
                    .isCenterLabel(false)
                    .setOutSideColor(0)
                    .setLabels("'", "\"", "")
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View view) {
                            TextView tv_title = view.findViewById(R.id.tv_title);
                            TextView q = view.findViewById(R.id.tv_pos);
                            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    Gravity.BOTTOM);
                            layout.leftMargin = 0;
                            layout.rightMargin = 0;
                            view.setLayoutParams(layout);
                            tv_title.setText(getString(R.string.string_set_height));
                            q.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    heightPicker.returnData();
                                    heightPicker.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            heightPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    heightPicker.dismiss();
                }
            });

            //设置外部布局
            heightPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            heightPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = heightPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            heightPicker.setPicker(options1Items01, options2Items);
        }
        heightPicker.show();
    }

    private void showHeightPicker() {
        if (heightPicker == null) {
            // Heights 31..300 cm as boxed Integers, so indexOf(heightCm) finds the row directly:
            // 175 gives row 144. A value outside 31..300 makes indexOf return -1.
            List<Integer> options1Items01 = new ArrayList<>();
            for (int i = 31; i < 301; i++) {
                options1Items01.add(i);
            }
            String pgStrunit = getString(R.string.string_sport_stride_unit);
            // The centimetre label is padded to unitPadWidth, just as the weight unit labels are.
            StringBuffer buffer = new StringBuffer(pgStrunit);
            if (unitPadWidth > pgStrunit.length()) {
                for (int i = 0; i < unitPadWidth - pgStrunit.length(); i++) {
                    buffer.append(" ");
                }
            }

            heightPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v)
                    -> onHeightPicked(options1Items01, options1, option2, options3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_set_height))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(options1Items01.indexOf(heightCm))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .setOutSideCancelable(true)
                    .setOutSideColor(0)
                    .isCenterLabel(true)
                    .setLabels(buffer.toString(), "", "")
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View view) {
                            TextView q = view.findViewById(R.id.tv_pos);
                            TextView tv_title = view.findViewById(R.id.tv_title);
                            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    Gravity.BOTTOM);
                            layout.leftMargin = 0;
                            layout.rightMargin = 0;
                            view.setLayoutParams(layout);
                            tv_title.setText(getString(R.string.string_set_height));

                            q.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm fires onHeightPicked through returnData() and then
                                    // closes the picker.
                                    heightPicker.returnData();
                                    heightPicker.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            heightPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    heightPicker.dismiss();
                }
            });

            //设置外部布局
            heightPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            heightPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = heightPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            // A single-wheel picker, so only one list is supplied.
            heightPicker.setPicker(options1Items01);
        }
        heightPicker.show();
    }

    private void onHeightImperialPicked(List<String> options1Items, List<List<String>> options2Items, int options1, int option2, int options3, View v) {
        heightView.setText(options1Items.get(options1) + "'" + options2Items.get(options1).get(option2) + "\"");
        // Adds the converted feet and inches, then truncates to whole centimetres. With the usual
        // factors, 5'9" is 152.4 + 22.86 = 175.26, stored as 175.
        heightCm = (int) (AppUtils.feetToCm(Integer.parseInt(options1Items.get(options1))) + AppUtils.inchToCm(Integer.parseInt(options2Items.get(options1).get(option2))));
    }

    private void onHeightPicked(List<Integer> options1Items, int options1, int option2, int options3, View v) {
        // Stores the selected list element directly as the height and displays it through the
        // formatted height string.
        heightCm = options1Items.get(options1);
        heightView.setText(getString(R.string.string_height_data, options1Items.get(options1)));
    }

    private void onBirthPicked(Date date, View v) {
        // The Date's milliseconds are divided by 1000 because formatSeconds takes seconds.
        long time = date.getTime();
        // The stored string is always yyyy-MM-dd. Only the displayed text uses the localized
        // app_date_format pattern.
        birthday = DateUtils.formatSeconds(time / 1000, "yyyy-MM-dd");
        birthView.setText(DateUtils.convertDateFormat(birthday, getString(R.string.app_date_format)));
    }

    /**
     * 选择出生日期
     */
    private void showBirthPicker() {
        if (birthPicker == null) {
            // Calendar months are zero-based, so set(1993, 9, 1) is 1 October 1993. This default
            // is replaced whenever birthday contains '-', which the "1991-01-01" default does.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(1993, 9, 1);
            if (birthday.contains("-")) {
                String[] arr = birthday.split("-");
                // Subtracts 1 from the month text for Calendar, so "1991-01-01" selects 1 January
                // 1991.
                selectedDate.set(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]) - 1, Integer.parseInt(arr[2]));
            }
            Calendar startDate = Calendar.getInstance();
            // The earliest selectable date is 1900 with month index 1, which is February; the
            // latest is the current moment, from endDate.
            startDate.set(1900, 1, 1);
            Calendar endDate = Calendar.getInstance();
            birthPicker = new TimePickerBuilder(this, (date, v)
                    -> onBirthPicked(date, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setContentTextSize(20)
                    .setTitleText(getString(R.string.string_set_birth_year))
                    .isDialog(true)
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setDate(selectedDate)
                    .setRangeDate(startDate, endDate)
                    .setLabel("", "", "", "", "", "")
                    .setOutSideCancelable(true)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isCenterLabel(false)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_date_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View view) {
                            TextView tv_title = view.findViewById(R.id.tv_title);
                            TextView q = view.findViewById(R.id.tv_pos);
                            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    Gravity.BOTTOM);
                            layout.leftMargin = 0;
                            layout.rightMargin = 0;
                            view.setLayoutParams(layout);
                            tv_title.setText(getString(R.string.string_set_birth_year));
                            q.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData() passes the chosen date to onBirthPicked before
                                    // the picker is dismissed.
                                    birthPicker.returnData();
                                    birthPicker.dismiss();
                                }
                            });
                        }
                    }).build();
            // A tap on the dialog container closes the date picker without confirming.
            birthPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    birthPicker.dismiss();
                }
            });

            //设置外部布局
            birthPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            birthPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = birthPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }
        // Because the picker is cached, reopening it shows the last selected date rather than
        // recomputing one from birthday.
        birthPicker.show();
    }
}
