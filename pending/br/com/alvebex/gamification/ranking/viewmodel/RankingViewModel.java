package br.com.alvebex.gamification.ranking.viewmodel;

import B.c_2;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.o_2;

import r8.q_2;
import r8.v_2;

import repository.RankingRepository;

import state.RankingUiState;

import app.community.actions.g_2;

/**
 * Holds the ranking screen state; the screen reads uiState while only this class writes through
 * mutableUiState.
 */
public final class RankingViewModel extends ViewModel {
    public final RankingRepository repository;
    public final o_2 mutableUiState;
    public final q_2 uiState;

    public RankingViewModel(RankingRepository repository) {
        this.repository = repository;
        mutableUiState = v_2.b(new RankingUiState(false, false, false, null));
        // Read-only view of the mutable state
        uiState = new q_2(mutableUiState);
    }

    /**
     * Starts the ranking load as a coroutine tied to this ViewModel's scope, so it is cancelled
     * when the ViewModel is cleared.
     */
    public final void getRanking() {
        c_2.l0(g_2.D(this), null, null, new RankingViewModel$getRanking$1(this, null), 3);
    }
}
