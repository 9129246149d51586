/*
 * Holds a subscription's status, its dates as text and its products.
 */
package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The Parcel code is generated from the constructor properties.
 */
@Parcelize
data class Subscription(
    var id: Int? = null,
    var name: String? = null,
    var status: String? = null,
    var subscribed_at: String? = null,
    var canceled_at: String? = null,
    var validate: String? = null,
    var products: ArrayList<Product>? = null
) : Parcelable
