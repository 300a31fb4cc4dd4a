package app.store.dao;

import a1.k_2;
import a1.l_2;

import a9.s_2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.store.entity.ProductEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the products table. Inserts replace rows that clash on a key, reads map all seven
 * columns, and updatePurchase changes only the purchase columns.
 */
public final class ProductDaoImpl implements ProductDao {

    private final RoomDatabase database;

    private final a1.g_2<ProductEntity> productInsertAdapter;

    private final l_2 updatePurchaseStatement;

    public ProductDaoImpl(RoomDatabase database) {
        this.database = database;
        this.productInsertAdapter = new a1.g_2<ProductEntity>(database) {
            @Override
            public String d() {
                // With INSERT OR REPLACE, a clashing row is rewritten whole. purchaseTime and
                // purchaseState therefore come from the new entity, not from the stored row.
                return "INSERT OR REPLACE INTO `products` (`id`,`description`,`price`,`type`,`json`,`purchaseTime`,`purchaseState`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void g(d1.f_2 statement, ProductEntity entity) {
                // Positions 1 to 7 follow the column order in the SQL above.
                if (entity.getId() == null) {
                    statement.u(1);
                } else {
                    statement.q(1, entity.getId());
                }
                if (entity.getDescription() == null) {
                    statement.u(2);
                } else {
                    statement.q(2, entity.getDescription());
                }
                if (entity.getPrice() == null) {
                    statement.u(3);
                } else {
                    statement.q(3, entity.getPrice());
                }
                if (entity.getType() == null) {
                    statement.u(4);
                } else {
                    statement.q(4, entity.getType());
                }
                if (entity.getJson() == null) {
                    statement.u(5);
                } else {
                    statement.q(5, entity.getJson());
                }
                // purchaseTime is a boxed Long and may be null. purchaseState is a primitive int
                // and is always written.
                if (entity.getPurchaseTime() == null) {
                    statement.u(6);
                } else {
                    statement.J(6, entity.getPurchaseTime());
                }
                statement.J(7, entity.getPurchaseState());
            }
        };
        this.updatePurchaseStatement = new l_2(database) {
            @Override
            public String d() {
                // Only the two purchase columns change. An id that matches no row updates nothing
                // and raises no error.
                final String query = "UPDATE products SET purchaseTime=?,purchaseState=?  WHERE id = ?";
                return query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public Object insertProducts(final List<ProductEntity> products,
            final d9.d_2<? super s_2> $completion) {
        return a1.f_2.b(database, true, new Callable<s_2>() {
            @Override
            public s_2 call() {
                database.e();
                try {
                    // The whole list is written in one transaction. If any row throws, B() is
                    // skipped for the entire batch.
                    productInsertAdapter.h(products);
                    database.B();
                    return s_2.a;
                } finally {
                    database.i();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<ProductEntity>> getAllProducts() {
        final String _sql = "SELECT * FROM products";
        // 0 because this query has no placeholders.
        final k_2 _statement = k_2.g(_sql, 0);
        return a1.f_2.a(database, false, new String[]{"products"}, new Callable<List<ProductEntity>>() {
            @Override
            public List<ProductEntity> call() {
                final Cursor _cursor = c1.c_2.b(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = c1.b_2.e(_cursor, "id");
                    int _cursorIndexOfDescription = c1.b_2.e(_cursor, "description");
                    int _cursorIndexOfPrice = c1.b_2.e(_cursor, "price");
                    int _cursorIndexOfType = c1.b_2.e(_cursor, "type");
                    int _cursorIndexOfJson = c1.b_2.e(_cursor, "json");
                    int _cursorIndexOfPurchaseTime = c1.b_2.e(_cursor, "purchaseTime");
                    int _cursorIndexOfPurchaseState = c1.b_2.e(_cursor, "purchaseState");
                    // An empty table gives an empty list, never null.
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
                        // Declared as Long, not long, so a NULL purchaseTime stays null. Without
                        // the isNull check it would be read through getLong instead.
                        final Long _tmpPurchaseTime;
                        if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
                            _tmpPurchaseTime = null;
                        } else {
                            _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                        }
                        final int _tmpPurchaseState;
                        // purchaseState is read as a plain int, so a NULL in this column cannot
                        // come back as null.
                        _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
                        _result.add(new ProductEntity(_tmpId,_tmpDescription,_tmpPrice,_tmpType,_tmpJson,_tmpPurchaseTime,_tmpPurchaseState));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.r();
            }
        });
    }

    @Override
    public Object updatePurchase(final String id, final long purchaseTime,
            final int purchaseState, final d9.d_2<? super s_2> $completion) {
        return a1.f_2.b(database, true, new Callable<s_2>() {
            @Override
            public s_2 call() {
                // Arguments are bound before the transaction opens. The positions follow SET and
                // then WHERE: 1 is purchaseTime, 2 is purchaseState, 3 is id.
                final d1.f_2 _stmt = updatePurchaseStatement.a();
                int _argIndex = 1;
                _stmt.J(_argIndex, purchaseTime);
                _argIndex = 2;
                _stmt.J(_argIndex, purchaseState);
                _argIndex = 3;
                if (id == null) {
                    _stmt.u(_argIndex);
                } else {
                    _stmt.q(_argIndex, id);
                }
                database.e();
                try {
                    _stmt.s();
                    database.B();
                    return s_2.a;
                } finally {
                    database.i();
                    // Runs last, after i(), even when s() throws. The shared statement is handed
                    // back on every path.
                    updatePurchaseStatement.f(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public ProductEntity getProductById(final String productId) {
        final String _sql = "SELECT * FROM products WHERE id = ?";
        final k_2 _statement = k_2.g(_sql, 1);
        int _argIndex = 1;
        if (productId == null) {
            _statement.u(_argIndex);
        } else {
            _statement.q(_argIndex, productId);
        }
        this.database.d();
        final Cursor _cursor = c1.c_2.b(database, _statement, false, null);
        try {
            int _cursorIndexOfId = c1.b_2.e(_cursor, "id");
            int _cursorIndexOfDescription = c1.b_2.e(_cursor, "description");
            int _cursorIndexOfPrice = c1.b_2.e(_cursor, "price");
            int _cursorIndexOfType = c1.b_2.e(_cursor, "type");
            int _cursorIndexOfJson = c1.b_2.e(_cursor, "json");
            int _cursorIndexOfPurchaseTime = c1.b_2.e(_cursor, "purchaseTime");
            int _cursorIndexOfPurchaseState = c1.b_2.e(_cursor, "purchaseState");
            final ProductEntity _result;
            // Only the first row is read. With no row the result is null, and any extra rows with
            // the same id are ignored.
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
            _cursor.close();
            // This statement serves a single call, so it is handled here in finally. The Flow
            // query's statement is handled in finalize instead.
            _statement.r();
        }
    }
}
