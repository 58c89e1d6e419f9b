package com.realsil.sdk.dfu.image;

import android.content.Context;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: what FirmwareLoaderX loads and which checks it makes.
 */
public class LoadParams {

    final Context context;
    final String filePath;
    final String fileSuffix;
    final OtaDeviceInfo otaDeviceInfo;
    final boolean icCheckEnabled;
    final boolean sectionSizeCheckEnabled;
    final boolean versionCheckEnabled;

    LoadParams(Builder builder) {
        context = builder.context;
        filePath = builder.filePath;
        fileSuffix = builder.fileSuffix;
        otaDeviceInfo = builder.otaDeviceInfo;
        icCheckEnabled = builder.icCheckEnabled;
        sectionSizeCheckEnabled = builder.sectionSizeCheckEnabled;
        versionCheckEnabled = builder.versionCheckEnabled;
    }

    /**
     * Stand-in for Realtek (Realsil) DFU SDK: builds the load parameters.
     */
    public static class Builder {

        private Context context;
        private String filePath;
        private String fileSuffix;
        private OtaDeviceInfo otaDeviceInfo;
        private boolean icCheckEnabled;
        private boolean sectionSizeCheckEnabled;
        private boolean versionCheckEnabled;

        public Builder with(Context value) {
            context = value;
            return this;
        }

        public Builder setFilePath(String value) {
            filePath = value;
            return this;
        }

        public Builder setFileSuffix(String value) {
            fileSuffix = value;
            return this;
        }

        public Builder setOtaDeviceInfo(OtaDeviceInfo value) {
            otaDeviceInfo = value;
            return this;
        }

        public Builder setIcCheckEnabled(boolean value) {
            icCheckEnabled = value;
            return this;
        }

        public Builder setSectionSizeCheckEnabled(boolean value) {
            sectionSizeCheckEnabled = value;
            return this;
        }

        public Builder setVersionCheckEnabled(boolean value) {
            versionCheckEnabled = value;
            return this;
        }

        public LoadParams build() {
            return new LoadParams(this);
        }
    }
}
