/*
 * Reads the theme index from AppSettings on every call; nothing is cached.
 */
package theme

import app.permission.AppSettings

/**
 * The stored theme index (0, 1 or 2), as BaseActivity.applyTheme reads it.
 */
object ThemeManager {
    fun getTheme(): Int = AppSettings.INSTANCE.themeValue
}
