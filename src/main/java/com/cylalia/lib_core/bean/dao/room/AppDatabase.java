package com.cylalia.lib_core.bean.dao.room;

import android.content.Context;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cylalia.lib_core.bean.dao.AIData;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.AppNotifyRecord;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.ClockDialData;
import com.cylalia.lib_core.bean.dao.ContactData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.GlucoseDetailData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.MusicData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.SportExtraData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.dao.room.idao.AIDao;
import com.cylalia.lib_core.bean.dao.room.idao.AlarmClockDao;
import com.cylalia.lib_core.bean.dao.room.idao.AppConfigDao;
import com.cylalia.lib_core.bean.dao.room.idao.AppNotifyRecordDao;
import com.cylalia.lib_core.bean.dao.room.idao.BloodDao;
import com.cylalia.lib_core.bean.dao.room.idao.BloodDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.ClockDialDao;
import com.cylalia.lib_core.bean.dao.room.idao.ContactDao;
import com.cylalia.lib_core.bean.dao.room.idao.DeviceAdapterDao;
import com.cylalia.lib_core.bean.dao.room.idao.EcgReportDao;
import com.cylalia.lib_core.bean.dao.room.idao.GlucoseDao;
import com.cylalia.lib_core.bean.dao.room.idao.GlucoseDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.HeartDao;
import com.cylalia.lib_core.bean.dao.room.idao.HeartDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.MedalDao;
import com.cylalia.lib_core.bean.dao.room.idao.MusicDao;
import com.cylalia.lib_core.bean.dao.room.idao.OxygenDao;
import com.cylalia.lib_core.bean.dao.room.idao.OxygenDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.QRCodeDao;
import com.cylalia.lib_core.bean.dao.room.idao.SleepDao;
import com.cylalia.lib_core.bean.dao.room.idao.SleepDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.SportDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.SportExtraDao;
import com.cylalia.lib_core.bean.dao.room.idao.StepDao;
import com.cylalia.lib_core.bean.dao.room.idao.StepDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.TemperatureDao;
import com.cylalia.lib_core.bean.dao.room.idao.TemperatureDetailDao;
import com.cylalia.lib_core.bean.dao.room.idao.WatchFaceDao;
import com.cylalia.lib_core.bean.dao.room.idao.WeightDao;
import com.cylalia.lib_core.bean.dao.room.idao.WeightPlanDao;

/**
 * The app's Room database: every reading from the watch and the data kept for it, in thirty
 * tables. AppDatabase_Impl is what Room generated from this class; version 91 is reached from any
 * version from 30 on through the automatic migrations listed here.
 */
