/*
 * Callbacks from AboutFragment; FragmentComponentImpl casts the host activity to this type.
 */
package listener

/**
 * Implemented by the host activity; AboutFragment forwards the theme choice and the review row to it.
 */
interface AboutListener {
    fun onThemeSelected(index: Int)

    fun onPrimaryAction()
}
