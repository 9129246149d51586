package br.com.alvebex.gamification.ranking.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.IOException

/** The coroutine [RankingViewModel.getRanking] starts, in the view model's scope. */
fun RankingViewModel.launchFetchRanking() = viewModelScope.launch { fetchRankingState() }

// The state and repository under the names this file reads.
internal val RankingViewModel.state get() = mutableUiState
internal val RankingViewModel.rankingRepository get() = repository

/** [RankingViewModel.getRanking]; carrega ranking via API. */
internal suspend fun RankingViewModel.fetchRankingState() {
    // Loading is set before the suspending call, so the UI shows progress while it waits.
    state.update { it.copy(isLoading = true) }
    val response = try {
        rankingRepository.api.getRanking()
    } catch (e: IOException) {
        state.update { it.copy(isLoading = false, isSuccess = false, isError = true) }
        return
    }
    val isSuccess = response.isSuccessful
    // Any non-2xx status sets isError; ranking then takes response.body(), which is null for such
    // responses.
    state.update {
        it.copy(
            isLoading = false,
            isSuccess = isSuccess,
            isError = !isSuccess,
            ranking = response.body(),
        )
    }
}
