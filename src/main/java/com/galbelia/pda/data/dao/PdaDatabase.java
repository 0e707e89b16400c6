/*
 * Holds one process-wide Room database stored in "dish-menu.sqlite" and hands out one DAO per
 * table. allowMainThreadQueries lets those DAOs run on the UI thread.
 */
package com.galbelia.pda.data.dao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * pda的room数据库实例.
 */
public abstract class PdaDatabase extends RoomDatabase {
  private static volatile PdaDatabase INSTANCE;

  static final Migration MIGRATION_1_2 = new Migration(1, 2) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      database.execSQL("");
    }
  };

  public static PdaDatabase getInstance(Context context) {
    // Uses double-checked locking on the volatile field, so only the first caller builds the
    // database and its context is the one used.
    if (INSTANCE == null) {
      synchronized (PdaDatabase.class) {
        if (INSTANCE == null) {
          INSTANCE = Room.databaseBuilder(context,
              PdaDatabase.class, "dish-menu.sqlite")
              .allowMainThreadQueries()
              .build();
        }
      }
    }
    return INSTANCE;

  }

  public abstract CategoryDao categoryDao();

  public abstract DishMenuDao dishMenuDao();

  public abstract AnnotateTypeDao annotateTypeDao();

  public abstract AnnotateDao annotateDao();

  public abstract MenuDao menuDao();

  public abstract MenuNoteDao menuNoteDao();


}
