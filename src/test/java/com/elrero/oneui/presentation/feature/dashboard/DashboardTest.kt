/*
 * Checks the dashboard and permission-detail screens against the sample apps. It covers per-group
 * counts of allowed apps, the pie chart and its centre text, the switch between "Allow access" and
 * "Usage" modes, and one group's list of apps. The lists fill only after the activity starts, so
 * each check first waits with settle for the expected rows and then asserts them, which reports
 * the actual rows if the wait ran out. Rows are read as text from RecyclerView children and sorted
 * by title, so item order does not matter.
 */
package com.elrero.oneui.presentation.feature.dashboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.elrero.oneui.presentation.OneUIActivity
import com.elrero.oneui.testing.SampleApps
import com.elrero.oneui.testing.settle
import com.elrero.permission.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @Test
    fun dashboardCountsGrantedAndTotalPerGroupByMode() {
        SampleApps.install()
        val activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()

        // "Allow access": the three launchable non-system apps.
        val allowAccess = listOf(
            "Camera" to "1 of 2 apps allowed", "Contacts" to "0 of 1 apps allowed",
            "Location" to "1 of 2 apps allowed", "Microphone" to "2 of 3 apps allowed"
        )
        // Waits on the exact list; the assert on the next line shows what was there if it never
        // matched.
        settle { rows(activity) == allowAccess }
        assertEquals(allowAccess, rows(activity))
        val chart = activity.findViewById<PieChart>(R.id.pieChart)
        val slices = (chart.data as PieData).dataSet
        // A slice per group: how many apps request it.
        assertEquals(
            mapOf("Camera" to 2f, "Contacts" to 1f, "Location" to 2f, "Microphone" to 3f),
            (0 until slices.entryCount).associate { slices.getEntryForIndex(it).let { e -> e.label to e.value } }
        )
        // The centre counts distinct apps, 3 here, while each slice counts the apps requesting
        // that group, such as 3 for microphone.
        assertEquals("3 apps\nTotal", chart.centerText.toString())

        // "Usage" keeps the system app.
        activity.findViewById<View>(R.id.usage).performClick()
        // Camera and location each gain one allowed app, contacts is unchanged, and the total
        // becomes 4 with the system app.
        val usage = listOf(
            "Camera" to "2 of 3 apps allowed", "Contacts" to "0 of 1 apps allowed",
            "Location" to "2 of 3 apps allowed", "Microphone" to "2 of 3 apps allowed"
        )
        settle { rows(activity) == usage }
        assertEquals(usage, rows(activity))
        // The chart found before the switch shows the new total, so it is updated rather than
        // replaced.
        assertEquals("4 apps\nTotal", chart.centerText.toString())
    }

    @Test
    fun noOtherAppsShowsNoData() {
        // Only this app is installed, and it does not count itself.
        val activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
        // Waits for the content layout to appear instead of for rows, because there will be none.
        settle { activity.findViewById<View>(R.id.dashboardContentLayout).visibility == View.VISIBLE }
        // An adapter count of 0 shows the list is empty, not just not yet drawn.
        assertEquals(0, list(activity, R.id.rvDashboard).adapter!!.itemCount)
        val chart = activity.findViewById<PieChart>(R.id.pieChart)
        assertEquals(0, (chart.data as PieData).dataSet.entryCount)
        assertEquals("No data\nTotal", chart.centerText.toString())
    }

    @Test
    fun permissionDetailListsTheGroupsAppsByModeAndOpensAnApp() {
        SampleApps.install()
        val controller = Robolectric.buildActivity(OneUIActivity::class.java).setup()
        val activity = controller.get()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // All four group rows being present shows that the dashboard has loaded.
        settle { rows(activity).size == 4 }
        open(activity, R.id.rvDashboard, "Camera")

        val allowAccess = listOf(
            Triple("Alpha Camera", SampleApps.CAMERA, "Allowed"), Triple("Beta Notes", SampleApps.NOTES, "Denied")
        )
        // The columns are the app label, the package name and the access state.
        settle { apps(activity) == allowAccess }
        assertEquals(allowAccess, apps(activity))
        // The detail screen's title is the group name.
        assertEquals("Camera", activity.supportActionBar?.title.toString())

        // Back on the dashboard in "usage" mode, the same group also lists the system app.
        nav.navigateUp()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.usage).performClick()
        settle { rows(activity).contains("Camera" to "2 of 3 apps allowed") }
        open(activity, R.id.rvDashboard, "Camera")
        // The system app, which is allowed camera, is added only in usage mode.
        val usage = allowAccess + Triple("Delta Settings", SampleApps.SYSTEM, "Allowed")
        settle { apps(activity) == usage }
        assertEquals(usage, apps(activity))

        // Back from the settings screen where camera was allowed, the rescan shows it.
        SampleApps.grant(SampleApps.NOTES, "CAMERA")
        // A pause and resume, as when coming back from settings, makes the screen read the grants
        // again.
        controller.pause().resume()
        // Index 1 is Beta Notes, because rows are sorted by title.
        settle { apps(activity)[1].third == "Allowed" }
        assertEquals(Triple("Beta Notes", SampleApps.NOTES, "Allowed"), apps(activity)[1])

        open(activity, R.id.rvPermissionUsageDetails, "Beta Notes")
        assertEquals(R.id.appPermissionDetailFragment, nav.currentDestination?.id)
        // The chosen app's package is passed as the arg_frag_pkn argument.
        assertEquals(SampleApps.NOTES, nav.currentBackStackEntry?.arguments?.getString("arg_frag_pkn"))
    }

    private fun open(activity: OneUIActivity, listId: Int, title: String) {
        // Clicks the first shown row whose title matches, then runs the looper so the navigation
        // completes.
        rowViews(list(activity, listId)).first { it.text(R.id.title) == title }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun list(activity: OneUIActivity, id: Int) = activity.findViewById<RecyclerView>(id)

    /**
     * A list that is not found gives no rows instead of failing, because the !! is never reached
     * when the count is 0.
     */
    private fun rowViews(list: RecyclerView?) = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }

    /**
     * Pairs of title and summary, sorted by title.
     */
    private fun rows(activity: OneUIActivity) = rowViews(list(activity, R.id.rvDashboard))
        .map { it.text(R.id.title) to it.text(R.id.summary) }.sortedBy { it.first }

    private fun apps(activity: OneUIActivity) = rowViews(list(activity, R.id.rvPermissionUsageDetails))
        .map { Triple(it.text(R.id.title), it.text(R.id.summary), it.text(R.id.summaryRight)) }.sortedBy { it.first }

    /**
     * Fails if the row has no view with that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
