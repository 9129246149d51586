/*
 * Holds two optional settings that Gson maps from JSON keys and that are passed between Android
 * components as a Parcelable. writeToParcel and the nested Creator must agree on field order, so
 * any new field goes at the same position in both.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PandaConfig(
    @SerializedName("enable_download")
    var enableDownload: Boolean? = null,
    
    @SerializedName("download_quality")
    var downloadQuality: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val enableDownload = this.enableDownload
        if (enableDownload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enableDownload) 1 else 0)
        }
        parcel.writeString(downloadQuality)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PandaConfig> {
        override fun createFromParcel(parcel: Parcel): PandaConfig {
            // Arguments are evaluated left to right, so the presence int is read before its value.
            // For example, ints 1, 0 followed by a string give enableDownload false.
            return PandaConfig(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PandaConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PandaConfig> = Creator()
    }
}
