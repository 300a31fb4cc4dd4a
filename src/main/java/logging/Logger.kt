/*
 * Process-wide logger that routes debug, info and warn messages to registered sinks such as
 * AppLogSink.
 */
package logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's logger: each message goes to every added sink. Without a sink nothing is written.
 */
object Logger {
    /**
     * Copy-on-write, so adding a sink while another thread logs never breaks iteration; each write
     * walks a snapshot.
     */
    private val sinks = CopyOnWriteArrayList<LogSink>()

    fun addSink(sink: LogSink) {
        sinks.add(sink)
    }

    fun log(message: String) {
        write(Log.DEBUG, message)
    }

    fun info(message: String) {
        write(Log.INFO, message)
    }

    fun warn(message: String) {
        write(Log.WARN, message)
    }

    private fun write(priority: Int, message: String) {
        sinks.forEach { it.write(priority, message) }
    }
}
