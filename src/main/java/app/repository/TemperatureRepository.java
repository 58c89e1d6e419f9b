package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.reactivex.Flowable;

/**
 * Body temperature store: besides the shared health data calls, the detail readings of one day,
 * newest first.
 */
public class TemperatureRepository extends ApiServiceBase {

    public TemperatureRepository(Context context) {
        super(context);
    }

    /**
     * The readings of the day's summary row, found by its detailTimestamp; empty when the day has
     * no row.
     */
    public Flowable<List<TemperatureDetailData>> getDayTempDetailData(String date) {
        return Flowable.fromCallable(() -> {
            long timestamp = DateUtils.dateToTimestamp(date, "yyyy-MM-dd");
            List<TemperatureData> dayList = getDatabase().temperatureDao().query(timestamp, UserOperationManager.get().getUid());
            List<TemperatureDetailData> detailList = new ArrayList<>();
            if (dayList != null && !dayList.isEmpty()) {
                detailList.addAll(getDatabase().temperatureDetailDao().query(dayList.get(0).getDetailTimestamp()));
                detailList.sort(Comparator.comparingLong(TemperatureDetailData::getTimestamp).reversed());
            }
            return detailList;
        });
    }
}
