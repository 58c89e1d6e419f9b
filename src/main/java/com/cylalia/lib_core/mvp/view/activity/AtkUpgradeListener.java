/*
 * Forwards AtkDfuController OTA events to DialXkyUpgradeActivity through that activity's
 * package-level static helpers. Progress updates and error toasts are posted to the UI thread
 * here. Failure and success call the activity's reset and finish routines, which post themselves
 * to the UI thread. Start events are ignored.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.tool.Logger;

class AtkUpgradeListener implements AtkDfuController.OtaCallback {
    private final DialXkyUpgradeActivity activity;

    AtkUpgradeListener(DialXkyUpgradeActivity activity) {
        this.activity = activity;
    }

    private void showErrorToast(int code) {
        activity.showToast(activity.getString(R.string.string_dial_push_fail_tip, code));
    }

    private void updateProgress(int percentage) {
        // The dialog is null once the activity's onDestroy has run, so progress that arrives after
        // that is dropped.
        if (DialXkyUpgradeActivity.getUpgradeDialog(activity) != null) {
            DialXkyUpgradeActivity.getUpgradeDialog(activity).setMessage(DialXkyUpgradeActivity.getProgressMessage(activity, percentage));
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onError(int code) {
        activity.runOnUiThread(() -> showErrorToast(code));
        DialXkyUpgradeActivity.resetUpgradeStateFrom(activity);
    }

    @Override
    public void onProgressChanged(int percentage, int currentSize, int totalSize) {
        Logger.logTagged(DialXkyUpgradeActivity.getTag(), percentage + "%");
        activity.runOnUiThread(() -> updateProgress(percentage));
    }

    @Override
    public void onSuccess() {
        DialXkyUpgradeActivity.finishUpgradeFrom(activity);
    }
}
