package links

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens the URL in the browser (any app that views it); nothing happens when none can. */
fun Activity.openInBrowser(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/** Opens a file at a URL with an app that views it (a "FILE" action without a lesson). */
fun Activity.openFile(url: String) = openInBrowser(url)
