package com.garreno.persistence.model

/**
 * A lesson or a post as one playable media item (built by the video and audio players): type 0 is
 * a lesson, 1 a post; uri is the downloaded file when there is one, else the remote address.
 */
data class FileMediaItem(
    val id: Int?,
    val title: String?,
    val subtitle: String?,
    val image: String?,
    val type: Int?,
    val uri: String?,
    val lastTimeInMilliseconds: Long?,
    val percentSeen: Int?
)
