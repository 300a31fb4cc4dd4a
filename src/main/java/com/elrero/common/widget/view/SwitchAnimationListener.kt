/*
 * Drives a SwitchButton's thumb frame by frame while a ValueAnimator runs. Each update reads the
 * animator's fraction and picks a branch by comparing the button's current state with its state
 * values. It then writes interpolated colors and coordinates into the current thumb and asks for a
 * redraw. The button owns all of the state: this listener reads beforeThumb, afterThumb, limits
 * and colors through SwitchButton's accessor functions and writes only into currentThumb. Both the
 * before and after thumbs must be set before the animator starts, because every branch except drag
 * and the fallback dereferences them with !!.
 */
package com.elrero.common.widget.view

import android.animation.ValueAnimator

/**
 * Registered on a ValueAnimator as its update listener, so the same button instance is read and
 * changed on every animation frame.
 */
class SwitchAnimationListener(switchButton: SwitchButton) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * Assigned only in init.
     */
    private var switchButton: SwitchButton

    init {
        this.switchButton = switchButton
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an animator built from float values, such as ValueAnimator.ofFloat, or it
        // throws ClassCastException. The value serves as the blend fraction, 0 at the before thumb
        // and 1 at the after thumb.
        val animatedValue = animation.animatedValue as Float
        // when compares with equals and takes the first matching branch, so if two state values
        // are equal the earlier branch wins.
        when (SwitchButton.currentState(this.switchButton)) {
            SwitchButton.moveState(this.switchButton) -> {
                // Start color blends from the before thumb's start color to the after thumb's,
                // channel by channel, through the button's ArgbEvaluator.
                SwitchButton.currentThumb(this.switchButton)!!.setStartColor(
                    SwitchButton.argbEvaluator(this.switchButton).evaluate(
                        animatedValue,
                        SwitchButton.beforeThumb(this.switchButton)!!.startColor(),
                        SwitchButton.afterThumb(
                            this.switchButton
                        )!!.startColor()
                    ) as Int
                )
                // X is linear, before.x + (after.x - before.x) * value: with before 10, after 50
                // and value 0.25 this gives 10 + 40 * 0.25 = 20.
                SwitchButton.currentThumb(this.switchButton)!!
                    .setX(
                        (SwitchButton.beforeThumb(
                            this.switchButton
                        )!!.x()
                                + (SwitchButton.afterThumb(this.switchButton)!!.x() - SwitchButton.beforeThumb(
                            this.switchButton
                        )!!.x()) * animatedValue)
                    )
                // Y follows the same linear blend as X, but the guard leaves Y untouched whenever
                // the current state equals the reset state.
                if (SwitchButton.currentState(this.switchButton) != SwitchButton.resetState(
                        this.switchButton
                    )
                ) {
                    SwitchButton.currentThumb(this.switchButton)!!.setY(
                        (SwitchButton.beforeThumb(
                            this.switchButton
                        )!!.y()
                                + (SwitchButton.afterThumb(this.switchButton)!!.y() - SwitchButton.beforeThumb(
                            this.switchButton
                        )!!.y()) * animatedValue)
                    )
                }
                SwitchButton.currentThumb(this.switchButton)!!.setEndColor(
                    (SwitchButton.argbEvaluator(
                        this.switchButton
                    )
                        .evaluate(
                            animatedValue,
                            SwitchButton.beforeThumb(this.switchButton)!!.endColor(),
                            SwitchButton.afterThumb(this.switchButton)!!.endColor()
                        ) as Int)
                )
                // postInvalidate schedules a redraw on the UI thread, so the new thumb values
                // appear on the next frame.
                this.switchButton.postInvalidate()
            }
            // Settle runs the same start color, X, Y and end color blend as move.
            SwitchButton.settleState(this.switchButton) -> {
                SwitchButton.currentThumb(this.switchButton)!!.setStartColor(
                    SwitchButton.argbEvaluator(this.switchButton).evaluate(
                        animatedValue,
                        SwitchButton.beforeThumb(this.switchButton)!!.startColor(),
                        SwitchButton.afterThumb(
                            this.switchButton
                        )!!.startColor()
                    ) as Int
                )
                SwitchButton.currentThumb(this.switchButton)!!
                    .setX(
                        (SwitchButton.beforeThumb(
                            this.switchButton
                        )!!.x()
                                + (SwitchButton.afterThumb(this.switchButton)!!.x() - SwitchButton.beforeThumb(
                            this.switchButton
                        )!!.x()) * animatedValue)
                    )
                if (SwitchButton.currentState(this.switchButton) != SwitchButton.resetState(
                        this.switchButton
                    )
                ) {
                    SwitchButton.currentThumb(this.switchButton)!!.setY(
                        (SwitchButton.beforeThumb(
                            this.switchButton
                        )!!.y()
                                + (SwitchButton.afterThumb(this.switchButton)!!.y() - SwitchButton.beforeThumb(
                            this.switchButton
                        )!!.y()) * animatedValue)
                    )
                }
                SwitchButton.currentThumb(this.switchButton)!!.setEndColor(
                    (SwitchButton.argbEvaluator(
                        this.switchButton
                    )
                        .evaluate(
                            animatedValue,
                            SwitchButton.beforeThumb(this.switchButton)!!.endColor(),
                            SwitchButton.afterThumb(this.switchButton)!!.endColor()
                        ) as Int)
                )
                this.switchButton.postInvalidate()
            }
            // Here the current state equals the reset state, so the Y guard below is false and
            // only the colors and X change; Y stays where it was.
            SwitchButton.resetState(
                this.switchButton
            ) -> {
                SwitchButton.currentThumb(this.switchButton)!!.setStartColor(
                    SwitchButton.argbEvaluator(this.switchButton).evaluate(
                        animatedValue,
                        SwitchButton.beforeThumb(this.switchButton)!!.startColor(),
                        SwitchButton.afterThumb(
                            this.switchButton
                        )!!.startColor()
                    ) as Int
                )
                SwitchButton.currentThumb(this.switchButton)!!
                    .setX(
                        (SwitchButton.beforeThumb(
                            this.switchButton
                        )!!.x()
                                + (SwitchButton.afterThumb(this.switchButton)!!.x() - SwitchButton.beforeThumb(
                            this.switchButton
                        )!!.x()) * animatedValue)
                    )
                if (SwitchButton.currentState(this.switchButton) != SwitchButton.resetState(
                        this.switchButton
                    )
                ) {
                    SwitchButton.currentThumb(this.switchButton)!!.setY(
                        (SwitchButton.beforeThumb(
                            this.switchButton
                        )!!.y()
                                + (SwitchButton.afterThumb(this.switchButton)!!.y() - SwitchButton.beforeThumb(
                            this.switchButton
                        )!!.y()) * animatedValue)
                    )
                }
                SwitchButton.currentThumb(this.switchButton)!!.setEndColor(
                    (SwitchButton.argbEvaluator(
                        this.switchButton
                    )
                        .evaluate(
                            animatedValue,
                            SwitchButton.beforeThumb(this.switchButton)!!.endColor(),
                            SwitchButton.afterThumb(this.switchButton)!!.endColor()
                        ) as Int)
                )
                this.switchButton.postInvalidate()
            }
            // Switch mode animates Y first, then derives X and both colors from where Y landed
            // rather than from the raw animated value.
            SwitchButton.switchState(this.switchButton) -> {
                // Y blends linearly between the before and after thumbs, as X does in the branches
                // above.
                SwitchButton.currentThumb(this.switchButton)!!.setY(
                    (SwitchButton.beforeThumb(
                        this.switchButton
                    )!!.y()
                            + (SwitchButton.afterThumb(this.switchButton)!!.y() - SwitchButton.beforeThumb(
                        this.switchButton
                    )!!.y()) * animatedValue)
                )

                /** Fraction of the thumb's Y position between its minimum and maximum */
                val fraction: Float =
                    (SwitchButton.currentThumb(this.switchButton)!!.y() - SwitchButton.thumbMinY(this.switchButton)) / (SwitchButton.thumbMaxY(
                        this.switchButton
                    ) - SwitchButton.thumbMinY(this.switchButton))


                /**
                 * Gradient color of thumb
                 */
                SwitchButton.currentThumb(
                    this.switchButton
                )!!.setEndColor (SwitchButton.argbEvaluator(this.switchButton).evaluate(
                    fraction, SwitchButton.uncheckedColor(
                        this.switchButton
                    ), SwitchButton.checkedColor(this.switchButton)
                ) as Int)

                // X is scaled from zero by the Y fraction: with thumbMinY 0, thumbMaxY 100 and y
                // 25, fraction is 0.25 and X becomes thumbMaxX * 0.25. X therefore tracks Y
                // instead of the before and after X values.
                SwitchButton.currentThumb(this.switchButton)!!.setX(
                    SwitchButton.thumbMaxX(this.switchButton) * fraction
                )
                // Start color fades from 0, which as an ARGB int is fully transparent, toward
                // checkedStartColor using the same Y fraction.
                SwitchButton.currentThumb(this.switchButton)!!.setStartColor(
                    SwitchButton.argbEvaluator(this.switchButton).evaluate(
                        fraction, 0, SwitchButton.checkedStartColor(
                            this.switchButton
                        )
                    ) as Int
                )
                this.switchButton.postInvalidate()
            }
            SwitchButton.dragState(this.switchButton) ->                 //just refresh the UI
                this.switchButton.postInvalidate()
            else -> {
                // For any state not matched above, SwitchButton.updateThumbState is called before
                // the redraw; which thumb values change is up to the button.
                SwitchButton.updateThumbState(this.switchButton)
                //just refresh the UI
                this.switchButton.postInvalidate()
            }
        }
    }
}
