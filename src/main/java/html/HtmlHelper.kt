package html

import android.text.Html
import android.text.Spanned

/** Html.fromHtml with the legacy mode (API 24 and up). */
object HtmlHelper {
    @JvmStatic
    fun fromHtml(source: String): Spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
}
