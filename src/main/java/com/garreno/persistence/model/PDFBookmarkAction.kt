/*
 * Holds a bookmark action: an optional page index and a type string.
 */
package com.garreno.persistence.model

data class PDFBookmarkAction(
    var pageIndex: Int? = null,
    var type: String? = null
)
