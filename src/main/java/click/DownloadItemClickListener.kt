/*
 * Handles a click on a download item in the downloads-by-product screen. Mode 0 turns the item
 * into a lesson and passes it to the parent main fragment to act on; any other mode asks that
 * fragment to delete the download.
 */
package click

import android.view.View
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.persistence.model.DownloadItem
import com.garreno.app.ui.lesson.get_lesson.toLesson

class DownloadItemClickListener(
    val holder: AbstractHostSubscriberHolder,
    val item: DownloadItem, val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // If the holder has no host, or the host has no parent main fragment, the click does
        // nothing.
        val fragment = holder.host;
        when (mode) {
            0 -> {
                (fragment as DownloadsByProductFragment?)?.also { host ->
                    val lesson = item.toLesson()
                    // the lesson is handed over as a copy with its first property cleared
                    host.parentMainFragment
                        ?.also { it.handleAction(lesson.action, lesson = lesson.copy(null)) }
                }
            }
            else -> {
                (fragment as DownloadsByProductFragment?)?.also { host ->
                    host.parentMainFragment?.deleteDownload(item)
                }
            }
        }
    }
}
