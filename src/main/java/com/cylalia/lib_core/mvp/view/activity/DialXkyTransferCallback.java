package com.cylalia.lib_core.mvp.view.activity;

import com.cylalia.lib_core.common.FileTransferManager;

/**
 * Ends the custom dial screen's push over the file transfer channel: success closes the screen,
 * failure reports it and resets the screen.
 */
class DialXkyTransferCallback implements FileTransferManager.TransferCallback {

    private final DialXkyCustomActivity activity;

    DialXkyTransferCallback(DialXkyCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgressChanged(int percent, int currentFile, int totalFiles, int remainingTime) {
    }

    @Override
    public void onSuccess(String msg) {
        activity.onPushSuccess();
    }

    @Override
    public void onError(int code) {
        activity.runOnUiThread(activity::onPushFailed);
    }
}
