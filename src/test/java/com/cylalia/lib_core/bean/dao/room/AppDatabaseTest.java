package com.cylalia.lib_core.bean.dao.room;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.room.idao.BloodDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Health records: a blood pressure day written through its DAO comes back from its queries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    @Test
    public void bloodPressureDayIsKeptPerUserAndDay() {
        BloodDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).bloodDao();
        // The one database of the process outlives each test's application, so start from an empty table.
        dao.deleteAll();
        dao.insert(new BloodData(null, 7, 1000L, "2026-12-16", "AA:BB", 1_000_000L, 135, 110, 121, 88, 70, 79, false),
                new BloodData(null, 8, 1000L, "2026-12-16", "AA:BB", 1_000_000L, 120, 100, 110, 80, 60, 70, false),
                new BloodData(null, 7, 2000L, "2026-12-17", "AA:BB", 2_000_000L, 125, 105, 115, 85, 65, 75, false));

        List<BloodData> day = dao.query(1_000_000L, 7);
        assertEquals(1, day.size());
        assertEquals(121, day.get(0).getAvgSBP());
        assertEquals(79, day.get(0).getAvgDBP());
        assertEquals(2, dao.queryStartTime(0L, 7).size());
        assertEquals(1, dao.query(1_500_000L, 2_500_000L, 7).size());
    }
}
