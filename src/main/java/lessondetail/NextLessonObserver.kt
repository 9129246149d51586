package lessondetail

import androidx.lifecycle.Observer

/**
 * Keeps the lesson detail's next-lesson request active for as long as the screen lives: the screen
 * observes its view model's uiState with it forever (and removes it in onDestroy), so the next lesson's
 * details are fetched as soon as its id is set and are there when the countdown (AutoAdvanceTimer) ends,
 * even while the view is stopped. The value itself is read from the view model, so nothing is done here.
 */
class NextLessonObserver : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}
