package com.elrero.oneui.presentation.feature.welcome

import androidx.fragment.app.viewModels
import app.databinding.FragmentWelcomeBinding
import com.elrero.permission.R
import listener.WelcomeListener
import kotlinx.coroutines.flow.collectLatest

class WelcomeFragment : BaseFragment(FragmentWelcomeBinding::inflate) {

    lateinit var listener: WelcomeListener

    private val viewModel by viewModels<WelcomeViewModel>()

    override fun onDataReady() {
        ba.a_2.a.g("onDataReady")
        launchWhenReady {
            // collectLatest cancels the handler for an older id when a new one arrives.
            viewModel
                .nextScreenId
                .collectLatest {
                    // listener is lateinit and must be set before data is ready, or this throws
                    // UninitializedPropertyAccessException.
                    listener.onWelcomeFinished()
                    ba.a_2.a.g("action_to_home ${it == R.id.action_to_home}")
                    navigate(
                        it,
                        null,
                        if (it == R.id.action_to_home) {
                            R.id.dashboardFragment
                        } else {
                            null
                        }
                    )
                }
        }
    }

    override fun onDataReleased() {
        ba.a_2.a.g("onDataReady")
    }

    companion object
}
