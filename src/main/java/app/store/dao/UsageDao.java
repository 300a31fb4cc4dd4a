package app.store.dao;

import a9.s_2;

import app.store.entity.UsageEntity;

import java.util.List;

public interface UsageDao {

    /**
     * Only rows matching pkName and mode, with start at or after start.
     */
    kotlinx.coroutines.flow.Flow<List<UsageEntity>> loadUsages(String pkName, long start, int mode);

    Object insertUsage(UsageEntity usage, d9.d_2<? super s_2> continuation);

}
