/*
 * Looks up the eleven child views of rating_dialog by id and holds them with the LinearLayout
 * root, so callers reach them as fields. inflate inflates the layout with no parent and passes the
 * root to bind. bind fetches each view in a fixed order and either builds the binding or, at the
 * first view it cannot find, throws with that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrero.permission.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds rating_dialog. The feedback title, field and buttons start gone.
 */
public final class RatingDialogBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as LinearLayout, so callers need no cast.
   */
  private final LinearLayout rootView;

  /**
   * Each public field holds the child with the matching id and is named after that id in camel
   * case, e.g. R.id.dialog_rating_rating_bar gives dialogRatingRatingBar; bind never passes null
   * for any of them.
   */
  public final @NonNull Button cancelButton;

  public final @NonNull LinearLayout dialogRatingButtons;

  public final @NonNull EditText dialogRatingFeedback;

  public final @NonNull LinearLayout dialogRatingFeedbackButtons;

  public final @NonNull TextView dialogRatingFeedbackTitle;

  public final @NonNull ImageView dialogRatingIcon;

  public final @NonNull RatingBar dialogRatingRatingBar;

  public final @NonNull TextView dialogRatingThank;

  public final @NonNull TextView dialogRatingTitle;

  public final @NonNull Button dismissButton;

  public final @NonNull Button submitButton;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private RatingDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull LinearLayout dialogRatingButtons, @NonNull EditText dialogRatingFeedback,
      @NonNull LinearLayout dialogRatingFeedbackButtons,
      @NonNull TextView dialogRatingFeedbackTitle, @NonNull ImageView dialogRatingIcon,
      @NonNull RatingBar dialogRatingRatingBar, @NonNull TextView dialogRatingThank,
      @NonNull TextView dialogRatingTitle, @NonNull Button dismissButton,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dialogRatingButtons = dialogRatingButtons;
    this.dialogRatingFeedback = dialogRatingFeedback;
    this.dialogRatingFeedbackButtons = dialogRatingFeedbackButtons;
    this.dialogRatingFeedbackTitle = dialogRatingFeedbackTitle;
    this.dialogRatingIcon = dialogRatingIcon;
    this.dialogRatingRatingBar = dialogRatingRatingBar;
    this.dialogRatingThank = dialogRatingThank;
    this.dialogRatingTitle = dialogRatingTitle;
    this.dismissButton = dismissButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the layout's root comes back unattached, and
    // its layout_ attributes are not resolved against any parent.
    View root = inflater.inflate(R.layout.rating_dialog, null, false);
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    // The labeled block lets every failed lookup break out to the single throw below the block
    // instead of repeating it.
    missingId:
    {
      // Lookups run in a fixed order, so when several views are missing, the first one checked,
      // starting with cancel_button, is the one reported.
      id = R.id.cancel_button;
      // A view of a different class under this id makes the cast throw ClassCastException rather
      // than the missing-view error.
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_rating_buttons;
      LinearLayout dialogRatingButtons =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingButtons == null) {
        break missingId;
      }

      id = R.id.dialog_rating_feedback;
      EditText dialogRatingFeedback = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingFeedback == null) {
        break missingId;
      }

      id = R.id.dialog_rating_feedback_buttons;
      LinearLayout dialogRatingFeedbackButtons =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingFeedbackButtons == null) {
        break missingId;
      }

      id = R.id.dialog_rating_feedback_title;
      TextView dialogRatingFeedbackTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.dialog_rating_icon;
      ImageView dialogRatingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingIcon == null) {
        break missingId;
      }

      id = R.id.dialog_rating_rating_bar;
      RatingBar dialogRatingRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingRatingBar == null) {
        break missingId;
      }

      id = R.id.dialog_rating_thank;
      TextView dialogRatingThank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingThank == null) {
        break missingId;
      }

      id = R.id.dialog_rating_title;
      TextView dialogRatingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingTitle == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button dismissButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new RatingDialogBinding((LinearLayout) rootView, cancelButton, dialogRatingButtons,
          dialogRatingFeedback, dialogRatingFeedbackButtons, dialogRatingFeedbackTitle,
          dialogRatingIcon, dialogRatingRatingBar, dialogRatingThank, dialogRatingTitle,
          dismissButton, submitButton);
    }
    // Reached only by a break. If dialog_rating_icon is absent, id still holds
    // R.id.dialog_rating_icon, and getResourceName turns it into the package:id/dialog_rating_icon
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
