/*
 * Requests for uploading an image file, a log file and a track record, plus the inherited attach
 * and detach hooks.
 */
package app.contract;

import java.io.File;

import app.mvp.Lifecycle2;

/**
 * 上传图片、日志和轨迹
 */
public interface UploadView extends Lifecycle2 {

    void uploadImage(File file);
    void uploadLogFile(File file);
    /**
     * Passes every track field as a separate argument, with the point set and the device battery
     * given as strings.
     */
    void uploadTracks(long startTime, String pointSet, String deviceBattery, int roundTrip, String trackId, int endFrom, long deviation, String deviceSn);

    @Override
    void onAttach();

    @Override
    void onDetach();

}
