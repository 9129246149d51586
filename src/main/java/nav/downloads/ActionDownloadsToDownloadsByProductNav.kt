/*
 * Navigation directions from the downloads list to one product's downloads. The chosen
 * DownloadsByProduct is packed into the argument bundle, and equality and hashing follow that
 * single value.
 */
package nav.downloads

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.DownloadsByProduct
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionDownloadsToDownloadsByProductNav(
    val downloadsByProduct: DownloadsByProduct
) : NavDirections {
    /**
     * Resource id of the navigation action these directions trigger; the argument key used below
     * is "downloadsByProduct".
     */
    override val actionId: Int = R.id.action_downloads_fragment_to_downloads_by_product_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Whether the value is stored as Parcelable or Serializable depends only on the
            // DownloadsByProduct class, so every call uses the same storage form. Parcelable wins
            // when the class supports both.
            if (Parcelable::class.java.isAssignableFrom(DownloadsByProduct::class.java)) {
                result.putParcelable("downloadsByProduct", this.downloadsByProduct as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DownloadsByProduct::class.java)) {
                result.putSerializable("downloadsByProduct", this.downloadsByProduct as Serializable)
            } else {
                // Thrown when the arguments are read, if the type supports neither form, instead
                // of producing an empty bundle.
                throw UnsupportedOperationException(
                    DownloadsByProduct::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * Equality and hashCode both depend only on downloadsByProduct, so two directions for the same
     * product are interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionDownloadsToDownloadsByProductNav) return false
        if (downloadsByProduct != other.downloadsByProduct) return false
        return true
    }

    override fun hashCode(): Int {
        return downloadsByProduct.hashCode()
    }

    override fun toString(): String {
        return "ActionDownloadsFragmentToDownloadsByProductFragment(downloadsByProduct=$downloadsByProduct)"
    }
}
