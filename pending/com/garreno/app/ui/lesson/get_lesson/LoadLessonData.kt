package com.garreno.app.ui.lesson.get_lesson

import android.content.Context
import com.garreno.app.api.Resource
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.Lesson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Prefers a fully downloaded local copy over the server copy, but still fetches the server copy so
 * rating, annotation, description, seen state and action stay current.
 */
suspend fun GetLessonViewModel.loadLessonData(context: Context, lessonId: Int) {
    lessonData.value = Resource.loading()

    downloadManager = withContext(Dispatchers.IO) {
        val downloadItem = DownloadManager2.getDownloadByLessonID(lessonId, context)
        val attachments = DownloadManager2.getDownloadedAttachmentsByLessonID(lessonId, context)
        downloadItem?.attachments = attachments
        downloadItem
    }

    // Only a download with status 3 counts as a usable local copy. Any other status falls through
    // to the remote result.
    val local: Lesson? = downloadManager?.takeIf { it.download_status == 3 }?.let {
        it.toLesson()
    }

    val remote: Resource<Lesson> = withContext(Dispatchers.IO) {
        try {
            Resource.success(repository.fetchLessonDetail(lessonId.toString()))
        } catch (e: Throwable) {
            // Any failure, including a network error, becomes an error resource here instead of
            // propagating.
            Resource.error()
        }
    }

    if (local != null) {
        // When the remote fetch fails, the local lesson is still shown, without the remote fields.
        if (remote.status == Resource.Status.SUCCESS) {
            val remoteLesson = remote.data
            local.ratingAvg = remoteLesson?.ratingAvg
            local.annotation = remoteLesson?.annotation
            local.description = remoteLesson?.description
            local.rating = remoteLesson?.rating
            local.lesson_seen = remoteLesson?.lesson_seen
            local.action = remoteLesson?.action
        }
        lessonData.value = Resource.success(local)
    } else {
        lessonData.value = remote
    }

}
