/*
 * Enum of three statuses, NO_MEDIA, SUCCESS and FAILED, also exposed through one cached Kotlin
 * EnumEntries list.
 */
package com.garreno.app.utils.cast;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CastPlayStatus {
    NO_MEDIA,
    SUCCESS,
    FAILED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
