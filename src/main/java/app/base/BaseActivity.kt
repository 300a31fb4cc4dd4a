/*
 * Gives activities a view binding that is created and set as content in onCreate, plus a rating
 * dialog and a per-activity night-mode switch. showRateDialog builds an AlertDialog from
 * RatingDialogBinding and routes the rating bar and its buttons to private handlers. Those
 * handlers either open the store listing, swap the dialog into a feedback form, or dismiss it.
 * applyTheme turns an integer choice into a local night mode on this activity's delegate. binding
 * can only be read once onCreate has run.
 */
package app.base

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import app.resources.R
import util.IntentLauncher
import app.databinding.RatingDialogBinding

/**
 * The factory returns a plain ViewBinding that onCreate casts to VB; the cast is unchecked, so a
 * factory producing another binding type fails only where binding is later used as VB.
 */
abstract class BaseActivity<VB : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> ViewBinding
) : AppCompatActivity() {

    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    private fun onRatingChanged(
        activity: BaseActivity<*>,
        alert: AlertDialog,
        rateBinding: RatingDialogBinding,
        ratingBar: RatingBar,
        rating: Float,
        fromUser: Boolean
    ) {
        // Only a full rating (5.0) goes to the store, while 4.5 or lower switches to feedback;
        // fromUser is not checked, so a rating set from code also triggers this.
        if (rating >= 5) {
            val uri = Uri.parse("market://details?id=" + activity.packageName)
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
            }
            alert.dismiss()
        } else {
            // The same dialog is reused for feedback: the feedback views are shown and every
            // rating view is hidden.
            rateBinding.dialogRatingFeedbackTitle.visibility = View.VISIBLE
            rateBinding.dialogRatingFeedback.visibility = View.VISIBLE
            rateBinding.dialogRatingFeedbackButtons.visibility = View.VISIBLE
            rateBinding.dialogRatingButtons.visibility = View.GONE
            rateBinding.dialogRatingIcon.visibility = View.GONE
            rateBinding.dialogRatingTitle.visibility = View.GONE
            rateBinding.dialogRatingRatingBar.visibility = View.GONE
            rateBinding.dialogRatingThank.visibility = View.GONE
        }
    }

    private fun dismissDialog(alert: AlertDialog, view: View) {
        alert.dismiss()
    }

    private fun onSubmitFeedback(
        rateBinding: RatingDialogBinding,
        activity: BaseActivity<*>,
        alert: AlertDialog,
        view: View
    ) {
        val feedback = rateBinding.dialogRatingFeedback.text.toString()
        // Blank or whitespace-only text shakes the field and leaves the dialog open; anything else
        // shows a thank-you message and closes it.
        if (TextUtils.isEmpty(feedback.trim())) {
            val animation = AnimationUtils.loadAnimation(activity, R.anim.shake)
            rateBinding.dialogRatingFeedback.startAnimation(animation)
        } else {
            val message: String = activity.getString(R.string.thank_you_very_much)
            IntentLauncher.showMessage(activity, message)
            alert.dismiss()
        }
    }

    private fun onCancelRating(alert: AlertDialog, view: View) {
        alert.dismiss()
    }

    fun showRateDialog() {
        val dialogBinding = RatingDialogBinding.inflate(LayoutInflater.from(this))
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogBinding.root)
        val alert = builder.create()
        dialogBinding.dialogRatingRatingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(
                this,
                alert,
                dialogBinding,
                ratingBar,
                rating,
                fromUser
            )
        }
        dialogBinding.dismissButton.setOnClickListener { view -> dismissDialog(alert, view) }
        dialogBinding.submitButton.setOnClickListener { view ->
            onSubmitFeedback(
                dialogBinding,
                this,
                alert,
                view
            )
        }
        dialogBinding.cancelButton.setOnClickListener { view -> onCancelRating(alert, view) }
        // Back presses and outside touches cannot close the dialog, so it closes only through its
        // buttons or a full rating.
        alert.setCancelable(false)
        val params = alert.window?.attributes
        if (params != null) {
            // This is set before the layout params are copied below, so the copy keeps the
            // animation.
            params.windowAnimations = R.style.RatingDialogAnimation
        }
        alert.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // 85% of the screen width, e.g. 1080 px gives 918 px.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        val wlp = android.view.WindowManager.LayoutParams()
        // Copying the current attributes keeps the animation and other settings, and only width
        // and height are overridden before the copy is written back.
        wlp.copyFrom(alert.window?.attributes)
        alert.window?.setGravity(Gravity.CENTER)
        wlp.width = width
        wlp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT
        alert.window?.attributes = wlp
        alert.show()
    }

    /**
     * 0 selects night mode, 1 selects day mode, and any other value, negatives included, follows
     * the system; only this activity's delegate is changed, and AppCompat may recreate the
     * activity when the mode differs.
     */
    fun applyTheme(themeIndex: Int) {
        val appDelegate: AppCompatDelegate
        val nightMode: Int
        if (themeIndex != 0) {
            if (themeIndex != 1) {
                appDelegate = getAppDelegate()
                nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            } else {
                appDelegate = getAppDelegate()
                nightMode = AppCompatDelegate.MODE_NIGHT_NO
            }
        } else {
            appDelegate = getAppDelegate()
            nightMode = AppCompatDelegate.MODE_NIGHT_YES
        }
        appDelegate.setMode(nightMode)
    }

    private fun getAppDelegate(): AppCompatDelegate = delegate

    private fun AppCompatDelegate.setMode(mode: Int) {
        localNightMode = mode
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come after super.onCreate so layoutInflater is ready before the content view
        // is set.
        binding = bindingFactory(layoutInflater) as VB
        setContentView(binding.root)
    }
}
