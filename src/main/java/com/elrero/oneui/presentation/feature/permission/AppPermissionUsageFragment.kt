/*
 * Shows a timeline of permission use and app openings for one package, whose name comes from the
 * fragment arguments. Once the base class calls onDataReady, a lifecycle-bound coroutine collects
 * the view model's list flow and submits each list to the adapter. Each row shows either a
 * permission-group icon and name or the app's own icon with an open label, depending on the item's
 * mode. setupViews attaches the toolbar and connects the same adapter to the list view.
 */
package com.elrero.oneui.presentation.feature.permission

import app.adapter.BindingListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.databinding.FragmentAppPermissionUsageBinding
import app.databinding.RowPermissionHistoryBinding
import app.permission.PermissionCatalog
import com.elrero.permission.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import app.model.PerUsageModel
import util.IntentLauncher
import util.TimeFormatter

@AndroidEntryPoint
class AppPermissionUsageFragment : AppPermissionUsageFragmentBase<FragmentAppPermissionUsageBinding>(ViewBindingInflater) {
    companion object {
        /**
         * Key under which the caller stores the package name that packageName reads.
         */
        const val ARG_FRAG_PKN: String = "arg_frag_pkn"
    }

    val viewModel by viewModels<AppPermissionUsageViewModel>()
    /**
     * The view-type lambda returns 0 for every item, so all rows use the single row inflater
     * listed here.
     */
    val itemAdapter = BindingListAdapter(
        listOf(RowBindingInflater), { 0 },
        ItemChangeComparator
    ) { vb, item, position ->
        vb as RowPermissionHistoryBinding
        vb.timeline.updateLine(position)
        vb.appTime.text = TimeFormatter.format(item.start)
        if (item.mode == 1) {
            // Mode 1 rows show the permission group's icon and name, so item.index must be a valid
            // index into PermissionCatalog.icons. Every other mode shows the app's icon with the
            // "open" label.
            vb.timeline.marker = ContextCompat.getDrawable(requireContext(), PermissionCatalog.instance.icons[item.index])
            vb.appName.text = item.name
        } else {
            vb.timeline.marker = IntentLauncher.getAppIcon(requireContext(), item.pkName)
            vb.appName.text = getString(R.string.open)
        }
    }

    override fun onDataReady() {
        // collectLatest cancels handling of an older list when a newer one is emitted, so the
        // latest list is the one submitted.
        launchOnLifecycle {
            viewModel.getUsageFlow(packageName)
                .collectLatest {
                    itemAdapter.submitList(it)
                }
        }
    }

    override fun setupViews() {
        val binding = binding as FragmentAppPermissionUsageBinding
        setupToolbar(binding.appBar.toolbar)
        binding.permissionUsageList.setAdapter(itemAdapter)
    }

    /**
     * Gives an empty string when the key is absent, and throws NullPointerException when the
     * fragment has no arguments at all.
     */
    val packageName: String get() = arguments?.getString(ARG_FRAG_PKN, "")!!

    object ViewBindingInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentAppPermissionUsageBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): FragmentAppPermissionUsageBinding {
            return FragmentAppPermissionUsageBinding.inflate(inflater, container, attachToParent)
        }
    }

    object RowBindingInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> RowPermissionHistoryBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): RowPermissionHistoryBinding {
            return RowPermissionHistoryBinding.inflate(inflater, container, attachToParent)
        }
    }

    object ItemChangeComparator :
        Function2<PerUsageModel, PerUsageModel, Pair<Boolean, Boolean>> {
        override fun invoke(oldItem: PerUsageModel, newItem: PerUsageModel): Pair<Boolean, Boolean> {
            // Both flags come from the same equality check on the whole model, so two items whose
            // fields differ in any way give false for both.
            return (oldItem == newItem) to (oldItem == newItem)
        }
    }
}
