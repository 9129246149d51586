package rulesstate

import com.garreno.app.domain.ranking.model.GamificationRulesResponse

/**
 * What the rules screen shows; [rules] is the whole rules response (alert and list).
 */
data class RulesUiState(
    val loading: Boolean = false,
    val success: Boolean = false,
    val error: Boolean = false,
    val rules: GamificationRulesResponse? = null
) {
    val isLoading get() = loading
    val showContent get() = success
    val showError get() = error
    val response get() = rules
}
