package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.FileTypeInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: the base of the DFU adapters and their callback.
 */
public abstract class DfuAdapter {

    /**
     * The image types of a loaded file that an OTA run can send.
     */
    public static List<FileTypeInfo> getSupportedFileContents(BinInfo binInfo) {
        return new ArrayList<>(binInfo.getImages());
    }

    /**
     * Stand-in for Realtek (Realsil) DFU SDK: hears an adapter's states and an OTA run's progress.
     * State codes: 258 initialized, 527 prepared (target connected), 4097 disconnected, 4098
     * connection lost, 8193 aborted. Process codes: 258 all images sent.
     */
    public abstract static class DfuHelperCallback {

        public void onStateChanged(int state) {
        }

        public void onError(int type, int code) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo info) {
        }

        public void onProgressChanged(DfuProgressInfo info) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }
    }
}
