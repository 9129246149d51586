/*
 * Tracks playback position in microseconds. storedPosition holds the position at startTime, and
 * while running, getPositionUs adds the real time elapsed since startTime, scaled by the current
 * speed. seekTo, startClock and setPlaybackParameters move the base point so that the elapsed time
 * is always measured from the latest change.
 */
package app.playback.commands;

import android.os.SystemClock;

public final class PlaybackClock implements Clock {

    public final util.Handle clock;
    /**
     * While false, getPositionUs returns storedPosition unchanged.
     */
    public boolean running;
    public long storedPosition;
    /**
     * Holds the SystemClock.elapsedRealtime() value in milliseconds at which storedPosition was
     * last valid.
     */
    public long startTime;
    public media.PlaybackParameters playbackParameters;

    public PlaybackClock(util.Host clock) {
        this.clock = clock;
        this.playbackParameters = media.PlaybackParameters.DEFAULT;
    }

    @Override
    public long getPositionUs() {
        long position = this.storedPosition;
        if (this.running) {
            // the clock is always the system clock
            ((util.Host) this.clock).getClass();
            long elapsedMs = SystemClock.elapsedRealtime() - this.startTime;
            media.PlaybackParameters params = this.playbackParameters;
            // At normal speed, elapsed milliseconds are converted directly; otherwise they are
            // multiplied by scaledRate, so 200 ms at a scaledRate of 2000 adds 400000.
            if (params.speed == 1.0f) {
                position += util.ContentTypeResolver.msToUs(elapsedMs);
            } else {
                position += elapsedMs * params.scaledRate;
            }
        }
        return position;
    }

    /**
     * Resets startTime while running so that elapsed time counts from the new position rather than
     * the old base.
     */
    public void seekTo(long position) {
        this.storedPosition = position;
        if (this.running) {
            ((util.Host) this.clock).getClass();
            this.startTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Calling it again while running keeps the existing startTime, so the elapsed time is not
     * lost.
     */
    public void startClock() {
        if (!this.running) {
            ((util.Host) this.clock).getClass();
            this.startTime = SystemClock.elapsedRealtime();
            this.running = true;
        }
    }

    @Override
    public media.PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public void setPlaybackParameters(media.PlaybackParameters params) {
        // Folds the time elapsed at the old rate into storedPosition first, so the new rate
        // applies only from now; without this, the whole interval since startTime would be
        // rescaled.
        if (this.running) {
            this.seekTo(this.getPositionUs());
        }
        this.playbackParameters = params;
    }
}
