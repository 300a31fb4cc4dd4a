/*
 * Builds, on the injected dispatcher, the list of launchable installed apps with their grant state
 * for one permission group. The fragment writes a (mode, index) pair into modeState. Each new pair
 * restarts the scan through flatMapLatest, which cancels any scan still running, and each pair
 * produces one emitted list. The initial index of -1 yields an empty list until a real index is
 * set.
 */
package com.elrero.oneui.presentation.feature.dashboard

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import util.IntentLauncher
import logging.Logger
import app.model.PermissionModel
import app.permission.PermissionHelper
import usecase.PerUsageUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PermissionDetailViewModel @Inject constructor(
    private val io: CoroutineDispatcher,
    perUsageUseCase: PerUsageUseCase,
    @ApplicationContext context: Context
) : ViewModel() {

    // first = mode, second = permission index
    private val modeState: MutableStateFlow<Pair<Int, Int>> = MutableStateFlow(Pair(0, -1))
    private val appPermissions: Flow<List<PermissionModel>> = modeState.flatMapLatest {
        flow {
            val index = getModeState().value.second
            val mode = getModeState().value.first
            Logger.log("mode = $mode")
            // With the initial (0, -1), this emits an empty list without querying the package
            // manager.
            if (index < 0) {
                emit(emptyList())
            } else {
                val packageManager = context.packageManager
                // The granted-groups lookup below runs for every installed package before any
                // filtering, so the scan grows with the number of installed apps.
                val models = context.packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)
                    .map { packageInfo ->
                        val granted = PermissionHelper
                            .instance
                            .getGrantedGroups(
                                context.packageManager, packageInfo.packageName
                            )[index]
                        // in mode 0 system apps are left out
                        if (packageInfo.packageName != context.packageName
                            && packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null
                            && (mode != 0 || !IntentLauncher.isSystemApp(context, packageInfo.applicationInfo))
                            && granted != null) {
                            // An app is kept only if it is not this app, has a launch intent, and
                            // has a non-null entry at the index. For example, mode 1 also keeps
                            // system apps that have a launch intent.
                            PermissionModel(
                                index,
                                mode,
                                packageInfo.packageName,
                                packageInfo.applicationInfo.loadLabel(packageManager).toString(),
                                granted
                            )
                        } else {
                            // Rejected packages map to null, and filterNotNull removes them before
                            // the list is emitted.
                            null
                        }
                    }.filterNotNull()
                    .also { emit(it) }
            }
        }
    }.flowOn(io)

    /**
     * The flow is cold: each collector starts its own scan from the current state value.
     */
    fun getAppPermissions(): Flow<List<PermissionModel>> {
        return appPermissions
    }

    /**
     * The mutable flow is exposed so that callers set the mode and index directly through value.
     */
    fun getModeState(): MutableStateFlow<Pair<Int, Int>> {
        return modeState
    }
}
