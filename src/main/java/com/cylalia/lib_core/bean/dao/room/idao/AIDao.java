package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.AIData;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

/**
 * Questions and answers of the AI assistant (aiTable).
 */
@Dao
public interface AIDao {
  /**
   * Inserts when subscribed, in one transaction.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Completable insert(AIData data);

  /**
   * Emits the user's records, newest first, and again after every change to aiTable.
   */
  @Query("SELECT * FROM aiTable WHERE mid = :mid ORDER BY timeStamp DESC")
  Flowable<List<AIData>> getAllbyDesc(int mid);

  @Query("SELECT * FROM aiTable WHERE mid = :mid ORDER BY timeStamp DESC LIMIT :count")
  Flowable<List<AIData>> getAllbyDesc(int mid, int count);

  @Query("SELECT * FROM aiTable WHERE mid = :mid AND type = :type ORDER BY timeStamp DESC LIMIT :count")
  Flowable<List<AIData>> getAllbyDesc(int mid, int type, int count);
}
