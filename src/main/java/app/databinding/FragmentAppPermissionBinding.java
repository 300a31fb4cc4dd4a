/*
 * Binds fragment_app_permission under a CoordinatorLayout root. The layout includes an app bar, a
 * title, a loading spinner, a scroll view and the permission list. bind resolves five ids in
 * order, passes the two included views to AppBarMoreBinding and AppTitleBinding, and keeps every
 * result. The first id not found is named in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.elrero.common.widget.view.bounce.BounceNestedScrollView;
import com.elrero.permission.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppPermissionBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * A nested binding; its menuMore and toolbar are reached through this field.
   */
  @NonNull
  public final AppBarMoreBinding appBarContainer;

  /**
   * A nested binding whose root is the title text view itself.
   */
  public final @NonNull AppTitleBinding appTitleContainer;

  public final @NonNull SpinKitView loading;

  public final @NonNull BounceNestedScrollView nsv;

  public final @NonNull RecyclerView permissionList;

  private FragmentAppPermissionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarMoreBinding appBarContainer, @NonNull AppTitleBinding appTitleContainer,
      @NonNull SpinKitView loading, @NonNull BounceNestedScrollView nsv,
      @NonNull RecyclerView permissionList) {
    this.rootView = rootView;
    this.appBarContainer = appBarContainer;
    this.appTitleContainer = appTitleContainer;
    this.loading = loading;
    this.nsv = nsv;
    this.permissionList = permissionList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppPermissionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId:
    {
      id = R.id.appBarContainer;
      // Found as a plain View and then bound on its own. That nested bind throws if menuMore or
      // toolbar is missing inside the app bar.
      View appBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarContainer == null) {
        break missingId;
      }
      AppBarMoreBinding binding_appBarContainer = AppBarMoreBinding.bind(appBarContainer);

      id = R.id.appTitleContainer;
      View appTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (appTitleContainer == null) {
        break missingId;
      }
      // Once the view is found, this call fails only with ClassCastException, when the view is not
      // an AppCompatTextView.
      AppTitleBinding binding_appTitleContainer = AppTitleBinding.bind(appTitleContainer);

      id = R.id.loading;
      SpinKitView loading = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nsv;
      BounceNestedScrollView nsv = (BounceNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      // The view with layout id rvPermission is exposed as permissionList.
      id = R.id.rvPermission;
      RecyclerView permissionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      // The root is cast only at the end, so a root of the wrong type is detected after all five
      // lookups succeed.
      return new FragmentAppPermissionBinding((CoordinatorLayout) rootView,
          binding_appBarContainer, binding_appTitleContainer, loading, nsv, permissionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
