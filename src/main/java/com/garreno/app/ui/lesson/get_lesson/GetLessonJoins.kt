package com.garreno.app.ui.lesson.get_lesson

import app.core.AnalyticsTracker
import app.session.SessionManager2
import com.garreno.persistence.model.Lesson

/** The members GetLessonFragment reads under other names. */

/** Lesson.isToOpenInBrowser() read as a property. */
internal val Lesson.isToOpenInBrowser: Boolean get() = isToOpenInBrowser()

/** The cast session: while one is playing, a video lesson goes back to MainFragment to be cast. */
internal val GetLessonFragment.videoPlayer: SessionManager2 get() = castState

internal fun SessionManager2.isActive(): Boolean = isConnected

/** The view-item event the other lesson screens log for a lesson. */
internal fun AnalyticsTracker.logEvent(contentId: String, contentType: String) = logViewItem(contentId, contentType)
