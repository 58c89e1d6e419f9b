package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.exception.LoadFileException;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.FileTypeInfo;

import java.io.File;
import java.util.Collections;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: loads a firmware file. The file is taken as one
 * application image.
 */
public final class FirmwareLoaderX {

    private FirmwareLoaderX() {
    }

    public static BinInfo loadImageBinInfo(LoadParams params) throws LoadFileException {
        if (params.filePath == null) {
            throw new LoadFileException("No firmware file given");
        }
        File file = new File(params.filePath);
        if (!file.isFile() || file.length() == 0) {
            throw new LoadFileException("Cannot read firmware file " + params.filePath);
        }
        if (params.fileSuffix != null && !params.filePath.endsWith(params.fileSuffix)) {
            throw new LoadFileException("Not a ." + params.fileSuffix + " file: " + params.filePath);
        }
        return new BinInfo(params.filePath, file.length(),
                Collections.singletonList(new FileTypeInfo(0, "App Image")));
    }
}
