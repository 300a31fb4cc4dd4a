/*
 * Holds two drawable resource IDs as fixed int constants.
 */
package app.resources;

public final class DrawableIds {
    public static final int iconRes = 2131230894;
    public static final int backgroundRes = 2131230917;
}
