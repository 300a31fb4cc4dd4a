/*
 * Exercises the app-permission list and the per-app detail screen against the packages that
 * SampleApps installs into Robolectric's package manager. start installs them, launches
 * OneUIActivity and waits for the dashboard. Each test then navigates and reads the visible rows
 * through rows and row, which turn each RecyclerView child into text pairs. The expected
 * Allowed/Denied states follow from the requested-permission flags in SampleApps, and a grant made
 * mid-test shows only once the detail screen loads again.
 */
package com.elrero.oneui.presentation.feature.permission

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.elrero.oneui.presentation.OneUIActivity
import com.elrero.oneui.testing.SampleApps
import com.elrero.oneui.testing.settle
import com.elrero.permission.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.Resource

@RunWith(RobolectricTestRunner::class)
class AppPermissionTest {
    /**
     * Both are set only by start, which every test calls first.
     */
    private lateinit var activity: OneUIActivity
    private lateinit var nav: NavController

    private fun start() {
        SampleApps.install()
        activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // Navigation waits for the dashboard, because the click targets live on it.
        settle { nav.currentDestination?.id == R.id.dashboardFragment }
    }

    @Test
    fun appListShowsLaunchableAppsByNameAndOpensOne() {
        start()
        activity.findViewById<View>(R.id.appPermissionFragment).performClick()
        // Not this app, not the app without a launcher entry; the system app is listed.
        val apps = listOf(
            "Alpha Camera" to SampleApps.CAMERA, "Beta Notes" to SampleApps.NOTES,
            "Delta Settings" to SampleApps.SYSTEM, "Gamma Recorder" to SampleApps.RECORDER
        )
        // Rows come out ordered by label, not by install order: Delta Settings comes before Gamma
        // Recorder.
        settle { rows(R.id.rvPermission, R.id.summary) == apps }
        assertEquals(apps, rows(R.id.rvPermission, R.id.summary))
        // The loading view is hidden once the list has its data.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading).visibility)

        row(R.id.rvPermission, "Gamma Recorder").performClick()
        settle { nav.currentDestination?.id == R.id.appPermissionDetailFragment }
        // The package reaches the detail screen as the arg_frag_pkn navigation argument.
        assertEquals(SampleApps.RECORDER, nav.currentBackStackEntry?.arguments?.getString("arg_frag_pkn"))
        // RECORDER's two requests give Microphone Allowed (RECORD_AUDIO granted) and Location
        // Denied (ACCESS_COARSE_LOCATION not granted).
        assertEquals(listOf("Microphone" to "Allowed", "Location" to "Denied"), rows(R.id.rvAppDetails, R.id.permission))
    }

    @Test
    fun appDetailListsGroupsThenSpecialAccessAndOpensSettings() {
        start()
        // CAMERA's requests give three group rows; INTERNET gets no row, and the special-access
        // rows carry a blank second text.
        openDetail(SampleApps.CAMERA)
        // SYSTEM_ALERT_WINDOW is requested; notification access comes from a service bound by it.
        assertEquals(
            listOf(
                "Camera" to "Allowed", "Location" to "Allowed", "Microphone" to "Denied",
                "Special access" to null, "Display over other apps" to " ", "Notification access" to " "
            ),
            rows(R.id.rvAppDetails, R.id.permission)
        )

        row(R.id.rvAppDetails, "Microphone").performClick()
        // nextStartedActivity removes the intent it returns, so each check sees only the launch
        // caused by the click just before it.
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:${SampleApps.CAMERA}", details.dataString)
        row(R.id.rvAppDetails, "Display over other apps").performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)

        // Microphone allowed there: back from the usage history, the reloaded row says so.
        SampleApps.grant(SampleApps.CAMERA, "RECORD_AUDIO")
        activity.findViewById<View>(R.id.btnUsageHistory).performClick()
        // Idling completes the move to usage history before navigateUp returns to the detail
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
        nav.navigateUp()
        settle { rows(R.id.rvAppDetails, R.id.permission).contains("Microphone" to "Allowed") }
        // Index 2 shows that the group order Camera, Location, Microphone survives the reload.
        assertEquals("Microphone" to "Allowed", rows(R.id.rvAppDetails, R.id.permission)[2])
    }

    @Test
    fun firstPermissionDecidesNoSpecialNoHeaderUnknownPackageEmpty() {
        start()
        // READ_CONTACTS (denied) stands for the group although WRITE_CONTACTS is granted.
        openDetail(SampleApps.NOTES)
        // WRITE_CONTACTS adds no second Contacts row: each group gets exactly one row.
        assertEquals(
            listOf("Contacts" to "Denied", "Camera" to "Denied", "Microphone" to "Allowed"),
            rows(R.id.rvAppDetails, R.id.permission)
        )
        nav.navigateUp()
        // The package is not installed; label and package are passed directly, without going
        // through the list.
        nav.navigate(R.id.appPermissionDetailFragment, bundleOf("arg_frag_label" to "?", "arg_frag_pkn" to "org.sample.missing"))
        shadowOf(Looper.getMainLooper()).idle()
        // The cast to Resource.Success throws unless the view model finished loading without
        // error, so the checks below assert an empty success, not a failure.
        val detail = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as AppPermissionDetailFragment
        assertEquals(emptyList<Any>(), (detail.viewModel.state.value as Resource.Success).data)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rvAppDetails).adapter!!.itemCount)
    }

    private fun openDetail(pkg: String) {
        nav.navigate(R.id.appPermissionDetailFragment, bundleOf("arg_frag_label" to pkg, "arg_frag_pkn" to pkg))
        // Right after navigate the list may not exist yet, so a missing view counts as zero rows.
        settle { (activity.findViewById<RecyclerView>(R.id.rvAppDetails)?.childCount ?: 0) > 0 }
    }

    private fun rowViews(listId: Int): List<View> {
        // Returns an empty list instead of failing when the list is off screen, so settle can keep
        // polling.
        val list = activity.findViewById<RecyclerView>(listId) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * first throws NoSuchElementException when no visible row has this title.
     */
    private fun row(listId: Int, title: String) = rowViews(listId).first { it.text(R.id.title) == title }

    /** Each row as (title, second text); the special-access header as (its text, null). */
    private fun rows(listId: Int, secondId: Int) = rowViews(listId).map {
        (it.text(R.id.title) ?: it.text(R.id.text)) to it.text(secondId)
    }

    /**
     * Null when the row lacks that view; rows relies on this to fall back from title to text for
     * the header.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
}
