package com.garreno.app.ui.lesson.lesson_detail;

/**
 * Favorite button state in the lesson detail list.
 */
public enum LessonDetailAdapter$FavoriteRequestState {
    LOADING,
    NORMAL,
    FAVORITE,
    INITIAL_FAVORITE;

    private static final Y7.a $ENTRIES = kotlin.enums.a.a(values());

    public static Y7.a getEntries() {
        return $ENTRIES;
    }
}
