/*
 * Reports one story as seen to the API. After a successful response, it adds the id to the shared
 * list of seen ids and sends a local broadcast about the change.
 */
package br.com.alvebex.stories.ui.views.player

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import br.com.alvebex.stories.viewmodel.StoriesViewModel
import com.garreno.app.ui.stories.model.SeenStoryRequest
import java.io.IOException

class SeenStoryUpdater(
    private val viewModel: StoriesViewModel,
    private val storyId: Int,
    private val context: Context,
    private val storiesState: MutableState<List<Int>>,
) {
    /**
     * The id is added locally and broadcast only after a successful response; on failure, or
     * offline, nothing changes.
     */
    suspend fun markSeen() {
        val request = SeenStoryRequest(listOf(storyId))
        val response = try {
            // Only IOException is caught, so a network failure ends the call quietly, while any
            // other exception reaches the caller.
            viewModel.repository.api.markStorySeen(request)
        } catch (e: IOException) {
            return
        }

        if (response.isSuccessful) {
            // The id is appended without a duplicate check, so marking an id twice lists it twice:
            // [3] becomes [3, 3].
            storiesState.value = storiesState.value + storyId
            // A receiver must match this action string and these extra keys exactly to read the id
            // and the update kind.
            val intent = Intent("STORY_HAS_BEEN_UPDATED").apply {
                putExtra("BR_STORIES_ID", storyId)
                putExtra("STORIES_UPDATE_ACTION", "STORIES_SEEN_ACTION")
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }
}
