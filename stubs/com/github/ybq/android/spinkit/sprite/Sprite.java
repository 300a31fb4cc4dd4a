// Stand-in for SpinKit's com.github.ybq.android.spinkit.sprite.Sprite (the library is not served
// here): a drawable shape with its own value animator, drawn inside its draw bounds and stretched
// vertically by its scale.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class Sprite extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener, Drawable.Callback {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect drawBounds = new Rect();
    /**
     * Vertical scale is the only transform this sprite keeps, while SpinKit's sprite also has
     * overall and horizontal scale, rotation and translation.
     */
    private float scaleY = 1f;
    private int animationDelay;
    private ValueAnimator animator;

    public Sprite() {
        paint.setColor(0xFF757575);
    }

    public abstract ValueAnimator onCreateAnimation();

    protected abstract void drawSelf(Canvas canvas, Rect bounds);

    public void setAnimationDelay(int animationDelay) {
        this.animationDelay = animationDelay;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds.set(left, top, right, bottom);
    }

    // The largest square centred in the rectangle.
    public Rect clipSquare(Rect rect) {
        int half = Math.min(rect.width(), rect.height()) / 2;
        return new Rect(rect.centerX() - half, rect.centerY() - half, rect.centerX() + half, rect.centerY() + half);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        drawBounds.set(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        int saved = canvas.save();
        canvas.scale(1f, scaleY, drawBounds.centerX(), drawBounds.centerY());
        drawSelf(canvas, drawBounds);
        canvas.restoreToCount(saved);
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = onCreateAnimation();
            if (animator == null) {
                return;
            }
            animator.addUpdateListener(this);
            animator.setStartDelay(animationDelay);
        }
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isStarted();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
