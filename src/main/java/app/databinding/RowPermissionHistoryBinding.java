package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrero.common.widget.view.TimelineView;

import com.elrero.permission.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds row_permission_history, one recorded access with its place on the timeline.
 */
public final class RowPermissionHistoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final @NonNull TextView appName;

  public final @NonNull TextView appTime;

  public final @NonNull TimelineView timeline;

  private RowPermissionHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull TextView appTime, @NonNull TimelineView timeline) {
    this.rootView = rootView;
    this.appName = appName;
    this.appTime = appTime;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPermissionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_permission_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPermissionHistoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId:
    {
      id = R.id.appName;
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appTime;
      TextView appTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appTime == null) {
        break missingId;
      }

      id = R.id.timeline;
      TimelineView timeline = (TimelineView) ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      return new RowPermissionHistoryBinding((LinearLayout) rootView, appName, appTime, timeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
