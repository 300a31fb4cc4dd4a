/*
 * Holds one attribute resource ID as a fixed int constant.
 */
package app.resources;

public final class AttributeIds {
    public static final int overlayAttr = 2130772005;
}
