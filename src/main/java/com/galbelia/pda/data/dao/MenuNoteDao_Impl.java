/*
 * Stores and reads MenuNote rows in the tb_menu_note table through the RoomDatabase passed to the
 * constructor. Inserts go through two reusable insertion adapters, built by one method: one
 * replacing and one aborting on a stored key. Clearing the table goes through one shared delete
 * statement. Both run inside a transaction. The two queries bind one string filter, on menuId or
 * on annotateTypeId, and map each cursor row back into a new MenuNote. Every method first asserts
 * it is not called inside a suspending transaction.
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

import com.galbelia.pda.data.entity.MenuNote;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuNoteDao_Impl implements MenuNoteDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by the list insert, so its SQL is compiled once
  // rather than per call.
  private final EntityInsertionAdapter<MenuNote> __insertionAdapterOfMenuNote;

  private final EntityInsertionAdapter<MenuNote> __insertionAdapterOfMenuNote_1;

  // Must be acquired before use and released afterwards so later calls can reuse the same compiled
  // delete.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  /** Inserts with the given conflict clause, ABORT or REPLACE; __db must already be set. */
  private EntityInsertionAdapter<MenuNote> insertionAdapter(final String onConflict) {
    return new EntityInsertionAdapter<MenuNote>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation such as a duplicate key makes the insert throw,
        // and the caller's transaction is then rolled back; OR REPLACE replaces the stored row.
        return "INSERT OR " + onConflict + " INTO `tb_menu_note` (`autoId`,`noteId`,`menuId`,`annotateTypeId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuNote value) {
        // Parameter indexes 1 to 4 follow the column order in the INSERT text. A null field binds
        // SQL NULL instead of being unboxed or bound as a string.
        if (value.getAutoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAutoId());
        }
        if (value.getNoteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNoteId());
        }
        if (value.getMenuId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMenuId());
        }
        if (value.getAnnotateTypeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnnotateTypeId());
        }
      }
    };
  }

  public MenuNoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuNote = insertionAdapter("ABORT");
    // The varargs insert is declared with OnConflictStrategy.REPLACE, so a row whose key is
    // already stored replaces it.
    this.__insertionAdapterOfMenuNote_1 = insertionAdapter("REPLACE");
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in the table is deleted.
        final String _query = "delete from tb_menu_note";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MenuNote... entry) {
    // The whole batch shares one transaction. If the third of five entries fails,
    // setTransactionSuccessful is skipped and none of the five are kept. An empty array commits
    // with no rows.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuNote_1.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<MenuNote> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuNote.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. It is released in the finally block
    // after endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public List<MenuNote> queryByMenuId(final String menuId) {
    // A null menuId binds NULL, and "menuId = NULL" is never true in SQL, so null returns an empty
    // list.
    final String _sql = "select * from tb_menu_note where menuId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of select * does not matter. A missing
      // column throws.
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfAnnotateTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "annotateTypeId");
      // The list is presized to the row count, and a query with no matches returns an empty list,
      // not null.
      final List<MenuNote> _result = new ArrayList<MenuNote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MenuNote _item;
        _item = new MenuNote();
        final Integer _tmpAutoId;
        // NULL is checked explicitly so that autoId stays null instead of becoming the 0 that
        // getInt would give.
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _item.setAutoId(_tmpAutoId);
        final String _tmpNoteId;
        _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
        _item.setNoteId(_tmpNoteId);
        final String _tmpMenuId;
        _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        _item.setMenuId(_tmpMenuId);
        final String _tmpAnnotateTypeId;
        _tmpAnnotateTypeId = _cursor.getString(_cursorIndexOfAnnotateTypeId);
        _item.setAnnotateTypeId(_tmpAnnotateTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MenuNote> queryByTypeId(final String typeId) {
    final String _sql = "select * from tb_menu_note where annotateTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfAnnotateTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "annotateTypeId");
      final List<MenuNote> _result = new ArrayList<MenuNote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MenuNote _item;
        _item = new MenuNote();
        final Integer _tmpAutoId;
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _item.setAutoId(_tmpAutoId);
        final String _tmpNoteId;
        _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
        _item.setNoteId(_tmpNoteId);
        final String _tmpMenuId;
        _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        _item.setMenuId(_tmpMenuId);
        final String _tmpAnnotateTypeId;
        _tmpAnnotateTypeId = _cursor.getString(_cursorIndexOfAnnotateTypeId);
        _item.setAnnotateTypeId(_tmpAnnotateTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
