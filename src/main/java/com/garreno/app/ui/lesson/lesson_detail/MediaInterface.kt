package com.garreno.app.ui.lesson.lesson_detail

import app.navigation2.LessonDetailListener

/**
 * What a media screen nested in the lesson detail (audio player, web video player, file lesson)
 * reports to its parent fragment: the lesson's progress and steps (LessonDetailListener) and the
 * actions of the player's action button.
 */
interface MediaInterface : LessonDetailListener {
    /** Progress of the lesson: percent watched, position in seconds, and whether to save it now. */
    override fun onScrollChanged(progress: Int, seconds: Int, save: Boolean)

    /** An action of the player's action button, e.g. dialog.PostActionListener.DELETE. */
    fun handlePostAction(action: Int)
}
