/*
 * Navigation action from the main screen to the web view screen that carries the url and the
 * HTML-lesson flag. Both fields take part in equality, hash and text, so the same url with a
 * different flag counts as a different action.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

class MainToWebViewAction(
    val url: String,
    val isHtmlLesson: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_webviewFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            // The flag defaults to false and is always written, so the target always finds an
            // explicit value.
            result.putBoolean("isHtmlLesson", this.isHtmlLesson)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainToWebViewAction) return false
        if (url != other.url) return false
        if (isHtmlLesson != other.isHtmlLesson) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // The fields are folded in order: a url hash h with isHtmlLesson true gives 31*h + 1231,
        // because Boolean true hashes to 1231 and false to 1237.
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (isHtmlLesson?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionMainFragmentToWebviewFragment(url=$url, isHtmlLesson=$isHtmlLesson)"
    }
}
