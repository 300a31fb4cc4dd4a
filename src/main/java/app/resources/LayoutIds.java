/*
 * Holds four layout resource IDs as fixed int constants for inflation.
 */
package app.resources;

public final class LayoutIds {
    public static final int dialogLayout = 2131558451;
    public static final int footerLayout = 2131558453;
    public static final int headerLayout = 2131558533;
    public static final int itemLayout = 2131558535;
}
