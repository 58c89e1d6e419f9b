/*
 * Declares upload calls that each return an RxJava Flowable of BaseEntity<String>, so callers
 * subscribe to get the result or error; onDestroy comes from Destroyable.
 */
package app.contract;

import com.cylalia.lib_core.http.BaseEntity;

import io.reactivex.Flowable;

import java.io.File;

import app.mvp.Destroyable;

public interface UploadModel extends Destroyable {

    /**
     * on destroy
     */
    @Override
    void onDestroy();

    /**
     * upload image
     */
    Flowable<BaseEntity<String>> uploadImage(File file);

    /**
     * add track upload
     */
    Flowable<BaseEntity<String>> uploadTracks(long start,
                                              String userId,
                                              String deviceId,
                                              int type,
                                              String date,
                                              int totalTime,
                                              long id,
                                              String info);

    /**
     * Takes only the File, unlike uploadTracks, which needs every track field passed separately.
     */
    Flowable<BaseEntity<String>> uploadLogFile(File file);
}
