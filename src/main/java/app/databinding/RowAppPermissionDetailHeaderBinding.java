package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrero.permission.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds row_app_permission_detail_header, a lone TextView, so rootView and text are the same
 * object.
 */
public final class RowAppPermissionDetailHeaderBinding implements ViewBinding {
  private final TextView rootView;

  public final @NonNull TextView text;

  private RowAppPermissionDetailHeaderBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAppPermissionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_app_permission_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAppPermissionDetailHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;

    return new RowAppPermissionDetailHeaderBinding((TextView) rootView, text);
  }
}
