package com.cylalia.lib_core.presentation.contract;

import java.io.File;

import app.contract.DataRequestPresenter;

/**
 * 自定义表盘：上传裁剪的图片、让服务器生成表盘、下载表盘文件
 */
public interface DialXkyPresenter extends DataRequestPresenter {

    /**
     * 上传裁剪后的图片，结果回调 onUploadImageSuccess / onUploadImageFailed / onUploadImageException
     */
    void uploadCustomImage(File image, Long dialId);

    /**
     * 用上传的原图与显示图生成表盘，成功回调 onUpgradeSuccess(表盘文件地址)，失败回调 onPushFailed
     */
    void submitCustomDial(String originImage, String displayImage, Long dialId);

    /**
     * 下载表盘文件，成功回调 onFirmwareDownloaded(本地路径)，失败回调 onDownloadFailed
     */
    void downloadDialFile(String url);
}
