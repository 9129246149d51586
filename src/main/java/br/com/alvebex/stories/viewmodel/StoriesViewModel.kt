/*
 * Exposes a read-only state flow of loading and success flags, and updates them around a story
 * deletion made through the repository's api.
 */
package br.com.alvebex.stories.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import model.UiState
import repository.StoriesRepository

class StoriesViewModel(val repository: StoriesRepository) : ViewModel() {


    private val mutableState = MutableStateFlow(UiState(isLoading = false, success = false))

    val state = mutableState.asStateFlow()

    suspend fun deleteStory(id: Int) {
        mutableState.update { it.copy(isLoading = true) }
        try {
            val service = repository.api.deleteStory(id.toString(), Any())
            mutableState.update {
                it.copy(isLoading = false, success = service.isSuccessful)
            }
        } finally {
            // Runs even if the call throws, so isLoading is always cleared while success keeps its
            // earlier value.
            mutableState.update { it.copy(isLoading = false) }
        }
    }

}
