/*
 * Thin wrapper that passes the package name and mode straight to the record DAO and returns its
 * flow unchanged.
 */
package usecase

import app.model.PerUsageModel
import app.store.dao.RecordDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PerUsageUseCase @Inject constructor(
    private val recordDao: RecordDao
) {
    /**
     * The package's records of the given mode.
     */
    fun getUsage(pkName: String, mode: Int): Flow<List<PerUsageModel>> {
        return recordDao.loadRecords(pkName, mode)
    }
}
