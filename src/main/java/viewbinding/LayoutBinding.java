package viewbinding;

/**
 * Common type of the hand-written view binding classes (app.ui.binding); callers only test and
 * pass it, so it declares no members.
 */
public interface LayoutBinding {
}
