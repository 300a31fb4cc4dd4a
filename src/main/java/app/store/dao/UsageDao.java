/*
 * Declares usage access: a Flow of UsageEntity lists filtered by pkName, start and mode, plus a
 * suspend-style insert.
 */
package app.store.dao;

import kotlin.Unit;

import app.store.entity.UsageEntity;

import java.util.List;

public interface UsageDao {

    kotlinx.coroutines.flow.Flow<List<UsageEntity>> loadUsages(String pkName, long start, int mode);

    Object insertUsage(UsageEntity usage, kotlin.coroutines.Continuation<? super Unit> continuation);

}
