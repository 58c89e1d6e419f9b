/*
 * Shows the images stored in the "cameras" cache folder as a three-column grid, newest first, and
 * lets the user select some to delete, copy to the gallery, or send to the watch. The adapter
 * holds path/selected pairs; the three icons switch it into a mode, and updateBottomBar with
 * updateSelectionText redraws the bottom bar, toolbar text and hint from that mode and the flags.
 * initSavedState uses views that initData2 looks up, so it relies on running after it. Sending
 * walks one iterator over the adapter's list: each acknowledged image calls transferImages again
 * for the next selected pair, pausing after every tenth, until the list ends or maxPhotoNumber
 * images have gone.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.WearBleManager;
import app.mvp.Lifecycle2;

import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.CameraImagesAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.CustomDialUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CommonAlertDialog2;
import com.cylalia.lib_core.widgets.InstallDialog;
import com.cylalia.lib_core.widgets.ProgressDialogBuilder;
import com.cylalia.lib_core.widgets.TipDialog3;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import com.lxj.xpopup.XPopup;

import util.CacheDirUtils;

public class CameraImagesActivity extends BaseActivity {

    private View emptyLayout;
    private View dataLayout;
    private RecyclerView recyclerView;
    private TextView hintText;
    private View optLayout;
    private ImageView deleteIcon;
    private ImageView transmitIcon;
    private ImageView albumIcon;
    private TextView optButton;

    /**
     * Holds the path/selected pairs and the current mode (sort for delete, selection for send,
     * crop for gallery); every action here reads the selection flags from it.
     */
    private CameraImagesAdapter adapter = new CameraImagesAdapter();

    private String cameraDirPath;
    /**
     * Pairs of absolute file path and selection flag, filled once in initSavedState and given to
     * the adapter.
     */
    private List imageList = new ArrayList<>();
    /**
     * Limit on images sent in one run, read from the camera_photo_number preference; with the
     * default 0 the first successful image already reaches the limit in onImageSent and ends the
     * run.
     */
    private int maxPhotoNumber = 0;
    /**
     * Images acknowledged in the current run; reset to 0 when sending starts.
     */
    private int transferredCount;
    /**
     * Denominator of the progress title, set in updateSelectionText as the smaller of the selected
     * count and maxPhotoNumber, e.g. 12 selected with a limit of 5 gives 5.
     */
    private int totalCount;
    /**
     * True from the start of a run until the first busy error, so only that first busy error asks
     * the user; later ones call downloadFile directly.
     */
    private boolean transferring;
    /**
     * Built on first use by showTransferProgress and reused for every later image and run.
     */
    private ProgressDialogBuilder transferDialog;
    private InstallDialog finishDialog;

    // 供图片查看器定位列表中的缩略图
    static RecyclerView getRecyclerView(CameraImagesActivity activity) {
        // Static and package-visible so SrcViewUpdater can reach the private grid field.
        return activity.recyclerView;
    }

    /**
     * 关闭传输进度弹窗
     */
    private void resetTransferDialog() {
        // Does nothing before the first progress dialog has been built.
        if (transferDialog != null) {
            transferDialog.dismiss();
            // 监听弹窗关闭事件
            transferDialog.getDialog().setOnDismissListener(this::onTransferDialogDismiss);
        }
    }

    /**
     * 解析图片创建时间戳
     * @param imagePath 图片路径
     * @return 时间戳，解析失败返回0
     */
    private long parseCaptureTime(String imagePath) {
        File file = new File(imagePath);
        // Strips the prefix and suffix so the rest must be all digits, e.g.
        // captured_image_12345.jpg gives 12345.
        String name = file.getName().replace("captured_image_", "")
                .replace(".jpg", "");
        try {
            return Long.parseLong(name);
        } catch (NumberFormatException e) {
            // Names that do not parse, such as other file types, count as 0 and so sort behind the
            // parsed images in the newest-first order.
            return 0;
        }
    }

    /**
     * 弹窗关闭时恢复操作按钮可用
     */
    private void onTransferDialogDismiss(DialogInterface dialog) {
        optButton.setEnabled(true);
    }

    /**
     * 图片条目点击事件
     */
    private void onItemClick(ImageView imageView, int position, boolean isCropMode) {
        // Only crop mode toggles the tapped item here; in every other mode the tap opens the
        // full-screen viewer.
        if (isCropMode) {
            adapter.toggleItem(position);
            updateSelectionText();
        } else {
            List<Pair<String, Boolean>> items = adapter.getItems();
            if (items == null || items.isEmpty()) {
                return;
            }

            // Paths are collected in list order so a viewer position equals the grid position,
            // which SrcViewUpdater relies on when it looks up the matching cell.
            List<Object> imagePathList = new ArrayList<>();
            for (Pair<String, Boolean> item : items) {
                imagePathList.add(item.getFirst());
            }

            // 打开大图查看器
            new XPopup.Builder(context).isDestroyOnDismiss(true)
                    .navigationBarColor(Color.BLACK)
                    .asImageViewer(imageView, position, imagePathList,
                            true, false, -1, -1, -1,
                            true, Color.BLACK, new SrcViewUpdater(this, imagePathList), new SmartGlideImageLoader(), null)
                    .isShowIndicator(false)
                    .isShowSaveButton(false)
                    .show()
                    .setAfterDismiss(() -> {
                    });
        }
    }

    /**
     * 设备未连接处理
     */
    private void onDeviceNotConnected() {
        // Stops the run without sending the rest; the refresh shows which items were already sent,
        // since their flags were cleared.
        Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
        resetTransferDialog();
        optButton.setEnabled(true);
        adapter.notifyDataSetChanged();
        updateBottomBar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 服务器异常处理
     */
    private void onServerError() {
        showToast("Server configuration error , Error code is 20001");
        resetTransferDialog();
        optButton.setEnabled(true);
        adapter.notifyDataSetChanged();
        updateBottomBar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 传输完成处理
     */
    private void onTransferFinished() {
        // Reached when the iterator runs out before maxPhotoNumber images were sent.
        optButton.setEnabled(true);
        adapter.notifyDataSetChanged();
        updateBottomBar();
        resetTransferDialog();
        showFinishDialog();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void updateSelectionText() {
        // Counts the selected pairs to pick labels for the button, toolbar and hint.
        int selectedCount = 0;
        List<Pair<String, Boolean>> items = adapter.getItems();

        for (Pair<String, Boolean> item : items) {
            if (item.getSecond()) {
                selectedCount++;
            }
        }

        // The button label follows the active mode: delete in sort mode, sync in selection mode,
        // save to gallery in crop mode.
        String actionName = "";
        if (adapter.isSortMode()) {
            actionName = getString(R.string.app_confirm_delete);
        } else if (adapter.isSelectionMode()) {
            actionName = getString(R.string.string_contact_sync);
        } else if (adapter.isCropMode()) {
            actionName = getString(R.string.app_save_to_gallery);
        }

        // Kept here so the progress title knows how many images the run will send.
        totalCount = Math.min(selectedCount, maxPhotoNumber);

        // With nothing selected the button reads cancel, and onClickView treats that exact text as
        // leaving the mode instead of running the action.
        if (selectedCount > 0) {
            optButton.setText(actionName);
        } else {
            optButton.setText(getString(R.string.cancel));
        }

        // onClickView reads this text back to decide between selectAll and deselectAll, so the two
        // strings must stay distinct.
        if (selectedCount == items.size()) {
            toolbarRight.setText(getString(R.string.app_cancel_choose_all));
        } else {
            toolbarRight.setText(getString(R.string.select_all));
        }

        // Outside any mode the hint shows the edit text; inside a mode it shows the selected
        // count.
        if (!adapter.isSortMode() && !adapter.isSelectionMode() && !adapter.isCropMode()) {
            hintText.setText(getString(R.string.app_camera_images_edit));
        } else {
            hintText.setText(getString(R.string.app_camera_images_select, String.valueOf(selectedCount)));
        }
    }

    private void updateBottomBar() {
        // Picks one of three layouts: no images at all, a mode active, or plain browsing with the
        // mode icons.
        List<Pair<String, Boolean>> items = adapter.getItems();
        if (items == null || items.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            optLayout.setVisibility(View.VISIBLE);
            optButton.setVisibility(View.GONE);
            toolbarRight.setVisibility(View.GONE);
            hintText.setVisibility(View.INVISIBLE);
        } else if (adapter.isSortMode() || adapter.isSelectionMode() || adapter.isCropMode()) {
            optLayout.setVisibility(View.GONE);
            optButton.setVisibility(View.VISIBLE);
            toolbarRight.setVisibility(View.VISIBLE);
            // Reset to select all first; updateSelectionText below switches it to
            // cancel-select-all when every item is selected.
            toolbarRight.setText(getString(R.string.select_all));
            toolbarRight.setTextColor(ContextCompat.getColor(context, R.color.color_primary));
            hintText.setVisibility(View.VISIBLE);
            updateSelectionText();
        } else {
            optLayout.setVisibility(View.VISIBLE);
            optButton.setVisibility(View.GONE);
            toolbarRight.setVisibility(View.GONE);
            hintText.setVisibility(View.INVISIBLE);
        }
    }

    private void showFinishDialog() {
        // Built once and reused; its confirm button only dismisses it.
        if (finishDialog == null) {
            finishDialog = new InstallDialog(this);
            finishDialog.setTitleText(getString(R.string.app_image_transfer_finish));
            finishDialog.setContentText(getString(R.string.app_image_on_watch));
            finishDialog.setListener(new InstallDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    finishDialog.dismiss();
                }
            });
        }
        finishDialog.show();
    }

    private void showTransferProgress(int progress, int currentIndex, int total) {
        if (transferDialog == null) {
            transferDialog = new ProgressDialogBuilder(this).build();
            transferDialog.setDes(getString(R.string.string_transfer_image_hint));
            transferDialog.setCancelable(false);
        }
        // The title gets the position appended, e.g. "(3/5)" while the third of five images is
        // sent.
        transferDialog.setTitle(getString(R.string.app_transferring) + "(" + currentIndex + "/" + total + ")");
        transferDialog.setProgress(progress);

        // Any exception from show is only printed, so a progress update cannot break the send
        // chain.
        try {
            transferDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CameraImagesActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_images;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // No presenter; all work is done in this activity.
        return null;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // The preference value is cast to int, so it must be stored as an integer.
        maxPhotoNumber = (int) SPUtils.getUserPreference(context, "camera_photo_number", 0);
        // The folder is created if missing so later listings find a real directory.
        cameraDirPath = CacheDirUtils.getCacheDirPath(this) + File.separator + "cameras";
        File cameraDir = new File(cameraDirPath);
        if (!cameraDir.exists()) {
            cameraDir.mkdirs();
        }

        // Every file in the folder is listed, whatever its name, and starts unselected.
        File[] imageFiles = cameraDir.listFiles();
        if (imageFiles != null && imageFiles.length > 0) {
            emptyLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            for (File imageFile : imageFiles) {
                imageList.add(new Pair<>(imageFile.getAbsolutePath(), false));
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }

        // Sorts by parsed timestamp descending, e.g. 200 before 100, with unparsable names (0) at
        // the end.
        Collections.sort(imageList,new Comparator<Pair<String,Boolean>>(){
            @Override
            public int compare(Pair<String, Boolean> o1, Pair<String, Boolean> o2) {
                long myLong=parseCaptureTime(o1.getFirst());
                long yourLong=parseCaptureTime(o2.getFirst());
                return Long.compare(yourLong,myLong);
            }
        });

        adapter.setItems(imageList);
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_image));

        emptyLayout = findViewById(R.id.layout_empty);
        dataLayout = findViewById(R.id.layout_data);
        recyclerView = findViewById(R.id.rv_list);
        hintText = findViewById(R.id.tv_hint);
        optLayout = findViewById(R.id.layout_opt);
        deleteIcon = findViewById(R.id.iv_delete);
        transmitIcon = findViewById(R.id.iv_transmit);
        albumIcon = findViewById(R.id.iv_photo_album);
        optButton = findViewById(R.id.tv_opt);

        hintText.setVisibility(View.INVISIBLE);

        // Thumbnails are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutAnimation(null);
        recyclerView.setItemAnimator(null);

        // The three mode icons, the action button and the toolbar's right text share one click
        // handler.
        deleteIcon.setOnClickListener(this);
        transmitIcon.setOnClickListener(this);
        albumIcon.setOnClickListener(this);
        optButton.setOnClickListener(this);
        toolbarRight.setOnClickListener(this);

        adapter.setItemClickListener(this::onItemClick);
    }

    /**
     * 传输图片到设备
     * @param iterator 图片迭代器
     */
    private void transferImages(Iterator<Pair<String, Boolean>> iterator) {
        // End of the list: the run finishes normally on the UI thread.
        if (!iterator.hasNext()) {
            runOnUiThread(this::onTransferFinished);
            return;
        }

        Pair<String, Boolean> pair = iterator.next();
        // Unselected pairs are skipped by recursing at once to the next one.
        if (!pair.getSecond()) {
            transferImages(iterator);
            return;
        }

        // 检查设备连接状态，2 为已连接
        if (WearBleManager.getInstance().getConnectState() != 2) {
            runOnUiThread(this::onDeviceNotConnected);
            return;
        }

        // 检查手表信息
        if (UserOperationManager.get().getWatchInfo() == null) {
            runOnUiThread(this::onServerError);
            return;
        }

        // 清理发送数据
        WearBleManager.getInstance().clearSendData();

        // 处理图片
        String hdPath = CustomDialUtils.prepareImagePath(context, pair.getFirst(), true);
        String sdPath = CustomDialUtils.prepareImagePath(context, pair.getFirst(), false);
        Object[] hdImageData = ImageUtils.getImageData(hdPath, 1.0F);
        Object[] sdImageData = ImageUtils.getImageData(sdPath, 0.35F);

        // 发送图片到设备
        FileTransferManager.getInstance().sendWithAck(sdImageData, hdImageData, new FileTransferManager.TransferCallback() {
            @Override
            public void onStarted() {
                // 传输开始回调，暂无特殊处理
            }

            @Override
            public void onProgressChanged(int progress, int sent, int total, int speed) {
                runOnUiThread(() -> updateProgress(progress));
            }

            @Override
            public void onSuccess(String filePath) {
                runOnUiThread(() -> onImageSent(pair, iterator));
            }

            // Clears the flag of the sent pair so it shows as unselected and is not sent again by
            // a later run.
            private void onImageSent(Pair<String, Boolean> pair, Iterator<Pair<String, Boolean>> iterator) {
                transferredCount++;
                pair.setSecond(false);

                // With a limit of 5, the fifth success ends the run even if more images are still
                // selected.
                if (transferredCount >= maxPhotoNumber) {
                    optButton.setEnabled(true);
                    adapter.notifyDataSetChanged();
                    updateBottomBar();
                    resetTransferDialog();
                    showFinishDialog();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    // Marks the finished image at 100% with the count sent so far before moving
                    // on.
                    showTransferProgress(100, transferredCount, totalCount);
                    // 每传输 10 张暂停 500ms 再继续
                    if (transferredCount != 0 && transferredCount % 10 == 0) {
                        AppUtils.threadPool.execute(() -> {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                            runOnUiThread(() -> continueTransfer(iterator));
                        });
                    } else {
                        transferImages(iterator);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                if (errorCode == FileTransferManager.ERROR_BUSY) {
                    // On the first busy error the tip dialog lets the user abort the run
                    // (onCancel) or call downloadFile (onPost).
                    if (transferring) {
                        transferring = false;
                        TipDialog3 tipDialog = new TipDialog3(context).build();
                        tipDialog.setDescription(getString(R.string.string_image_tsf_wrong_hint));
                        tipDialog.setPostText(getString(R.string.sure));

                        tipDialog.setListener(new TipDialog3.TipListener() {
                            @Override
                            public void onCancel() {
                                tipDialog.dismiss();
                                resetTransferDialog();
                                FileTransferManager.getInstance().cancel();
                                adapter.notifyDataSetChanged();
                                updateBottomBar();
                                optButton.setEnabled(true);
                            }

                            @Override
                            public void onPost() {
                                tipDialog.dismiss();
                                FileTransferManager.getInstance().downloadFile();
                            }
                        });
                        tipDialog.show();
                    } else {
                        FileTransferManager.getInstance().downloadFile();
                    }
                } else {
                    // 错误处理
                    WearBleManager.getInstance().clearSendData();
                    FileTransferManager.getInstance().reset();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    runOnUiThread(() -> handleError(errorCode));
                }
            }

            private void updateProgress(int progress) {
                // transferredCount + 1 is the image being sent, e.g. after 2 finished the title
                // shows 3 of totalCount.
                showTransferProgress(progress, transferredCount + 1, totalCount);
            }

            private void handleError(int errorCode) {
                // Ends the run and returns the screen to a usable state before showing the error
                // with its code.
                resetTransferDialog();
                optButton.setEnabled(true);
                adapter.notifyDataSetChanged();
                updateBottomBar();
                FileTransferManager.getInstance().showError(errorCode,
                        getString(R.string.app_image_change_fail) + ",error " + errorCode);
            }

            private void continueTransfer(Iterator<Pair<String, Boolean>> iterator) {
                transferImages(iterator);
            }
        });
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        int viewId = view.getId();
        // Each icon switches the adapter into one mode; the action button then applies that mode
        // to the selected items.
        if (viewId == R.id.iv_delete) {
            adapter.setSortMode(true);
            updateBottomBar();
        } else if (viewId == R.id.iv_transmit) {
            adapter.setSelectionMode(true);
            updateBottomBar();
        } else if (viewId == R.id.iv_photo_album) {
            adapter.setCropMode(true);
            updateBottomBar();
        } else if (viewId == R.id.tv_opt) {
            // The button text alone tells cancel from the mode action, so it must match the cancel
            // string exactly.
            if (getString(R.string.cancel).equals(optButton.getText().toString().trim())) {
                adapter.clearModes();
                updateBottomBar();
            } else {
                if (adapter.isSortMode()) {
                    // Delete asks for confirmation first; nothing is removed if the user cancels.
                    CommonAlertDialog2 alertDialog = new CommonAlertDialog2(this).build();
                    alertDialog.setMessage(getString(R.string.app_is_delete_camera_images));
                    alertDialog.setPositiveButton(getString(R.string.string_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            showLoading();

                            // Files are deleted off the UI thread. Entries are removed from the
                            // list the adapter holds back on the UI thread, after the loop, and
                            // the adapter is notified there.
                            List<Pair<String, Boolean>> items = adapter.getItems();
                            // The pool thread loops over this copy rather than the adapter's list.
                            List<Pair<String, Boolean>> snapshot = new ArrayList<>(items);
                            AppUtils.threadPool.execute(() -> {
                                List<Pair<String, Boolean>> removed = new ArrayList<>();
                                for (Pair<String, Boolean> item : snapshot) {
                                    if (item.getSecond()) {
                                        FileUtils.deleteFile(new File(item.getFirst()));
                                        removed.add(item);
                                    }
                                }

                                runOnUiThread(() -> {
                                    items.removeAll(removed);
                                    hideLoading();
                                    adapter.notifyDataSetChanged();
                                    updateBottomBar();
                                });
                            });
                        }
                    });
                    alertDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else if (adapter.isCropMode()) {
                    List<Pair<String, Boolean>> items = adapter.getItems();
                    for (Pair<String, Boolean> item : items) {
                        if (item.getSecond()) {
                            AppUtils.copyFileToGallery(context,
                                    item.getFirst(), "Image_" + System.currentTimeMillis());
                            item.setSecond(false);
                        }
                    }
                    AppUtils.showToast(getString(R.string.save_success));

                    adapter.notifyDataSetChanged();
                    updateBottomBar();
                } else if (adapter.isSelectionMode()) {
                    // The button stays disabled until the run ends or fails, so a second run
                    // cannot start alongside; the screen is kept on meanwhile.
                    optButton.setEnabled(false);
                    transferredCount = 0;
                    transferring = true;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    transferImages(adapter.getItems().iterator());
                }
            }
        } else if (viewId == R.id.toolbar_right) {
            // The current toolbar text, set in updateSelectionText, decides whether this tap
            // selects or clears all items.
            if (getString(R.string.select_all).equals(toolbarRight.getText().toString().trim())) {
                adapter.selectAll();
            } else {
                adapter.deselectAll();
            }
            updateBottomBar();
        }
    }
}
