package com.garreno.persistence.model

/**
 * The media a player screen loads (AudioPlayerFragment, ExoPlayerVideoFragment): a lesson's or a
 * post's file with what the media session shows about it.
 *
 * [type] is 0 for a lesson, 1 for a post; [uri] is the downloaded file's path when there is one,
 * else the remote file.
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
