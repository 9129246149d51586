package com.garreno.app.navigation3

import androidx.navigation.NavDirections
import app.navigation3.ActionCreatePostFragmentToBottomSheetDialogFragment
import com.garreno.persistence.model.BottomSheetDialogRequest

/** The create-post screen's ways out (nav_graph): the options bottom sheet (image source, topic). */
class CreatePostFragmentDirections private constructor() {
    companion object {
        fun actionCreatePostFragmentToBottomSheetDialogFragment(request: BottomSheetDialogRequest): NavDirections =
            ActionCreatePostFragmentToBottomSheetDialogFragment(request)
    }
}
