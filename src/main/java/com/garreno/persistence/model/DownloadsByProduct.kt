/*
 * Groups a product's name, id, images, total duration and download items, and parcels them by
 * hand. writeToParcel and CREATOR.createFromParcel must keep one field order. Nullable ints and
 * the list each get a 0/1 presence flag before their value, while the strings go straight through
 * writeString.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class DownloadsByProduct(
    var product_name: String? = null,
    var product_id: Int? = null,
    var product_thumb: String? = null,
    var product_image: String? = null,
    var total_duration: Int? = null,
    var downloads: ArrayList<DownloadItem>? = null
) : Parcelable {

    /**
     * One product's group on the downloads screen, built from its downloads: the name and images
     * of the product under the names the screen gives them.
     */
    constructor(
        title: String?,
        product_id: Int?,
        thumbUrl: String?,
        coverUrl: String?,
        downloads: List<DownloadItem>
    ) : this(title, product_id, thumbUrl, coverUrl, null, ArrayList(downloads))


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product_name)
        val productId = product_id
        if (productId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productId)
        }
        parcel.writeString(product_thumb)
        parcel.writeString(product_image)
        val totalDuration = total_duration
        if (totalDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalDuration)
        }
        // Null and empty lists stay distinct: null writes only 0 and reads back as null, while an
        // empty list writes 1, 0 and reads back as an empty list. A list of two items writes 1, 2,
        // then both items' data.
        val items = downloads
        if (items == null) {
            parcel.writeInt(0)
        } else {
            // presence flag, then the item count, then each item
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadsByProduct> {
        override fun createFromParcel(parcel: Parcel): DownloadsByProduct {
            val productName = parcel.readString()
            // When the flag is 0 no value follows, so only one int is consumed here, matching what
            // writeToParcel wrote.
            val productId = if (parcel.readInt() == 0) null else parcel.readInt()
            val productThumb = parcel.readString()
            val productImage = parcel.readString()
            val totalDuration = if (parcel.readInt() == 0) null else parcel.readInt()
            var items: ArrayList<DownloadItem>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The written count decides how many DownloadItem reads follow, and it also sets
                // the list's initial capacity.
                items = ArrayList(size)
                repeat(size) {
                    items.add(DownloadItem.CREATOR.createFromParcel(parcel))
                }
            }
            // Uses the primary constructor so total_duration survives the round trip; the
            // secondary constructor would always set it to null.
            return DownloadsByProduct(productName, productId, productThumb, productImage, totalDuration, items)
        }

        override fun newArray(size: Int): Array<DownloadsByProduct?> {
            return arrayOfNulls(size)
        }
    }
}
