/*
 * Reads and writes the AI conversation history through the aiDao of the app database. The dao's
 * Flowable and Completable streams are returned untouched, so no scheduler transformer is added
 * here and the caller chooses the threads.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.AiHistoryContract;
import com.cylalia.lib_core.base.BaseModel;
import com.cylalia.lib_core.bean.dao.AIData;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public class AIModel extends BaseModel implements AiHistoryContract {
    public AIModel(Context context) {
        super(context);
    }

    @Override
    public Flowable queryHistory(int page, int size) {
        return getAppDatabase().aiDao().getAllbyDesc(page, size);
    }

    @Override
    public Flowable queryQAHistory(int size) {
        // Only a row limit is passed here, with no page.
        return getAppDatabase().aiDao().getAllbyDesc(size);
    }

    @Override
    public Completable saveQAData(AIData aiData) {
        return getAppDatabase().aiDao().insert(aiData);
    }

    @Override
    public Flowable queryHistory(int type, int page, int size) {
        return getAppDatabase().aiDao().getAllbyDesc(type, page, size);
    }
}
