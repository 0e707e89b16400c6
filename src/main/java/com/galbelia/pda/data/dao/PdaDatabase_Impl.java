/*
 * Backs the abstract PdaDatabase with a SQLite schema of six tables, the checks that an opened
 * file still matches that schema, and lazily built DAO objects. createOpenHelper hands a
 * RoomOpenHelper delegate to the configured helper factory. That delegate creates the tables on
 * first open, drops them on destructive migration and validates them against the expected column
 * sets. On open it records the live database and starts invalidation tracking before any user
 * callbacks run. Every DAO getter passes this same instance to its implementation, so all DAOs
 * share its open helper, transactions and invalidation tracker, and clearAllTables empties every
 * table in one transaction before compacting the file.
 */
package com.galbelia.pda.data.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The six table names must stay the same across createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, or validation, change notification or clearing
 * will miss a table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PdaDatabase_Impl extends PdaDatabase {
  // Each DAO cache is volatile, so the unlocked first read in its getter sees a fully constructed
  // object published by another thread; null means the DAO has not been built yet.
  private volatile AnnotateTypeDao _annotateTypeDao;

  private volatile AnnotateDao _annotateDao;

  private volatile CategoryDao _categoryDao;

  private volatile MenuDao _menuDao;

  private volatile MenuNoteDao _menuNoteDao;

  private volatile DishMenuDao _dishMenuDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1. RoomOpenHelper compares the two hash strings
    // passed after the delegate with the identity hash stored in room_master_table to decide
    // whether an existing file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table keys on an AUTOINCREMENT integer, so row ids are not reused after deletes.
        // All other columns are nullable TEXT or INTEGER with no defaults, foreign keys or
        // indices, which is exactly what onValidateSchema expects to read back.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_annotate_type` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_annotate` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `name` TEXT, `annotateTypeId` TEXT, `aType` TEXT, `aValue` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_category` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `name` TEXT, `annotateTypeId` TEXT, `isModify` INTEGER, `isPrice` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_menu` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `name` TEXT, `firstLetter` TEXT, `categoryId` TEXT, `dishMinNum` TEXT, `dishMaxNum` TEXT, `quickCode` TEXT, `quantity` TEXT, `customMenu` INTEGER, `packMenu` INTEGER, `unitData` TEXT)");
        // tb_dish_menu names its key column id rather than autoId, and keeps quantity and price as
        // TEXT; the validation for this table mirrors both choices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_dish_menu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `serialId` TEXT, `menuId` TEXT, `menuName` TEXT, `categoryId` TEXT, `quantity` TEXT, `price` TEXT, `unit` TEXT, `mnty` TEXT, `menuNotes` TEXT, `cateNotes` TEXT, `customNote` TEXT, `customMenu` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_menu_note` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `noteId` TEXT, `menuId` TEXT, `annotateTypeId` TEXT)");
        // room_master_table holds the identity hash written on the next line; INSERT OR REPLACE on
        // a fixed id keeps it to a single row, even if the row already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38276f7fadc4ba8ee23a8d1595f8f52c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping happens only on destructive migration, so all stored rows are lost and the
        // tables are then recreated from createAllTables. Any table added there must also be
        // dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `tb_annotate_type`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_annotate`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_category`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_menu`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_dish_menu`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_menu_note`");
        // Callbacks are told only after all drops finish, so they see an empty schema; mCallbacks
        // is null when none were registered, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs once the tables exist on a brand-new file, so callbacks can seed rows into fresh,
        // empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker initialized before callbacks run. A
        // callback that queries or writes during open then finds the database ready and has its
        // writes tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migration steps run, so they cannot fire
        // against tables that are being altered.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the real one with TableInfo.read, and
      // returns failure at the first table whose columns, foreign keys or indices differ; later
      // tables are not checked. Each Column takes a name, a type, a not-null flag, a primary-key
      // position (1 for the key, 0 otherwise), a default value and an origin.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Map capacities equal the column counts: 3 here, then 6, 6, 12, 13 and 4 for the tables
        // that follow.
        final HashMap<String, TableInfo.Column> _columnsTbAnnotateType = new HashMap<String, TableInfo.Column>(3);
        _columnsTbAnnotateType.put("autoId", new TableInfo.Column("autoId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAnnotateType.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAnnotateType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAnnotateType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAnnotateType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAnnotateType = new TableInfo("tb_annotate_type", _columnsTbAnnotateType, _foreignKeysTbAnnotateType, _indicesTbAnnotateType);
        final TableInfo _existingTbAnnotateType = TableInfo.read(_db, "tb_annotate_type");
        // Example: if a file's tb_annotate_type lacks the name column, it reads back with two
        // columns and equals fails. The result then carries both descriptions, so RoomOpenHelper
        // can reject the open with that text.
        if (! _infoTbAnnotateType.equals(_existingTbAnnotateType)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_annotate_type(com.galbelia.pda.data.entity.AnnotateType).\n"
                  + " Expected:\n" + _infoTbAnnotateType + "\n"
                  + " Found:\n" + _existingTbAnnotateType);
        }
        final HashMap<String, TableInfo.Column> _columnsTbAnnotate = new HashMap<String, TableInfo.Column>(6);
        _columnsTbAnnotate.put("autoId", new TableInfo.Column("autoId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAnnotate.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAnnotate.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAnnotate.put("annotateTypeId", new TableInfo.Column("annotateTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAnnotate.put("aType", new TableInfo.Column("aType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAnnotate.put("aValue", new TableInfo.Column("aValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAnnotate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAnnotate = new HashSet<TableInfo.Index>(0);
        // Foreign-key and index sets are empty because the CREATE statements declare none; adding
        // an index to the table without adding it here would fail validation.
        final TableInfo _infoTbAnnotate = new TableInfo("tb_annotate", _columnsTbAnnotate, _foreignKeysTbAnnotate, _indicesTbAnnotate);
        final TableInfo _existingTbAnnotate = TableInfo.read(_db, "tb_annotate");
        if (! _infoTbAnnotate.equals(_existingTbAnnotate)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_annotate(com.galbelia.pda.data.entity.Annotate).\n"
                  + " Expected:\n" + _infoTbAnnotate + "\n"
                  + " Found:\n" + _existingTbAnnotate);
        }
        final HashMap<String, TableInfo.Column> _columnsTbCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsTbCategory.put("autoId", new TableInfo.Column("autoId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("annotateTypeId", new TableInfo.Column("annotateTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("isModify", new TableInfo.Column("isModify", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("isPrice", new TableInfo.Column("isPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCategory = new TableInfo("tb_category", _columnsTbCategory, _foreignKeysTbCategory, _indicesTbCategory);
        final TableInfo _existingTbCategory = TableInfo.read(_db, "tb_category");
        if (! _infoTbCategory.equals(_existingTbCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_category(com.galbelia.pda.data.entity.Category).\n"
                  + " Expected:\n" + _infoTbCategory + "\n"
                  + " Found:\n" + _existingTbCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsTbMenu = new HashMap<String, TableInfo.Column>(12);
        // autoId is the only column with primary-key position 1. Marking it not-null here would
        // fail validation, because the CREATE statement does not declare NOT NULL.
        _columnsTbMenu.put("autoId", new TableInfo.Column("autoId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenu.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenu.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenu.put("firstLetter", new TableInfo.Column("firstLetter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenu.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenu.put("dishMinNum", new TableInfo.Column("dishMinNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenu.put("dishMaxNum", new TableInfo.Column("dishMaxNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenu.put("quickCode", new TableInfo.Column("quickCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenu.put("quantity", new TableInfo.Column("quantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenu.put("customMenu", new TableInfo.Column("customMenu", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenu.put("packMenu", new TableInfo.Column("packMenu", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenu.put("unitData", new TableInfo.Column("unitData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbMenu = new TableInfo("tb_menu", _columnsTbMenu, _foreignKeysTbMenu, _indicesTbMenu);
        final TableInfo _existingTbMenu = TableInfo.read(_db, "tb_menu");
        if (! _infoTbMenu.equals(_existingTbMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_menu(com.galbelia.pda.data.entity.Menu).\n"
                  + " Expected:\n" + _infoTbMenu + "\n"
                  + " Found:\n" + _existingTbMenu);
        }
        final HashMap<String, TableInfo.Column> _columnsTbDishMenu = new HashMap<String, TableInfo.Column>(13);
        // The key is id at position 1, matching the tb_dish_menu CREATE statement rather than the
        // autoId pattern of the other tables.
        _columnsTbDishMenu.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDishMenu.put("serialId", new TableInfo.Column("serialId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDishMenu.put("menuId", new TableInfo.Column("menuId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDishMenu.put("menuName", new TableInfo.Column("menuName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDishMenu.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDishMenu.put("quantity", new TableInfo.Column("quantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDishMenu.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDishMenu.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDishMenu.put("mnty", new TableInfo.Column("mnty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDishMenu.put("menuNotes", new TableInfo.Column("menuNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDishMenu.put("cateNotes", new TableInfo.Column("cateNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDishMenu.put("customNote", new TableInfo.Column("customNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDishMenu.put("customMenu", new TableInfo.Column("customMenu", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDishMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbDishMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbDishMenu = new TableInfo("tb_dish_menu", _columnsTbDishMenu, _foreignKeysTbDishMenu, _indicesTbDishMenu);
        final TableInfo _existingTbDishMenu = TableInfo.read(_db, "tb_dish_menu");
        if (! _infoTbDishMenu.equals(_existingTbDishMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_dish_menu(com.galbelia.pda.data.entity.DishMenu).\n"
                  + " Expected:\n" + _infoTbDishMenu + "\n"
                  + " Found:\n" + _existingTbDishMenu);
        }
        final HashMap<String, TableInfo.Column> _columnsTbMenuNote = new HashMap<String, TableInfo.Column>(4);
        _columnsTbMenuNote.put("autoId", new TableInfo.Column("autoId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenuNote.put("noteId", new TableInfo.Column("noteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenuNote.put("menuId", new TableInfo.Column("menuId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMenuNote.put("annotateTypeId", new TableInfo.Column("annotateTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbMenuNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbMenuNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbMenuNote = new TableInfo("tb_menu_note", _columnsTbMenuNote, _foreignKeysTbMenuNote, _indicesTbMenuNote);
        final TableInfo _existingTbMenuNote = TableInfo.read(_db, "tb_menu_note");
        // tb_menu_note is checked last, so its mismatch is reported only when the other five
        // tables already match.
        if (! _infoTbMenuNote.equals(_existingTbMenuNote)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_menu_note(com.galbelia.pda.data.entity.MenuNote).\n"
                  + " Expected:\n" + _infoTbMenuNote + "\n"
                  + " Found:\n" + _existingTbMenuNote);
        }
        // Reached only when all six tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "38276f7fadc4ba8ee23a8d1595f8f52c", "cfb627ef9d7bf290ce6a05cc29d6321f");
    // configuration.name is passed through unchanged, so a null name gives an in-memory database,
    // as SupportSQLiteOpenHelper allows. The callback built above drives create, upgrade, open and
    // validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the caller building the database chooses the
    // concrete SQLite binding, not this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text-search shadow tables and no views to map
    // onto base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these six names are observed; a write to a table left out of this list would not notify
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_annotate_type","tb_annotate","tb_category","tb_menu","tb_dish_menu","tb_menu_note");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because deleting every row and vacuuming can block for a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own transaction methods so the invalidation tracker sees the change;
      // the six deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_annotate_type`");
      _db.execSQL("DELETE FROM `tb_annotate`");
      _db.execSQL("DELETE FROM `tb_category`");
      _db.execSQL("DELETE FROM `tb_menu`");
      _db.execSQL("DELETE FROM `tb_dish_menu`");
      _db.execSQL("DELETE FROM `tb_menu_note`");
      super.setTransactionSuccessful();
    } finally {
      // Cleanup runs even if a delete throws. The transaction ends and is rolled back unless it
      // was marked successful, a full WAL checkpoint copies logged pages into the main file, and
      // VACUUM then shrinks it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the fast path returns the cached DAO without taking a lock. Otherwise
  // the null check is repeated under this object's monitor, so concurrent first callers all
  // receive the single AnnotateTypeDao_Impl built there.
  @Override
  public AnnotateTypeDao annotateTypeDao() {
    if (_annotateTypeDao != null) {
      return _annotateTypeDao;
    } else {
      synchronized(this) {
        if(_annotateTypeDao == null) {
          _annotateTypeDao = new AnnotateTypeDao_Impl(this);
        }
        return _annotateTypeDao;
      }
    }
  }

  // Follows the same lazy, lock-guarded single-instance pattern; the AnnotateDao_Impl is bound to
  // this database and shares its transactions.
  @Override
  public AnnotateDao annotateDao() {
    if (_annotateDao != null) {
      return _annotateDao;
    } else {
      synchronized(this) {
        if(_annotateDao == null) {
          _annotateDao = new AnnotateDao_Impl(this);
        }
        return _annotateDao;
      }
    }
  }

  // The lock is this database object itself, so the first build of any DAO briefly serializes with
  // the first build of every other DAO.
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  // Builds MenuDao_Impl at most once; later calls return the volatile field without locking.
  @Override
  public MenuDao menuDao() {
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDao_Impl(this);
        }
        return _menuDao;
      }
    }
  }

  // The second null check inside the lock matters: without it, two threads that both saw null
  // would each build a MenuNoteDao_Impl.
  @Override
  public MenuNoteDao menuNoteDao() {
    if (_menuNoteDao != null) {
      return _menuNoteDao;
    } else {
      synchronized(this) {
        if(_menuNoteDao == null) {
          _menuNoteDao = new MenuNoteDao_Impl(this);
        }
        return _menuNoteDao;
      }
    }
  }

  // The last lazily built DAO, handled like the others; DishMenuDao_Impl receives this instance so
  // its writes reach tb_dish_menu through the shared open helper.
  @Override
  public DishMenuDao dishMenuDao() {
    if (_dishMenuDao != null) {
      return _dishMenuDao;
    } else {
      synchronized(this) {
        if(_dishMenuDao == null) {
          _dishMenuDao = new DishMenuDao_Impl(this);
        }
        return _dishMenuDao;
      }
    }
  }
}
