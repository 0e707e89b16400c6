/*
 * Stores and reads AnnotateType rows in tb_annotate_type through the RoomDatabase passed to the
 * constructor, in the manner of the other generated DAOs.
 */
package com.galbelia.pda.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbelia.pda.data.entity.AnnotateType;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write runs in its own transaction that is marked successful only after the statement
 * finishes, so a failing batch leaves the table as it was.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnnotateTypeDao_Impl implements AnnotateTypeDao {
  private final RoomDatabase __db;

  // The ABORT adapter used by the list insert; one stored autoId in the list throws and rolls back
  // the whole list.
  private final EntityInsertionAdapter<AnnotateType> __insertionAdapterOfAnnotateType;

  // The REPLACE adapter used by the varargs insert.
  private final EntityInsertionAdapter<AnnotateType> __insertionAdapterOfAnnotateType_1;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  /** Inserts with the given conflict clause, ABORT or REPLACE; __db must already be set. */
  private EntityInsertionAdapter<AnnotateType> insertionAdapter(final String onConflict) {
    return new EntityInsertionAdapter<AnnotateType>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 3 follow the column order autoId, id, name, which bind must match.
        return "INSERT OR " + onConflict + " INTO `tb_annotate_type` (`autoId`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnotateType value) {
        // A null autoId binds NULL, so SQLite assigns a new key to the row.
        if (value.getAutoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAutoId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
  }

  public AnnotateTypeDao_Impl(RoomDatabase __db) {
    // Assigned before the adapters are built, since insertionAdapter hands __db to each of them.
    this.__db = __db;
    this.__insertionAdapterOfAnnotateType = insertionAdapter("ABORT");
    // The varargs insert is declared with OnConflictStrategy.REPLACE, so a row whose key is
    // already stored replaces it.
    this.__insertionAdapterOfAnnotateType_1 = insertionAdapter("REPLACE");
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_annotate_type";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AnnotateType... entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A type whose autoId is already stored replaces that row.
      __insertionAdapterOfAnnotateType_1.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<AnnotateType> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate autoId throws before the transaction is marked successful, so none of the list
      // is stored.
      __insertionAdapterOfAnnotateType.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every note type inside a transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public List<AnnotateType> query() {
    final String _sql = "select * from tb_annotate_type";
    // No arguments are bound, so the statement is acquired with 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<AnnotateType> _result = new ArrayList<AnnotateType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnnotateType _item = new AnnotateType();
        final Integer _tmpAutoId;
        // NULL is checked first because getInt reads NULL as 0.
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _item.setAutoId(_tmpAutoId);
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are released in finally even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
