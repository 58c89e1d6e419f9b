/*
 * Shows and edits the user's profile (name, sex, birthday, height, weight and avatar), saves it to
 * the server, then pushes it to a connected wearable. refreshUserInfo copies stored values from
 * AppDataManager into both the text views and the fields isMale, age, height, weight, birthday and
 * stepGoal. Each picker or dialog writes back into those same fields and views. Saving copies them
 * into ServerUserInfo and calls the presenter, which answers through onUpdateSuccess or
 * onUpdateFail. The avatar goes from the camera (request 101) or the gallery (103) through a UCrop
 * square crop into cropUri, whose file is uploaded only after a crop has returned successfully.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.manager.AppDataManager;
import com.lanremex.WearPro.manager.CommandSender;
import com.lanremex.WearPro.manager.MessageEvent;
import com.lanremex.WearPro.manager.PermissionManager;
import com.lanremex.WearPro.mvp.contract.UserInfoPresenter;
import com.lanremex.WearPro.mvp.contract.UserInfoView;
import com.lanremex.WearPro.mvp.presenter.UserInfoPresenterImpl;
import com.lanremex.WearPro.utils.DateUtils;
import com.lanremex.WearPro.utils.FileUtils;
import com.lanremex.WearPro.utils.ImageLoader;
import com.lanremex.WearPro.utils.Logger;
import com.lanremex.WearPro.utils.NetworkUtil;
import com.lanremex.WearPro.utils.SpUtils;
import com.lanremex.WearPro.http.bean.ServerUserInfo;
import com.lanremex.WearPro.widgets.CircleImageView;
import com.lanremex.WearPro.widgets.NameEditDialog;
import com.lanremex.WearPro.widgets.AvatarPickDialog;

import com.yalantis.ucrop.UCrop;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import watch.sdk.api.WatchSdkManager;

/**
 * Serves as the avatar dialog's listener (takePhoto, pickImageFromAlbum) and as the presenter's
 * view, receiving onUpdateSuccess and onUpdateFail.
 */
public class UserInfoActivity extends BaseBluetoothDataActivity<UserInfoPresenter> implements AvatarPickDialog.AvatarPickListener, UserInfoView {

    private CircleImageView avatarView;
    private TextView nameView;
    private TextView sexView;
    private TextView birthView;
    private TextView heightView;
    private TextView weightView;

    /**
     * 性别选择器
     */
    private OptionsPickerView sexPicker;
    /**
     * Every picker is built the first time it opens and then kept, so builder settings computed
     * from current values, such as the preselected date or index, are fixed at that first opening.
     */
    private TimePickerView birthPicker;
    private OptionsPickerView weightPicker;
    private OptionsPickerView heightPicker;

    /**
     * photoUri is where the camera writes its full-size photo; cropUri is the fixed crop output
     * file. prepareImageUris recreates both each time the avatar row is tapped.
     */
    private Uri photoUri;
    private Uri cropUri;
    private AvatarPickDialog avatarDialog;

    /**
     * Working copies of the profile: filled by refreshUserInfo, changed by the pickers, and read
     * by saveUserInfo and onUpdateSuccess.
     */
    private boolean isMale;
    /**
     * Whole years between the birth year and the current year, ignoring month and day, and clamped
     * at 0.
     */
    private int age;
    private int height;
    private int weight;


    private String birthday;
    /**
     * Read from preferences in refreshUserInfo; only onUpdateSuccess uses it, passing it to the
     * device and not to the server.
     */
    private int stepGoal;
    /**
     * Set to true only when a crop returns RESULT_OK. It is never reset, so saveUserInfo also
     * checks that avatarFilePath is non-empty before uploading an avatar.
     */
    private boolean avatarCropped;
    private String avatarFilePath;
    private NameEditDialog nameDialog;
    /**
     * Uptimes of the last five title taps, oldest first. It is null until the first tap and again
     * after each hit.
     */
    private long[] clickTimestamps;

