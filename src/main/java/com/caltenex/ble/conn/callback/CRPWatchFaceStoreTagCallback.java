package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPWatchFaceStoreTagInfo;
import java.util.List;

/**
 * Receives the tags of the watch face store.
 */
public interface CRPWatchFaceStoreTagCallback {
    void onWatchFaceStoreTagChange(List<CRPWatchFaceStoreTagInfo> watchFaceStoreTagInfoList);

    void onError(String errorCode);
}
