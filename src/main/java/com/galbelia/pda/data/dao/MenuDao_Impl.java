/*
 * Stores and loads Menu rows in the tb_menu table through Room. The constructor prepares an insert
 * adapter, an update adapter and a shared delete statement, and each public method wraps one of
 * these, or a one-off select, around the RoomDatabase it was given. Writes run inside a
 * transaction that commits only if every row succeeds, so one failing row rolls back the whole
 * call. Reads bind their arguments, walk the cursor and build a fresh Menu per row, applying the
 * write-side conversions in reverse. Decimal fields and the unit list pass through the two
 * converter fields in both directions, and booleans are stored as 1, 0 or NULL.
 */
package com.galbelia.pda.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbelia.pda.data.convert.DecimalTypeConverter;
import com.galbelia.pda.data.convert.UnitTypeConverter;
import com.galbelia.pda.data.entity.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method first calls assertNotSuspendingTransaction. Callers must therefore use these
 * blocking methods outside a coroutine-based Room transaction, or the call fails before any SQL
 * runs.
 */
@SuppressWarnings("unchecked")
public final class MenuDao_Impl implements MenuDao {
  /**
   * Shared by every read and write for dishMinNum, dishMaxNum and quantity.
   * decimalToString produces the stored text, and a null result is written as SQL NULL.
   * stringToDecimal turns the stored text back into the field's type.
   */
  private final DecimalTypeConverter decimalTypeConverter = new DecimalTypeConverter();

  /**
   * Handles unitData in both directions. unitDataListToString packs the whole list into one text
   * column, and stringToUnitDataList unpacks it on every read.
   */
  private final UnitTypeConverter unitTypeConverter = new UnitTypeConverter();

  /**
   * The database every statement and query runs against. It also provides the begin,
   * mark-successful and end transaction calls that the write methods depend on.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by the list insert. Its bind method fills the
   * twelve parameters of the INSERT for each entity in turn.
   */
  private final EntityInsertionAdapter<Menu> __insertionAdapterOfMenu;

  private final EntityInsertionAdapter<Menu> __insertionAdapterOfMenu_1;

  /**
   * Built once and reused by both modifyMenu overloads. Each entity updates the row whose autoId
   * equals its own autoId.
   */
  private final EntityDeletionOrUpdateAdapter<Menu> __updateAdapterOfMenu;

