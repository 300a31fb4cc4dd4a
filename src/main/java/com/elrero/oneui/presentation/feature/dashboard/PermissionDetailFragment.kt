/*
 * Shows the installed apps for one permission group, each with whether it is allowed or denied,
 * and opens a per-app screen when a row is tapped. initViews copies the mode and index from the
 * fragment arguments into the view model's state, which starts the package scan. initData collects
 * the resulting list into the adapter, so the list stays empty until initViews has set a
 * non-negative index.
 */
package com.elrero.oneui.presentation.feature.dashboard

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.adapter.BindingListAdapter
import util.IntentLauncher
import app.model.PermissionModel
import app.databinding.FragmentPermissionDetailBinding
import app.databinding.RowAppPermissionBinding
import com.elrero.permission.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class PermissionDetailFragment : HiltPermissionDetailFragment<FragmentPermissionDetailBinding>(FragmentPermissionDetailBinding::inflate) {

    val viewModel: PermissionDetailViewModel by viewModels()

    private val adapter by lazy {
        // Every row uses the single RowAppPermission layout, so the view-type selector always
        // returns 0.
        BindingListAdapter<PermissionModel>(listOf(RowAppPermissionBinding::inflate),
            { _ -> 0 },
            { oldItem, newItem ->
                // Rows match on package name; a changed label or grant state rebinds the row.
                Pair(oldItem.pkName == newItem.pkName, oldItem == newItem)
            },
            { vb, item, position ->
                vb as RowAppPermissionBinding
                vb.title.text = item.name
                vb.summary.text = item.pkName
                // The right-hand summary comes only from the grant flag, which the view model
                // takes from the granted-groups lookup.
                vb.summaryRight.text = if (item.grant) {
                    getString(R.string.allowed)
                } else {
                    getString(R.string.denied)
                }
                // The icon is looked up by package name each time a row is bound.
                vb.icon.setImageDrawable(IntentLauncher.getAppIcon(requireContext(), item.pkName))
                vb.container.setOnClickListener {
                    val bundle = Bundle().apply {
                        putString("arg_frag_label", item.name)
                        putString("arg_frag_pkn", item.pkName)
                    }
                    // The row's label and package name go to the destination under the two
                    // argument keys set just above.
                    navigate(R.id.appPermissionDetailFragment, bundle)
                }
            })
    }

    override fun initViews() {
        setupToolbar(binding.appBar.toolbar)
        binding.permissionUsageDetailsList.adapter = adapter
        // Setting the pair restarts the view model's flow; setting an equal pair again emits
        // nothing, because StateFlow drops equal values.
        viewModel.getModeState().value = Pair(getPermissionMode(), getPermissionIndex())
    }

    override fun initData() {
        collectsOnLifecycle {
            viewModel.getAppPermissions().collectLatest { adapter.submitList(it) }
        }
    }

    fun getPermissionIndex(): Int {
        // With no arguments, or with the key absent, this gives 0.
        return arguments?.getInt("arg_frag_permisison_index") ?: 0
    }

    fun getPermissionMode(): Int {
        return arguments?.getInt("arg_frag_permisison_mode") ?: 0
    }

    companion object

}
