/*
 * Turns a RecyclerView into one that stretches past its ends. When a drag continues beyond the top
 * or bottom edge, the damped finger movement is added to an offset and applied as translationY to
 * this view or to its topmost parent view. On release, an eased ObjectAnimator brings that
 * translation back to zero. A hard fling toward the start, made while no offset is held, kicks a
 * spring on the same property instead. The bounce target is resolved on the first intercepted
 * touch, and an optional OverScrollListener hears each change of the offset plus ordinary scroll
 * changes.
 */
package com.elrero.common.widget.view.bounce

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import kotlin.math.abs
import kotlin.math.pow

class BounceRecyclerView : RecyclerView {

    /**
     * A value of 0 moves this view itself, and any other value moves the topmost view reached
     * through the parents; it is read only while bounceView is still unset.
     */
    var bounceType = 0

    // Used value obtained from attrs or set manually
    private var dampingFactor : Float = 0.toFloat()
    private var animDuration: Long = 0
    // Used objects
    private var bounceView: View? = null
    private var interpolator: Interpolator? = null
    private var bounceAnimator: ObjectAnimator? = null

    // Cached computation
    private var lastTouchY: Float = 0.toFloat()
    /**
     * Holds the previous move's damped delta, whose sign decides whether the next move counts; it
     * is reset to 0 on release.
     */
    private var lastDelta: Int = 0
    /**
     * Holds the accumulated overscroll in pixels, which is the negation of bounceView's
     * translationY: negative when pulled past the top, so the view moves down, and positive past
     * the bottom.
     */
    private var totalOffset: Int = 0
    var overScrollListener: OverScrollListener? = null
    /**
     * Records whether the last drag offset was at or past the top (totalOffset <= 0), and is
     * reused as isFromStart for every callback of the return animation.
     */
    var saveFromStart=false
    /**
     * Holds the last value sent to the listener so repeats are skipped; during a drag it is the
     * signed offset, and during the return animation the absolute distance.
     */
    var saveDistance:Int=0
    private var disableBounce = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.isVerticalScrollBarEnabled = false

        this.isHorizontalScrollBarEnabled = false
        this.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        // When an attribute is absent the defaults are damping 3, bounce type 0, a 300 ms return,
        // bounce enabled and nested scrolling on.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BounceView, 0, 0)

        dampingFactor = typedArray.getFloat(R.styleable.BounceView_dampingFactor, 3f)
        bounceType = typedArray.getInt(R.styleable.BounceView_bounceType, 0)
        animDuration = typedArray.getInt(R.styleable.BounceView_animDuration, 300).toLong()
        disableBounce = typedArray.getBoolean(R.styleable.BounceView_disableBounce, false)
        val nestedScrollingEnabled = typedArray.getBoolean(R.styleable.BounceView_nestedScrollingEnabled, true)
        typedArray.recycle()

