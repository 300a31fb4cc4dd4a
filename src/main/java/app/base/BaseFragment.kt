/*
 * Gives fragments a view binding that is created in onCreateView and dropped in onDestroyView, and
 * runs a fixed sequence of overridable no-op hooks in onViewCreated. It also provides navigation
 * and toolbar helpers built on findNavController and NavigationUI. The binding is valid only
 * between onCreateView and onDestroyView. onViewReady and blocks passed to runRepeatOnLifecycle
 * restart each time the view lifecycle reaches RESUMED and are cancelled when it drops below it.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import app.databinding.AppBarMoreBinding
import com.elrero.common.widget.view.bounce.BounceNestedScrollView
import com.elrero.permission.R
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch

open class BaseFragment<VB : ViewBinding>(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : Fragment() {

    /**
     * Kept nullable so the fragment does not hold the view hierarchy once the view is destroyed.
     */
    private var binding: VB? = null

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, for example from a
     * coroutine that outlives the view.
     */
    fun getBinding(): VB = binding!!

    val navController: NavController
        get() = findNavController()

    @JvmOverloads
    fun navigate(resId: Int, bundle: Bundle? = null, startDestination: Int? = null) {
        // The new start destination is written into the current graph and stays there after this
        // call.
        if (startDestination != null) {
            navController.graph.startDestination = startDestination
        }
        navController.navigate(resId, bundle)
    }

    open fun initViews() {
    }

    open fun initData() {}

    open fun setupListeners() {}

    open fun onViewReady() {}

    /**
     * The coroutine belongs to the fragment's scope but repeats on the view lifecycle, and reading
     * viewLifecycleOwner throws IllegalStateException when there is no view, so call this from
     * onViewCreated onward.
     */
    fun runRepeatOnLifecycle(action: suspend () -> Unit) {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                action()
            }
        }
    }

    // The screens' other names for the steps of onViewCreated and onDestroyView.
    open fun setupViews() {}

    open fun setupToolbar() {}

    open fun bindViews() {}

    open fun setupClickListeners() {}

    open fun observeViewModel() {}

    open fun observeState() {}

    open fun loadData() {}

    open fun onDataReady() {}

    open fun onDataReleased() {}

    /**
     * These four helpers behave exactly like runRepeatOnLifecycle.
     */
    fun collectsOnLifecycle(action: suspend () -> Unit) = runRepeatOnLifecycle(action)

    fun launchOnLifecycle(action: suspend () -> Unit) = runRepeatOnLifecycle(action)

    fun launchWhenReady(action: suspend () -> Unit) = runRepeatOnLifecycle(action)

    fun observeWhenStarted(action: suspend () -> Unit) = runRepeatOnLifecycle(action)

    fun setToolbar(toolbar: MaterialToolbar) = setupToolbar(toolbar)

    fun setSupportActionBar(toolbar: Toolbar) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
    }

    // Detail screens get a back arrow and the destination label (arg_frag_label) in the toolbar.
    fun setupToolbar(toolbar: MaterialToolbar) {
        setSupportActionBar(toolbar)
        NavigationUI.setupWithNavController(toolbar, navController)
    }

    // The top-level screens' "more" button opens About and Donate.
    fun setupAppBar(scrollView: BounceNestedScrollView, title: AppCompatTextView, appBar: AppBarMoreBinding) {
        setSupportActionBar(appBar.toolbar)
        // The large title shows the screen's label from the graph.
        title.text = navController.currentDestination?.label
        appBar.menuMore.setOnClickListener { view ->
            val popup = PopupMenu(requireContext(), view)
            // The item ids are navigation destination ids, so the click listener can pass them
            // directly to navigate.
            popup.menu.add(0, R.id.aboutFragment, 0, getString(R.string.about))
            popup.menu.add(0, R.id.donateFragment, 1, getString(R.string.donate))
            popup.setOnMenuItemClickListener { item ->
                navigate(item.itemId)
                // Returning true marks the click as handled.
                true
            }
            popup.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hooks run once per view creation in this order, and each one is a no-op unless
        // overridden.
        setupViews()
        setupToolbar()
        bindViews()
        setupClickListeners()
        initViews()
        initData()
        setupListeners()
        observeViewModel()
        observeState()
        loadData()
        onDataReady()

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // This runs again on every return to RESUMED, not just once.
                onViewReady()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here because the fragment manager attaches the returned root
        // itself.
        binding = bindingFactory(inflater, container, false) as VB
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The binding is already null at this point, so onDataReleased must not read binding.
        onDataReleased()
    }

    companion object {
        // Kotlin screens read the binding as a property.
        val <VB : ViewBinding> BaseFragment<VB>.binding: VB
            get() = getBinding()
    }
}
