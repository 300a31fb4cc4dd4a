/*
 * Implements AppDatabase on Room. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * drops and validates the three tables ones, products and per_usage and forwards create, open and
 * destructive-migration events to any registered callbacks. createInvalidationTracker watches the
 * same three tables, clearAllTables empties them in one transaction, and each DAO is built lazily
 * once per database instance. Table definitions appear in several places (create, drop, validate,
 * clear, tracker), so a schema change must be made in all of them together.
 */
package com.elrero.oneui.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.OneDao;
import dao.OneDaoImpl;
import app.store.dao.ProductDao;
import app.store.dao.ProductDaoImpl;
import app.store.dao.UsageDao;
import app.store.dao.UsageDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unsynchronized read in usageDao() sees a fully built instance.
  private volatile UsageDao usageDao;

  // Volatile for the same reason as usageDao.
  private volatile ProductDao productDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version the helper compares with the version stored in the database
    // file.
    RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ones is keyed by number; onlineTime is its only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ones` (`number` TEXT NOT NULL, `name` TEXT NOT NULL, `token` TEXT NOT NULL, `onlineTime` INTEGER, `deviceID` TEXT NOT NULL, PRIMARY KEY(`number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `type` TEXT NOT NULL, `json` TEXT, `purchaseTime` INTEGER, `purchaseState` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite assign each new per_usage row an id larger than any used
        // before, rather than reusing ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `per_usage` (`index` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `name` TEXT NOT NULL, `pkName` TEXT NOT NULL, `start` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE with a fixed id keeps exactly one row, so reopening overwrites the stored
        // hash instead of adding rows; this string must equal the first hash passed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bcd781fc8314ddb488bec665543bdfb5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped before callbacks hear onDestructiveMigration, so callbacks see the
        // emptied schema.
        _db.execSQL("DROP TABLE IF EXISTS `ones`");
        _db.execSQL("DROP TABLE IF EXISTS `products`");
        _db.execSQL("DROP TABLE IF EXISTS `per_usage`");
        // mCallbacks may be null when no callbacks were registered, so each loop checks it first.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker initialized before user callbacks
        // run, so a callback that queries through this database finds both ready.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // FTS sync triggers are removed before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, not-null flag and primary-key position, where 0 means
        // the column is not part of the key and 1 means it is the first key column.
        final HashMap<String, TableInfo.Column> _columnsOnes = new HashMap<String, TableInfo.Column>(5);
        _columnsOnes.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, 1));
        _columnsOnes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsOnes.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
        _columnsOnes.put("onlineTime", new TableInfo.Column("onlineTime", "INTEGER", false, 0, null, 1));
        _columnsOnes.put("deviceID", new TableInfo.Column("deviceID", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnes = new TableInfo("ones", _columnsOnes, _foreignKeysOnes, _indicesOnes);
        final TableInfo _existingOnes = TableInfo.read(_db, "ones");
        // TableInfo equality covers columns, foreign keys and indices, so any difference fails
        // validation; checks stop at the first mismatching table and report expected and found
        // schemas.
        if (!_infoOnes.equals(_existingOnes)) {
          return new RoomOpenHelper.ValidationResult(false, "ones(com.elrero.oneui.data.entity.OneEntity).\n"
                  + " Expected:\n" + _infoOnes + "\n"
                  + " Found:\n" + _existingOnes);
        }
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(7);
        _columnsProducts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsProducts.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsProducts.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, 1));
        _columnsProducts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsProducts.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        _columnsProducts.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("purchaseState", new TableInfo.Column("purchaseState", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(_db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(com.elrero.oneui.data.entity.ProductEntity).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        final HashMap<String, TableInfo.Column> _columnsPerUsage = new HashMap<String, TableInfo.Column>(6);
        _columnsPerUsage.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        _columnsPerUsage.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
        _columnsPerUsage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPerUsage.put("pkName", new TableInfo.Column("pkName", "TEXT", true, 0, null, 1));
        _columnsPerUsage.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        // id holds primary-key position 1 although it is declared last in the CREATE statement.
        _columnsPerUsage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPerUsage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPerUsage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPerUsage = new TableInfo("per_usage", _columnsPerUsage, _foreignKeysPerUsage, _indicesPerUsage);
        final TableInfo _existingPerUsage = TableInfo.read(_db, "per_usage");
        if (!_infoPerUsage.equals(_existingPerUsage)) {
          return new RoomOpenHelper.ValidationResult(false, "per_usage(com.elrero.oneui.data.entity.PerUsageEntity).\n"
                  + " Expected:\n" + _infoPerUsage + "\n"
                  + " Found:\n" + _existingPerUsage);
        }
        // Reached only when all three tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bcd781fc8314ddb488bec665543bdfb5", "4671a4ed29422348c71eeebfce7e46a1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which concrete SQLite helper is returned.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ones","products","per_usage");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so a failure partway leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ones`");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `per_usage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends: a full WAL checkpoint is taken, then VACUUM
      // only when no outer transaction is still open, since SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UsageDao usageDao() {
    // Fast path without locking once the DAO exists.
    if (usageDao != null) {
      return usageDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so two threads racing past the first check build only one
        // UsageDaoImpl.
        if(usageDao == null) {
          usageDao = new UsageDaoImpl(this);
        }
        return usageDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    // Same double-checked pattern as usageDao().
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDaoImpl(this);
        }
        return productDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the type converter classes its generated implementation requires,
    // which Room checks against the converters supplied when the database is built.
    _typeConvertersMap.put(OneDao.class, OneDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UsageDao.class, UsageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
