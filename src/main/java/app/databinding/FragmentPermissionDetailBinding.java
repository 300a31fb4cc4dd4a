/*
 * Binds fragment_permission_detail under a CoordinatorLayout root. bind resolves the included app
 * bar through AppBarToolbarBinding, casts the root, then finds the usage-details list. Both
 * results are stored, and an absent id ends in a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elrero.common.widget.view.bounce.BounceRecyclerView;
import com.elrero.permission.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPermissionDetailBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final @NonNull AppBarToolbarBinding appBar;

  public final @NonNull BounceRecyclerView permissionUsageDetailsList;

  /**
   * rootLayout is the same object as rootView and is not stored.
   */
  private FragmentPermissionDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarToolbarBinding appBar, @NonNull CoordinatorLayout rootLayout,
      @NonNull BounceRecyclerView permissionUsageDetailsList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.permissionUsageDetailsList = permissionUsageDetailsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_permission_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId:
    {
      id = R.id.appBarLayout;
      // The nested bind throws by itself when menuDone or toolbar is absent inside the app bar.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarLayout);

      // A root of another type throws ClassCastException here, after the app bar has been bound.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.rvPermissionUsageDetails;
      // The layout id rvPermissionUsageDetails maps to permissionUsageDetailsList, which is typed
      // as BounceRecyclerView.
      BounceRecyclerView permissionUsageDetailsList = (BounceRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (permissionUsageDetailsList == null) {
        break missingId;
      }

      return new FragmentPermissionDetailBinding((CoordinatorLayout) rootView, appBar, rootLayout,
          permissionUsageDetailsList);
    }
    // Reached only by a break; id is either appBarLayout or rvPermissionUsageDetails, whichever
    // was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
