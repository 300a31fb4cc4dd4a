/*
 * Binds fragment_app_permission_usage under a CoordinatorLayout root. bind resolves three views in
 * order: the included app bar through AppBarToolbarBinding, a ConstraintLayout under the
 * rvAppDetailsContainer id, and the usage list. Only the app bar binding and the list are stored,
 * while the container just has to be found. Any absent id ends in a NullPointerException naming
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elrero.common.widget.view.bounce.BounceRecyclerView;
import com.elrero.permission.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppPermissionUsageBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final @NonNull AppBarToolbarBinding appBar;

  public final @NonNull BounceRecyclerView permissionUsageList;

  /**
   * Both rootView and rootLayout receive the same object; rootContainer is accepted but not
   * stored.
   */
  private FragmentAppPermissionUsageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarToolbarBinding appBar, @NonNull CoordinatorLayout rootLayout,
      @NonNull ConstraintLayout rootContainer,
      @NonNull BounceRecyclerView permissionUsageList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.permissionUsageList = permissionUsageList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppPermissionUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_permission_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppPermissionUsageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId:
    {
      id = R.id.appBarLayout;
      // The app bar view is bound separately and carries the menuDone and toolbar checks of
      // AppBarToolbarBinding.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarLayout);

      // A root of another type throws ClassCastException here, after the app bar has already been
      // bound.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.rvAppDetailsContainer;
      // The detail layout uses the same id name, but here the view is cast to ConstraintLayout, so
      // a view of another type under this id throws ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.rvAppPermissionUsage;
      // The id rvAppPermissionUsage maps to permissionUsageList, which is typed as
      // BounceRecyclerView.
      BounceRecyclerView permissionUsageList = (BounceRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (permissionUsageList == null) {
        break missingId;
      }

      // rootLayout fills both root parameters.
      return new FragmentAppPermissionUsageBinding(rootLayout, appBar, rootLayout, rootContainer,
          permissionUsageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
