/*
 * Shows the apps from AppPermissionViewModel as a scrolling list and opens a detail screen when a
 * row is tapped. The view model and the list adapter are both created lazily, on first use.
 * initViews sets up the app bar and attaches the adapter, and observeViewModel registers
 * handleState on the view model's apps LiveData. Each Resource.Success replaces the adapter's list
 * and swaps the loading view for the list. The adapter combines one row inflater,
 * ItemViewTypeSelector, ItemDiffCallback and an ItemBinder that holds this fragment for its
 * context and for navigation.
 */
package com.elrero.oneui.presentation.feature.permission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.elrero.common.widget.view.bounce.BounceNestedScrollView;
import app.databinding.AppBarMoreBinding;
import app.databinding.FragmentAppPermissionBinding;
import app.databinding.RowAppPermissionBinding;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.model.AppUsageModel;
import app.adapter.BindingListAdapter;
import kotlin.collections.CollectionsKt;
import resource.Resource;

/**
 * 应用权限列表页 Fragment
 *
 * <p>通过 {@link AppPermissionViewModel} 获取应用列表并展示，点击条目进入该应用的权限详情页。</p>
 */
public final class AppPermissionFragment extends AppPermissionFragmentBase<FragmentAppPermissionBinding> {

    /**
     * Resolved by getViewModel on first access; the constructor only records how to create it.
     */
    private final Lazy viewModel;
    private final Lazy adapter;

    static {
        new Companion(null);
    }

    public AppPermissionFragment() {
        super(FragmentBindingInflater.INSTANCE);
        // The store owner is this fragment, supplied through OwnerFragmentProvider. Passing null
        // as the factory makes createViewModelLazy fall back on the fragment's default factory,
        // which the base class routes through Hilt.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AppPermissionViewModel.class), new ViewModelStoreProvider(new OwnerFragmentProvider(this)), null);

        /**
         * 延迟创建列表适配器
         */
        final class AdapterProvider extends Lambda<BindingListAdapter<AppUsageModel>> implements Function0<BindingListAdapter<AppUsageModel>> {
            AdapterProvider() {
                super(0);
            }

            @Override
            public final BindingListAdapter<AppUsageModel> invoke() {
                /**
                 * RecyclerViewAdapter 的 ViewBinding 填充器
                 */
                final class ItemBindingInflater extends FunctionReferenceImpl implements Function3 {
                    ItemBindingInflater() {
                        super(3, RowAppPermissionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elrero/oneui/databinding/RowAppPermissionBinding;", 0);
                    }

                    @Override
                    public Object invoke(Object layoutInflater, Object viewGroup, Object attachToParent) {
                        return inflate((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) attachToParent).booleanValue());
                    }

                    public final RowAppPermissionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
                        // A null inflater throws here with an exception naming p0, while the
                        // parent may be null.
                        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
                        return RowAppPermissionBinding.inflate(layoutInflater, viewGroup, attachToParent);
                    }
                }
                // The inflater list holds one entry and ItemViewTypeSelector gives every item view
                // type 0. ItemDiffCallback compares rows, and ItemBinder fills each row and
                // handles its click.
                return new BindingListAdapter<>(
                        (List) CollectionsKt.listOf(new ItemBindingInflater()),
                        ItemViewTypeSelector.INSTANCE,
                        ItemDiffCallback.INSTANCE,
                        new ItemBinder(AppPermissionFragment.this)
                );
            }
        }
        // LazyKt.lazy is synchronized by default. The adapter is built on the first getAdapter
        // call, from initViews or handleState, and the same instance is reused after that.
        adapter = LazyKt.lazy(new AdapterProvider());
    }

    private BindingListAdapter<AppUsageModel> getAdapter() {
        return (BindingListAdapter) adapter.getValue();
    }

    /**
     * Only Resource.Success is acted on, and any other state leaves the list and the loading view
     * as they are. Each success submits the whole data list, and ItemDiffCallback decides which
     * rows change.
     */
    private static void handleState(AppPermissionFragment fragment, Resource state) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (state instanceof Resource.Success) {
            fragment.getAdapter().submitList((List) ((Resource.Success) state).getData());
            fragment.setContentVisible(true);
        }
    }

    private void setContentVisible(boolean visible) {
        // Exactly one of the two views is visible after this call: true shows the list and hides
        // loading, and false does the reverse.
        View recyclerView = ((FragmentAppPermissionBinding) getBinding()).permissionList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvPermission");
        // The hidden view is GONE, so it takes no layout space.
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        View loadingView = ((FragmentAppPermissionBinding) getBinding()).loading;
        Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loading");
        loadingView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void observeViewModel() {
        // The observer is bound to the fragment's own lifecycle, so LiveData removes it when that
        // lifecycle ends.
        getViewModel().getApps().observe(AppPermissionFragment.this, state -> handleState(AppPermissionFragment.this, state));
    }

    @Override
    public void initViews() {
        BounceNestedScrollView nestedScrollView = ((FragmentAppPermissionBinding) getBinding()).nsv;
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "binding.nsv");
        AppCompatTextView appTitle = ((FragmentAppPermissionBinding) getBinding()).appTitleContainer.textView;
        Intrinsics.checkNotNullExpressionValue(appTitle, "binding.appTitleContainer.appTitle");
        AppBarMoreBinding appBarMoreBinding = ((FragmentAppPermissionBinding) getBinding()).appBarContainer;
        Intrinsics.checkNotNullExpressionValue(appBarMoreBinding, "binding.appBarContainer");
        setupAppBar(nestedScrollView, appTitle, appBarMoreBinding);

        ((FragmentAppPermissionBinding) getBinding()).permissionList.setAdapter(getAdapter());
    }

    public AppPermissionViewModel getViewModel() {
        return (AppPermissionViewModel) viewModel.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
