/*
 * Maps DishMenu objects to and from rows of tb_dish_menu through a RoomDatabase. The constructor
 * builds one prepared-statement adapter each for insert, delete by id, update by id and delete
 * all. The write methods wrap these adapters in a transaction that commits only if no exception
 * escapes. The three read methods bind their arguments into a pooled RoomSQLiteQuery, walk the
 * cursor and rebuild each DishMenu column by column. Both directions pass quantity and price
 * through the decimal converter, pass the two note lists through the annotate converter, and store
 * customMenu as an integer 1 or 0, so the writers and readers must agree on those encodings.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbelia.pda.data.convert.AnnotateTypeConverter;
import com.galbelia.pda.data.convert.DecimalTypeConverter;
import com.galbelia.pda.data.entity.DishMenu;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DishMenuDao_Impl implements DishMenuDao {
  // Every statement and transaction runs on this database, and each public method checks that it
  // is not inside a suspending transaction before using it.
  private final RoomDatabase __db;

  // Binds all thirteen columns at positions 1 to 13 in the order of its INSERT column list, so
  // those positions must change together with the list whenever a column is added or moved.
  private final EntityInsertionAdapter<DishMenu> __insertionAdapterOfDishMenu;

  // Deletes by primary key only; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<DishMenu> __deletionAdapterOfDishMenu;

  // Rewrites every column of the row whose id matches, binding the id twice: once as the new value
  // and once for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<DishMenu> __updateAdapterOfDishMenu;

  // Reused statement for removeAll; each acquire must be paired with a release so the shared
  // instance can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  // These converter instances are shared by the write adapters and the query methods, so a value
  // encoded in bind is decoded by the same object when read back.
  private final DecimalTypeConverter __decimalTypeConverter = new DecimalTypeConverter();

  private final AnnotateTypeConverter __annotateTypeConverter = new AnnotateTypeConverter();

  public DishMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDishMenu = new EntityInsertionAdapter<DishMenu>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint violation, such as an id already in the table, into an
        // exception; the insert methods then never mark their transaction successful, so none of
        // that batch is kept.
        return "INSERT OR ABORT INTO `tb_dish_menu` (`id`,`serialId`,`menuId`,`menuName`,`categoryId`,`quantity`,`price`,`unit`,`mnty`,`menuNotes`,`cateNotes`,`customNote`,`customMenu`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DishMenu value) {
        // A null id binds SQL NULL; each nullable field repeats this check because bindString and
        // bindLong cannot take a null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSerialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerialId());
        }
        if (value.getMenuId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMenuId());
        }
        if (value.getMenuName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMenuName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryId());
        }
        // The decimal converter turns quantity into text, and a null result from it is stored as
        // NULL rather than as a string.
        final String _tmp = __decimalTypeConverter.decimalToString(value.getQuantity());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __decimalTypeConverter.decimalToString(value.getPrice());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnit());
        }
        if (value.getMnty() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMnty());
        }
        // Each notes list is stored as one text column produced by the annotate converter, which
        // is why query(menuId, menuNote) can only match it as a whole string.
        final String _tmp_2 = __annotateTypeConverter.annotateListToString(value.getMenuNotes());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3 = __annotateTypeConverter.annotateListToString(value.getCateNotes());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        if (value.getCustomNote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCustomNote());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null stays
        // NULL, and the readers reverse this mapping.
        final Integer _tmp_4;
        if (value.getCustomMenu() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getCustomMenu() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfDishMenu = new EntityDeletionOrUpdateAdapter<DishMenu>(__db) {
      @Override
      public String createQuery() {
        // If the id is null, the condition id = NULL is never true in SQL, so no row is deleted.
        return "DELETE FROM `tb_dish_menu` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DishMenu value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDishMenu = new EntityDeletionOrUpdateAdapter<DishMenu>(__db) {
      @Override
      public String createQuery() {
        // The SET id and the WHERE id receive the same value, so this statement never moves a row
        // to a different id; OR ABORT turns any constraint conflict into an exception.
        return "UPDATE OR ABORT `tb_dish_menu` SET `id` = ?,`serialId` = ?,`menuId` = ?,`menuName` = ?,`categoryId` = ?,`quantity` = ?,`price` = ?,`unit` = ?,`mnty` = ?,`menuNotes` = ?,`cateNotes` = ?,`customNote` = ?,`customMenu` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DishMenu value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSerialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerialId());
        }
        if (value.getMenuId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMenuId());
        }
        if (value.getMenuName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMenuName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryId());
        }
        final String _tmp = __decimalTypeConverter.decimalToString(value.getQuantity());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __decimalTypeConverter.decimalToString(value.getPrice());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnit());
        }
        if (value.getMnty() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMnty());
        }
        final String _tmp_2 = __annotateTypeConverter.annotateListToString(value.getMenuNotes());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3 = __annotateTypeConverter.annotateListToString(value.getCateNotes());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        if (value.getCustomNote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCustomNote());
        }
        final Integer _tmp_4;
        if (value.getCustomMenu() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getCustomMenu() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        // Parameter 14 feeds the WHERE clause; an entity whose id is null or not in the table
        // updates no row and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of tb_dish_menu is removed.
        final String _query = "delete from tb_dish_menu";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DishMenu... entry) {
    // Room's check against running this blocking call inside a suspending transaction; it comes
    // before beginTransaction so the check runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the INSERT once per entry, and all of them run inside this
      // one transaction.
      __insertionAdapterOfDishMenu.insert(entry);
      // This is reached only when every insert succeeded; if an exception skips it, endTransaction
      // rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DishMenu> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Behaves the same as the varargs form; an empty list simply commits a transaction that
      // changed nothing.
      __insertionAdapterOfDishMenu.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DishMenu entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes at most one row; if no row has that id, the transaction still commits with nothing
      // changed.
      __deletionAdapterOfDishMenu.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DishMenu... entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per entity, so a failure on any one of them rolls back the updates
      // this call has already made.
      __updateAdapterOfDishMenu.handleMultiple(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released only after
    // endTransaction, so this call owns it for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement to the shared slot for the next
      // removeAll call.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public List<DishMenu> queryByMenuId(final String menuId) {
    // Exact equality on menuId; a null argument binds NULL, and menuId = NULL matches no row, so
    // the result is then an empty list.
    final String _sql = "select * from tb_dish_menu where menuId = ?";
    // The second argument is the number of placeholders and must match the count of ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal, so the cursor stays open
    // until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; because the query uses select
      // *, a missing column throws here instead of letting the loop read the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serialId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menuName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMnty = CursorUtil.getColumnIndexOrThrow(_cursor, "mnty");
      final int _cursorIndexOfMenuNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "menuNotes");
      final int _cursorIndexOfCateNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "cateNotes");
      final int _cursorIndexOfCustomNote = CursorUtil.getColumnIndexOrThrow(_cursor, "customNote");
      final int _cursorIndexOfCustomMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "customMenu");
      // getCount presizes the list; an empty match yields an empty list, never null.
      final List<DishMenu> _result = new ArrayList<DishMenu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DishMenu _item;
        _item = new DishMenu();
        final Integer _tmpId;
        // isNull is checked first because getInt cannot return null, and a NULL id would otherwise
        // come back as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // Plain text columns are copied straight from getString, with no separate null check.
        _item.setSerialId(_cursor.getString(_cursorIndexOfSerialId));
        _item.setMenuId(_cursor.getString(_cursorIndexOfMenuId));
        _item.setMenuName(_cursor.getString(_cursorIndexOfMenuName));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfQuantity);
        // The stored text goes to the decimal converter unchanged, null included; the converter
        // alone decides what a null or unexpected string becomes.
        _item.setQuantity(__decimalTypeConverter.stringToDecimal(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(__decimalTypeConverter.stringToDecimal(_tmp_1));
        _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
        _item.setMnty(_cursor.getString(_cursorIndexOfMnty));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfMenuNotes);
        _item.setMenuNotes(__annotateTypeConverter.stringToAnnotateList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCateNotes);
        _item.setCateNotes(__annotateTypeConverter.stringToAnnotateList(_tmp_3));
        _item.setCustomNote(_cursor.getString(_cursorIndexOfCustomNote));
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomMenu)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCustomMenu);
        }
        // Reverses the write mapping: NULL stays null, 0 becomes false, and any other integer,
        // such as 1 or 2, becomes true.
        _item.setCustomMenu(_tmp_4 == null ? null : _tmp_4 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object, which must not be used after this point.
      _statement.release();
    }
  }

  @Override
  public List<DishMenu> query(final String menuId, final String menuNote) {
    // menuNotes holds the converter's text form of the list, so menuNote matches only if it equals
    // that stored string exactly; a null in either argument makes its condition never true, which
    // gives an empty list.
    final String _sql = "select * from tb_dish_menu where menuId = ? and menuNotes = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    // Placeholders are numbered from 1 in SQL order, so menuId must stay at position 1 and
    // menuNote at position 2.
    _argIndex = 2;
    if (menuNote == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuNote);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serialId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menuName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMnty = CursorUtil.getColumnIndexOrThrow(_cursor, "mnty");
      final int _cursorIndexOfMenuNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "menuNotes");
      final int _cursorIndexOfCateNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "cateNotes");
      final int _cursorIndexOfCustomNote = CursorUtil.getColumnIndexOrThrow(_cursor, "customNote");
      final int _cursorIndexOfCustomMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "customMenu");
      // The row mapping is the same as in queryByMenuId; any change to DishMenu's columns has to
      // be made in all three readers.
      final List<DishMenu> _result = new ArrayList<DishMenu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DishMenu _item;
        _item = new DishMenu();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setSerialId(_cursor.getString(_cursorIndexOfSerialId));
        _item.setMenuId(_cursor.getString(_cursorIndexOfMenuId));
        _item.setMenuName(_cursor.getString(_cursorIndexOfMenuName));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfQuantity);
        _item.setQuantity(__decimalTypeConverter.stringToDecimal(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(__decimalTypeConverter.stringToDecimal(_tmp_1));
        _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
        _item.setMnty(_cursor.getString(_cursorIndexOfMnty));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfMenuNotes);
        _item.setMenuNotes(__annotateTypeConverter.stringToAnnotateList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCateNotes);
        _item.setCateNotes(__annotateTypeConverter.stringToAnnotateList(_tmp_3));
        _item.setCustomNote(_cursor.getString(_cursorIndexOfCustomNote));
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomMenu)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCustomMenu);
        }
        _item.setCustomMenu(_tmp_4 == null ? null : _tmp_4 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DishMenu> query() {
    // Reads the whole table unfiltered; the row order is not fixed because the SQL has no ORDER
    // BY.
    final String _sql = "select * from tb_dish_menu";
    // There are no placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serialId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menuName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMnty = CursorUtil.getColumnIndexOrThrow(_cursor, "mnty");
      final int _cursorIndexOfMenuNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "menuNotes");
      final int _cursorIndexOfCateNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "cateNotes");
      final int _cursorIndexOfCustomNote = CursorUtil.getColumnIndexOrThrow(_cursor, "customNote");
      final int _cursorIndexOfCustomMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "customMenu");
      final List<DishMenu> _result = new ArrayList<DishMenu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DishMenu _item;
        _item = new DishMenu();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setSerialId(_cursor.getString(_cursorIndexOfSerialId));
        _item.setMenuId(_cursor.getString(_cursorIndexOfMenuId));
        _item.setMenuName(_cursor.getString(_cursorIndexOfMenuName));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfQuantity);
        _item.setQuantity(__decimalTypeConverter.stringToDecimal(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(__decimalTypeConverter.stringToDecimal(_tmp_1));
        _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
        _item.setMnty(_cursor.getString(_cursorIndexOfMnty));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfMenuNotes);
        _item.setMenuNotes(__annotateTypeConverter.stringToAnnotateList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCateNotes);
        _item.setCateNotes(__annotateTypeConverter.stringToAnnotateList(_tmp_3));
        _item.setCustomNote(_cursor.getString(_cursorIndexOfCustomNote));
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomMenu)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCustomMenu);
        }
        _item.setCustomMenu(_tmp_4 == null ? null : _tmp_4 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if a converter throws partway through the loop, in which case no
      // partial list is returned.
      _cursor.close();
      _statement.release();
    }
  }
}
