/*
 * Wraps a root view that is itself the title text view; bind performs no child lookup and uses the
 * same object for getRoot and textView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class AppTitleBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  public final @NonNull AppCompatTextView textView;

  private AppTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTitleBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast without error and produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not an AppCompatTextView throws ClassCastException.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new AppTitleBinding((AppCompatTextView) rootView, textView);
  }
}
