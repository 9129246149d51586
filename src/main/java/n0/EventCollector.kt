package n0

import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import kotlinx.coroutines.flow.FlowCollector
import playback.PlaybackEvent

/**
 * Collects MediaServiceHandler's playback events for MediaService. In [mode] SEEN_PROGRESS (the
 * service's one collector) every progress tick goes to MediaService.updateSeenProgress; other
 * events, and other modes, are ignored.
 */
class EventCollector(
    private val service: MediaService,
    private val mode: Int
) : FlowCollector<Pair<PlaybackEvent, Long>> {

    override suspend fun emit(value: Pair<PlaybackEvent, Long>) {
        val event = value.first
        if (mode == SEEN_PROGRESS && event is PlaybackEvent.Playing) {
            service.updateSeenProgress(event.currentPosition)
        }
    }

    companion object {
        const val SEEN_PROGRESS = 2
    }
}
