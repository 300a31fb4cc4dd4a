package model

/**
 * One theme choice: its display name and its position in the themes array.
 */
data class ThemeOption(val name: String, val index: Int)
