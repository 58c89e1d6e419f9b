package com.cylalia.lib_core.bean.dao.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Automatic migration of AppDatabase from version 70 to 71. Room generates its statements from the
 * schemas of both versions, which are not in the first commit; a new database never runs it. After
 * the steps of an upgrade, Room checks every table against the entities and refuses to open a file
 * that does not match.
 */
class AppDatabase_AutoMigration_70_71_Impl extends Migration {
  public AppDatabase_AutoMigration_70_71_Impl() {
    super(70, 71);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
  }
}
