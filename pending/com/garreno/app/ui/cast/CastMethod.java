package com.garreno.app.ui.cast;

/**
 * Cast options offered on the chooser screen.
 */
public enum CastMethod {
    CHROMECAST,
    SMART_TV;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final Y7.a $ENTRIES = kotlin.enums.a.a(values());

    public static Y7.a getEntries() {
        return $ENTRIES;
    }
}
