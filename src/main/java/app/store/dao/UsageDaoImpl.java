/*
 * Stores and reads usage rows in the per_usage table through a RoomDatabase. insertUsage writes
 * one UsageEntity with an insert-or-replace adapter inside a transaction run by
 * CoroutinesRoom.execute, resuming the caller's Continuation with Unit. loadUsages returns a Flow
 * that reruns a single SELECT filtered by pkName, minimum start and mode each time per_usage
 * changes, mapping each row back into a UsageEntity. The adapter is built once in the constructor
 * and reused by every insert.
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

import app.store.entity.UsageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UsageDaoImpl implements UsageDao {

    /**
     * Database that the adapter, the flow query and the insert transaction all run against.
     */
    private final RoomDatabase database;

    /**
     * Writes one UsageEntity per call with INSERT OR REPLACE.
     */
    private final EntityInsertionAdapter<UsageEntity> usageInsertAdapter;

    public UsageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.usageInsertAdapter = new EntityInsertionAdapter<UsageEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL and leaves any other id as it is:
                // getId() = 0 inserts with a NULL id, while getId() = 7 writes id 7 and replaces a
                // row already holding that key. Placeholders 1 to 6 match the bind indexes below.
                return "INSERT OR REPLACE INTO `per_usage` (`index`,`mode`,`name`,`pkName`,`start`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UsageEntity entity) {
                // index, mode and start are primitives and are always bound; only name and pkName
                // can be NULL.
                statement.bindLong(1, entity.getIndex());
                statement.bindLong(2, entity.getMode());
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getPkName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPkName());
                }
                statement.bindLong(5, entity.getStart());
                // The raw id is bound here; the step from zero to NULL happens in the SQL, not in
                // Java.
                statement.bindLong(6, entity.getId());
            }
        };
        // The following adapter and statements are created but never kept or used.
        new EntityInsertionAdapter<UsageEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `per_usage` (`index`,`mode`,`name`,`pkName`,`start`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UsageEntity entity) {
                statement.bindLong(1, entity.getIndex());
                statement.bindLong(2, entity.getMode());
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getPkName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPkName());
                }
                statement.bindLong(5, entity.getStart());
                statement.bindLong(6, entity.getId());
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from per_usage";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from per_usage WHERE start <?";
            }
        };
    }

    /**
     * Empty list, as these int, long and String columns need no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * Emits the usages for one package whose start is at or after the given value and whose mode
     * matches. Example: start = 1000 keeps rows with start 1000 or 1500 and drops 999. A null
     * pkName binds NULL, and pkName = NULL matches nothing, so the Flow emits empty lists.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<List<UsageEntity>> loadUsages(final String pkName,
            final long start, final int mode) {
        final String _sql = "SELECT * FROM per_usage WHERE pkName=? AND start>=? AND mode =?";
        // Three bind slots, filled once here; every rerun of the Flow uses these same values, so
        // different filters need a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (pkName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkName);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, start);
        _argIndex = 3;
        _statement.bindLong(_argIndex, mode);
        // Any committed write to per_usage, such as insertUsage, triggers a rerun and a new
        // emission.
        return CoroutinesRoom.createFlow(database, false, new String[]{"per_usage"}, new Callable<List<UsageEntity>>() {
            @Override
            public List<UsageEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name, and a missing column throws.
                    int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfPkName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkName");
                    int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Presized to the row count; no matching rows gives an empty list.
                    List<UsageEntity> _result = new ArrayList<UsageEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        final int _tmpMode;
                        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPkName;
                        if (_cursor.isNull(_cursorIndexOfPkName)) {
                            _tmpPkName = null;
                        } else {
                            _tmpPkName = _cursor.getString(_cursorIndexOfPkName);
                        }
                        final long _tmpStart;
                        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                        final UsageEntity _item;
                        // The constructor takes no id, so the stored id is read separately and set
                        // afterwards with setId.
                        _item = new UsageEntity(_tmpIndex,_tmpMode,_tmpName,_tmpPkName,_tmpStart);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per emission; the statement lives on for reruns.
                    _cursor.close();
                }
            }

            // Released only when this callable is garbage-collected, since the Flow reuses
            // _statement for every rerun.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Inserts or replaces a single usage row and returns through the Continuation with Unit; an
     * entity whose id is 0 is written with a NULL id, as the insert SQL shows.
     */
    @Override
    public Object insertUsage(final UsageEntity entity, final kotlin.coroutines.Continuation<? super Unit> $completion) {
        // beginTransaction() comes before the insert. setTransactionSuccessful() is reached only
        // when the insert returns normally, and endTransaction() runs on every path, including
        // exceptions.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    usageInsertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
