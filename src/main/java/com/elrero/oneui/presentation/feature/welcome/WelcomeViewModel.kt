/*
 * Supplies the next screen id after welcome as a cold flow that emits action_to_home once per
 * collection, running upstream on ioDispatcher.
 */
package com.elrero.oneui.presentation.feature.welcome

import androidx.lifecycle.ViewModel
import com.elrero.permission.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WelcomeViewModel(
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    val nextScreenId: Flow<Int> = flow {
        emit(R.id.action_to_home)
    }.flowOn(ioDispatcher)
}
