/*
 * Builds the list for the usage screen from two usage streams for one app, requested from the use
 * case with mode 0 and mode 1. The upstream work runs on the injected dispatcher.
 */
package com.elrero.oneui.presentation.feature.permission

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.model.PerUsageModel
import usecase.PerUsageUseCase
import javax.inject.Inject
import kotlin.comparisons.compareValues

class AppPermissionUsageViewModel @Inject constructor(
    private val io: CoroutineDispatcher,
    private val perUsageUseCase: PerUsageUseCase
) : ViewModel() {
    fun getUsageFlow(app: String): Flow<List<PerUsageModel>> {
        // Mode 0 entries are deduplicated by start time, then merged with mode 1 entries, newest first.
        return perUsageUseCase.getUsage(app, 0)
            .map { list -> list.distinctBy { it.start } }
            .flatMapMerge { openEntries ->
                perUsageUseCase.getUsage(app, 1)
                    .map { permissionEntries ->
                        (permissionEntries + openEntries).sortedWith(NewestFirstComparator())
                    }
            }
            .flowOn(io)
    }

    class NewestFirstComparator : Comparator<PerUsageModel> {
        /**
         * The arguments are swapped to sort in descending order: for starts 5 and 9,
         * compareValues(9, 5) is positive, so 9 comes first.
         */
        override fun compare(a: PerUsageModel, b: PerUsageModel) = compareValues(b.start, a.start)
    }
}
