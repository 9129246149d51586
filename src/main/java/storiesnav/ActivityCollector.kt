package storiesnav

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the stories sheet's visibility (SheetVisibilityEffect): once the sheet is hidden, by a
 * swipe or by the player's close, the activity has nothing left to show and finishes.
 */
class ActivityCollector(private val activity: Activity, private val kind: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) activity.finish()
    }
}
