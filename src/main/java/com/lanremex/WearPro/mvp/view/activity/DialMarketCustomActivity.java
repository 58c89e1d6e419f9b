/*
 * Lets the user build a custom watch face by choosing a background image (taken with the camera or
 * picked from the album, then cropped square with UCrop), then a style, then a position for "time"
 * styles, and then installs it on the connected device. The choices live in shared fields
 * (backgroundPath, selectedWatchFace, groupNo, location) and are saved to SharedPrefUtils under
 * "dail", so the next launch can restore them. An install runs as a chain: the click uploads the
 * background through the presenter, onUploadSuccess downloads the returned file, onDownloadSuccess
 * hands it to DialInstaller, and success stores a WatchFaceData record and a preview bitmap. The
 * installingState LiveData, shared with the three adapters, blocks edits while this chain runs.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.DialCustomItemAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dao.WatchFaceData;
import com.lanremex.WearPro.bean.dial.DialCustomUploadResp;
import com.lanremex.WearPro.bean.watch.WatchInfo;
import com.lanremex.WearPro.c.DeviceInfoManager;
import com.lanremex.WearPro.d.BluetoothStateManager;
import com.lanremex.WearPro.d.DfuManager;
import com.lanremex.WearPro.d.DialInstaller;
import com.lanremex.WearPro.d.DialNavigator;
import com.lanremex.WearPro.d.PermissionManager;
import com.lanremex.WearPro.f.a.DialMarketCustomPresenter;
import com.lanremex.WearPro.f.a.DialMarketCustomView;
import com.lanremex.WearPro.f.c.DialMarketCustomPresenterImpl;
import com.lanremex.WearPro.g.BitmapSaver;
import com.lanremex.WearPro.g.DrawableUtils;
import com.lanremex.WearPro.g.FileUtils;
import com.lanremex.WearPro.g.ImageLoader;
import com.lanremex.WearPro.g.LanguageUtils;
import com.lanremex.WearPro.g.LogUtils;
import com.lanremex.WearPro.g.SharedPrefUtils;
import com.lanremex.WearPro.http.bean.WatchFaceCustomBean;
import com.lanremex.WearPro.widgets.PhotoSourceDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialMarketCustomActivity extends BaseBluetoothDataActivity<DialMarketCustomPresenter> implements DialMarketCustomView {
    /**
     * The three adapters drive the background, style and position tabs, set to modes 1, 2 and 3 in
     * initView.
     */
    private final DialCustomItemAdapter bgAdapter = new DialCustomItemAdapter();
    private final DialCustomItemAdapter styleAdapter = new DialCustomItemAdapter();
    private final DialCustomItemAdapter locationAdapter = new DialCustomItemAdapter();
    /**
     * Index 0 is the background tab, 1 the style tab and 2 the position tab, in both this array
     * and tabLists; updateTabs depends on that pairing.
     */
    private final LinearLayoutCompat[] tabLayouts = new LinearLayoutCompat[3];
    private final RecyclerView[] tabLists = new RecyclerView[3];
    private final Gson gson = new Gson();
    /**
     * Index of the visible tab. It starts at 0, so the background tab shows first.
     */
    private int currentTab;
    /**
     * Read from the "post_index" extra, with 0 as the default. It is passed to the installer,
     * stored in the record and used in the preview file name.
     */
    private int postIndex;
    private AppCompatTextView installButton;
    private ImageView backgroundImage;
    private ImageView pointerImage;
    private ImageView tipImage;
    private ConstraintLayout showLayout;
    /**
     * The position key and group key of the current choice; refreshStyleList filters by location
     * and refreshGroupList filters by groupNo.
     */
    private String location;
    private String groupNo;
    /**
     * Stays null until the presenter delivers the faces, and both refresh methods return early
     * while it is null.
     */
    private List<WatchFaceCustomBean> watchFaceList;
    /**
     * These two lists are passed to the adapters in initData and are only cleared and refilled,
     * never reassigned.
     */
    private final List<WatchFaceCustomBean> groupList = new ArrayList<>();
    private final List<WatchFaceCustomBean> styleList = new ArrayList<>();
    /**
     * The chosen face, whose id is sent with the upload; it is also saved as JSON under
     * "dial_custom_info".
     */
    private WatchFaceCustomBean selectedWatchFace;
    /**
     * Created once in initListeners; the camera writes its photo here, and result 101 crops from
     * it.
     */
    private Uri cameraOutputUri;
    /**
     * Taken from the upload response, cast to int for the installer and stored as the record
     * number.
     */
    private long dialId;

    /**
     * True from the install click until the install fails or finishes; isInstalling and the
     * adapters read it to block changes.
     */
    private MutableLiveData<Boolean> installingState = new MutableLiveData<>();

    /**
     * Hands opening this screen to DialNavigator, passing the slot position.
     */
    public static void launch(Context context, int pos) {
        DialNavigator.getInstance().openDial(context, pos);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_market_custom;
    }

    @Override
    protected void initStatusBar() {
        // Gives a white status bar with dark icons and a title bar in the same colour.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(titleBar);
        immersionBar.statusBarColor(R.color.color_write);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_write));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.dial_custom_push));
        backgroundImage = findViewById(R.id.iv_bg);
        pointerImage = findViewById(R.id.iv_pointer);
        tipImage = findViewById(R.id.iv_tip);
        installButton = findViewById(R.id.tv_install);
        showLayout = findViewById(R.id.layout_show);
        tabLayouts[0] = findViewById(R.id.layout_tab_bg);
        tabLayouts[1] = findViewById(R.id.layout_tab_style);
        tabLayouts[2] = findViewById(R.id.layout_tab_location);
        tabLists[0] = findViewById(R.id.rv_list0);
        tabLists[1] = findViewById(R.id.rv_list1);
        tabLists[2] = findViewById(R.id.rv_list2);
        // Each tab shows its items in a grid three columns wide.
        tabLists[0].setLayoutManager(new GridLayoutManager(this, 3));
        tabLists[1].setLayoutManager(new GridLayoutManager(this, 3));
        tabLists[2].setLayoutManager(new GridLayoutManager(this, 3));

        bgAdapter.setMode(1);
        styleAdapter.setMode(2);
        locationAdapter.setMode(3);
        // All three adapters share this one LiveData, so a single postValue changes the loading
        // state everywhere.
        installingState.postValue(false);
        bgAdapter.setLoading(installingState);
        styleAdapter.setLoading(installingState);
        locationAdapter.setLoading(installingState);
        tabLists[0].setAdapter(bgAdapter);
        tabLists[1].setAdapter(styleAdapter);
        tabLists[2].setAdapter(locationAdapter);
        // Install stays disabled until a style is chosen or restored.
        installButton.setEnabled(false);

        // currentTab is still 0 here, so only the background list becomes visible.
        updateTabs();
        initListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Uri srcUri = cameraOutputUri;
            File dstFile = new File(getDialDir(), "customDail" + System.currentTimeMillis() + ".png");
            Uri destinationUri = Uri.fromFile(dstFile);
            // The camera reports no data URI, so the crop reads from the URI that was given to the
            // camera.
            cropImage(srcUri, destinationUri);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri srcUri = data.getData();
                File dstFile = new File(getDialDir(), "customDail" + System.currentTimeMillis() + ".png");
                Uri destinationUri = Uri.fromFile(dstFile);
                cropImage(srcUri, destinationUri);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            // The new background is appended to the end. It is shown at once only when nothing is
            // selected, for example when the list was empty, where index 0 is the new file.
            bgAdapter.getPaths().add(resultUri.getPath());
            if (bgAdapter.getSelectedPosition() == RecyclerView.NO_POSITION) {
                bgAdapter.setSelectedPosition(0);
                showBackground(resultUri.getPath());
            }
            bgAdapter.notifyDataSetChanged();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.log("photo cut error");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_tab_bg:
                currentTab = 0;
                updateTabs();
                break;
            case R.id.layout_tab_style:
                if (TextUtils.isEmpty(backgroundPath)) {
                    showToast(getString(R.string.string_dial_tip_choose_background));
                    return;
                }
                currentTab = 1;
                updateTabs();
                break;
            case R.id.layout_tab_location:
                if (TextUtils.isEmpty(backgroundPath)) {
                    showToast(getString(R.string.string_dial_tip_choose_background));
                    return;
                }
                if (styleAdapter.getSelectedPosition() == RecyclerView.NO_POSITION) {
                    showToast(getString(R.string.string_dial_tip_choose_style));
                    return;
                }
                currentTab = 2;
                updateTabs();
                break;
            case R.id.tv_install:
                // The composed preview is captured before the upload starts. After a successful
                // install this bitmap is written out as the face's preview.
                showLayout.buildDrawingCache();
                drawingCache = showLayout.getDrawingCache();
                // 上传云端
                if (selectedWatchFace != null) {
                    // Turning clicks off and posting installingState as true stops a second upload
                    // and locks the lists until a callback resets them.
                    installingState.postValue(true);
                    installButton.setClickable(false);
                    installButton.setSelected(true);
                    installButton.setText(getString(R.string.string_uploading));
                    presenter.uploadDial(backgroundPath, selectedWatchFace.getId());
                }
                break;
        }
    }

    @Override
    protected DialMarketCustomPresenter createPresenter() {
        return new DialMarketCustomPresenterImpl(this);
    }

    /**
     * 返回表盘列表
     */
    @Override
    public void onWatchFacesLoaded(List<WatchFaceCustomBean> watchFaceList) {
        this.watchFaceList = watchFaceList;
        String dialInfo = (String) SharedPrefUtils.get(context, "dail", "dial_custom_info", "");
        if (!TextUtils.isEmpty(dialInfo) && backgroundPath != null) {
            selectedWatchFace = gson.fromJson(dialInfo, WatchFaceCustomBean.class);
            location = selectedWatchFace.getLocation();
            groupNo = selectedWatchFace.getGroupNo();
            ImageLoader.with(context).load(selectedWatchFace.getFrontImage1(), pointerImage);
            installButton.setEnabled(true);
        }
        refreshGroupList();
        refreshStyleList();
    }

    @Override
    public void onUploadSuccess(DialCustomUploadResp resp) {
        installButton.setText(getString(R.string.string_downloading));
        dialId = resp.getId();
        presenter.downloadDial(resp.getFile());
    }

    @Override
    public void onUploadFailed() {
        // 上传失败
        installingState.postValue(false);
        installButton.setSelected(false);
        installButton.setClickable(true);
        installButton.setEnabled(true);
        installButton.setText(getString(R.string.string_app_install));
        showToast(getString(R.string.string_dial_upload_fail));
    }

    /**
     * 回调-下载失败
     */
    @Override
    public void onDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                installingState.postValue(false);
                installButton.setSelected(false);
                installButton.setClickable(true);
                installButton.setEnabled(true);
                installButton.setText(getString(R.string.string_app_install));
                showToast(getString(R.string.string_dial_download_file_fail));
            }
        });
    }

    @Override
    public void onDownloadSuccess(String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                installButton.setText(getString(R.string.string_installing));
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        // 仅设备类型9支持安装
        if (DeviceInfoManager.getInstance().getDeviceType() == 9) {
            // Arguments are the downloaded file, the slot from postIndex, 0 and the upload id cut
            // to int.
            DialInstaller.getInstance().install(path, postIndex, 0, (int) dialId, new DialInstaller.InstallCallback() {
                @Override
                public void onProgress(int progress, int sent, int all) {
                    // Shows the percentage, for example the installing text followed by "...45%".
                    runOnUiThread(() -> installButton.setText(getString(R.string.string_installing) + "..." + progress + "%"));
                }

                @Override
                public void onSuccess() {
                    // 安装成功
                    installButton.setText(getString(R.string.string_successful_install));
                    // The success text stays for 2000 ms. Then the button is reset and the record
                    // is saved, with type "custom" and the preview path for this slot.
                    installButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            installingState.postValue(false);
                            installButton.setSelected(false);
                            installButton.setClickable(true);
                            installButton.setEnabled(true);
                            installButton.setText(getString(R.string.string_app_install));
                            String path = getCustomDialPath();
                            WatchFaceData data = new WatchFaceData();
                            data.setNo(dialId);
                            data.setPos_index(postIndex);
                            data.setPreview(path);
                            data.setType("custom");
                            presenter.saveWatchFace(data);
                            // The captured bitmap is written to the preview file on a new thread,
                            // away from the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    BitmapSaver.save(drawingCache, path);
                                    showLayout.destroyDrawingCache();
                                }
                            }).start();
                        }
                    }, 2000);
                }

                @Override
                public void onFailure(int error) {
                    // 安装失败
                    runOnUiThread(() -> {
                        showToast(getString(R.string.string_dial_push_fail_tip, error));
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    });
                    // Besides the button reset, this turns off DFU mode and releases DfuManager.
                    resetInstallState();
                }
            });
        } else {
            runOnUiThread(() -> {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                installingState.postValue(false);
                installButton.setSelected(false);
                installButton.setClickable(true);
                installButton.setEnabled(true);
                installButton.setText(getString(R.string.string_app_install));
            });
        }
    }

    /**
     * This screen shows no loading indicator, so these presenter callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadComplete() {

    }

    private void refreshGroupList() {
        // Fills groupList with every face whose group matches groupNo; with no groupNo the old
        // contents stay. It then marks the entry matching the current location in the position
        // tab.
        if (watchFaceList == null) {
            return;
        }
        if (groupNo != null) {
            groupList.clear();
            for (WatchFaceCustomBean bean : watchFaceList) {
                if (groupNo.equals(bean.getGroupNo())) {
                    groupList.add(bean);
                }
            }
        }
        if (location != null) {
            locationAdapter.setSelectedPosition(locationAdapter.indexOfLocation(location));
        }
        locationAdapter.notifyDataSetChanged();
    }

    private void refreshStyleList() {
        // Uses "bottom" when no position is set. "time" faces are kept only when their location
        // matches, while other types are always kept. Example: with location "top", styleList
        // holds the "time" faces at "top" plus all faces of other types. The entry of the current
        // group is then selected.
        if (watchFaceList == null) {
            return;
        }
        if (location == null) {
            location = "bottom";
        }
        styleList.clear();
        for (WatchFaceCustomBean bean : watchFaceList) {
            if ("time".equals(bean.getType())) {
                if (location.equals(bean.getLocation())) {
                    styleList.add(bean);
                }
            } else {
                styleList.add(bean);
            }
        }
        if (groupNo != null) {
            styleAdapter.setSelectedPosition(styleAdapter.indexOfGroup(groupNo));
        }
        styleAdapter.notifyDataSetChanged();
    }

    private void initListeners() {
        installButton.setOnClickListener(this);
        for (LinearLayoutCompat layout : tabLayouts) {
            layout.setOnClickListener(this);
        }
        // Made once, so every camera capture reuses this temp URI; each crop still writes a
        // separate file.
        cameraOutputUri = FileUtils.createTempUri(context, System.currentTimeMillis() + ".png");
        bgAdapter.setPictureListener(new DialCustomItemAdapter.OnPictureActionListener() {
            @Override
            public void onAddClick() {
                if (isInstalling()) {
                    return;
                }
                PhotoSourceDialog photoSourceDialog = new PhotoSourceDialog(DialMarketCustomActivity.this, new PhotoSourceDialog.Callback() {
                    @Override
                    public void onAlbumClick() {
                        // Asks for CAMERA and WRITE_EXTERNAL_STORAGE, then opens a picker limited
                        // to JPEG and PNG images.
                        PermissionManager.getInstance().requestPermissions(DialMarketCustomActivity.this, () -> {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
                            }
                            startActivityForResult(intent, 103);
                        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }

                    @Override
                    public void onCameraClick() {
                        PermissionManager.getInstance().requestPermissions(DialMarketCustomActivity.this, () -> {
                            try {
                                // 跳转到调起系统相机
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                                startActivityForResult(intent, 101);
                            } catch (Exception e) {
                                // Failing to start the camera shows a toast instead of ending the
                                // screen.
                                showToast(getString(R.string.open_camera_fail));
                                e.printStackTrace();
                            }
                        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }
                });
                photoSourceDialog.show();
            }

            @Override
            public void onItemClick(String path) {
                if (isInstalling()) {
                    return;
                }
                // Saves the path that initData reads on the next launch to restore the selection.
                SharedPrefUtils.put(context, "dail", "dial_custom_bg", path);
                showBackground(path);
            }

            @Override
            public void onItemDelete(String path) {
                if (isInstalling()) {
                    return;
                }
                // Only existing files are deleted. The selected path is read before removal so the
                // selection can be fixed afterwards.
                File file = new File(path);
                if (!file.isFile()) {
                    return;
                }
                List<String> paths = bgAdapter.getPaths();
                int selectedPosition = bgAdapter.getSelectedPosition();
                String selectPath = paths.get(selectedPosition);
                file.delete();
                paths.remove(path);
                if (path.equals(selectPath)) {
                    // 删除的是当前选中的
                    if (selectedPosition >= paths.size()) {
                        bgAdapter.setSelectedPosition(selectedPosition - 1);
                    }
                    if (bgAdapter.getSelectedPosition() == RecyclerView.NO_POSITION) {
                        backgroundImage.setImageResource(R.drawable.bg_oval_black);
                        pointerImage.setImageResource(0);
                        tipImage.setVisibility(View.VISIBLE);
                        backgroundPath = null;
                        groupNo = null;
                        location = null;
                        installButton.setEnabled(false);
                    } else {
                        selectPath = paths.get(bgAdapter.getSelectedPosition());
                        // 原先选中的项目已改变
                        if (!backgroundPath.equals(selectPath)) {
                            showBackground(selectPath);
                        }
                    }
                } else {
                    // 删除的非当前选中的
                    for (int i = 0; i < paths.size(); i++) {
                        if (selectPath.equals(paths.get(i))) {
                            bgAdapter.setSelectedPosition(i);
                            return;
                        }
                    }
                }
            }
        });
        styleAdapter.setGroupListener(new DialCustomItemAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(int position, WatchFaceCustomBean watchFace, String key) {
                if (isInstalling()) {
                    return;
                }
                // Keeps the chosen face and saves it so onWatchFacesLoaded can restore it. The
                // position tab shows only for "time" faces; INVISIBLE keeps its space in the
                // layout.
                selectedWatchFace = watchFace;
                SharedPrefUtils.put(context, "dail", "dial_custom_info", gson.toJson(selectedWatchFace));
                groupNo = key;
                location = watchFace.getLocation();
                installButton.setEnabled(true);
                ImageLoader.with(context).load(watchFace.getFrontImage1(), pointerImage);
                tabLayouts[2].setVisibility("time".equals(watchFace.getType())
                        ? View.VISIBLE : View.INVISIBLE);
                if ("time".equals(watchFace.getType())) {
                    refreshGroupList();
                }
            }
        });
        locationAdapter.setLocationListener(new DialCustomItemAdapter.OnLocationClickListener() {
            @Override
            public void onLocationClick(int position, WatchFaceCustomBean watchFace, String key) {
                if (isInstalling()) {
                    return;
                }
                // Picking a position also takes on that face's group and rebuilds the style list,
                // so the "time" styles shown match the new position.
                selectedWatchFace = watchFace;
                SharedPrefUtils.put(context, "dail", "dial_custom_info", gson.toJson(selectedWatchFace));
                location = key;
                groupNo = watchFace.getGroupNo();
                installButton.setEnabled(true);
                ImageLoader.with(context).load(watchFace.getFrontImage1(), pointerImage);
                refreshStyleList();
            }
        });
    }

    private boolean isInstalling() {
        // Shows a toast and returns true while an install is marked as running; every edit handler
        // checks this first.
        if (installingState.getValue()) {
            showToast(getString(R.string.string_dial_tip_installing));
            return true;
        }
        return false;
    }

    private void resetInstallState() {
        // Besides putting the button back to idle, this turns DFU off in both DfuManager and the
        // "dfu_mode_dial" pref, then releases DfuManager.
        runOnUiThread(() -> {
            installingState.postValue(false);
            installButton.setSelected(false);
            installButton.setClickable(true);
            installButton.setEnabled(true);
            installButton.setText(getString(R.string.string_app_install));
            DfuManager.getInstance().setDfuEnabled(false);
            SharedPrefUtils.put(context, "dfu_mode_dial", false);
            DfuManager.getInstance().release();
        });
    }

    private void updateTabs() {
        // Marks only the current tab as selected and hides the other lists with GONE, so they take
        // no space.
        for (int i = 0; i < tabLayouts.length; i++) {
            tabLayouts[i].setSelected(currentTab == i);
            tabLists[i].setVisibility(currentTab == i ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null means no background yet; the tab checks and the restore in onWatchFacesLoaded test it.
     */
    private String backgroundPath;

    /**
     * Holds the bitmap captured at the install click until it is written after a successful
     * install.
     */
    private Bitmap drawingCache;

    private void showBackground(String json) {
        // Keeps the path for the upload and tab checks, loads it into the preview and hides the
        // hint image.
        backgroundPath = json;
        ImageLoader.with(context).loadFile(json, backgroundImage);
        tipImage.setVisibility(View.GONE);
    }

    @NonNull
    private File getDialDir() {
        File dir = new File(FileUtils.getExternalDir(context, Environment.DIRECTORY_PICTURES,
                String.valueOf(BluetoothStateManager.getInstance().getDeviceId())), "dail");
        FileUtils.makeDirs(dir);
        return dir;
    }

    private String getCustomDialPath() {
        // One file per slot, for example postIndex 2 gives customDialCache/dial_2.png. A later
        // install to the same slot uses the same path.
        File dir = new File(FileUtils.getExternalDir(context, Environment.DIRECTORY_PICTURES,
                String.valueOf(BluetoothStateManager.getInstance().getDeviceId())), "customDialCache");
        FileUtils.makeDirs(dir);
        File file = new File(dir, "dial_" + postIndex + ".png");
        FileUtils.createFile(file);
        return file.getPath();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Lists the saved backgrounds and adds at most six of them. j counts every file, so a
        // saved background past the sixth cannot be selected. Example: the saved file is the
        // eighth, so j is 7 and 6 > 7 fails, so nothing is selected. If no file matches the saved
        // path, the first file is selected.
        postIndex = getIntent().getIntExtra("post_index", 0);
        String currentBg = (String) SharedPrefUtils.get(context, "dail", "dial_custom_bg", "");
        List<String> paths = new ArrayList<>();
        File[] files = getDialDir().listFiles();
        int selectedPosition = 0;
        // 最多列出6张背景图
        for (int i = 0, j = 0; i < files.length; i++) {
            File file = files[i];
            if (!file.exists() || !file.isFile()) {
                continue;
            }
            if (currentBg.equals(file.getPath())) {
                selectedPosition = j;
            }
            if (j < 6) {
                paths.add(file.getPath());
            }
            j++;
        }
        // Selects and shows the background only if nothing is selected yet.
        if (paths.size() > selectedPosition && bgAdapter.getSelectedPosition() == RecyclerView.NO_POSITION) {
            bgAdapter.setSelectedPosition(selectedPosition);
            showBackground(paths.get(selectedPosition));
        }

        bgAdapter.setDatas(paths);
        styleAdapter.setWatchFaces(styleList);
        locationAdapter.replaceWatchFaces(groupList);
        // 加载表盘
        presenter.loadWatchFaces();
        // One background drawable is built and shared by all three adapters.
        GradientDrawable background = DrawableUtils.createWatchBackground(this, new WatchInfo(
                412, 412, "round", 35));
        bgAdapter.setBackground(background);
        styleAdapter.setBackground(background);
        locationAdapter.setBackground(background);
    }

    private void cropImage(Uri srcUri, Uri destinationUri) {
        // Null URIs are ignored. If storage is not mounted, only a toast is shown.
        if (srcUri == null || destinationUri == null) {
            return;
        }
        String status = Environment.getExternalStorageState();

        if (!Environment.MEDIA_MOUNTED.equals(status)) {
            showToast(this.getString(R.string.no_external_storage));
        }

        // The crop is square, at most 100dp on each side and saved as PNG, with the grid and
        // bottom controls hidden. The result comes back to onActivityResult with
        // UCrop.REQUEST_CROP.
        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setCropFrameStrokeWidth(10);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);

        UCrop ucrop = UCrop.of(srcUri, destinationUri);
        ucrop.withAspectRatio(1f, 1f);
        ucrop.withMaxResultSize((int) LanguageUtils.dp2px(100.0F), (int) LanguageUtils.dp2px(100.0F));
        ucrop.withOptions(options);
        ucrop.start(this);
    }
}
