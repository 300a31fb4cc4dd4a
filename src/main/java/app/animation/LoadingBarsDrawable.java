package app.animation;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

public class LoadingBarsDrawable extends k2.g_2 {
    @Override
    public k2.f_2[] O() {
        // Five bars are built. Bar i gets i*100+600 on API 24 and up (600 to 1000) and i*100-1200
        // below it (-1200 to -800).
        BarItem[] barItems = new BarItem[5];
        for (int i = 0; i < 5; i++) {
            barItems[i] = new BarItem();
            if (Build.VERSION.SDK_INT >= 24) {
                barItems[i].t((i * 100) + 600);
            } else {
                barItems[i].t((i * 100) - 1200);
            }
        }
        return barItems;
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        Rect bounds = a(rect);
        int width = bounds.width() / L();
        // Bar width is 3/25 of the bounds width, with integer truncation at each step. A width of
        // 250 with L() of 5 gives slots of 50, bars of 30, and a left inset of 10 in each slot.
        int scaledWidth = (bounds.width() / 5) * 3;
        int barWidth = scaledWidth / 5;
        for (int index = 0; index < L(); index++) {
            k2.f_2 child = K(index);
            int left = bounds.left + (index * width) + (width / 5);
            child.v(left, bounds.top, left + barWidth, bounds.bottom);
        }
    }

    private class BarItem extends k2.c_2 {
        BarItem() {
            E(0.4f);
        }

        @Override
        public ValueAnimator r() {
            float[] fractions = {0.0f, 0.2f, 0.4f, 1.0f};
            Float minScale = Float.valueOf(0.4f);
            return new i2.d_2(this).m(fractions, minScale, Float.valueOf(1.0f), minScale, minScale).c(1200).d(fractions).b();
        }
    }
}
