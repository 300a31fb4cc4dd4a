// Stand-in for SpinKit's com.github.ybq.android.spinkit.sprite.SpriteContainer (the library is not
// served here): a sprite made of child sprites, which it draws and starts together.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

public abstract class SpriteContainer extends Sprite {
    private final Sprite[] children;

    public SpriteContainer() {
        // No onChildCreated hook is called after the children are made, unlike SpinKit's
        // container, which calls it with the new children.
        children = onCreateChild();
        for (Sprite child : children) {
            child.setCallback(this);
        }
    }

    public abstract Sprite[] onCreateChild();

    public int getChildCount() {
        return children.length;
    }

    public Sprite getChildAt(int index) {
        return children[index];
    }

    @Override
    public ValueAnimator onCreateAnimation() {
        return null;
    }

    @Override
    protected void drawSelf(Canvas canvas, Rect bounds) {
        for (Sprite child : children) {
            child.draw(canvas);
        }
    }

    @Override
    public void start() {
        for (Sprite child : children) {
            child.start();
        }
    }

    @Override
    public void stop() {
        for (Sprite child : children) {
            child.stop();
        }
    }

    @Override
    public boolean isRunning() {
        for (Sprite child : children) {
            if (child.isRunning()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        for (Sprite child : children) {
            child.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Sprite child : children) {
            child.setColorFilter(colorFilter);
        }
    }
}
