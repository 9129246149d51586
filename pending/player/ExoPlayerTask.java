/*
 * Runnable tied to one video fragment, whose int picks its job. Value 0 finishes player setup once
 * the source future has completed. Any other value acts as a load timeout that reports a playback
 * error if the fragment has not loaded.
 */
package player;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment;

import java.util.concurrent.Future;

import playback.PlayerSource;

import settings.PlaybackSettings;

public final class ExoPlayerTask implements Runnable
{
	public final ExoPlayerVideoFragment fragment;

	public final int zero;

	public ExoPlayerTask(ExoPlayerVideoFragment exoPlayerVideoFragment, int i) {
		this.zero = i;
		this.fragment = exoPlayerVideoFragment;
	}

	@Override
	public final void run() {
		try {
			int zero = this.zero;
			ExoPlayerVideoFragment exoPlayerVideoFragment = this.fragment;
			switch (zero) {
				case 0:
					Future playerSourceFuture = exoPlayerVideoFragment.playerSourceFuture;
					// Checking isDone first keeps get() from blocking; if the future is null or
					// still running, the task does nothing.
					if (playerSourceFuture != null && playerSourceFuture.isDone()) {
						exoPlayerVideoFragment.playerSource = (PlayerSource) playerSourceFuture.get();
						exoPlayerVideoFragment.initializePlayer();
					}
					return;
				default:
					if (!exoPlayerVideoFragment.loaded) {
						// The reported exception wraps a RuntimeException that names the timeout
						// setting and the video URI, with error code 0.
						exoPlayerVideoFragment.getPlaybackListener().onPlaybackError(ExoPlaybackException.createForUnexpected(
								new RuntimeException("Timeout - " + PlaybackSettings.timeout + " - Uri: "
										+ exoPlayerVideoFragment.videoUri), 0));
					}
					return;
			}
		} catch (Throwable th) {
			// sneakyThrow never returns normally; the throw only lets this branch end without a
			// return value.
			throw sneakyThrow(th);
		}
	}

	// Rethrows checked exceptions from Future.get() without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
