// Stand-in for SpinKit's com.github.ybq.android.spinkit.sprite.RectSprite (the library is not served
// here): a sprite that fills its draw bounds with a rectangle.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class RectSprite extends Sprite {
    @Override
    protected void drawSelf(Canvas canvas, Rect bounds) {
        canvas.drawRect(bounds, paint);
    }
}
