/*
 * Drives the about screen of the main activity. It covers reaching about from the more-menu popup,
 * choosing a theme in a radio dialog, the rating dialog, and the rows that launch intents. Each
 * test gets its own activity through a controller, and screen() finds the fragment the nav host
 * shows. Every click runs the main looper, so navigation, dialogs and activity recreation complete
 * before the checks.
 */
package com.elrero.oneui.presentation.feature.about

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.permission.AppSettings
import com.elrero.oneui.presentation.OneUIActivity
import com.elrero.permission.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    /**
     * Built and set up once per test, since JUnit makes a new instance of the class for each test.
     */
    private val controller = Robolectric.buildActivity(OneUIActivity::class.java).setup()
    // Night mode changes recreate the activity; the controller holds the current one.
    private val activity get() = controller.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The nav host's first child fragment is the screen being shown.
     */
    private fun screen(): Fragment = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()

    private fun openAbout() {
        // Goes straight to about by id instead of through the menu.
        activity.navController.navigate(R.id.aboutFragment)
        idle()
    }

    private fun click(id: Int) {
        screen().requireView().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun aboutOpensFromTheMoreMenuAndTheChosenThemeIsStoredAndApplied() {
        activity.findViewById<View>(R.id.menuMore).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the about item.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.aboutFragment))
        idle()
        assertEquals(R.id.aboutFragment, activity.navController.currentDestination!!.id)
        assertEquals("Version 1.0.3", screen().requireView().findViewById<TextView>(R.id.versionValue).text)
        // With no stored choice, the theme row reads "System default".
        assertEquals("System default", screen().requireView().findViewById<TextView>(R.id.themeValue).text)

        click(R.id.themeLayout)
        // The theme dialog is a child fragment of the about screen, found by its tag.
        val dialog = screen().childFragmentManager.findFragmentByTag("GroupRadioDialog") as DialogFragment
        val options = dialog.requireView().findViewById<RadioGroup>(R.id.radioGroup)
        (0 until options.childCount).map { options.getChildAt(it) as RadioButton }
            .first { it.text == "Dark" }.performClick()
        idle()
        // The stored theme value for the dark choice is 0.
        assertEquals(0, AppSettings.INSTANCE.themeValue)
        // The activity's local night mode follows the choice, and the row text is read from the
        // recreated activity's screen.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, activity.delegate.localNightMode)
        assertEquals("Dark", screen().requireView().findViewById<TextView>(R.id.themeValue).text)
    }

    @Test
    fun rateDialogOpensTheStoreOnFiveStarsAndAsksForFeedbackOtherwise() {
        openAbout()
        click(R.id.reviewLayout)
        var dialog = ShadowDialog.getLatestDialog()
        // Setting five stars alone, with no submit, opens the store and closes the dialog.
        dialog.findViewById<RatingBar>(R.id.dialog_rating_rating_bar).rating = 5f
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertFalse(dialog.isShowing)

        click(R.id.reviewLayout)
        dialog = ShadowDialog.getLatestDialog()
        // Three stars swap the rating bar for the feedback box.
        dialog.findViewById<RatingBar>(R.id.dialog_rating_rating_bar).rating = 3f
        val feedback = dialog.findViewById<EditText>(R.id.dialog_rating_feedback)
        assertEquals(View.VISIBLE, feedback.visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialog_rating_rating_bar).visibility)
        // Feedback made only of spaces is refused: the box gets an animation and the dialog stays
        // open.
        feedback.setText("  ")
        dialog.findViewById<View>(R.id.submit_button).performClick()
        assertNotNull(feedback.animation)
        assertTrue(dialog.isShowing)
        // Feedback that is not blank closes the dialog and shows a thank-you toast once the looper
        // runs.
        feedback.setText("More colours, please")
        dialog.findViewById<View>(R.id.submit_button).performClick()
        idle()
        assertEquals("Thank you very much!", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rowsFireTheirIntents() {
        openAbout()
        val store = "market://details?id=${activity.packageName}"
        // Clicks a row and takes the activity start it caused; nextStartedActivity removes that
        // start from the queue, so each call sees only its own.
        fun next(row: Int): Intent {
            click(row)
            return shadowOf(activity).nextStartedActivity
        }
        val share = next(R.id.shareLayout)
        // Share goes through a chooser that wraps a plain send intent whose text is the store
        // link.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT))
        next(R.id.privacyLayout).let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(store, it.dataString) }
        // Feedback uses a bare "mailto:" with no address.
        next(R.id.feedbackLayout).let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:", it.dataString) }
        // The page and version rows both open the store link too.
        next(R.id.pageLayout).let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(store, it.dataString) }
        next(R.id.versionContainer).let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(store, it.dataString) }
    }
}
