/*
 * Wraps the FrameLayout root of fragment_welcome for view binding. inflate inflates the layout,
 * adds it to parent when asked, then hands the root to bind, which only checks it for null and
 * casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrero.permission.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_welcome, which has no views with ids.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentWelcomeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns the layout's own root for bind; addView attaches
    // it afterwards, and with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected here by hand.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentWelcomeBinding((FrameLayout) rootView);
  }
}
