/*
 * Handles the watch's storage answer on the route where dialCenter is 6, after startInstall called
 * checkWatchFaceExist. Full storage asks the user before downloading, enough room starts the
 * download at once, and an existing face shows a tip and resets the buttons. Each callback moves
 * its work to the activity's main thread with runOnUiThread. It reads the activity's package-level
 * and protected members directly, so it depends on staying in the same package.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.widgets.TipDialog3;

import app.device.BleDeviceBridge;

/**
 * Watchface storage status callback
 */
class DialInstallStorageCallback implements BleDeviceBridge.StorageStatusListener {

    /**
     * Keeps the activity for as long as the watch connection holds this listener.
     */
    final  DialDetailsActivity2 dialActivity;
    DialInstallStorageCallback(DialDetailsActivity2 dialActivity){
        this.dialActivity = dialActivity;
    }

    /**
     * Switches the active button to downloading and starts the file download. The result comes
     * back through the activity's onDownloadFirmwareFile callbacks, which start the CRP transfer.
     */
    private void startDownload() {
        if (dialActivity.useRewardButton) {
            dialActivity.rewardButton.setClickable(false);
            dialActivity.rewardButton.setSelected(true);
            dialActivity.rewardButton.setText(dialActivity.getString(R.string.string_downloading));
        } else {
            dialActivity.installButton.setClickable(false);
            dialActivity.installButton.setSelected(true);
            dialActivity.installButton.setText(dialActivity.getString(R.string.string_downloading));
        }
        dialActivity.presenter.downloadFirmwareFile(dialActivity.watchFace.getFile());
    }
    private void showMemoryFullDialog() {
        // Confirming starts the download despite the full-storage warning; cancelling resets the
        // buttons and the DFU state.
        TipDialog3 dialog3 = new TipDialog3(dialActivity.context).build();
        dialog3.setDescription(dialActivity.getString(R.string.app_memory_full_hint));
        dialog3.setListener(new TipDialog3.TipListener() {
            @Override
            public void onPost() {
                // Memory full: user confirms installation, start downloading.
                if (dialActivity.useRewardButton) {
                    dialActivity.rewardButton.setClickable(false);
                    dialActivity.rewardButton.setSelected(true);
                    dialActivity.rewardButton.setText(dialActivity.getString(R.string.string_downloading));
                } else {
                    dialActivity.installButton.setClickable(false);
                    dialActivity.installButton.setSelected(true);
                    dialActivity.installButton.setText(dialActivity.getString(R.string.string_downloading));
                }
                dialActivity.presenter.downloadFirmwareFile(dialActivity.watchFace.getFile());
                dialog3.dismiss();
            }

            @Override
            public void onCancel() {
                // Cancelled: reset the install button
                dialActivity.resetInstallStateOnUiThread();
                dialog3.dismiss();
            }
        });
        dialog3.show();
    }

    @Override
    public void memoryIsFull() {
        //Memory is full
        dialActivity.runOnUiThread(()-> showMemoryFullDialog());
    }

    @Override
    public void memoryIsEmpty() {
        // Sufficient storage space
        dialActivity.runOnUiThread(()-> startDownload());
    }

    @Override
    public void exist() {
        // A face already on the watch is not sent again: the tip is shown and the button set back
        // to install.
        dialActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialActivity.showToast(dialActivity.getString(R.string.string_dial_tip_existed));
                dialActivity.resetInstallStateOnUiThread();
            }
        });
    }
}
