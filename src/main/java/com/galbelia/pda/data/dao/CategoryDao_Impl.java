/*
 * Stores and reads Category rows in tb_category through the RoomDatabase passed to the
 * constructor; booleans are stored as 1, 0 or NULL.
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

import com.galbelia.pda.data.entity.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Booleans go in as 1, 0 or NULL and come back with any nonzero number read as true; every write
 * runs in a transaction that rolls back on failure.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  // The ABORT adapter used by the list insert: a stored autoId makes the whole list roll back.
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  // The REPLACE adapter used by the varargs insert.
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory_1;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  /** Inserts with the given conflict clause, ABORT or REPLACE; __db must already be set. */
  private EntityInsertionAdapter<Category> insertionAdapter(final String onConflict) {
    return new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 6 follow this column order, which bind must keep.
        return "INSERT OR " + onConflict + " INTO `tb_category` (`autoId`,`id`,`name`,`annotateTypeId`,`isModify`,`isPrice`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // A null autoId binds NULL, so SQLite assigns the next key.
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
        if (value.getAnnotateTypeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnnotateTypeId());
        }
        // The Boolean is stored as a number: true gives 1, false gives 0, null gives NULL, so an
        // unknown setting stays distinct from false.
        final Integer _tmpIsModify = value.getIsModify() == null ? null : (value.getIsModify() ? 1 : 0);
        if (_tmpIsModify == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmpIsModify);
        }
        // isPrice is stored the same way: true 1, false 0, null NULL.
        final Integer _tmpIsPrice = value.getIsPrice() == null ? null : (value.getIsPrice() ? 1 : 0);
        if (_tmpIsPrice == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmpIsPrice);
        }
      }
    };
  }

  public CategoryDao_Impl(RoomDatabase __db) {
    // Assigned before the adapters are created, because insertionAdapter passes __db to each.
    this.__db = __db;
    this.__insertionAdapterOfCategory = insertionAdapter("ABORT");
    // The varargs insert is declared with OnConflictStrategy.REPLACE, so a row whose key is
    // already stored replaces it.
    this.__insertionAdapterOfCategory_1 = insertionAdapter("REPLACE");
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_category";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Category... entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A category already stored under the same autoId is replaced.
      __insertionAdapterOfCategory_1.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Category> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One duplicate autoId throws before success is marked, so no category of the list is kept.
      __insertionAdapterOfCategory.insert(list);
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
      // Deletes every category inside the transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public List<Category> query() {
    final String _sql = "select * from tb_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAnnotateTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "annotateTypeId");
      // Columns are found by name, so a missing column throws here, not while reading.
      final int _cursorIndexOfIsModify = CursorUtil.getColumnIndexOrThrow(_cursor, "isModify");
      final int _cursorIndexOfIsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrice");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item = new Category();
        final Integer _tmpAutoId;
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _item.setAutoId(_tmpAutoId);
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setAnnotateTypeId(_cursor.getString(_cursorIndexOfAnnotateTypeId));
        final Integer _tmpIsModify;
        // getInt reads NULL as 0, so NULL is checked first to keep the flag null instead of false.
        if (_cursor.isNull(_cursorIndexOfIsModify)) {
          _tmpIsModify = null;
        } else {
          _tmpIsModify = _cursor.getInt(_cursorIndexOfIsModify);
        }
        // Any nonzero number reads as true, e.g. 1 or 2 gives true, 0 gives false, NULL gives
        // null.
        _item.setIsModify(_tmpIsModify == null ? null : _tmpIsModify != 0);
        final Integer _tmpIsPrice;
        if (_cursor.isNull(_cursorIndexOfIsPrice)) {
          _tmpIsPrice = null;
        } else {
          _tmpIsPrice = _cursor.getInt(_cursorIndexOfIsPrice);
        }
        _item.setIsPrice(_tmpIsPrice == null ? null : _tmpIsPrice != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Category query(final String id) {
    // limit 1 makes the method return at most one row: if several rows share this id the first one
    // SQLite returns wins, since there is no order by.
    final String _sql = "select * from tb_category where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which never matches "id = ?", so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAnnotateTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "annotateTypeId");
      final int _cursorIndexOfIsModify = CursorUtil.getColumnIndexOrThrow(_cursor, "isModify");
      final int _cursorIndexOfIsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrice");
      // Stays null when no row matches; callers must check for null.
      Category _result = null;
      if(_cursor.moveToFirst()) {
        final Category _item = new Category();
        final Integer _tmpAutoId;
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _item.setAutoId(_tmpAutoId);
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setAnnotateTypeId(_cursor.getString(_cursorIndexOfAnnotateTypeId));
        final Integer _tmpIsModify;
        if (_cursor.isNull(_cursorIndexOfIsModify)) {
          _tmpIsModify = null;
        } else {
          _tmpIsModify = _cursor.getInt(_cursorIndexOfIsModify);
        }
        _item.setIsModify(_tmpIsModify == null ? null : _tmpIsModify != 0);
        final Integer _tmpIsPrice;
        if (_cursor.isNull(_cursorIndexOfIsPrice)) {
          _tmpIsPrice = null;
        } else {
          _tmpIsPrice = _cursor.getInt(_cursorIndexOfIsPrice);
        }
        _item.setIsPrice(_tmpIsPrice == null ? null : _tmpIsPrice != 0);
        _result = _item;
      }
      return _result;
    } finally {
      // Cursor and statement are released in finally on every path, including an early throw.
      _cursor.close();
      _statement.release();
    }
  }
}
