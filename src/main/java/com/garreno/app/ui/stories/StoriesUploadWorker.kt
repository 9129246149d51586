package com.garreno.app.ui.stories

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.session.SessionManager2
import app.util.AppUtils
import com.garreno.app.api.Api
import com.garreno.app.api.TransferApi
import com.garreno.persistence.model.StoriesRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

/**
 * Publishes a story queued by the preview's post button (PreviewClickListener, unique work
 * "create_story_worker"): the media goes up through TransferApi's app/file/stories, then
 * app/stories (Api.createStory) names the uploaded file, its type, the tag and the lifetime in hours. The first commit
 * names the two workers but does not hold them; written from what the preview puts in their input.
 */
abstract class StoriesUploadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {
    private val api: Api by inject()
    private val transferApi: TransferApi by inject()
    private val session: SessionManager2 by inject()

    /** Uploads [uri] as a story of [type] ("IMAGE" or "VIDEO"); a failed step fails the work. */
    protected suspend fun publish(uri: String?, type: String, mimeType: String): Result {
        val parsed = Uri.parse(uri ?: return Result.failure())
        val file = if (parsed.scheme == null || parsed.scheme == "file") File(parsed.path ?: return Result.failure())
        else AppUtils.getFileFromUri(applicationContext, parsed) ?: return Result.failure()
        if (!file.exists()) return Result.failure()
        val upload = transferApi.uploadFile(
            "Bearer ${session.currentUser()?.api_token}",
            "stories",
            MultipartBody.Part.createFormData("image", file.name, file.asRequestBody(mimeType.toMediaTypeOrNull())),
            type.lowercase().toRequestBody("text/plain".toMediaTypeOrNull()),
            "".toRequestBody("text/plain".toMediaTypeOrNull())
        )
        val uploaded = upload.body()?.let { it.url ?: it.file }
        if (!upload.isSuccessful || uploaded == null) return Result.failure()
        // -1 stands for no tag (PreviewClickListener)
        val tagId = inputData.getInt("tag_id", -1).takeIf { it > 0 }
        val created = api.createStory(StoriesRequest(uploaded, type, tagId, inputData.getInt("duration", 24)))
        return if (created.isSuccessful) Result.success() else Result.failure()
    }
}

/** A picture story: the preview's resized image (file_uri_input). */
class StoriesImageWorker(context: Context, params: WorkerParameters) : StoriesUploadWorker(context, params) {
    override suspend fun doWork(): Result = publish(inputData.getString("file_uri_input"), "IMAGE", "image/jpeg")
}

/** A video story: the trimmed copy or the picked video (video_uri_input). */
class StoriesVideoWorker(context: Context, params: WorkerParameters) : StoriesUploadWorker(context, params) {
    override suspend fun doWork(): Result = publish(inputData.getString("video_uri_input"), "VIDEO", "video/mp4")
}
