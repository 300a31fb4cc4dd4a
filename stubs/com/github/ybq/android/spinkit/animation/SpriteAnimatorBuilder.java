// Stand-in for SpinKit's com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder (the library
// is not served here): builds an endlessly repeating animator that moves a sprite's vertical scale
// through key frames, easing in and out between them.
package com.github.ybq.android.spinkit.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.Interpolator;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpriteAnimatorBuilder {
    private static final Property<Sprite, Float> SCALE_Y = new Property<Sprite, Float>(Float.class, "scaleY") {
        @Override
        public Float get(Sprite sprite) {
            return sprite.getScaleY();
        }

        @Override
        public void set(Sprite sprite, Float value) {
            sprite.setScaleY(value);
        }
    };

    private final Sprite sprite;
    private PropertyValuesHolder scaleY;
    private long duration;
    private Interpolator interpolator;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    /**
     * Fractions and values are paired by index with no length check, so fewer values than
     * fractions throws ArrayIndexOutOfBoundsException and extra values are dropped; SpinKit's
     * builder rejects unequal lengths with an IllegalStateException.
     */
    public SpriteAnimatorBuilder scaleY(float[] fractions, Float... values) {
        Keyframe[] keyframes = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) {
            keyframes[i] = Keyframe.ofFloat(fractions[i], values[i]);
        }
        scaleY = PropertyValuesHolder.ofKeyframe(SCALE_Y, keyframes);
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    // Within each span between two fractions, time runs slow at both ends and fast in the middle.
    public SpriteAnimatorBuilder easeInOut(final float... fractions) {
        interpolator = input -> {
            for (int i = 1; i < fractions.length; i++) {
                if (input <= fractions[i]) {
                    float start = fractions[i - 1];
                    float span = fractions[i] - start;
                    float part = (input - start) / span;
                    return start + span * (float) (0.5 - Math.cos(part * Math.PI) / 2);
                }
            }
            return input;
        };
        return this;
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(sprite, scaleY);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
