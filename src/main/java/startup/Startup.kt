/*
 * init must run before PreferenceDelegate reads preferences; until then the lateinit property
 * throws on access.
 */
package startup

import android.content.Context
import android.content.SharedPreferences

/**
 * Prepares what the app's singletons read before anything uses them.
 */
object Startup {
    /**
     * The preferences behind AppSettings.
     */
    lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        // Same file name the default shared preferences use.
        preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
