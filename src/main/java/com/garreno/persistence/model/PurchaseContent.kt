/*
 * Plain holder for a content id, its content type and a price, all optional.
 */
package com.garreno.persistence.model

data class PurchaseContent(
    var id: String? = null,
    var content_type: String? = null,
    var price: Double? = null
)
