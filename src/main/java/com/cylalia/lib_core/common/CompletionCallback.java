/*
 * Last stage of sendTwoFiles: forwards the remote-file command's outcome to the caller's listener
 * held by the InnerSendCallback, and ignores start and progress events.
 */
package com.cylalia.lib_core.common;

class CompletionCallback implements FileTransferManager.TransferCallback {
    InnerSendCallback inner;

    CompletionCallback(final InnerSendCallback inner) {
        this.inner = inner;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgressChanged(final int percent, final int currentFile, final int totalFiles, final int remainingTime) {
    }

    @Override
    public void onSuccess(final String msg) {
        // Clears every pending handler task before reporting success.
        inner.delayed.transfer.cancelTimeouts();
        if (inner.callback != null) {
            inner.callback.onSuccess(msg);
        }
    }

    @Override
    public void onError(final int code) {
        if (inner.callback != null) {
            inner.callback.onError(code);
        }
    }
}
