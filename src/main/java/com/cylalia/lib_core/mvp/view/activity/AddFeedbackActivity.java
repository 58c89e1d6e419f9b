/*
 * Collects feedback text, an optional contact and images that the user picks and crops to PNG
 * files, then sends them through the presenter. Pressing send starts a chain of presenter
 * callbacks: uploadLogs sends archived log files one at a time, uploadImages then sends the image
 * paths one at a time, and submitFeedback builds the FeedBack from the collected URLs and device
 * details. Each stage starts its next upload from a callback, so the index fields, logUrls and
 * uploadedImgUrls are state shared across callbacks and are reset when their stage begins. A
 * failed log or image upload is skipped and the chain goes on, so the final lists hold only the
 * uploads that succeeded.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.FeedBackView;
import app.contract.FeedbackAndDataView;

import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.FeedBackImgAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.FeedBack;
import com.cylalia.lib_core.http.bean.FeedbackExtra;
import com.cylalia.lib_core.mvp.presenter.FeedbackPresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.DeviceUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddFeedbackActivity extends BaseBluetoothDataActivity<FeedBackView> implements FeedbackAndDataView {
    private EditText titleEdit;
    private TextView timeView;
    private EditText contactEdit;
    private RecyclerView imgRecycler;
    private FeedBackImgAdapter imgAdapter;
    private List<String> imagePaths;
    private TextView imgCountView;
    private Button nextButton;
    private AppCompatCheckBox agreeCheckBox;
    private Uri cropUri;

    /**
     * Session id read from the "data" extra; 0 means none, and submitFeedback then leaves the
     * session id unset.
     */
    private int extraData;


    /**
     * Binds the views; the agree box starts ticked, so logs are sent unless the user unticks it.
     */
    @Override
    protected void initData2() {
        titleEdit = findViewById(R.id.tv_title);
        imgRecycler = findViewById(R.id.rcy_img);
        timeView = findViewById(R.id.tv_time);
        imgCountView = findViewById(R.id.tv_img);
        contactEdit = findViewById(R.id.tv_title2);
        nextButton = findViewById(R.id.btn_next);
        agreeCheckBox = findViewById(R.id.cb_agree);
        agreeCheckBox.setChecked(true);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Send is enabled only above 10 characters: 11 characters enable it, 10 keep it off.
            // The counter shows the length over 200, for example "11/200".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    int len = s.length();
                    if (len > 10) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                    timeView.setText(len + "/200");
                } else {
                    timeView.setText("0/200");
                    nextButton.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nextButton.setOnClickListener(this);
    }

    @Override
    protected FeedBackView createPresenter() {
        return new FeedbackPresenter(this);
    }

    /**
     * Creates the lists that the adapter and the upload chain share; the adapter is given
     * imagePaths itself, so later adds and removes here only need a notify call.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_amz_feedback));
        readIntentData();
        imgCountView.setText(getString(R.string.app_feed_back_img, "0/4"));
        imagePaths = new ArrayList<>();
        uploadedImgUrls = new ArrayList<>();
        // Three-column grid with vertical scrolling turned off on the layout manager.
        imgRecycler.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        imgAdapter = new FeedBackImgAdapter(context, imagePaths);
        imgRecycler.setAdapter(imgAdapter);
        imgAdapter.setListener(new FeedBackImgAdapter.OnImageActionListener() {
            @Override
            public void onAdd() {
                // A timestamped cropUri is prepared before the picker opens; onActivityResult
                // replaces it again just before cropping.
                prepareCameraOutput();
                pickImageFromGallery();
            }

            @Override
            public void onItemCLick(int index) {
                // The index check ignores positions at or past the end of the list.
                if (null != imagePaths && index < imagePaths.size()) {
                    PhotoPreviewActivity.startActivity(context, imagePaths.get(index), true);
                }
            }

            @Override
            public void onItemDel(int index) {
                if (null != imagePaths && index < imagePaths.size()) {
                    imagePaths.remove(index);
                    imgAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_feed_back;
    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            extraData = intent.getIntExtra("data", 0);
        }
    }

    /**
     * Builds a timestamped PNG path in the "corp" pictures directory and stores it as cropUri,
     * then sets a StrictMode VM policy built from a fresh builder.
     */
    private void prepareCameraOutput() {
        String path = FileUtils.getDirPath(context, Environment.DIRECTORY_PICTURES,
                "corp");
        File file = new File(path, System.currentTimeMillis() + ".png");
        cropUri = Uri.fromFile(file);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * System content picker limited to JPEG and PNG; the choice comes back in onActivityResult
     * under request code 103.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, 103);
    }

    /**
     * Returns without cropping when either URI is null. Otherwise opens UCrop with a fixed 2:3
     * frame and output capped at 400x600 PNG, and UCrop reports back through onActivityResult.
     */
    private void cropImage(Uri sourceUri, Uri destinationUri) {
        if (sourceUri == null || destinationUri == null) {
            return;
        }

        String externalStorageState = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            showToast(getString(R.string.no_external_storage));
        }

        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setCropFrameStrokeWidth(10);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(2, 3)
                .withMaxResultSize(400, 600)
                .withOptions(options)
                .start(this);
    }

    /**
     * Handles three cases: 103 is the gallery pick, which leads to cropping; 69 is UCrop's crop
     * request code, which adds the cropped file; result code 96 is UCrop's error result, which is
     * only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (null == data || null == data.getData()) {
                return;
            }

            Uri selectedImage = data.getData();
            // Uses a file URI when BitmapUtils can resolve the picked content to a file, and
            // otherwise passes the content URI to the cropper.
            File imageFile = BitmapUtils.getFileFromUri(context, selectedImage);
            Uri meUri;
            if (null != imageFile) {
                meUri = Uri.fromFile(imageFile);
            } else {
                meUri = selectedImage;
            }
            String path = FileUtils.getDirPath(context, Environment.DIRECTORY_PICTURES,
                    "corp");
            File file = new File(path, System.currentTimeMillis() + ".png");
            cropUri = Uri.fromFile(file);
            cropImage(meUri, cropUri);
        } else if (resultCode == RESULT_OK && requestCode == 69) {
            // cropUri still holds the destination set just before cropping. The count reads, for
            // example, "2/4" after two images.
            imagePaths.add(cropUri.getPath());
            imgCountView.setText(getString(R.string.app_feed_back_img, imagePaths.size() + "/" + 4));
            imgAdapter.notifyDataSetChanged();
        } else if (resultCode == 96) {
            Logger.logLine("photo cut error");
        }
    }


    /**
     * The id travels as the "data" extra, which readIntentData reads as the session id.
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent();
        intent.setClass(context, AddFeedbackActivity.class);
        intent.putExtra("data", id);
        context.startActivity(intent);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddFeedbackActivity.class));
    }


    /**
     * 点击发送
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_next) {
            //点击发送
            showLoadingForTimeout(3 * 60 * 1000);
            // The whole upload chain starts on the shared thread pool; the loading indicator times
            // out after 3 * 60 * 1000 = 180000 ms.
            AppUtils.threadPool.execute(this::uploadLogs);
        }
    }

    @Override
    public void onAddFeedBackFail() {
        hideLoading();
        showToast(getString(R.string.app_add_fail));
    }

    /**
     * Only success closes the screen; on failure the user stays on it and can press send again.
     */
    @Override
    public void onAddFeedBackSuccess() {
        hideLoading();
        showToast(getString(R.string.app_add_success));
        finish();
    }

    @Override
    public void onResponseFeedbackItem(List item) {

    }

    @Override
    public void onResponseFeedbackItemFail() {

    }

    private List<String> uploadedImgUrls;
    private int imgUploadIndex = 0;
    private int logIndex;
    private List<String> logPaths;
    private String logUrls = "";


    /**
     * A failed image is skipped: the chain moves to the next index, or submits once the last index
     * is reached. With 3 images, index 2 >= 2 triggers submitFeedback.
     */
    @Override
    public void onUploadFail() {
        if (imgUploadIndex >= imagePaths.size() - 1) {
            //已经传完了
            submitFeedback();
        } else {
            imgUploadIndex++;

            String path = imagePaths.get(imgUploadIndex);
            File file = new File(path);
            presenter.uploadImage(file);
        }
    }

    /**
     * Same stepping as onUploadFail, but the returned URL is kept first, so imgs holds only the
     * successful uploads.
     */
    @Override
    public void onUploadSuccess(String url) {
        uploadedImgUrls.add(url);
        if (imgUploadIndex >= imagePaths.size() - 1) {
            //已经传完了
            submitFeedback();
        } else {
            imgUploadIndex++;

            String path = imagePaths.get(imgUploadIndex);
            File file = new File(path);
            presenter.uploadImage(file);
        }
    }


    /**
     * logIndex is advanced before the end check. URLs are joined with commas, so two files give
     * "u1,u2"; after the last file the chain moves on to the images.
     */
    @Override
    public void onUploadLogSuccess(String url) {
        //上传成功
        logIndex++;
        if (TextUtils.isEmpty(logUrls)) {
            logUrls = url;
        } else {
            logUrls = logUrls + "," + url;
        }
        if (logIndex >= logPaths.size()) {
            // 上传成功了
            uploadImages();
        } else {
            //继续上传
            String logPath = logPaths.get(logIndex);
            File file = new File(logPath);
            presenter.uploadLogFile(file);
        }
    }

    /**
     * A failed log file adds no URL; the chain still moves to the next file or on to the images.
     */
    @Override
    public void onUploadLogFail(String er) {
        //上传失败
        logIndex++;
        if (logIndex >= logPaths.size()) {
            //上传图片
            uploadImages();
        } else {
            //继续上传
            String logPath = logPaths.get(logIndex);
            File file = new File(logPath);
            presenter.uploadLogFile(file);
        }
    }

    /**
     * Called on a pool thread. When unticked, skips logs entirely and goes straight to the images.
     */
    private void uploadLogs() {
        // Unticked: no logs are archived or sent, and logUrls is cleared.
        if (!agreeCheckBox.isChecked()) {
            //未选中
            logUrls = null;
            uploadImages();
            return;
        }

        // Flushes the in-memory Logger buffer into the log file before archiving, so the archive
        // includes the newest lines. The buffer is then emptied so those lines are not written
        // twice.
        String infoStr = Logger.buffer.toString();
        if (!TextUtils.isEmpty(infoStr)) {
            FileUtils.writeText(Logger.getLogFilePath(), infoStr);
            Logger.buffer.setLength(0);
        }
        logIndex = 0;
        // logUrls starts as null, so the first success sets it directly; if every log upload
        // fails, the feedback's log stays null.
        logUrls = null;


        logPaths = Logger.createFeedbackArchive();
        // No archive means there is nothing to upload, so the chain continues with the images.
        if (logPaths == null || logPaths.isEmpty()) {
            //打包失败
            uploadImages();
        } else {
            //开始上传
            String logPath = logPaths.get(logIndex);
            File file = new File(logPath);
            presenter.uploadLogFile(file);
        }
    }

    /**
     * 开始上传图片
     */
    private void uploadImages() {
        // Resets the index and the URL list so that a repeated send starts from the first image.
        if (null != imagePaths && imagePaths.size() > 0) {
            imgUploadIndex = 0;
            uploadedImgUrls = new ArrayList<>();
            String path = imagePaths.get(imgUploadIndex);
            Logger.logInfo("hq", "path = " + path);
            File file = new File(path);
            presenter.uploadImage(file);
        } else {
            //无图片需要传 直接提交
            submitFeedback();
        }
    }

    /**
     * @note 上传建议
     */
    private void submitFeedback() {
        // Last step of the chain. The presenter answers through onAddFeedBackSuccess or
        // onAddFeedBackFail.
        Editable editable = titleEdit.getText();
        String content = editable.toString();
        String conc = contactEdit.getText().toString();
        FeedBack feedBack = new FeedBack();
        feedBack.setApp(AppConfig2.selectedIndex);
        feedBack.setAppSystem(1);
        feedBack.setContent(content);

        if (extraData != 0) {
            feedBack.setSessionId(extraData);
        }
        // The array is sized exactly to the collected URLs before toArray fills it.
        String[] urls = new String[uploadedImgUrls.size()];
        feedBack.setImgs(uploadedImgUrls.toArray(urls));
        feedBack.setContact(conc);
        feedBack.setLog(logUrls);

        FeedbackExtra extra = new FeedbackExtra();
        extra.setAppPlatform("android");
        extra.setAppResource(getString(R.string.app_resource));
        extra.setAppVersion(AppConfig2.currentDeviceMac);

        // The device plan, name and number are filled only when adapter data exists; otherwise
        // those extra fields stay unset.
        DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
        if (null != adapterData) {
            extra.setDevicePlan(adapterData.getDevicePlan());
            extra.setDeviceName(adapterData.getName());
            extra.setDeviceNumber(adapterData.getNumber());
        }

        // Firmware version read from preferences, defaulting to an empty string.
        extra.setDeviceFirmwareVersion((String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", ""));
        extra.setSystemLanguage(LocaleUtils.getLanguage(context));
        extra.setSystemPhoneModel(DeviceUtils.getBrand());

        Gson gson = new Gson();
        // The extra details are sent as one Gson JSON string in the FeedBack's extraInfo.
        String extraJson = gson.toJson(extra);
        feedBack.setExtraInfo(extraJson);
        presenter.addFeedBack(feedBack);

    }

    @Override
    public void onResponseFeedbackData(List items) {

    }

    @Override
    public void onResponseFeedbackFail() {

    }
}