    private void showBirthPicker() {
        //时间选择器
        if (birthPicker == null) {

            //系统时间// 起始日期  结束日期
            Calendar selectedDate = Calendar.getInstance();
            // Requires the birth text to be year-month-day separated by "-", otherwise parsing
            // throws. The month is reduced by one because Calendar months start at 0.
            selectedDate.set(Integer.parseInt(birthView.getText().toString().split("-")[0]),
                    Integer.parseInt(birthView.getText().toString().split("-")[1]) - 1,
                    Integer.parseInt(birthView.getText().toString().split("-")[2]));
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 1, 1);
            // The range ends at the current moment, so a birthday later than today cannot be
            // picked.
            Calendar endDate = Calendar.getInstance();

            TimePickerView build = new TimePickerBuilder(this, (date, view) -> {

                // DateUtils takes epoch seconds here, so the picked date's milliseconds are
                // divided by 1000.
                String birth = DateUtils.formatDate(date.getTime() / 1000, "yyyy-MM-dd");
                int year = DateUtils.getYear(date.getTime() / 1000);
                int now = DateUtils.getYear(System.currentTimeMillis() / 1000);
                // Only the year counts: a birth year five years before the current one gives age
                // 5, and the same year gives 0.
                if (now > year) age = now - year;
                else age = 0;


                birthday = birth;
                birthView.setText(birth);
            }).a(getString(R.string.cancel))//取消按钮文字
                    .b(getString(R.string.sure))//确认按钮文字
                    .c(18)//滚轮文字大小
                    .c(getString(R.string.string_set_birth_year))
                    .b(true)
                    .g(getResources().getColor(R.color.color_888888))
                    .b(getResources().getColor(R.color.color_ED3131))
                    .d(getResources().getColor(R.color.color_2C7AFF))
                    .e(getResources().getColor(R.color.color_2A2A2A))
                    .f(Color.WHITE)
                    .a(Color.WHITE)
                    .a(selectedDate)// 如果不设置的话，默认是系统时间
                    .a(startDate, endDate)// 起始日期在前 结束时间在后，否则报错
                    .a("", "", "", "", "", "")
                    //设置空字符串以隐藏单位提示   hide label
                    .a(new boolean[]{true, true, true, false, false, false})// 分别对应年月日时分秒，默认全部显示
                    .a(false)
                    .a();
            birthPicker = build;
        }


