package com.elrero.oneui.presentation.feature.dashboard

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import app.model.PerDashModel
import app.permission.PermissionCatalog
import app.permission.PermissionHelper
import app.usecase.BillingUseCase
import app.usecase.DashUseCase
import util.IntentLauncher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class DashboardViewModel(
    billingUserCase: BillingUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    dashUserCase: DashUseCase,
    context: Context
) : ViewModel() {

    // true si alguna compra tiene estado 1
    val anyRequired = billingUserCase.purchases()
        .map { purchase ->
            purchase.any { it.purchaseState == 1 }
        }.flowOn(ioDispatcher)

    /**
     * 0 leaves out system apps, other values keep them. StateFlow ignores setting the current
     * value again, so that starts no rescan.
     */
    val refreshTrigger = MutableStateFlow(0)

    /**
     * flatMapLatest drops an unfinished scan when refreshTrigger changes. Each value yields one
     * emission of the group list and the scanned app count.
     */
    val perDashFlow: Flow<Pair<List<PerDashModel>,Int>> = refreshTrigger
        .flatMapLatest { mode -> flow {
                // 1) Inicializo contadores Granted
            val totals = mutableMapOf<Int, Pair<Int,Int>>()
                val pm = context.packageManager
                // Keeps only other apps that have a launch intent.
                val targets = context.packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES).mapNotNull { info ->
                     //  Excluye tu propia app por packageName
                    if (info.packageName == context.packageName) return@mapNotNull null
                    // filtrar apps con icono de launcher válido
                    if (pm.getLaunchIntentForPackage(info.packageName) == null) return@mapNotNull null
                    //  Con mode == 0, filtra apps de sistema
                    if (mode == 0 && IntentLauncher.isSystemApp(context, info.applicationInfo)) return@mapNotNull null
                    // construimos tu par pkg→label
                    info.packageName to info.applicationInfo.loadLabel(pm).toString()
                }
            // 3) Para cada app, consulto sus grupos vía operación bloqueante
            //    y acumulo en totals
            targets.forEach { (pkg, _) ->
                PermissionHelper.INSTANCE.getGrantedGroups(context.packageManager, pkg)
                    .forEach { (groupIndex, granted) ->
                        val (grantedCount, total) = totals[groupIndex]  ?: (0 to 0)
                        // The pair is (granted, total); total counts every app reporting the
                        // group, granted only those with it granted. Example: three apps, two
                        // granted, gives (2, 3).
                        totals[groupIndex] = if (!granted) grantedCount to total + 1    // no otorgado
                        else (grantedCount + 1) to total + 1     // otorgado
                    }
            }
            // 4) Mapeo a tu modelo UI
             val perDash = totals.map { (groupIndex, pair) ->
                 val labelRes = PermissionCatalog.labels[groupIndex]
                 val label = context.getString(labelRes)
                 // totalApps receives the (granted, total) pair, not an app count.
                 PerDashModel(groupIndex, label, totalApps = pair)
             }
            // Emisión final: lista‑de‑grupos y la cuenta de apps

            emit(perDash to targets.size)
        }
    }.flowOn(ioDispatcher)

}

/** A PerDashModel by the names this file passes; totalApps is the (granted, total) pair. */
private fun PerDashModel(index: Int, name: String, totalApps: Pair<Int, Int>) =
    app.model.PerDashModel(index, name, totalApps)
