package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.ContactData;

import java.util.List;

/**
 * Contacts sent to the watch (contactTable).
 */
@Dao
public interface ContactDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(ContactData contactData);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<ContactData> contactData);

  @Query("DELETE FROM contactTable")
  void deleteAll();

  @Query("SELECT * FROM contactTable WHERE mid = :mid")
  List<ContactData> query(int mid);
}
