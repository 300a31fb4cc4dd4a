/*
 * Binds an app bar layout that must contain both a menuDone image and a toolbar, but exposes only
 * the toolbar and the root. bind requires both lookups to succeed; the constructor then drops
 * menuDone. Several fragment bindings pass their included app bar view to this bind.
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

public final class AppBarToolbarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final @NonNull MaterialToolbar toolbar;

  /**
   * menuDone and rootLayout are taken only to match what bind resolves; neither is stored.
   */
  private AppBarToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout rootLayout,
      @NonNull ImageView menuDone, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarToolbarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId:
    {
      AppBarLayout rootLayout = (AppBarLayout) rootView;

      // Checked first, so a layout that has a toolbar but no menuDone still throws here.
      id = R.id.menuDone;
      ImageView menuDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuDone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarToolbarBinding((AppBarLayout) rootView, rootLayout, menuDone, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
