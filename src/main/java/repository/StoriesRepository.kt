package repository

import com.garreno.app.api.Api

/**
 * The stories player's repository (storiesModule): the app's Api, which the view model and the
 * seen-story updater call directly (deleteStory, markStorySeen).
 */
class StoriesRepository(val api: Api)
