/*
 * Builds and installs a custom video watch face. The user records or picks a clip, which another
 * screen trims into frames, then chooses an overlay style and, for "time" styles, a position from
 * a list the presenter fetches. Install merges the cached frames with the style's overlay images
 * on a worker thread and hands the results to the presenter for upload. It then downloads the
 * built file and pushes it to the watch through one of two DFU paths chosen by device type.
 * Selections and busy state live in shared fields; installingState is also handed to the three
 * adapters, and choices persist in preferences under "dail".
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.cylalia.lib_core.adapter.DialCustomItemAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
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
import com.cylalia.lib_core.tool.LogUtils;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.widgets.dialsmallvideo.ui.TrimVideo2Activity;
import com.cylalia.lib_core.widgets.dialsmallvideo.ui.TrimVideoActivity;
import com.cylalia.lib_core.widgets.dialsmallvideo.ui.VideoCameraActivity;
import com.cylalia.lib_core.widgets.ImageSelectDialog;
import com.yalantis.ucrop.UCrop;

import app.contract.HealthDataRequestPresenter;
import app.contract.HealthDataView7;

import app.device.WearBleManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import util.CacheDirUtils;

public class DialMarketCustomVideoActivity extends BaseBluetoothDataActivity<HealthDataRequestPresenter> implements HealthDataView7 {
    /**
     * Log tag used by the GATT DFU callbacks.
     */
    private final static String logTag = DialMarketCustomVideoActivity.class.getSimpleName();

    private ImageView bgImage;
    private ImageView pointerImage;
    private ImageView tipImage;

    private AppCompatTextView installButton;
    private ConstraintLayout showLayout;
    private ProgressBar installProgress;

    /**
     * Path of the chosen background item; null or empty means none is chosen, which blocks the
     * style and location tabs.
     */
    private String bgVideoPath;
    /**
     * Style chosen from the server list, also saved as JSON under "dial_custom_info"; a tap on
     * install does nothing while it is null.
     */
    private WatchFaceCustomBean selectedBean;
    /**
     * Index 0 to 2 into tabLayouts and tabRecyclerViews; it defaults to 0, so the background tab
     * shows first.
     */
    private int selectedTab;
    /**
     * Raw style list from onResponseDialfaceCustomSuccess; both refresh methods return early while
     * it is null.
     */
    private List dialList;

    /**
     * Camera target created in setupListeners and used as the crop source when request 101
     * returns.
     */
    private Uri tempPhotoUri;

    /**
     * The video adapter shows background paths. styleAdapter is fed locationItems and
     * locationAdapter is fed groupItems, crosswise to their names, as set in initSavedState.
     */
    private final DialCustomItemAdapter videoAdapter = new DialCustomItemAdapter();
    private final DialCustomItemAdapter styleAdapter = new DialCustomItemAdapter();
    private final DialCustomItemAdapter locationAdapter = new DialCustomItemAdapter();

    /**
     * Slot i of tabLayouts pairs with slot i of tabRecyclerViews; updateTabs keeps the pair in
     * step.
     */
    private final LinearLayoutCompat[] tabLayouts = new LinearLayoutCompat[3];
    private final RecyclerView[] tabRecyclerViews = new RecyclerView[3];

    private final Gson gson = new Gson();

    /**
     * groupNo and location together identify the current overlay; the two refresh methods filter
     * and reselect by these values.
     */
    private String groupNo;
    private String location;

    /**
     * Declared final and only refilled in place with clear and add, so the adapters keep working
     * on the same instances. groupItems holds beans of the current group; locationItems holds
     * every non-"time" bean plus the "time" beans at the current location.
     */
    private final List groupItems = new ArrayList<>();
    private final List locationItems = new ArrayList<>();

    /**
     * Slot from the "post_index" extra (default 0). It names the preview file and is stored in
     * WatchFaceData.
     */
    private int postIndex;

    /**
     * True from the install tap until success or failure. Every edit handler checks it through
     * showInstallingTipIfBusy, and the adapters receive it too.
     */
    private MutableLiveData installingState = new MutableLiveData<>();
    /**
     * Read once when the activity object is built; null makes the preview round and stops picked
     * media from being processed.
     */
    WatchInfo watchInfo = UserOperationManager.get().getWatchInfo();

    /**
     * Registers the photo picker in the constructor, since registerForActivityResult must be
     * called before the activity starts. A cancelled pick delivers a null uri, which onPickedMedia
     * ignores.
     */
    public DialMarketCustomVideoActivity() {
        pickVideoLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> onPickedMedia(uri));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_market_custom;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // Falls back to slot 0 when the launcher gave no "post_index".
        postIndex = getIntent().getIntExtra("post_index", 0);

        // Both values default to an empty string. Gson turns an empty JSON string into null, which
        // the next check replaces with an empty list.
        Object videoObj = SPUtils.get(context, "dail", "dial_custom_bg_video", "");
        String videoJson = (String) SPUtils.get(context, "dail", "dial_custom_video_list", "");

        String videoPath = (String) videoObj;
        List<String> list = gson.fromJson(videoJson, new TypeToken<List<String>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        // Finds the stored path in the saved list. If it is missing, index 0 is kept, so the first
        // item is shown. Example: list [a, b, c] with stored "b" gives 1; stored "x" gives 0.
        int selectedIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            if (videoPath.equals(s)) {
                selectedIndex = i;
                break;
            }
        }
        // Applies a selection only when the list is non-empty and the adapter has none yet. For an
        // empty list, 0 > 0 fails, so the tip image stays and bgVideoPath stays null.
        if (list.size() > selectedIndex && videoAdapter.getSelectedIndex() == -1) {
            videoAdapter.setSelectedPosition(selectedIndex);
            applyBgVideo(list.get(selectedIndex));
        }
        videoAdapter.setDatas(list);
        styleAdapter.setCustomBeans(locationItems);
        locationAdapter.setCustomBeans(groupItems);

        // Asynchronous; the answer arrives in onResponseDialfaceCustomSuccess or
        // onResponseDialfaceCustomFail.
        presenter.queryDialfaceCustomData();

        // Draws a black placeholder in the watch's shape. bgImage must already be bound, so this
        // relies on initData2 having assigned the views. The height is 185dp and the width follows
        // the watch's aspect ratio. Example: a 240x280 watch with corners 40 and 555px for 185dp
        // gives width (int)(240/280*555)=475, height 555 and a corner radius of
        // (int)(555*40/280)=79.
        if (watchInfo != null && !"round".equals(watchInfo.getType())) {
            int distance = 185;
            float containerSize = AppUtils.dp2px(distance);
            float w = watchInfo.getWidth();
            float h = watchInfo.getHeight();
            float r = watchInfo.getCorners();
            int imageWidth = (int) (w / h * containerSize);
            int imageHeight = (int) containerSize;
            float cornerRadius = r / h;

            bgImage.setImageDrawable(DrawableUtils.createRoundRect(imageWidth, imageHeight,
                    (int) (containerSize * cornerRadius), "#000000", 0, getResources().getColor(R.color.black)));
        } else {
            // Round watches, or an unknown watch, get a 185dp circle instead.
            int distance = 185;
            float containerSize = AppUtils.dp2px(distance);
            int imageSize = (int) containerSize;
            bgImage.setImageDrawable(DrawableUtils.createOval(imageSize, imageSize,
                    "#000000", 0, getResources().getColor(R.color.black)));
        }

        // One drawable built from watchInfo is shared by all three adapters.
        GradientDrawable gradientDrawable = DrawableUtils.createItemBackground(this, watchInfo);
        videoAdapter.setBackground(gradientDrawable);
        styleAdapter.setBackground(gradientDrawable);
        locationAdapter.setBackground(gradientDrawable);

    }

    @Override
    protected void initData2() {
        super.initData2();
        setToolbarTitle(getString(R.string.string_dial_video));
        bgImage = findViewById(R.id.iv_bg);
        pointerImage = findViewById(R.id.iv_pointer);
        tipImage = findViewById(R.id.iv_tip);
        installButton = findViewById(R.id.tv_install);
        showLayout = findViewById(R.id.layout_show);
        installProgress = findViewById(R.id.pb_install);

        tabLayouts[0] = findViewById(R.id.layout_tab_bg);
        tabLayouts[1] = findViewById(R.id.layout_tab_style);
        tabLayouts[2] = findViewById(R.id.layout_tab_location);

        tabRecyclerViews[0] = findViewById(R.id.rv_list0);
        tabRecyclerViews[1] = findViewById(R.id.rv_list1);
        tabRecyclerViews[2] = findViewById(R.id.rv_list2);

        // Each of the three lists is a three-column grid.
        tabRecyclerViews[0].setLayoutManager(new GridLayoutManager(this, 3));
        tabRecyclerViews[1].setLayoutManager(new GridLayoutManager(this, 3));
        tabRecyclerViews[2].setLayoutManager(new GridLayoutManager(this, 3));

        // The view type tells the shared adapter class which item layout each list uses.
        videoAdapter.setViewType(1);
        styleAdapter.setViewType(2);
        locationAdapter.setViewType(3);

        // Starts idle and shares the same LiveData with every adapter.
        installingState.postValue(false);
        videoAdapter.setStateLiveData(installingState);
        styleAdapter.setStateLiveData(installingState);
        locationAdapter.setStateLiveData(installingState);
        tabRecyclerViews[0].setAdapter(videoAdapter);
        tabRecyclerViews[1].setAdapter(styleAdapter);
        tabRecyclerViews[2].setAdapter(locationAdapter);
        // Stays disabled until a style is chosen, a stored style is restored, or one is picked
        // automatically after a trim.
        installButton.setEnabled(false);
        updateLoadingMessage(getString(R.string.string_installing));

        updateTabs();
        setupListeners();
    }

    @Override
    protected HealthDataRequestPresenter createPresenter() {
        // The presenter reports back through the HealthDataView7 callbacks implemented below.
        return new DialfaceCustomPresenter(this);
    }

    /**
     * Per-user folder "dailVideo" under Pictures/<uid>, created if absent; cropped images are
     * written here.
     */
    private File getVideoDir() {
        File file = new File(FileUtils.getDirPath(context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())), "dailVideo");
        FileUtils.ensureDir(file);
        return file;
    }

    /**
     * Returns the MediaStore DATA column of the first row, or null for a null uri or a null
     * cursor. The cursor is closed before returning.
     */
    public String getPathFromUri(Uri uri) {
        if (uri == null) return null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
        return null;
    }

    /**
     * Marks only the selected tab and hides the other two lists with GONE, so they take no space.
     */
    private void updateTabs() {
        for (int i = 0; i < tabLayouts.length; i++) {
            tabLayouts[i].setSelected(selectedTab == i);
            tabRecyclerViews[i].setVisibility(selectedTab == i ? View.VISIBLE : View.GONE);
        }
    }

    private void setupListeners() {
        // The activity itself handles clicks on install and on the three tabs in onClick.
        installButton.setOnClickListener(this);
        for (LinearLayoutCompat layoutCompat : tabLayouts) {
            layoutCompat.setOnClickListener(this);
        }
        // Named by the current time in milliseconds, so each screen visit gets a fresh target.
        tempPhotoUri = FileUtils.createImageUri(context, System.currentTimeMillis() + ".png");
        videoAdapter.setCustomListener(new DialCustomItemAdapter.CustomItemListener() {

            @Override
            public void selectImage() {
                if (showInstallingTipIfBusy()) return;
                ImageSelectDialog imageSelectDialog = new ImageSelectDialog(DialMarketCustomVideoActivity.this,
                        new ImageSelectDialog.ImageSelectListener() {
                            @Override
                            public void onFirstSelect() {
                                // Recording needs both camera and microphone permission;
                                // VideoCameraActivity opens only after both are granted.
                                PermissionManager.getInstance().requestPermissions(DialMarketCustomVideoActivity.this, () -> {
                                    launchCamera();
                                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                            }

                            @Override
                            public void onSecondSelect() {
                                // The gallery path limits the picker to videos; the result goes to
                                // onPickedMedia through the launcher registered in the
                                // constructor.
                                pickVideoLauncher.launch(new PickVisualMediaRequest.Builder()
                                        .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE)
                                        .build());
                            }
                        });
                imageSelectDialog.show();
            }

            @Override
            public void delete(String item) {
                if (showInstallingTipIfBusy()) return;
                File file = new File(item);
                List<String> items = videoAdapter.getDatas();
                int selectedIndex = videoAdapter.getSelectedIndex();
                String selectedPath = items.get(selectedIndex);
                items.remove(item);
                if (item.equals(selectedPath)) {
                    // When the selected item is deleted, the selection stays on the same index,
                    // which now holds the next item, unless that index is past the end. Example:
                    // [a, b, c] with c selected; deleting c leaves [a, b], 2 >= 2, so b (index 1)
                    // is shown.
                    if (selectedIndex >= items.size()) {
                        videoAdapter.setSelectedPosition(selectedIndex - 1);
                    }
                    // An index of -1 means the list is now empty. The preview returns to the
                    // placeholder shape and every selection is cleared, so install is disabled.
                    if (videoAdapter.getSelectedIndex() == -1) {
                        if (watchInfo != null && !"round".equals(watchInfo.getType())) {
                            int distance = 185;
                            float containerSize = AppUtils.dp2px(distance);
                            float w = watchInfo.getWidth();
                            float h = watchInfo.getHeight();
                            float r = watchInfo.getCorners();
                            int imageWidth = (int) (w / h * containerSize);
                            int imageHeight = (int) containerSize;
                            float cornerRadius = r / h;

                            bgImage.setImageDrawable(DrawableUtils.createRoundRect(imageWidth, imageHeight,
                                    (int) (containerSize * cornerRadius), "#000000", 0, getResources().getColor(R.color.black)));
                        } else {
                            int distance = 185;
                            float containerSize = AppUtils.dp2px(distance);
                            int imageSize = (int) containerSize;
                            bgImage.setImageDrawable(DrawableUtils.createOval(imageSize, imageSize,
                                    "#000000", 0, getResources().getColor(R.color.black)));
                        }
                        pointerImage.setImageResource(0);
                        tipImage.setVisibility(View.VISIBLE);
                        bgVideoPath = null;
                        groupNo = null;
                        location = null;
                        installButton.setEnabled(false);
                    } else {
                        String s = items.get(videoAdapter.getSelectedIndex());
                        applyBgVideo(s);
                    }
                } else {
                    // Another item was deleted, so the old selection is found again by path.
                    // Example: [a, b, c] with b selected; deleting a leaves [b, c], and index 0 is
                    // selected.
                    for (int i = 0; i < items.size(); i++) {
                        String s = items.get(i);
                        if (selectedPath.equals(s)) {
                            videoAdapter.setSelectedPosition(i);
                            break;
                        }
                    }
                }
                // Saves the shortened list so initSavedState sees it on the next visit.
                SPUtils.put(context, "dail", "dial_custom_video_list", gson.toJson(videoAdapter.getDatas()));
                videoAdapter.notifyDataSetChanged();
                // Deletes only an existing file, then the cached frames that share its base name.
                // The name is cut between the last separator and ".gif", so "/x/clip1.gif" gives
                // "clip1".
                if (file.isFile()) {
                    file.delete();
                    String s = item.substring(item.lastIndexOf(File.separator) + 1, item.lastIndexOf(".gif"));
                    ArrayList<String> frameList = FileUtils.findFiles(CacheDirUtils.getFrameDir(DialMarketCustomVideoActivity.this), s);
                    for (String s1 : frameList) {
                        File file1 = new File(s1);
                        if (file1.exists() && file1.isFile()) {
                            file1.delete();
                        }
                    }
                }
            }

            // Passes the watch's pixel size as "wP" and "hP" when watchInfo is known.
            private void launchCamera() {
                Intent intent = new Intent(DialMarketCustomVideoActivity.this, VideoCameraActivity.class);
                if (watchInfo != null) {
                    intent.putExtra("wP", watchInfo.getWidth());
                    intent.putExtra("hP", watchInfo.getHeight());
                }
                startActivity(intent);
            }

            @Override
            public void onItem(String item) {
                if (showInstallingTipIfBusy()) return;
                // Remembers the chosen path so initSavedState selects it again next time.
                SPUtils.put(context, "dail", "dial_custom_bg_video", item);
                applyBgVideo(item);
            }
        });

        styleAdapter.setGroupListener(new DialCustomItemAdapter.GroupClickListener() {
            @Override
            public void onItem(int position, WatchFaceCustomBean item, String group) {
                if (showInstallingTipIfBusy()) return;
                selectedBean = item;
                SPUtils.put(context, "dail", "dial_custom_info", gson.toJson(selectedBean));
                groupNo = group;
                location = item.getLocation();
                installButton.setEnabled(true);
                ImageLoader.with(context).load(item.getFrontImage1(), pointerImage);
                tabLayouts[2].setVisibility("time".equals(item.getType()) ? View.VISIBLE : View.INVISIBLE);
                if ("time".equals(item.getType())) {
                    // For "time" styles, groupItems is rebuilt so the location list offers that
                    // group's positions.
                    refreshGroupItems();
                }
            }
        });

        locationAdapter.setLocationListener(new DialCustomItemAdapter.LocationClickListener() {
            @Override
            public void onItem(int position, WatchFaceCustomBean item, String loc) {
                if (showInstallingTipIfBusy()) return;
                selectedBean = item;
                SPUtils.put(context, "dail", "dial_custom_info", gson.toJson(selectedBean));
                location = loc;
                groupNo = item.getGroupNo();
                installButton.setEnabled(true);
                ImageLoader.with(context).load(item.getFrontImage1(), pointerImage);
                refreshLocationItems();
            }
        });
    }

    /**
     * Loads the item into the preview with rounded corners sized to the watch, or as a circle for
     * round or unknown watches, and hides the hint.
     */
    private void applyBgVideo(String path) {
        bgVideoPath = path;
        if (watchInfo != null && !"round".equals(watchInfo.getType())) {
            ImageLoader.with(context).loadRounded(path, bgImage, watchInfo.getCorners(), watchInfo.getWidth(), watchInfo.getHeight());
        } else {
            ImageLoader.with(context).loadCircle(path, bgImage);
        }
        tipImage.setVisibility(View.GONE);
    }

    /**
     * When groupNo is null the previous groupItems stay as they were. The location selection is
     * restored by value, since the list may have been rebuilt.
     */
    private void refreshGroupItems() {
        if (dialList == null) return;
        if (groupNo != null) {
            groupItems.clear();
            for (WatchFaceCustomBean bean : (List<WatchFaceCustomBean>) dialList) {
                if (groupNo.equals(bean.getGroupNo())) {
                    groupItems.add(bean);
                }
            }
        }
        if (location != null) {
            locationAdapter.setSelectedPosition(locationAdapter.findIndexByLocation(location));
        }
        locationAdapter.notifyDataSetChanged();
    }

    /**
     * With no location yet, "bottom" is used and stored. Example: beans A(time, top), B(time,
     * bottom) and C(other) give [B, C].
     */
    private void refreshLocationItems() {
        if (dialList == null) return;
        if (location == null) {
            location = "bottom";
        }
        locationItems.clear();
        for (WatchFaceCustomBean bean : (List<WatchFaceCustomBean>) dialList) {
            if ("time".equals(bean.getType())) {
                if (location.equals(bean.getLocation())) {
                    locationItems.add(bean);
                }
            } else {
                locationItems.add(bean);
            }
        }
        // The style selection is restored by group number, because positions change when the list
        // is refiltered.
        if (groupNo != null) {
            styleAdapter.setSelectedPosition(styleAdapter.findIndexByGroupNo(groupNo));
        }
        styleAdapter.notifyDataSetChanged();
    }

    /**
     * Assigned in the constructor.
     */
    ActivityResultLauncher pickVideoLauncher;

    /**
     * Sets up a PNG crop with no grid and hidden controls. The aspect ratio is the watch's width
     * to height, or 1:1 with no watchInfo, and the output is capped at 100dp square. The result
     * returns to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri originUri, Uri destUri) {
        if (originUri == null || destUri == null) {
            return;
        }
        String status = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(status)) {
            showToast(getString(R.string.no_external_storage));
        }

        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setCropFrameStrokeWidth(10);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        UCrop uCrop = UCrop.of(originUri, destUri);
        uCrop.withAspectRatio(this.watchInfo != null ? this.watchInfo.getWidth() : 1, this.watchInfo != null ? this.watchInfo.getHeight() : 1)
                .withMaxResultSize((int) LocaleUtils.dpToPx(100), (int) LocaleUtils.dpToPx(100))
                .withOptions(options).start(DialMarketCustomVideoActivity.this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 101 crops the camera photo from tempPhotoUri into a new timestamped PNG in the
        // video folder.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Uri uri = Uri.fromFile(new File(getVideoDir(), "customDail" + System.currentTimeMillis() + ".png"));
            startCrop(tempPhotoUri, uri);
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // Request 103 prefers a file copy of the album image and uses the raw uri only when no
            // copy is made.
            if (intent != null && intent.getData() != null) {
                Uri uri = Uri.fromFile(new File(getVideoDir(), "customDail" + System.currentTimeMillis() + ".png"));
                File albumFile = BitmapUtils.uriToFile(context, intent.getData());
                if (albumFile != null) {
                    startCrop(Uri.fromFile(albumFile), uri);
                } else {
                    startCrop(intent.getData(), uri);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(intent);
            videoAdapter.getDatas().add(resultUri.getPath());
            if (videoAdapter.getSelectedIndex() == -1) {
                videoAdapter.setSelectedPosition(0);
                applyBgVideo(resultUri.getPath());
            }
            videoAdapter.notifyDataSetChanged();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.log("photo cut error");
        } else if (requestCode == 104 && intent != null) {
            String videoPath = getPathFromUri(intent.getData());
            if (!TextUtils.isEmpty(videoPath) && watchInfo != null) {
                TrimVideoActivity.startActivity(DialMarketCustomVideoActivity.this,
                        videoPath,
                        watchInfo.getWidth(),
                        watchInfo.getHeight(), 5, 1000);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a push is running, back only shows a dialog and the activity stays open.
        if (DeviceConnectManager.getInstance().isUpgrading()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                    .setTitle(getString(R.string.string_tip))
                    .setMessage(getString(R.string.string_dial_push_prevent_tip))
                    .setPositiveButton(getString(R.string.string_good), null);
            builder.create().show();

            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The background tab is always open. The style tab needs a background, and the location
        // tab also needs a style selected in styleAdapter.
        if (id == R.id.layout_tab_bg) {
            selectedTab = 0;
            updateTabs();

        } else if (id == R.id.layout_tab_style) {
            if (TextUtils.isEmpty(bgVideoPath)) {
                showToast(getString(R.string.string_dial_tip_choose_background));
                return;
            }
            selectedTab = 1;
            updateTabs();

        } else if (id == R.id.layout_tab_location) {
            if (TextUtils.isEmpty(bgVideoPath)) {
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

            // The preview layout is captured before any check, so saveCustomDial can later write
            // this bitmap as the slot preview. Without a selected style the tap only builds the
            // cache.
            showLayout.buildDrawingCache();
            previewBitmap = showLayout.getDrawingCache();
            if (selectedBean != null) {
                if (!NetworkUtils.isConnected(context)) {
                    showToast(getString(R.string.string_connect_net));
                    return;
                }
                if (!DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
                    showToast(getString(R.string.please_open_bluetooth));
                    return;
                }
                // 未连接并且未连接成功则提示连接设备
                if (WearBleManager.getInstance().getConnectState() != 2) {
                    showToast(getString(R.string.please_connect_device_first));
                    return;
                }
                // Marks the activity busy before the worker starts, so list taps are refused and
                // the button cannot be pressed twice.
                installingState.postValue(true);
                installButton.setClickable(false);
                installButton.setSelected(true);
                installButton.setText(getString(R.string.string_uploading));
                if (!TextUtils.isEmpty(bgVideoPath)) {
                    String s = bgVideoPath.substring(bgVideoPath.lastIndexOf(File.separator) + 1, bgVideoPath.lastIndexOf(".gif"));
                    // Uses every cached frame whose name contains "output_"; with none, the upload
                    // fails at once.
                    ArrayList<String> frameList = FileUtils.findFiles(CacheDirUtils.getFrameDir(DialMarketCustomVideoActivity.this), "output_");
                    if (frameList.size() > 0) {
                        // Runs on a pool thread because Glide's submit().get() blocks and may not
                        // be called on the main thread.
                        AppUtils.threadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                int bgWidth = selectedBean.getBgWidth();
                                int bgHeight = selectedBean.getBgHeight();
                                int width = selectedBean.getThumbWidth();
                                int height = selectedBean.getThumbHeight();

                                String previewFirst = frameList.get(0);
                                Bitmap topBit = null;
                                Bitmap centerBit = null;
                                // Either overlay failing to load aborts the install and resets the
                                // button on the UI thread.
                                try {
                                    topBit = Glide.with(DialMarketCustomVideoActivity.this)
                                            .asBitmap()
                                            .load(selectedBean.getFrontImage1())
                                            .submit()
                                            .get();
                                    centerBit = Glide.with(DialMarketCustomVideoActivity.this)
                                            .asBitmap()
                                            .load(selectedBean.getFrontImage2())
                                            .submit()
                                            .get();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                    runOnUiThread(DialMarketCustomVideoActivity.this::onUpLoadImageFail);
                                    return;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    runOnUiThread(DialMarketCustomVideoActivity.this::onUpLoadImageFail);
                                    return;
                                }

                                // The thumbnail is the first frame with both overlays, at
                                // thumbnail size, saved as thumb.jpg.
                                Bitmap decodeFirstFile = BitmapFactory.decodeFile(previewFirst);
                                Bitmap bitmap = ImageUtils.mergeBitmap(decodeFirstFile, topBit, width, height);
                                bitmap = ImageUtils.mergeBitmap(bitmap, centerBit, width, height);
                                String file = CacheDirUtils.getCompoundDir(DialMarketCustomVideoActivity.this) + File.separator + "thumb.jpg";
                                ImageUtils.saveBitmap(bitmap, file);
                                List<String> complex = new ArrayList<>();
                                // Each frame gets only the second overlay at background size.
                                // Frames that fail to save are skipped, so names can have gaps: if
                                // frame 2 of 4 fails, the list is compound0, compound1 and
                                // compound3.
                                for (int i = 0; i < frameList.size(); i++) {
                                    String filePath = frameList.get(i);
                                    Bitmap frameBitmap = BitmapFactory.decodeFile(filePath);
                                    Bitmap resultBitmap = ImageUtils.mergeBitmap(frameBitmap, centerBit, bgWidth, bgHeight);
                                    String path = CacheDirUtils.getCompoundDir(DialMarketCustomVideoActivity.this) + File.separator + "compound" + i + ".jpg";
                                    boolean success = ImageUtils.saveBitmap(resultBitmap, path);
                                    if (success) {
                                        complex.add(path);
                                    }
                                }
                                // The presenter uploads the thumbnail and composites; the answer
                                // comes back through onUpLoadImageSuccess or onUpLoadImageFail.
                                presenter.createDialface(file, complex, selectedBean.getId(), 2);

                            }
                        });
                    } else {
                        onUpLoadImageFail();
                    }
                    return;
                }
            }
        } else if (id == R.id.back) {
            onBackPressed();
        }
    }

    private void saveCustomDial() {
        // Runs after the GATT push finishes. It leaves upgrade mode and shows a loading dialog for
        // up to 60 000 ms, ended by timeoutRunnable or a "connected" event.
        DeviceConnectManager.getInstance().setUpgrading(false);
        DeviceConnectManager.getInstance().restoreConnection();
        SPUtils.putToDefault(context, "dfu_mode_dial", false);
        showLoadingThen(timeoutRunnable, 60 * 1000);

        String previewFile = getPreviewFilePath();
        // Records the installed face for this slot, using the server id and the preview path.
        WatchFaceData watchFaceData = new WatchFaceData();
        watchFaceData.setNo(String.valueOf(uploadedId));
        watchFaceData.setPos_index(postIndex);
        watchFaceData.setPreview(previewFile);
        watchFaceData.setType("custom");

        presenter.saveDial(watchFaceData);

        // The preview is written off the UI thread. The drawing cache is destroyed only after the
        // write, because previewBitmap is that cache.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapUtils.saveBitmap(previewBitmap, previewFile);
                runOnUiThread(() -> showLayout.destroyDrawingCache());
            }
        });
        thread.start();
    }

    /**
     * Server id of the uploaded face, set in onUpLoadImageSuccess and stored as the face number.
     */
    private long uploadedId;

    @Override
    public void onUpLoadImageFail() {
        installingState.postValue(false);
        installButton.setSelected(false);
        installButton.setClickable(true);
        installButton.setEnabled(true);
        installButton.setText(getString(R.string.string_app_install));
        showToast(getString(R.string.string_dial_upload_fail));
    }

    @Override
    public void onUpLoadImageSuccess(DialCustomUploadResp bean) {
        installButton.setText(getString(R.string.string_downloading));
        // Keeps the id for saveCustomDial, then asks the presenter to fetch the built file.
        uploadedId = bean.getId();
        presenter.downloadFirmwareFile(bean.getFile());
    }

    @Override
    public void onDownloadFirmwareFileSuccess(String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                installButton.setText(getString(R.string.string_app_dial_pushing) + "0%");
                installProgress.setProgress(0);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                DeviceConnectManager.getInstance().setUpgrading(true);

                if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                    AtkDfuController.getInstance().startFromFile(filePath, AtkDfuController.MODE_FILE, new AtkDfuController.OtaCallback() {
                        @Override
                        public void onStarted() {
                        }

                        @Override
                        public void onProgressChanged(int progress, int index, int total) {
                            // Callbacks may arrive off the main thread, so UI updates are posted.
                            runOnUiThread(() -> {
                                installProgress.setProgress(progress);
                                installButton.setText(getString(R.string.string_app_dial_pushing) + progress + "%");
                            });
                        }

                        @Override
                        public void onSuccess() {
                            DeviceConnectManager.getInstance().setUpgrading(false);
                            DeviceConnectManager.getInstance().restoreConnection();
                            installButton.postDelayed(timeoutRunnable, 100);

                            String previewFile = getPreviewFilePath();
                            WatchFaceData watchFaceData = new WatchFaceData();
                            watchFaceData.setNo(String.valueOf(uploadedId));
                            watchFaceData.setPos_index(postIndex);
                            watchFaceData.setPreview(previewFile);
                            watchFaceData.setType("custom");
                            presenter.saveDial(watchFaceData);
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    BitmapUtils.saveBitmap(previewBitmap, previewFile);
                                    runOnUiThread(() -> showLayout.destroyDrawingCache());
                                }
                            });
                            thread.start();

                        }

                        @Override
                        public void onError(int code) {
                            runOnUiThread(() -> {
                                showToast(getString(R.string.string_dial_push_fail));
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            });
                            // resetInstallState also leaves upgrade mode and restores the normal
                            // connection.
                            resetInstallStateOnUiThread();
                        }
                    });

                } else if (WearBleManager.getInstance().getDeviceType() == 3) {
                    startGattDfu(filePath);
                }

            }
        });
    }

    /**
     * GATT push sequence: initialize, connect on the state logged as STATE_INIT_OK, build the
     * config and start on the state logged as STATE_PREPARED. Completion is process state 258,
     * which calls saveCustomDial. Reconnection is tried up to three times.
     */
    private void startGattDfu(String filePath) {
        GattDfuAdapter mDfuAdapter = GattDfuAdapter.getInstance(context);
        String address = UserOperationManager.get().getMac();
        DeviceConnectManager.getInstance().setUpgrading(true);
        ConnectParams.Builder builder = new ConnectParams.Builder()
                .address(address)
                .reconnectTimes(3);
        mDfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {
            @Override
            public void onError(int type, int code) {
                super.onError(type, code);
                LogUtils.d(logTag, "onError" + type + ", " + code);
                // Every adapter error ends the push through onDfuFailed.
                onDfuFailed(code);
            }

            @Override
            public void onProcessStateChanged(int state, Throughput throughput) {
                super.onProcessStateChanged(state, throughput);
                if (state == 258) {
                    saveCustomDial();
                }
                LogUtils.d(logTag, "onProcessStateChanged: " + state);
            }

            @Override
            public void onProgressChanged(DfuProgressInfo progressInfo) {
                super.onProgressChanged(progressInfo);
                // Progress arrives off the main thread and is posted to the UI.
                runOnUiThread(() -> updateProgressUi(progressInfo));
            }

            @Override
            public void onStateChanged(int state) {
                super.onStateChanged(state);
                if (state == 527) {
                    LogUtils.d(logTag, "STATE_PREPARED");
                    DeviceInfo otaDevice = mDfuAdapter.getOtaDeviceInfo();
                    DfuConfig dfuConfig = new DfuConfig();
                    dfuConfig.setAddress(address);
                    // Uses the downloaded file path with the "bin" suffix. The protocol comes from
                    // the device info when present, else 0.
                    dfuConfig.setOtaWorkMode(0);
                    dfuConfig.setFileLocation(0);
                    dfuConfig.setFilePath(filePath);
                    dfuConfig.setFileSuffix("bin");

                    if (otaDevice != null) {
                        dfuConfig.setProtocolType(otaDevice.getProtocolType());
                    } else {
                        dfuConfig.setProtocolType(0);
                    }
                    // Battery checking is on with a threshold of 30.
                    dfuConfig.setBatteryCheckEnabled(true);
                    dfuConfig.setLowBatteryThreshold(30);
                    // Flag set just before starting; resetInstallState and saveCustomDial clear it
                    // again.
                    SPUtils.putToDefault(context, "dfu_mode_dial", true);
                    mDfuAdapter.startOtaProcedure(dfuConfig);
                } else if (state == 258) {
                    LogUtils.d(logTag, "STATE_INIT_OK");
                    mDfuAdapter.connectDevice(builder.build());
                } else if (state == 4097 || state == 4098) {
                    showToast(getString(R.string.connect_fail));
                } else if (state == 8192 || state == 8193) {
                    LogUtils.d(logTag, "dfu abort");
                } else {
                    LogUtils.d(logTag, "onStateChanged state:" + state);
                }
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
                super.onTargetInfoChanged(deviceInfo);
            }

            private void updateProgressUi(DfuProgressInfo progressInfo) {
                // Mirrors the ATK path's progress display on the bar and the button label.
                installProgress.setProgress(progressInfo.getProgress());
                installButton.setText(getString(R.string.string_app_dial_pushing) + progressInfo.getProgress() + "%");
            }
        });
    }

    /**
     * The toast and screen flag change on the UI thread; the reset is posted separately through
     * resetInstallStateOnUiThread.
     */
    private void onDfuFailed(final int errorCode) {
        runOnUiThread(() -> {
            showPushError(errorCode);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        });
        resetInstallStateOnUiThread();
    }

    private void showPushError(final int errorCode) {
        if (errorCode == 269) {
            // 电量不足提示
            showToast(getString(R.string.string_dial_push_low_battery_tip));
        } else {
            showToast(getString(R.string.string_dial_push_fail));
        }
    }

    private void resetInstallStateOnUiThread() {
        runOnUiThread(DialMarketCustomVideoActivity.this::resetInstallState);
    }

    /**
     * Shared failure reset for both push paths. It sets the bar to 100, leaves upgrade mode,
     * clears the DFU flag and restores the normal connection.
     */
    private void resetInstallState() {
        installingState.postValue(false);
        installButton.setSelected(false);
        installButton.setClickable(true);
        installButton.setEnabled(true);
        installProgress.setProgress(100);
        installButton.setText(getString(R.string.string_app_install));
        DeviceConnectManager.getInstance().setUpgrading(false);
        SPUtils.putToDefault(context, "dfu_mode_dial", false);
        DeviceConnectManager.getInstance().restoreConnection();
    }

    @Override
    public void onDialUploadFail() {

    }

    @Override
    public void onDialUploadSuccess() {

    }

    @Override
    public void onDownloadFirmwareFileFail() {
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
    public void onDownloadFirmwareFileProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                installProgress.setProgress(progress);
                installButton.setText(getString(R.string.string_downloading) + progress + "%");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the back key through onBackPressed so the push guard applies, and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent busEvent) {
        super.onMessageEvent(busEvent);
        String type = busEvent.getType();
        // The trim screen reports a finished clip. It is appended, selected if nothing was, and
        // saved. If no style is chosen yet, the first bean in the style list is picked
        // automatically.
        if ("dial_video_cut_complete".equals(type)) {
            String videoPath = (String) busEvent.getData();
            videoAdapter.getDatas().add(videoPath);

            if (videoAdapter.getSelectedIndex() == -1) {
                videoAdapter.setSelectedPosition(0);
                applyBgVideo(videoPath);
            }
            SPUtils.put(context, "dail", "dial_custom_video_list", gson.toJson(videoAdapter.getDatas()));
            videoAdapter.notifyDataSetChanged();
            if (groupNo == null && locationItems.size() > 0) {
                WatchFaceCustomBean bean = (WatchFaceCustomBean) locationItems.get(0);
                selectedBean = bean;
                SPUtils.put(context, "dail", "dial_custom_info", gson.toJson(selectedBean));
                location = bean.getLocation();
                groupNo = bean.getGroupNo();
                installButton.setEnabled(true);
                ImageLoader.with(context).load(bean.getFrontImage1(), pointerImage);
                refreshLocationItems();
                return;
            }
        } else if ("connected".equals(type)) {
            cancelLoading(timeoutRunnable);
            if ((boolean) installingState.getValue()) {
                onDialPushSuccess();
            }
        }
    }

    @Override
    public void onResponseDialfaceCustomSuccess(List list) {
        // A stored style is restored only when a background is already shown. Both lists are
        // rebuilt afterwards because dialList was null until now.
        dialList = list;
        String infoJson = (String) SPUtils.get(context, "dail", "dial_custom_info", "");
        if (!TextUtils.isEmpty(infoJson) && bgVideoPath != null) {
            selectedBean = gson.fromJson(infoJson, WatchFaceCustomBean.class);
            location = selectedBean.getLocation();
            groupNo = selectedBean.getGroupNo();
            ImageLoader.with(context).load(selectedBean.getFrontImage1(), pointerImage);
            installButton.setEnabled(true);
        }
        refreshGroupItems();
        refreshLocationItems();

    }

    @Override
    public void onResponseDialfaceCustomFail() {

    }

    private Bitmap previewBitmap;
    /**
     * Fallback ending for a push: it shows success if the activity is still busy when the loading
     * timeout or the 100 ms post fires.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if ((Boolean) installingState.getValue()) {
                onDialPushSuccess();
            }
        }
    };

    /**
     * Per-user "customDialCache" folder with one file per slot, created if absent. postIndex 2
     * gives dial_2.png, overwritten by each install to that slot.
     */
    private String getPreviewFilePath() {
        File picturesDir = new File(FileUtils.getDirPath(context, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid())), "customDialCache");
        FileUtils.ensureDir(picturesDir);

        File customDialFile = new File(picturesDir, "dial_" + postIndex + ".png");
        FileUtils.ensureFile(customDialFile);
        return customDialFile.getPath();
    }

    /**
     * Success ending: clears keep-screen-on and the busy flag, restores the button and fills the
     * bar.
     */
    private void onDialPushSuccess() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        installingState.postValue(false);
        installButton.setSelected(false);
        installButton.setClickable(true);
        installButton.setEnabled(true);
        installProgress.setProgress(100);
        installButton.setText(getString(R.string.string_app_install));
        showToast(getString(R.string.string_dial_push_success));
    }

    /**
     * Entry point; postIndex chooses which slot the custom face is recorded under.
     */
    public static void launch(Context context, int postIndex) {
        context.startActivity(new Intent(context, DialMarketCustomVideoActivity.class)
                .putExtra("post_index", postIndex));
    }

    /**
     * Returns true and shows a tip while installing; callers return at once in that case.
     */
    private boolean showInstallingTipIfBusy() {
        if ((Boolean) installingState.getValue()) {
            showToast(getString(R.string.string_dial_tip_installing));
            return true;
        }
        return false;
    }

    /**
     * An empty path opens nothing. The loop flag reaches only the v2 trim screen.
     */
    private void startTrimVideo(String path,
                                boolean v2,
                                int wP, int hP, int maxSize, long maxDuration, boolean loop) {
        if (!TextUtils.isEmpty(path)) {
            if (v2) {
                TrimVideo2Activity.startActivity(DialMarketCustomVideoActivity.this, path, wP, hP, maxSize, maxDuration, loop);
            } else {
                TrimVideoActivity.startActivity(DialMarketCustomVideoActivity.this, path, wP, hP, maxSize, maxDuration);
            }

        }
    }

    /**
     * Resolves the file path on the calling pool thread, then opens the trim screen on the UI
     * thread.
     */
    private void processPickedVideo(Uri uri,
                                    boolean v2,
                                    int wP, int hP, int maxSize, long maxDuration, boolean loop) {
        String path = AppUtils.getRealPath(context, uri);
        runOnUiThread(() -> startTrimVideo(path, v2, wP, hP, maxSize, maxDuration, loop));

    }

    /**
     * Without watchInfo the trim size is unknown, so the pick is dropped. A null uri from a
     * cancelled pick is ignored too.
     */
    private void onPickedMedia(Uri uri) {
        if (watchInfo == null) {
            return;
        }
        int paramWP = watchInfo.getWidth();
        int paramHP = watchInfo.getHeight();
        if (uri != null) {
            AppUtils.threadPool.execute(() -> {
                processPickedVideo(uri, false, paramWP, paramHP, 5, 1000, true);
            });
        }

    }
}
