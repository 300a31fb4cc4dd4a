/*
 * Gives a view a context themed by the materialThemeOverlay style from its attributes or default
 * style, then re-applies any theme attribute from the same attributes over that overlay.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayHelper {
    /**
     * Index 0 is the platform theme attribute and index 1 the library one; readThemeOverlay reads
     * them by those positions.
     */
    private static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    private static final int[] styleAttrs = {R.attr.materialThemeOverlay};

    private static int readThemeOverlay(Context context, AttributeSet attributeSet) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int androidThemeId = attributes.getResourceId(0, 0);
        int appThemeId = attributes.getResourceId(1, 0);
        attributes.recycle();
        // The platform value wins when both are set; with neither the result is 0, which
        // wrapContext treats as no theme.
        return androidThemeId == 0 ? appThemeId : androidThemeId;
    }

    private static int readStyleResource(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // The lookup also falls back on the default style attribute and resource, so a style can
        // supply the overlay when the layout does not.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
        int resourceId = attributes.getResourceId(0, 0);
        attributes.recycle();
        return resourceId;
    }

    public static Context wrapContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int styleResource = readStyleResource(context, attributeSet, defStyleAttr, defStyleRes);
        boolean alreadyThemed = context instanceof ContextThemeWrapper;
        if (alreadyThemed) {
            alreadyThemed = ((ContextThemeWrapper) context).getThemeResId() == styleResource;
        }
        // With no style, or with a ContextThemeWrapper whose theme already equals this style, the
        // caller's context comes back unwrapped, so wrappers don't nest.
        if (styleResource == 0 || alreadyThemed) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, styleResource);
        int themeOverlay = readThemeOverlay(context, attributeSet);
        if (themeOverlay != 0) {
            // Passing true forces the view's own theme values over the overlay's where both set
            // the same attribute.
            themedContext.getTheme().applyStyle(themeOverlay, true);
        }
        return themedContext;
    }
}
