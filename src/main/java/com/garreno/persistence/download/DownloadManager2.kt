/*
 * Each suspend function here switches to Dispatchers.IO and reaches the download tables through
 * getAppDatabase(c).downloadDao(), most of them as one DAO call whose result is handed straight
 * back. createLessonFile is the one blocking function: it makes sure the .lessons folder exists
 * and creates an empty file named from the lesson id, an optional attachment suffix and the
 * current time. Removal builds on deleteFolder: deleteDownload drops the row first and then the
 * files, while deleteAllDownloads runs deleteFolder for every download before clearing the table
 * in one call.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.ArrayList

/**
 * The download store of the app: lesson files under filesDir/.lessons/ and their rows in
 * MyDatabase.
 */
object DownloadManager2 {

/**
 * Deletes the lesson's file at downloadPath (the full path DownloadFileService keeps), then each
 * attachment kept with it, its row and then its file; always yields true, whether or not anything
 * was removed.
 */
suspend fun deleteFolder(c: Context, item: DownloadItem) = withContext(
    Dispatchers.IO
) {
    // let only names the item as it; the block's last value, true, becomes the result of
    // withContext and so of the function.
    item.let {
        val path = File(
            it.downloadPath.orEmpty()
        )
        // The existence check keeps delete from being tried on a path that is not there; the
        // result of delete itself is not checked.
        if (path.exists()) {
            path.delete()
        }
        // Attachments are found by the item's lesson_id through a suspend query that opens its own
        // IO context inside this one.
        for (attachment in getDownloadedAttachmentsByLessonID(it.lesson_id, c)) {
            // The row goes before the file, so a file that cannot be deleted is left with no row
            // pointing to it.
            getAppDatabase(c).downloadDao().deleteAttachment(attachment)
            File(attachment.file_path).delete()
        }
        true
    }
}

/**
 * Loads every download and sets isInvalid to true on each loaded object for which
 * isInvalid(downloadedAt, validDays) holds; a null or empty list returns Unit at once.
 */
suspend fun checkInvalidDownloads(validDays: Int, c: Context) =
    withContext(Dispatchers.IO) {
        val downloads = getDownloads(c)
        if (downloads != null && downloads.isNotEmpty()) {
            for (download in downloads) {
                if (isInvalid(
                        download!!.downloadedAt,
                        validDays
                    )
                ) download?.isInvalid = true
            }
        } else {
            return@withContext
        }
        return@withContext
    }

/**
 * The IOException can come from createNewFile at the end; the mkdirs calls report failure only
 * through a boolean that is not checked.
 */
@Throws(IOException::class)
fun createLessonFile(
    context: Context,
    downloadItem: DownloadItem, isAttach: Boolean, attachmentIdSuffix: String,
    extension: String?
): File {
    // The "mp4" start value is always replaced by the branch below before it is used.
    var tempExtension: String? = "mp4"
    val lessonMediaFile: File
    //check if lessons folder exists
    lessonMediaFile = File(context.getFilesDir()?.toString() + "/.lessons/")
    // lessonMediaFile is the .lessons folder itself, so its parent is filesDir; both levels are
    // created when missing.
    if (lessonMediaFile?.getParentFile()?.exists() == false) lessonMediaFile?.getParentFile()
        ?.mkdirs()
    if (!lessonMediaFile.exists()) lessonMediaFile.mkdirs()
    // A lesson that is not an attachment gets "mp4" when isPandaFile is set and otherwise the
    // suffix of lesson_file; an attachment takes the caller's extension as given.
    tempExtension = if (!isAttach) {
        if (downloadItem.isPandaFile) "mp4" else {
            // Takes the text after the last dot of lesson_file's name, ignoring any query string,
            // so "clip.webm" gives "webm" and a name without a dot gives an empty extension.
            val name = downloadItem.lesson_file?.substringBefore('?')?.substringAfterLast('/')
                ?.substringAfterLast('.', "")
            name
        }
    } else extension
    // no usable extension: fall back by lesson type
    if (tempExtension == null || tempExtension.isEmpty()) {
        // Example: an attachment with extension null and lesson_type "SOUND" gets "mp3"; with
        // lesson_type "VIDEO" it gets "mp4".
        tempExtension = if (downloadItem.lesson_type == "SOUND") "mp3" else "mp4"
    }
    // Example: lesson_id 42, suffix "7", time 1234 and extension "pdf" give "42_attach7_1234.pdf";
    // a lesson file gives "42_1234.mp4".
    val fileName: String =
        downloadItem.lesson_id.toString() + (if (isAttach) "_attach$attachmentIdSuffix" else "") + "_" +
                System.currentTimeMillis() + "." + tempExtension!!
    val file: File =
        File(context.getFilesDir()?.toString() + "/.lessons/" + fileName)
    // The boolean from createNewFile is ignored, so a name already on disk returns that file as it
    // stands.
    file.createNewFile()
    return file
}

suspend fun deleteAllDownloads(context: Context) =
    withContext(Dispatchers.IO) {
        // Each download's file and kept attachments go too, as one deleted download's do.
        getDownloads(context).forEach { deleteFolder(context, it) }
        // Runs after the loop, since deleteFolder finds each item's attachments by querying the
        // database by lesson_id.
        getAppDatabase(context)
            .downloadDao()
            .deleteAllDownloads()
        return@withContext
    }


/**
 * Yields deleteFolder's result, which is true.
 */
suspend fun deleteDownload(context: Context, item: DownloadItem) =
    withContext(Dispatchers.IO) {
        getAppDatabase(context)
            .downloadDao()
            .deleteDownload(item)
        // Then its file and its kept attachments.
        deleteFolder(context, item)
    }

suspend fun getAllDownloadsByProduct(productId: Int, context: Context) =
    withContext(Dispatchers.IO) {
        return@withContext getAppDatabase(context)
            .downloadDao()
            .getAllDownloadsByProduct(productId)
    }

suspend fun getDownloadByDownloadID(context: Context, downloadID: Long) = withContext(
    Dispatchers.IO
) {
    return@withContext getAppDatabase(context)
        .downloadDao()
        .getDownloadByDownloadID(downloadID)
}

suspend fun getDownloadsById(context: Context, downloadID: Long) = withContext(
    Dispatchers.IO
) {
    return@withContext getAppDatabase(context)
        .downloadDao()
        .getDownloadsById(downloadID)
}

/**
 * The safe call on downloadDao() gives this function a nullable result type.
 */
suspend fun getDownloadByLessonID(lessonId: Int, context: Context) = withContext(
    Dispatchers.IO
) { return@withContext getAppDatabase(context).downloadDao()?.getDownloadByLessonID(lessonId) }

suspend fun getDownloadByLessonIDAsLiveData(lessonId: Int, context: Context) = withContext(
    Dispatchers.IO
) { return@withContext getAppDatabase(context).downloadDao().getDownloadByLessonIDAsLiveData(lessonId) }

suspend fun getDownloadedAttachmentsByLessonID(lessonId: Int, context: Context) = withContext(
    Dispatchers.IO
) {
    return@withContext getAppDatabase(context)
        .downloadDao()
        .getDownloadedAttachmentsByLessonID(lessonId)
}

/**
 * The list from this call drives both checkInvalidDownloads and deleteAllDownloads.
 */
suspend fun getDownloads(context: Context) = withContext(Dispatchers.IO)
{
    return@withContext getAppDatabase(context)
        .downloadDao()
        .getDownloads()
}

suspend fun getDownloadsByProduct(productId: Int, context: Context) =
    withContext(Dispatchers.IO) {
        return@withContext getAppDatabase(context)
            .downloadDao()
            .getDownloadsByProduct(productId)
    }

/**
 * validDays goes to the DAO unchanged; the counting is done by its query.
 */
suspend fun getValidDownloadsCount(validDays: Int, context: Context) = withContext(
    Dispatchers.IO
) {
    return@withContext getAppDatabase(context)
        .downloadDao()
        .getValidDownloadsCount(validDays)
}

/**
 * Whatever the DAO's insert returns is dropped; the function yields Unit.
 */
suspend fun insertDownload(c: Context, item: DownloadItem) =
    withContext(Dispatchers.IO) {
        getAppDatabase(c)
            .downloadDao()
            .insertDownload(item)
        return@withContext
    }

/**
 * One separate DAO call per element, so an exception partway leaves the earlier updates applied;
 * null elements reach the DAO as they are.
 */
suspend fun updateAttachments(c: Context, items: ArrayList<AttachmentMedia?>) =
    withContext(Dispatchers.IO) {
        for (att in items) {
            getAppDatabase(c)
                .downloadDao()
                .updateAttachments(att)
        }
        return@withContext
    }

suspend fun updateDownload(c: Context, item: DownloadItem) =
    withContext(Dispatchers.IO) {
        getAppDatabase(c)
            .downloadDao()
            .updateDownload(item)
        return@withContext
    }

/**
 * Progress is written by lessonId, so the caller needs no loaded DownloadItem.
 */
suspend fun updateLessonProgress(
    c: Context,
    lessonId: Int,
    progress: Int,
    lastSeenSec: Int
) = withContext(Dispatchers.IO) {
    getAppDatabase(c)
        .downloadDao()
        .updateLessonProgress(lessonId, progress, lastSeenSec)
    return@withContext
}
}
