package com.garreno.persistence.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.garreno.persistence.model.attachments.AttachmentItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A downloaded lesson: one row of the Downloads table, keyed by lesson_id. Property names are the
 * column names. download_status 3 means the file is complete at download_path.
 */
@Parcelize
@Entity(tableName = "Downloads")
data class DownloadItem(
    var lesson_description: String? = null,
    var lesson_duration: Int? = null,
    var lesson_file: String? = null,
    @PrimaryKey var lesson_id: Int = 0,
    var lesson_seen: Boolean? = null,
    var lesson_name: String? = null,
    var lesson_order: Int? = null,
    var lesson_short_desc: String? = null,
    var lesson_thumb: String? = null,
    var lesson_type: String? = null,
    var lesson_video_id: String? = null,
    var lesson_video_host: String? = null,
    var lesson_next_lesson_id: Int? = null,
    var lesson_watermark: Boolean? = null,
    var lesson_percent_seen: Int? = null,
    var lesson_last_time_seconds: Int? = null,
    var lesson_max_time_seconds: Int? = null,
    var lesson_favorite: Boolean? = null,
    var lesson_chromecast_enabled: Boolean? = null,
    var product_id: Int? = null,
    var product_name: String? = null,
    var product_thumb: String? = null,
    var product_image: String? = null,
    var module_id: Int? = null,
    var module_name: String? = null,
    var download_created_at: Long? = null,
    var download_progress: Int? = null,
    var download_status: Int? = null,
    var download_ID: Long? = null,
    var download_path: String? = null,
    var panda_key: String? = null
) : Parcelable {

    /** Built from a lesson (Lesson.toDownload); a missing lesson id becomes 0. */
    constructor(
        description: String?, duration: Int?, file: String?, id: Int?, lesson_seen: Boolean?, name: String?,
        order: Int?, short_desc: String?, thumb: String?, type: String?, video_id: String?, videoHost: String?,
        next_lesson_id: Int?, watermark: Boolean?, percent_seen: Int?, max_time_seconds: Int?,
        last_time_seconds: Int?, favorite: Boolean?, isChromecastEnabled: Boolean?, product_id: Int?,
        product_name: String?, product_thumb: String?, product_image: String?, module_id: Int?,
        created_at: Long?, pandaKey: String?, attachments: ArrayList<AttachmentItem>?
    ) : this(
        lesson_description = description, lesson_duration = duration, lesson_file = file, lesson_id = id ?: 0,
        lesson_seen = lesson_seen, lesson_name = name, lesson_order = order, lesson_short_desc = short_desc,
        lesson_thumb = thumb, lesson_type = type, lesson_video_id = video_id, lesson_video_host = videoHost,
        lesson_next_lesson_id = next_lesson_id, lesson_watermark = watermark, lesson_percent_seen = percent_seen,
        lesson_last_time_seconds = last_time_seconds, lesson_max_time_seconds = max_time_seconds,
        lesson_favorite = favorite, lesson_chromecast_enabled = isChromecastEnabled, product_id = product_id,
        product_name = product_name, product_thumb = product_thumb, product_image = product_image,
        module_id = module_id, download_created_at = created_at, panda_key = pandaKey
    ) {
        this.attachments = attachments
    }

    /** The lesson's attachments, kept in the Attachments table, not in this row. */
    @Ignore
    @IgnoredOnParcel
    var attachments: ArrayList<AttachmentItem>? = null

    /** Set in memory by checkInvalidDownloads when the download is older than its lifetime. */
    @Ignore
    @IgnoredOnParcel
    var isInvalid: Boolean = false

    val downloadPath: String? get() = download_path

    val downloadedAt: Long? get() = download_created_at

    /** Panda videos carry a panda_key and are always saved as mp4. */
    val isPandaFile: Boolean get() = !panda_key.isNullOrEmpty()
}
