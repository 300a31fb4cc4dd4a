/*
 * Screen that lists one app's permission groups and special accesses for the package named in the
 * arg_frag_pkn argument. Both the ViewModel and the list adapter are created lazily. The adapter
 * gets two row inflaters, a view-type selector, a differ and PermissionItemBinder. loadData asks
 * the ViewModel to scan the package, observeState pushes each successful result into the adapter,
 * and setupViews wires the toolbar, the list and the usage-history button. getPackageName is
 * shared with the item binder for its click handling.
 */
package com.elrero.oneui.presentation.feature.permission;

import app.adapter.BindingListAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.collections.CollectionsKt;

import com.google.android.material.appbar.MaterialToolbar;

import app.databinding.FragmentAppPermissionDetailBinding;
import app.databinding.RowAppPermissionDetailBinding;
import app.databinding.RowAppPermissionDetailHeaderBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.model.PermissionGroupInfoModel;

import resource.Resource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class AppPermissionDetailFragment extends AppPermissionDetailFragmentBase {
  /**
   * Holds the AppPermissionDetailViewModel, which is resolved on the first getViewModel call.
   */
  private final Lazy viewModelLazy;

  /**
   * Holds the list adapter, which is built by AdapterInitializer on the first getAdapter call.
   */
  private final Lazy adapterLazy;

  static {
    // The Companion instance is created and discarded when the class loads; it holds no state.
    new Companion(null);
  }

  public AppPermissionDetailFragment() {
    // The base class inflates the screen layout by calling AppPermissionDetailInflater with
    // inflater, parent and attach flag.
    super(AppPermissionDetailInflater.INSTANCE);
    // Deferred builder, so the adapter and its binder, which refers back to this fragment, are
    // made only when first needed.
    final class AdapterInitializer extends Lambda<BindingListAdapter<PermissionGroupInfoModel>> implements Function0<BindingListAdapter<PermissionGroupInfoModel>> {
      AdapterInitializer() {
        super(0);
      }

      @Override
      public final BindingListAdapter<PermissionGroupInfoModel> invoke() {
        // Adapts the adapter's untyped three-argument call to
        // RowAppPermissionDetailBinding.inflate for regular permission rows.
        final class PermissionRowInflater extends FunctionReferenceImpl implements Function3 {
          PermissionRowInflater() {
            super(3, RowAppPermissionDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elrero/oneui/databinding/RowAppPermissionDetailBinding;", 0);
          }

          @Override
          public Object invoke(Object inflater, Object parent, Object attachToParent) {
            return inflate((LayoutInflater) inflater,(ViewGroup) parent,(Boolean) attachToParent);
          }

          public final RowAppPermissionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
            Intrinsics.checkNotNullParameter(inflater, "p0");
            return RowAppPermissionDetailBinding.inflate(inflater,parent,attachToParent);
          }
        }
        // Same adapter for the special-access header layout.
        final class HeaderRowInflater extends FunctionReferenceImpl implements Function3 {
          HeaderRowInflater() {
            super(3, RowAppPermissionDetailHeaderBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elrero/oneui/databinding/RowAppPermissionDetailHeaderBinding;", 0);
          }

          @Override
          public Object invoke(Object inflater, Object parent, Object attachToParent) {
            return inflate((LayoutInflater) inflater,(ViewGroup) parent,(Boolean) attachToParent);
          }

          public final RowAppPermissionDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
            Intrinsics.checkNotNullParameter(inflater, "p0");
            return RowAppPermissionDetailHeaderBinding.inflate(inflater,parent,attachToParent);
          }
        }
        // The inflater order lines up with PermissionViewTypeSelector's results, 0 for a permission
        // row and 1 for the header. Keep the two in step.
        return new BindingListAdapter<PermissionGroupInfoModel>((List) CollectionsKt.listOf(new Function3[] {new PermissionRowInflater(), new HeaderRowInflater()}), PermissionViewTypeSelector.INSTANCE, (Function2) PermissionDiffer.INSTANCE, new PermissionItemBinder(AppPermissionDetailFragment.this));
      }
    }
    // Kotlin's lazy is synchronized by default, so the adapter is built only once even if several
    // threads read it first.
    this.adapterLazy = LazyKt.lazy(new AdapterInitializer());
    FragmentProvider fragmentProvider = new FragmentProvider(this);
    // The ViewModel is kept in this fragment's own ViewModelStore through FragmentProvider, and
    // the null factory producer makes it use the fragment's default factory.
    this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AppPermissionDetailViewModel.class), new ViewModelStoreProvider(fragmentProvider), null);
  }

  /**
   * Only Success results reach the adapter; any other Resource state leaves the current list as it
   * is.
   */
  private static final void onPermissionsState(AppPermissionDetailFragment fragment, Resource resource) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if(resource instanceof Resource.Success) {
      fragment.getAdapter().setItems((List)((Resource.Success)resource).getData());
    }
  }

  @Override
  public void observeState() {
    // The fragment itself is the lifecycle owner, so updates arrive while it is started and the
    // observer is removed when it is destroyed.
    getViewModel().getState().observe(this, (state) -> onPermissionsState(AppPermissionDetailFragment.this, state));
  }

  @Override
  public void loadData() {
    AppPermissionDetailViewModel viewModel = getViewModel();
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    // Each call rescans the package and posts a new list; requireContext throws if the fragment is
    // not attached.
    viewModel.loadPermissions(context,getPackageName());
  }

  @Override
  public void setupViews() {
    // getBinding is cast to the screen's binding type, which is the one
    // AppPermissionDetailInflater produces.
    MaterialToolbar toolbar = ((FragmentAppPermissionDetailBinding) getBinding()).appBar.toolbar;
    Intrinsics.checkNotNullExpressionValue(toolbar, "binding.appBarLayout.toolbar");
    setToolbar(toolbar);
    ((FragmentAppPermissionDetailBinding) getBinding()).appDetailsList.setAdapter(getAdapter());
    ((FragmentAppPermissionDetailBinding) getBinding()).btnUsageHistory.setOnClickListener(view -> navigate(com.elrero.permission.R.id.appPermissionUsageFragment, BundleKt.bundleOf(new Pair<>("arg_frag_pkn", getPackageName()))));
  }

  /**
   * The first call runs AdapterInitializer, and later calls return the same adapter.
   */
  public final BindingListAdapter<PermissionGroupInfoModel> getAdapter() {
    return (BindingListAdapter)this.adapterLazy.getValue();
  }

  public final String getPackageName() {
    Bundle bundle = getArguments();
    // With no arguments bundle this is null and checkNotNull throws; a bundle without the key
    // yields the empty string instead.
    String packageName = bundle == null ? null : bundle.getString("arg_frag_pkn","");
    Intrinsics.checkNotNull(packageName);
    return packageName;
  }

  public final AppPermissionDetailViewModel getViewModel() {
    return (AppPermissionDetailViewModel)this.viewModelLazy.getValue();
  }

  /**
   * Has no members besides its constructors, and the public overload taking a
   * DefaultConstructorMarker only delegates to the private one.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
