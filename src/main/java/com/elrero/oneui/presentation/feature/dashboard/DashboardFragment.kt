/*
 * Shows a permission dashboard with a list of permission rows and a pie chart, both updated from
 * each emission of the view model's perDashFlow, whose first element is the row list. Two buttons
 * write 0 or 1 into the view model's refreshTrigger. Tapping a row opens the usage detail screen,
 * passing the row's label, its index and the trigger's current value as the mode. The loading view
 * stays up until the first emission arrives.
 */
package com.elrero.oneui.presentation.feature.dashboard

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.adapter.BindingListAdapter
import app.databinding.FragmentDashboardBinding
import app.databinding.RowPermissionBinding
import app.model.PerDashModel
import app.permission.AppSettings
import app.permission.PermissionCatalog
import app.permission.PieChartBinder
import com.elrero.permission.R
import kotlinx.coroutines.flow.collectLatest

class DashboardFragment :
    HiltDashboardFragment<FragmentDashboardBinding>(FragmentDashboardBinding::inflate) {
    val viewModel by viewModels<DashboardViewModel>()
    /**
     * Built lazily on first access, so the row binder can read adapter.items when it decides
     * whether to show a divider.
     */
    val adapter: BindingListAdapter<PerDashModel> by lazy {
        BindingListAdapter<PerDashModel>(
            listOf(RowPermissionBinding::inflate),
            { 0 },
            { old, new ->
                val same = old == new
                // Both parts of the pair come from the same full equality check.
                Pair(same, same)
            },
            { binding, item, position ->
                binding as RowPermissionBinding
                // item.index must be a valid position in both PermissionCatalog.labels and
                // PermissionCatalog.icons, so the two lists must stay aligned.
                val label = getString(PermissionCatalog.labels[item.index])
                binding.title.text = label
                binding.summary.text = getString(
                    R.string._of_apps_allowed, item.usageTimes.first,
                    item.usageTimes.second
                )
                binding.icon.setImageResource(PermissionCatalog.icons[item.index])
                // The last row has no divider below it
                binding.divider.isVisible = position != adapter.items.lastIndex
                binding.container.setOnClickListener {
                    navigate(
                        R.id.permissionUsageDetailFragment,
                        Bundle().apply {
                            putString("arg_frag_label", label)
                            putInt("arg_frag_permisison_index", item.index)
                            // The mode is read when the row is tapped, not when it is bound, so it
                            // reflects the last button pressed.
                            putInt("arg_frag_permisison_mode", viewModel.refreshTrigger.value)
                        }
                    )
                }
            }
        )
    }

    override fun initData() {
        runRepeatOnLifecycle {
            // collectLatest cancels an unfinished update when a newer pair arrives.
            viewModel.perDashFlow.collectLatest {
                adapter.submitItems(it.first)
                PieChartBinder.INSTANCE.bindPieChart(
                    requireContext(), it.first, it.second, binding.pieChart
                )
                binding.dashboardContentLayout.isVisible = true
                binding.loading.isVisible = false
            }
        }
        runRepeatOnLifecycle {
            viewModel.anyRequired.collectLatest {
            }
        }

    }

    override fun setupListeners() {
        binding.allowAccessButton.setOnClickListener {
            // The two buttons set only 0 or 1, and row taps pass this same value on as the mode.
            viewModel.refreshTrigger.value = 0
        }
        binding.usageButton.setOnClickListener {
            viewModel.refreshTrigger.value = 1
        }
    }

    override fun initViews() {
        setupAppBar(
            binding.nsv,
            binding.appTitleContainer.textView,
            binding.appBarContainer
        )
        AppSettings.INSTANCE.isAppEnable
        binding.dashboardList.adapter = adapter
        binding.pieChart.setNoDataText(getString(R.string.no_permission_usage_history))
    }
}