@Database(entities = {
        AlarmClockData.class,
        AppConfigData.class,
        BloodData.class,
        BloodDetailData.class,
        ClockDialData.class,
        ContactData.class,
        DeviceAdapterData.class,
        EcgReportData.class,
        HeartData.class,
        HeartDetailData.class,
        OxygenData.class,
        OxygenDetailData.class,
        QRCodeData.class,
        SleepData.class,
        SleepDetailData.class,
        SportDetailData.class,
        SportExtraData.class,
        StepData.class,
        StepDetailData.class,
        TemperatureData.class,
        TemperatureDetailData.class,
        WatchFaceData.class,
        MusicData.class,
        Weight.class,
        WeightPlan.class,
        MedalData.class,
        GlucoseData.class,
        GlucoseDetailData.class,
        AppNotifyRecord.class,
        AIData.class
}, version = 91, autoMigrations = {
        @AutoMigration(from = 30, to = 31),
        @AutoMigration(from = 31, to = 32),
        @AutoMigration(from = 32, to = 33),
        @AutoMigration(from = 33, to = 34),
        @AutoMigration(from = 34, to = 35),
        @AutoMigration(from = 35, to = 36),
        @AutoMigration(from = 36, to = 37),
        @AutoMigration(from = 37, to = 38),
        @AutoMigration(from = 38, to = 39),
        @AutoMigration(from = 39, to = 40),
        @AutoMigration(from = 40, to = 41),
        @AutoMigration(from = 41, to = 42),
        @AutoMigration(from = 42, to = 43),
        @AutoMigration(from = 43, to = 44),
        @AutoMigration(from = 44, to = 45),
        @AutoMigration(from = 45, to = 46),
        @AutoMigration(from = 46, to = 47),
        @AutoMigration(from = 47, to = 48),
        @AutoMigration(from = 48, to = 49),
        @AutoMigration(from = 49, to = 50),
        @AutoMigration(from = 50, to = 51),
        @AutoMigration(from = 51, to = 52),
        @AutoMigration(from = 52, to = 53),
        @AutoMigration(from = 53, to = 54),
        @AutoMigration(from = 54, to = 55),
        @AutoMigration(from = 55, to = 56),
        @AutoMigration(from = 56, to = 57),
        @AutoMigration(from = 57, to = 58),
        @AutoMigration(from = 58, to = 59),
        @AutoMigration(from = 59, to = 60),
        @AutoMigration(from = 60, to = 61),
        @AutoMigration(from = 61, to = 62),
        @AutoMigration(from = 62, to = 63),
        @AutoMigration(from = 63, to = 64),
        @AutoMigration(from = 64, to = 65),
        @AutoMigration(from = 65, to = 66),
        @AutoMigration(from = 66, to = 67),
        @AutoMigration(from = 67, to = 68),
        @AutoMigration(from = 68, to = 69),
        @AutoMigration(from = 69, to = 70),
        @AutoMigration(from = 70, to = 71),
        @AutoMigration(from = 71, to = 72),
        @AutoMigration(from = 72, to = 73),
        @AutoMigration(from = 73, to = 74),
        @AutoMigration(from = 74, to = 75),
        @AutoMigration(from = 75, to = 76),
        @AutoMigration(from = 76, to = 77),
        @AutoMigration(from = 77, to = 78),
        @AutoMigration(from = 78, to = 79),
        @AutoMigration(from = 79, to = 80),
        @AutoMigration(from = 80, to = 81),
        @AutoMigration(from = 81, to = 82),
        @AutoMigration(from = 82, to = 83),
        @AutoMigration(from = 83, to = 84),
        @AutoMigration(from = 84, to = 85),
        @AutoMigration(from = 85, to = 86),
        @AutoMigration(from = 86, to = 87),
        @AutoMigration(from = 87, to = 88),
        @AutoMigration(from = 88, to = 89),
        @AutoMigration(from = 89, to = 90),
        @AutoMigration(from = 90, to = 91)
})
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "app_database.db";

    private static volatile AppDatabase instance;

    /**
     * The one database of the process, opened on first use. Callers query it on the main thread
     * too, so main-thread queries are allowed.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract AlarmClockDao alarmClockDao();

    public abstract AppConfigDao appConfigDao();

    public abstract BloodDao bloodDao();

    public abstract BloodDetailDao bloodDetailDao();

    public abstract ClockDialDao clockDialDao();

    public abstract ContactDao contactDao();

    public abstract DeviceAdapterDao deviceAdapterDao();

    public abstract EcgReportDao ecgReportDao();

    public abstract HeartDao heartDao();

    public abstract HeartDetailDao heartDetailDao();

    public abstract OxygenDao oxygenDao();

    public abstract OxygenDetailDao oxygenDetailDao();

    public abstract GlucoseDao glucoseDao();

    public abstract GlucoseDetailDao glucoseDetailDao();

    public abstract QRCodeDao qRCodeDao();

    public abstract SleepDao sleepDao();

    public abstract SleepDetailDao sleepDetailDao();

    public abstract SportDetailDao sportDetailDao();

    public abstract SportExtraDao sportExtraDao();

    public abstract StepDao stepDao();

    public abstract StepDetailDao stepDetailDao();

    public abstract TemperatureDao temperatureDao();

    public abstract TemperatureDetailDao temperatureDetailDao();

    public abstract WatchFaceDao watchFaceDao();

    public abstract MusicDao musicDao();

    public abstract WeightDao weightDao();

    public abstract WeightPlanDao weightPlanDao();

    public abstract MedalDao medalDao();

    public abstract AppNotifyRecordDao appNotifyRecordDao();

    public abstract AIDao aiDao();
}
