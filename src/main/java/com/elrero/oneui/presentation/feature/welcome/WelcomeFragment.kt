/*
 * Shows the welcome screen and, once data is ready, navigates to whatever destination id
 * WelcomeViewModel emits. It wires Hilt in by hand. generatedComponent supplies the fragment
 * component, onAttach injects listener through it, and the default view-model factory is wrapped
 * by Hilt's factory so viewModels can build WelcomeViewModel. onDataReady collects nextScreenId
 * inside launchWhenReady and tells listener the welcome step finished before each navigate call.
 */
package com.elrero.oneui.presentation.feature.welcome

import android.content.Context
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.databinding.FragmentWelcomeBinding
import com.elrero.permission.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import di.WelcomeFragment_GeneratedInjector
import listener.WelcomeListener
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class WelcomeFragment : BaseFragment<FragmentWelcomeBinding>(FragmentWelcomeBinding::inflate), GeneratedComponentManager<Any> {

    lateinit var listener: WelcomeListener

    private val viewModel by viewModels<WelcomeViewModel>()

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    // The activity's component sets listener; view models come from Hilt's factory.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as WelcomeFragment_GeneratedInjector).injectWelcomeFragment(this)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onDataReady() {
        Timber.d("onDataReady")
        launchWhenReady {
            viewModel
                .nextScreenId
                .collectLatest {
                    listener.onWelcomeFinished()
                    Timber.d("action_to_home ${it == R.id.action_to_home}")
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
        Timber.d("onDataReady")
    }

    companion object
}
