package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPHisiliconWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPJieliSupportWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPSifliSupportWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPSupportWatchFaceInfo;
import java.util.List;

/**
 * Receives which watch faces the watch takes, by chip family.
 */
public interface CRPDeviceSupportWatchFaceCallback {
    void onSupportWatchFace(CRPSupportWatchFaceInfo supportWatchFaceInfo);

    void onSifliSupportWatchFace(CRPSifliSupportWatchFaceInfo sifliWatchFaceInfo);

    void onJieliSupportWatchFace(CRPJieliSupportWatchFaceInfo jieliWatchFaceInfo);

    void onJieliDownloadWatchFaceList(List watchFaceBeanList);

    void onHisiliconSupportWatchFace(CRPHisiliconWatchFaceInfo hisiliconWatchFaceInfo);
}
