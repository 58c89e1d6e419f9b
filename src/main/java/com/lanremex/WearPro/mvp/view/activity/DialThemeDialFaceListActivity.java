/*
 * Lists watch faces in a three-column grid and installs a tapped face onto the connected watch.
 * The list is either a category (new, hot or dynamic) chosen by the "type" extra, or one theme's
 * faces chosen by "id". A tap first checks the face against the slots already on the watch, then
 * shows the progress dialog and asks the presenter to download the file. onDialUrlReceived stores
 * downloadUrl and marks the dialog ready. Confirming the dialog starts DialInstaller for device
 * type 9. Success saves the face and uploads an install record; failure leaves DFU mode. The
 * reused dialog and its callbacks share selectedWatchFace and downloadUrl, reading them at confirm
 * time.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.DialItemAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.DataEntity;
import com.lanremex.WearPro.bean.dao.WatchFaceData;
import com.lanremex.WearPro.ble.BleManager;
import com.lanremex.WearPro.manager.BluetoothStateManager;
import com.lanremex.WearPro.manager.DfuManager;
import com.lanremex.WearPro.manager.DialInstaller;
import com.lanremex.WearPro.manager.DialNavigator;
import com.lanremex.WearPro.presentation.contract.DialThemePresenter;
import com.lanremex.WearPro.presentation.contract.DialThemeView;
import com.lanremex.WearPro.presentation.impl.DialThemePresenterImpl;
import com.lanremex.WearPro.util.SharedPrefUtils;
import com.lanremex.WearPro.http.bean.ServerThemeHomeBean;
import com.lanremex.WearPro.widgets.DownloadProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class DialThemeDialFaceListActivity extends BaseBluetoothDataActivity<DialThemePresenter> implements DialThemeView {

    @Override
    protected DialThemePresenter createPresenter() {
        return new DialThemePresenterImpl(this);
    }

    /**
     * One adapter for the whole grid; showServerThemes and onWatchFacesLoaded each replace its
     * contents.
     */
    private final DialItemAdapter dialItemAdapter = new DialItemAdapter();
    /**
     * Holds the url from the latest onDialUrlReceived; the install reads whatever is here when the
     * user confirms.
     */
    private String downloadUrl;
    /**
     * Set on every tap, before the duplicate check, so a rejected tap still replaces it; the
     * install callbacks read this field rather than a captured copy.
     */
    private WatchFaceData selectedWatchFace;
    private DownloadProgressDialog loadingDialog;
    private String mNo;
    /**
     * Stays -1 unless the screen was opened for a theme, and decides which uploadInstallRecord
     * overload runs after success.
     */
    private int themeId = -1;
    /**
     * Slot entries already on the watch; element 2 of each dataArray is the face number compared
     * on tap.
     */
    private ArrayList<DataEntity> syncData;
    /**
     * Slot index on the watch that the install targets and that is stored on the face after
     * success.
     */
    private int postIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_theme_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A valid type wins over id. For example, type=2 sets the hot title and calls loadHotDials
        // even if an id was passed; a type outside 1..3 gives an empty title and loads nothing.
        int type = getIntent().getIntExtra("type", -1);
        themeId = getIntent().getIntExtra("id", -1);
        postIndex = getIntent().getIntExtra("post_index", 0);
        // Null when the extra is absent, which makes the tap handler skip the duplicate check.
        syncData = (ArrayList<DataEntity>) getIntent().getSerializableExtra("syncData");
        if (type != -1) {
            String title = "";
            if (type == 1) {
                title = getString(R.string.string_dial_manage_market_new);
                presenter.loadNewDials();
            } else if (type == 2) {
                title = getString(R.string.string_dial_manage_market_hot);
                presenter.loadHotDials();
            } else if (type == 3) {
                title = getString(R.string.string_dial_manage_type_dynamic);
                presenter.loadDynamicDials();
            }
            setTitleText(title);
        } else if (themeId != -1) {
            mNo = getIntent().getStringExtra("no");
            setTitleText(getIntent().getStringExtra("title"));
            presenter.loadThemeDials(themeId);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(dialItemAdapter);
        setupItemListener();
    }

    private void setupItemListener() {
        dialItemAdapter.setListener(new DialItemAdapter.OnDialClickListener() {
            @Override
            public void onDialClick(WatchFaceData watchFaceData, int pos, int op) {
                selectedWatchFace = watchFaceData;
                if (syncData != null) {
                    for (DataEntity dataEntity : syncData) {
                        // Assumes element 2 holds a boxed Long. Any slot with the same number as a
                        // non-custom face stops the tap with a toast, so custom faces are never
                        // rejected here.
                        long no = (long) dataEntity.dataArray[2];
                        if (!"custom".equals(selectedWatchFace.getType()) && selectedWatchFace.getNo() == no) {
                            showToast(getString(R.string.string_dial_tip_existed));
                            return;
                        }
                    }
                }
                // The dialog and its confirm listener are built once and reused, so the listener
                // must read selectedWatchFace and downloadUrl from fields to act on the latest
                // tap.
                if (loadingDialog == null) {
                    loadingDialog = new DownloadProgressDialog(DialThemeDialFaceListActivity.this);
                    loadingDialog.setListener(new DownloadProgressDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Keeps the screen on for the transfer; every exit path below clears
                            // the flag again.
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            loadingDialog.setCanceledOnTouchOutside(false);
                            loadingDialog.setProgress(0);
                            // Only device type 9 installs; for other types confirming just closes
                            // the dialog.
                            if (BleManager.getInstance().getDeviceType() == 9) {
                                // Dynamic faces install as kind 3 and all others as kind 2; the
                                // face number is narrowed to int.
                                DialInstaller.getInstance().install(downloadUrl, postIndex, "dynamic".equals(selectedWatchFace.getType()) ? 3 : 2, (int) selectedWatchFace.getNo(), new DialInstaller.InstallCallback() {
                                    @Override
                                    public void onProgress(int index, int total, int offset) {
                                        runOnUiThread(() -> loadingDialog.setProgress(index));
                                    }

                                    @Override
                                    public void onSuccess() {
                                        runOnUiThread(() -> {
                                            loadingDialog.setProgress(100);
                                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                            selectedWatchFace.setPos_index(postIndex);
                                            presenter.saveWatchFace(selectedWatchFace);
                                            if (themeId != -1) {
                                                presenter.uploadInstallRecord(selectedWatchFace.getId(), selectedWatchFace.getNo(), themeId, mNo);
                                            } else {
                                                presenter.uploadInstallRecord(selectedWatchFace.getId(), selectedWatchFace.getNo());
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int error) {
                                        runOnUiThread(() -> {
                                            loadingDialog.setProgress(0);
                                            loadingDialog.dismiss();
                                            showToast(getString(R.string.string_dial_push_fail_tip, error));
                                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        });
                                        // exitDfuMode posts its own work to the UI thread, so it
                                        // can be called from the installer's thread outside the
                                        // block above.
                                        exitDfuMode();
                                    }
                                });
                            } else {
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }
                // A non-empty connected address counts as connected; otherwise no dialog is shown
                // and nothing is downloaded.
                if (!TextUtils.isEmpty(BluetoothStateManager.getInstance().getConnectedAddress())) {
                    // Clears the state left by the previous download, since the same dialog is
                    // reused.
                    loadingDialog.reset();
                    loadingDialog.setPreview(watchFaceData.getPreview());
                    loadingDialog.show();
                    presenter.downloadFile(watchFaceData.getFile());
                } else {
                    showToast(getString(R.string.bluetooth_is_not_connect));
                }
            }
        });
    }

    /**
     * Clears the manager's DFU flag and the stored "dfu_mode_dial" value before asking the manager
     * to reconnect.
     */
    private void exitDfuMode() {
        runOnUiThread(() -> {
            DfuManager.getInstance().setDfuMode(false);
            SharedPrefUtils.put(context, "dfu_mode_dial", false);
            DfuManager.getInstance().reconnect();
        });
    }

    /**
     * Opens this screen for one theme; the navigator supplies the extras that initData reads in
     * its id branch.
     */
    public static void startWithId(Context context, int id, String no, String title, int postIndex, ArrayList<DataEntity> syncData) {
        DialNavigator.getInstance().startDialThemeList(context, id, no, title, postIndex, syncData);
    }

    /**
     * Opens this screen for a category type (1 new, 2 hot, 3 dynamic).
     */
    public static void startWithType(Context context, int type, int postIndex, ArrayList<DataEntity> syncData) {
        DialNavigator.getInstance().startDialThemeList(context, type, postIndex, syncData);
    }

    @Override
    public void onDialSaved() {

    }

    @Override
    public void onDialReady() {
    }

    @Override
    public void onDialReported() {

    }

    @Override
    public void showServerThemes(ServerThemeHomeBean homeBean) {
        dialItemAdapter.setDatas(homeBean.getWatchFaces());
    }

    @Override
    public void onWatchFacesLoaded(List<WatchFaceData> localFaces) {
        dialItemAdapter.setDatas(localFaces);

    }

    @Override
    public void onDialDeleted() {

    }

    @Override
    public void onDialUrlReceived(String url) {
        // The url is stored before the UI post, so it is already set when the dialog can be
        // confirmed.
        this.downloadUrl = url;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.onFileReady();
            }
        });
    }

    @Override
    public void onDownloadFailed() {
        // Closes the progress dialog and reports the failed download.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                showToast(getString(R.string.string_dial_download_file_fail));
            }
        });
    }
}
