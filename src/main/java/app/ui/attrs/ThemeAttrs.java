/*
 * Holds ATTRIBUTES, a public array of thirteen attribute ids kept in a fixed order.
 */
package app.ui.attrs;

/**
 * Styleable attribute ids.
 */
public abstract class ThemeAttrs {

    public static final int[] ATTRIBUTES = {
            16843071,
            16843072,
            2130968744,
            2130968745,
            2130968746,
            2130968748,
            2130968749,
            2130968750,
            2130968958,
            2130968959,
            2130968961,
            2130968962,
            2130968964};
}
