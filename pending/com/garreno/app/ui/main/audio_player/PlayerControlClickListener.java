/*
 * Handles taps on the audio player's controls. Each control has its own listener instance, told
 * apart by the action code given at construction. Every tap reads the fragment's playbackSpeed or
 * player field at that moment, so a listener built before the player exists still works and
 * changes no playback until the player field is set. Action 0 cycles the speed. Actions 1 and 2
 * compute a target 15000 ahead of or behind the player's reading and hand it to the player's o.
 * Every other code passes a new AudioPlayerFragment$setObservers$8$1 bound to the fragment to
 * c_2.l0.
 */
package com.garreno.app.ui.main.audio_player;

import B.c_2;

import F1.h_2;

import android.view.View;

import l4.d_2;

import r3.D_2;

import app.community.actions.g_2;

public final class PlayerControlClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1 or 2, or the default branch for any other value,
     * negative ones included.
     */
    public final int action;
    public final AudioPlayerFragment fragment;

    public PlayerControlClickListener(AudioPlayerFragment audioPlayerFragment, int action) {
        this.action = action;
        this.fragment = audioPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int defaultIndex = AudioPlayerFragment.DEFAULT_INDEX;
                g_2.k(this.fragment, "this$0");
                AudioPlayerFragment audioPlayerFragment = this.fragment;
                // The == comparisons match only a stored speed exactly equal to one of the
                // literals. Any other value, such as 1.1, falls through to 1.0, and 2.0 wraps to
                // 0.8. Starting from 1.0, five taps give 1.25, 1.5, 2.0, 0.8 and back to 1.0.
                float speed = audioPlayerFragment.playbackSpeed;
                // Step to the next playback speed; unknown values go back to normal speed
                audioPlayerFragment.playbackSpeed = speed == 0.8f ? 1.0f : speed == 1.0f ? 1.25f : speed == 1.25f ? 1.5f : speed == 1.5f ? 2.0f : speed == 2.0f ? 0.8f : 1.0f;
                // The label is refreshed before the player check, so the displayed speed and the
                // stored field change even when no player exists yet.
                audioPlayerFragment.updateSpeedText();
                D_2 player = audioPlayerFragment.player;
                if (player != null) {
                    player.e(audioPlayerFragment.playbackSpeed);
                    return;
                }
                return;
            }
            case 1: {
                int defaultIndex = AudioPlayerFragment.DEFAULT_INDEX;
                g_2.k(this.fragment, "this$0");
                D_2 positionPlayer = this.fragment.player;
                // Position and duration are boxed so that a null player turns into null, and the
                // early return below ends the tap without a seek.
                Long position = positionPlayer != null ? Long.valueOf(positionPlayer.I0()) : null;
                D_2 durationPlayer = this.fragment.player;
                Long duration = durationPlayer != null ? Long.valueOf(durationPlayer.v0()) : null;
                if (position == null || duration == null) {
                    return;
                }
                // Skip forward 15 seconds without passing the end of the track
                long target = d_2.g(position.longValue() + 15000, duration.longValue());
                // The player field is read again here, so a player cleared after the reads above
                // makes this tap do nothing.
                D_2 seekPlayer = this.fragment.player;
                if (seekPlayer != null) {
                    seekPlayer.o(0, target);
                    return;
                }
                return;
            }
            case 2: {
                int defaultIndex = AudioPlayerFragment.DEFAULT_INDEX;
                g_2.k(this.fragment, "this$0");
                D_2 positionPlayer = this.fragment.player;
                Long position = positionPlayer != null ? Long.valueOf(positionPlayer.I0()) : null;
                // Only the position is needed in this direction. With position 10000, the
                // candidate is -5000, which goes to d_2.e together with 0.
                if (position != null) {
                    // Skip back 15 seconds without going before the start
                    long target = d_2.e(position.longValue() - 15000, 0L);
                    D_2 seekPlayer = this.fragment.player;
                    if (seekPlayer != null) {
                        seekPlayer.o(0, target);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                int defaultIndex = AudioPlayerFragment.DEFAULT_INDEX;
                g_2.k(this.fragment, "this$0");
                // No player state is read in this branch. The block receives the fragment and
                // null, and c_2.l0 receives h_2.K(fragment), two nulls and 3.
                c_2.l0(h_2.K(this.fragment), null, null, new AudioPlayerFragment$setObservers$8$1(this.fragment, null), 3);
                return;
            }
        }
    }
}
