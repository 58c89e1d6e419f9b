/*
 * Serves AI question-and-answer history from the local database. Each method hands its arguments
 * straight to the database's AI DAO, so any paging, ordering or threading comes from that DAO. The
 * two queryHistory overloads differ only in whether results are also narrowed by a type.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.AIData;

import app.contract.AiHistoryApi;
import app.mvp.BaseModel;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public class AiRepository extends BaseModel implements AiHistoryApi {

  public AiRepository(Context context) {
    super(context);
  }

  @Override public Flowable queryHistory(int page, int pageSize) {
    return getDatabase().aiDao().getAllbyDesc(page, pageSize);
  }

  @Override public Flowable queryQAHistory(int questionType) {
    return getDatabase().aiDao().getAllbyDesc(questionType);
  }

  @Override public Completable saveQAData(AIData data) {
    return getDatabase().aiDao().insert(data);
  }

  @Override public Flowable queryHistory(int type, int page, int pageSize) {
    return getDatabase().aiDao().getAllbyDesc(type, page, pageSize);
  }
}
