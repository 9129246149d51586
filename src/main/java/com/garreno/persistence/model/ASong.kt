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
)
