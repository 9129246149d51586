/*
 * Lists three request states, with an entries list built once from values() and shared through
 * getEntries.
 */
package com.garreno.app.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Resource$Status {
    SUCCESS,
    ERROR,
    LOADING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
