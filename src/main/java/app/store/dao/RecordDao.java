package app.store.dao;

import a9.s_2;

import app.model.PerUsageModel;

import java.util.List;

/**
 * Declares a Flow of PerUsageModel lists keyed by package name and mode, plus an insert.
 */
public interface RecordDao {

    kotlinx.coroutines.flow.Flow<List<PerUsageModel>> loadRecords(String pkName, int mode);

    Object insertRecord(PerUsageModel model, d9.d_2<? super s_2> continuation);
}
