package com.cylalia.lib_core.presentation.contract;

import com.cylalia.lib_core.bean.dial.DialXkyUploadResp;

import app.contract.DataResponseView2;

/**
 * 自定义表盘页面：图片上传、表盘生成、表盘文件下载与推送的结果回调
 */
public interface DialXkyView extends DataResponseView2 {

    /**
     * 裁剪后的图片上传成功，返回原图与显示图的服务器地址
     */
    void onUploadImageSuccess(DialXkyUploadResp response);

    void onUploadImageFailed();

    /**
     * 上传请求异常（网络等）
     */
    void onUploadImageException();

    /**
     * 服务器生成表盘成功，path 为要下载的表盘文件地址
     */
    void onUpgradeSuccess(String path);

    /**
     * 表盘文件已下载到本地 path
     */
    void onFirmwareDownloaded(String path);

    void onDownloadFailed();

    /**
     * 生成或推送表盘失败
     */
    void onPushFailed();
}
