/*
 * Declares record access: a Flow of PerUsageModel lists filtered by pkName and mode, plus a
 * suspend-style insert.
 */
package app.store.dao;

import kotlin.Unit;

import app.model.PerUsageModel;

import java.util.List;

public interface RecordDao {

    kotlinx.coroutines.flow.Flow<List<PerUsageModel>> loadRecords(String pkName, int mode);

    Object insertRecord(PerUsageModel model, kotlin.coroutines.Continuation<? super Unit> continuation);
}
