package com.cylalia.lib_core.presentation.impl;

import android.os.Environment;

import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dial.DialXkyUploadResp;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.mvp.presenter.BluetoothDataPresenter;
import com.cylalia.lib_core.presentation.contract.DialXkyPresenter;
import com.cylalia.lib_core.presentation.contract.DialXkyView;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.contract.WearDataModel;
import app.mvp.Destroyable;
import app.repository.DialUploadRepository;

/**
 * 自定义表盘：图片上传与表盘生成走服务器接口，表盘文件下载到外部存储的 dial 目录
 */
public class DialXkyPresenterImpl extends BluetoothDataPresenter implements DialXkyPresenter {

    private final DialXkyView dialView;

    public DialXkyPresenterImpl(DialXkyView view) {
        super(view);
        this.dialView = view;
    }

    @Override
    protected Destroyable createModel() {
        return new DialUploadRepository(context);
    }

    private String token() {
        return UserOperationManager.get().getToken();
    }

    @Override
    public void uploadCustomImage(File image, Long dialId) {
        addDisposable(((WearDataModel) model).uploadImage(token(), image, dialId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onUploadResult(entity),
                        throwable -> dialView.onUploadImageException()));
    }

    private void onUploadResult(BaseEntity<DialXkyUploadResp> entity) {
        if (entity.isSuccess()) {
            dialView.onUploadImageSuccess(entity.getData());
        } else if (entity.getCode() == 402) {
            // Token失效
            EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
        } else {
            dialView.onUploadImageFailed();
        }
    }

    @Override
    public void submitCustomDial(String originImage, String displayImage, Long dialId) {
        DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
        int newDialCenter = data != null && data.getNewDialCenter() != null ? data.getNewDialCenter() : 0;
        addDisposable(((WearDataModel) model).upgradeWatchPanel(token(), originImage, displayImage, dialId, newDialCenter)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onSubmitResult(entity),
                        throwable -> dialView.onPushFailed()));
    }

    private void onSubmitResult(BaseEntity<String> entity) {
        if (entity.isSuccess()) {
            dialView.onUpgradeSuccess(entity.getData());
        } else {
            dialView.onPushFailed();
        }
    }

    @Override
    public void downloadDialFile(String url) {
        new Thread(() -> download(url)).start();
    }

    /**
     * A file of the same name and length already in the dial directory is not fetched again.
     */
    private void download(String fileUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                dialView.onDownloadFailed();
                return;
            }
            File dir = new File(FileUtils.getExternalDirPath(context, Environment.DIRECTORY_DOWNLOADS, "dial"));
            FileUtils.ensureDirectory(dir);
            String[] parts = fileUrl.split("/");
            File file = new File(dir, parts[parts.length - 1]);
            if (!file.exists() || file.length() != connection.getContentLength()) {
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[2048];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
            dialView.onFirmwareDownloaded(file.getPath());
        } catch (Exception e) {
            Logger.logWarning(getClass().getSimpleName(), "download dial fail: " + e.getMessage());
            dialView.onDownloadFailed();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
