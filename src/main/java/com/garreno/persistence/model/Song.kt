/*
 * Describes a playable track whose fields are passed up to ASong and which can travel through a
 * Parcel. The secondary constructor maps lesson data onto track fields. writeToParcel and
 * createFromParcel must use the same field order, and lastTimeSeconds is sent as a presence flag
 * followed by its value.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class Song (var id: Int,
                 var songName: String?,
                 var path: String,
                 var artistName: String?,
                 var albumArt: String?,
                 var duration: String?,
                 var type  : Int = 0,
                 var seenURL : String? = null,
                 var token : String?  = null,
                 var lastTimeSeconds : Int? = null): ASong(id, songName, artistName, path, type, duration, seenURL, token, lastTimeSeconds), Parcelable {

    /**
     * A lesson as a track (Lesson.toSong): the product name stands as artist, and the product
     * image, else the lesson or product thumb, as album art.
     */
    constructor(
        id: Int, name: String?, file: String, image: String?, thumb: String?, duration: String?,
        productName: String?, productThumb: String?, lesson_last_time_seconds: Int?
    ) : this(id, name, file, productName, image ?: thumb ?: productThumb, duration, lastTimeSeconds = lesson_last_time_seconds)

    /**
     * Writes the fields in constructor order, ending with the optional last time.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(songName)
        parcel.writeString(path)
        parcel.writeString(artistName)
        parcel.writeString(albumArt)
        parcel.writeString(duration)
        parcel.writeInt(type)
        parcel.writeString(seenURL)
        parcel.writeString(token)
        // presence flag first, then the value when present
        val lastTimeSeconds = lastTimeSeconds
        if (lastTimeSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastTimeSeconds)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Song> {
        override fun createFromParcel(parcel: Parcel): Song {
            return Song(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Song?> {
            return arrayOfNulls(size)
        }
    }
}
