/*
 * Holds a content uri together with a flag for whether its descendants count too, with value
 * equality over both fields.
 */
package constraints

import android.net.Uri

/**
 * A content uri, and whether its descendants are included as well.
 */
class ContentUriTrigger(forDescendants: Boolean, uri: Uri) {

    val uri: Uri
    val isForDescendants: Boolean

    init {
        this.uri = uri
        this.isForDescendants = forDescendants
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as ContentUriTrigger

        if (uri != other.uri) return false
        if (isForDescendants != other.isForDescendants) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        // Adds 1231 for true or 1237 for false, the same values Java's Boolean hashCode gives, so
        // equal triggers get equal hashes.
        result = 31 * result + if (isForDescendants) 1231 else 1237
        return result
    }
}
