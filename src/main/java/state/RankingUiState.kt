package state

import com.garreno.app.domain.ranking.model.RankingResponse

/**
 * What the ranking screen shows: progress while loading, the ranking once loaded, and a request to
 * close the screen after a failed load.
 */
data class RankingUiState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val ranking: RankingResponse? = null
) {
    val hasData get() = isSuccess
    val shouldFinish get() = isError
}
