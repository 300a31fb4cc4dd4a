/*
 * Starts the main activity and follows the first-run path. The app's notification channel must
 * already exist, welcome must start the monitor service and hand over to the dashboard, and the
 * bottom bar must show on top-level screens but hide on about. All steps run in order on one
 * activity, with the main looper run after each navigation.
 */
package com.elrero.oneui.presentation

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import com.elrero.oneui.OneUIApp
import com.elrero.oneui.presentation.worker.service.PMService
import com.elrero.permission.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun welcomeHandsOverToDashboardWithBarAndDetailHidesIt() {
        val app = RuntimeEnvironment.getApplication() as OneUIApp
        // The channel with id 10001 exists before any activity is built, so the application object
        // creates it.
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("10001")
        assertNotNull(channel)

        val activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
        // Half a second of looper time lets welcome's timed hand-over run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        val bar = activity.findViewById<BottomNavigationView>(R.id.nav_view)

        // Welcome told the activity, which started the monitor (enabled by default), then went home.
        assertEquals(PMService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertEquals(R.id.dashboardFragment, nav.currentDestination?.id)
        // The graph's start destination is the dashboard as well, not welcome.
        assertEquals(R.id.dashboardFragment, nav.graph.startDestination)
        assertEquals(View.VISIBLE, bar.visibility)

        // The bar's second tab is the app list, still a top-level screen.
        activity.findViewById<View>(R.id.appPermissionFragment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.appPermissionFragment, nav.currentDestination?.id)
        assertEquals(View.VISIBLE, bar.visibility)

        // Navigating straight to about by id hides the bar.
        nav.navigate(R.id.aboutFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, bar.visibility)
    }
}
