package com.garreno.persistence.model

/**
 * A track as the audio player handles it; Song keeps the values as its own properties.
 */
abstract class ASong(
    songId: Int,
    title: String?,
    artist: String?,
    source: String,
    songType: Int,
    length: String?,
    seenUrl: String?,
    authToken: String?,
    lastSeconds: Int?
) {
    /** The values the audio service reads, as the track was made (SongPlayerService). */
    val songId: Int = songId
    val title: String? = title
    val artist: String? = artist

    /** Where the service reports how far the track was played, and the token it sends there. */
    val seen_URL: String? = seenUrl
    val auth: String? = authToken
}
