package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import j1.ViewBindingContract
import kotlinx.coroutines.launch

open class BaseFragment<VB : ViewBindingContract>(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBindingContract
) : Fragment() {

    private var binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    fun getBinding(): VB = binding!!

    val navController: NavController
        get() = findNavController()

    fun navigate(i: Int, bundle: Bundle? = null, integer: Int? = null) {
        if (integer != null) {
            navController.D().Z(integer)
        }
        navController.navigate(i, bundle)
    }

    /**
     * The base version throws, so subclasses must override it without calling super.
     */
    open fun initViews() {
        throw NullPointerException()
    }

    open fun initData() {}

    open fun setupListeners() {}

    open fun onViewReady() {}

    fun runRepeatOnLifecycle(action: suspend () -> Unit) {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                action()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
        setupListeners()

        // The block restarts each time the view reaches RESUMED and is cancelled when it drops
        // below, so onViewReady can run many times per view.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                onViewReady()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = bindingFactory(inflater, container, false) as VB
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views are not held after destruction. getBinding fails until the next onCreateView.
        binding = null
    }
}
