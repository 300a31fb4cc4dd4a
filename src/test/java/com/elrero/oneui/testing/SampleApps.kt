/*
 * Builds a fixed set of fake packages in Robolectric's package manager, giving the app data for
 * its app list, its permission details and its usage service. install registers all five through
 * add. add sets the label, the system flag, the requested permissions with their grant flags and
 * an optional bound service, and adds a launcher activity when asked. grant later flips one
 * permission's flag in the installed PackageInfo. Each test calls install itself, because every
 * test starts with a fresh package manager.
 */
package com.elrero.oneui.testing

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED
import android.content.pm.ServiceInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of a device: a few apps in Robolectric's package manager.
 *
 * | package    | label          | launchable | system | requests (G = granted, d = denied)                         |
 * |------------|----------------|------------|--------|------------------------------------------------------------|
 * | [CAMERA]   | Alpha Camera   | yes        | no     | CAMERA G, ACCESS_FINE_LOCATION G, RECORD_AUDIO d, INTERNET, SYSTEM_ALERT_WINDOW; service bound by BIND_NOTIFICATION_LISTENER_SERVICE |
 * | [NOTES]    | Beta Notes     | yes        | no     | READ_CONTACTS d, WRITE_CONTACTS G, CAMERA d, RECORD_AUDIO G |
 * | [RECORDER] | Gamma Recorder | yes        | no     | RECORD_AUDIO G, ACCESS_COARSE_LOCATION d                   |
 * | [SYSTEM]   | Delta Settings | yes        | yes    | CAMERA G, ACCESS_FINE_LOCATION G, PACKAGE_USAGE_STATS      |
 * | [HIDDEN]   | Epsilon Sync   | no         | no     | CAMERA G, READ_CONTACTS G                                  |
 */
object SampleApps {
    const val CAMERA = "org.sample.camera"
    const val NOTES = "org.sample.notes"
    const val RECORDER = "org.sample.recorder"
    const val SYSTEM = "org.sample.system"
    const val HIDDEN = "org.sample.sync"

    /**
     * P prefixes the permission names; G and D are the per-permission flags, where D = 0 means
     * requested but not granted.
     */
    private const val P = "android.permission."
    private const val G = REQUESTED_PERMISSION_GRANTED
    private const val D = 0

    /** Installs the five apps into the current test's package manager. */
    @JvmStatic
    fun install() {
        add(CAMERA, "Alpha Camera", true, false,
            "${P}CAMERA" to G, "${P}ACCESS_FINE_LOCATION" to G, "${P}RECORD_AUDIO" to D,
            "${P}INTERNET" to G, "${P}SYSTEM_ALERT_WINDOW" to D,
            boundBy = "${P}BIND_NOTIFICATION_LISTENER_SERVICE")
        add(NOTES, "Beta Notes", true, false,
            "${P}READ_CONTACTS" to D, "${P}WRITE_CONTACTS" to G, "${P}CAMERA" to D, "${P}RECORD_AUDIO" to G)
        add(RECORDER, "Gamma Recorder", true, false,
            "${P}RECORD_AUDIO" to G, "${P}ACCESS_COARSE_LOCATION" to D)
        add(SYSTEM, "Delta Settings", true, true,
            "${P}CAMERA" to G, "${P}ACCESS_FINE_LOCATION" to G, "${P}PACKAGE_USAGE_STATS" to D)
        // HIDDEN gets launchable = false, so it has no launcher activity and no launch intent.
        add(HIDDEN, "Epsilon Sync", false, false, "${P}CAMERA" to G, "${P}READ_CONTACTS" to G)
    }

    /** The user grants [pkg] the permission [name] (without "android.permission."), as the settings screen does. */
    @JvmStatic
    fun grant(pkg: String, name: String) {
        // getInternalMutablePackageInfo returns the installed PackageInfo itself, so later
        // package-manager queries see the change.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).getInternalMutablePackageInfo(pkg).apply {
            // The flag array is rebuilt at the length of the requested list: grant(CAMERA,
            // "RECORD_AUDIO") turns [G, G, D, G, D] into [G, G, G, G, D].
            requestedPermissionsFlags = IntArray(requestedPermissions.size) {
                // Other entries keep their old flag, or D when the old array is missing or
                // shorter; a name that the package does not request changes nothing.
                if (requestedPermissions[it] == "$P$name") G else requestedPermissionsFlags?.getOrNull(it) ?: D
            }
        }
    }

    /**
     * boundBy follows the vararg, so callers must name it; a non-null value gives the package one
     * service guarded by that permission.
     */
    private fun add(
        pkg: String, label: String, launchable: Boolean, system: Boolean,
        vararg permissions: Pair<String, Int>, boundBy: String? = null
    ) {
        val app = ApplicationInfo().apply {
            packageName = pkg
            nonLocalizedLabel = label
            // Only FLAG_SYSTEM or nothing; every other application flag stays clear.
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
        }
        val info = PackageInfo().apply {
            packageName = pkg
            applicationInfo = app
            // Names and flags are built from the same pairs, so their indices line up.
            requestedPermissions = permissions.map { it.first }.toTypedArray()
            requestedPermissionsFlags = permissions.map { it.second }.toIntArray()
            services = boundBy?.let {
                arrayOf(ServiceInfo().apply {
                    packageName = pkg
                    name = "$pkg.ListenerService"
                    applicationInfo = app
                    permission = it
                })
            }
        }
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(info)
        if (launchable) {
            // A MAIN/LAUNCHER activity gives the package a launch intent.
            pm.addOrUpdateActivity(ActivityInfo().apply {
                packageName = pkg
                name = "$pkg.MainActivity"
                applicationInfo = app
                exported = true
            })
            // The filter is tied by component name to the activity registered just above.
            pm.addIntentFilterForActivity(ComponentName(pkg, "$pkg.MainActivity"), IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            })
        }
    }
}
