/*
 * Draws five bars that stretch and shrink in a staggered wave: each bar runs its own 1200 ms
 * scale-Y animation, and onBoundsChange lays them side by side across a clipped square.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

import com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder;
import com.github.ybq.android.spinkit.sprite.RectSprite;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.sprite.SpriteContainer;

public class LoadingBarsDrawable extends SpriteContainer {
    @Override
    public Sprite[] onCreateChild() {
        BarItem[] barItems = new BarItem[5];
        for (int i = 0; i < 5; i++) {
            barItems[i] = new BarItem();
            if (Build.VERSION.SDK_INT >= 24) {
                // On API 24 and up bar 0 waits 600 ms and bar 4 waits 1000 ms; below that the same
                // 100 ms steps run from -1200 to -800.
                barItems[i].setAnimationDelay((i * 100) + 600);
            } else {
                barItems[i].setAnimationDelay((i * 100) - 1200);
            }
        }
        return barItems;
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        Rect bounds = clipSquare(rect);
        int width = bounds.width() / getChildCount();
        // Bar width is 3/25 of the bounds width, with integer truncation at each step. A width of
        // 250 with 5 children gives slots of 50, bars of 30, and a left inset of 10 in each slot.
        int scaledWidth = (bounds.width() / 5) * 3;
        int barWidth = scaledWidth / 5;
        for (int index = 0; index < getChildCount(); index++) {
            Sprite child = getChildAt(index);
            int left = bounds.left + (index * width) + (width / 5);
            child.setDrawBounds(left, bounds.top, left + barWidth, bounds.bottom);
        }
    }

    private class BarItem extends RectSprite {
        BarItem() {
            // Starting at the 0.4 rest scale matches the animation's first keyframe, so the first
            // frame does not jump.
            setScaleY(0.4f);
        }

        @Override
        public ValueAnimator onCreateAnimation() {
            float[] fractions = {0.0f, 0.2f, 0.4f, 1.0f};
            Float minScale = 0.4f;
            // Over 1200 ms a bar grows from 0.4 to full height by 240 ms, falls back to 0.4 by 480
            // ms, then rests until the cycle ends.
            return new SpriteAnimatorBuilder(this).scaleY(fractions, minScale, 1.0f, minScale, minScale).duration(1200).easeInOut(fractions).build();
        }
    }
}
