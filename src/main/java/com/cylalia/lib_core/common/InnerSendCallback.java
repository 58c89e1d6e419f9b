/*
 * Second stage of sendTwoFiles, watching the body's chunked send. Progress is reported as part 2
 * of 2. On success it marks the manager as awaiting one status reply and calls sendRemoteFile with
 * the header's result, the body's result and the saved parameters. It hands over a
 * CompletionCallback for the final outcome.
 */
package com.cylalia.lib_core.common;

class InnerSendCallback implements FileTransferManager.TransferCallback {
    DelayedSendCallback delayed;
    FileTransferManager.TransferCallback callback;
    String remoteName;
    int extra;
    int typeArg;
    int subtypeArg;
    int optionArg;
    int mode;
    int variantA;
    int variantB;
    int variantC;
    int variantD;
    Object[] bodyParts;

    InnerSendCallback(final DelayedSendCallback delayed, final FileTransferManager.TransferCallback callback, final String remoteName, final int extra, final int typeArg, final int subtypeArg, final int optionArg, final int mode, final int variantA, final int variantB, final int variantC, final int variantD, final Object[] bodyParts) {
        this.delayed = delayed;
        this.callback = callback;
        this.remoteName = remoteName;
        this.extra = extra;
        this.typeArg = typeArg;
        this.subtypeArg = subtypeArg;
        this.optionArg = optionArg;
        this.mode = mode;
        this.variantA = variantA;
        this.variantB = variantB;
        this.variantC = variantC;
        this.variantD = variantD;
        this.bodyParts = bodyParts;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgressChanged(final int percent, final int currentFile, final int totalFiles, final int remainingTime) {
        delayed.transfer.scheduleTimeout(delayed.transfer.shortTimeout);
        if (callback != null) {
            // The body is reported as part 2 of 2.
            callback.onProgressChanged(percent, 2, 2, remainingTime);
        }
    }

    @Override
    public void onSuccess(final String msg) {
        if (callback != null) {
            callback.onProgressChanged(100, 2, 2, 0);
        }
        delayed.transfer.scheduleTimeout(delayed.transfer.shortTimeout);
        // Set before sendRemoteFile so that onStatusAck accepts the single reply that follows.
        delayed.transfer.awaitingAck = true;
        final FileTransferManager transfer = delayed.transfer;
        final String firstName = remoteName;
        // 模式 1、2 时附带帧参数的第 4、5 项
        final int extraValue1 = (mode == 2 || mode == 1) ? ((Integer) bodyParts[3]) : 0;
        int extraValue2 = (mode == 2 || mode == 1) ? ((Integer) bodyParts[4]) : 0;
        final CompletionCallback completion = new CompletionCallback(this);
        // sendRemoteFile rebinds the manager's callback to completion, which relays the final
        // result to the caller's listener.
        transfer.sendRemoteFile(firstName, msg, extra, typeArg, subtypeArg, optionArg, mode, variantA, variantB, variantC, variantD, extraValue1, extraValue2, completion);
    }

    @Override
    public void onError(final int code) {
        if (callback != null) {
            callback.onError(code);
        }
    }
}
