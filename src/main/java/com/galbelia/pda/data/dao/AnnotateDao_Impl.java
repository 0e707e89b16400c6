/*
 * Stores and reads Annotate rows in tb_annotate through the RoomDatabase passed to the
 * constructor. aValue goes through the decimal converter; queryByMenuId joins tb_menu_note to give
 * the notes linked to one dish.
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

import com.galbelia.pda.data.convert.DecimalTypeConverter;
import com.galbelia.pda.data.entity.Annotate;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write method asserts it is not inside a suspending transaction, opens a transaction, marks
 * it successful only after the statement has run, and ends it in finally, so an exception part way
 * through a batch rolls back every row of that call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnnotateDao_Impl implements AnnotateDao {
  // Set once in the constructor before insertionAdapter runs, because each adapter and the shared
  // delete statement are bound to this database.
  private final RoomDatabase __db;

  // The ABORT adapter, used by the list insert: a row whose autoId is already stored makes the
  // insert throw, and the enclosing transaction then rolls back the whole list.
  private final EntityInsertionAdapter<Annotate> __insertionAdapterOfAnnotate;

  // The REPLACE adapter, used by the varargs insert.
  private final EntityInsertionAdapter<Annotate> __insertionAdapterOfAnnotate_1;

  // Reused by removeAll; it is acquired before the transaction and released after it ends.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  // Turns aValue between BigDecimal and its TEXT column on both insert and read.
  private final DecimalTypeConverter __decimalTypeConverter = new DecimalTypeConverter();

  /** Inserts with the given conflict clause, ABORT or REPLACE; __db must already be set. */
  private EntityInsertionAdapter<Annotate> insertionAdapter(final String onConflict) {
    return new EntityInsertionAdapter<Annotate>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders follow the column order here, so bind must use indexes 1 to 6 in
        // the same order; onConflict is pasted into the SQL text as given.
        return "INSERT OR " + onConflict + " INTO `tb_annotate` (`autoId`,`id`,`name`,`annotateTypeId`,`aType`,`aValue`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Annotate value) {
        // A null autoId binds NULL to the primary key, so SQLite gives the row a new key and
        // REPLACE can only overwrite a stored row when autoId is set.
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
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        // The value is stored as its plain string, e.g. 2.50 becomes "2.50" with no exponent, and
        // a null value becomes NULL.
        final String _tmpValue = __decimalTypeConverter.decimalToString(value.getValue());
        if (_tmpValue == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpValue);
        }
      }
    };
  }

  // __db is assigned first, since insertionAdapter reads it when it builds each adapter.
  public AnnotateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnnotate = insertionAdapter("ABORT");
    // The varargs insert is declared with OnConflictStrategy.REPLACE, so a row whose key is
    // already stored replaces it.
    this.__insertionAdapterOfAnnotate_1 = insertionAdapter("REPLACE");
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_annotate";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Annotate... entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the REPLACE adapter, so passing a note read back from the table (autoId set)
      // overwrites that row instead of failing.
      __insertionAdapterOfAnnotate_1.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Annotate> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the ABORT adapter; one duplicate autoId in the list throws before
      // setTransactionSuccessful, so no row of the list is kept.
      __insertionAdapterOfAnnotate.insert(list);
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
      // Deletes every row of tb_annotate inside the transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public List<Annotate> query(final String typeId) {
    final String _sql = "select * from tb_annotate where annotateTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null typeId binds NULL, and "annotateTypeId = NULL" is never true in SQL, so the result is
    // then an empty list, not the notes with no type.
    if (typeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor holds the whole result; it is closed in finally whatever the mapping does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of "select *" does not matter, but a missing
      // column throws here.
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAnnotateTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "annotateTypeId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "aType");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "aValue");
      final List<Annotate> _result = new ArrayList<Annotate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Annotate _item = new Annotate();
        final Integer _tmpAutoId;
        // getInt would read a NULL as 0, so NULL is checked first to keep autoId null.
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _item.setAutoId(_tmpAutoId);
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setAnnotateTypeId(_cursor.getString(_cursorIndexOfAnnotateTypeId));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        // The stored text is parsed back, e.g. "2.50" gives a BigDecimal of 2.50 with scale 2;
        // NULL stays null.
        _item.setValue(__decimalTypeConverter.stringToDecimal(_cursor.getString(_cursorIndexOfValue)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Annotate> queryByMenuId(final String menuId) {
    // A note comes back once for each tb_menu_note row that links it to the dish, so a duplicated
    // link yields the note twice, and notes with no link are left out.
    final String _sql = "select a.* from tb_annotate a inner join tb_menu_note m on a.id = m.noteId where m.menuId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in query, a null menuId matches nothing and gives an empty list.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAnnotateTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "annotateTypeId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "aType");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "aValue");
      final List<Annotate> _result = new ArrayList<Annotate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Annotate _item = new Annotate();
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
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setValue(__decimalTypeConverter.stringToDecimal(_cursor.getString(_cursorIndexOfValue)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
