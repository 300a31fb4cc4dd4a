/*
 * Formats a millisecond timestamp as local date and time, creating a fresh SimpleDateFormat on
 * every call so no formatter is shared.
 */
package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatter {
    /**
     * Date and time of a millisecond timestamp in the device's time zone, e.g. "2024-05-01 14:03:27".
     */
    fun format(millis: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))
    }
}
