/*
 * Builds the NavDirections the story preview navigates with. Each nested class pairs a fixed
 * action id with a Bundle made from its fields, and the companion's factories hand them out typed
 * only as NavDirections. Each value goes under a fixed string key, so a destination reading it
 * must use the same key.
 */
package com.garreno.app.ui.stories.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest

/** The story preview's navigation actions (missing from the first commit). */
class StoriesPreviewFragmentDirections private constructor() {

    /** To the story display screen, with the media to publish and its settings. */
    data class ActionStoriesPreviewToStoriesDisplay(
        val trimmedVideoUri: String,
        val imageUri: String,
        val videoLength: Int,
        val selectedTag: Int,
        val isMirrored: Boolean,
        val videoUri: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_StoriesPreviewFragment_to_StoriesDisplayFragment

        /**
         * A new Bundle is built on every read, so changes made to one returned Bundle do not carry
         * over to a later navigation.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The strings are written as passed, empty ones included; nothing here checks that
                // a URI is set.
                putString("trimmedVideoUri", trimmedVideoUri)
                putString("imageUri", imageUri)
                putInt("videoLength", videoLength)
                putInt("selectedTag", selectedTag)
                putBoolean("isMirrored", isMirrored)
                putString("videoUri", videoUri)
            }
    }

    /** To the options bottom sheet; the request is written under "request". */
    data class ActionStoriesPreviewToBottomSheet(val request: BottomSheetDialogRequest) : NavDirections {
        override val actionId: Int = R.id.action_StoriesPreviewFragment_to_bottomSheetDialogFragment

        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("request", request) }
    }

    companion object {
        /**
         * The parameters follow the data class's constructor order, and the return type hides the
         * concrete class from callers.
         */
        fun actionStoriesPreviewToStoriesDisplay(
            trimmedVideoUri: String,
            imageUri: String,
            videoLength: Int,
            selectedTag: Int,
            isMirrored: Boolean,
            videoUri: String
        ): NavDirections = ActionStoriesPreviewToStoriesDisplay(
            trimmedVideoUri, imageUri, videoLength, selectedTag, isMirrored, videoUri
        )

        fun actionStoriesPreviewToBottomSheet(request: BottomSheetDialogRequest): NavDirections =
            ActionStoriesPreviewToBottomSheet(request)
    }
}
