/*
 * First stage of sendTwoFiles, watching the header's chunked send. Progress is reported as part 1
 * of 2. When the header succeeds, the short timeout is rearmed. One second later, on the manager's
 * handler, the body is sent with an InnerSendCallback that gets the header's result text as
 * remoteName plus every saved parameter.
 */
package com.cylalia.lib_core.common;

class DelayedSendCallback implements FileTransferManager.TransferCallback {
    /**
     * These fields hold the sendTwoFiles arguments and are handed on unchanged to
     * InnerSendCallback.
     */
    FileTransferManager transfer;
    FileTransferManager.TransferCallback callback;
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

    DelayedSendCallback(final FileTransferManager transfer, final FileTransferManager.TransferCallback callback, final int extra, final int typeArg, final int subtypeArg, final int optionArg, final int mode, final int variantA, final int variantB, final int variantC, final int variantD, final Object[] bodyParts) {
        this.transfer = transfer;
        this.callback = callback;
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

    /**
     * Reads transfer.bodyData when the delayed task runs, so it sends whatever body the manager
     * holds at that moment, as chunked command 1.
     */
    private void sendWithParams(final String remoteName, final FileTransferManager.TransferCallback callback, final int extra, final int typeArg, final int subtypeArg, final int optionArg, final int mode, final int variantA, final int variantB, final int variantC, final int variantD, final Object[] bodyParts) {
        transfer.sendData(transfer.bodyData, 1, new InnerSendCallback(this, callback, remoteName, extra, typeArg, subtypeArg, optionArg, mode, variantA, variantB, variantC, variantD, bodyParts));
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgressChanged(final int percent, final int currentFile, final int totalFiles, final int remainingTime) {
        transfer.scheduleTimeout(transfer.shortTimeout);
        if (callback != null) {
            // The header is reported as part 1 of 2.
            callback.onProgressChanged(percent, 1, 2, remainingTime);
        }
    }

    @Override
    public void onSuccess(final String msg) {
        if (callback != null) {
            callback.onProgressChanged(100, 1, 2, 0);
        }
        // scheduleTimeout clears every handler task, so it has to come before postDelayed; in the
        // reverse order the one-second send would be removed.
        transfer.scheduleTimeout(transfer.shortTimeout);
        final DelayedSendCallback self = this;
        transfer.handler.postDelayed(() -> self.sendWithParams((msg), callback, extra, typeArg, subtypeArg, optionArg, mode, variantA, variantB, variantC, variantD, bodyParts), 1000L);
    }

    @Override
    public void onError(final int code) {
        if (callback != null) {
            callback.onError(code);
        }
    }
}
