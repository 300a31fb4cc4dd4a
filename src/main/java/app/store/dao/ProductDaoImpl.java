/*
 * Stores and reads product rows in the products table through a RoomDatabase. Writes (batch insert
 * and purchase update) go through CoroutinesRoom.execute, each inside its own transaction, and
 * resume the caller's Continuation with Unit. Reads go two ways: getAllProducts returns a Flow
 * that reruns one SELECT whenever the products table changes, while getProductById queries once on
 * the calling thread. Both reads turn each cursor row into a ProductEntity with the same column
 * mapping, turning SQL NULL into null for every column except purchaseState. The insert adapter
 * and update statement are built once in the constructor and reused by every call.
 */
package app.store.dao;

import kotlin.Unit;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.store.entity.ProductEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProductDaoImpl implements ProductDao {

    /**
     * Database that every query and transaction here runs against; it is also handed to the
     * adapter and the shared statement so they compile on it.
     */
    private final RoomDatabase database;

    /**
     * Writes ProductEntity rows with INSERT OR REPLACE and is reused for every insertProducts
     * call.
     */
    private final EntityInsertionAdapter<ProductEntity> productInsertAdapter;

    /**
     * One reusable UPDATE statement; each use must acquire it, bind all three arguments, and
     * release it afterwards so later calls can get it back.
     */
    private final SharedSQLiteStatement updatePurchaseStatement;

    public ProductDaoImpl(RoomDatabase database) {
        this.database = database;
        this.productInsertAdapter = new EntityInsertionAdapter<ProductEntity>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a product whose row conflicts on a key, such as the same id,
                // overwrites the stored row instead of failing the batch. The placeholder order
                // fixes the bind indexes used below, from 1 for id through 7 for purchaseState.
                return "INSERT OR REPLACE INTO `products` (`id`,`description`,`price`,`type`,`json`,`purchaseTime`,`purchaseState`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProductEntity entity) {
                // Each nullable String field goes through bindNull when null rather than being
                // handed to bindString; the same pattern repeats for indexes 2 to 5.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDescription());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPrice());
                }
                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }
                if (entity.getJson() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getJson());
                }
                // purchaseTime is a boxed Long, so an unset time is stored as NULL; otherwise it
                // is unboxed into bindLong.
                if (entity.getPurchaseTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getPurchaseTime());
                }
                // purchaseState is a primitive int and is always bound, so it has no null case.
                statement.bindLong(7, entity.getPurchaseState());
            }
        };
        this.updatePurchaseStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Arguments bind in the order purchaseTime, purchaseState, id; only rows whose id
                // equals the third argument change.
                return "UPDATE products SET purchaseTime=?,purchaseState=?  WHERE id = ?";
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a String, Long or int and needs no type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * Inserts or replaces the whole list as one batch; an empty list opens and commits a
     * transaction that writes nothing. The result comes back through the Continuation as Unit.
     */
    @Override
    public Object insertProducts(final List<ProductEntity> products,
            final kotlin.coroutines.Continuation<? super Unit> $completion) {
        // The true flag marks the work as transactional, so CoroutinesRoom runs it on Room's
        // transaction executor rather than on the caller's thread.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The whole list is written in one transaction. If any row throws,
                    // setTransactionSuccessful() is skipped for the entire batch.
                    productInsertAdapter.insert(products);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns a cold Flow of every product row; nothing is queried until it is collected, each
     * emission is a fresh list, and an empty table gives an empty list.
     */
    @Override
    public Flow<List<ProductEntity>> getAllProducts() {
        final String _sql = "SELECT * FROM products";
        // No arguments, so the query is acquired with zero bind slots. The same statement serves
        // every emission and is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching the products table means every committed change there, such as insertProducts
        // or updatePurchase, makes the Flow run call() again and emit the new list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"products"}, new Callable<List<ProductEntity>>() {
            @Override
            public List<ProductEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query; a missing column
                    // throws instead of reading the wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
                    int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseState");
                    // Sized to the row count so the list does not regrow while it fills.
                    List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpJson;
                        if (_cursor.isNull(_cursorIndexOfJson)) {
                            _tmpJson = null;
                        } else {
                            _tmpJson = _cursor.getString(_cursorIndexOfJson);
                        }
                        // purchaseTime is read into a boxed Long so a stored NULL comes back as
                        // null, matching how the insert adapter writes it.
                        final Long _tmpPurchaseTime;
                        if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
                            _tmpPurchaseTime = null;
                        } else {
                            _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                        }
                        final int _tmpPurchaseState;
                        _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
                        // One entity per row in cursor order; the query has no ORDER BY, so that
                        // order is whatever SQLite returns.
                        _result.add(new ProductEntity(_tmpId,_tmpDescription,_tmpPrice,_tmpType,_tmpJson,_tmpPurchaseTime,_tmpPurchaseState));
                    }
                    return _result;
                } finally {
                    // The cursor closes after each emission, but _statement stays alive for the
                    // next rerun.
                    _cursor.close();
                }
            }

            // Release waits until this callable is garbage-collected because the Flow may rerun
            // the query any number of times with the same statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Sets purchaseTime and purchaseState for the product with the given id. A null id binds NULL,
     * and id = NULL matches no row, so nothing changes; an unknown id also changes nothing and
     * raises no error.
     */
    @Override
    public Object updatePurchase(final String id, final long purchaseTime,
            final int purchaseState, final kotlin.coroutines.Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Takes the shared compiled UPDATE; all three indexes are bound on every call
                // before the transaction opens, so no value from an earlier call carries over.
                final SupportSQLiteStatement _stmt = updatePurchaseStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, purchaseTime);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, purchaseState);
                _argIndex = 3;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                // The update runs in its own transaction, which commits only if
                // executeUpdateDelete returns normally.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Runs last, after endTransaction(), even when executeUpdateDelete() throws.
                    // The shared statement is handed back on every path.
                    updatePurchaseStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Looks up one product by id synchronously on the caller's thread and returns null when no row
     * matches; a null productId binds NULL and so always yields null.
     */
    @Override
    public ProductEntity getProductById(final String productId) {
        final String _sql = "SELECT * FROM products WHERE id = ?";
        // One bind slot for the id placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (productId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productId);
        }
        // Guards against running this blocking query while a suspending transaction is active;
        // Room throws in that case.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
            int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseState");
            final ProductEntity _result;
            // Only the first row is read; if several rows shared the id, the rest would be
            // ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpPrice;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null;
                } else {
                    _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpJson;
                if (_cursor.isNull(_cursorIndexOfJson)) {
                    _tmpJson = null;
                } else {
                    _tmpJson = _cursor.getString(_cursorIndexOfJson);
                }
                final Long _tmpPurchaseTime;
                if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
                    _tmpPurchaseTime = null;
                } else {
                    _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                }
                final int _tmpPurchaseState;
                _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
                _result = new ProductEntity(_tmpId,_tmpDescription,_tmpPrice,_tmpType,_tmpJson,_tmpPurchaseTime,_tmpPurchaseState);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Unlike the Flow query, this statement is used once, so it is released right after
            // the cursor closes.
            _cursor.close();
            _statement.release();
        }
    }
}
