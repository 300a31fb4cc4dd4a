/*
 * Robolectric tests of the bounce scroll view, the bounce recycler view and the switch button,
 * driven by synthetic touches. Helpers give a view a parent and an exact size, dispatch touch
 * events and run the main looper so posted animations finish. Both bounce views go through
 * assertBounces. It pulls down from the top edge and expects each step to move the view less than
 * the one before, a spring back to 0 on release, and no movement once bounce is disabled. The
 * switch test taps twice and checks the checked state only after the looper has run.
 */
package com.elrero.common.widget.view

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrero.common.widget.view.bounce.BounceNestedScrollView
import com.elrero.common.widget.view.bounce.BounceRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs every due main-looper task, so posted animations and state changes complete before the
     * next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Dispatching through dispatchTouchEvent makes interception and child routing run as they
        // would for real touches.
        val event = MotionEvent.obtain(0, 0, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun attach(view: View, width: Int, height: Int) {
        // A throwaway FrameLayout gives the view a parent and layout params, and the explicit
        // measure and layout fix its bounds, because no window runs a layout pass.
        FrameLayout(context).addView(view, width, height)
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }

    /** Drags down from the top edge in 120 px steps; returns the bound view's translation after each step. */
    private fun pullDown(view: ViewGroup, bound: View): List<Float> {
        touch(view, MotionEvent.ACTION_DOWN, 50f, 0f)
        // The moves reach y 120, 240, 360 and 480, and the translation is read right after each
        // one is dispatched.
        return (1..4).map { touch(view, MotionEvent.ACTION_MOVE, 50f, it * 120f); bound.translationY }
    }

    private fun assertBounces(view: ViewGroup, bound: View, setDisableBounce: (Boolean) -> Unit) {
        // The first move only sets the direction; then each 120 px step moves the view less.
        val pulled = pullDown(view, bound)
        // Four readings give three step sizes.
        val steps = pulled.zipWithNext { a, b -> b - a }
        // The second reading is exactly 40 px, a third of the 120 px the finger moved.
        assertEquals(40f, pulled[1], 0f)
        // Each later step must be positive and at least 1 px smaller than the one before; steps of
        // 40, 25 and 15 would pass.
        assertTrue("resistance grows: $pulled", steps.zipWithNext().all { (a, b) -> b in 1f..(a - 1f) })
        touch(view, MotionEvent.ACTION_UP, 50f, 480f)
        // The spring-back animation has to run to its end before the translation reads 0.
        idle()
        assertEquals(0f, bound.translationY, 0f)

        // Once bounce is disabled, the same drag leaves the bound view at 0 at every step.
        setDisableBounce(true)
        assertEquals(listOf(0f, 0f, 0f, 0f), pullDown(view, bound))
    }

    @Test
    fun bounceViewsPullWithResistanceAndSpringBack() {
        val scroll = BounceNestedScrollView(context, null)
        val content = View(context)
        scroll.addView(content)
        attach(scroll, 200, 400)
        // Records each over-scroll callback as the release flag, the from-start flag and the
        // distance.
        val events = mutableListOf<Triple<Boolean, Boolean, Int>>()
        scroll.overScrollListener = object : BounceNestedScrollView.OverScrollListener {
            override fun onScrolled(l: Int, t: Int) {}
            override fun onOverScroll(isRelease: Boolean, fromStart: Boolean, distance: Int) {
                events += Triple(isRelease, fromStart, distance)
            }
        }
        // For the scroll view, the content child is the view that moves.
        assertBounces(scroll, content, scroll::setDisableBounce)
        // Told while pulling from the top edge, then on release down to 0.
        assertEquals(Triple(false, true, 40), events.first())
        assertEquals(Triple(true, true, 0), events.last())

        val list = BounceRecyclerView(context, null)
        list.layoutManager = LinearLayoutManager(context)
        attach(list, 200, 400)
        // For the recycler view, the list itself is the view that moves.
        assertBounces(list, list, list::setDisableBounce)

        // Bounce type 1 moves the window's root view.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val inWindow = BounceRecyclerView(activity, null).apply { layoutManager = LinearLayoutManager(activity); bounceType = 1 }
        activity.setContentView(inWindow)
        idle()
        // Here the window's decor view, not the list, carries the 40 px after the second move.
        assertEquals(40f, pullDown(inWindow, activity.window.decorView)[1], 0f)
    }

    @Test
    fun switchButtonTapTogglesCheckedWhenTheMoveEnds() {
        val button = SwitchButton(context, null)
        attach(button, 104, 64)
        fun checked() = button.drawableState.contains(android.R.attr.state_checked)

        touch(button, MotionEvent.ACTION_DOWN, 10f, 32f)
        touch(button, MotionEvent.ACTION_UP, 10f, 32f)
        // Straight after the tap the state is unchanged; it flips only once the looper runs the
        // posted work.
        assertFalse(checked())
        idle()
        assertTrue(checked())
        // Once checked, the current thumb's x reads 40.
        assertEquals(40f, SwitchButton.currentThumb(button).x(), 0f)

        // A second tap, this time near the right end, turns the switch off again and brings the
        // thumb back to 0.
        touch(button, MotionEvent.ACTION_DOWN, 90f, 32f)
        touch(button, MotionEvent.ACTION_UP, 90f, 32f)
        idle()
        assertFalse(checked())
        assertEquals(0f, SwitchButton.currentThumb(button).x(), 0f)
    }
}
