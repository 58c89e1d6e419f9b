/*
 * Handles the result of a firmware version check for the connected device. When a newer version is
 * reported, it copies the version and the English change notes into a FirmwareUpdateBean. It then
 * stores that bean as JSON in shared preferences and posts it on the EventBus. When the device is
 * already current, nothing happens.
 */
package com.cylalia.lib_core.mvp.view.service;

import com.caltenex.ble.conn.bean.CRPFirmwareVersionInfo;
import com.caltenex.ble.conn.callback.CRPDeviceNewFirmwareVersionCallback;
import com.google.gson.Gson;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.bean.FirmwareUpdateBean;
import com.cylalia.lib_core.tool.SPUtils;

import org.greenrobot.eventbus.EventBus;

//接收FW ver之后会呼叫这边的method
class FirmwareVersionCallback implements CRPDeviceNewFirmwareVersionCallback {
    final DataService dataService;

    FirmwareVersionCallback(DataService dataService) {
        this.dataService = dataService;
    }

    @Override
    public void onLatestVersion() {
    }

    @Override
    public void onNewFirmwareVersion(CRPFirmwareVersionInfo crpFirmwareVersionInfo) {
        FirmwareUpdateBean firmwareUpdateBean = new FirmwareUpdateBean();
        String version = crpFirmwareVersionInfo.getVersion();
        firmwareUpdateBean.setVersion(version);
        // The name field reuses the version string.
        firmwareUpdateBean.setName(version);
        firmwareUpdateBean.setDescription(crpFirmwareVersionInfo.getChangeNotesEn());
        firmwareUpdateBean.setDevicePlan(8);
        firmwareUpdateBean.setNumber(100);
        //单独处理-->保存固件升级信息
        SPUtils.putValue(DataService.getContext(dataService), "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", new Gson().toJson(firmwareUpdateBean));
        // The posted event carries the same bean object that was just serialized and stored.
        EventBus.getDefault().post(new ReceivedDataEvent("receive_firmware_update_info_success", firmwareUpdateBean));
    }
}
