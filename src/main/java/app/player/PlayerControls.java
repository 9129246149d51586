/*
 * Callbacks for a player's progress, play, shuffle, repeat and mute state and for release, plus
 * setSong to pass the current song.
 */
package app.player;

import com.garreno.persistence.model.ASong;

public interface PlayerControls {
    //Player Actions
    void updateProgress(long total, long position);

    void setPlaying(boolean playing);

    void setShuffleEnabled(boolean shuffleEnabled);

    void setRepeatEnabled(boolean repeatEnabled);

    void setMuted(boolean muted);

    void release();
    //Activity Actions
    void setSong(ASong song);
}
