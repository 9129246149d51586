/*
 * Builds a DownloadItem by creating an empty instance and copying each argument into its public
 * field; the JvmName lets Java call it as a static method of DownloadItems.
 */
@file:JvmName("DownloadItems")

package com.garreno.persistence.model

import com.garreno.persistence.model.attachments.AttachmentItem

/**
 * A download row for a lesson, under the names Lesson.toDownload passes; a missing lesson id
 * becomes 0.
 */
fun DownloadItem(
    description: String?, duration: Int?, file: String?, id: Int?, lesson_seen: Boolean?, name: String?,
    order: Int?, short_desc: String?, thumb: String?, type: String?, video_id: String?, videoHost: String?,
    next_lesson_id: Int?, watermark: Boolean?, percent_seen: Int?, max_time_seconds: Int?,
    last_time_seconds: Int?, favorite: Boolean?, isChromecastEnabled: Boolean?, product_id: Int?,
    product_name: String?, product_thumb: String?, product_image: String?, module_id: Int?,
    created_at: Long?, pandaKey: String?, attachments: ArrayList<AttachmentItem>?
): DownloadItem = DownloadItem().also {
    it.lesson_description = description
    it.lesson_duration = duration
    it.lesson_file = file
    // lesson_id is a primitive int primary key, so every id-less lesson shares row 0, and a
    // REPLACE insert of one overwrites another.
    it.lesson_id = id ?: 0
    it.lesson_seen = lesson_seen
    it.lesson_name = name
    it.lesson_order = order
    it.lesson_short_desc = short_desc
    it.lesson_thumb = thumb
    it.lesson_type = type
    it.lesson_video_id = video_id
    it.lesson_video_host = videoHost
    it.lesson_next_lesson_id = next_lesson_id
    it.lesson_watermark = watermark
    it.lesson_percent_seen = percent_seen
    it.lesson_max_time_seconds = max_time_seconds
    it.lesson_last_time_seconds = last_time_seconds
    it.lesson_favorite = favorite
    it.lesson_chromecast_enabled = isChromecastEnabled
    it.product_id = product_id
    it.product_name = product_name
    it.product_thumb = product_thumb
    it.product_image = product_image
    it.module_id = module_id
    // getDownloads sorts by this column and getValidDownloadsCount compares it with the current
    // time in milliseconds, so it must be epoch milliseconds.
    it.download_created_at = created_at
    it.panda_key = pandaKey
    // Attachments are never stored in the row; download_ID, download_path and download_progress
    // stay null and download_status keeps 0.
    it.attachments = attachments
}
