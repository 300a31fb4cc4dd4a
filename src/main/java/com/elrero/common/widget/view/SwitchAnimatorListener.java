/*
 * Animation ends drive a small state machine kept on SwitchButton, read and written only through
 * its static accessors. Each end compares the current state with the target and, by which of the
 * off, on, pressed or checked states is current, sets a new state, resets the mover's range, flips
 * the checked flag or reports the change.
 */
package com.elrero.common.widget.view;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Advances the owning SwitchButton's state when an animation ends; the cancel, repeat and start
 * callbacks only pass the animation to Intrinsics.checkNotNullParameter.
 */
public final class SwitchAnimatorListener implements Animator.AnimatorListener {

    /**
     * The switch whose state this listener advances; set once by the constructor.
     */
    final SwitchButton button;

    SwitchAnimatorListener(SwitchButton button) {
        this.button = button;
    }

    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    // Moves the switch to its next state once the running animation has finished.
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        int state = SwitchButton.getCurrentState(this.button);
        // When the current state already equals the target, the end of the animation changes
        // nothing.
        if (state != SwitchButton.getTargetState(this.button)) {
            // From the off state the switch jumps straight to the target, and the mover is reset
            // to run from 0 to the button's maximum position.
            if (state == SwitchButton.getOffState(this.button)) {
                SwitchButton.setCurrentState(this.button, SwitchButton.getTargetState(this.button));
                SwitchButton.Mover mover = SwitchButton.getAnimator(this.button);
                // checkNotNull throws if the button has no animator, so the position updates never
                // run on a null mover.
                Intrinsics.checkNotNull(mover);
                mover.setStartPosition(0);
                mover = SwitchButton.getAnimator(this.button);
                Intrinsics.checkNotNull(mover);
                mover.setEndPosition(SwitchButton.getMaxPosition(this.button));
            } else if (state == SwitchButton.getOnState(this.button)) {
                SwitchButton.setCurrentState(this.button, SwitchButton.getNextState(this.button));
            } else if (state == SwitchButton.getPressedState(this.button) || state == SwitchButton.getCheckedState(this.button)) {
                // Only the checked state flips the checked flag; the pressed state advances
                // without toggling it.
                if (state == SwitchButton.getCheckedState(this.button)) {
                    SwitchButton.setChecked(this.button, !SwitchButton.isChecked(this.button));
                }

                SwitchButton.setCurrentState(this.button, SwitchButton.getNextState(this.button));
                this.button.postInvalidate();
                SwitchButton.onStateChanged(this.button);
                // Returning here skips the shared postInvalidate below, since this branch has
                // already invalidated and reported the change.
                return;
            } else {
                SwitchButton.getNextState(this.button);
                return;
            }

            // Reached only from the off and on branches.
            this.button.postInvalidate();
        }

    }

    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
