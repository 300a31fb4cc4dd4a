package com.elrero.oneui.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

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
  // Volatile so that the unsynchronized read in oneDao() sees a fully built instance.
  private volatile UsageDao oneDao;

  private volatile ProductDao productDao;

  @Override
  protected d1.c_2 h(DatabaseConfiguration config) {
    // The 1 is the schema version; changing any table below needs a new version.
    RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(d1.b_2 _db) {
        // Creates each table only if it is missing, so rerunning this on an existing file is
        // harmless.
        _db.p("CREATE TABLE IF NOT EXISTS `ones` (`number` TEXT NOT NULL, `name` TEXT NOT NULL, `token` TEXT NOT NULL, `onlineTime` INTEGER, `deviceID` TEXT NOT NULL, PRIMARY KEY(`number`))");
        _db.p("CREATE TABLE IF NOT EXISTS `products` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `type` TEXT NOT NULL, `json` TEXT, `purchaseTime` INTEGER, `purchaseState` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.p("CREATE TABLE IF NOT EXISTS `per_usage` (`index` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `name` TEXT NOT NULL, `pkName` TEXT NOT NULL, `start` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first hash passed to the open helper below, or the
        // existing file is treated as a different schema.
        _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bcd781fc8314ddb488bec665543bdfb5')");
      }

      @Override
      public void b(d1.b_2 _db) {
        // Drops every entity table, then notifies each registered callback in list order.
        _db.p("DROP TABLE IF EXISTS `ones`");
        _db.p("DROP TABLE IF EXISTS `products`");
        _db.p("DROP TABLE IF EXISTS `per_usage`");
        // h may be null when no callbacks were registered, so each loop checks it first.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(d1.b_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(d1.b_2 _db) {
        // Stores the opened handle before anything else, so the callbacks that follow see it in
        // place.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.u(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(d1.b_2 _db) {
      }

      @Override
      public void f(d1.b_2 _db) {
        c1.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(d1.b_2 _db) {
        // Expected layout of ones. It must match the CREATE statement above: number is the key and
        // onlineTime is the only nullable column. The map capacity equals the column count.
        final HashMap<String, c1.g_2.a_2> _columnsOnes = new HashMap<String, c1.g_2.a_2>(5);
        _columnsOnes.put("number", new c1.g_2.a_2("number", "TEXT", true, 1, null, 1));
        _columnsOnes.put("name", new c1.g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsOnes.put("token", new c1.g_2.a_2("token", "TEXT", true, 0, null, 1));
        _columnsOnes.put("onlineTime", new c1.g_2.a_2("onlineTime", "INTEGER", false, 0, null, 1));
        _columnsOnes.put("deviceID", new c1.g_2.a_2("deviceID", "TEXT", true, 0, null, 1));
        final HashSet<c1.g_2.b_2> _foreignKeysOnes = new HashSet<c1.g_2.b_2>(0);
        final HashSet<c1.g_2.d_2> _indicesOnes = new HashSet<c1.g_2.d_2>(0);
        final c1.g_2 _infoOnes = new c1.g_2("ones", _columnsOnes, _foreignKeysOnes, _indicesOnes);
        final c1.g_2 _existingOnes = c1.g_2.a(_db, "ones");
        // Stops at the first table that differs and reports both the expected and the found
        // layouts, so later tables are not checked.
        if (!_infoOnes.equals(_existingOnes)) {
          return new RoomOpenHelper.ValidationResult(false, "ones(com.elrero.oneui.data.entity.OneEntity).\n"
                  + " Expected:\n" + _infoOnes + "\n"
                  + " Found:\n" + _existingOnes);
        }
        // products has the key id and two nullable columns, json and purchaseTime, as in its
        // CREATE statement.
        final HashMap<String, c1.g_2.a_2> _columnsProducts = new HashMap<String, c1.g_2.a_2>(7);
        _columnsProducts.put("id", new c1.g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsProducts.put("description", new c1.g_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsProducts.put("price", new c1.g_2.a_2("price", "TEXT", true, 0, null, 1));
        _columnsProducts.put("type", new c1.g_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsProducts.put("json", new c1.g_2.a_2("json", "TEXT", false, 0, null, 1));
        _columnsProducts.put("purchaseTime", new c1.g_2.a_2("purchaseTime", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("purchaseState", new c1.g_2.a_2("purchaseState", "INTEGER", true, 0, null, 1));
        final HashSet<c1.g_2.b_2> _foreignKeysProducts = new HashSet<c1.g_2.b_2>(0);
        final HashSet<c1.g_2.d_2> _indicesProducts = new HashSet<c1.g_2.d_2>(0);
        final c1.g_2 _infoProducts = new c1.g_2("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final c1.g_2 _existingProducts = c1.g_2.a(_db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(com.elrero.oneui.data.entity.ProductEntity).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // per_usage has the autoincrement key id; all of its columns are NOT NULL.
        final HashMap<String, c1.g_2.a_2> _columnsPerUsage = new HashMap<String, c1.g_2.a_2>(6);
        _columnsPerUsage.put("index", new c1.g_2.a_2("index", "INTEGER", true, 0, null, 1));
        _columnsPerUsage.put("mode", new c1.g_2.a_2("mode", "INTEGER", true, 0, null, 1));
        _columnsPerUsage.put("name", new c1.g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsPerUsage.put("pkName", new c1.g_2.a_2("pkName", "TEXT", true, 0, null, 1));
        _columnsPerUsage.put("start", new c1.g_2.a_2("start", "INTEGER", true, 0, null, 1));
        _columnsPerUsage.put("id", new c1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<c1.g_2.b_2> _foreignKeysPerUsage = new HashSet<c1.g_2.b_2>(0);
        final HashSet<c1.g_2.d_2> _indicesPerUsage = new HashSet<c1.g_2.d_2>(0);
        final c1.g_2 _infoPerUsage = new c1.g_2("per_usage", _columnsPerUsage, _foreignKeysPerUsage, _indicesPerUsage);
        final c1.g_2 _existingPerUsage = c1.g_2.a(_db, "per_usage");
        if (!_infoPerUsage.equals(_existingPerUsage)) {
          return new RoomOpenHelper.ValidationResult(false, "per_usage(com.elrero.oneui.data.entity.PerUsageEntity).\n"
                  + " Expected:\n" + _infoPerUsage + "\n"
                  + " Found:\n" + _existingPerUsage);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bcd781fc8314ddb488bec665543bdfb5", "4671a4ed29422348c71eeebfce7e46a1");
    final d1.c_2.b_2 _sqliteConfig = d1.c_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final d1.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker g() {
    // The maps are empty because the schema has no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Must name every table above, or writes to an unlisted table will not trigger observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ones","products","per_usage");
  }

  @Override
  public UsageDao oneDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads each building one.
    if (oneDao != null) {
      return oneDao;
    } else {
      synchronized(this) {
        if(oneDao == null) {
          oneDao = new UsageDaoImpl(this);
        }
        return oneDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    // Same double-checked pattern as oneDao().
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
  protected Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OneDao.class, OneDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UsageDao.class, UsageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
