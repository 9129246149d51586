/*
 * Exposes the canonical class name of DownloadsHost under two properties that hold the same value.
 */
package classnames

import host.DownloadsHost

object ClassNames {
    val downloadsHost = DownloadsHost::class.java.canonicalName as String
    val downloadsHostName = DownloadsHost::class.java.canonicalName as String
}
