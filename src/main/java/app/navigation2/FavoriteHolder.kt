package app.navigation2

import com.garreno.persistence.model.LessonDetailItem

/**
 * The lesson detail list's adapter (LessonDetailListAdapter) as the row's click listeners read it:
 * the rows shown and the state of the favorite request (LessonDetailAdapter.FavoriteRequestState:
 * its ordinal 1 asks to add the favorite, 2 and 3 to remove it).
 */
interface FavoriteHolder {
    val currentList: List<LessonDetailItem>

    val favoriteState: Enum<*>
}
