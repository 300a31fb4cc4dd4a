package app.usecase

import app.model.PerUsageModel
import app.permission.AppSettings
import app.store.dao.UsageDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PerUsageUseCase @Inject constructor(
    private val usageDao: UsageDao
) {
    /**
     * The package's records of the given mode since the clean time, newest first (the query itself
     * does not order them).
     */
    fun getUsage(pkName: String, mode: Int): Flow<List<PerUsageModel>> {
        return usageDao.loadUsages(pkName, AppSettings.INSTANCE.cleanTime, mode).map { list ->
            list.map { PerUsageModel(it.index, it.mode, it.name, it.pkName, it.start) }
                .sortedByDescending { it.start }
        }
    }
}
