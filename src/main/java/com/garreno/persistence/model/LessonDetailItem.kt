/*
 * Pairs a Lesson with a DownloadItem; either may be null.
 */
package com.garreno.persistence.model

data class LessonDetailItem(
    var lesson : Lesson? = null,
    var downloadItem : DownloadItem? = null
)
