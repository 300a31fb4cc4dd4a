/*
 * Checks that the usage-history screen lists one app's recorded uses from the usage table, newest
 * first, and updates while open. Records go in through the DAO before OneUIActivity starts. The
 * test then opens the CAMERA detail screen, taps the usage-history button and reads the name and
 * time from each row. Expected times come from TimeFormatter itself, so the test does not depend
 * on its format.
 */
package com.elrero.oneui.presentation.feature.permission

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.store.entity.UsageEntity
import com.elrero.oneui.OneUIApp
import com.elrero.oneui.presentation.OneUIActivity
import com.elrero.oneui.testing.SampleApps
import com.elrero.oneui.testing.settle
import com.elrero.permission.R
import di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.TimeFormatter

@RunWith(RobolectricTestRunner::class)
class AppPermissionUsageTest {

    @Test
    fun usageHistoryShowsTheAppsRecordsNewestFirst() {
        SampleApps.install()
        // One base time, so every expected time is an exact offset from it.
        val now = System.currentTimeMillis()
        val dao = (OneUIApp.INSTANCE.generatedComponent() as AppComponent).usageDao()
        runBlocking {
            dao.insertUsage(UsageEntity(2, 1, "Camera", SampleApps.CAMERA, now - 3000))
            // Two opens at the same moment are one row.
            dao.insertUsage(UsageEntity(0, 0, "open", SampleApps.CAMERA, now - 2000))
            dao.insertUsage(UsageEntity(0, 0, "open", SampleApps.CAMERA, now - 2000))
            dao.insertUsage(UsageEntity(5, 1, "Microphone", SampleApps.CAMERA, now - 1000))
            // Another app's record stays out.
            dao.insertUsage(UsageEntity(4, 1, "Location", SampleApps.NOTES, now - 500))
        }

        val activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
        activity.navController.navigate(R.id.appPermissionDetailFragment,
            bundleOf("arg_frag_label" to "Alpha Camera", "arg_frag_pkn" to SampleApps.CAMERA))
        // Idling shows the detail fragment before its usage-history button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnUsageHistory).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.appPermissionUsageFragment, activity.navController.currentDestination!!.id)

        val list = activity.findViewById<RecyclerView>(R.id.rvAppPermissionUsage)
        fun shown(count: Int): List<Pair<String, String>> {
            // itemCount counts the items the adapter holds, not the laid-out views; the idle after
            // it lets the rows bind before childCount is read.
            settle(2000) { list.adapter!!.itemCount >= count }
            shadowOf(Looper.getMainLooper()).idle()
            return (0 until list.childCount).map { list.getChildAt(it) }.map {
                it.findViewById<TextView>(R.id.appName).text.toString() to it.findViewById<TextView>(R.id.appTime).text.toString()
            }
        }
        // The "open" record shows as "Open"; the NOTES record and the duplicate open drop out,
        // leaving three rows.
        val history = listOf(
            "Microphone" to TimeFormatter.format(now - 1000),
            "Open" to TimeFormatter.format(now - 2000),
            "Camera" to TimeFormatter.format(now - 3000)
        )
        assertEquals(history, shown(3))

        // A record made while the screen is open goes on top.
        runBlocking { dao.insertUsage(UsageEntity(4, 1, "Location", SampleApps.CAMERA, now)) }
        // Waiting for a fourth item shows that the screen follows the table rather than loading it
        // once.
        assertEquals(listOf("Location" to TimeFormatter.format(now)) + history, shown(4))
    }
}
