/*
 * Gives a NestedScrollView a rubber-band overscroll. When the content already sits at the top or
 * bottom, vertical finger movement translates a bound view, and on release the translation
 * animates back to zero. onInterceptTouchEvent picks the bound view once: the first child or the
 * parent, depending on bounceType. onTouchEvent builds a damped overScrollOffset from ACTION_MOVE
 * and mirrors it into translationY; ACTION_UP then starts an ObjectAnimator whose frames
 * applyBounceUpdate reports to an OverScrollListener. saveDistance and saveFromStart carry the
 * last reported distance and side from the drag into the release.
 */
package com.elrero.common.widget.view.bounce

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator

import androidx.core.widget.NestedScrollView

import app.resources.R

import kotlin.math.abs

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * @description 带有回弹效果的NestedScrollView
 */
class BounceNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * Finger Y from the previous event; each ACTION_MOVE step is measured from it.
     */
    private var lastY = 0f
    /**
     * Damped step of the previous move; its sign gates the next move, and it is reset to 0 on up
     * or cancel.
     */
    private var lastDeltaY = 0
    /**
     * Accumulated pull in damped pixels: negative when pulled down at the top, positive when
     * pushed up at the bottom. The bound view's translationY is kept as its negation while
     * dragging.
     */
    private var overScrollOffset = 0
    /**
     * Last release animator, kept so that a new touch or a detach can cancel it.
     */
    private var bounceAnimator: ObjectAnimator? = null
    /**
     * View that gets translated; chosen on the first intercepted touch and kept afterwards.
     */
    private var boundView: View? = null
    var overScrollListener: OverScrollListener? = null
    /**
     * Side of the last overscroll reported during a drag, true for the top; release frames reuse
     * it because the animated value no longer tells which side.
     */
    var saveFromStart = false
    /**
     * Last distance sent to the listener, used to skip repeat callbacks; a drag stores the signed
     * offset here, a release stores the absolute distance.
     */
    var saveDistance = 0

    /**
     * 边界回弹系数，数值越大，拉动的距离越短.
     */
    private var bounceFactor = 0F

    /**
     * 回弹类型 <br></br>
     * 0-带回弹动画的scrollView <br></br>
     * 1-带回弹动画的parentView
     */
    var bounceType = 0

    /**
     * 边界回弹动画时间
     */
    private var bounceDuration: Long = 0
    /**
     * When true, onTouchEvent hands every event straight to NestedScrollView.
     */
    private var disableBounce = false

    /**
     * 回弹插值器
     */
    private var interpolator: Interpolator? = null
    interface OverScrollListener {
        /**
         * 滚动回调
         */
        fun onScrolled(l: Int, t: Int)

        /**
         * 超出边界回调
         *
         * @param isRelease 是否释放了 false：正在拉trace true:正在执行回弹
         * @param distance  回弹偏移量
         */
        fun onOverScroll(isRelease: Boolean, fromStart: Boolean, distance: Int)
    }

    /**
     * 计算阻尼系数
     * 根据移动距离的增加而变大
     * <br></br>
     * 最小为 bounceFactor
     *
     * @return current bounce factor
     */
    private fun computeBounceFactor(): Float {
        // f is the pull expressed as a share of the bound view's height.
        val f: Float =
            Math.abs(boundView!!.translationY) * 1f / boundView!!.measuredHeight
        // Damping grows with the pull: bounceFactor 3, translation 50 and height 100 give f = 0.5
        // and 3 / (1 - 0.25) = 4, so a 40-pixel finger move shifts the view by 10. At f = 0 it
        // returns bounceFactor; as f nears 1 the divisor nears 0 and the pull almost stops.
        return bounceFactor / (1f - Math.pow(f.toDouble(), 2.0).toFloat())
    }

    /**
     * 判断是否可继续上下拉
     */
    private fun canOverScroll(dy: Int): Boolean {
        // Negative dy means the finger moved down, which can only overscroll at the top; positive
        // dy needs the bottom.
        return if (dy < 0) {
            isAtTop()
        } else {
            isAtBottom()
        }
    }

    private fun isAtBottom(): Boolean {
        return !canScrollVertically(1)
    }

    private fun isAtTop(): Boolean {
        return !canScrollVertically(-1)
    }

    /**
     * 取消回弹动画
     */
    private fun cancelBounceAnimation() {
        // Cancels only the release animator; ObjectAnimator.cancel leaves translationY at the last
        // frame's value.
        if (bounceAnimator != null) {
            if (bounceAnimator!!.isRunning) {
                bounceAnimator!!.cancel()
            }
        }
    }

    /**
     * 创建回弹用的弹簧动画
     */
    private fun getSpring(): SpringAnimation {
        // Critically damped spring (ratio 1) pulling the bound view's translationY back to 0
        // without oscillating.
        val springAnim: SpringAnimation = SpringAnimation(boundView, DynamicAnimation.TRANSLATION_Y)
        val spring = SpringForce()
            .setFinalPosition(0f)
            .setDampingRatio(1f)
            .setStiffness(200f)
        return springAnim.setSpring(spring)
    }


    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        // Fling speed is scaled down before the check: velocityY -3500 becomes -2000, passes the
        // 1000 threshold and starts the spring with velocity 2000, nudging the view down before it
        // returns to 0.
        val newVelocityY = velocityY / 1.75f
        if (overScrollOffset == 0 && Math.abs(newVelocityY) > 1000 && newVelocityY < 0) { //向下快速滑动
            getSpring().setStartVelocity(-newVelocityY).start()
        }
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running release so it does not keep animating a detached view.
        cancelBounceAnimation()
    }

    fun setDisableBounce(disable: Boolean) {
        disableBounce = disable
    }

    /**
     * 创建时的初始化设置
     */
    init {
        //关闭NestedScrollView的上下滚动条
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        //设置填充视图
        isFillViewport = true
        //设置过度滚动模式为从不
        overScrollMode = OVER_SCROLL_NEVER
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BounceView, 0, 0)
        // Attribute defaults are factor 3, type 0, a 300 ms release, bounce enabled and nested
        // scrolling on.
        bounceFactor = typedArray.getFloat(R.styleable.BounceView_bounceFactor, 3F)
        bounceType = typedArray.getInt(R.styleable.BounceView_bounceType, 0)
        bounceDuration = typedArray.getInt(R.styleable.BounceView_bounceDuration, 300).toLong()
        disableBounce = typedArray.getBoolean(R.styleable.BounceView_disableBounce, false)
        val enableNestedScroll: Boolean = typedArray.getBoolean(R.styleable.BounceView_nestedScrollingEnabled, true)
        typedArray.recycle()
        isNestedScrollingEnabled = enableNestedScroll
        interpolator = BounceInterpolator()
    }

    private class BounceInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float {
            // Ease-out 1 - (1 - t)^4: at t = 0.5 it is already 0.9375, so most of the return
            // happens early.
            return (1 - Math.pow((1 - input).toDouble(), 4.0)).toFloat()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (boundView == null) {
            if (bounceType == 0) {
                // bounceType 0 binds the first child.
                if (childCount > 0 || boundView != getChildAt(0)) {
                    boundView = getChildAt(0)
                }
            } else {
                // Any other bounceType binds the parent, which must be a View for this cast.
                boundView = parent as View
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (overScrollListener != null) {
            overScrollListener!!.onScrolled(l, t)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (boundView == null || disableBounce) {
            return super.onTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                // A new pull takes over from a running release where it stands.
                cancelBounceAnimation()
                // Rebuilds the offset from translationY using the same negation as ACTION_MOVE, so
                // translationY 30 gives offset -30.
                overScrollOffset = -boundView!!.translationY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val eventY = ev.y
                // Finger distance is divided by the current damping and truncated to Int, so small
                // moves can yield dy 0.
                val dy = ((lastY - eventY) / computeBounceFactor()).toInt()
                lastY = eventY
                // ignore a move whose direction differs from the previous one
                val accept =
                    !((lastDeltaY <= 0 && dy > 0) || (lastDeltaY >= 0 && dy < 0))
                // With lastDeltaY 0, as after a release, any nonzero dy is rejected but still
                // recorded here: dy -5 is dropped, then a following dy -4 is accepted.
                lastDeltaY = dy
                // Rejected or blocked moves still reach super.onTouchEvent below, so normal
                // scrolling goes on.
                if (accept && canOverScroll(dy)) {
                    overScrollOffset += dy
                    var offset: Int = overScrollOffset
                    if (boundView != null) {
                        boundView!!.translationY = -offset.toFloat()
                    }
                    // The listener fires only when the offset changed; fromStart is true for
                    // offsets at or below zero, which means a pull at the top.
                    if (saveDistance != overScrollOffset) {
                        if (overScrollListener != null) {
                            overScrollListener!!.onOverScroll(
                                false,
                                overScrollOffset <= 0,
                                abs(overScrollOffset)
                            )
                        }
                        saveFromStart = overScrollOffset <= 0
                    }
                    saveDistance = overScrollOffset
                }
                return super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With no accumulated offset, nothing is animated.
                if (overScrollOffset != 0) {
                    val releaseAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                        boundView, TRANSLATION_Y, 0f
                    )
                    releaseAnimator.setDuration(bounceDuration)
                        .setInterpolator(interpolator)
                    // Each frame passes the animated translationY to applyBounceUpdate for
                    // listener reporting.
                    releaseAnimator.addUpdateListener { animator -> applyBounceUpdate(this, animator) }
                    releaseAnimator.start()
                    bounceAnimator = releaseAnimator
                }
                // Both are reset, so the next gesture starts with no offset and its first nonzero
                // move counts as a direction change.
                lastDeltaY = 0
                overScrollOffset = 0
            }
            else -> return super.onTouchEvent(ev)
        }
        // Down, up and cancel also reach NestedScrollView's own handling after the bounce
        // bookkeeping.
        return super.onTouchEvent(ev)
    }

    companion object {
        private fun applyBounceUpdate(scrollView: BounceNestedScrollView, animator: ValueAnimator) {
            // Distance is the absolute, truncated translationY, so a release reports shrinking
            // values down to 0.
            val distance = abs((animator.animatedValue as Float).toInt())
            if (scrollView.saveDistance != distance) {
                val overScrollListener = scrollView.overScrollListener
                // The final frame reports 0 with isRelease true, using the side saved during the
                // drag.
                if (distance == 0) {
                    overScrollListener?.onOverScroll(
                        true,
                        scrollView.saveFromStart,
                        0
                    )
                } else {
                    overScrollListener?.onOverScroll(
                        true,
                        scrollView.saveFromStart,
                        distance
                    )
                }
            }
            scrollView.saveDistance = distance
        }
    }
}
