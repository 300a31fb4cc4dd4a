/*
 * A LogSink that passes the Logger's priority straight to Log.println under one fixed tag.
 */
package sink

import android.util.Log
import logging.LogSink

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
