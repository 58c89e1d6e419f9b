package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.UploadCourse;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.MusicRecord;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;

import org.json.JSONObject;

import app.contract.WearServiceApi;
import io.reactivex.Flowable;

/**
 * A workout in progress: the course, action and music it plays, the finished record saved to the
 * local store, and the course and music records sent to the server.
 */
public class SportDataRepository2 extends ApiServiceBase implements WearServiceApi {

    public SportDataRepository2(Context context) {
        super(context);
    }

    @Override
    public Flowable<BaseEntity<WarmUpDetail>> queryAction(int id) {
        return getApi2().queryAction(token(), json(object("actionId", id)));
    }

    @Override
    public Flowable<BaseEntity<CourseData>> queryCourse(int id) {
        return getApi2().queryCourse(token(), json(object("courseId", id)));
    }

    @Override
    public Flowable<BaseEntity<SleepMusicInfo>> querySleepMusicInfo(int id) {
        return getApi2().querySleepMusicInfo(token(), json(object("id", id)));
    }

    @Override
    public Flowable<BaseEntity> uploadMusicRecord(MusicRecord record) {
        return getApi2().uploadMusicRecord(token(), gson(record));
    }

    @Override
    public Flowable<BaseEntity> uploadCourse(String token, UploadCourse course) {
        return getApi2().uploadCourse(token, gson(course));
    }

    /**
     * Saves the record and hands it back once it is in the store.
     */
    @Override
    public Flowable<SportDetailData> saveSportDataToDao(SportDetailData sportDetailData) {
        return Flowable.fromCallable(() -> {
            saveSportDetailDataToDao(sportDetailData);
            return sportDetailData;
        });
    }
}
