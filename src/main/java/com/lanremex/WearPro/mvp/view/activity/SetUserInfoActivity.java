/*
 * Edits the user's name, gender, birthday, height, weight and avatar, then saves them through
 * UserInfoPresenter. Each field has a picker or dialog that writes into its view, and for height
 * and weight also into a field. saveUserInfo copies these into AppDataManager's ServerUserInfo,
 * then either uploads a newly cropped avatar or only updates the profile. The avatar runs icon
 * tap, AvatarPickDialog, openCamera or openGallery, onActivityResult, cropImage, then the uCrop
 * result, which sets photoPath. onError, onComplete and onTimeout hide the loading indicator;
 * onSaveSuccess finishes the page with RESULT_OK.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import b.b.a.g.a_2;
import b.b.a.k.b_2;
import b.b.a.k.c_2;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.manager.AppDataManager;
import com.lanremex.WearPro.manager.PermissionManager;
import com.lanremex.WearPro.manager.SettingsController;
import com.lanremex.WearPro.module.contract.UserInfoPresenter;
import com.lanremex.WearPro.module.contract.UserInfoView;
import com.lanremex.WearPro.module.presenter.UserInfoPresenterImpl;
import com.lanremex.WearPro.util.DateUtils;
import com.lanremex.WearPro.util.FileUtils;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.NetworkUtil;
import com.lanremex.WearPro.util.SpUtils;
import com.lanremex.WearPro.http.bean.ServerUserInfo;
import com.lanremex.WearPro.widgets.AvatarPickDialog;
import com.lanremex.WearPro.widgets.CircleImageView;
import com.lanremex.WearPro.widgets.NameEditDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * desc   : 用户个人信息页面
 */

