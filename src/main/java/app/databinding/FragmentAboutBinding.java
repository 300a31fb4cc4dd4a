/*
 * Binds the fragment_about layout under a CoordinatorLayout root. inflate builds the tree and bind
 * resolves thirteen ids in a fixed order, wrapping the app bar view in AppBarToolbarBinding. Three
 * of those views, aboutNSV, languageNext and themeNext, must be found but are not stored, so they
 * only decide whether binding succeeds. The first id that is absent stops binding with a
 * NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elrero.common.widget.view.bounce.BounceNestedScrollView;
import com.elrero.permission.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAboutBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding, not a view. The toolbar is reached as appBar.toolbar, and binding
   * also requires the menuDone view that AppBarToolbarBinding checks.
   */
  public final @NonNull AppBarToolbarBinding appBar;

  public final @NonNull LinearLayout feedbackLayout;

  public final @NonNull LinearLayout pageLayout;

  public final @NonNull LinearLayout privacyLayout;

  public final @NonNull LinearLayout reviewLayout;

  public final @NonNull LinearLayout shareLayout;

  public final @NonNull LinearLayout themeLayout;

  public final @NonNull TextView themeValue;

  public final @NonNull LinearLayout versionContainer;

  public final @NonNull TextView versionValue;

  /**
   * Receives aboutNsv, languageNext and themeNext only to mirror the lookups in bind; the body
   * drops them.
   */
  private FragmentAboutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BounceNestedScrollView aboutNsv, @NonNull AppBarToolbarBinding appBar,
      @NonNull LinearLayout feedbackLayout, @NonNull ImageView languageNext,
      @NonNull LinearLayout pageLayout, @NonNull LinearLayout privacyLayout,
      @NonNull LinearLayout reviewLayout, @NonNull LinearLayout shareLayout,
      @NonNull LinearLayout themeLayout, @NonNull ImageView themeNext,
      @NonNull TextView themeValue, @NonNull LinearLayout versionContainer,
      @NonNull TextView versionValue) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.feedbackLayout = feedbackLayout;
    this.pageLayout = pageLayout;
    this.privacyLayout = privacyLayout;
    this.reviewLayout = reviewLayout;
    this.shareLayout = shareLayout;
    this.themeLayout = themeLayout;
    this.themeValue = themeValue;
    this.versionContainer = versionContainer;
    this.versionValue = versionValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns the layout root for bind; a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId:
    {
      // First lookup. A view under this id that is not a BounceNestedScrollView throws
      // ClassCastException instead of the missing-id message.
      id = R.id.aboutNSV;
      BounceNestedScrollView aboutNsv = (BounceNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (aboutNsv == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      // The app bar is found as a plain View and handed to AppBarToolbarBinding.bind, which runs
      // its own lookups. If menuDone or toolbar is absent there, the exception comes from that
      // nested bind.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarLayout);

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      // Required for binding to succeed, but passed only to the constructor, which drops it.
      id = R.id.languageNext;
      ImageView languageNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (languageNext == null) {
        break missingId;
      }

      id = R.id.pageLayout;
      LinearLayout pageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.reviewLayout;
      LinearLayout reviewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.themeLayout;
      LinearLayout themeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      // Like languageNext, this view must exist but is not kept.
      id = R.id.themeNext;
      ImageView themeNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (themeNext == null) {
        break missingId;
      }

      id = R.id.themeValue;
      TextView themeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (themeValue == null) {
        break missingId;
      }

      id = R.id.versionContainer;
      LinearLayout versionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (versionContainer == null) {
        break missingId;
      }

      id = R.id.versionValue;
      TextView versionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionValue == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root that is not a CoordinatorLayout,
      // but has all its children, throws ClassCastException at this point.
      return new FragmentAboutBinding((CoordinatorLayout) rootView, aboutNsv, appBar, feedbackLayout,
          languageNext, pageLayout, privacyLayout, reviewLayout, shareLayout, themeLayout,
          themeNext, themeValue, versionContainer, versionValue);
    }
    // id holds the last id assigned before the break, so when several views are absent the message
    // names the earliest one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
