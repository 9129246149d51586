package br.com.alvebex.gamification.rules.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import rulesstate.RulesUiState
import usecase.GamificationRulesUseCase
import java.io.IOException

/** The coroutine [GamificationRulesViewModel.getGamificationRules] starts, in the view model's scope. */
fun GamificationRulesViewModel.launchGamificationRules() = viewModelScope.launch { getGamificationRules(mutableState, rulesUseCase) }

internal suspend fun GamificationRulesViewModel.getGamificationRules(
    mutableState: kotlinx.coroutines.flow.MutableStateFlow<RulesUiState>,
    rulesUseCase: GamificationRulesUseCase,
) {
    // Mark the state as loading, keeping the previous result
    while (true) {
        val current = mutableState.value
        // Retry the compare-and-set until no other writer got in between, so the previous success,
        // error and rules stay visible while loading.
        if (mutableState.compareAndSet(current, RulesUiState(loading = true, success = current.success, error = current.error, rules = current.rules))) {
            break
        }
    }

    // The repository call suspends here; the loading state above is already published while it
    // runs.
    // Offline or on a timeout the call throws; that ends loading with an error.
    val response = try {
        rulesUseCase.repository.getGamificationRules()
    } catch (e: IOException) {
        mutableState.value = RulesUiState(loading = false, success = false, error = true, rules = mutableState.value.rules)
        return
    }
    val success = response.isSuccessful
    val error = !response.isSuccessful
    val body = response.body()

    while (true) {
        val current = mutableState.value
        // Rules become the response body, which may be null on failure; loading is cleared in both
        // outcomes.
        if (mutableState.compareAndSet(current, RulesUiState(loading = false, success = success, error = error, rules = body))) {
            break
        }
    }
}
