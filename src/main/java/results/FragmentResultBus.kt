package results

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Fragment results as the post detail's report listeners send them (androidx.fragment's setFragmentResult). */
object FragmentResultBus {
    /** Hands [result] to the listener registered under [requestKey] on [fragment]'s parent manager. */
    @JvmStatic
    fun setFragmentResult(result: Bundle, fragment: Fragment, requestKey: String) {
        fragment.setFragmentResult(requestKey, result)
    }

    /** Same as [setFragmentResult]. */
    @JvmStatic
    fun publishResult(result: Bundle, fragment: Fragment, requestKey: String) = setFragmentResult(result, fragment, requestKey)

    /** Same as [setFragmentResult] (GetLessonFragment's name for it). */
    @JvmStatic
    fun send(result: Bundle, fragment: Fragment, requestKey: String) = setFragmentResult(result, fragment, requestKey)
}
