/*
 * Binds fragment_donate under a CoordinatorLayout root. bind resolves the included app bar through
 * AppBarToolbarBinding, then a scroll view, a status text and the donates list, casting the root
 * between the last two lookups. The scroll view and the second root reference are dropped, and the
 * rest is stored. The first absent id is named in a NullPointerException.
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

import com.elrero.common.widget.view.bounce.BounceNestedScrollView;
import com.elrero.permission.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDonateBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final @NonNull AppBarToolbarBinding appBar;

  public final @NonNull TextView donateStatus;

  public final @NonNull RecyclerView donatesList;

  /**
   * Receives donateNSV and rootLayout only to mirror bind; neither is stored.
   */
  private FragmentDonateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarToolbarBinding appBar, @NonNull BounceNestedScrollView donateNSV,
      @NonNull TextView donateStatus, @NonNull CoordinatorLayout rootLayout,
      @NonNull RecyclerView donatesList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.donateStatus = donateStatus;
    this.donatesList = donatesList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDonateBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId:
    {
      id = R.id.appBarLayout;
      // This view goes to AppBarToolbarBinding.bind, which checks menuDone and toolbar and throws
      // if either is absent.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarLayout);

      // The scroll view must exist for binding to succeed, but it is dropped.
      id = R.id.donateNSV;
      BounceNestedScrollView donateNSV = (BounceNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (donateNSV == null) {
        break missingId;
      }

      id = R.id.donateStatus;
      TextView donateStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (donateStatus == null) {
        break missingId;
      }

      // The root is cast after three lookups; a root of another type throws ClassCastException
      // here.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.rvDonates;
      // The layout id rvDonates maps to donatesList.
      RecyclerView donatesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (donatesList == null) {
        break missingId;
      }

      return new FragmentDonateBinding((CoordinatorLayout) rootView, appBar, donateNSV, donateStatus,
          rootLayout, donatesList);
    }
    // id holds the id tried just before the break; for example, a missing donateStatus yields a
    // message naming donateStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