public class SetUserInfoActivity extends BaseBluetoothDataActivity<UserInfoPresenter>
        implements AvatarPickDialog.AvatarPickListener, UserInfoView {

    private CircleImageView iconView;
    private TextView
            nameView,
            weightView,
            heightView,
            birthView,
            maleView,
            femaleView;
    /**
     * Sent by saveUserInfo as they are when the height or weight picker is never used; the pickers
     * overwrite them.
     */
    private int height = 170;
    private int weight = 65;
    /**
     * Pickers are built on first show and kept in these fields for reuse.
     */
    private c_2 birthPicker;
    private b_2 heightPicker;
    private b_2 weightPicker;
    private NameEditDialog nameDialog;
    private AvatarPickDialog avatarDialog;

    /**
     * The camera target gets a new timestamped name on each avatar tap; cropPhotoUri is set to the
     * same file each time, so each crop overwrites the last.
     */
    private Uri tempPhotoUri;
    private Uri cropPhotoUri;
    /**
     * photoCropped and photoPath are set in the crop branch of onActivityResult; photoCropped is
     * never reset here, but photoPath is cleared on each avatar tap, so saveUserInfo uploads only
     * after a crop that followed the latest tap.
     */
    private boolean photoCropped;
    private String photoPath;

    @Override
    public void openGallery() {
        // The intent launch is handed to PermissionManager together with the storage permission.
        PermissionManager.getInstance()
                .request(this, () -> {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                            .setType("image/*")
                            .addCategory(Intent.CATEGORY_OPENABLE);

                    if (Build.VERSION.SDK_INT >= 19) {
                        String[] mimeTypes = {"image/jpeg", "image/png"};
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    }
                    // Request code 103 sends the picked image's URI to cropImage in
                    // onActivityResult.
                    startActivityForResult(intent, 103);
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void openCamera() {
        PermissionManager.getInstance().request(this, () -> {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera app writes the image to tempPhotoUri, which
                // initPhotoUris created on the avatar tap and onActivityResult later crops.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPhotoUri);
                startActivityForResult(intent, 101);

            } catch (Exception e) {
                // A launch failure, such as no camera app being present, only shows a toast.
                showToast(getString(R.string.open_camera_fail));
                e.printStackTrace();
            }
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenterImpl(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_user_info;
    }
    /**
     * Started for a result; the caller receives RESULT_OK from onSaveSuccess.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SetUserInfoActivity.class);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void initViews() {
        iconView = findViewById(R.id.set_user_info_icon);
        nameView = findViewById(R.id.set_user_info_name);
        weightView = findViewById(R.id.set_user_info_weight);
        heightView = findViewById(R.id.set_user_info_height);
        birthView = findViewById(R.id.set_user_info_birth);
        maleView = findViewById(R.id.set_user_info_sex_male);
        femaleView = findViewById(R.id.set_user_info_sex_female);
        findViewById(R.id.set_user_info_save).setOnClickListener(this);
        findViewById(R.id.set_user_info_name_layout).setOnClickListener(this);
        findViewById(R.id.set_user_info_birth_layout).setOnClickListener(this);
        findViewById(R.id.set_user_info_height_layout).setOnClickListener(this);
        findViewById(R.id.set_user_info_weight_layout).setOnClickListener(this);
        iconView.setOnClickListener(this);
        maleView.setOnClickListener(this);
        femaleView.setOnClickListener(this);
        //隐藏左侧返回
        backView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        leftTitleView.setVisibility(View.VISIBLE);
        // Male is preselected until the user taps a gender view.
        setGender(true);
    }


    /**
     * 初始化图片路径
     */
    private void initPhotoUris() {
        // The millisecond timestamp gives each camera capture its own file name.
        tempPhotoUri = FileUtils.createTempUri(context, System.currentTimeMillis() + ".png");
        cropPhotoUri = Uri.fromFile(new File(FileUtils.getStorageDir(context, Environment.DIRECTORY_PICTURES, "corp"), "corp.png"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * 保存用户数据
     */
    private void saveUserInfo() {
        ServerUserInfo serverUserInfo = AppDataManager.getInstance().getUserInfo();
        // Without cached user info nothing is saved and no loading indicator is shown.
        if (serverUserInfo == null) {
            return;
        }
        showLoading();
        // Gender is sent as 1 for male and 0 otherwise, read from the selection state set by
        // setGender.
        serverUserInfo.setGender(maleView.isSelected() ? 1 : 0);
        serverUserInfo.setHeight(height);
        serverUserInfo.setWeight(weight);
        // Birthday and name come from the views' text, so untouched fields send whatever the views
        // show.
        serverUserInfo.setBirthday(birthView.getText().toString());
        serverUserInfo.setName(nameView.getText().toString());
        // The avatar is uploaded only after a crop that followed the latest avatar tap; otherwise
        // only the profile is updated.
        if (photoPath != null && !"".equals(photoPath) && photoCropped) {
            presenter.uploadAvatar(new File(photoPath));
        } else {
            presenter.updateUserInfo();
        }

    }

    @Override
    public void onSaveSuccess() {
        super.onSaveSuccess();
        // Only when the device manager reports connect state 2 and device type 6 are the stored
        // step goal (10000 if none is saved), height and weight also passed to SettingsController.
        if (DeviceManager.getInstance().getConnectState() == 2 &&
                DeviceManager.getInstance().getDeviceType() == 6) {
            SettingsController.getInstance().setPersonalData((int) SpUtils.get(context, "step_goal", 10000), height, weight);
        }
        // RESULT_OK tells the caller of start that the profile was saved.
        setResult(Activity.RESULT_OK);
        finish();

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        hideLoading();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        hideLoading();
    }

    /**
     * Back is ignored; within this class the page closes only through finish in onSaveSuccess.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key event, so hardware keys cannot leave the page either.
        return true;
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        hideLoading();
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.set_user_info_icon:
                // Clearing photoPath keeps an abandoned pick from uploading an older photo, and
                // initPhotoUris must run before the dialog so openCamera has a target URI.
                photoPath = null;
                initPhotoUris();
                showAvatarDialog();
                break;
            case R.id.set_user_info_sex_female:
                setGender(false);
                break;
            case R.id.set_user_info_sex_male:
                setGender(true);
                break;
            case R.id.set_user_info_birth_layout:
                showBirthPicker();
                break;
            case R.id.set_user_info_height_layout:
                showHeightPicker();
                break;
            case R.id.set_user_info_weight_layout:
                showWeightPicker();
                break;
            case R.id.set_user_info_name_layout:
                showNameDialog();
                break;
            case R.id.set_user_info_save:
                // Saving needs a network connection; without one only a toast is shown.
                if (!NetworkUtil.isNetworkConnected(context)) {
                    showToast(getString(R.string.string_connect_net));
                    return;
                }
                saveUserInfo();
                break;
            default:
                break;
        }
    }


    /**
     * 设置用户性别
     */
    private void setGender(boolean isMale) {
        // The selected state set here is what saveUserInfo reads; the colours mark the chosen
        // option.
        maleView.setSelected(isMale);
        maleView.setTextColor(isMale ? ContextCompat.getColor(context, R.color.color_write) : ContextCompat.getColor(context, R.color.color_85899B));
        femaleView.setSelected(!isMale);
        femaleView.setTextColor(!isMale ? ContextCompat.getColor(context, R.color.color_write) : ContextCompat.getColor(context, R.color.color_85899B));
    }

    /**
     * 显示体重选择器
     */
    private void showWeightPicker() {
        if (weightPicker == null) {
            List<Integer> lisData = new ArrayList<>();
            // Rows run from 20 to 250; the callback treats its first argument as an index into
            // this list, so index 0 gives 20 and index 30 gives 50.
            for (int i = 20; i < 251; i++) lisData.add(i);

            a_2 builder = new a_2(this, (options1, options2, options3, v) -> {
                // The chosen value goes to the weight field for saving and to the view for
                // display.
                weight = lisData.get(options1);
                weightView.setText(getString(R.string.string_weight_data, lisData.get(options1)));
            });

            builder.a(getString(R.string.cancel));
            builder.b(getString(R.string.sure));
            builder.c(getString(R.string.string_set_weight));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));
            builder.f(45);
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));

            builder.b(true);

            builder.a(false);
            builder.e(0);
            weightPicker = builder.a();
            weightPicker.a(lisData);
        }

        weightPicker.j();
    }

    /**
     * 显示用户头像选择
     */
    private void showAvatarDialog() {
        // An open dialog is dismissed before being shown again; one instance is created and
        // reused, with this activity as its pick listener.
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        }
        if (avatarDialog == null) {
            avatarDialog = new AvatarPickDialog(this, this);
        }
        avatarDialog.show();
    }

    /**
     * 显示身高选择器
     */
    private void showHeightPicker() {
        if (heightPicker == null) {
            List<Integer> lisData = new ArrayList<>();
            // Rows run from 50 to 250, so index 0 gives 50 and index 200 gives 250.
            for (int i = 50; i < 251; i++) lisData.add(i);

            a_2 builder = new a_2(this, (options1, options2, options3, v) -> {
                height = lisData.get(options1);
                heightView.setText(getString(R.string.string_height_data, lisData.get(options1)));
            });

            builder.a(getString(R.string.cancel));
            builder.b(getString(R.string.sure));
            builder.c(getString(R.string.string_set_height));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));
            builder.f(120);
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));

            builder.b(true);

            builder.a(false);
            builder.e(0);
            heightPicker = builder.a();
            heightPicker.a(lisData);

        }

        heightPicker.j();
    }

    /**
     * 显示设置生日时间选择器
     */
    private void showBirthPicker() {
        if (birthPicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            // Calendar months count from 0, so these set 10 October 1993 and 1 February 1900;
            // endDate is left at the current time.
            selectedDate.set(1993, 9, 10);
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 1, 1);
            Calendar endDate = Calendar.getInstance();
            b.b.a.g.b_2 builder = new b.b.a.g.b_2(this, (date, v) -> {
                // The chosen date's milliseconds are divided by 1000 before DateUtils.format
                // writes yyyy-MM-dd into birthView, which saveUserInfo later reads.
                birthView.setText(DateUtils.format(date.getTime() / 1000, "yyyy-MM-dd"));
            });
            builder.a(getString(R.string.cancel));
            builder.b(getString(R.string.sure));
            builder.c(20);
            builder.c(getString(R.string.string_set_birth_year));
            builder.b(true);
            builder.g(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.d(getResources().getColor(R.color.color_2C7AFF));
            builder.e(getResources().getColor(R.color.color_2A2A2A));
            builder.f(Color.WHITE);
            builder.a(Color.WHITE);
            builder.a(selectedDate);
            builder.a(startDate, endDate);
            builder.a(new boolean[]{true, true, true, false, false, false});
            builder.a(false);
            birthPicker = builder.a();
        }

        birthPicker.j();
    }

    /**
     * 显示用户昵称设置Dialog
     */
    private void showNameDialog() {
        // An open dialog is dismissed first; the dialog is created once and shown again on later
        // taps.
        if (nameDialog != null && nameDialog.isShowing()) {
            nameDialog.dismiss();
        }
        if (nameDialog == null) {
            String name = nameView.getText().toString();
            nameDialog = new NameEditDialog(this, s -> {
                // An empty name is refused with a toast and the old name kept; a longer one is cut
                // to 20 characters, so a 25-character entry keeps its first 20.
                if (TextUtils.isEmpty(s)) {
                    showToast(getString(R.string.username_is_not_null));
                } else {
                    if (s.length() > 20) {
                        s = s.substring(0, 20);
                    }
                    nameView.setText(s);
                    // Updating the dialog keeps its text in step with the view when it is opened
                    // again.
                    nameDialog.setName(s);
                }
            });
            // The starting text is taken from the view only when the dialog is first created.
            nameDialog.setName(name);
            nameDialog.setTitle(getString(R.string.revise_name));
        }
        nameDialog.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        leftTitleView.setText(getString(R.string.string_basic_information));
        ServerUserInfo userInfo = AppDataManager.getInstance().getUserInfo();
        // With no user info or an empty name, nameView keeps its layout text.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getName())) {
            return;
        }
        String name = userInfo.getName();
        nameView.setText(name);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is the camera capture, cropped from the file at tempPhotoUri.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            cropImage(tempPhotoUri, cropPhotoUri);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            // A gallery result without data is ignored, so nothing is cropped.
            if (data != null && data.getData() != null) {
                cropImage(data.getData(), cropPhotoUri);
            }
        } else if (resultCode == RESULT_OK && requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {
            // The crop file is decoded into the icon, and its path becomes the upload source for
            // saveUserInfo.
            photoCropped = true;
            Bitmap bitmap = BitmapFactory.decodeFile(cropPhotoUri.getPath());
            iconView.setImageBitmap(bitmap);
            photoPath = cropPhotoUri.getPath();
        } else if (resultCode == com.yalantis.ucrop.UCrop.RESULT_ERROR) {
            // A crop error is only logged; the previous avatar stays.
            Logger.e("photo cut error");
        }
    }

    /**
     * @param uri  源图地址
     * @param uri1 目标地址
     */
    private void cropImage(Uri uri, Uri uri1) {
        // A missing source or target URI ends here without starting the crop.
        if (uri == null || uri1 == null) {
            return;
        }
        // Without mounted external storage the user is warned by a toast.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            showToast(getString(R.string.no_external_storage));
        }
        // The crop screen hides its grid and bottom controls and saves a square PNG of at most 200
        // by 200 pixels.
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setCropFrameStrokeWidth(10);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        com.yalantis.ucrop.UCrop uCrop = com.yalantis.ucrop.UCrop.of(uri, uri1);
        uCrop.withAspectRatio(1.0F, 1.0F);
        uCrop.withMaxResultSize(200, 200);
        uCrop.withOptions(options);
        // The crop result comes back to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(this);
    }
}
