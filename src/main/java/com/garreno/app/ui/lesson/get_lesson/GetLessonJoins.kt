package com.garreno.app.ui.lesson.get_lesson

import app.core.AnalyticsTracker
import app.cast.isCastConnected
import com.google.android.gms.cast.framework.CastContext
import com.garreno.persistence.model.Lesson

/** The members GetLessonFragment reads under other names. */

/** Lesson.isToOpenInBrowser() read as a property. */
internal val Lesson.isToOpenInBrowser: Boolean get() = isToOpenInBrowser()

/**
 * The Chromecast session: while one is connected, a video lesson goes back to MainFragment, whose
 * handleCastPlayer plays it there without asking. A TV paired by key is asked about before the lesson
 * gets here, so the phone's answer opens it on the phone.
 */
internal val GetLessonFragment.videoPlayer: CastContext? get() = CastContext.getSharedInstance()

internal fun CastContext?.isActive(): Boolean = this?.isCastConnected() == true

/** The view-item event the other lesson screens log for a lesson. */
internal fun AnalyticsTracker.logEvent(contentId: String, contentType: String) = logViewItem(contentId, contentType)
