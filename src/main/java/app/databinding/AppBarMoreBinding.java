/*
 * Binds an already inflated AppBarLayout whose children include a menuMore image and a toolbar.
 * There is no inflate method, so the root comes from a caller; the fragment bindings pass their
 * included app bar here. bind looks up the two children in order and throws a NullPointerException
 * naming the first one not found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.elrero.permission.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppBarMoreBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final @NonNull ImageView menuMore;

  public final @NonNull MaterialToolbar toolbar;

  private AppBarMoreBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout rootLayout,
      @NonNull ImageView menuMore, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.menuMore = menuMore;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMoreBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId:
    {
      // The root is cast before the lookups, so a root of another type throws ClassCastException
      // before any id is checked.
      AppBarLayout rootLayout = (AppBarLayout) rootView;

      id = R.id.menuMore;
      ImageView menuMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      // Reached only after menuMore is found, so if both views are absent the error names
      // menuMore.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarMoreBinding((AppBarLayout) rootView, rootLayout, menuMore, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
