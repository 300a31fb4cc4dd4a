/*
 * FragmentComponentImpl sets the host activity, cast to this type, on WelcomeFragment.
 */
package listener

/**
 * Implemented by the host activity; WelcomeFragment tells it when the welcome screen is done.
 */
interface WelcomeListener {
    fun onWelcomeFinished()
}
