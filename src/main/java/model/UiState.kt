package model

/** The stories player's state (StoriesViewModel): a request running, and whether it succeeded. */
data class UiState(val isLoading: Boolean = false, val success: Boolean = false) {
    /** The player's one request is deleteStory, so a success means the story is gone. */
    val isDeleted: Boolean get() = success
}
