/*
 * Shows donation products in a list and lets the user buy one. Once data is ready, the fragment
 * collects the view model's product flow and submits each list to the adapter. It also switches
 * between the list and an empty-state view. Each row picks its icon by product id and its status
 * badge by purchase state. A tap starts a purchase through the injected billing source, or shows a
 * thank-you toast.
 */
package com.elrero.oneui.presentation.feature.donate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.adapter.BindingListAdapter
import com.elrero.common.databinding.RowDonateBinding
import app.databinding.FragmentDonateBinding
import com.elrero.oneui.presentation.feature.donate.billing.BillingDataSource
import com.elrero.permission.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.model.ProductModel
import util.IntentLauncher

@AndroidEntryPoint
class DonateFragment : HiltBindingFragment<FragmentDonateBinding>(
    FragmentDonateBinding::inflate
) {
    private val viewModel by viewModels<DonateViewModel>()
    @Inject lateinit var billingDataSource: BillingDataSource
    /**
     * Built on first use in setupViews. The row click handlers read billingDataSource only when a
     * row is tapped.
     */
    private val adapter by lazy {
        BindingListAdapter<ProductModel>(
            listOf(RowDonateBinding::inflate),
            // Single view type for every row
            { 0 },
            diff = { old, new -> (old.id == new.id) to (old == new) },
            bind = { vb, data, _ ->
                vb as RowDonateBinding
                vb.price.text = data.price
                vb.description.text = data.description
                vb.icon.setImageResource(
                    when (data.id) {
                        "2" -> R.drawable.ic_coffee
                        "3" -> R.drawable.ic_pizza
                        "4" -> R.drawable.ic_luxury_meal
                        "5" -> R.drawable.ic_big_support
                        else -> R.drawable.ic_donate
                    }
                )
                vb.status.apply {
                    // States 0 and 2 show the pending badge and 1 shows the done badge. Any other
                    // value, such as -1, hides the badge.
                    visibility = when (data.purchaseState) {
                        0, 2 -> {
                            setImageResource(R.drawable.ic_donate_pending)
                            View.VISIBLE
                        }
                        1 -> {
                            setImageResource(R.drawable.ic_donate_done)
                            View.VISIBLE
                        }
                        else -> View.GONE
                    }
                }
                vb.container.setOnClickListener {
                    // Only a row with purchaseState -1 starts a purchase. A pending or done row
                    // shows the toast instead.
                    if (data.purchaseState == -1) {
                        billingDataSource.purchase(requireActivity(), data.id)
                    } else {
                        IntentLauncher.showToast(
                            requireContext(),
                            R.string.thank_so_much_for_your_donation
                        )
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setupViews() {
        setToolbar(binding.appBar.toolbar)
        binding.donatesList.adapter = adapter
    }

    override fun onDataReady() {
        observeWhenStarted {
            viewModel.products.collectLatest { products ->
                adapter.submitList(products)
                // An empty list hides the list and shows donateStatus in its place.
                val isEmpty = products.isEmpty()
                binding.donateStatus.visibility = if (isEmpty) View.VISIBLE else View.GONE
                binding.donatesList.visibility = if (isEmpty) View.GONE else View.VISIBLE
            }
        }
    }

}
