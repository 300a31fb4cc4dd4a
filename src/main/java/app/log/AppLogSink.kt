package app.log

import android.util.Log

/**
 * Writes each message to logcat through android.util.Log.
 */
class AppLogSink : LogSink {
    override fun write(priority: Int, message: String) {
        Log.println(priority, TAG, message)
    }

    companion object {
        private const val TAG = "PermissionMonitor"
    }
}
