package app.ui.binding;

/**
 * Binding of an included toolbar block; the screens that hold it read none of its views.
 */
public final class ToolbarBinding implements viewbinding.LayoutBinding {
}
