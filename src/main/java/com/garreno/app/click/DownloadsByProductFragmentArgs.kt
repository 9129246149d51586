package com.garreno.app.click

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.DownloadsByProduct

/**
 * DownloadsByProductFragment's arguments: the product group it lists. The direction into it
 * (ActionDownloadsToDownloadsByProductNav) puts the group under "downloadsByProduct"; the screen
 * reads it as [product].
 */
data class DownloadsByProductFragmentArgs(val product: DownloadsByProduct) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadsByProductFragmentArgs {
            bundle.classLoader = DownloadsByProductFragmentArgs::class.java.classLoader
            require(bundle.containsKey("downloadsByProduct")) {
                "Required argument \"downloadsByProduct\" is missing and does not have an android:defaultValue"
            }
            @Suppress("DEPRECATION")
            val product = bundle.getParcelable<DownloadsByProduct>("downloadsByProduct")
                ?: throw IllegalArgumentException("Argument \"downloadsByProduct\" is marked as non-null but was passed a null value.")
            return DownloadsByProductFragmentArgs(product)
        }
    }
}
