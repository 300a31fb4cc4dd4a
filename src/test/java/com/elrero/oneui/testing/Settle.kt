/*
 * Callers mostly ignore the Boolean and assert afterwards, so a timeout shows up as that
 * assertion's failure.
 */
package com.elrero.oneui.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper in 20 ms steps until [done] holds or [ms] pass, and says whether it holds:
 * the app loads and records on other threads (Dispatchers.IO, Room, billing), and the main looper
 * delivers and lays out their results.
 */
fun settle(ms: Long = 5000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return true
        if (System.currentTimeMillis() >= end) return false
        // The real sleep gives the other threads wall-clock time; idleFor only advances the
        // looper.
        Thread.sleep(20)
    }
}
