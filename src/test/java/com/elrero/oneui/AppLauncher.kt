/*
 * Drives the whole app under Robolectric as a scripted walk. Sample apps are installed, the main
 * activity is started, and each step navigates, waits until the screen is ready, prints its texts
 * and saves a PNG of the window. Moves between screens use row clicks, back presses, a bottom-bar
 * tab and the more-menu popup. Every lookup goes through page(), which finds the fragment the nav
 * host currently shows. Screens are numbered by the shared shots counter, so screen() must run in
 * walk order, and save() reuses the number screen() has just incremented. Partway through, the
 * monitor service is started and usage access, a foreground event and a busy camera are faked to
 * produce a toast and usage history.
 */
package com.elrero.oneui

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.elrero.oneui.presentation.OneUIActivity
import com.elrero.oneui.presentation.worker.service.PMService
import com.elrero.oneui.testing.SampleApps
import com.elrero.oneui.testing.settle
import com.elrero.permission.R
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start command: runs the app in its host, Robolectric, on a device with a few sample apps.
 * `mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false` goes through the screens as
 * a user would, prints what each shows and writes target/screens/NN-name.png.
 * (Not named *Test, so the plain test command leaves it out.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: OneUIActivity
    /**
     * A relative path, resolved against the working directory of the test run.
     */
    private val screens = File("target/screens")
    /**
     * screen() increments this counter and save() uses the new value as the file prefix.
     */
    private var shots = 0

    @Test
    fun run() {
        screens.mkdirs()
        // Removing earlier shots leaves only this run's files; listFiles gives null if the folder
        // could not be made, and then nothing is deleted.
        screens.listFiles()?.forEach { it.delete() }
        SampleApps.install()
        // Shown before resume: the welcome screen hands over to the dashboard once resumed.
        val controller = Robolectric.buildActivity(OneUIActivity::class.java).create().start().postCreate(null).visible()
        activity = controller.get()
        // The ready check holds this screen until the nav controller is on welcome.
        screen("welcome") { destination() == R.id.welcomeFragment }
        controller.resume()
        // rows() > 0 waits for the list to fill, not only for the navigation to happen.
        screen("dashboard") { destination() == R.id.dashboardFragment && rows() > 0 }

        // Tapping the camera group's row opens its permission detail.
        clickRow(app.getString(R.string.camera))
        screen("permission-detail") { destination() == R.id.permissionUsageDetailFragment && rows() > 0 }

        // Back to the dashboard, then the bottom bar's app-list tab.
        activity.onBackPressed()
        activity.findViewById<View>(R.id.appPermissionFragment).performClick()
        screen("app-list") { destination() == R.id.appPermissionFragment && rows() > 0 }

        // The row is matched by the package name shown in it.
        clickRow(SampleApps.CAMERA)
        screen("app-detail") { destination() == R.id.appPermissionDetailFragment && rows() > 0 }

        // Runs before usage history is opened, so the access it records can be listed there.
        recordCameraAccess()
        page().findViewById<View>(R.id.btnUsageHistory).performClick()
        screen("usage") { destination() == R.id.appPermissionUsageFragment && rows() > 0 }

        // Two backs leave usage and app detail and return to the app list, whose app bar holds the
        // more button.
        activity.onBackPressed()
        activity.onBackPressed()
        more(R.id.aboutFragment)
        screen("about") { destination() == R.id.aboutFragment }

        // Back from about; donate is then picked from the same menu.
        activity.onBackPressed()
        more(R.id.donateFragment)
        screen("donate") { destination() == R.id.donateFragment && rows() > 0 }
    }

    /**
     * The app's own start request for its monitor (made when welcome finished) is run, with usage
     * access granted; then the sample camera app comes to the front and a camera goes busy.
     */
    private fun recordCameraAccess() {
        // Takes the start intent the app queued for its monitor; startCommand then runs it once
        // with flags 0 and start id 1.
        val start = shadowOf(app).nextStartedService
        Robolectric.buildService(PMService::class.java, start).create().startCommand(0, 1)
        // Grants the usage-stats op for this process's uid and package.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
        // A move-to-foreground event stamped now puts the sample camera app in front.
        shadowOf(app.getSystemService(UsageStatsManager::class.java))
            .addEvent(SampleApps.CAMERA, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
        val cameras = shadowOf(app.getSystemService(CameraManager::class.java))
        // Camera 0 is added only so that removing it can make the camera go busy.
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        cameras.removeCamera("0")
        // Waits until the app has shown a toast about the access.
        settle { ShadowToast.getTextOfLatestToast() != null }
        println("toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Null until the nav controller has a current destination.
     */
    private fun destination() = activity.navController.currentDestination?.id

    private fun page(): View {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The host's primary navigation fragment is the screen being shown; the !! stops the walk
        // if none is set.
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /**
     * Counts shown direct children of any RecyclerView on the page, which are the visible list
     * rows.
     */
    private fun rows() = views(page()).filter { it.parent is RecyclerView && it.isShown }.count()

    /**
     * A lazy depth-first walk that yields each view before its children.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /**
     * Visible, non-blank texts joined by " | "; checkable ones get "(x)" or "( )" in front, as in
     * "(x) Camera", and newlines become " / ".
     */
    private fun texts(view: View) = views(view).filter { it is TextView && it.isShown && it.text.isNotBlank() }
        .joinToString(" | ") { (it as TextView).let { t -> if (t is CompoundButton) "(${if (t.isChecked) "x" else " "}) ${t.text}" else t.text } }
        .replace("\n", " / ")

    private fun clickRow(text: String) {
        // Picks the first row whose texts contain the given text as a substring, and fails if
        // there is none.
        val row = views(page()).first { it.parent is RecyclerView && texts(it).contains(text) }
        // The click goes to the first view with a listener in tree order, which may be the row
        // itself.
        views(row).first { it.hasOnClickListeners() }.performClick()
    }

    /** The app bar's "more" button and its popup menu. */
    private fun more(item: Int) {
        // Pending main-looper work runs first, so the page is current before its more button is
        // looked up.
        idle()
        page().findViewById<View>(R.id.menuMore).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup is never drawn; its item listener is called directly with the chosen item.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    private fun screen(name: String, ready: () -> Boolean) {
        // A screen that never becomes ready is still printed and saved, after a note.
        if (!settle(done = ready)) println("(still waiting for $name)")
        idle()
        val root = page()
        val toolbar = views(root).filterIsInstance<Toolbar>().firstOrNull()
        // The heading is the collapsing title if it is shown and not blank; otherwise, only on
        // pages without a toolbar, it is the first text view.
        val big = root.findViewById<TextView>(R.id.appTitleContainer)?.takeIf { it.isShown && it.text.isNotBlank() }
            ?: views(root).filterIsInstance<TextView>().firstOrNull().takeIf { toolbar == null }
        println()
        // Prints a line such as "== 03 permission-detail: Camera", falling back to the toolbar
        // title when there is no heading.
        println("== ${"%02d".format(++shots)} $name: ${big?.text ?: toolbar?.title}")
        printRows(root, big)
        save(name)
    }

    /** One line per row (a list item or a clickable group), plus loose texts and the pie chart. */
    private fun printRows(view: View, big: View?) {
        // Hidden views, the heading already printed, the app bar and the bottom bar are left out.
        if (!view.isShown || view === big || view is AppBarLayout || view is BottomNavigationView) return
        // Order matters: a list row, clickable group or text prints all its texts on one line and
        // is not walked any further.
        when {
            view is PieChart -> println("  [pie] ${view.centerText?.toString()?.replace("\n", " / ") ?: "No data"}")
            view.parent is RecyclerView || view.isClickable && view is ViewGroup || view is TextView ->
                texts(view).takeIf { it.isNotEmpty() }?.let { println("  $it") }
            // Other groups are walked so that loose texts deeper down are still found.
            view is ViewGroup -> for (i in 0 until view.childCount) printRows(view.getChildAt(i), big)
        }
    }

    private fun save(name: String) {
        val decor = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, set by the class qualifiers: 360x640 dp
        // at xhdpi gives 720x1280 px.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Uses the same number as the heading just printed, as in "03-permission-detail.png"; PNG
        // is lossless, so quality 100 has no effect.
        File(screens, "%02d-%s.png".format(shots, name)).outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
