package com.garreno.app.ui.lesson.get_lesson

import android.content.Context
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.attachments.AttachmentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.garreno.persistence.model.SeenRequest

/**
 * Prefers a fully downloaded local copy over the server copy, but still fetches the server copy so
 * rating, annotation, description, seen state and action stay current.
 */
suspend fun GetLessonViewModel.loadLessonData(context: Context, lessonId: Int) {
    lessonData.value = Resource.loading<Lesson>()

    downloadItem = withContext(Dispatchers.IO) {
        val downloadItem = DownloadManager2.getDownloadByLessonID(lessonId, context)
        val attachments = DownloadManager2.getDownloadedAttachmentsByLessonID(lessonId, context)
        downloadItem?.attachments = ArrayList(attachments.map { AttachmentItem(it.id, it.lesson_id, it.file_url, it.file_path, it.title, it.order) })
        downloadItem
    }

    // Only a download with status 3 counts as a usable local copy. Any other status falls through
    // to the remote result.
    val local: Lesson? = downloadItem?.takeIf { it.download_status == 3 }?.let {
        it.toLesson()
    }

    val remote: Resource<Lesson> = withContext(Dispatchers.IO) {
        try {
            Resource.success(repository.getLessonDetailSuspend(lessonId.toString()))
        } catch (e: Throwable) {
            // Any failure, including a network error, becomes an error resource here instead of
            // propagating.
            Resource.error()
        }
    }

    if (local != null) {
        // When the remote fetch fails, the local lesson is still shown, without the remote fields.
        if (remote.status == Status.SUCCESS) {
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

/**
 * Loads the lesson for GetLessonFragment (the downloaded copy with the server's fresh data when
 * there is one) into lessonData.
 */
fun GetLessonViewModel.getLessonData(context: Context, lessonId: Int) {
    viewModelScope.launch { loadLessonData(context, lessonId) }
}

/** Reports the lesson's progress to the server (GetLessonFragment, before opening an external URL). */
fun GetLessonViewModel.postSeenLesson(request: SeenRequest) {
    seenRequest.value = request
}

/**
 * The lesson kept with a download, for opening it offline (the reverse of Lesson.toDownload; the
 * first commit calls it without defining it).
 */
fun DownloadItem.toLesson(): Lesson = Lesson(
    description = lesson_description,
    duration = lesson_duration,
    file = download_path?.takeIf { it.isNotEmpty() } ?: lesson_file,
    id = lesson_id,
    lesson_seen = lesson_seen,
    name = lesson_name,
    order = lesson_order,
    product_id = product_id,
    short_desc = lesson_short_desc,
    thumb = lesson_thumb,
    type = lesson_type,
    video_id = lesson_video_id,
    videoHost = lesson_video_host,
    next_lesson_id = lesson_next_lesson_id,
    watermark = lesson_watermark,
    percent_seen = lesson_percent_seen,
    last_time_seconds = lesson_last_time_seconds,
    max_time_seconds = lesson_max_time_seconds,
    favorite = lesson_favorite,
    isChromecastEnabled = lesson_chromecast_enabled,
    module_id = module_id,
    pandaKey = panda_key,
    attachments = attachments?.map { it.toAttachment() }?.let { ArrayList(it) },
    // A kept lesson opens by its type, as the server's action for it would.
    action = com.garreno.persistence.model.Action(can_access = true, type = lesson_type),
)
