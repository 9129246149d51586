/*
 * Holds the gamification rules screen state as a StateFlow. The initial RulesUiState has three
 * false flags and null, and loading is delegated to a launcher function that receives this view
 * model.
 */
package br.com.alvebex.gamification.rules.viewModel;


import androidx.lifecycle.ViewModel;

import usecase.GamificationRulesUseCase;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import rulesstate.RulesUiState;

public final class GamificationRulesViewModel extends ViewModel {
    public final GamificationRulesUseCase rulesUseCase;
    public final MutableStateFlow<RulesUiState> mutableState;
    public final StateFlow<RulesUiState> state;

    public GamificationRulesViewModel(GamificationRulesUseCase rulesUseCase) {
        this.rulesUseCase = rulesUseCase;
        mutableState = StateFlowKt.MutableStateFlow(new RulesUiState(false, false, false, null));
        // Observers get a read-only view; only code holding mutableState can publish new states.
        state = FlowKt.asStateFlow(mutableState);
    }

    public final void getGamificationRules() {
        // Each call hands the whole view model to the launcher, which can read rulesUseCase and
        // update mutableState.
        GamificationRulesLoadingKt.launchGamificationRules(this);
    }
}
