/*
 * Logger fans each message out to every added implementation of this.
 */
package logging

/**
 * A destination for log messages. priority is an android.util.Log level (Log.DEBUG, Log.INFO,
 * Log.WARN).
 */
interface LogSink {
    fun write(priority: Int, message: String)
}
