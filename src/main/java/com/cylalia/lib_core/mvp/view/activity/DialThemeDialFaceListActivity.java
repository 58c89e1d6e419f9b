/*
 * Lists watch faces in a three-column grid and installs a tapped face on the watch. The grid shows
 * either a category chosen by the "type" extra or the faces of one theme chosen by "id".
 * Installing runs in stages driven by callbacks. A tap checks for duplicates and asks the
 * presenter to download the file. onDownloadFirmwareFileSuccess stores the file path and makes the
 * dialog ready, the dialog's install action hands the path to AtkDfuController, and the transfer's
 * success callback saves and reports the face through the presenter. selectedWatchFace,
 * firmwarePath and the single installDialog are shared across these stages.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialItemAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.mvp.presenter.DialfacePresenter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.widgets.InstallProgressDialog;

import app.contract.WatchPresenter;
import app.contract.DataView3;

import java.util.ArrayList;
import java.util.List;

import app.device.WearBleManager;

public class DialThemeDialFaceListActivity extends BaseBluetoothDataActivity<WatchPresenter> implements DataView3 {

    private final DialItemAdapter dialAdapter = new DialItemAdapter();

    // 主题 ID
    private int themeId = -1;

    private InstallProgressDialog installDialog;

    // 固件文件路径
    private String firmwarePath;

    private WatchFaceData selectedWatchFace;

    /**
     * Theme-level number from the "no" extra. It is only read on the theme path and is sent with
     * the install report.
     */
    private String faceNo;

    /**
     * Slot position from the extras. It is sent to the watch with the file and stored on the
     * installed face.
     */
    private int postIndex;

    /**
     * Dial entries already on the watch, passed in by the caller. They are used only to refuse a
     * face whose number is already present, and the list may be null.
     */
    private ArrayList syncData;

    public static void startWithType(Context context, int type, int post_index, ArrayList syncData) {
        AppRouter.getInstance().startDialThemeDialFaceListActivity(context,type, post_index, syncData);
    }

    public static void startWithTheme(Context context, int id, String no, String title, int post_index, ArrayList syncData) {
        AppRouter.getInstance().startDialThemeDialFaceListActivity(context,id, no, title, post_index, syncData);
    }

    @Override
    protected void initData2() {
        super.initData2();
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(dialAdapter);
        initInstallListener();
    }

    private void initInstallListener() {
        dialAdapter.setListener(new DialItemAdapter.ItemClickListener() {
            @Override
            public void onItem(WatchFaceData watchFace, int groupPosition, int childPosition) {
                selectedWatchFace = watchFace;
                if (syncData != null) {
                    for (Object entity : syncData) {
                        // The third element of each synced entry is a Long dial number, turned
                        // into a decimal string to compare with the face's number. Custom faces
                        // skip this check, so they can be installed again.
                        String no = String.valueOf(((Long) ((DataEntity) entity).dataArray[2]).longValue());
                        if (!"custom".equals(selectedWatchFace.getType()) && selectedWatchFace.getNo().equals(no)) {
                            showToast(getString(R.string.string_dial_tip_existed));
                            return;
                        }
                    }
                }
                // The dialog and its listener are built once and reused for later taps. The
                // listener reads selectedWatchFace and firmwarePath when install is pressed, not
                // when the listener was created.
                if (installDialog == null) {
                    installDialog = new InstallProgressDialog(DialThemeDialFaceListActivity.this);
                    installDialog.setListener(new InstallProgressDialog.InstallListener() {
                        @Override
                        public void install() {
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            installDialog.setCanceledOnTouchOutside(false);
                            installDialog.setProgress(0);
                            // Only device types 9 and 10 go on to the transfer. For any other type
                            // the method returns with the dialog at zero progress.
                            if (WearBleManager.getInstance().getDeviceType() != 9
                                    && WearBleManager.getInstance().getDeviceType() != 10) {
                                return;
                            }

                            // Dynamic faces are sent as file type 3 and all others as 2. The face
                            // number must be a decimal integer string, otherwise parseInt throws
                            // before the transfer starts.
                            int firmwareType = "dynamic".equals(selectedWatchFace.getType()) ? 3 : 2;
                            int dialNo = Integer.parseInt(selectedWatchFace.getNo());
                            // Pinned so the success callback saves and reports the face that was
                            // sent, even if another item is tapped in the meantime.
                            final WatchFaceData installFace = selectedWatchFace;
                            AtkDfuController.getInstance().startDialFile(firmwarePath, postIndex, firmwareType, dialNo, new AtkDfuController.OtaCallback() {
                                @Override
                                public void onStarted() {

                                }

                                @Override
                                public void onProgressChanged(int progress, int change, int type) {
                                    // Dialog and window changes are posted to the UI thread
                                    // because they touch views.
                                    runOnUiThread(() -> {
                                        installDialog.setProgress(progress);
                                    });
                                }

                                @Override
                                public void onSuccess() {
                                    runOnUiThread(() -> {
                                        installDialog.setProgress(100);
                                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    });
                                    // The slot index is set before saving, so the stored record
                                    // holds where the face was placed.
                                    installFace.setPos_index(postIndex);
                                    presenter.saveDial(installFace);
                                    // Theme installs also report the theme id and number. Category
                                    // installs report only the face's id and number.
                                    if (themeId != -1) {
                                        presenter.dialInstallSucceedUpload(installFace.getId(), installFace.getNo(), themeId, faceNo);
                                    } else {
                                        presenter.dialInstallSucceedUpload(installFace.getId(), installFace.getNo());
                                    }
                                }

                                @Override
                                public void onError(int errorCode) {
                                    runOnUiThread(() -> {
                                        installDialog.setProgress(0);
                                        installDialog.dismiss();
                                        showToast(getString(R.string.string_dial_push_fail_tip, errorCode));
                                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    });
                                    // After a failed transfer, the DFU mode flag is cleared in
                                    // memory and in preferences, and a reconnect is requested on
                                    // the UI thread.
                                    clearDfuModeOnUiThread();
                                }
                            });

                        }
                    });
                }
                // An empty stored MAC counts as no device, so nothing is downloaded. Otherwise the
                // dialog opens in its downloading state, and the result arrives in
                // onDownloadFirmwareFileSuccess or onDownloadFirmwareFileFail.
                if (!TextUtils.isEmpty(UserOperationManager.get().getMac())) {
                    installDialog.setDownloading();
                    installDialog.loadImage(watchFace.getPreview());
                    installDialog.show();
                    presenter.downloadFirmwareFile(watchFace.getFile());
                } else {
                    showToast(getString(R.string.bluetooth_is_not_connect));
                }
            }

        });
    }

    /**
     * The preference key "dfu_mode_dial" is written false alongside the in-memory flag before
     * reconnecting.
     */
    private void clearDfuMode() {
        DeviceConnectManager.getInstance().setDfuMode(false);
        SPUtils.put(context, "dfu_mode_dial", false);
        DeviceConnectManager.getInstance().reconnect();
    }

    private void clearDfuModeOnUiThread() {
        runOnUiThread(this::clearDfuMode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_theme_list;
    }

    @Override
    protected WatchPresenter createPresenter() {
        return new DialfacePresenter(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // Types 1, 2 and 3 pick the new, hot and dynamic lists. Any other type except -1 sets an
        // empty title and queries nothing. The theme path is taken only when no type extra was
        // given and an id was.
        int type = getIntent().getIntExtra("type", -1);
        themeId = getIntent().getIntExtra("id", -1);
        postIndex = getIntent().getIntExtra("post_index", 0);
        syncData = (ArrayList) getIntent().getSerializableExtra("syncData");
        if (type != -1) {
            String title = "";
            if (type == 1) {
                title = getString(R.string.string_dial_manage_market_new);
                presenter.queryDialfaceNew();
            } else if (type == 2) {
                title = getString(R.string.string_dial_manage_market_hot);
                presenter.queryDialfaceHot();
            } else if (type == 3) {
                title = getString(R.string.string_dial_manage_type_dynamic);
                presenter.queryDialfaceDynamic();
            }
            setToolbarTitle(title);
        } else if (themeId != -1) {
            faceNo = getIntent().getStringExtra("no");
            setToolbarTitle(getIntent().getStringExtra("title"));
            presenter.queryThemeDialface(themeId);
        }
    }

    @Override
    public void onResponseDialfaceTypeSuccess(List datas) {
        dialAdapter.setDatas(datas);
    }

    @Override
    public void onResponseThemeDialfaceFail() {
    }

    @Override
    public void onResponseDialfaceTypeFail() {
    }

    @Override
    public void onResponseThemeDialfaceSuccess(ServerThemeHomeBean           serverThemeHomeBean) {
        // With a Chinese locale, the getCnName value is used as it is. Otherwise the title is the
        // theme name, or the English name when the theme name is empty. For example, an empty
        // theme name with the English name Ocean shows Ocean outside Chinese locales.
        String cnName = serverThemeHomeBean.getThemeName();
        String enName = serverThemeHomeBean.getEnName();

        if(TextUtils.isEmpty(cnName)) cnName = enName ;

        cnName =  LocaleUtils.isChinese() ? serverThemeHomeBean.getCnName() : cnName;
        setToolbarTitle(cnName);
        dialAdapter.setDatas(serverThemeHomeBean.getWatchFaces());
    }

    @Override
    public void onDownloadRecord(List datas) {

    }

    @Override
    public void onResponsePayMyWatchFacesSuccess(List datas) {
        dialAdapter.setDatas(datas);
    }

    @Override
    public void onResponsePayMyWatchFacesFail() {

    }

    @Override
    public void onResponseDialfacePagerSuccess(DialBean dialBean) {

    }

    @Override
    public void onResponseDialfacePagerFail() {

    }

    @Override
    public void onDialUploadSuccess() {

    }

    @Override
    public void onDialUploadFail() {

    }

    @Override
    public void onDownloadFirmwareFileProgress(int progress) {

    }

    @Override
    public void onDownloadFirmwareFileSuccess(String localPath) {
        // The path is kept for the dialog's install action, which reads it when the user starts
        // installing.
        firmwarePath = localPath;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                installDialog.setInstallReady();
            }
        });
    }

    @Override
    public void onDownloadFirmwareFileFail() {
        // A failed download closes the dialog, so a later tap starts again from the download step.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                installDialog.dismiss();
                showToast(getString(R.string.string_dial_download_file_fail));
            }
        });
    }

}