        birthPicker.j();
    }

    private void showHeightPicker() {
        if (heightPicker == null) {
            List<Integer> heiList = new ArrayList<>();
            //加载数据
            for (int i = 50; i < 251; i++) {
                heiList.add(i);
            }

            // On confirm, the chosen index maps back through heiList, e.g. index 120 gives 170.
            // The builder is given height - 50, which is the current height's index in that list.
            OptionsPickerView build1 = new OptionsPickerBuilder(this, (options1, option2, option3, v) -> {
                height = heiList.get(options1);
                heightView.setText(height + "");
            }).a(getString(R.string.cancel))
                    .b(getString(R.string.sure))
                    .c(getString(R.string.string_set_height))
                    .c(20)
                    .d(getResources().getColor(R.color.color_EBEBEB))
                    .f(height - 50)
                    .a(Color.WHITE)
                    .i(Color.WHITE)
                    .j(getResources().getColor(R.color.color_888888))
                    .b(getResources().getColor(R.color.color_ED3131))
                    .g(getResources().getColor(R.color.color_2C7AFF))
                    .h(getResources().getColor(R.color.color_2A2A2A))
                    .b(true)
                    .a(false)
                    .e(0)
                    .a();
            heightPicker = build1;
            heightPicker.a(heiList);
        }

        heightPicker.j();

    }


    private void showAvatarDialog() {
        // A dialog that is already showing is dismissed and shown again, so the dialog instance is
        // created only once.
        if (avatarDialog != null && avatarDialog.isShowing()) avatarDialog.dismiss();
        if (avatarDialog == null) {
            avatarDialog = new AvatarPickDialog(this, this);
        }
        avatarDialog.show();
    }

    private void showSexPicker() {


        // Option index 0 is male and index 1 is female; the callback and the builder's initial
        // value use the same mapping.
        if (sexPicker == null) {
            List<String> optionsItemsSex = new ArrayList<>(2);
            optionsItemsSex.add(getString(R.string.male));
            optionsItemsSex.add(getString(R.string.Female));
            OptionsPickerView build = new OptionsPickerBuilder(this, (options1, option2, option3, v) -> {
                sexView.setText(getString(options1 == 0 ? R.string.male : R.string.Female));
                isMale = options1 == 0;
            }).a(getString(R.string.cancel))
                    .b(getString(R.string.sure))
                    .c(getString(R.string.string_set_sex))
                    .c(18)
                    .d(getResources().getColor(R.color.color_EBEBEB))
                    .f(isMale ? 0 : 1)
                    .a(Color.WHITE)
                    .i(Color.WHITE)
                    .j(getResources().getColor(R.color.color_888888))
                    .b(getResources().getColor(R.color.color_ED3131))
                    .g(getResources().getColor(R.color.color_2C7AFF))
                    .h(getResources().getColor(R.color.color_2A2A2A))
                    .b(true)
                    .a(false)
                    .e(0)
                    .a();
            sexPicker = build;
            sexPicker.a(optionsItemsSex);
        }


        sexPicker.j();
    }

    /**
     * Starts this screen from any Context.
     */
    public static void startUserInfo(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }


    private void showWeightPicker() {
        if (weightPicker == null) {
            List<Integer> weightList = new ArrayList<>();
            //加载数据
            for (int i = 20; i < 251; i++) {
                weightList.add(i);
            }

            OptionsPickerView build1 = new OptionsPickerBuilder(this, (options1, option2, option3, v) -> {
                weight = weightList.get(options1);
                weightView.setText(weight + "");
            }).a(getString(R.string.cancel))
                    .b(getString(R.string.sure))
                    .c(getString(R.string.string_set_weight))
                    .c(20)
                    .d(getResources().getColor(R.color.color_EBEBEB))
                    .f(weight - 20)
                    .a(Color.WHITE)
                    .i(Color.WHITE)
                    .j(getResources().getColor(R.color.color_888888))
                    .b(getResources().getColor(R.color.color_ED3131))
                    .g(getResources().getColor(R.color.color_2C7AFF))
                    .h(getResources().getColor(R.color.color_2A2A2A))
                    .b(true)
                    .a(false)
                    .e(0)
                    .a();
            weightPicker = build1;
            weightPicker.a(weightList);
        }

        weightPicker.j();

    }

    private void prepareImageUris() {
        // The photo file gets a millisecond timestamp name. The crop output is always the same
        // file, so each new crop overwrites the previous one.
        photoUri = FileUtils.getImageUri(context, System.currentTimeMillis() + ".png");
        cropUri = Uri.fromFile(new File(FileUtils.getDirectory(context, Environment.DIRECTORY_PICTURES, "corp"), "corp.png"));

        // On Android 7.0 and later, this installs a VM policy built from a new builder, replacing
        // the process-wide policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0获取文件uri
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    private void refreshUserInfo() {
        nameView.setText(AppDataManager.getInstance().getUserName());
        // Stored gender 1 means male; any other value shows as female.
        isMale = AppDataManager.getInstance().getGender() == 1;
        height = AppDataManager.getInstance().getHeight();
        weight = AppDataManager.getInstance().getWeight();

        int now = DateUtils.getYear(System.currentTimeMillis() / 1000);
        // Only the year segment of the stored birthday is parsed, so the stored string must begin
        // with a numeric year followed by "-".
        int year = Integer.parseInt(AppDataManager.getInstance().getBirthday().split("-")[0]);
        birthday = AppDataManager.getInstance().getBirthday();

        if (now >= year)
            age = now - year;
        else age = 0;

        // Step goal comes from preferences and defaults to 10000.
        stepGoal = (int) SpUtils.get(context, "step_goal", 10000);
        sexView.setText(getString(isMale ? R.string.male : R.string.Female));
        heightView.setText(String.valueOf(height));
        weightView.setText(String.valueOf(weight));
        birthView.setText(birthday);
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        ServerUserInfo serverUserInfo = AppDataManager.getInstance().getServerUserInfo();
        // The loading indicator opened here is closed in onUpdateSuccess or onUpdateFail.
        showLoading();
        serverUserInfo.setGender(isMale ? 1 : 0);
        serverUserInfo.setHeight(height);
        serverUserInfo.setWeight(weight);
        serverUserInfo.setBirthday(birthday);
        serverUserInfo.setName(nameView.getText().toString());
        // The avatar is uploaded together with the profile only after a completed crop in this
        // session; otherwise only the profile fields are sent.
        if (avatarFilePath != null && !"".equals(avatarFilePath) && avatarCropped) {
            presenter.updateUserInfoWithAvatar(new File(avatarFilePath));
        } else {
            presenter.updateUserInfo();
        }
    }

    private void showNameDialog() {
        if (nameDialog != null && nameDialog.isShowing()) nameDialog.dismiss();
        if (nameDialog == null) {
            // The callback keeps only non-empty names, cut to 20 characters. It stores the name
            // under "username" in preferences, updates the view and broadcasts the change. An
            // empty name only shows a toast.
            nameDialog = new NameEditDialog(this, name -> {
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.username_is_not_null));
                    return;
                }
                if (name.length() > 20) name = name.substring(0, 20);
                nameDialog.setContent(name);
                SpUtils.put(context, "username", name);
                nameView.setText(name);
                EventBus.getDefault().post(new MessageEvent("receive_change_user_name"));
            });
            // The initial content and title are set only when the dialog is first created; after
            // that, the callback updates the content.
            nameDialog.setContent(nameView.getText().toString());
            nameDialog.setDialogTitle(getString(R.string.revise_name));
        }
        nameDialog.show();

    }


    @Override
    protected void initViews() {
        nameView = (TextView) findViewById(R.id.user_info_name);
        sexView = (TextView) findViewById(R.id.user_info_sex);
        birthView = (TextView) findViewById(R.id.user_info_birth);
        heightView = (TextView) findViewById(R.id.user_info_height);
        weightView = (TextView) findViewById(R.id.user_info_weight);
        avatarView = (CircleImageView) findViewById(R.id.user_info_icon);
        // The toolbar's right button is the save action, handled under toolbar_right in onClick.
        toolbarRight.setVisibility(View.VISIBLE);
        findViewById(R.id.user_info_icon_layout).setOnClickListener(this);
        findViewById(R.id.user_info_name_layout).setOnClickListener(this);
        findViewById(R.id.user_info_sex_layout).setOnClickListener(this);
        findViewById(R.id.user_info_height_layout).setOnClickListener(this);
        findViewById(R.id.user_info_weight_layout).setOnClickListener(this);
        findViewById(R.id.user_info_birth_layout).setOnClickListener(this);
        toolbarRight.setOnClickListener(this);
        // five taps on the title within one second show the user id
        toolbarTitle.setOnClickListener(v -> {
            if (clickTimestamps == null)
                clickTimestamps = new long[5];

            // Shifts the window left by one and puts the newest tap last. After five taps the
            // first slot holds the time of the fifth-most-recent tap. Example: taps at 0, 200,
            // 400, 600 and 800 ms leave 800 ms between oldest and now, which counts as a hit.
            System.arraycopy(clickTimestamps, 1, clickTimestamps,
                    0, clickTimestamps.length - 1);
            clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();

            if (SystemClock.uptimeMillis() - clickTimestamps[0] <= 1000) {
                showToast(String.valueOf(AppDataManager.getInstance().getUserId()));
                // Resetting means the next hit needs five new taps.
                clickTimestamps = null;
            }
        });
    }

    @Override
    public void takePhoto() {
        //启动相机程序
        PermissionManager.getInstance().requestPermissions(this, () -> {
            //动态申请通过后回调本代码块
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the image to photoUri, so the 101 result in onActivityResult
                // uses photoUri and ignores the returned Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, 101);
            } catch (Exception e) {
                showToast(getString(R.string.open_camera_fail));
                e.printStackTrace();
            }
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void pickImageFromAlbum() {
        //从相册选择
        PermissionManager.getInstance().requestPermissions(this, () -> {
            //动态申请通过后回调本代码块
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String[] mimeTypes = {"image/jpeg", "image/png"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            // Request 103 is handled in onActivityResult, which crops the returned content Uri.
            startActivityForResult(intent, 103);
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        // The screen closes without saving, so unsaved edits are dropped.
        finish();
    }

    @Override
    public void onBluetoothConnected() {
        super.onBluetoothConnected();
        // Reloads the stored profile, which overwrites any picker edits not yet saved.
        refreshUserInfo();
    }

    @Override
    public void onBluetoothDisconnected() {
        super.onBluetoothDisconnected();
        refreshUserInfo();
    }

    @Override
    public void onUpdateSuccess() {
        super.onUpdateSuccess();
        dismissLoading();
        showToast(getString(R.string.string_update_user_success));
        EventBus.getDefault().post(new MessageEvent("receive_change_user_info"));
        if (DeviceManager.getInstance().getConnectionState() == 2) {
            if (DeviceManager.getInstance().getDeviceType() == 2) {
                CommandSender.getInstance().sendUserInfo(stepGoal, isMale, height, weight);
            } else if (DeviceManager.getInstance().getDeviceType() == 4) {
                // The SDK receives the negation of isMale, so true is passed for female.
                // Completion and errors of this call are ignored.
                WatchSdkManager.getInstance().setUserInfo(!isMale, age, height, weight).subscribe(new CompletableObserver() {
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
            } else
                DeviceManager.getInstance().getDeviceController().setUserInfo(isMale, age, height, weight, stepGoal);
        }
        // The screen closes after a successful save, whether or not a device was updated.
        finish();
    }

    @Override
    public void onUpdateFail() {
        super.onUpdateFail();
        dismissLoading();
        // The screen stays open with the edits kept, so the user can retry.
        showToast(getString(R.string.string_update_user_fail));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //拍照返回
        if (requestCode == 101 && resultCode == RESULT_OK) {
            //启动裁剪程序
            cropImage(photoUri, cropUri);
        }
        //选择相册返回
        else if (requestCode == 103 && resultCode == RESULT_OK) {
            // A gallery result without a content Uri is ignored.
            if (data == null || data.getData() == null) {
                return;
            }
            Uri uri = data.getData();
            cropImage(uri, cropUri);
        }
        //裁剪返回
        else if (resultCode == RESULT_OK && requestCode == 69) {//裁剪返回成功 刷新图片
            avatarCropped = true;
            // The cropped PNG is decoded straight from cropUri's file path for display, and that
            // path is kept for upload.
            Bitmap bitmap = BitmapFactory.decodeFile(cropUri.getPath());
            ImageLoader.with(context).loadBitmap(bitmap, avatarView);
            avatarFilePath = cropUri.getPath();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Logger.debug("photo cut error");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_right:
                // Saving needs a network connection; without one, only a toast is shown.
                if (!NetworkUtil.isConnected(context)) {
                    showToast(getString(R.string.string_connect_net));
                    return;
                }
                saveUserInfo();
                break;

            case R.id.user_info_sex_layout:
                showSexPicker();
                break;

            case R.id.user_info_birth_layout:
                showBirthPicker();
                break;

            case R.id.user_info_height_layout:
                showHeightPicker();
                break;

            case R.id.user_info_weight_layout:
                showWeightPicker();
                break;
            case R.id.user_info_name_layout:
                showNameDialog();
                break;
            case R.id.user_info_icon_layout:
                // Clears the previous avatar path so an abandoned pick does not upload an old
                // file. The URIs are prepared before the dialog so the camera target exists.
                avatarFilePath = null;
                prepareImageUris();
                showAvatarDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenterImpl(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.string_mine_info));
        // Asks the presenter for a fresh profile, then immediately shows the locally stored
        // values.
        if (presenter != null)
            presenter.requestUserInfo();
        refreshUserInfo();

        // Loads the avatar from its URL when one is stored; otherwise shows the default icon.
        if (!TextUtils.isEmpty(AppDataManager.getInstance().getAvatarUrl())) {
            ImageLoader.with(context).loadUrl(AppDataManager.getInstance().getAvatarUrl(), avatarView);
        } else avatarView.setImageResource(R.mipmap.ic_user_icon_default);


    }

    private void cropImage(Uri uri, Uri outputUri) {
        //裁剪后保存到文件中
        if (uri == null || outputUri == null) {
            return;
        }
        String state = Environment.getExternalStorageState();
        // An unmounted external storage only triggers a warning; the crop still starts.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            showToast(getString(R.string.no_external_storage));
        }
        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setCropFrameStrokeWidth(10);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        // Crops to a 1:1 square of at most 200×200 pixels, saved as PNG into outputUri.
        UCrop uCrop = UCrop.of(uri, outputUri);
        uCrop.withAspectRatio(1f, 1f);
        uCrop.withMaxResultSize(200, 200);
        uCrop.withOptions(options);
        uCrop.start(this);
    }
}