        this.isNestedScrollingEnabled = nestedScrollingEnabled
        this.interpolator = EaseOutQuartInterpolator()
    }

    fun setDisableBounce(disableBounce: Boolean) {
        this.disableBounce = disableBounce
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        overScrollListener?.onScrolled(l,t)
    }
    private fun isAtBottom(): Boolean {
        return !this.canScrollVertically(1)
    }

    private fun isAtTop(): Boolean {
        return !this.canScrollVertically(-1)
    }

    private fun cancelBounce() {
        if (bounceAnimator?.isRunning == true) {
            bounceAnimator!!.cancel()
        }
    }

    /**
     * Recurses until it reaches a view whose parent is not a view (the window's root, or none).
     */
    private fun findRootParent(view: View): View {
        return if (view.parent is View) {
            findRootParent(view.parent as View)
        } else {
            view
        }
    }

    private fun getSpring(): SpringAnimation {
        return SpringAnimation(bounceView, DynamicAnimation.TRANSLATION_Y)
            .setSpring(
                SpringForce()
                    .setFinalPosition(0f)
                    .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                    .setStiffness(200f)
            )
    }

    /**
     * Resistance grows as the view moves from rest: factor / (1 - (|translationY| / height)^2).
     * With factor 3 and the view displaced by half its height, 3 / 0.75 = 4, so a 40 px finger
     * move becomes 10 px of offset.
     */
    private val dampingRatio: Float
        get() = dampingFactor / (1f - (abs(bounceView!!.translationY) * 1f / bounceView!!.measuredHeight).toDouble().pow(2.0)
            .toFloat())

    private fun canScrollInDirection(delta: Int): Boolean {
        return if (delta < 0) isAtTop() else isAtBottom()
    }

    /**
     * The velocity is divided by 1.75, and the spring starts only when no drag offset is held and
     * the result is below -1000, i.e. velocityY below -1750. For example, -2100 becomes -1200, and
     * the spring starts at +1200 px/s before settling at 0. The fling is still passed on to super.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        val shrinkedVelocityY = velocityY / 1.75f

        if (totalOffset == 0 && abs(shrinkedVelocityY) > 1000 && shrinkedVelocityY < 0) {
            // Shoot the spring
            getSpring().setStartVelocity(-shrinkedVelocityY).start()
        }

        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Defuse this thing
        cancelBounce()
    }


    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Assign immediately; bounce type 0 moves this view, any other type moves the root view
        if (bounceView == null) {
            bounceView = if (bounceType == 0) {
                this
            } else {
                findRootParent(this.parent as View)
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {

        // Without a target, or with bounce disabled, the list behaves as a plain RecyclerView.
        if (bounceView == null||disableBounce)
            return super.onTouchEvent(e)

        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = e.y
                // A new pull takes over from a running release where it stands.
                cancelBounce()
                totalOffset = -bounceView!!.translationY.toInt()
                return super.onTouchEvent(e)
            }
            MotionEvent.ACTION_MOVE -> {
                val touchY = e.y
                // The difference is positive when the finger moves up; dividing by the damping
                // ratio shrinks it, and toInt truncates toward zero.
                val delta = ((lastTouchY - touchY) / this.dampingRatio).toInt()
                // This is false when the sign flips relative to the previous move. Since lastDelta
                // starts at 0, the first nonzero move after a release is also dropped: lastDelta 0
                // with delta 5 is skipped, and the next delta 5 is applied.
                val shouldUpdateDelta = !(lastDelta <= 0 && delta > 0 || lastDelta >= 0 && delta < 0)

                lastTouchY = touchY
                lastDelta = delta

                // A negative delta is applied only when the list is at its top, and a positive one
                // only at its bottom.
                if (shouldUpdateDelta && canScrollInDirection(delta)) {
                    totalOffset += delta
                    bounceView?.translationY = -totalOffset.toFloat()

                    // isFromStart tells whether the offset is at or past the top, and distance is
                    // its absolute value.
                    if (saveDistance != totalOffset) {
                        overScrollListener?.onOverScroll(false, totalOffset <= 0, abs(totalOffset))
                        saveFromStart = totalOffset <= 0
                    }
                    saveDistance = totalOffset
                }
                return super.onTouchEvent(e)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Animate the bound view back to its resting position
                if (totalOffset != 0) {
                    // Animates from the current translationY to 0 over animDuration.
                    bounceAnimator =
                        ObjectAnimator.ofFloat(bounceView, ViewGroup.TRANSLATION_Y, 0f)
                            .setDuration(animDuration)


                    bounceAnimator?.interpolator = interpolator

                    // Reports each new whole-pixel distance with isAnimation true, down to 0 when
                    // the view comes to rest.
                    bounceAnimator?.addUpdateListener {
                        val distance = abs(it.animatedValue  as Float).toInt()
                        if (saveDistance != distance) {
                            val listener = overScrollListener

                            if (distance!=0) listener?.onOverScroll(true, saveFromStart, distance)
                            else listener?.onOverScroll(true, saveFromStart, 0)
                        }
                        saveDistance = distance
                    }
                    bounceAnimator?.start()
                }

                // Reset touch record
                lastDelta = 0
                totalOffset = 0
            }
        }
        // The bounce never consumes events; the result is always that of RecyclerView's own
        // handling.
        return super.onTouchEvent(e)
    }

    /**
     * Starts fast and slows to a stop as 1 - (1 - t)^4, so t = 0.5 already gives 0.9375.
     */
    private class EaseOutQuartInterpolator : Interpolator {
        override fun getInterpolation(t: Float): Float {
            val f = 1 - t
            return (1f - f.toDouble().pow(4.0)).toFloat()
        }
    }

    /**
     * onOverScroll gets isAnimation false during a drag and true during the return animation, and
     * onScrolled relays onScrollChanged positions.
     */
    interface OverScrollListener {
        fun onOverScroll(isAnimation:Boolean,isFromStart:Boolean,distance:Int)
        fun onScrolled(scrollX:Int,scrollY:Int)
    }
}
