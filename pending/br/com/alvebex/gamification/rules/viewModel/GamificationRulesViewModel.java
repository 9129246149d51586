package br.com.alvebex.gamification.rules.viewModel;

import builders.CoroutineBuilders;

import androidx.lifecycle.ViewModel;

import domain.GamificationRulesUseCase;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinsupport.KotlinSupport;

import stateflow.ReadonlyStateFlow;
import stateflow.StateFlows;

import uistate.RulesUiState;

/**
 * Holds the rules screen state and loads it through the use case on request.
 */
public final class GamificationRulesViewModel extends ViewModel {
    public final GamificationRulesUseCase rulesUseCase;
    public final MutableStateFlow mutableState;
    public final ReadonlyStateFlow state;

    public GamificationRulesViewModel(GamificationRulesUseCase rulesUseCase) {
        this.rulesUseCase = rulesUseCase;
        // The screen starts with all three flags false and no data until a load runs.
        mutableState = StateFlows.mutableStateFlow(new RulesUiState(false, false, false, null));
        // Callers observe this read-only view, so only this class can change the state.
        state = new ReadonlyStateFlow(mutableState);
    }

    public final void getGamificationRules() {
        // The job runs in viewModelScope and is cancelled when the ViewModel is cleared.
        CoroutineBuilders.launch(KotlinSupport.viewModelScope(this), null, null,
                new GamificationRulesViewModel$getGamificationRules$1(this, null), 3);
    }
}
