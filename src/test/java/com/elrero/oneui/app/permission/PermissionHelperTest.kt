/*
 * Checks how PermissionHelper maps an installed app's requested permissions to group keys with
 * granted flags, using the sample apps installed into Robolectric's package manager. One test
 * reads two sample apps' maps and checks single groups; the other checks that a package that is
 * not installed gives an empty map and false. Both use the helper's shared instance.
 */
package com.elrero.oneui.app.permission

import app.permission.PermissionHelper
import com.elrero.oneui.testing.SampleApps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    private val helper = PermissionHelper.INSTANCE

    @Test
    fun firstRequestedPermissionOfAGroupDecidesAndUnknownOnesAreSkipped() {
        SampleApps.install()
        val pm = RuntimeEnvironment.getApplication().packageManager
        // A permission outside every group maps to -1.
        assertEquals(-1, helper.getPermissionGroup("android.permission.INTERNET"))
        // Camera app: INTERNET (granted, no group) adds no key.
        assertEquals(mapOf(2 to true, 4 to true, 5 to false), helper.getGrantedGroups(pm, SampleApps.CAMERA))
        // Notes app: READ_CONTACTS (denied) comes before WRITE_CONTACTS (granted).
        assertEquals(mapOf(3 to false, 2 to false, 5 to true), helper.getGrantedGroups(pm, SampleApps.NOTES))
        assertFalse(helper.isGrantedForGroup(pm, SampleApps.NOTES, 3))
        assertTrue(helper.isGrantedForGroup(pm, SampleApps.NOTES, 5))
        // The notes app requests nothing in group 4, so that group reads as not granted.
        assertFalse(helper.isGrantedForGroup(pm, SampleApps.NOTES, 4))
    }

    @Test
    fun missingPackageGivesFalseAndAnEmptyMap() {
        val pm = RuntimeEnvironment.getApplication().packageManager
        assertEquals(emptyMap<Int, Boolean>(), helper.getGrantedGroups(pm, "org.sample.missing"))
        assertFalse(helper.isGrantedForGroup(pm, "org.sample.missing", 2))
    }
}
