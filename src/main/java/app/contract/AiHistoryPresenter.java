/*
 * Presenter contract for AI history: lifecycle hooks, history queries by mode or by offset and
 * limit, and saving one AIData record.
 */
package app.contract;

import app.mvp.Lifecycle2;

import com.cylalia.lib_core.bean.dao.AIData;

public interface AiHistoryPresenter extends Lifecycle2 {

    @Override
    void onAttach();

    @Override
    void onDetach();

    void queryQAHistory();

    void queryHistory(int mode);

    void saveQAData(AIData aiData);

    void queryHistory(int offset, int limit);


}
