package config;

/**
 * Options of the pinch-zoom overlay (ui.zoom.ZoomTouchListener): whether the zoomed copy animates
 * back to its place on release, and whether the system bars are hidden while it is shown.
 * ZoomDefaults.DEFAULT_OPTIONS turns both on.
 */
public final class ZoomOptions {
    public boolean animateOnRelease;
    public boolean hideSystemUi;
}
