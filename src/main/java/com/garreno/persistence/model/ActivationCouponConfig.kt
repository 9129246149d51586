/*
 * Holds a nullable enabled flag and a hint, parcelled as a presence int, an optional 0 or 1 value,
 * then the hint string.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class ActivationCouponConfig(
    var enabled: Boolean? = null,
    var hint: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivationCouponConfig> = object : Parcelable.Creator<ActivationCouponConfig> {
            override fun createFromParcel(source: Parcel): ActivationCouponConfig
                    = ActivationCouponConfig(source)
            override fun newArray(size: Int): Array<ActivationCouponConfig?> {
                return  arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads in write order: presence int, value int only when presence is nonzero, then hint.
     */
    constructor(source: Parcel) : this(
        source.readInt().let{ if(it == 0) null else source.readInt() != 0},
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // run only groups the enabled block and adds no behaviour.
            run { 
                if (enabled == null) {
                    writeInt(0)
                }else{
                    writeInt(1)
                    writeInt(if(enabled!!) 1 else 0)
                }
            }
            // Qualified with the outer class because inside apply the receiver is the Parcel.
            writeString(this@ActivationCouponConfig.hint)
        }
    }
}
