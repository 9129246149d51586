/*
 * Lists the two cast targets, CHROMECAST and SMART_TV, and exposes them once as a Kotlin
 * EnumEntries list.
 */
package com.garreno.app.ui.cast;

public enum CastMethod {
    CHROMECAST,
    SMART_TV;

    private static final kotlin.enums.EnumEntries<CastMethod> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<CastMethod> getEntries() {
        return $ENTRIES;
    }
}
