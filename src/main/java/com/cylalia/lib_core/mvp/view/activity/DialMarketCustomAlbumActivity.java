/*
 * Lets the user build a custom watch face from their own photos and push it to the connected
 * watch. Photos come from the camera or the system picker, are cropped with uCrop to the watch's
 * aspect ratio, and are kept in an album list that is persisted as JSON in SPUtils under the
 * "dail" store. The user then picks a style and, for "time" styles, a location from the
 * WatchFaceCustomBean list the presenter fetches. On install, the code composites the photos with
 * the style's front images on a pool thread and uploads them. It then downloads the generated file
 * and transfers it either through AtkDfuController or through the GattDfuAdapter, chosen by device
 * type. The installingLiveData flag is shared by every handler, the three adapters and the drag
 * callback, so most user actions are refused while a push is running.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialCustomAlbumItemAdapter;
import com.cylalia.lib_core.adapter.DialCustomItemAdapter;
import com.cylalia.lib_core.adapter.DialCustomTouchCallback;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialCustomUploadResp;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.WatchFaceCustomBean;
import com.cylalia.lib_core.mvp.presenter.DialfaceCustomPresenter;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.DrawableUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.ImageUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.ImageSelectDialog;
import com.yalantis.ucrop.UCrop;

import app.contract.HealthDataRequestPresenter;
import app.contract.HealthDataView7;

import app.device.WearBleManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import util.CacheDirUtils;

public class DialMarketCustomAlbumActivity extends BaseBluetoothDataActivity<HealthDataRequestPresenter> implements HealthDataView7 {
    /**
     * Tag passed to Logger.logTagged by the GATT DFU callbacks.
     */
    private static final String TAG11 = "DialMarketCustomAlbumActivity";
    /**
     * Album photos for tab 0; its items are Pair<Integer, String> entries whose second value is
     * the cropped file path.
     */
    private final DialCustomAlbumItemAdapter albumAdapter = new DialCustomAlbumItemAdapter();
    /**
     * Backed by styleItems (set in initSavedState), so refreshStyleList changes what this adapter
     * shows.
     */
    private final DialCustomItemAdapter styleAdapter = new DialCustomItemAdapter();
    /**
     * Backed by groupItems, the beans that share the current groupNo, so the location tab lists
     * the locations available for one style group.
     */
    private final DialCustomItemAdapter locationAdapter = new DialCustomItemAdapter();
    /**
     * Index 0 is the background tab, 1 the style tab and 2 the location tab; updateTabs keeps each
     * tab and its list at the same index in step.
     */
    private final LinearLayoutCompat[] tabLayouts = new LinearLayoutCompat[3];
    private final RecyclerView[] tabRecyclers = new RecyclerView[3];
    /**
     * Read once, when the activity is constructed. It may be null, in which case cropping falls
     * back to a 1:1 ratio and previews use the round shape.
     */
    WatchInfo watchInfo = UserOperationManager.get().getWatchInfo();
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    ActivityResultLauncher pickMediaLauncher;
    private ImageView backgroundImage;
    private ImageView pointerImage;
    private ImageView tipImage;
    private AppCompatTextView installButton;
    private ProgressBar installProgress;
    private ConstraintLayout showLayout;
    /**
     * Current location and group selection. refreshStyleList filters on location and
     * refreshGroupList filters on groupNo.
     */
    private String location;
    private String groupNo;
    /**
     * Null or empty while no background has been chosen; onClick refuses to open the style and
     * location tabs until setBackgroundImage sets it.
     */
    private String backgroundPath;
    /**
     * Taken from the "post_index" extra, default 0; it names the cached preview file and becomes
     * pos_index in the saved WatchFaceData.
     */
    private int postIndex;
    private int selectedTab;
    private DialCustomTouchCallback touchCallback;
    /**
     * Created once in setupListeners, so every camera shot in this activity writes to the same
     * file.
     */
    private Uri cameraUri;
    /**
     * Drawing cache of showLayout, captured on each install click and written as the dial preview
     * after a successful push.
     */
    private Bitmap previewBitmap;
    private WatchFaceCustomBean currentBean;
    private final Gson gson = new Gson();
    private final List groupItems = new ArrayList<>();
    /**
     * Id from the upload response; stored as the "no" of the saved WatchFaceData.
     */
    private long uploadId;
    /**
     * Stays null until onResponseDialfaceCustomSuccess, so both refresh methods return early
     * before the server list arrives.
     */
    private List dialfaceList;
    private final List styleItems = new ArrayList<>();
    /**
     * True from the install click until a success or failure path posts false. postValue delivers
     * on the main thread later, so getValue can still see the old value briefly.
     */
    private MutableLiveData installingLiveData = new MutableLiveData<>();
    /**
     * Completes the push if it is still flagged as installing. saveCustomDial hands it to
     * showLoadingThen with 60000 ms, the Atk success path posts it after 100 ms, and
     * onMessageEvent cancels it on "connected".
     */
    private Runnable progressPollRunnable = new Runnable() {
        @Override
        public void run() {
            if ((Boolean) installingLiveData.getValue()) {
                onPushSuccess();
                cancelLoading(this);
            }
        }
    };

    /**
     * The picker result is delivered to onImagePicked, with a null URI when the user backs out.
     */
    public DialMarketCustomAlbumActivity() {
        pickMediaLauncher = this.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> onImagePicked(uri));
    }

    /**
     * Starts uCrop only when both URIs are set. The storage check just warns, and cropping still
     * starts. Example: a 240x280 watch gives a 240:280 ratio and a 240x280 maximum output. The
     * result comes back to onActivityResult as UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri sourceUri, Uri destinationUri) {
        if (sourceUri != null && destinationUri != null) {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                this.showToast(this.getString(R.string.no_external_storage));
            }

            UCrop.Options options = new UCrop.Options();
            options.setShowCropGrid(false);
            options.setHideBottomControls(true);
            options.setCropFrameStrokeWidth(10);
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    (UCrop.of(sourceUri, destinationUri)).withAspectRatio((float) (this.watchInfo != null ? this.watchInfo.getWidth() : 1), (float) (this.watchInfo != null ? this.watchInfo.getHeight() : 1)).withMaxResultSize(this.watchInfo != null ? this.watchInfo.getWidth() : (int) LanguageUtils.toPx(100), this.watchInfo != null ? this.watchInfo.getHeight() : (int) LanguageUtils.toPx(100)).withOptions(options).start(this);
        }
    }

    /**
     * Builds <per-user pictures dir>/customDialCache/dial_<postIndex>.png and creates the file.
     * Example: postIndex 2 gives dial_2.png, so each new push overwrites the preview for that
     * slot.
     */
    private String buildDialCachePath() {
        File root = new File(FileUtils.getStorageDir(context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())), "customDialCache");
        FileUtils.ensureDir(root);
        File dialImage = new File(root, "dial_" + postIndex + ".png");
        FileUtils.ensureFile(dialImage);
        return dialImage.getPath();
    }

    /**
     * Cropped album photos are stored here, next to customDialCache under the same per-user
     * pictures root.
     */
    private File getAlbumDirectory() {
        File albumDir = new File(FileUtils.getStorageDir(context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())), "dailAlbum");
        FileUtils.ensureDir(albumDir);
        return albumDir;
    }

    /**
     * Rebuilds groupItems from the full list with the beans whose group matches groupNo. When
     * groupNo is null, the previous contents are kept. It then reselects the current location and
     * redraws the location list.
     */
    private void refreshGroupList() {
        if (this.dialfaceList == null) {
            return;
        }
        if (groupNo != null) {
            groupItems.clear();
            for (WatchFaceCustomBean bean : (List<WatchFaceCustomBean>) this.dialfaceList) {
                if (groupNo.equals(bean.getGroupNo())) {
                    groupItems.add(bean);
                }
            }
        }
        if (location != null) {
            int idx = locationAdapter.findIndexByLocation(location);
            locationAdapter.setSelectedPosition(idx);
        }
        locationAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps every bean that is not of type "time", and "time" beans only when their location
     * matches. Example: A(time, bottom), B(time, top) and C(other) with location "bottom" give [A,
     * C]. location defaults to "bottom" first.
     */
    private void refreshStyleList() {
        if (this.dialfaceList == null) {
            return;
        }
        if (location == null) {
            location = "bottom";
        }
        styleItems.clear();
        for (WatchFaceCustomBean bean : (List<WatchFaceCustomBean>) this.dialfaceList) {
            if ("time".equals(bean.getType())) {
                if (location.equals(bean.getLocation())) {
                    styleItems.add(bean);
                }
            } else {
                styleItems.add(bean);
            }
        }
        // Reselects the style whose group is current, because the filtered list may have moved it
        // to another index.
        if (groupNo != null) {
            int idx = styleAdapter.findIndexByGroupNo(groupNo);
            styleAdapter.setSelectedPosition(idx);
        }
        styleAdapter.notifyDataSetChanged();
    }

    /**
     * Called last in initData2, because the listeners need the views and adapters that method
     * binds.
     */
    private void setupListeners() {
        this.installButton.setOnClickListener(this);
        for (LinearLayoutCompat tabLayout : this.tabLayouts) {
            tabLayout.setOnClickListener(this);
        }

        cameraUri = FileUtils.createTempImageUri(context, "" + System.currentTimeMillis() + ".png");

        // Each album action first calls checkInstallingTip and does nothing while a push runs.
        this.albumAdapter.setActionListener(new DialCustomAlbumItemAdapter.AlbumActionListener() {
            @Override
            public void delete(String path) {
                if (checkInstallingTip()) {
                    return;
                }
                File file = new File(path);
                // The selected path is read before removal so the selection can be restored by
                // path once the indices have shifted.
                List albumItems = albumAdapter.getAlbumItemList();
                int selected = albumAdapter.getSelectedIndex();
                String selectedPath = (String) ((Pair) albumItems.get(selected)).getSecond();

                // Removes only the first entry with this path; the break stops the loop right
                // after the removal.
                for (Pair pair : (List<Pair>) albumItems) {
                    if (path.equals(pair.getSecond())) {
                        albumItems.remove(pair);
                        break;
                    }
                }

                // When the deleted photo was selected and its index is now past the end, the
                // selection steps back one. Example: three items with index 2 selected and deleted
                // leave two items with index 1 selected. An emptied list leaves -1.
                if (path.equals(selectedPath)) {
                    if (selected >= albumItems.size()) {
                        albumAdapter.setSelectedPosition(selected - 1);
                    }
                    // With no photo left, the preview goes back to the blank shape drawn in
                    // initSavedState, and the background, style and location choices are cleared
                    // so install stays disabled.
                    if (albumAdapter.getSelectedIndex() == -1) {
                        if (watchInfo != null && !"round".equals(watchInfo.getType())) {
                            float size = AppUtils.dipToPixels(185);
                            // The rectangle is 185dp high, with width scaled by width/height and
                            // corner radius by corners/height. Example: 240x280 with corners 40
                            // gives about 0.857 and 0.143 of the size.
                            Drawable background = DrawableUtils.createRoundRect((int) ((float) watchInfo.getWidth() / watchInfo.getHeight() * size), (int) size, (int) (size * ((float) watchInfo.getCorners() / watchInfo.getHeight())), "#000000", 0, getResources().getColor(R.color.black));
                            backgroundImage.setImageDrawable(background);
                        } else {
                            float size = AppUtils.dipToPixels(185);
                            Drawable background = DrawableUtils.createCircle((int) size, (int) size, "#000000", 0, getResources().getColor(R.color.black));
                            backgroundImage.setImageDrawable(background);
                        }
                        pointerImage.setImageResource(0);
                        tipImage.setVisibility(View.VISIBLE);
                        backgroundPath = null;
                        groupNo = null;
                        location = null;
                        installButton.setEnabled(false);
                    } else {
                        Pair pair = (Pair) albumItems.get(albumAdapter.getSelectedIndex());
                        String imagePath = (String) pair.getSecond();
                        SPUtils.putValue(context, "dail", "dial_custom_bg_aublm", imagePath);
                        setBackgroundImage(imagePath);
                    }
                } else {
                    for (int i = 0; i < albumItems.size(); i++) {
                        String imagePath = (String) ((Pair) albumItems.get(i)).getSecond();
                        if (selectedPath.equals(imagePath)) {
                            albumAdapter.setSelectedPosition(i);
                            break;
                        }
                    }
                }

                // The list is persisted before the file is removed, and the file is deleted only
                // when it is a regular file.
                SPUtils.putValue(context, "dail", "dial_custom_aublm_list", gson.toJson(albumAdapter.getAlbumItemList()));
                albumAdapter.notifyDataSetChanged();
                if (file.isFile()) {
                    file.delete();
                }
            }

            @Override
            public void onItem(String path) {
                if (checkInstallingTip()) {
                    return;
                }
                // Persisting the path lets initSavedState reselect this photo on the next launch.
                SPUtils.putValue(context, "dail", "dial_custom_bg_aublm", path);
                setBackgroundImage(path);
            }

            @Override
            public void selectImage() {
                if (checkInstallingTip()) {
                    return;
                }
                new ImageSelectDialog(DialMarketCustomAlbumActivity.this, new ImageSelectDialog.ImageSelectListener() {
                    @Override
                    public void onFirstSelect() {
                        PermissionManager.getInstance().requestPermissions(DialMarketCustomAlbumActivity.this, this::openCameraFromDialog, Manifest.permission.CAMERA);
                    }

                    private void openCameraFromDialog() {
                        openCamera();
                    }

                    @Override
                    public void onSecondSelect() {
                        launchImagePicker();
                    }
                }).show();
            }
        });
        this.styleAdapter.setGroupListener(new DialCustomItemAdapter.GroupClickListener() {
            @Override
            public void onItem(int position, WatchFaceCustomBean bean, String group) {
                if (checkInstallingTip()) {
                    return;
                }
                currentBean = bean;
                SPUtils.putValue(context, "dail", "dial_custom_info", gson.toJson(currentBean));
                groupNo = group;
                location = bean.getLocation();
                installButton.setEnabled(true);
                ImageLoader.getInstance(context).loadImageSkipCache(bean.getFrontImage1(), pointerImage);
                tabLayouts[2].setVisibility("time".equals(bean.getType()) ? View.VISIBLE : View.INVISIBLE);
                if ("time".equals(bean.getType())) {
                    refreshGroupList();
                }
            }
        });
        this.locationAdapter.setLocationListener(new DialCustomItemAdapter.LocationClickListener() {
            @Override
            public void onItem(int position, WatchFaceCustomBean bean, String loc) {
                if (checkInstallingTip()) {
                    return;
                }
                currentBean = bean;
                SPUtils.putValue(context, "dail", "dial_custom_info", gson.toJson(currentBean));
                location = loc;
                groupNo = bean.getGroupNo();
                installButton.setEnabled(true);
                ImageLoader.getInstance(context).loadImageSkipCache(bean.getFrontImage1(), pointerImage);
                refreshStyleList();
            }
        });
        // Observed with this activity's lifecycle, so album drag-reordering is disabled on every
        // change to true and re-enabled on false.
        this.installingLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean installing) {
                if (touchCallback != null) {
                    touchCallback.setDragDisabled(installing);
                }
            }
        });
    }

    /**
     * Ends a successful push in the UI. The device flags are not touched here, because
     * saveCustomDial or the Atk onSuccess already cleared them.
     */
    private void onPushSuccess() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        installingLiveData.postValue(false);
        installButton.setSelected(false);
        installButton.setClickable(true);
        installButton.setEnabled(true);
        installProgress.setProgress(100);
        installButton.setText(getString(R.string.string_app_install));
        showToast(getString(R.string.string_dial_push_success));
    }

    /**
     * Every selection handler guards on this, so it both reports and blocks.
     */
    private boolean checkInstallingTip() {
        if ((Boolean) installingLiveData.getValue()) {
            showToast(getString(R.string.string_dial_tip_installing));
            return true;
        }
        return false;
    }

    /**
     * Picks the next file number as the largest N in existing "customDail<N>.png" paths plus one.
     * "customDail" is 10 characters, so lastIdx + 10 is where N starts. Example: customDail0.png
     * and customDail3.png give customDail4.png.
     */
    private void onImagePicked(Uri pickedImage) {
        if (pickedImage != null) {
            List albumItems = albumAdapter.getAlbumItemList();
            int idx = 0;
            if (albumItems != null) {
                for (Pair pair : (List<Pair>) albumItems) {
                    String path = (String) pair.getSecond();
                    int lastIdx = path.lastIndexOf("customDail");
                    int suffixIdx = path.lastIndexOf(".png");
                    String numberStr = path.substring(lastIdx + 10, suffixIdx);
                    int num = Integer.parseInt(numberStr);
                    if (idx <= num) {
                        idx = num + 1;
                    }
                }
            }
            Uri destUri = Uri.fromFile(new File(getAlbumDirectory(), "customDail" + idx + ".png"));
            // Crops from a local copy when the copy succeeds, and from the picker URI otherwise.
            File cropSource = BitmapUtils.copyUriToFile(context, pickedImage);
            Uri sourceUri = cropSource != null ? Uri.fromFile(cropSource) : pickedImage;
            startCrop(sourceUri, destUri);
        }
    }

    private void onPushError(int code) {
        // Code 0x10d gets its own string_dial_push_low_battery_tip message; every other code gets
        // the generic failure toast.
        if (code == 0x10d) {
            showToast(getString(R.string.string_dial_push_low_battery_tip));
        } else {
            showToast(getString(R.string.string_dial_push_fail));
        }
    }

    /**
     * Full rollback after a failed push. It clears the dial DFU flag and the "dfu_mode_dial" user
     * value, then asks DeviceConnectManager to connect again.
     */
    private void resetPushState() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        installingLiveData.postValue(false);
        installButton.setSelected(false);
        installButton.setClickable(true);
        installButton.setEnabled(true);
        installProgress.setProgress(100);
        installButton.setText(getString(R.string.string_app_install));
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        SPUtils.putUserValue(context, "dfu_mode_dial", false);
        DeviceConnectManager.getInstance().connect();
    }

    /**
     * Called from DFU callbacks, so both the toast and the reset are posted to the UI thread.
     */
    private void handlePushError(int code) {
        runOnUiThread(() -> onPushError(code));
        resetPushStateOnUi();
    }

    /**
     * Runs when GATT DFU reports process state 258. It releases the DFU flags and reconnects,
     * shows the loading view with the completion runnable, records the dial via
     * presenter.saveDial, and then writes the preview.
     */
    private void saveCustomDial() {
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        DeviceConnectManager.getInstance().connect();
        SPUtils.putUserValue(context, "dfu_mode_dial", false);
        showLoadingThen(progressPollRunnable, 60000);
        String imagePath = buildDialCachePath();
        final WatchFaceData data = new WatchFaceData();
        data.setNo(String.valueOf(DialMarketCustomAlbumActivity.this.uploadId));
        data.setPos_index(DialMarketCustomAlbumActivity.this.postIndex);
        data.setPreview(imagePath);
        data.setType("custom");
        presenter.saveDial(data);
        // The bitmap is written off the main thread. The drawing cache is destroyed only after the
        // write, so previewBitmap is not freed while it is still being saved.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapUtils.saveBitmap(previewBitmap, imagePath);
                runOnUiThread(() -> showLayout.destroyDrawingCache());
            }
        }).start();
    }

    private void resetPushStateOnUi() {
        runOnUiThread(this::resetPushState);
    }

    /**
     * Opens the system camera; the photo is written to cameraUri.
     */
    private void openCamera() {
        // The camera result arrives in onActivityResult as request 101. A failure to launch, such
        // as no camera app, only shows a toast.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            showToast(getString(R.string.open_camera_fail));
            e.printStackTrace();
        }
    }

    @Override
    protected void initData2() {
        // Views are bound first, then the adapters are linked to installingLiveData so they can
        // block taps, and setupListeners runs last.
        super.initData2();
        this.setToolbarTitle(this.getString(R.string.string_dial_album));
        this.backgroundImage = (ImageView) this.findViewById(R.id.iv_bg);
        this.pointerImage = (ImageView) this.findViewById(R.id.iv_pointer);
        this.tipImage = (ImageView) this.findViewById(R.id.iv_tip);
        this.installButton = (AppCompatTextView) this.findViewById(R.id.tv_install);
        this.showLayout = (ConstraintLayout) this.findViewById(R.id.layout_show);
        this.installProgress = (ProgressBar) this.findViewById(R.id.pb_install);
        this.tabLayouts[0] = (LinearLayoutCompat) this.findViewById(R.id.layout_tab_bg);
        this.tabLayouts[1] = (LinearLayoutCompat) this.findViewById(R.id.layout_tab_style);
        this.tabLayouts[2] = (LinearLayoutCompat) this.findViewById(R.id.layout_tab_location);
        this.tabRecyclers[0] = (RecyclerView) this.findViewById(R.id.rv_list0);
        this.tabRecyclers[1] = (RecyclerView) this.findViewById(R.id.rv_list1);
        this.tabRecyclers[2] = (RecyclerView) this.findViewById(R.id.rv_list2);
        this.tabRecyclers[0].setLayoutManager(new GridLayoutManager(this, 3));
        this.tabRecyclers[1].setLayoutManager(new GridLayoutManager(this, 3));
        this.tabRecyclers[2].setLayoutManager(new GridLayoutManager(this, 3));
        this.albumAdapter.setType(1);
        this.styleAdapter.setViewType(2);
        this.locationAdapter.setViewType(3);
        // Gives the flag a value before listeners and adapters read it.
        this.installingLiveData.postValue(false);
        this.albumAdapter.setClickLock(this.installingLiveData);
        this.styleAdapter.setStateLiveData(this.installingLiveData);
        this.locationAdapter.setStateLiveData(this.installingLiveData);
        this.tabRecyclers[0].setAdapter(this.albumAdapter);
        this.tabRecyclers[1].setAdapter(this.styleAdapter);
        this.tabRecyclers[2].setAdapter(this.locationAdapter);
        this.installButton.setEnabled(false);
        this.updateLoadingMessage(this.getString(R.string.string_installing));
        // The drag helper is attached only to the album list; the style and location lists cannot
        // be reordered.
        this.touchCallback = new DialCustomTouchCallback(this, this.albumAdapter);
        new ItemTouchHelper(this.touchCallback).attachToRecyclerView(this.tabRecyclers[0]);
        this.updateTabs();
        this.setupListeners();
    }

    @Override
    protected HealthDataRequestPresenter createPresenter() {
        // The presenter answers through the HealthDataView7 callbacks below, such as
        // onResponseDialfaceCustomSuccess and onUpLoadImageSuccess.
        return new DialfaceCustomPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request paths lead into cropping (camera 101, picker intent 103), and the crop
        // result itself is handled last.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Camera returned: crop the photo to the watch size
            List albumItems = albumAdapter.getAlbumItemList();
            // Same numbering as onImagePicked: the largest customDail<N> plus one names the crop
            // target.
            int idx = 0;
            if (albumItems != null) {
                for (Pair pair : (List<Pair>) albumItems) {
                    String path = (String) pair.getSecond();
                    int lastIdx = path.lastIndexOf("customDail");
                    int suffixIdx = path.lastIndexOf(".png");
                    String numberStr = path.substring(lastIdx + 10, suffixIdx);
                    int num = Integer.parseInt(numberStr);
                    if (idx <= num) {
                        idx = num + 1;
                    }
                }
            }

            Uri destUri = Uri.fromFile(new File(getAlbumDirectory(), "customDail" + idx + ".png"));
            // The photo is cropped straight from cameraUri, where the camera wrote it.
            startCrop(cameraUri, destUri);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            // Request 103 carries the chosen image URI in the result intent; the rest matches
            // onImagePicked.
            if (data != null && data.getData() != null) {
                List albumItems = albumAdapter.getAlbumItemList();
                int idx = 0;
                if (albumItems != null) {
                    for (Pair pair : (List<Pair>) albumItems) {
                        String path = (String) pair.getSecond();
                        int lastIdx = path.lastIndexOf("customDail");
                        int suffixIdx = path.lastIndexOf(".png");
                        String numberStr = path.substring(lastIdx + 10, suffixIdx);
                        int num = Integer.parseInt(numberStr);
                        if (idx <= num) {
                            idx = num + 1;
                        }
                    }
                }

                Uri destUri = Uri.fromFile(new File(getAlbumDirectory(), "customDail" + idx + ".png"));
                Uri pickedImage = data.getData();
                File cropSource = BitmapUtils.copyUriToFile(context, pickedImage);
                Uri sourceUri = cropSource != null ? Uri.fromFile(cropSource) : pickedImage;
                startCrop(sourceUri, destUri);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The new entry's first value is the largest existing first plus one, which is
            // separate from the file number. Example: firsts 0 and 2 give 3. initSavedState sorts
            // on it, so new crops load last.
            Uri resultUri = UCrop.getOutput(data);
            List el = albumAdapter.getAlbumItemList();
            int idx = 0;
            for (Pair<Integer, String> item : (List<Pair<Integer, String>>) el) {
                if (idx <= item.getFirst()) {
                    idx = item.getFirst() + 1;
                }
            }
            el.add(new Pair<>(idx, resultUri.getPath()));
            // When nothing was selected, position 0 is selected and the crop becomes the
            // background and the persisted choice.
            if (albumAdapter.getSelectedIndex() == -1) {
                albumAdapter.setSelectedPosition(0);
                SPUtils.putValue(context, "dail", "dial_custom_bg_aublm", resultUri.getPath());
                setBackgroundImage(resultUri.getPath());
            }
            SPUtils.putValue(context, "dail", "dial_custom_aublm_list", gson.toJson(albumAdapter.getAlbumItemList()));
            albumAdapter.notifyDataSetChanged();

            // After the first crop with no style chosen, the first listed style is applied, so
            // install becomes possible right away.
            if (groupNo == null && styleItems.size() > 0) {
               WatchFaceCustomBean bean = (WatchFaceCustomBean) styleItems.get(0);
               currentBean = bean;
               SPUtils.putValue(context, "dail", "dial_custom_info", gson.toJson(currentBean));
               location = bean.getLocation();
               groupNo = bean.getGroupNo();
               installButton.setEnabled(true);
               ImageLoader.getInstance(context).loadImageSkipCache(bean.getFrontImage1(), pointerImage);
               refreshStyleList();
               refreshGroupList();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A failed crop is only logged; the album is left unchanged.
            Logger.logLine("photo cut error");
        }
    }

    @Override
    public void onBackPressed() {
        // While DeviceConnectManager reports an upgrade, leaving is refused with a dialog whose
        // button just dismisses it.
        if (DeviceConnectManager.getInstance().isUpgrading()) {
            new MaterialAlertDialogBuilder(context).setTitle(getString(R.string.string_tip)).setMessage(getString(R.string.string_dial_push_prevent_tip)).setPositiveButton(getString(R.string.string_good), null).create().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tabs open in order: style needs a background, and location needs a background and a
        // selected style.
        if (id == R.id.layout_tab_bg) {
            selectedTab = 0;
            updateTabs();
        } else if (id == R.id.layout_tab_style) {
            if (TextUtils.isEmpty(backgroundPath)) {
                showToast(getString(R.string.string_dial_tip_choose_background));
                return;
            }

            selectedTab = 1;
            updateTabs();
        } else if (id == R.id.layout_tab_location) {
            if (TextUtils.isEmpty(backgroundPath)) {
                showToast(getString(R.string.string_dial_tip_choose_background));
                return;
            }

            if (styleAdapter.getSelectedIndex() == -1) {
                showToast(getString(R.string.string_dial_tip_choose_style));
                return;
            }

            selectedTab = 2;
            updateTabs();
        } else if (id == R.id.tv_install) {
            // The preview is captured before the checks, so previewBitmap reflects what is on
            // screen at this click.
            showLayout.buildDrawingCache();
            previewBitmap = showLayout.getDrawingCache();
            if (currentBean == null) {
                return;
            }

            if (!NetworkUtils.isNetworkConnected(context)) {
                showToast(getString(R.string.string_connect_net));
                return;
            }

            if (!DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
                showToast(getString(R.string.please_open_bluetooth));
                return;
            }

            // Pushing requires connect state 2 from WearBleManager.
            if (app.device.WearBleManager.getInstance().getConnectState() != 2) {
                showToast(getString(R.string.please_connect_device_first));
                return;
            }

            // The activity is flagged as installing before any background work, so other handlers
            // refuse input from this point on.
            installingLiveData.postValue(true);
            installButton.setClickable(false);
            installButton.setSelected(true);
            installButton.setText(getString(R.string.string_uploading));
            List selected = albumAdapter.getAlbumItemList();
            // Compositing runs only when the album has at least one photo.
            if (selected.size() > 0) {
                AppUtils.threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on AppUtils.threadPool, because Glide's submit().get() blocks until
                        // each front image is loaded.
                        int bgWidth = currentBean.getBgWidth();
                        int bgHeight = currentBean.getBgHeight();
                        int thumbWidth = currentBean.getThumbWidth();
                        int thumbHeight = currentBean.getThumbHeight();
                        // The thumbnail is built from the first album entry, not from the selected
                        // one.
                        String path = (String) ((Pair) selected.get(0)).getSecond();
                        Bitmap frontBitmap1 = null;
                        Bitmap frontBitmap2 = null;

                        // If either Glide load fails, the install state is reset and nothing is
                        // composited.
                        try {
                            frontBitmap1 = Glide.with(DialMarketCustomAlbumActivity.this).asBitmap().load(currentBean.getFrontImage1()).submit().get();
                            frontBitmap2 = Glide.with(DialMarketCustomAlbumActivity.this).asBitmap().load(currentBean.getFrontImage2()).submit().get();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                            runOnUiThread(DialMarketCustomAlbumActivity.this::onUpLoadImageFail);
                            return;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            runOnUiThread(DialMarketCustomAlbumActivity.this::onUpLoadImageFail);
                            return;
                        }

                        Bitmap backgroundBitmap = BitmapFactory.decodeFile(path);
                        // thumb.jpg stacks the photo, front image 1 and front image 2 at thumbnail
                        // size, and is overwritten by each install.
                        Bitmap thumbBitmap = ImageUtils.overlayBitmaps(backgroundBitmap, frontBitmap1, thumbWidth, thumbHeight);
                        thumbBitmap = ImageUtils.overlayBitmaps(thumbBitmap, frontBitmap2, thumbWidth, thumbHeight);
                        String thumbPath = CacheDirUtils.getCachePath(DialMarketCustomAlbumActivity.this) + File.separator + "thumb.jpg";
                        ImageUtils.saveAsJpeg(thumbBitmap, thumbPath);
                        List<String> photoPaths = new ArrayList<>();

                        // Each album photo gets only front image 2, at the background size, as
                        // compound<i>.jpg. Files that fail to save are left out, so photoPaths can
                        // be shorter than the album.
                        for (int i = 0; i < selected.size(); ++i) {
                            String srcPath = (String) ((Pair) selected.get(i)).getSecond();
                            Bitmap srcBitmap = BitmapFactory.decodeFile(srcPath);
                            Bitmap compoundBitmap = ImageUtils.overlayBitmaps(srcBitmap, frontBitmap2, bgWidth, bgHeight);
                            String path2 = CacheDirUtils.getCachePath(DialMarketCustomAlbumActivity.this) + File.separator + "compound" + i + ".jpg";
                            if (ImageUtils.saveAsJpeg(compoundBitmap, path2)) {
                                photoPaths.add(path2);
                            }
                        }

                        // Uploads the images; the result comes back through onUpLoadImageSuccess
                        // or onUpLoadImageFail.
                        DialMarketCustomAlbumActivity.this.presenter.createDialface(thumbPath, photoPaths, currentBean.getId(), 1);
                    }
                });
            }
        } else if (id == R.id.back) {
            onBackPressed();
        }

    }

    @Override
    public void onDialUploadFail() {
    }

    @Override
    public void onDialUploadSuccess() {
    }

    @Override
    public void onDownloadFirmwareFileFail() {
        // No transfer has started yet, so only the button and installing flag are reset; the DFU
        // flags are left as they are.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                installingLiveData.postValue(false);
                installButton.setSelected(false);
                installButton.setClickable(true);
                installButton.setEnabled(true);
                installButton.setText(getString(R.string.string_app_install));
                showToast(getString(R.string.string_dial_download_file_fail));
            }
        });
    }

    @Override
    public void onDownloadFirmwareFileProgress(final int progress) {
        // Posted to the UI thread because download progress may be reported from another thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                installProgress.setProgress(progress);
                installButton.setText(getString(R.string.string_downloading) + progress + "%");
            }
        });
    }

    @Override
    public void onDownloadFirmwareFileSuccess(final String filePath) {
        // Starts the transfer and keeps the screen on until the success or failure path clears the
        // flag. Device types 9 and 10 use AtkDfuController, type 3 uses GATT DFU, and other types
        // start nothing here.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                installButton.setText(getString(R.string.string_app_dial_pushing) + "0%");
                installProgress.setProgress(0);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                DeviceConnectManager.getInstance().setDialDfuRunning(true);
                if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                    AtkDfuController.getInstance().startFromFile(filePath, AtkDfuController.MODE_FILE, new AtkDfuController.OtaCallback() {
                        @Override
                        public void onStarted() {
                        }

                        @Override
                        public void onProgressChanged(int progress, int currentPackIndex, int totalPack) {
                            runOnUiThread(() -> updateUploadProgress(progress));
                        }

                        @Override
                        public void onSuccess() {
                            // Follows the same steps as saveCustomDial, but posts the completion
                            // runnable after 100 ms instead of showing the 60-second loading view.
                            DeviceConnectManager.getInstance().setDialDfuRunning(false);
                            DeviceConnectManager.getInstance().connect();
                            installButton.postDelayed(progressPollRunnable, 100);
                            String imagePath = buildDialCachePath();
                            final WatchFaceData data = new WatchFaceData();
                            data.setNo(String.valueOf(DialMarketCustomAlbumActivity.this.uploadId));
                            data.setPos_index(DialMarketCustomAlbumActivity.this.postIndex);
                            data.setPreview(imagePath);
                            data.setType("custom");
                            presenter.saveDial(data);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    BitmapUtils.saveBitmap(previewBitmap, imagePath);
                                    runOnUiThread(() -> showLayout.destroyDrawingCache());
                                }
                            }).start();
                        }

                        @Override
                        public void onError(int p) {
                            // The toast and screen flag are handled on the UI thread, and then the
                            // full rollback runs.
                            runOnUiThread(() -> showPushFailed());
                            resetPushStateOnUi();
                        }

                        private void showPushFailed() {
                            showToast(getString(R.string.string_dial_push_fail));
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }

                        private void updateUploadProgress(int progress) {
                            installProgress.setProgress(progress);
                            installButton.setText(getString(R.string.string_app_dial_pushing) + progress + "%");
                        }
                    });
                } else if (WearBleManager.getInstance().getDeviceType() == 3) {
                    startGattDfu(filePath);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through the same upgrade guard as
        // onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so only onBackPressed decides whether the activity
            // closes.
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        if ("connected".equals(event.getType())) {
            // Reconnection finishes the push at once, and the pending completion runnable is
            // cancelled so it does not fire as well.
            this.cancelLoading(this.progressPollRunnable);
            if ((Boolean) installingLiveData.getValue()) {
                this.onPushSuccess();
            }
        }

    }

    @Override
    public void onResponseDialfaceCustomFail() {
    }

    @Override
    public void onResponseDialfaceCustomSuccess(List data) {
        // The saved style is restored only when a background was restored too, because
        // initSavedState sets backgroundPath just when it found a persisted photo.
        this.dialfaceList = data;
        String json = (String) SPUtils.getPreference(this.context, "dail", "dial_custom_info", "");
        if (!TextUtils.isEmpty(json) && backgroundPath != null) {
            currentBean = gson.fromJson(json, WatchFaceCustomBean.class);
            location = currentBean.getLocation();
            groupNo = currentBean.getGroupNo();
            ImageLoader.getInstance(context).loadImageSkipCache(currentBean.getFrontImage1(), pointerImage);
            installButton.setEnabled(true);
        }

        // groupItems is rebuilt before styleItems, and both rely on the location and groupNo just
        // restored.
        refreshGroupList();
        refreshStyleList();
    }

    @Override
    public void onUpLoadImageFail() {
        // Same UI reset as a failed download, with an upload-specific message; it runs on the UI
        // thread because the Glide failure path posts it there.
        installingLiveData.postValue(false);
        this.installButton.setSelected(false);
        this.installButton.setClickable(true);
        this.installButton.setEnabled(true);
        this.installButton.setText(this.getString(R.string.string_app_install));
        this.showToast(this.getString(R.string.string_dial_upload_fail));
    }

    @Override
    public void onUpLoadImageSuccess(DialCustomUploadResp data) {
        this.installButton.setText(this.getString(R.string.string_downloading));
        // The upload id is kept for the saved dial record, and the chain continues in the
        // onDownloadFirmwareFile callbacks.
        this.uploadId = data.getId();
        presenter.downloadFirmwareFile(data.getFile());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_market_custom;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // Restores the album from the saved JSON. Bad or missing JSON gives an empty list, which
        // is then sorted by the first value.
        this.postIndex = this.getIntent().getIntExtra("post_index", 0);
        String bgPath = (String) SPUtils.getPreference(this.context, "dail", "dial_custom_bg_aublm", "");
        String albumJson = (String) SPUtils.getPreference(this.context, "dail", "dial_custom_aublm_list", "");
        List<Pair<Integer, String>> el = null;

        try {
            el = this.gson.fromJson(albumJson, (new TypeToken<List<Pair<Integer, String>>>() {
            }).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (el == null) {
            el = new ArrayList<>();
        }

        // Integer ids are unboxed to long for the comparator. Example: [(2,b),(0,a)] sorts to
        // [(0,a),(2,b)].
        el.sort(Comparator.comparingLong(Pair::getFirst));
        // Defaults to index 0 when the saved background path is not in the list.
        int selected = 0;

        for (int i = 0; i < el.size(); ++i) {
            String path = el.get(i).getSecond();
            if (bgPath.equals(path)) {
                selected = i;
                break;
            }
        }

        // Selects only when the list is long enough and nothing is selected yet. Example: bgPath b
        // in the sorted list above selects index 1.
        if (el.size() > selected && this.albumAdapter.getSelectedIndex() == -1) {
            this.albumAdapter.setSelectedPosition(selected);
            this.setBackgroundImage(el.get(selected).getSecond());
        }

        this.albumAdapter.setDatas(el);
        // The adapters hold the same list objects the refresh methods clear and refill, so
        // notifying them is enough to show new contents.
        this.styleAdapter.setCustomBeanList(this.styleItems);
        this.locationAdapter.setCustomBeans(this.groupItems);
        // The answer arrives in onResponseDialfaceCustomSuccess, which fills the style and
        // location lists.
        presenter.queryDialfaceCustomData();
        // Draws the blank watch-shaped preview: a rounded rectangle for non-round watches, and a
        // 185dp circle otherwise or when watchInfo is null.
        if (this.watchInfo != null && !"round".equals(this.watchInfo.getType())) {
            float size = AppUtils.dipToPixels(185);
            Drawable background = DrawableUtils.createRoundRect((int) ((float) this.watchInfo.getWidth() / this.watchInfo.getHeight() * size), (int) size, (int) (size * ((float) this.watchInfo.getCorners() / this.watchInfo.getHeight())), "#000000", 0, this.getResources().getColor(R.color.black));
            this.backgroundImage.setImageDrawable(background);
        } else {
            float size = AppUtils.dipToPixels(185);
            Drawable background = DrawableUtils.createCircle((int) size, (int) size, "#000000", 0, this.getResources().getColor(R.color.black));
            this.backgroundImage.setImageDrawable(background);
        }

        // One watch-shaped background drawable is shared by all three adapters.
        GradientDrawable drawable = DrawableUtils.createWatchBackground(this, this.watchInfo);
        this.albumAdapter.setOverlayDrawable(drawable);
        this.styleAdapter.setBackground(drawable);
        this.locationAdapter.setBackground(drawable);
    }

    private void launchImagePicker() {
        // Only images are offered; the result goes to onImagePicked through the launcher
        // registered in the constructor.
        pickMediaLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    private void setBackgroundImage(String imagePath) {
        // Setting the path is what lets onClick open the style and location tabs. The image is
        // shaped like the watch: rounded corners at the watch size, or a circle.
        backgroundPath = imagePath;
        if (this.watchInfo != null && !"round".equals(this.watchInfo.getType())) {
            ImageLoader.getInstance(context).loadRoundUrlSized(imagePath, backgroundImage, watchInfo.getCorners(), watchInfo.getWidth(), watchInfo.getHeight());
        } else {
            ImageLoader.getInstance(context).loadCircleUrlNoCache(imagePath, backgroundImage);
        }
        tipImage.setVisibility(View.GONE);
    }

    private void updateTabs() {
        for (int i = 0; i < tabLayouts.length; ++i) {
            // Exactly one tab is marked selected and only its list is visible.
            tabLayouts[i].setSelected(selectedTab == i);
            tabRecyclers[i].setVisibility(selectedTab == i ? View.VISIBLE : View.GONE);
        }

    }

    public static void start(Context context, int postIndex) {
        // Callers pass the watch face slot index; it is read back in initSavedState.
        context.startActivity(new Intent(context, DialMarketCustomAlbumActivity.class).putExtra("post_index", postIndex));
    }

    /**
     * Runs the GATT DFU flow with callbacks. State 258 connects to the saved MAC address with 3
     * reconnect attempts, and state 527 configures and starts the transfer. Process state 258 then
     * finishes through saveCustomDial, and errors roll back through handlePushError.
     */
    private void startGattDfu(String filePath) {
        final GattDfuAdapter dfuAdapter = GattDfuAdapter.getInstance(context);
        String macAddress = UserOperationManager.get().getMac();
        DeviceConnectManager.getInstance().setDialDfuRunning(true);
        final ConnectParams.Builder connectParams = new ConnectParams.Builder().address(macAddress).reconnectTimes(3);
        dfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {
            @Override
            public void onError(int state, int error) {
                super.onError(state, error);
                Logger.logTagged(TAG11, "onError" + state + ", " + error);
                handlePushError(error);
            }

            @Override
            public void onProcessStateChanged(int processState, Throughput throughput) {
                super.onProcessStateChanged(processState, throughput);
                // Process state 258 is where this flow hands over to saveCustomDial; other process
                // states are only logged.
                if (processState == 258) {
                    saveCustomDial();
                }

                Logger.logTagged(TAG11, "onProcessStateChanged: " + processState);
            }

            @Override
            public void onProgressChanged(DfuProgressInfo progressInfo) {
                super.onProgressChanged(progressInfo);
                // Progress callbacks are moved to the UI thread before touching the views.
                runOnUiThread(() -> updateDfuProgress(progressInfo));
            }

            private void updateDfuProgress(DfuProgressInfo progressInfo) {
                installProgress.setProgress(progressInfo.getProgress());
                installButton.setText(getString(R.string.string_app_dial_pushing) + progressInfo.getProgress() + "%");
            }

            @Override
            public void onStateChanged(int prevState) {
                super.onStateChanged(prevState);
                if (prevState == 258) {
                    Logger.logTagged(TAG11, "STATE_INIT_OK");
                    dfuAdapter.connectDevice(connectParams.build());
                } else if (prevState == 527) {
                    Logger.logTagged(TAG11, "STATE_PREPARED");
                    DeviceInfo mDeviceInfo = dfuAdapter.getOtaDeviceInfo();
                    DfuConfig dfuConfig = new DfuConfig();
                    dfuConfig.setAddress(macAddress);
                    dfuConfig.setOtaWorkMode(0);
                    dfuConfig.setFileLocation(0);
                    dfuConfig.setFilePath(filePath);
                    dfuConfig.setFileSuffix("bin");
                    // Uses the protocol type the device reports, or 0 when the adapter has no
                    // device info.
                    if (mDeviceInfo != null) {
                        dfuConfig.setProtocolType(mDeviceInfo.getProtocolType());
                    } else {
                        dfuConfig.setProtocolType(0);
                    }

                    // A battery check is requested with a threshold of 30. "dfu_mode_dial" is set
                    // just before the transfer starts, and resetPushState and saveCustomDial clear
                    // it again.
                    dfuConfig.setBatteryCheckEnabled(true);
                    dfuConfig.setLowBatteryThreshold(30);
                    SPUtils.putUserValue(context, "dfu_mode_dial", true);
                    dfuAdapter.startOtaProcedure(dfuConfig);
                } else {
                    // States 4097 and 4098 show a connect failure toast, 8192 and 8193 are logged
                    // as an abort, and all other states are only logged.
                    if (prevState != 4097 && prevState != 4098) {
                        if (prevState != 8192 && prevState != 8193) {
                            Logger.logTagged(TAG11, "onStateChanged state:" + prevState);
                        } else {
                            Logger.logTagged(TAG11, "dfu abort");
                        }
                    } else {
                        showToast(getString(R.string.connect_fail));
                    }
                }

            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
                // Target info changes are only logged; the config reads device info itself when
                // state 527 arrives.
                super.onTargetInfoChanged(otaDeviceInfo);
                Logger.logTagged(TAG11, "onTargetInfoChanged");
            }
        });
    }
}
