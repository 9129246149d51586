package webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The web page screen's arguments, as MainToWebViewAction and LessonDetailToWebviewAction write
 * them: the page's url (required) and whether it is an HTML lesson (back then only steps up).
 */
data class WebviewFragmentArgs(val url: String, val isHtmlLesson: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebviewFragmentArgs {
            bundle.classLoader = WebviewFragmentArgs::class.java.classLoader
            val url = requireNotNull(bundle.getString("url")) {
                "Argument \"url\" is marked as non-null but was passed a null value."
            }
            return WebviewFragmentArgs(url, bundle.getBoolean("isHtmlLesson", false))
        }
    }
}
