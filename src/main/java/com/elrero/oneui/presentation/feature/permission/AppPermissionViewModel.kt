/*
 * Builds the list of launchable apps installed on the device, other than this one, and publishes
 * it through apps. The init block runs once per view model on ioDispatcher. It first posts a
 * Loading resource with an empty list, then asks the PackageManager for the installed packages and
 * maps each kept one to an AppUsageModel with time 0. Finally it sorts the models by label and
 * posts a Success resource.
 */
package com.elrero.oneui.presentation.feature.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.AppUsageModel
import resource.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class AppPermissionViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    context: Context,
) : ViewModel() {

    private val appsLiveData = MutableLiveData<Resource<List<AppUsageModel>>>()

    val apps: LiveData<Resource<List<AppUsageModel>>> get() = appsLiveData

    init {
        viewModelScope.launch(ioDispatcher) {
            appsLiveData.postValue(Resource.Loading(listOf()))

            val pm = context.packageManager
            val myPackage = context.packageName
            // mapNotNull drops an entry whenever the lambda returns null, so only the skipped
            // packages disappear and the remaining order is settled by the later sort.
            val apps = pm
                .getInstalledPackages(PackageManager.GET_ACTIVITIES)
                .mapNotNull { info ->
                    // Only other apps that can be launched
                    if (
                        info.packageName == myPackage ||
                        pm.getLaunchIntentForPackage(info.packageName) == null
                    ) {
                        return@mapNotNull null
                    }
                    AppUsageModel(
                        packageId = info.packageName,
                        name = info.applicationInfo.loadLabel(pm).toString(),
                        time = 0L,
                    )
                }
                .sortedBy { it.name }

            // postValue is needed because this coroutine runs on ioDispatcher rather than the main
            // thread.
            appsLiveData.postValue(Resource.Success(apps))
        }
    }
}

/** An AppUsageModel by the names this file passes; packageId is the package name. */
private fun AppUsageModel(packageId: String, name: String, time: Long) =
    app.model.AppUsageModel(packageId, name, time)
