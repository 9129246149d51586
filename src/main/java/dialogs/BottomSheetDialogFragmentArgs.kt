package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.BottomSheetDialogRequest

/**
 * The options bottom sheet's arguments: the request it shows. Every direction into it
 * (ActionEditProfileToBottomSheetNav, ActionLessonToBottomSheet, PostDetailV2ToBottomSheetAction,
 * the story preview's) puts the request under "request"; the sheet reads it as [dialog].
 */
data class BottomSheetDialogFragmentArgs(val dialog: BottomSheetDialogRequest) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomSheetDialogFragmentArgs {
            bundle.classLoader = BottomSheetDialogFragmentArgs::class.java.classLoader
            require(bundle.containsKey("request")) {
                "Required argument \"request\" is missing and does not have an android:defaultValue"
            }
            @Suppress("DEPRECATION")
            val request = bundle.getParcelable<BottomSheetDialogRequest>("request")
                ?: throw IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.")
            return BottomSheetDialogFragmentArgs(request)
        }
    }
}
