package com.garreno.app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post

/** Requests to play a lesson or a post on a cast device, handled by MainFragment.handleCastPlayer. */
class PlayerViewModel : ViewModel() {
    val castRequests = MutableLiveData<Pair<Lesson?, Post?>>()
}