  /**
   * A statement cached by Room and handed out by acquire. removeAll must release it after every
   * use, or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  /** Inserts with the given conflict clause, ABORT or REPLACE; __db must already be set. */
  private EntityInsertionAdapter<Menu> insertionAdapter(final String onConflict) {
    return new EntityInsertionAdapter<Menu>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes parameter indexes 1 to 12, and bind must follow the same
        // order, so adding or moving a column means changing both together. OR ABORT makes a
        // constraint conflict throw; OR REPLACE replaces the stored row.
        return "INSERT OR " + onConflict + " INTO `tb_menu` (`autoId`,`id`,`name`,`firstLetter`,`categoryId`,`dishMinNum`,`dishMaxNum`,`quickCode`,`quantity`,`customMenu`,`packMenu`,`unitData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Menu value) {
        // Each nullable field is checked before binding. A null goes in as SQL NULL; unboxing a
        // null Integer for bindLong would throw instead.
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
        if (value.getFirstLetter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstLetter());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryId());
        }
        final String _tmp;
        // Decimals are stored as text produced by the converter. When the converter returns null,
        // for example for a missing value, parameter 6 is bound as NULL rather than passing null
        // to bindString.
        _tmp = decimalTypeConverter.decimalToString(value.getDishMinNum());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = decimalTypeConverter.decimalToString(value.getDishMaxNum());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getQuickCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuickCode());
        }
        final String _tmp_2;
        _tmp_2 = decimalTypeConverter.decimalToString(value.getQuantity());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final Integer _tmp_3;
        // A Boolean becomes 1 for true, 0 for false, and stays null when unset. The next check
        // then writes that null as SQL NULL, so the column can hold three states.
        if (value.getCustomMenu() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getCustomMenu() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getPackMenu() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getPackMenu() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        final String _tmp_5;
        // The whole unit list is stored as one text value in column 12. Reads rebuild it with
        // stringToUnitDataList, so both converter methods must stay consistent with each other.
        _tmp_5 = unitTypeConverter.unitDataListToString(value.getUnitData());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
      }
    };
  }

  public MenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenu = insertionAdapter("ABORT");
    // The varargs insert is declared with OnConflictStrategy.REPLACE, so a row whose key is
    // already stored replaces it.
    this.__insertionAdapterOfMenu_1 = insertionAdapter("REPLACE");
    this.__updateAdapterOfMenu = new EntityDeletionOrUpdateAdapter<Menu>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 12 set the same columns, in the same order, as the insert. Parameter 13
        // feeds the WHERE clause, so a row is found by the entity's current autoId and autoId is
        // rewritten with that same value.
        return "UPDATE OR ABORT `tb_menu` SET `autoId` = ?,`id` = ?,`name` = ?,`firstLetter` = ?,`categoryId` = ?,`dishMinNum` = ?,`dishMaxNum` = ?,`quickCode` = ?,`quantity` = ?,`customMenu` = ?,`packMenu` = ?,`unitData` = ? WHERE `autoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Menu value) {
        // Binding parameters 1 to 12 repeats the insert adapter's steps exactly. A change to one
        // adapter's conversions must be mirrored in the other, or updated rows will differ from
        // inserted ones.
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
        if (value.getFirstLetter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstLetter());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryId());
        }
        final String _tmp;
        _tmp = decimalTypeConverter.decimalToString(value.getDishMinNum());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = decimalTypeConverter.decimalToString(value.getDishMaxNum());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getQuickCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuickCode());
        }
        final String _tmp_2;
        _tmp_2 = decimalTypeConverter.decimalToString(value.getQuantity());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getCustomMenu() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getCustomMenu() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getPackMenu() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getPackMenu() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = unitTypeConverter.unitDataListToString(value.getUnitData());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        // Parameter 13 repeats autoId for the WHERE clause. If autoId is null, `autoId = NULL` is
        // never true in SQL, so that entity matches no row and nothing changes, with no error.
        if (value.getAutoId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getAutoId());
        }
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of tb_menu is deleted, whatever its customMenu or
        // categoryId.
        final String _query = "delete from tb_menu";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Menu... entry) {
    // This check comes before beginTransaction so a wrong calling context is reported before any
    // lock is taken.
    __db.assertNotSuspendingTransaction();
    // All entries are written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back, so none of the entries is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenu_1.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Menu> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenu.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void modifyMenu(final Menu... entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows changed, but it is dropped here. A caller cannot
      // tell whether any entity actually matched a row.
      __updateAdapterOfMenu.handleMultiple(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void modifyMenu(final List<Menu> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMenu.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens. It is released in the finally
    // block after endTransaction, so it goes back to the cache even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but removeAll discards it and
      // returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public List<Menu> query() {
    final String _sql = "select * from tb_menu";
    // The query has no placeholders, so the pooled RoomSQLiteQuery is acquired for zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened without a cancellation signal. It must be closed in the finally block
    // below on every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing from the table, which keeps a schema mismatch from reading the
      // wrong column silently.
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLetter");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfDishMinNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMinNum");
      final int _cursorIndexOfDishMaxNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMaxNum");
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quickCode");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfCustomMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "customMenu");
      final int _cursorIndexOfPackMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "packMenu");
      final int _cursorIndexOfUnitData = CursorUtil.getColumnIndexOrThrow(_cursor, "unitData");
      // The list is sized from the cursor's row count to avoid regrowing while rows are added.
      final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu _item;
        _item = new Menu();
        final Integer _tmpAutoId;
        // NULL is checked before getInt so a missing autoId stays null on the Menu instead of
        // being read as a number.
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _item.setAutoId(_tmpAutoId);
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setFirstLetter(_cursor.getString(_cursorIndexOfFirstLetter));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDishMinNum);
        // The stored text is passed to the converter as read, and the converter decides what a
        // NULL column becomes.
        _item.setDishMinNum(decimalTypeConverter.stringToDecimal(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDishMaxNum);
        _item.setDishMaxNum(decimalTypeConverter.stringToDecimal(_tmp_1));
        _item.setQuickCode(_cursor.getString(_cursorIndexOfQuickCode));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfQuantity);
        _item.setQuantity(decimalTypeConverter.stringToDecimal(_tmp_2));
        final Boolean _tmpCustomMenu;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCustomMenu)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfCustomMenu);
        }
        // Reverses the write encoding: any nonzero value becomes true, 0 becomes false, and NULL
        // stays null. For example, a stored 2 reads back as true.
        _tmpCustomMenu = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setCustomMenu(_tmpCustomMenu);
        final Boolean _tmpPackMenu;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPackMenu)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPackMenu);
        }
        _tmpPackMenu = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setPackMenu(_tmpPackMenu);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfUnitData);
        // Rebuilds the unit list from the single text column written by unitDataListToString.
        _item.setUnitData(unitTypeConverter.stringToUnitDataList(_tmp_5));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping a row throws, so
      // neither is left open or held.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Menu queryById(final String id) {
    final String _sql = "select * from tb_menu where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final int _cursorIndexOfFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLetter");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfDishMinNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMinNum");
      final int _cursorIndexOfDishMaxNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMaxNum");
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quickCode");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfCustomMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "customMenu");
      final int _cursorIndexOfPackMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "packMenu");
      final int _cursorIndexOfUnitData = CursorUtil.getColumnIndexOrThrow(_cursor, "unitData");
      final Menu _result;
      // moveToFirst returns false on an empty result, which is the only path that returns null.
      // Any rows after the first are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Menu();
        final Integer _tmpAutoId;
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _result.setAutoId(_tmpAutoId);
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setFirstLetter(_cursor.getString(_cursorIndexOfFirstLetter));
        _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDishMinNum);
        _result.setDishMinNum(decimalTypeConverter.stringToDecimal(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDishMaxNum);
        _result.setDishMaxNum(decimalTypeConverter.stringToDecimal(_tmp_1));
        _result.setQuickCode(_cursor.getString(_cursorIndexOfQuickCode));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfQuantity);
        _result.setQuantity(decimalTypeConverter.stringToDecimal(_tmp_2));
        final Boolean _tmpCustomMenu;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCustomMenu)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfCustomMenu);
        }
        _tmpCustomMenu = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setCustomMenu(_tmpCustomMenu);
        final Boolean _tmpPackMenu;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPackMenu)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPackMenu);
        }
        _tmpPackMenu = _tmp_4 == null ? null : _tmp_4 != 0;
        _result.setPackMenu(_tmpPackMenu);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfUnitData);
        _result.setUnitData(unitTypeConverter.stringToUnitDataList(_tmp_5));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Menu> queryCustomMenu(final Boolean customMenu) {
    final String _sql = "select * from tb_menu where customMenu = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    // The argument goes through the same Boolean-to-1/0 mapping that bind uses on insert, so
    // queries line up with the stored values.
    if (customMenu == null) {
      _tmp = null;
    } else {
      _tmp = customMenu ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLetter");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfDishMinNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMinNum");
      final int _cursorIndexOfDishMaxNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMaxNum");
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quickCode");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfCustomMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "customMenu");
      final int _cursorIndexOfPackMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "packMenu");
      final int _cursorIndexOfUnitData = CursorUtil.getColumnIndexOrThrow(_cursor, "unitData");
      final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu _item;
        _item = new Menu();
        final Integer _tmpAutoId;
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _item.setAutoId(_tmpAutoId);
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setFirstLetter(_cursor.getString(_cursorIndexOfFirstLetter));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDishMinNum);
        _item.setDishMinNum(decimalTypeConverter.stringToDecimal(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDishMaxNum);
        _item.setDishMaxNum(decimalTypeConverter.stringToDecimal(_tmp_2));
        _item.setQuickCode(_cursor.getString(_cursorIndexOfQuickCode));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfQuantity);
        _item.setQuantity(decimalTypeConverter.stringToDecimal(_tmp_3));
        final Boolean _tmpCustomMenu;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomMenu)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCustomMenu);
        }
        _tmpCustomMenu = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setCustomMenu(_tmpCustomMenu);
        final Boolean _tmpPackMenu;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPackMenu)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPackMenu);
        }
        _tmpPackMenu = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setPackMenu(_tmpPackMenu);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUnitData);
        _item.setUnitData(unitTypeConverter.stringToUnitDataList(_tmp_6));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Menu> queryByCateId(final String cateId) {
    final String _sql = "select * from tb_menu where categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLetter");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfDishMinNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMinNum");
      final int _cursorIndexOfDishMaxNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMaxNum");
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quickCode");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfCustomMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "customMenu");
      final int _cursorIndexOfPackMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "packMenu");
      final int _cursorIndexOfUnitData = CursorUtil.getColumnIndexOrThrow(_cursor, "unitData");
      final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu _item;
        _item = new Menu();
        final Integer _tmpAutoId;
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _item.setAutoId(_tmpAutoId);
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setFirstLetter(_cursor.getString(_cursorIndexOfFirstLetter));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDishMinNum);
        _item.setDishMinNum(decimalTypeConverter.stringToDecimal(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDishMaxNum);
        _item.setDishMaxNum(decimalTypeConverter.stringToDecimal(_tmp_2));
        _item.setQuickCode(_cursor.getString(_cursorIndexOfQuickCode));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfQuantity);
        _item.setQuantity(decimalTypeConverter.stringToDecimal(_tmp_3));
        final Boolean _tmpCustomMenu;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomMenu)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCustomMenu);
        }
        _tmpCustomMenu = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setCustomMenu(_tmpCustomMenu);
        final Boolean _tmpPackMenu;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPackMenu)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPackMenu);
        }
        _tmpPackMenu = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setPackMenu(_tmpPackMenu);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUnitData);
        _item.setUnitData(unitTypeConverter.stringToUnitDataList(_tmp_6));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Menu> queryMenu(final List<String> menuIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from tb_menu where id in (");
    final int _inputSize = menuIds.size();
    // Appends one placeholder per id. For example, three ids make "id in (?,?,?)", the statement
    // is acquired for three arguments, and the loop binds them at indexes 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There are no fixed placeholders before the IN list, so the argument count is just the list
    // size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : menuIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // The index moves forward for every element, including null ones, so element k is always
      // bound at index k + 1.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLetter");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfDishMinNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMinNum");
      final int _cursorIndexOfDishMaxNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMaxNum");
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quickCode");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfCustomMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "customMenu");
      final int _cursorIndexOfPackMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "packMenu");
      final int _cursorIndexOfUnitData = CursorUtil.getColumnIndexOrThrow(_cursor, "unitData");
      final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu _item_1;
        _item_1 = new Menu();
        final Integer _tmpAutoId;
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _item_1.setAutoId(_tmpAutoId);
        _item_1.setId(_cursor.getString(_cursorIndexOfId));
        _item_1.setName(_cursor.getString(_cursorIndexOfName));
        _item_1.setFirstLetter(_cursor.getString(_cursorIndexOfFirstLetter));
        _item_1.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDishMinNum);
        _item_1.setDishMinNum(decimalTypeConverter.stringToDecimal(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDishMaxNum);
        _item_1.setDishMaxNum(decimalTypeConverter.stringToDecimal(_tmp_1));
        _item_1.setQuickCode(_cursor.getString(_cursorIndexOfQuickCode));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfQuantity);
        _item_1.setQuantity(decimalTypeConverter.stringToDecimal(_tmp_2));
        final Boolean _tmpCustomMenu;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCustomMenu)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfCustomMenu);
        }
        _tmpCustomMenu = _tmp_3 == null ? null : _tmp_3 != 0;
        _item_1.setCustomMenu(_tmpCustomMenu);
        final Boolean _tmpPackMenu;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPackMenu)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPackMenu);
        }
        _tmpPackMenu = _tmp_4 == null ? null : _tmp_4 != 0;
        _item_1.setPackMenu(_tmpPackMenu);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfUnitData);
        _item_1.setUnitData(unitTypeConverter.stringToUnitDataList(_tmp_5));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Menu> queryLikeQuickCode(final String quickCode) {
    // abs() orders the codes numerically, not as text, so "12" comes before "100". Text with no
    // numeric value counts as 0.0 and sorts first, and ties come back in no fixed order. LIMIT 0,6
    // skips nothing and returns at most six rows.
    final String _sql = "select * from tb_menu where quickCode like '%' || ? || '%' ORDER BY abs(quickCode) LIMIT 0,6 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (quickCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quickCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLetter");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfDishMinNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMinNum");
      final int _cursorIndexOfDishMaxNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMaxNum");
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quickCode");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfCustomMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "customMenu");
      final int _cursorIndexOfPackMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "packMenu");
      final int _cursorIndexOfUnitData = CursorUtil.getColumnIndexOrThrow(_cursor, "unitData");
      // At most six rows come back, so the list presized from getCount never holds more than six
      // entries.
      final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu _item;
        _item = new Menu();
        final Integer _tmpAutoId;
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _item.setAutoId(_tmpAutoId);
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setFirstLetter(_cursor.getString(_cursorIndexOfFirstLetter));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDishMinNum);
        _item.setDishMinNum(decimalTypeConverter.stringToDecimal(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDishMaxNum);
        _item.setDishMaxNum(decimalTypeConverter.stringToDecimal(_tmp_2));
        _item.setQuickCode(_cursor.getString(_cursorIndexOfQuickCode));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfQuantity);
        _item.setQuantity(decimalTypeConverter.stringToDecimal(_tmp_3));
        final Boolean _tmpCustomMenu;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomMenu)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCustomMenu);
        }
        _tmpCustomMenu = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setCustomMenu(_tmpCustomMenu);
        final Boolean _tmpPackMenu;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPackMenu)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPackMenu);
        }
        _tmpPackMenu = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setPackMenu(_tmpPackMenu);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUnitData);
        _item.setUnitData(unitTypeConverter.stringToUnitDataList(_tmp_6));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Menu> queryLikeId(final String id) {
    final String _sql = "select * from tb_menu where id like '%' || ? || '%' ORDER BY abs(id) LIMIT 0,6 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The row mapping below is the same as in the other queries. A change to the columns or
    // converters must be applied to every mapping block in this class.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLetter");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfDishMinNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMinNum");
      final int _cursorIndexOfDishMaxNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dishMaxNum");
      final int _cursorIndexOfQuickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quickCode");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfCustomMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "customMenu");
      final int _cursorIndexOfPackMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "packMenu");
      final int _cursorIndexOfUnitData = CursorUtil.getColumnIndexOrThrow(_cursor, "unitData");
      final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu _item;
        _item = new Menu();
        final Integer _tmpAutoId;
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        }
        _item.setAutoId(_tmpAutoId);
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setFirstLetter(_cursor.getString(_cursorIndexOfFirstLetter));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDishMinNum);
        _item.setDishMinNum(decimalTypeConverter.stringToDecimal(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDishMaxNum);
        _item.setDishMaxNum(decimalTypeConverter.stringToDecimal(_tmp_2));
        _item.setQuickCode(_cursor.getString(_cursorIndexOfQuickCode));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfQuantity);
        _item.setQuantity(decimalTypeConverter.stringToDecimal(_tmp_3));
        final Boolean _tmpCustomMenu;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomMenu)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCustomMenu);
        }
        _tmpCustomMenu = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setCustomMenu(_tmpCustomMenu);
        final Boolean _tmpPackMenu;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPackMenu)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPackMenu);
        }
        _tmpPackMenu = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setPackMenu(_tmpPackMenu);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUnitData);
        _item.setUnitData(unitTypeConverter.stringToUnitDataList(_tmp_6));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
