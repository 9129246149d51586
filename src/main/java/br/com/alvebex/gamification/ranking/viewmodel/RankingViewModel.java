/*
 * Holds ranking screen state in a ViewModel: the RankingRepository given at construction, a
 * MutableStateFlow of RankingUiState, and a read-only StateFlow over it for observers. getRanking
 * hands the whole view model to FetchRankingStateKt.launchFetchRanking, so that function receives
 * the repository and the mutable state through its public fields.
 */
package br.com.alvebex.gamification.ranking.viewmodel;

import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import repository.RankingRepository;

import state.RankingUiState;


public final class RankingViewModel extends ViewModel {
    public final RankingRepository repository;
    public final MutableStateFlow<RankingUiState> mutableUiState;
    public final StateFlow<RankingUiState> uiState;

    public RankingViewModel(RankingRepository repository) {
        this.repository = repository;
        // Starts as RankingUiState(false, false, false, null), which is what observers see before
        // any fetch.
        mutableUiState = StateFlowKt.MutableStateFlow(new RankingUiState(false, false, false, null));
        // Read-only view of the mutable state
        uiState = FlowKt.asStateFlow(mutableUiState);
    }

    public final void getRanking() {
        FetchRankingStateKt.launchFetchRanking(this);
    }
}
