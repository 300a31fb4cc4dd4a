package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayHelper {
    private static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    private static final int[] styleAttrs = {R.attr.materialThemeOverlay};

    private static int readThemeOverlay(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        // A zero id means unset, so android:theme wins and the second attribute is only a
        // fallback.
        return resourceId == 0 ? resourceId2 : resourceId;
    }

    private static int readStyleResource(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        // The id is read before recycle because the TypedArray must not be used after it is
        // recycled.
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    public static Context wrapContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int styleResource = readStyleResource(context, attributeSet, defStyleAttr, defStyleRes);
        boolean alreadyThemed = context instanceof ContextThemeWrapper;
        if (alreadyThemed) {
            alreadyThemed = ((ContextThemeWrapper) context).getThemeResId() == styleResource;
        }
        // With no style, or with a d_2 whose c() already equals this style, the caller's context
        // comes back unwrapped, so wrappers don't nest.
        // (d_2 is ContextThemeWrapper, c() its getThemeResId().)
        if (styleResource == 0 || alreadyThemed) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, styleResource);
        int themeOverlay = readThemeOverlay(context, attributeSet);
        if (themeOverlay != 0) {
            // Passing force=true lets the overlay replace values the style already set.
            themedContext.getTheme().applyStyle(themeOverlay, true);
        }
        return themedContext;
    }
}
