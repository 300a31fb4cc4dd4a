/*
 * Holds three string resource IDs as fixed int constants.
 */
package app.resources;

public final class StringIds {
    public static final int buttonString = 2131886130;
    public static final int messageString = 2131886363;
    public static final int titleString = 2131886385;
}
