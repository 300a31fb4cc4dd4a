/*
 * Binds fragment_dashboard under a CoordinatorLayout root. bind resolves eleven ids in a fixed
 * order, delegating the included app bar and title to their own bindings. Nine results are kept.
 * The permissionSegmented group and pieChartContainer must exist but are dropped, along with a
 * second reference to the root. The first absent id is named in a NullPointerException, and a root
 * of the wrong type fails with ClassCastException partway through.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.ybq.android.spinkit.SpinKitView;
import com.elrero.common.widget.view.bounce.BounceNestedScrollView;
import com.elrero.permission.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDashboardBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Bound from the layout id allowAccess.
   */
  @NonNull
  public final RadioButton allowAccessButton;

  public final @NonNull AppBarMoreBinding appBarContainer;

  public final @NonNull AppTitleBinding appTitleContainer;

  @NonNull
  public final LinearLayout dashboardContentLayout;

  public final @NonNull SpinKitView loading;

  public final @NonNull BounceNestedScrollView nsv;

  public final @NonNull PieChart pieChart;

  public final @NonNull RecyclerView dashboardList;

  /**
   * Bound from the layout id usage. This button and allowAccessButton are exposed, but their
   * RadioGroup is not.
   */
  @NonNull
  public final RadioButton usageButton;

  /**
   * Receives rootLayout, permissionSegmented and pieChartContainer only to mirror bind; the body
   * stores none of the three.
   */
  private FragmentDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton allowAccessButton, @NonNull AppBarMoreBinding appBarContainer,
      @NonNull AppTitleBinding appTitleContainer, @NonNull LinearLayout dashboardContentLayout,
      @NonNull CoordinatorLayout rootLayout, @NonNull SpinKitView loading,
      @NonNull BounceNestedScrollView nsv, @NonNull RadioGroup permissionSegmented,
      @NonNull PieChart pieChart, @NonNull LinearLayout pieChartContainer,
      @NonNull RecyclerView dashboardList, @NonNull RadioButton usageButton) {
    this.rootView = rootView;
    this.allowAccessButton = allowAccessButton;
    this.appBarContainer = appBarContainer;
    this.appTitleContainer = appTitleContainer;
    this.dashboardContentLayout = dashboardContentLayout;
    this.loading = loading;
    this.nsv = nsv;
    this.pieChart = pieChart;
    this.dashboardList = dashboardList;
    this.usageButton = usageButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId:
    {
      // This is the first lookup. The order of the lookups decides which id the error names when
      // several are missing.
      id = R.id.allowAccess;
      RadioButton allowAccessButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (allowAccessButton == null) {
        break missingId;
      }

      id = R.id.appBarContainer;
      // Found as a plain View and then bound by AppBarMoreBinding, which throws by itself if
      // menuMore or toolbar is absent.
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
      // This nested bind only casts the found view, so a view that is not an AppCompatTextView
      // throws ClassCastException.
      AppTitleBinding binding_appTitleContainer = AppTitleBinding.bind(appTitleContainer);

      id = R.id.dashboardContentLayout;
      LinearLayout dashboardContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dashboardContentLayout == null) {
        break missingId;
      }

      // The root is cast between lookups. A root that is not a CoordinatorLayout passes the first
      // four lookups and then throws ClassCastException here.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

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

      id = R.id.permissionSegmented;
      // The group must be found for binding to succeed, even though the constructor drops it.
      RadioGroup permissionSegmented = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (permissionSegmented == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = (PieChart) ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.pieChartContainer;
      // Also required but not kept.
      LinearLayout pieChartContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pieChartContainer == null) {
        break missingId;
      }

      // The layout id rvDashboard maps to dashboardList.
      id = R.id.rvDashboard;
      RecyclerView dashboardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dashboardList == null) {
        break missingId;
      }

      id = R.id.usage;
      RadioButton usageButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (usageButton == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as rootLayout.
      return new FragmentDashboardBinding((CoordinatorLayout) rootView, allowAccessButton,
          binding_appBarContainer, binding_appTitleContainer, dashboardContentLayout, rootLayout,
          loading, nsv, permissionSegmented, pieChart, pieChartContainer, dashboardList,
          usageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
