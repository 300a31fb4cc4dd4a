/*
 * Runs PMService under Robolectric and checks which app it charges with camera and location use.
 * Setup installs the sample apps and registers camera "0". Each test sets usage-stats access, adds
 * foreground events to the UsageStatsManager shadow, then fires a device event: cameraOpened or
 * simulateGnssStatusStarted. Results are read from the usage table through the DAO, and the toast
 * shows the recorded label and permission.
 */
package com.elrero.oneui.presentation.worker.service

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.Manifest
import android.hardware.camera2.CameraManager
import android.location.LocationManager
import android.os.Looper
import android.os.Process
import app.store.entity.UsageEntity
import com.elrero.oneui.OneUIApp
import com.elrero.oneui.testing.SampleApps
import com.elrero.oneui.testing.settle
import di.AppComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PMServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Taken once per test instance; JUnit builds a new instance for each test.
     */
    private val cameras = shadowOf(app.getSystemService(CameraManager::class.java))

    @Before
    fun setUp() {
        SampleApps.install()
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
    }

    /**
     * Sets the usage-stats app-op for this app's own uid and package, which is what the service's
     * access check sees.
     */
    private fun usageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    /**
     * Adds a MOVE_TO_FOREGROUND event ago ms in the past, so a smaller ago means the app came to
     * the front more recently.
     */
    private fun toForeground(pkg: String, ago: Long) = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        .addEvent(pkg, System.currentTimeMillis() - ago, UsageEvents.Event.MOVE_TO_FOREGROUND)

    /** Another app opens the camera: the camera becomes unavailable to others. */
    private fun cameraOpened() {
        // Removing and re-adding camera "0" changes its availability; idling the main looper
        // delivers the callbacks that this causes.
        cameras.removeCamera("0")
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A snapshot: only the first emission of the package's usage flow.
     */
    private fun rows(pkg: String): List<UsageEntity> = runBlocking {
        (OneUIApp.INSTANCE.generatedComponent() as AppComponent).usageDao().loadUsages(pkg, 0, 1).first()
    }

    @Test
    fun cameraUseIsRecordedForTheForegroundAppHoldingCameraOncePerSecond() {
        usageAccess(AppOpsManager.MODE_ALLOWED)
        // create() alone runs onCreate, which must already have posted the foreground notification
        // that is checked next.
        val service = Robolectric.buildService(PMService::class.java).create().get()
        assertEquals(1202, shadowOf(service).lastForegroundNotificationId)
        assertEquals("10001", shadowOf(service).lastForegroundNotification.channelId)
        // NOTES came to the front later but its camera request is denied, so CAMERA is the user.
        toForeground(SampleApps.CAMERA, 1500)
        toForeground(SampleApps.NOTES, 500)

        cameraOpened()
        settle { ShadowToast.getTextOfLatestToast() != null }
        // single() fails on zero rows or on more than one row for CAMERA.
        val recorded = rows(SampleApps.CAMERA).single()
        // 2 is the same index that AppPermissionUsageTest gives a Camera record.
        assertEquals(2, recorded.index)
        assertEquals("Camera", recorded.name)
        // The app label is upper-cased in the toast: Alpha Camera becomes ALPHA CAMERA.
        assertEquals("ALPHA CAMERA is using CAMERA", ShadowToast.getTextOfLatestToast())

        // A second camera event within the same second is dropped.
        cameraOpened()
        // A negative wait: settle simply returns false after 500 ms if no second row appears, and
        // the assertion follows.
        settle(500) { rows(SampleApps.CAMERA).size > 1 }
        assertEquals(1, rows(SampleApps.CAMERA).size)
        // The camera event is not charged to NOTES either.
        assertTrue(rows(SampleApps.NOTES).isEmpty())
    }

    @Test
    fun gnssUseSkipsThisAppInTheForeground() {
        usageAccess(AppOpsManager.MODE_ALLOWED)
        // Both the runtime grant and the requested-permission flag are set, so this app holds
        // location in both places.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        SampleApps.grant(app.packageName, "ACCESS_FINE_LOCATION")
        Robolectric.buildService(PMService::class.java).create()
        // This app, which holds location too, came to the front after the camera app.
        toForeground(SampleApps.CAMERA, 1500)
        toForeground(app.packageName, 500)

        shadowOf(app.getSystemService(LocationManager::class.java)).simulateGnssStatusStarted()
        // Location goes to CAMERA, which holds ACCESS_FINE_LOCATION and was in front before this
        // app.
        settle { rows(SampleApps.CAMERA).isNotEmpty() }
        assertEquals("Location", rows(SampleApps.CAMERA).single().name)
        assertTrue(rows(app.packageName).isEmpty())
    }

    @Test
    fun withoutUsageAccessNothingIsRecorded() {
        usageAccess(AppOpsManager.MODE_IGNORED)
        Robolectric.buildService(PMService::class.java).create()
        toForeground(SampleApps.CAMERA, 500)

        cameraOpened()
        // Waits the full 500 ms, giving a stray record time to appear before asserting that none
        // did.
        settle(500) { rows(SampleApps.CAMERA).isNotEmpty() }
        assertTrue(rows(SampleApps.CAMERA).isEmpty())
    }
}
