/*
 * Declares a presenter that attaches and detaches through Lifecycle2, looks up sport details by
 * step time, saves them and requests an analysis.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.SportDetailData;

import app.mvp.Lifecycle2;

public interface SportDetailPresenter extends Lifecycle2 {

    @Override
    void onAttach();

    @Override
    void onDetach();

    SportDetailData getSportDetailData(long stepTime);

    void saveSportDatToDao(SportDetailData sportData);

    void getAnalysisInfo(int deviceId, int type);
}
