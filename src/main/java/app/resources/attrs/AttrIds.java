/*
 * Holds a fixed array of five integer attribute identifiers as a shared constant.
 */
package app.resources.attrs;

public abstract class AttrIds {

    public static final int[] ATTR_IDS = new int[] {
        16843071,
        16843072,
        2130969118,
        2130969119,
        2130969477
    };
}
