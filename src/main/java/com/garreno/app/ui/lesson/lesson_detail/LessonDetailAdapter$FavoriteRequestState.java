/*
 * Lists four states of a favorite request in the lesson detail list, with an entries list that
 * getEntries returns.
 */
package com.garreno.app.ui.lesson.lesson_detail;

public enum LessonDetailAdapter$FavoriteRequestState {
    LOADING,
    NORMAL,
    FAVORITE,
    INITIAL_FAVORITE;

    /**
     * Built once from values(), so every getEntries call returns the same list.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
