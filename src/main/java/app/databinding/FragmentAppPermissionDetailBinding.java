/*
 * Binds fragment_app_permission_detail under a CoordinatorLayout root. bind first resolves the app
 * bar and delegates it to AppBarToolbarBinding, then casts the root. It then looks up, in order,
 * the usage-history button, the noData text, the rvAppDetails list and its rvAppDetailsContainer
 * scroll view. An absent id ends binding with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elrero.common.widget.view.bounce.BounceNestedScrollView;
import com.elrero.permission.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds fragment_app_permission_detail. Only appBar, btnUsageHistory and appDetailsList are kept, yet all five
 * lookups must succeed.
 */
public final class FragmentAppPermissionDetailBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final @NonNull AppBarToolbarBinding appBar;

  public final @NonNull ExtendedFloatingActionButton btnUsageHistory;

  public final @NonNull RecyclerView appDetailsList;

  /**
   * Receives the same root object twice, as rootView and rootLayout, because bind passes one cast
   * value for both. noData and rvAppDetailsContainer are accepted and then dropped.
   */
  private FragmentAppPermissionDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarToolbarBinding appBar, @NonNull CoordinatorLayout rootLayout,
      @NonNull ExtendedFloatingActionButton btnUsageHistory, @NonNull TextView noData,
      @NonNull RecyclerView appDetailsList,
      @NonNull BounceNestedScrollView rvAppDetailsContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnUsageHistory = btnUsageHistory;
    this.appDetailsList = appDetailsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root for bind; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_permission_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppPermissionDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId:
    {
      id = R.id.appBarLayout;
      // This view goes to AppBarToolbarBinding.bind, which throws on its own if menuDone or
      // toolbar is missing inside it.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarLayout);

      // The cast comes after the app bar step. A root of another type passes that step and then
      // throws ClassCastException here, before the remaining ids are checked.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.btnUsageHistory;
      ExtendedFloatingActionButton btnUsageHistory =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUsageHistory == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // The layout id rvAppDetails maps to the field appDetailsList.
      id = R.id.rvAppDetails;
      RecyclerView appDetailsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (appDetailsList == null) {
        break missingId;
      }

      id = R.id.rvAppDetailsContainer;
      BounceNestedScrollView rvAppDetailsContainer = (BounceNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (rvAppDetailsContainer == null) {
        break missingId;
      }

      // rootLayout is used for both root parameters, so the root is cast only once.
      return new FragmentAppPermissionDetailBinding(rootLayout, appBar, rootLayout,
          btnUsageHistory, noData, appDetailsList, rvAppDetailsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
