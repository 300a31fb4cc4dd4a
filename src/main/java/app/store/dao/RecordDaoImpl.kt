package app.store.dao

import app.model.PerUsageModel
import app.store.entity.UsageEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * RecordDao over the Room UsageDao: per_usage rows read and written as PerUsageModel.
 */
class RecordDaoImpl(private val usageDao: UsageDao) : RecordDao {

    override fun loadRecords(pkName: String, mode: Int): Flow<List<PerUsageModel>> =
        usageDao.loadUsages(pkName, 0, mode).map { list ->
            list.map { PerUsageModel(it.index, it.mode, it.name, it.pkName, it.start) }
        }

    override suspend fun insertRecord(model: PerUsageModel) =
        usageDao.insertUsage(UsageEntity(model.index, model.mode, model.name, model.pkName, model.start))
}
