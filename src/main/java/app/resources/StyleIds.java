/*
 * Holds one style resource ID as a fixed int constant.
 */
package app.resources;

public final class StyleIds {
    public static final int styleRes = 2131951856;
}
